package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener for clicks on the main window - mainly to ignore these.
 */
final class AvailableBackdropListener extends ClickListener {


	private DailyQuestAvailableWindow window;


	/**
	 * Default constructor.
	 * 
	 * @param window
	 *            the containing window
	 */
	AvailableBackdropListener (DailyQuestAvailableWindow window) {
		super();
		this.window = window;
	}


	/**
	 * Catches clicks on the backdrop so they have no effect.
	 */
	@Override
	public void clicked (InputEvent event, float x, float y) {
		// Intentionally does nothing.
	}


}

package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener for clicks on the window frame.
 */
final class AvailableFrameListener extends ClickListener {


	private DailyQuestAvailableWindow window;


	/**
	 * Default constructor.
	 * 
	 * @param window
	 *            the containing window
	 */
	AvailableFrameListener (DailyQuestAvailableWindow window) {
		super();
		this.window = window;
	}


	/**
	 * Empty handler, so a click on the frame does nothing beyond being handled here.
	 */
	@Override
	public void clicked (InputEvent event, float x, float y) {
	}


}

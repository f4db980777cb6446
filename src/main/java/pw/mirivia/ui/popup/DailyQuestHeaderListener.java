package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener for clicks on the header banner.
 */
final class DailyQuestHeaderListener extends ClickListener {


	private DailyQuestWindow window;


	/**
	 * Default constructor.
	 * 
	 * @param window
	 *            the containing window
	 */
	DailyQuestHeaderListener (DailyQuestWindow window) {
		super();
		this.window = window;
	}


	/**
	 * Empty handler, so a click on the header does nothing beyond being handled here.
	 */
	@Override
	public void clicked (InputEvent event, float x, float y) {
	}


}

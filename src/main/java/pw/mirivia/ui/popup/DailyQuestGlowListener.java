package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Listener for clicks on the 'glow' around the window.
 */
final class DailyQuestGlowListener extends ClickListener {


	private DailyQuestWindow window;


	/**
	 * Default constructor.
	 * 
	 * @param window
	 *            the containing window
	 */
	DailyQuestGlowListener (DailyQuestWindow window) {
		// Keeps the window it belongs to, though the click handler does not use it.
		super();
		this.window = window;
	}


	@Override
	public void clicked (InputEvent event, float x, float y) {
		// Closes the Daily Quest window when the user clicks anywhere outside it.
		Main.getGame().hideChart();
	}


}

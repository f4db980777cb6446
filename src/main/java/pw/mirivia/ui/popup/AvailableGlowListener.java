package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Listener for clicks on the 'glow' around the window.
 */
final class AvailableGlowListener extends ClickListener {


	private DailyQuestAvailableWindow window;


	/**
	 * Default constructor.
	 * 
	 * @param window
	 *            the containing window
	 */
	AvailableGlowListener (DailyQuestAvailableWindow window) {
		// Keeps the window it belongs to, though the click handler does not use it.
		super();
		this.window = window;
	}


	@Override
	public void clicked (InputEvent event, float x, float y) {
		// Clicking outside the window closes the popup.
		Main.getGame().hidePlot();
	}


}

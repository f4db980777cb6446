/*
 * Click listener attached to the PvP challenge panel; it keeps the dialog, but its clicked handler
 * takes no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickBlocker extends ClickListener {

	private PvpChallengeDialog dialog;

	PanelClickBlocker(PvpChallengeDialog dialog) {
		super();

		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

	}

}

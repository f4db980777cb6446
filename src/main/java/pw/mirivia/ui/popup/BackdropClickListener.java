/*
 * Click listener placed on the darkened backdrop of a PvpChallengeDialog; it keeps the dialog so
 * that a click can reach the dialog's onDismiss field.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackdropClickListener extends ClickListener {

	private PvpChallengeDialog dialog;

	BackdropClickListener(PvpChallengeDialog dialog) {
		super();

		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Runnable onDismiss = dialog.onDismiss;
	}

}

/*
 * Limits what can be typed as a nick: no character is accepted once the field holds 15, and a
 * newline is never accepted.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickTextFilter implements TextField.TextFieldFilter {

	private SkinPurchaseScreen screen;

	NickTextFilter(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public boolean acceptChar(final TextField textField, final char c) {

		// With 15 characters already present, the 16th is refused, which matches the 15-character
		// ceiling that validatePurchase checks.
		if (textField.getText().length() >= 15) {
			return false;
		}
		if (c == '\n') {
			return false;
		}
		return true;

	}
}

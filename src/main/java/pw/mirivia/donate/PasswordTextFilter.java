/*
 * Caps password entry at 10 characters and refuses newlines. Once the field holds 10, any further
 * character is rejected, matching the length limit in validatePurchase.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class PasswordTextFilter implements TextField.TextFieldFilter {

	private SkinPurchaseScreen screen;

	PasswordTextFilter(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public boolean acceptChar(final TextField textField, final char c) {

		if (textField.getText().length() >= 10) {
			return false;
		}
		if (c == '\n') {
			return false;
		}
		return true;

	}
}

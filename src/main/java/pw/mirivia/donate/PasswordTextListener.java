/*
 * On each keystroke in the password field, normalises the text into the screen's password, shows
 * the check mark only while a password is held, and recomputes the price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.ui.TextInputField;

final class PasswordTextListener implements TextField.TextFieldListener {

	private SkinPurchaseScreen screen;

	PasswordTextListener(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void keyTyped(final TextField textField, final char c) {

		{
			Skin2 skinInfo1 = screen.skinInfo;
			TextInputField textInputField;

			textInputField = screen.passwordField;
			String normalizeShortName = screen.normalizeShortName(textInputField.getText());
			// An empty normalised string sets the password to null, which also drops the password
			// surcharge that refreshPrice adds.
			if (normalizeShortName.length() == 0 || normalizeShortName.equals(null)) {
				screen.password = null;
			} else {
				screen.password = normalizeShortName;
			}
			// The check mark's visibility follows whether a password is held, and PurchaseAction
			// repeats this same step.
			if (screen.password != null) {
				screen.passwordCheck.setVisible(true);
			} else {
				Skin2 skinInfo2 = screen.skinInfo;
				screen.passwordCheck.setVisible(false);
			}
		}

		screen.refreshPrice();

	}

}

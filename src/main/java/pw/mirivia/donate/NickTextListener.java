/*
 * After each keystroke in the nick field, stores the trimmed nick on the screen and recomputes the
 * shown price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.ui.TextInputField;

final class NickTextListener implements TextField.TextFieldListener {

	private SkinPurchaseScreen screen;

	NickTextListener(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void keyTyped(final TextField textField, final char c) {

		TextInputField textInputField;

		// A disabled field leaves the stored nick untouched, but the price is still refreshed.
		if (!screen.nickField.isDisabled()) {
			textInputField = screen.nickField;
			String trimName = screen.trimName(textInputField.getText());
			// An empty trimmed result is stored as null, which validatePurchase reports as a
			// missing nick.
			screen.nick = trimName.length() > 0 ? trimName : null;
		}

		screen.refreshPrice();

	}

}

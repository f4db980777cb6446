/*
 * Handles the purchase button. It re-reads the nick and password fields into the screen the same
 * way their listeners do, reprices, and validates. On success it builds a Skin2 and hands it to
 * the profile to save, together with the skin texture and title.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.ui.TextInputField;

final class PurchaseAction implements Runnable {

	private SkinPurchaseScreen screen;

	PurchaseAction(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void run() {

		TextInputField textInputField;
		TextInputField textInputField2;

		// This repeats the listeners' work so that the checks below see the fields' current text.
		if (!screen.nickField.isDisabled()) {
			textInputField = screen.nickField;
			String trimName = screen.trimName(textInputField.getText());
			screen.nick = trimName.length() > 0 ? trimName : null;
		}

		{
			Skin2 skinInfo1 = screen.skinInfo;
			textInputField2 = screen.passwordField;
			String normalizeShortName = screen.normalizeShortName(textInputField2.getText());
			if (normalizeShortName.length() == 0 || normalizeShortName.equals(null)) {
				screen.password = null;
			} else {
				screen.password = normalizeShortName;
			}
			if (screen.password != null) {
				screen.passwordCheck.setVisible(true);
			} else {
				Skin2 skinInfo2 = screen.skinInfo;
				screen.passwordCheck.setVisible(false);
			}
		}

		// The price has to be current before validatePurchase compares it with the balance.
		screen.refreshPrice();

		if (screen.validatePurchase()) {

			// A typed password takes precedence. Otherwise the loaded skin's stored password is
			// kept, and with neither the password stays null.
			String password = null;
			if (screen.password != null && screen.password.length() > 0) {
				password = screen.password;
			} else if (screen.skinInfo != null && screen.skinInfo.hasPasswordSet()) {
				password = screen.skinInfo.getPassword();
			}

			// A loaded skin keeps its own nick. The invisible and rotating choices come from the
			// check buttons' visibility, and -1 is passed when no sticker set is chosen.
			Skin2 skinInfo = new Skin2(screen.skinInfo != null ? screen.skinInfo.getNick() : screen.nick, 0, 0,
					password, screen.invisibleCheck.isVisible(), screen.rotatingCheck.isVisible(), false,
					screen.stickerSet != null ? screen.stickerSet.getId() : -1, false, false);

			// The third argument is true only when a skin was already loaded into the screen.
			Main.getProfile().saveSkinWithType(skinInfo, screen.skinTexture, screen.skinInfo != null, screen.skinTitle);

		}

	}

}

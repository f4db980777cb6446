/*
 * Handler for the save button. It first syncs nick, password, the password check and the price
 * from the fields, the same way the typed listeners do. It then runs a series of checks. If none
 * fails, it builds a Skin2 from the pending choices and saves it with the new image through the
 * profile; otherwise it shows the error.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.Strings;

final class SkinSaveTask implements Runnable {
    private SkinEditScreen screen;

    SkinSaveTask(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Repeats SkinNickTypedListener, so the nick matches the field at the moment of saving.
        if (!screen.nickField.isDisabled()) {
            String newNick = screen.trimName(screen.nickField.getText());
            screen.nick = newNick.length() > 0 ? newNick : null;
        }
        {
            // Same logic as PasswordTypedListener: empty text, or text equal to the stored
            // password, leaves password null.
            String typedPassword = screen.normalizeShortName(screen.passwordField.getText());
            String ownPassword = screen.skin != null && screen.skin.getPassword() != null ?
                    screen.normalizeShortName(screen.skin.getPassword()) : null;
            if (typedPassword.length() == 0 || typedPassword.equals(ownPassword)) {
                screen.password = null;
            } else {
                screen.password = typedPassword;
            }
            if (screen.password != null) {
                screen.passwordCheck.setVisible(true);
            } else if (screen.skin != null && screen.skin.hasPasswordSet()) {
                screen.passwordCheck.setVisible(true);
            } else {
                screen.passwordCheck.setVisible(false);
            }
        }
        // Repriced before the checks because the money check below reads the price label.
        screen.refreshPrice();
        // Each failing check overwrites error, so when several fail, the last one in this order is
        // shown. For example, a too-long nick combined with too little money shows the money
        // error.
        String error = null;
        // A sticker set with a non-zero id needs a password, either stored on the skin or pending.
        if (screen.stickerSet != null && screen.stickerSet.getId() != 0) {
            if ((screen.skin == null || !screen.skin.hasPasswordSet()) &&
                    (screen.password == null || screen.password.length() <= 0)) {
                error = Strings.UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD.getText();
            }
        }
        // An invisible nick needs a skin image, either a stored skin id or a newly loaded texture.
        if (screen.invisibleCheck.isVisible()) {
            if (screen.skin == null || !screen.skin.hasSkinId()) {
                if (screen.skinTexture == null) {
                    error = Strings.YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK.getText();
                }
            }
        }
        // A new skin needs both a typed nick and a loaded image, and either missing gives the same
        // message.
        if (screen.skin == null || screen.skin.getNick().length() <= 0) {
            if (screen.nick == null) {
                error = Strings.NICK_OR_SKIN_MISSED.getText();
            }
        }
        if (screen.skin == null && screen.skinTexture == null) {
            error = Strings.NICK_OR_SKIN_MISSED.getText();
        }
        // A nick must be 2 to 15 characters long. A 1-character nick gives the too-short error.
        if (screen.nick != null) {
            if (screen.nick.length() < 2) {
                error = Strings.TOO_SHORT_NICKNAME.getText();
            }
            if (screen.nick.length() > 15) {
                error = Strings.TOO_LONG_NICK.getText();
            }
        }
        if (screen.password != null && screen.password.length() > 10) {
            error = Strings.TOO_LONG_PASSWORD.getText();
        }
        // A null balance counts as 0. The cost is parsed back from the label text written by
        // refreshPrice.
        String balance = Main.getProfile().getBalance();
        if (balance == null) balance = "0";
        if (Integer.valueOf(balance) < Integer.valueOf(screen.priceLabel.getContent().toString())) {
            error = Strings.NOT_ENOUGH_MONEY.getText();
        }
        if (error == null) {
            // With no new password pending, the stored one is passed on so the saved skin keeps
            // it.
            String password = null;
            if (screen.password != null && screen.password.length() > 0) {
                password = screen.password;
            } else if (screen.skin != null && screen.skin.hasPasswordSet()) {
                password = screen.skin.getPassword();
            }
            // An existing skin keeps its own nick. The sticker id is -1 when no set was picked.
            // The last save argument says whether a skin existed.
            Skin2 newSkin = new Skin2(
                    screen.skin != null ? screen.skin.getNick() : screen.nick,
                    0,
                    0,
                    password,
                    screen.invisibleCheck.isVisible(),
                    screen.rotatingCheck.isVisible(),
                    false,
                    screen.stickerSet != null ? screen.stickerSet.getId() : -1,
                    false,
                    false
            );
            Main.getProfile().saveSkinAlt(newSkin, screen.skinTexture, screen.skin != null);
        } else {
            Main.getGame().showError(error);
        }
    }
}

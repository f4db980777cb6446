/*
 * Save button action for SkinEditPage. It re-reads the nick and password fields into the page,
 * reprices, validates, and then either submits a new Skin2 through the profile or shows one error
 * message. The checks run in order and each failing check overwrites errorMsg, so when several
 * fail, only the last one's message is shown. The balance is compared against the priceLabel text,
 * which is why refreshPrice runs before the checks.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.Strings;

final class SaveSkinAction implements Runnable
{
    private SkinEditPage page;

    SaveSkinAction(SkinEditPage page)
    {
        this.page = page;
    }

    @Override
    public final void run()
    {
        // Same steps as SkinEditPage.updateNick; when editing, the field is disabled and page.nick
        // is left as it was.
        if (!page.nickField.isDisabled())
        {
            String newNick = DonateScreen2.trimName(page.nickField.getText());
            page.nick = newNick.length() > 0 ? newNick : null;
        }

        String oldPassword;
        // Repeats the PasswordFieldListener steps, so the password state and check mark are
        // recomputed from the field text at save time.
        String newPassword = DonateScreen2.normalizeShortName(page.passwordField.getText());

        if (page.skin == null || page.skin.getPassword() == null) //Pass not set yet
        {
            oldPassword = null;
        }
        else
        {
            oldPassword = DonateScreen2.normalizeShortName(page.skin.getPassword());
        }

        if (newPassword.length() == 0 || newPassword.equals(oldPassword)) //Password not selected
        {
            page.password = null;
        }
        else
        {
            page.password = newPassword;
        }

        if (page.password != null || page.skin != null && page.skin.hasPasswordSet())
        {
            page.passwordCheck.setVisible(true);
        }
        else
        {
            page.passwordCheck.setVisible(false);
        }

        page.refreshPrice();

        String errorMsg = null;
        // A sticker set with a non-zero id needs a password, either already on the skin or newly
        // chosen.
        if (page.stickerSet != null
                && page.stickerSet.getId() != 0
                && (page.skin == null || !page.skin.hasPasswordSet())
                && (page.password == null || page.password.length() <= 0))
        {
            errorMsg = Strings.UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD.getText();
        }

        // Invisible nick needs an image, either a stored skin id or a newly loaded texture.
        if (page.invisibleCheck.isVisible() && (page.skin == null || !page.skin.hasSkinId()) && page.texture == null)
        {
            errorMsg = Strings.YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK.getText();
        }

        if (page.skin == null || page.skin.getNick().length() <= 0) // Not adding ready one, filling from scratch
        {
            if (page.nick == null)
            {
                errorMsg = Strings.NICK_OR_SKIN_MISSED.getText();
            }
        }

        if (page.skin == null && page.texture == null)
        {
            errorMsg = Strings.NICK_OR_SKIN_MISSED.getText();
        }

        // Nick lengths from 2 to 15 pass; for example, a 1-character nick gives the too-short
        // message.
        if (page.nick != null)
        {
            if (page.nick.length() < 2)
            {
                errorMsg = Strings.TOO_SHORT_NICKNAME.getText();
            }

            if (page.nick.length() > 15)
            {
                errorMsg = Strings.TOO_LONG_NICK.getText();
            }
        }

        if (page.password != null)
        {
            if (page.password.length() > 10)
            {
                errorMsg = Strings.TOO_LONG_PASSWORD.getText();
            }
        }

        // A missing balance counts as 0. Both the balance and the price text go through
        // Integer.valueOf, which throws NumberFormatException on non-numeric text.
        String checked = Main.getProfile().getBalance();
        if (checked == null) checked = "0";

        // For example, a balance of "30" against a price of "45" fails with the not-enough-money
        // message.
        if (Integer.valueOf(checked) < Integer.valueOf(page.priceLabel.getContent().toString()))
        {
            errorMsg = Strings.NOT_ENOUGH_MONEY.getText();
        }

        if (errorMsg == null)
        {
            // The password sent is the newly chosen one, else the skin's existing one, else null.
            String decidedPassword = null;

            if (page.password != null && page.password.length() > 0) //User just selected password
            {
                decidedPassword = page.password;
            }
            else if (page.skin != null && page.skin.hasPasswordSet()) //Editing skin.., leaving unchanged password
            {
                decidedPassword = page.skin.getPassword();
            }

            // When editing, the nick comes from the existing skin; otherwise it comes from the
            // typed nick. The sticker set id is -1 when none was chosen. The literal 0, 0 and the
            // boolean constants are the same on every save.
            Skin2 newSkin = new Skin2(

                    page.skin != null ? page.skin.getNick() : page.nick, //Adding new one, therefore nick from NickField
                    0, 0,
                    decidedPassword, // new password or null
                    page.invisibleCheck.isVisible(),
                    page.rotatingCheck.isVisible(),
                    false,
                    page.stickerSet != null ? page.stickerSet.getId() : -1,
                    true,
                    false);

            // The third argument is true when an existing skin is being edited. The texture is
            // null when no new image was loaded.
            Main.getProfile().saveSkin(newSkin, page.texture, page.skin != null);
        }
        else
        {
            Main.getGame().showMessage(errorMsg);
        }
    }
}

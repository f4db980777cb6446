/*
 * Runs after each keystroke in the password field. It works out which new password the page would
 * buy, updates the password check mark and reprices the page, using the same steps as
 * SaveSkinAction.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class PasswordFieldListener implements TextField.TextFieldListener
{
    private SkinEditPage page;

    PasswordFieldListener(SkinEditPage page)
    {
        this.page = page;
    }

    @Override
    public final void keyTyped(TextField textField, char character)
    {
        String typedPassword = DonateScreen2.normalizeShortName(page.passwordField.getText());
        String skinPassword = page.skin == null || page.skin.getPassword() == null ? null : DonateScreen2.normalizeShortName(page.skin.getPassword());

        // Empty input, or retyping the skin's current password (both compared after normalizing),
        // counts as no new password, so refreshPrice adds no password fee.
        if (typedPassword.length() == 0 || typedPassword.equals(skinPassword))
        {
            page.password = null;
        }
        else
        {
            page.password = typedPassword;
        }

        // The check shows when a new password is being bought or the skin already has one.
        if (page.password != null || page.skin != null && page.skin.hasPasswordSet())
        {
            page.passwordCheck.setVisible(true);
        }
        else
        {
            page.passwordCheck.setVisible(false);
        }

        page.refreshPrice();
    }
}

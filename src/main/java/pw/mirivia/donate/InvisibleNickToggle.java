/*
 * Press action for the invisible-nick row of a SkinEditPage. It flips the row's check mark and
 * reprices only when a password is chosen this session or already set on the skin; otherwise it
 * shows a refusal message.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class InvisibleNickToggle implements Runnable
{
    private SkinEditPage page;

    InvisibleNickToggle(SkinEditPage page)
    {
        this.page = page;
    }

    @Override
    public final void run()
    {
        if (page.password != null || page.skin != null && page.skin.hasPasswordSet())
        {
            // The check mark's visibility is the selected state that refreshPrice and
            // SaveSkinAction read.
            page.invisibleCheck.setVisible(!page.invisibleCheck.isVisible());
            page.refreshPrice();
        }
        else
        {
            Main.getGame().showMessage(Strings.UNABLE_TO_SET_INVISIBLE_NICK.getText());
        }
    }
}

/*
 * Press action for the rotating-skin row. It flips the row's check mark and reprices only when a
 * new texture is loaded or the skin already has a skin id; otherwise it shows a refusal message.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class RotatingSkinToggle implements Runnable
{
    private SkinEditPage page;

    RotatingSkinToggle(SkinEditPage page)
    {
        this.page = page;
    }

    @Override
    public final void run()
    {
        if (page.texture != null || page.skin != null && page.skin.hasSkinId())
        {
            page.rotatingCheck.setVisible(!page.rotatingCheck.isVisible());
            page.refreshPrice();
        }
        else
        {
            Main.getGame().showMessage(Strings.UNABLE_TO_SET_ROTATING_SKIN.getText());
        }
    }
}

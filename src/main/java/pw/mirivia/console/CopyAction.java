/*
 * Press action that copies the whole buffered log text to the clipboard and shows "Copied". Any
 * Throwable is only logged, so a clipboard failure never leaves this action.
 */
package pw.mirivia.console;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;

final class CopyAction implements Runnable
{
    private ConsolePanel panel;

    CopyAction(ConsolePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        try
        {
            Gdx.app.getClipboard().setContents(Main.appAccess.toString());
            Main.getGame().showMessage("Copied");
        }
        catch (Throwable error)
        {
            Gdx.app.error("Console", "copy to clipboard failed", error);
        }
    }
}

/*
 * For names under 4 characters: hides the confirm and alert, then runs the submitter's
 * reopenPrompt to ask again.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class ShortNameAck implements Runnable
{
    private TextInputSubmitter owner;

    ShortNameAck(final TextInputSubmitter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getGame().hideConfirm();
        Main.getGame().clearAlert();
        owner.reopenPrompt.run();
    }
}

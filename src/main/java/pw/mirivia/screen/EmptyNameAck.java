/*
 * Runs the owning submitter's reopenPrompt after hideConfirm and clearAlert. ShortNameAck and
 * LongNameAck use the same sequence, so every name error returns to one prompt.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

/**
 * Dismisses the message and reopens the name prompt
 */
final class EmptyNameAck implements Runnable
{
    private TextInputSubmitter owner;

    EmptyNameAck(final TextInputSubmitter owner)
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

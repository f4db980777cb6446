/*
 * Checks the length of the entered name. It either shows one of three error dialogs, each of which
 * can reopen the prompt through reopenPrompt, or schedules NameConfirmTask on the main thread to
 * deliver the name to confirmCallback.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.app.ResultCallback;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextInputField;

/**
 * Task which will be executed after user confirms text entry
 */
final class TextInputSubmitter implements Runnable
{
    /**
     * Package-visible because the acknowledgement classes and NameConfirmTask read these fields.
     */
    final TextInputField nameField;
    final Runnable reopenPrompt;
    final ResultCallback confirmCallback;

    TextInputSubmitter(final TextInputField nameField, final Runnable reopenPrompt, final ResultCallback confirmCallback)
    {
        this.nameField = nameField;
        this.reopenPrompt = reopenPrompt;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public final void run()
    {
        final String name = nameField.getText();
        // Length bands: 0 is empty, 1 to 3 is short, over 30 is long. For example, "abcd" (4) and
        // a 30-character name pass, while "abc" and a 31-character name do not. The text is not
        // trimmed, so spaces count.
        if (name.length() == 0)
        {
            Main.getGame().showDialog(Strings.ENTER_MASTER_NAME.get(), new EmptyNameAck(this));
        }
        else
        {
            if (name.length() < 4)
            {
                Main.getGame().showDialog(Strings.MNAME_SHORT.get(), new ShortNameAck(this));
            }
            else
            {
                if (name.length() > 30)
                {
                    Main.getGame().showDialog(Strings.MNAME_LONG.get(), new LongNameAck(this));
                }
                else
                {
                    ThreadUtil.runOnMainThread(new NameConfirmTask(this));
                }
            }
        }
    }
}

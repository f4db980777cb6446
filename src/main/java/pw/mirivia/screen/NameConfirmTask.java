/*
 * Passes the name field's text, read at run time, to the submitter's confirmCallback;
 * TextInputSubmitter schedules this only for names 4 to 30 characters long.
 */
package pw.mirivia.screen;

final class NameConfirmTask implements Runnable
{
    private TextInputSubmitter owner;

    NameConfirmTask(TextInputSubmitter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.confirmCallback.onResult(owner.nameField.getText());
    }
}

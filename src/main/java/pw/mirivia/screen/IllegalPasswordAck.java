/*
 * Acknowledges the illegal-characters message: hides the confirm and alert, then reopens password
 * creation with the owner's currentPassword, so the same-password check still applies.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class IllegalPasswordAck implements Runnable
{
    private PasswordCreateAction owner;

    IllegalPasswordAck(final PasswordCreateAction owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getGame().hideConfirm();
        Main.getGame().clearAlert();
        RegistrationDialog.promptPasswordCreate(owner.currentPassword);
    }
}

/*
 * Acknowledges the too-short message: hides the confirm and alert, then reopens password creation
 * with the owner's currentPassword.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class ShortPasswordAck implements Runnable
{
    private PasswordCreateAction owner;

    ShortPasswordAck(final PasswordCreateAction owner)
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

/*
 * After the invalid-email dialog is acknowledged, clears the alert and reopens the email prompt
 * with the owner's password, key and token, so only the address needs retyping.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class EmailErrorAck implements Runnable
{
    private EmailEntryAction owner;

    EmailErrorAck(final EmailEntryAction owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Main.getGame().clearAlert();
        RegistrationDialog.promptEmailEntry(owner.currentPassword, owner.password, owner.userKey, owner.sessionToken);
    }
}

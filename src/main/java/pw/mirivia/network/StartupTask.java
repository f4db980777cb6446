/*
 * Starts the automatic login at startup. The stored login method chooses between the donate login
 * and the plain login, and both use the same saved id and password. autoLoginDone on the owning
 * screen is set right after the request call returns.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class StartupTask implements Runnable {

    private GameScreen owner;

    StartupTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void run() {
        if (Main.getSettings().isLoginMethod())
            this.owner.requestDonateLogin(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword(), true);
        else
            this.owner.requestLogin(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword(), true);
        this.owner.autoLoginDone = true;
    }
}

/*
 * Completes a donate login on success: it clears the pending flag, saves the credentials to
 * settings, refreshes the screen's skin lists, logs what was loaded and restarts an hourly
 * background refresh. A manual login refreshes the menu and shows a message at once. Auto-login
 * instead has LoginPostSuccessTask hide loading and refresh the menu on the main thread.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.util.Timer;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

final class LoginSuccessCallback implements SuccessListener {
    private String login;
    private String password;
    private boolean autoLogin;
    private String source;
    final GameScreen owner;
    /**
     * Static and shared by all instances, so a later successful login replaces the timer started
     * by any earlier one.
     */
    private static Timer refreshTimer;

    LoginSuccessCallback(GameScreen screen, String login, String password, boolean autoLogin, String source) {
        this.owner = screen;
        this.login = login;
        this.password = password;
        this.autoLogin = autoLogin;
        this.source = source;
    }

    public final void onSuccess() {
        this.owner.donateRequested = false;
        // Saved before the timer starts because BalanceRefreshTask reads the id and password from
        // settings on each run.
        Main.getSettings().setDonateId(this.login);
        Main.getSettings().setDonatePassword(this.password);
        Main.getProfile();
        GameScreen.updateTransparentList();
        Main.getProfile();
        GameScreen.updateSquareList();
        Main.getProfile();
        GameScreen.updateHdSkins();
        Main.getProfile();
        GameScreen.updateMultiSkins();
        Main.getProfile();
        GameScreen.updateAnimatedSkins();
        if (!this.autoLogin) {
            Main.getGame().refreshMenu();
            Main.getGame().showMessage(Strings.LOGIN_SUCCESSFUL.getShortText());
        }
        if (this.autoLogin) {
            ThreadUtil.runOnMainThread(new LoginPostSuccessTask(this));
        }
        // Reads the sizes of owner.clans, skins and stickerSets, so these must already be
        // non-null, as LoginResponseHandler sets them.
        Gdx.app.log(new StringBuilder().append("loginUser").toString(),
                new StringBuilder().append("ok (id=").append(this.login).append(", clans=")
                        .append(this.owner.clans.size).append(", skins=").append(this.owner.skins.size)
                        .append(", stickerSets=").append(this.owner.stickerSets.size).append(") via ")
                        .append(this.source).toString());
        // Relogs every hour from the first hour on. Each success replaces the previous Timer, so
        // only one refresh timer runs.
        synchronized (LoginSuccessCallback.class) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            // BalanceRefreshTask runs on the Timer's own thread, not the main thread.
            refreshTimer.scheduleAtFixedRate(new BalanceRefreshTask(this), 3600000L, 3600000L);
        }
    }

}

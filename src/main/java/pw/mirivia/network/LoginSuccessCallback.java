package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.util.Timer;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

/**
 * Runs after a login succeeds; the source only labels the log line.
 */
final class LoginSuccessCallback implements SuccessListener {
    private String login;
    private String password;
    private boolean autoLogin;
    private String source;
    final GameScreen owner;

    LoginSuccessCallback(GameScreen screen, String login, String password, boolean autoLogin, String source) {
        this.owner = screen;
        this.login = login;
        this.password = password;
        this.autoLogin = autoLogin;
        this.source = source;
    }

    public final void onSuccess() {
        this.owner.loggingIn = false;
        Main.getSettings().setLogin(this.login);
        Main.getSettings().setPassword(this.password);
        Main.getProfile();
        // Loads skins, clans, sticker sets, challenge and level data before any menu is shown.
        GameScreen.loadSkins();
        Main.getProfile();
        GameScreen.loadClans();
        Main.getProfile();
        GameScreen.loadStickerSets();
        Main.getProfile();
        GameScreen.loadChallenge();
        Main.getProfile();
        GameScreen.loadLevelData();
        // A manual login shows the menu and a toast right away; an auto-login clears the session
        // and shows the menu later, on the main thread.
        if (!this.autoLogin) {
            Main.getGame().showMainMenu();
            Main.getGame().showToast(Strings.LOGIN_SUCCESSFUL.getShortText());
        }
        if (this.autoLogin) {
            ThreadUtil.runOnMainThread(new LoginPostSuccessTask(this));
        }
        Gdx.app.log(new StringBuilder().append("loginUser").toString(),
                new StringBuilder().append("ok (id=").append(this.login).append(", clans=")
                        .append(this.owner.clans.size).append(", skins=").append(this.owner.skins.size)
                        .append(", stickerSets=").append(this.owner.stickerSets.size).append(") via ")
                        .append(this.source).toString());
        // Relogs every hour from the first hour on. A new Timer is made on each success, so
        // repeated logins stack up timers.
        new Timer().scheduleAtFixedRate(new BalanceRefreshTask(this), 3600000L, 3600000L);
    }

}

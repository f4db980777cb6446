/*
 * Handles a failed donate login by logging the error text and clearing the screen's pending-donate
 * flag. When that text points to an unreachable or overloaded server, it queues
 * BackupServiceRetryTask to repeat the same login.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

final class LoginErrorCallback implements ErrorListener {
    final String login;
    final String password;
    final boolean autoLogin;
    final GameScreen owner;

    LoginErrorCallback(GameScreen screen, String login, String password, boolean autoLogin) {
        this.owner = screen;
        this.login = login;
        this.password = password;
        this.autoLogin = autoLogin;
    }

    public final void onError(Throwable throwable) {
        // The throwable's message is appended only when non-empty; "connect timed out" gives the
        // failure text plus ": connect timed out", which matches below and triggers the retry.
        String message = Strings.LOGIN_FAILED.getText();
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0) {
            message = message + ": " + throwable.getMessage();
        }
        this.owner.donateRequested = false;
        Gdx.app.log("Login error", message);
        if (message.contains("status: 503") || message.contains("Site off-line") || message.contains("failed to connect")
                || message.contains("connect timed out")) {
            Gdx.app.log("Login error", "Main server overload, using backup service");
            ThreadUtil.runOnMainThread(new BackupServiceRetryTask(this));
        }
        if (!this.autoLogin) {
        }
    }
}

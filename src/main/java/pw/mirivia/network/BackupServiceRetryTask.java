/*
 * Runnable queued by LoginErrorCallback that repeats the donate login with the same login,
 * password and auto-login flag that failed.
 */
package pw.mirivia.network;

final class BackupServiceRetryTask implements Runnable {
    private LoginErrorCallback handler;

    BackupServiceRetryTask(LoginErrorCallback handler) {
        this.handler = handler;
    }

    public final void run() {
        this.handler.owner.requestDonateLogin(this.handler.login, this.handler.password, this.handler.autoLogin);
    }
}

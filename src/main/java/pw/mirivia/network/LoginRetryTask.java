/*
 * Queued by LoginResponseHandler when the reply parses to nothing; resends the donate login with
 * that handler's login, password and auto-login flag.
 */
package pw.mirivia.network;

final class LoginRetryTask implements Runnable {
    private LoginResponseHandler handler;

    LoginRetryTask(LoginResponseHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        this.handler.owner.requestDonateLogin(this.handler.login, this.handler.password, this.handler.autoLogin);
    }
}

/*
 * Handles a failed donate login: it turns the error into a message, queues one retry for a set of
 * connection and server errors, and shows the message when neither retryOnFailure nor fb applies.
 * The stored login arguments let MordaLoginFailureRetry resend the same request.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

final class MordaLoginFailure implements ErrorListener
{
    final String loginName;
    final String password;
    final boolean retryOnFailure;
    final GameScreen owner;

    MordaLoginFailure(final GameScreen owner, final String name, final String pass, final boolean retry)
    {
        this.owner = owner;
        this.loginName = name;
        this.password = pass;
        this.retryOnFailure = retry;
    }

    @Override
    public final void onError(final Throwable throwable)
    {
        String errorMessage = Strings.LOGIN_FAILED.get();
        // A null or empty message leaves only the LOGIN_FAILED text.
        if (throwable.getMessage() != null && throwable.getMessage().length() > 0)
        {
            String exType = throwable.getMessage();
            if (throwable.getMessage().contains("404"))
            {
                exType = ": error 404";
            }
            // This test runs after the 404 test, so a message that holds both ends as the general
            // connection error.
            if (throwable.getMessage().contains("status: -1"))
            {
                exType = ": general connection error";
            }
            errorMessage += exType;
        }
        this.owner.donateRequested = false;
        boolean fb = false;
        Gdx.app.log("MordaLoginError", "Some error happened: " + errorMessage);
        // A match on any of these substrings queues the retry. For example, a "connect timed out"
        // message matches, sets fb, and is retried with no dialog.
        if (errorMessage.contains("status: 503") || errorMessage.contains("failed to connect") || errorMessage.contains("Site off-line") || errorMessage.contains("status: 403") || errorMessage.contains("refused: connect") || errorMessage.contains("Unable to resolve host") || errorMessage.contains("status: -1") || errorMessage.contains("error 404") || errorMessage.contains("connect timed out"))
        {
            Gdx.app.log("Morda Login error", "Main server overload, using backup service");
            if (errorMessage.contains("refused: connect"))
            {
                fb = true;
            }
            if (errorMessage.contains("Unable to resolve host"))
            {
                fb = true;
            }
            if (errorMessage.contains("status: -1"))
            {
                fb = true;
            }
            if (errorMessage.contains("error 404"))
            {
                fb = true;
            }
            if (errorMessage.contains("connect timed out"))
            {
                fb = true;
            }
            ThreadUtil.runOnMainThread(new MordaLoginFailureRetry(this));
        }
        // As a result, 503, 403, "failed to connect" and "Site off-line" errors are retried and
        // still show the dialog unless retryOnFailure is set.
        if (!this.retryOnFailure && !fb)
        {
            Main.getGame().showError(errorMessage);
        }
    }
}

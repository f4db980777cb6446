/*
 * Handles the libGDX response for one HttpRequest. handleHttpResponse reads the body on the
 * network thread and turns two recognized 503 pages into readable messages. It treats any status
 * outside 2xx as an error, then posts finish() to the main thread. finish() calls the success
 * listener when the validator accepts the body, passes any Throwable to the error listener, and
 * always runs the completion listener and clears sending. failed() and cancelled() post the error
 * and completion callbacks, record the failure with ProxyManager and log it.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import pw.mirivia.resources.Strings;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

final class HttpResponseHandler implements Net.HttpResponseListener {

  private HttpRequest request;

  HttpResponseHandler(HttpRequest request) {
    this.request = request;
  }

  @Override
  public final void handleHttpResponse(Net.HttpResponse response) {
    String responseContent = null;
    Throwable readError = null;
    try {
      String encoding = response.getHeader("Content-Encoding");
      boolean isJsonBlocked = false;
      boolean isLoginServerBlocked = false;
      // The gzip stream is used only when the request accepts gzip and the header says gzip;
      // otherwise the whole result is decoded as UTF-8.
      if (!this.request.acceptGzip || encoding == null || !encoding.equals("gzip")) {
        responseContent = new String(response.getResult(), "UTF-8");
      } else {
        InputStream stream = response.getResultAsStream();
        if (stream == null) {
          responseContent = null;
        } else {
          GZIPInputStream gzipStream = new GZIPInputStream(stream);
          StringBuilder builder = new StringBuilder(1024);
          byte[] buffer = new byte[1024];
          int read;
          while ((read = gzipStream.read(buffer)) > 0) {
            builder.append(new String(buffer, 0, read, "UTF-8"));
          }
          gzipStream.close();
          responseContent = builder.toString();
        }
      }

      int responseCode = response.getStatus().getStatusCode();
      // Only two 503 pages are recognized: each replaces the body with a message and sets a flag.
      // Any other 503 falls through to the generic status error.
      if (responseCode == 503) {
        if (responseContent.contains("cloudflare")) {
          if (responseContent.contains("Ray ID") && responseContent.contains("Just a moment...")) {
            responseContent = new String("Your IP is blocked by CloudFlare.\nContact the game support with your IP address!\n\nadmin@game.example");
            isJsonBlocked = true;
          }
        } else if (responseContent.contains("Site off-line")) {
          responseContent = new String("Login server is overloaded");
          isLoginServerBlocked = true;
        }
      }

      // Divides the status by 100 to get its class, e.g. 404 gives 4 and throws with the url,
      // status and body. A recognized 503 skips this check and throws below without the url.
      int responseCode1 = response.getStatus().getStatusCode() / 100;
      if (responseCode1 != 2 && !isJsonBlocked && !isLoginServerBlocked) {
        throw new Exception("url:" + this.request.url + ", status: " + response.getStatus().getStatusCode() + ", response: " + responseContent);
      }

      if (isJsonBlocked || isLoginServerBlocked) {
        throw new Exception("status: " + response.getStatus().getStatusCode() + ", response: " + responseContent);
      }
    } catch (Throwable error) {
      // The error is kept, not thrown, so finish() can report it on the main thread.
      readError = error;
    }
    // The body is read here, while the connection is open; the listeners open dialogs and change
    // screens, so they run on the main thread.
    final String content = responseContent;
    final Throwable error = readError;
    Gdx.app.postRunnable(() -> finish(content, error));
  }

  private void finish(String responseContent, Throwable readError) {
    try {
      if (readError != null) {
        throw readError;
      }
      // If the validator is missing or returns false, neither the success nor the error listener
      // runs, but the completion listener still does. A Throwable from the validator goes to the
      // error listener.
      if (this.request.validator != null && this.request.validator.validate(responseContent)) {
        if (this.request.successListener != null) {
          this.request.successListener.onSuccess();
        }
      }
    } catch (Throwable error) {
      if (this.request.errorListener != null) {
        this.request.errorListener.onError(error);
      }

      Gdx.app.error("HttpResponseHelper", "handleHttpResponse", error);
    } finally {
      if (this.request.completionListener != null) {
        this.request.completionListener.onComplete();
      }

      // Cleared after onComplete, so a send() called from inside the completion listener still
      // sees sending set and is ignored.
      this.request.sending = false;
    }

  }

  @Override
  public final void failed(Throwable error) {
    try {
      // The first 28 characters of the url, or the whole url if shorter, are used for logs and
      // ProxyManager.
      String urlPrefix = this.request.url.substring(0, Math.min(28, this.request.url.length()));
      // Replaces "No route to host" with the localized no-internet text, keeping the original as
      // cause. The IPv4 case only sets a system property, and this request is still reported as
      // failed.
      if (error.getMessage().contains("No route to host")) {
        error = new Throwable(Strings.NO_INTERNET.get(), error);
      } else if (error.getMessage().contains("Address family not supported by protocol family")) {
        System.setProperty("java.net.preferIPv4Stack", "true");
      }

      if (this.request.errorListener != null) {
        Gdx.app.debug("HttpResponse", error.getClass().toString());
        final Throwable reported = error;
        // Posted before the completion runnable in the finally block, so onError runs before
        // onComplete.
        Gdx.app.postRunnable(() -> this.request.errorListener.onError(reported));
      }

      boolean handled = false;
      // After the replacement above this can be the no-internet text, so none of the three known
      // messages match and the full error is logged.
      String message = error.getMessage();
      // Every failure is recorded with the url prefix.
      ProxyManager.recordFailure(urlPrefix);
      if (message.contains("connect timed out")) {
        Gdx.app.error("HttpResponseHelper", "connect timed out // " + urlPrefix);
        handled = true;
      }

      if (message.contains("Connection refused: connect")) {
        Gdx.app.error("HttpResponseHelper", "Connection refused: connect // " + urlPrefix);
        handled = true;
      }

      if (error.toString().contains("UnknownHostException")) {
        Gdx.app.error("HttpResponseHelper", "Unknown Host // " + urlPrefix);
        handled = true;
      }

      if (!handled) {
        Gdx.app.error("HttpResponseHelper", "failed // " + urlPrefix, error);
      }
    } finally {
      // Runs even if the handling above throws, so completion always follows and sending is
      // cleared on the main thread.
      Gdx.app.postRunnable(() -> {
        if (this.request.completionListener != null) {
          this.request.completionListener.onComplete();
        }

        this.request.sending = false;
      });
    }

  }

  @Override
  public final void cancelled() {
    // A cancelled request goes through the failure path with the message "cancelled".
    failed(new Throwable("cancelled"));
  }
}

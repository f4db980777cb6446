/*
 * Describes one HTTP request and sends it through libGDX's networking. The caller sets the
 * validator, listeners, skin and multipart option before calling send(). send() builds the body in
 * one of three ways: a url-encoded form from params, a multipart form from params, or a multipart
 * form that also carries a base64 PNG skin part. It then hands the request to Gdx.net with an
 * HttpResponseHandler. That handler reads the listener fields of this object and clears sending
 * when the request ends, so a request can be sent again.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.net.HttpRequestBuilder;
import pw.mirivia.app.Main;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class HttpRequest {

  final String url;
  ResponseValidator validator;
  SuccessListener successListener;
  ErrorListener errorListener;
  CompletionListener completionListener;
  /**
   * Every constructor sets this to false, so HttpResponseHandler always decodes the body as plain
   * UTF-8.
   */
  final boolean acceptGzip;
  /**
   * Set by send() and cleared by HttpResponseHandler on the main thread; volatile makes the write
   * seen across threads. While it is true, send() does nothing.
   */
  volatile boolean sending;
  private final String httpMethod;
  /**
   * Keys and values are cast to String when the body is built. When a skin texture is set, send()
   * adds a "usebase64" entry, so the map must be mutable then.
   */
  private final Map params;
  private final int timeoutMs;
  private String boundary = "***sukasuka39***";
  private String lineBreak = "\r\n";
  private String boundaryDashes = "--";
  private String skinFileName = "skin.png";
  private Texture skinTexture;
  private String skinId;
  private boolean multipart;

  public HttpRequest(String method, String url) {
    this(method, url, (Map) null);
  }

  /**
   * The byte argument is ignored; this builds the same request as the two-argument constructor.
   */
  public HttpRequest(String method, String url, byte b) {
    this(method, url, (Map) null, (byte) 0);
  }

  public HttpRequest(String method, String url, Map params) {
    this(method, url, params, (byte) 0);
  }

  /**
   * Fills in the default 15000 ms timeout; the byte argument only selects this overload.
   */
  private HttpRequest(String method, String url, Map params, byte b) {
    this(method, url, params, 15000);
  }

  public HttpRequest(String method, String url, Map params, int timeoutMs) {
    this.httpMethod = method;
    this.url = url;
    this.params = params;
    this.acceptGzip = false;
    this.timeoutMs = timeoutMs;
  }

  public final void send() {
    if (!this.sending) {
      this.sending = true;
      HttpRequestBuilder libRequest = (new HttpRequestBuilder()).newRequest().method(this.httpMethod).url(pw.mirivia.app.PlatformUtil.standin(this.url)).timeout(this.timeoutMs);
      boolean usingBytes = this.acceptGzip;
      if (this.params != null) {
        // Each entry becomes a part that opens with a delimiter line. For {a=1} the body is the
        // delimiter, a Content-Disposition header naming a, a blank line, "1", then the closing
        // delimiter ending in "--".
        if (this.multipart) {
          libRequest.header("Content-Type", "multipart/form-data;boundary=***sukasuka39***");
          StringBuilder body = new StringBuilder();
          Iterator iterator = this.params.entrySet().iterator();

          while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            body.append("--***sukasuka39***\r\n");
            body.append(buildFormPart((String) entry.getKey(), (String) entry.getValue()));
          }

          body.append("--***sukasuka39***--\r\n");
          libRequest.content(body.toString());
        } else {
          // Url-style body, e.g. {a=1, b=2} gives "a=1&b=2" in map iteration order; keys and
          // values are percent-encoded as UTF-8.
          StringBuilder body1 = new StringBuilder();
          Iterator iterator1 = this.params.entrySet().iterator();

          while (iterator1.hasNext()) {
            Map.Entry entry1 = (Map.Entry) iterator1.next();
            body1.append(encodeFormField((String) entry1.getKey()));
            body1.append("=");
            body1.append(encodeFormField((String) entry1.getValue()));
            body1.append("&");
          }

          // Drops the trailing "&"; an empty map leaves an empty body.
          if (body1.length() > 0) {
            body1.deleteCharAt(body1.length() - 1);
          }

          libRequest.content(body1.toString());
        }
      }

      // This branch runs after the params branches and sets the content again, so a skin upload
      // replaces any body built above, whatever the multipart flag says.
      if (this.skinTexture != null) {
        libRequest.header("Content-Type", "multipart/form-data;boundary=***sukasuka39***");
        this.params.put("usebase64", "1");
        StringBuilder body2 = new StringBuilder();
        Iterator iterator2 = this.params.entrySet().iterator();

        while (iterator2.hasNext()) {
          Map.Entry entry2 = (Map.Entry) iterator2.next();
          body2.append("--***sukasuka39***\r\n");
          body2.append(buildFormPart((String) entry2.getKey(), (String) entry2.getValue()));
        }

        String fileName = "skin.png";
        String name = "skin";
        StringBuilder sb = new StringBuilder();
        String encodedName = encodeUtf8(name);
        String encodedFileName = encodeUtf8(fileName);
        sb.append("--***sukasuka39***\r\n");
        // The file name is a non-null literal, so every encodedFileName check below passes and the
        // part always carries a filename and an image/png type.
        sb.append("Content-Disposition: form-data; name=\"" + encodedName + "\"");
        if (encodedFileName != null) {
          sb.append(";filename=\"" + encodedFileName + "\"");
        }

        sb.append("\r\n");
        if (encodedFileName != null) {
          sb.append("Content-Type: image/png\r\n");
        }

        sb.append("\r\n");
        if (encodedFileName != null) {
          // consumePixmap needs prepared texture data.
          if (!this.skinTexture.getTextureData().isPrepared()) {
            this.skinTexture.getTextureData().prepare();
          }

          Pixmap pixmap = this.skinTexture.getTextureData().consumePixmap();
          if (this.skinId != null) {
            // skinId must parse as an int; a non-numeric id throws NumberFormatException out of
            // send().
            pixmap = Main.getCache().getTestSkin(Integer.parseInt(this.skinId)).getTexture().getTextureData().consumePixmap();
            Main.getSettings().getLocalStorage().child("engine/testskins/" + this.skinId + ".png");
          }

          // Test skins are sent from their existing file instead of a freshly written PNG
          FileHandle tempFile = Main.getSettings().getLocalStorage().child("skin.png");
          if (this.skinId != null) {
            tempFile = Main.getSettings().getLocalStorage().child("engine/testskins/" + this.skinId + ".png");
          }

          // Only the freshly written skin.png is created here, and it is deleted once its bytes
          // have been read.
          if (this.skinId == null) {
            PixmapIO.writePNG(tempFile, pixmap);
          }

          // The part body is the file's bytes in base64, matching the usebase64=1 field added
          // above.
          sb.append(org.java_websocket.util.Base64.encodeBytes(tempFile.readBytes()));
          sb.append("\r\n");
          if (this.skinId == null) {
            tempFile.delete();
          }
        }

        body2.append(sb.toString());
        body2.append("--***sukasuka39***--\r\n");
        libRequest.content(body2.toString());
      }

      Net.HttpRequest libRequest1 = libRequest.build();
      HttpResponseHandler responseHandler = new HttpResponseHandler(this);

      try {
        // The call is asynchronous. An exception thrown here is only logged, and no listener runs.
        Gdx.net.sendHttpRequest(libRequest1, responseHandler);
      } catch (Exception e) {
        Gdx.app.error("ConnectionListener", "sendHttpRequest", e);
      }

    }
  }

  /**
   * A non-null texture makes send() post a multipart body with a skin file part.
   */
  public final void setSkinTexture(Texture skinTexture) {
    this.skinTexture = skinTexture;
  }

  /**
   * A numeric test-skin id. When it is set, the upload reads engine/testskins/<id>.png from local
   * storage instead of writing a new file.
   */
  public final void setSkinId(String skinId) {
    this.skinId = skinId;
  }

  /**
   * The success listener runs only when a validator is set and returns true.
   */
  public final void setValidator(ResponseValidator validator) {
    this.validator = validator;
  }

  public final ResponseValidator getValidator() {
    return this.validator;
  }

  public final void setSuccessListener(SuccessListener listener) {
    this.successListener = listener;
  }

  public final void setErrorListener(ErrorListener listener) {
    this.errorListener = listener;
  }

  public final void setCompletionListener(CompletionListener listener) {
    this.completionListener = listener;
  }

  /**
   * Takes effect only when params is non-null and no skin texture is set.
   */
  public final void enableMultipart() {
    this.multipart = true;
  }

  /**
   * Builds the header line, a blank line, then the value and CRLF. A null value leaves the part
   * with no body line.
   */
  private static String buildFormPart(String name, String value) {
    StringBuilder texts = new StringBuilder();
    String encodedName = encodeUtf8(name);
    String encodedValue = encodeUtf8(value);
    texts.append("Content-Disposition: form-data; name=\"" + encodedName + "\"\r\n");
    texts.append("\r\n");
    if (encodedValue != null) {
      texts.append(encodedValue);
      texts.append("\r\n");
    }

    return texts.toString();
  }

  /** Percent-encodes text as UTF-8 for a url-style body or query; null gives null. */
  static String encodeFormField(String text) {
    if (text == null) {
      return null;
    }
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return text;
    }
  }

  /**
   * Encodes to UTF-8 bytes and decodes them with the platform default charset. There is no
   * escaping, so the text comes back unchanged when that charset is UTF-8.
   */
  private static String encodeUtf8(String text) {
    if (text == null) {
      return null;
    } else {
      try {
        return new String(text.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        return new String(text.getBytes());
      }
    }
  }
}

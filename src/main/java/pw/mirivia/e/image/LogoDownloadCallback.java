/*
 * Receives the HTTP response for one server logo. A 200 body is decoded, saved as a PNG named
 * after the server id when the cache mode is ALL, counted as a proxy success, and passed to
 * TextureCache.onLogoLoaded. Otherwise TextureCache.onLogoFailed is called for that server.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;
import pw.mirivia.network.ProxyManager;

final class LogoDownloadCallback implements com.badlogic.gdx.Net.HttpResponseListener {
    private final int serverId;
    private final String key;
    private final TextureCache owner;

    LogoDownloadCallback(final TextureCache owner, final int serverId, final String key) {
        this.owner = owner;
        this.serverId = serverId;
        this.key = key;
    }

    @Override public void handleHttpResponse(final com.badlogic.gdx.Net.HttpResponse response) {
        try {
            Gdx.app.log("downloadServerLogo", serverId + " (" + response.getStatus().getStatusCode() + ")");
            if (response.getStatus().getStatusCode() != 200) {
                TextureCache.onLogoFailed(owner, serverId);
                return;
            }
            final byte[] bytes = response.getResult();
            final Pixmap pixmap = TextureCache.decodePixmap(bytes, false);
            if (Main.getSettings().getCacheMode() == CacheMode.ALL && owner.logosDir != null) {
                // The decoded pixmap is re-encoded as PNG, so the saved file is not the raw
                // downloaded bytes.
                PixmapIO.writePNG(owner.logosDir.child(serverId + ".png"), pixmap);
            }
            // The proxy success is recorded only after decoding and any cache write have finished
            // without throwing.
            ProxyManager.recordSuccess();
            TextureCache.onLogoLoaded(owner, serverId, pixmap);
        } catch (Exception e) {
            // Both branches record a failure against key in ProxyManager; they differ only in what
            // is logged.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(e.getMessage())) {
                Gdx.app.error("PNG decoding failed", serverId + " is a 16bit PNG");
                ProxyManager.recordFailure(key);
            } else {
                Gdx.app.error("SkinService", "serverlogo " + serverId + " handleHttpResponse", e);
                ProxyManager.recordFailure(key);
            }
            TextureCache.onLogoFailed(owner, serverId);
        }
    }

    /**
     * Transport failures and cancellations report the failure to TextureCache without recording
     * anything in ProxyManager.
     */
    @Override public void failed(final Throwable t) {
        TextureCache.onLogoFailed(owner, serverId);
    }

    @Override
    public void cancelled() {
        failed(new Throwable("cancelled"));
    }
}

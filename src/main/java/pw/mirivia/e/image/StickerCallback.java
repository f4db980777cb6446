/*
 * Handles the reply for one image identified by an int id. A 200 body is decoded, optionally
 * cached as PNG under serverSkinsDir, recorded as a proxy success and passed to queueUpload.
 * Decode or write errors record a failure for the key and call finishSkinLoad. A non-200 reply, a
 * network failure or a cancellation calls finishSkinLoad without touching ProxyManager.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponseListener;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;
import pw.mirivia.network.ProxyManager;

final class StickerCallback implements HttpResponseListener {
    private TextureCache owner;
    private int stickerId;
    private HttpRequest source;
    private boolean square;
    private boolean playersAllowed;
    private String key;

    StickerCallback(final TextureCache owner, final int stickerId, final HttpRequest source, final boolean square, final boolean playersAllowed, final String key) {
        this.owner = owner;
        this.stickerId = stickerId;
        this.source = source;
        this.square = square;
        this.playersAllowed = playersAllowed;
        this.key = key;
    }

    @Override
    public final void handleHttpResponse(final HttpResponse httpResponse) {
        try {
            Gdx.app.debug("downloadSkin", this.stickerId + " (" + httpResponse.getStatus().getStatusCode() + ")");
            if (httpResponse.getStatus().getStatusCode() != 200) {
                this.owner.finishSkinLoad(this.stickerId);
                return;
            }

            // имя хоста из URL запроса; результат не используется
            this.source.getUrl().toString().split("\\.")[0].replace("https://", "").replace("http://", "");

            byte[] bytes = httpResponse.getResult();
            Pixmap pixmap = TextureCache.decodePixmap(bytes, !this.square);

            // Caches when the mode is ALL, or PLAYERS_ONLY with playersAllowed set, and only if
            // serverSkinsDir exists. For example, PLAYERS_ONLY with playersAllowed false writes
            // nothing.
            if ((Main.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && this.playersAllowed || Main.getSettings().getCacheMode() == CacheMode.ALL) && this.owner.serverSkinsDir != null) {
                // Id 42 is saved as sq42.png when square and as 42.png otherwise, so both shapes
                // of one id can be cached side by side.
                if (this.square) {
                    PixmapIO.writePNG(this.owner.serverSkinsDir.child("sq" + this.stickerId + ".png"), pixmap);
                } else {
                    PixmapIO.writePNG(this.owner.serverSkinsDir.child(this.stickerId + ".png"), pixmap);
                }
            }

            // Reached only after decoding and any cache write succeed; a throwing writePNG counts
            // as a failure instead.
            ProxyManager.recordSuccess();
            this.owner.queueUpload(this.stickerId, pixmap);
        } catch (Exception ex) {
            // The comparison ignores case but needs the whole message. Both branches record the
            // same failure and differ only in what is logged.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(ex.getMessage())) {
                Gdx.app.error("PNG decoding failed", this.stickerId + " is a 16bit PNG");
                ProxyManager.recordFailure(this.key);
            } else {
                Gdx.app.error("SkinService", "sticker " + this.stickerId + " handleHttpResponse", ex);
                ProxyManager.recordFailure(this.key);
            }

            this.owner.finishSkinLoad(this.stickerId);
        }

    }

    @Override
    public final void failed(final Throwable t) {
        this.owner.finishSkinLoad(this.stickerId);
    }

    @Override
    public final void cancelled() {
        failed(new Throwable("cancelled"));
    }
}

/*
 * Receives the HTTP response for one sticker id. A 200 body is decoded and passed to
 * TextureCache.onStickerLoaded, and may be saved as a PNG under serverStickersDir depending on the
 * cache mode and persist. Any other status, exception, transport failure or cancellation calls
 * TextureCache.onStickerFailed.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;

final class StickerDownloadCallback implements com.badlogic.gdx.Net.HttpResponseListener {
    private final int stickerId;
    private final com.badlogic.gdx.Net.HttpRequest source;
    /**
     * Under cache mode PLAYERS_ONLY this decides whether the sticker is written to disk; under ALL
     * it has no effect.
     */
    private final boolean persist;
    private final TextureCache owner;

    StickerDownloadCallback(final TextureCache owner,
                            final int stickerId,
                            final com.badlogic.gdx.Net.HttpRequest source,
                            final boolean persist) {
        this.owner = owner;
        this.stickerId = stickerId;
        this.source = source;
        this.persist = persist;
    }

    @Override public void handleHttpResponse(final com.badlogic.gdx.Net.HttpResponse response) {
        try {
            Gdx.app.debug("downloadSticker", stickerId + " (" + response.getStatus().getStatusCode() + ")");
            if (response.getStatus().getStatusCode() != 200) {
                TextureCache.onStickerFailed(owner, stickerId);
                return;
            }
            // The result of this expression is not used.
            source.getUrl().toString().split("\\.")[0]
                .replace("https://", "").replace("http://", "");
            final byte[] bytes = response.getResult();
            final Pixmap pixmap = TextureCache.decodePixmap(bytes, true);
            // Cases: ALL always writes, and PLAYERS_ONLY writes only when persist is true. Any
            // other mode never writes, and a null serverStickersDir skips the write in every mode.
            if ((Main.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && persist)
                    || Main.getSettings().getCacheMode() == CacheMode.ALL) {
                if (owner.serverStickersDir != null) {
                    PixmapIO.writePNG(owner.serverStickersDir.child(stickerId + ".png"), pixmap);
                }
            }
            TextureCache.onStickerLoaded(owner, stickerId, pixmap);
        } catch (Exception e) {
            // A decode failure with this exact message, compared ignoring case, gets its own log
            // entry. Both branches then report the sticker as failed.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(e.getMessage())) {
                Gdx.app.error("PNG decoding failed", stickerId + " is a 16bit PNG");
            } else {
                Gdx.app.error("SkinService", "sticker " + stickerId + " handleHttpResponse", e);
            }
            TextureCache.onStickerFailed(owner, stickerId);
        }
    }

    @Override public void failed(final Throwable t) {
        TextureCache.onStickerFailed(owner, stickerId);
    }

    @Override
    public void cancelled() {
        failed(new Throwable("cancelled"));
    }
}

package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.f;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.u;
import com.badlogic.gdx.w;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;
import pw.mirivia.network.ProxyManager;

final class StickerCallback implements w {
    private TextureCache owner;
    private int stickerId;
    private u source;
    private boolean square;
    private boolean playersAllowed;
    private String key;

    StickerCallback(final TextureCache owner, final int stickerId, final u source, final boolean square, final boolean playersAllowed, final String key) {
        this.owner = owner;
        this.stickerId = stickerId;
        this.source = source;
        this.square = square;
        this.playersAllowed = playersAllowed;
        this.key = key;
    }

    @Override
    public final void a(final f httpResponse) {
        try {
            Gdx.a.c("downloadSkin", this.stickerId + " (" + httpResponse.c().a() + ")");
            if (httpResponse.c().a() != 200) {
                this.owner.finishSkinLoad(this.stickerId);
                return;
            }

            // имя хоста из URL запроса; результат не используется
            this.source.c().toString().split("\\.")[0].replace("https://", "").replace("http://", "");

            byte[] bytes = httpResponse.a();
            // When square is false, the second argument is passed as true.
            Pixmap pixmap = TextureCache.toPixmap(bytes, !this.square);

            // A disk copy is written in ALL mode, or in PLAYERS_ONLY mode when playersAllowed is
            // set, and only when serverSkinsDir exists.
            if ((Main.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && this.playersAllowed || Main.getSettings().getCacheMode() == CacheMode.ALL) && this.owner.serverSkinsDir != null) {
                if (this.square) {
                    // Square and non-square stickers get different file names ("sq"+id and id), so
                    // both can be cached for the same id.
                    PixmapIO.writePNG(this.owner.serverSkinsDir.a("sq" + this.stickerId + ".png"), pixmap);
                } else {
                    PixmapIO.writePNG(this.owner.serverSkinsDir.a(this.stickerId + ".png"), pixmap);
                }
            }

            // Success is recorded only after the decode and any cache write succeed.
            ProxyManager.recordSuccess();
            this.owner.queueUpload(this.stickerId, pixmap);
        } catch (Exception ex) {
            // The message comparison ignores case; both branches record a failure for the key, and
            // they differ only in what they log.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(ex.getMessage())) {
                Gdx.a.b("PNG decoding failed", this.stickerId + " is a 16bit PNG");
                ProxyManager.recordFailure(this.key);
            } else {
                Gdx.a.b("SkinService", "sticker " + this.stickerId + " handleHttpResponse", ex);
                ProxyManager.recordFailure(this.key);
            }

            this.owner.finishSkinLoad(this.stickerId);
        }

    }

    @Override
    public final void a(final Throwable t) {
        this.owner.finishSkinLoad(this.stickerId);
    }
}

/*
 * Handles the HTTP reply for one animated skin. A 200 body is decoded into a Pixmap, optionally
 * cached as PNG, and handed to the owning TextureCache through queueAnimationUpload. Any other
 * status, an exception, a network failure or a cancellation instead ends in
 * finishAnimatedSkinDownload for the same skin name, so the owner hears back on each path.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.Net.HttpResponseListener;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.Main;

final class AnimatedSkinSaveCallback implements HttpResponseListener {
    private TextureCache owner;
    private String skinName;
    private String key;

    AnimatedSkinSaveCallback(final TextureCache owner, final String skinName, final String key) {
        this.owner = owner;
        this.skinName = skinName;
        this.key = key;
    }

    @Override
    public final void handleHttpResponse(final HttpResponse httpResponse) {
        try {
            Gdx.app.debug("downloadAnimatedSkin", this.skinName + " (" + httpResponse.getStatus().getStatusCode() + ")");
            // Only 200 counts as success. A 304 or 206 reply is treated like an error: nothing is
            // decoded or written.
            if (httpResponse.getStatus().getStatusCode() != 200) {
                this.owner.finishAnimatedSkinDownload(this.skinName);
                return;
            }

            Pixmap pixmap = TextureCache.toPixmap(httpResponse.getResult());
            // Skipped when the cache mode is NOT_CACHE or the owner has no animated directory. The
            // file is re-encoded from the decoded pixels, not copied from the raw response bytes.
            if (Main.getSettings().getCacheMode() != CacheMode.NOT_CACHE && this.owner.animatedDir != null) {
                PixmapIO.writePNG(this.owner.animatedDir.child(this.skinName + ".png"), pixmap);
            }

            this.owner.queueAnimationUpload(this.skinName, this.key, pixmap);
        } catch (Exception ex) {
            Gdx.app.error("SkinService", "animatedSkin " + this.skinName + " handleHttpResponse", ex);
            // This catch covers both decode and PNG-write errors, so the owner is notified even
            // when the pixmap never reaches queueAnimationUpload.
            this.owner.finishAnimatedSkinDownload(this.skinName);
        }

    }

    @Override
    public final void failed(final Throwable t) {
        this.owner.finishAnimatedSkinDownload(this.skinName);
    }

    @Override
    public final void cancelled() {
        // The Throwable is ignored by failed, so cancellation takes exactly the same cleanup path
        // as a network failure.
        failed(new Throwable("cancelled"));
    }
}

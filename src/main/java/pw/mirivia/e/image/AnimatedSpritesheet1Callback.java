/*
 * Stores the raw body of a 200 reply as the first spritesheet file of one animated skin in local
 * storage, then calls finishAnimatedSkinDownload. A non-200 reply, an exception, a network failure
 * or a cancellation calls the same method without writing, so every path reports back to the
 * owner.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import pw.mirivia.app.Main;

final class AnimatedSpritesheet1Callback implements HttpResponseListener {
    private TextureCache owner;
    private String skinName;

    AnimatedSpritesheet1Callback(final TextureCache owner, final String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }

    @Override
    public final void handleHttpResponse(final HttpResponse httpResponse) {
        try {
            Gdx.app.debug("downloadAnimatedSkin", this.skinName + " (" + httpResponse.getStatus().getStatusCode() + ")");
            // Any status except 200, such as 304, ends the download without touching storage.
            if (httpResponse.getStatus().getStatusCode() != 200) {
                this.owner.finishAnimatedSkinDownload(this.skinName);
                return;
            }

            // For skin "fox" this writes engine/formobile/animated/fox-spritesheet1.png. The false
            // argument overwrites an earlier copy instead of appending, and the bytes are saved
            // undecoded.
            Main.getSettings().getLocalStorage().child("engine/formobile/animated/" + this.skinName + "-spritesheet1.png").writeBytes(httpResponse.getResult(), false);
            this.owner.finishAnimatedSkinDownload(this.skinName);
            Gdx.app.log("SkinService", "animatedSkin " + this.skinName + "-spritesheet1.png downloaded ok");
        } catch (Exception ex) {
            Gdx.app.error("SkinService1", "animatedSkin " + this.skinName + " handleHttpResponse", ex);
            // Reached when the storage write throws; the owner is still told the download has
            // ended.
            this.owner.finishAnimatedSkinDownload(this.skinName);
        }

    }

    @Override
    public final void failed(final Throwable t) {
        this.owner.finishAnimatedSkinDownload(this.skinName);
    }

    @Override
    public final void cancelled() {
        // Cancellation reuses failed, which ignores its Throwable.
        failed(new Throwable("cancelled"));
    }
}

/*
 * Saves the raw body of a 200 reply as the second spritesheet file of an animated skin under
 * engine/formobile/animated, then calls finishAnimatedSkinDownload. Non-200 replies, exceptions,
 * network failures and cancellation make the same call without writing, so the owner is notified
 * on every path.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import pw.mirivia.app.Main;

final class AnimatedSpritesheet2Callback implements HttpResponseListener {
    private TextureCache owner;
    private String skinName;

    AnimatedSpritesheet2Callback(final TextureCache owner, final String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }

    @Override
    public final void handleHttpResponse(final HttpResponse httpResponse) {
        try {
            Gdx.app.debug("downloadAnimatedSkin", this.skinName + " (" + httpResponse.getStatus().getStatusCode() + ")");
            // Only 200 is accepted; a 206 or 304 reply is handled like a failure and nothing is
            // stored.
            if (httpResponse.getStatus().getStatusCode() != 200) {
                this.owner.finishAnimatedSkinDownload(this.skinName);
                return;
            }

            // Skin "fox" becomes engine/formobile/animated/fox-spritesheet2.png. Passing false
            // replaces any existing file rather than appending, and no decoding happens here.
            Main.getSettings().getLocalStorage().child("engine/formobile/animated/" + this.skinName + "-spritesheet2.png").writeBytes(httpResponse.getResult(), false);
            this.owner.finishAnimatedSkinDownload(this.skinName);
            Gdx.app.log("SkinService", "animatedSkin " + this.skinName + "-spritesheet2.png downloaded ok");
        } catch (Exception ex) {
            Gdx.app.error("SkinService2", "animatedSkin " + this.skinName + " handleHttpResponse", ex);
            // A failed write still reports the end of the download to the owner.
            this.owner.finishAnimatedSkinDownload(this.skinName);
        }

    }

    @Override
    public final void failed(final Throwable t) {
        this.owner.finishAnimatedSkinDownload(this.skinName);
    }

    @Override
    public final void cancelled() {
        // Routed through failed, which ignores the Throwable, so both endings share one cleanup.
        failed(new Throwable("cancelled"));
    }
}

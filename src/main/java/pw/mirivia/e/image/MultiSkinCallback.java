/*
 * Saves the raw body of a 200 reply for one multi-skin under engine/formobile/multiskins, then
 * calls finishMultiSkinDownload. A non-200 reply, an exception, a network failure or a
 * cancellation calls the same method without writing, so the owner is notified whatever happens.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import pw.mirivia.app.Main;

final class MultiSkinCallback implements HttpResponseListener {
    private TextureCache owner;
    private String skinName;

    MultiSkinCallback(final TextureCache owner, final String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }

    @Override
    public final void handleHttpResponse(final HttpResponse httpResponse) {
        try {
            Gdx.app.debug("downloadMultiSkin", this.skinName + " (" + httpResponse.getStatus().getStatusCode() + ")");
            // Only 200 is accepted; a 206 or 304 ends the download with nothing saved.
            if (httpResponse.getStatus().getStatusCode() != 200) {
                this.owner.finishMultiSkinDownload(this.skinName);
                return;
            }

            // Skin "fox" is written to engine/formobile/multiskins/fox.png. The false flag
            // overwrites instead of appending, and the bytes are not decoded here.
            Main.getSettings().getLocalStorage().child("engine/formobile/multiskins/" + this.skinName + ".png").writeBytes(httpResponse.getResult(), false);
            this.owner.finishMultiSkinDownload(this.skinName);
            Gdx.app.log("SkinService", "multiSkin " + this.skinName + ".png downloaded ok");
        } catch (Exception ex) {
            Gdx.app.error("SkinService", "multiSkin " + this.skinName + " handleHttpResponse", ex);
            // A storage error still ends the download for this name.
            this.owner.finishMultiSkinDownload(this.skinName);
        }

    }

    @Override
    public final void failed(final Throwable t) {
        this.owner.finishMultiSkinDownload(this.skinName);
    }

    @Override
    public final void cancelled() {
        // Cancellation shares failed's path; the Throwable is ignored.
        failed(new Throwable("cancelled"));
    }
}

package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.f;
import com.badlogic.gdx.w;

import pw.mirivia.app.Main;

final class MultiSkinCallback implements w {
    private TextureCache owner;
    private String skinName;

    MultiSkinCallback(final TextureCache owner, final String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }

    /**
     * Every outcome calls finishMultiSkinDownload, so the name never stays marked as downloading.
     */
    @Override
    public final void a(final f httpResponse) {
        try {
            Gdx.a.c("downloadMultiSkin", this.skinName + " (" + httpResponse.c().a() + ")");
            // Only 200 is treated as success.
            if (httpResponse.c().a() != 200) {
                this.owner.finishMultiSkinDownload(this.skinName);
                return;
            }

            // The body is stored as "<name>.png" under multiskins without decoding, so a bad image
            // fails only later, when it is read.
            Main.getSettings().getLocalStorage().a("engine/formobile/multiskins/" + this.skinName + ".png").a(httpResponse.a());
            this.owner.finishMultiSkinDownload(this.skinName);
            Gdx.a.a("SkinService", "multiSkin " + this.skinName + ".png downloaded ok");
        } catch (Exception ex) {
            Gdx.a.b("SkinService", "multiSkin " + this.skinName + " handleHttpResponse", ex);
            this.owner.finishMultiSkinDownload(this.skinName);
        }

    }

    @Override
    public final void a(final Throwable t) {
        this.owner.finishMultiSkinDownload(this.skinName);
    }
}

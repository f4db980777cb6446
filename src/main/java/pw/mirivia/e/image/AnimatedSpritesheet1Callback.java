package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.f;
import com.badlogic.gdx.w;

import pw.mirivia.app.Main;

final class AnimatedSpritesheet1Callback implements w {
    private TextureCache owner;
    private String skinName;

    AnimatedSpritesheet1Callback(final TextureCache owner, final String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }

    @Override
    public final void a(final f httpResponse) {
        try {
            Gdx.a.c("downloadAnimatedSkin", this.skinName + " (" + httpResponse.c().a() + ")");
            // Only 200 counts as success; any other status, including other 2xx codes, drops the
            // download without saving.
            if (httpResponse.c().a() != 200) {
                this.owner.finishAnimatedSkinDownload(this.skinName);
                return;
            }

            // The body is written as-is to the "-spritesheet1.png" file, with no decoding or
            // validation.
            Main.getSettings().getLocalStorage().a("engine/formobile/animated/" + this.skinName + "-spritesheet1.png").a(httpResponse.a());
            this.owner.finishAnimatedSkinDownload(this.skinName);
            Gdx.a.a("SkinService", "animatedSkin " + this.skinName + "-spritesheet1.png downloaded ok");
        } catch (Exception ex) {
            Gdx.a.b("SkinService1", "animatedSkin " + this.skinName + " handleHttpResponse", ex);
            this.owner.finishAnimatedSkinDownload(this.skinName);
        }

    }

    @Override
    public final void a(final Throwable t) {
        this.owner.finishAnimatedSkinDownload(this.skinName);
    }
}

package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.f;
import com.badlogic.gdx.w;

import pw.mirivia.app.Main;

final class AnimatedSpritesheetCallback implements w {
    private TextureCache owner;
    private String skinName;

    AnimatedSpritesheetCallback(final TextureCache owner, final String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }

    @Override
    public final void a(final f httpResponse) {
        try {
            Gdx.a.c("downloadAnimatedSkin", this.skinName + " (" + httpResponse.c().a() + ")");
            if (httpResponse.c().a() != 200) {
                this.owner.finishAnimatedSkinDownload(this.skinName);
                return;
            }

            Main.getSettings().getLocalStorage().a("engine/formobile/animated/" + this.skinName + "-spritesheet.png").a(httpResponse.a());
            this.owner.finishAnimatedSkinDownload(this.skinName);
            Gdx.a.a("SkinService", "animatedSkin " + this.skinName + "-spritesheet.png downloaded ok");
        } catch (Exception ex) {
            Gdx.a.b("SkinService", "animatedSkin " + this.skinName + " handleHttpResponse", ex);
            this.owner.finishAnimatedSkinDownload(this.skinName);
        }

    }

    @Override
    public final void a(final Throwable t) {
        this.owner.finishAnimatedSkinDownload(this.skinName);
    }
}

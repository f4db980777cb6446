/*
 * Shows a skin picture on an icon button, starting from the no-skin placeholder and, once the
 * media store has categories and is loaded, looking the skin up each frame by the lowercased nick
 * of the given record. Each act call resets the region to the placeholder. It then applies the
 * found skin's texture if the record has a skin id. Finally a frame from a cached animated or
 * multiskin animation replaces it, and the shared stateTime advances.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.GameTexture;

public final class AnimatedSkinIcon extends IconButton {

    /**
     * Animation clock, advanced only while a cached animation is found; the animated and multiskin
     * paths share it.
     */
    private transient  float stateTime = 0;
    private Skin2 bonus;

    public AnimatedSkinIcon(float width, float height, Skin2 bonus) {
        super(null);
        this.setSize(width, height);
        this.bonus = bonus;
        setRegion(GameTexture.DONATE_NO_SKIN.getRegion());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!Main.getMediaStore().hasCategories() || !Main.getMediaStore().isLoaded()) {
            return;
        }

        if (bonus == null) {
            return;
        }

        // The region is reset before each lookup, so a skin that stops being found falls back to
        // the placeholder on the next frame.
        setRegion(GameTexture.DONATE_NO_SKIN.getRegion());

        String skinTitle = bonus.getNick().toLowerCase();
        if (skinTitle != null && skinTitle.length() > 0) {
            Skin2 skin = Main.getMediaStore().findSkin(skinTitle);
            if (skin != null) {
                if (bonus.hasSkinId()) {
                    setRegion(skin.getTexture());
                } else {
                    setRegion(GameTexture.DONATE_NO_SKIN.getRegion());
                }

                Animation animation = null;
                if (skin.isAnimatedSkin() && (animation = Main.getCache().getAnimation(skin.getAnimationFileName(),
                        skin.getNick())) != null) {
                    // Frame speed scales the clock: with a frame speed of 5, time advances by
                    // delta / 0.5, so twice as fast as real time.
                    stateTime += delta / (skin.getAnimationFramespeed() * 0.1f);
                    setRegion((TextureRegion) animation.getKeyFrame(stateTime, true));
                }

                animation = null;
                // Runs after the animated check, so a skin that is both animated and multiskin
                // ends the frame showing the multiskin frame, and the clock advances twice.
                if (skin.isMultiskin() && (animation = Main.getCache().getMultiskinAnimation(skin
                        .getMultiskinFileName(), skin.getNick())) != null) {
                    stateTime += delta / 1.0100001f;
                    setRegion((TextureRegion) animation.getKeyFrame(stateTime, true));
                }
            }
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
}

/*
 * Actor that draws a user's avatar from the cache by key, or a fallback icon while none is cached,
 * with the image's right edge at the actor's x.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import pw.mirivia.app.Main;

import static pw.mirivia.resources.GameTexture.DONATE_USER_ICON_FLIPPED;

public final class UserIconActor extends Actor {
    private final String iconKey;
    private final int iconWidth;
    private final int iconHeight;

    public UserIconActor(String iconKey, int width, int height) {
        this.iconKey = iconKey;
        this.iconWidth = width;
        this.iconHeight = height;
        setSize(iconWidth, iconHeight);
        setPosition(0, 0);
    }

    /**
     * act is empty, so actions added to this actor never run.
     */
    @Override
    public final void act(float delta) {
    }

    @Override
    public final void draw(Batch batch, float alpha) {
        TextureRegion region = DONATE_USER_ICON_FLIPPED.getRegion();
        float height = getHeight();
        // The fallback width is 65% of the actor width, floored, so 100 gives 65; the height stays
        // the actor height.
        float width = (float) Math.floor(getWidth() * 0.65);
        TextureRegion iconRegion = Main.getCache().getAvatar(iconKey);
        if (iconRegion != null) {
            region = iconRegion;
            // A cached avatar is drawn at the size given to the constructor, not the actor's
            // current size.
            height = iconHeight;
            width = iconWidth;
        }
        // Resets the batch tint so a colour left by earlier draws does not tint the icon.
        batch.setColor(Color.WHITE);
        batch.draw(region, getX() - width, getY(), width, height);
        super.draw(batch, alpha);
    }
}

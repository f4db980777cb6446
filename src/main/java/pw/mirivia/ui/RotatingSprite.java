/*
 * Group that draws one texture region rotated about its centre and then draws its children. act
 * advances the angle by rotationSpeed degrees per second. The public constructor sets a speed of
 * -250, which in libGDX's counterclockwise convention turns the sprite clockwise. A positive
 * fadeAlpha lowers the drawn alpha and decays in act.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Вращающийся спрайт */
public final class RotatingSprite extends Group {

    private TextureRegion region;
    private boolean visible;
    private boolean highlighted;
    private float offsetX;
    private float offsetY;
    private float rotation;
    private float rotationSpeed;
    /**
     * While positive, it is subtracted from the actor alpha in draw and reduced by 3 per second in
     * act; e.g. 0.9 reaches zero after 0.3 s.
     */
    private float fadeAlpha;
    private Runnable onComplete;
    private boolean flipped;
    private boolean pulsing;

    @SuppressWarnings("unused")
	private static final Color HIGHLIGHT_COLOR = new Color(0xffffff60);

    public RotatingSprite(final TextureRegion region, final byte rotationDirection) {
        this(region);
        this.rotationSpeed = -250;
    }

    /**
     * Size comes from the region; a null region leaves the size at zero and makes draw skip the
     * image.
     */
    private RotatingSprite(final TextureRegion region) {
        super();
        setPosition(0, 0);
        this.offsetX = 0;
        this.offsetY = 0;
        this.rotation = 0;
        this.rotationSpeed = 0;
        if (region != null) {
            setSize(region.getRegionWidth(), region.getRegionHeight());
            this.region = region;
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (fadeAlpha > 0) {
            fadeAlpha -= delta * 3;
        }
        // The angle is never wrapped; e.g. after 2 seconds at -250 it is -500 degrees.
        this.rotation += delta * this.rotationSpeed;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        final boolean wasFlipped = this.flipped;
        if (fadeAlpha > 0) {
            // Alpha is capped by parentAlpha rather than multiplied by it.
            batch.setColor(getColor().r, getColor().g, getColor().b, Math.min(parentAlpha, getColor().a - fadeAlpha));
        } else {
            batch.setColor(getColor().r, getColor().g, getColor().b, Math.min(parentAlpha, getColor().a));
        }
        final Texture texture = region != null ? region.getTexture() : null;
        if (texture != null) {
            final boolean wasVisible = visible;
            final boolean wasHighlighted = highlighted;
            final boolean wasPulsing = pulsing;
            // Origin at half width and height makes the rotation turn about the centre, at scale
            // 1.
            batch.draw(this.region, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1f, 1, this.rotation);
        }
        super.draw(batch, parentAlpha);
    }
}

/*
 * Full-screen overlay that dims or hides what is behind it, takes every click through a
 * ClickBlocker, and can draw one centred message. The public constructors chain to one private
 * constructor: a null text draws no message, and the alpha flag chooses a fully clear color over
 * black. toFront, also called from the constructor, sizes the group to eight viewports around the
 * origin so it keeps covering the view when the camera moves.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;

public final class MessageOverlay extends Group {
    private OrthographicCamera camera;
    private String text;

    public MessageOverlay() {
        this(false);
    }

    public MessageOverlay(final boolean alpha) {
        this(null, alpha);
    }

    public MessageOverlay(final String text) {
        this(text, false);
    }

    private MessageOverlay(final String text, final boolean alpha) {
        this.camera = Main.getWorld().getCamera();
        this.text = text;
        // A clear color leaves the overlay invisible but still blocking clicks; black tints the
        // glow texture dark.
        if (alpha) {
            this.setColor(Color.CLEAR);
        } else {
            this.setColor(Color.BLACK);
        }
        this.addListener(new ClickBlocker(this));
        this.toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Starts four viewports left of and below the origin; with a 1280-wide viewport it spans x
        // from -5120 to 5120.
        this.setPosition(-this.camera.viewportWidth * 4.0f, -this.camera.viewportHeight * 4.0f);
        this.setSize(this.camera.viewportWidth * 8.0f, this.camera.viewportHeight * 8.0f);
        this.setColor(this.getColor());
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // The group's color tints the stretched GLOW region, so a CLEAR overlay draws nothing
        // visible.
        batch.setColor(this.getColor());
        batch.draw(GameTexture.GLOW.getRegion(), this.getX(), this.getY(), this.getWidth(), this.getHeight());
        if (text != null) {
            // A TONE_01 copy drawn 3 right and 3 down, then white text on top, gives the message a
            // drop shadow centred on the camera.
            FontStyle.MENU.drawColored(text, 32.0f, Palette.TONE_01, this.camera.position.x + 3.0f, this.camera.position.y - 3.0f, 1);
            FontStyle.MENU.drawColored(text, 32.0f, Color.WHITE, this.camera.position.x, this.camera.position.y, 1);
        }
    }
}

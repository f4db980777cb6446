/*
 * Full-width, 80-pixel banner centred vertically on the world camera, drawing a black-tinted glow
 * and the message twice: a shadow offset by 3, then white text. Position and size are taken from
 * the camera whenever toFront runs, including in the constructor. Until toFront is called again,
 * the banner stays where it was placed, while the text x follows the camera each frame.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;

/**
 * Всплывающее сообщение поверх поля, по центру камеры. Может скрываться по клику.
 */
public final class ToastMessage extends Actor {

    private OrthographicCamera camera;
    private CharSequence message;
    private Runnable onDismiss;

    /**
     * Lazily fetches the world camera on first use; since the constructor calls toFront,
     * Main.getWorld() must be ready before a toast is created.
     */
    private OrthographicCamera getCamera() {
        if (this.camera == null) {
            this.camera = Main.getWorld().getCamera();
        }
        return camera;
    }
    
    public ToastMessage(CharSequence message, boolean removeByClick) {
        super();
        this.message = message;
        toFront();
        if (removeByClick) {
            addListener(new ToastDismissListener(this));
        }
    }

    @Override
    public final void toFront() {
        Camera camera = getCamera();
        // y is the camera centre minus 40, so the 80-high banner straddles the centre line.
        setPosition(0, camera.position.y - 40);
        setSize(camera.viewportWidth, 80);
        super.toFront();
    }

    /**
     * Empty act, so actions added to this actor never run.
     */
    @Override
    public final void act(float delta) {
    }
    
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(Color.BLACK);
        batch.draw(GameTexture.GLOW.getRegion(), getX(), getY(), getWidth(), getHeight());
        Camera camera = getCamera();
        FontStyle.MENU.drawColored(this.message, 32, Palette.TONE_01, camera.position.x + 3, getY() + getHeight() / 2 - 3, Align.center);
        FontStyle.MENU.drawColored(this.message, 32, Color.WHITE, camera.position.x, getY() + getHeight() / 2, Align.center);
    }

    @Override
    public boolean remove() {
        if (onDismiss != null) {
            
        }
        return super.remove();
    }
    
    public final void setMessage(CharSequence message) {
        this.message = message;
    }
}

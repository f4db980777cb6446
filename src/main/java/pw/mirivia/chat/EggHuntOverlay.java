/*
 * Holds a 256 by 256 overlay button and, on each draw, draws a line from the player's blob, or the
 * square camera's center, to an anchor. In compact layout, and only when no popup is open, it also
 * draws a quarter-size copy of the overlay image under the pointer. reset takes the anchor from
 * the overlay's target position and clears the grid values. The group is visible from
 * construction.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.cell.Blob;
import pw.mirivia.cell.Config;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;

public final class EggHuntOverlay extends Group {
    private IconButton overlay;

    private OrthographicCamera camera;

    private com.badlogic.gdx.math.Vector2 anchor;

    private int gridX;
    private int gridY;

    /**
     * Fetches the world camera once and reuses it for placement and drawing.
     */
    private OrthographicCamera getCamera() {
        if(camera == null) {
            camera = Main.getWorld().getCamera();
        }
        return camera;
    }

    public EggHuntOverlay() {
        anchor = new Vector2();
        overlay = new IconButton(GameTexture.EGGHUNT_OVERLAY.getRegion());
        overlay.setSize(256, 256);

        addActor(overlay);

        setVisible(true);
        toFront();
    }

    @Override
    public void toFront() {
        OrthographicCamera cam = getCamera();
        overlay.setPosition(cam.viewportWidth / 2, 10, Align.bottom);
        super.toBack();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Vector2 pos;
        float radius = 0;
        float sizeMetric = 0f;
        Blob player = Config.getListener();
        if(player != null) {
            pos = player.getPosition();
            radius = player.getRadius();
            // radius squared over 100 exceeds 400 only when radius is above 200; radius 250 gives
            // 625 and a green line.
            sizeMetric = radius * radius / 100f;
        } else {
            pos = new Vector2(Main.getWorld().getSquareCamera().position.x, Main.getWorld().getSquareCamera().position.y);
        }
        ShapeRenderer sizeMetricsRenderer = Main.getWorld().getShapeRenderer();
        // SpriteBatch.end throws if the batch is not drawing, so draw relies on being called
        // inside an open batch.
        batch.end();
        if(!sizeMetricsRenderer.isDrawing()) {
            sizeMetricsRenderer.begin(ShapeType.Line);
        } else if(sizeMetricsRenderer.getCurrentType() != ShapeType.Line) {
            sizeMetricsRenderer.end();
            sizeMetricsRenderer.begin(ShapeType.Line);
        }
        sizeMetricsRenderer.setColor(Color.RED);
        if(sizeMetric > 400f) {
            sizeMetricsRenderer.setColor(Color.GREEN);
        }
        // Same geometry as the coordinate tooltip: the line runs from radius+10 beyond pos to the
        // anchor.
        Vector2 dir = pos.cpy().sub(anchor).nor().scl(-1);
        Vector2 from = pos.cpy().add(dir.cpy().scl(radius + 10));
        float l = (pos.cpy().dst(anchor));
        Vector2 to = pos.cpy().add(dir.cpy().scl(l));
        sizeMetricsRenderer.line(from, to);
        sizeMetricsRenderer.end();
        batch.begin();
        batch.setColor(Color.WHITE);

        final float x = Main.getOverlay().getTargetPosition().x;
        // The pointer position becomes a screen fraction, is truncated to whole percents and is
        // mapped to the viewport: pointer x 540 on a 1080-wide screen gives 50, which is 640 in a
        // 1280-wide viewport.
        final float xUnit = (float) Gdx.input.getX() / Gdx.graphics.getWidth();
        final float yUnit = (float) Gdx.input.getY() / Gdx.graphics.getHeight();
        int transferXPercents = (int) (xUnit * 100);
        int transferYPercents = (int) (yUnit * 100);
        OrthographicCamera camera = getCamera();
        final float w = camera.viewportWidth;
        final float h = camera.viewportHeight;
        float overlayCenterX = w * transferXPercents / 100;
        float overlayCenterY = h * transferYPercents / 100;
        if(Main.getSettings().isCompactLayout()) {
            if(!Main.getGame().popupOpen) {
                // Input y counts from the top, so it is flipped against viewport height; the 64 by
                // 64 image is centered on x by subtracting width/8 and lowered by 38.
                batch.draw(GameTexture.EGGHUNT_OVERLAY.getRegion(),
                        overlayCenterX - overlay.getWidth() / 8,
                        camera.viewportHeight - overlayCenterY - 38,
                        overlay.getWidth() / 4, overlay.getHeight() / 4);
            }
        }
    }

    public void reset() {
        if(Main.getScreens().getWorldRenderer() != null) {
            anchor = Main.getOverlay().getTargetPosition();
        }
        gridX = 0;
        gridY = 0;
    }
}

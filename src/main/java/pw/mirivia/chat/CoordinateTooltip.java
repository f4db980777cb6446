/*
 * Shows a banner with grid coordinates and, on each draw, a line from the player's blob toward a
 * marked world point. setCoordinates stores the grid values and converts them to the world-space
 * anchor. draw ends the sprite batch, draws the line with the world's shape renderer, then reopens
 * the batch for the banner, icon and labels. It hides the group once the view center comes near
 * the anchor. The group starts hidden, and pressing its button hides it again through
 * HideRunnable.
 */
package pw.mirivia.chat;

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
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;

public final class CoordinateTooltip extends Group {
    private IconButton popupButton;

    private OrthographicCamera camera;

    /**
     * World-space target of the line; it stays at the origin until setCoordinates runs while a
     * world renderer exists.
     */
    private Vector2 anchor;

    private int gridX;
    private int gridY;

    public CoordinateTooltip() {
        popupButton = new IconButton(GameTexture.DONATE_MENU_ITEM.getRegion());
        popupButton.setSize(250, 30);

        popupButton.setPressAction(new HideRunnable(this));

        anchor = new Vector2();

        addActor(popupButton);

        setVisible(false);
        // Runs the override below, which places the button; that override ends with
        // super.toBack(), so the group sits behind its siblings.
        toFront();
    }

    @Override
    public void toFront() {
        if(camera == null) {
            camera = Main.getWorld().getCamera();
        }
        OrthographicCamera cam = camera;
        if(Main.getSettings().isCompactLayout()) {
            popupButton.setPosition(cam.viewportWidth / 2, 10, Align.bottom);
        } else {
            popupButton.setPosition(cam.viewportWidth / 2, 70, Align.bottom);
        }
        super.toBack();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Vector2 pos;
        float radius = 0;
        // Without a player blob the line starts from the square camera's center with radius 0, so
        // it begins 10 units from that point.
        Blob player = Config.getListener();
        if(player != null) {
            pos = player.getPosition();
            radius = player.getRadius();
        } else {
            pos = new Vector2(Main.getWorld().getSquareCamera().position.x, Main.getWorld().getSquareCamera().position.y);
        }
        ShapeRenderer sizeMetricsRenderer = Main.getWorld().getShapeRenderer();
        // The batch is ended before the shape renderer draws, because both cannot draw at once;
        // batch.begin() below reopens it for the text.
        if(batch.isDrawing()) {
            batch.end();
        }
        if(!sizeMetricsRenderer.isDrawing()) {
            sizeMetricsRenderer.begin(ShapeType.Line);
        } else if(sizeMetricsRenderer.getCurrentType() != ShapeType.Line) {
            sizeMetricsRenderer.end();
            sizeMetricsRenderer.begin(ShapeType.Line);
        }
        sizeMetricsRenderer.setColor(Color.RED);
        if(Main.getSettings().isCoordinateGridColorEnabled()) {
            sizeMetricsRenderer.setColor(Main.getSettings().getCoordinateGridColor());
        }
        // dir is the unit vector from pos toward anchor: with pos (0,0) and anchor (100,0), pos
        // minus anchor is (-100,0), normalised (-1,0), negated (1,0). The line starts radius+10
        // out from pos and ends at pos+dir*distance, which is the anchor. If pos equals the
        // anchor, nor leaves the zero vector, so both ends are pos.
        Vector2 dir = pos.cpy().sub(anchor).nor().scl(-1);
        Vector2 from = pos.cpy().add(dir.cpy().scl(radius + 10));
        float l = (pos.cpy().dst(anchor));
        Vector2 to = pos.cpy().add(dir.cpy().scl(l));
        sizeMetricsRenderer.line(from, to);
        sizeMetricsRenderer.end();
        batch.begin();
        batch.setColor(Color.WHITE);
        batch.draw(GameTexture.CHAT.getRegion(), popupButton.getX(), popupButton.getY(), popupButton.getWidth(),
                popupButton.getHeight());
        batch.draw(GameTexture.DELETE.getRegion(), popupButton.getX(Align.right) - 20, popupButton.getY() + 5,
                15, 15);
        FontStyle.GAME.drawColored("x: " + gridX, 24, Color.DARK_GRAY,
                popupButton.getX() + popupButton.getWidth() / 4 + 5, popupButton.getY(Align.center), Align.center);
        FontStyle.GAME.drawColored("y: " + gridY, 24, Color.DARK_GRAY,
                popupButton.getX(Align.right) - popupButton.getWidth() / 4 - 18, popupButton.getY(Align.center),
                Align.center);

        // Hide once the view comes close to the marked point
        if(Config.getCenterSum().dst2(anchor) < 100000) {
            setVisible(false);
        }
    }

    public void setCoordinates(int x, int y) {
        WorldRenderer field = Main.getScreens().getWorldRenderer();
        if(field != null) {
            // Flip y against the field bounds to get the world position
            anchor.set(x, field.getBounds().getHeight() + field.getBounds().getY() - y);
        }

        gridX = x;
        gridY = y;
    }
}

package pw.mirivia.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * One pointer's cursor. setPosition stores the screen point as given; update turns it into world
 * coordinates of the owner's camera, which may have moved since the press.
 */
final class Cursor {
    private final InputHandler2 owner;
    private final Vector2 screen = new Vector2();
    private final Vector2 position = new Vector2();
    private CursorState state = CursorState.RELEASED;

    Cursor(final InputHandler2 owner) {
        this.owner = owner;
    }

    final void setPosition(final float x, final float y) {
        screen.set(x, y);
        position.set(x, y);
    }

    final Vector2 getPosition() {
        return position;
    }

    final void setState(final CursorState state) {
        this.state = state;
    }

    final void update() {
        if (state == CursorState.PRESSED) {
            final Vector3 world = owner.camera.unproject(new Vector3(screen.x, screen.y, 0f));
            position.set(world.x, world.y);
        }
    }
}

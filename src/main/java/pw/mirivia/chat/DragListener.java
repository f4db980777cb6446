/*
 * Moves the owner's joystick toward a drag that strays from its center, by a fifth of the offset
 * per drag event, unless the fixed joystick setting is on.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;

final class DragListener extends ClickListener {
    private GameHud owner;

    DragListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (Main.getSettings().isFixedJoystick()) return;
        super.touchDragged(event, x, y, pointer);

        float xOffset = x - owner.joystick.getWidth() / 2;
        float yOffset = y - owner.joystick.getHeight() / 2;

        // The squared offset is compared with half-width times half-height; for a 200 by 200
        // joystick, a touch 150 units from center moves it 30.
        if (xOffset * xOffset
                + yOffset * yOffset > owner.joystick.getWidth() / 2 * (owner.joystick.getHeight() / 2)) {
            owner.joystick.setX(owner.joystick.getX() + xOffset / 5);
            owner.joystick.setY(owner.joystick.getY() + yOffset / 5);
        }
    }
}

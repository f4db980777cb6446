/*
 * Sends touch-down and touch-up on its actor to GameHud's split press and release handlers;
 * touchDown skips ClickListener's own tracking and returns the handler's result, which decides
 * whether scene2d delivers touchUp.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class EighthTouchHandler extends ClickListener {
    private GameHud owner;

    EighthTouchHandler(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x,
                             float y, int pointer, int button) {
        return GameHud.onSplitPressed(owner);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameHud.onSplitReleased(owner);
    }
}

/*
 * Routes touches on its actor to GameHud's back press and release handlers, returning the press
 * handler's result as touchDown's answer to scene2d.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FourthTouchHandler extends ClickListener {
    private GameHud owner;

    FourthTouchHandler(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x,
                             float y, int pointer, int button) {
        return GameHud.onBackPressed(owner);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameHud.onBackReleased(owner);
    }
}

package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.b.h;

/**
 * Forwards touch down and up to the owner's first button; the owner's return value decides whether
 * later events for this touch arrive.
 */
final class FirstTouchHandler extends h {
    private GameHud owner;

    FirstTouchHandler(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x,
                             float y, int pointer, int button) {
        return owner.firstButtonPressed();
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.firstButtonReleased();
    }
}

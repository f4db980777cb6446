/*
 * Forwards touch-down to GameHud.onSpeedPressed and touch-up to GameHud.onSpeedReleased for the
 * owner HUD. touchDown returns onSpeedPressed's result, which decides whether scene2d sends this
 * pointer's touch-up here.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FirstButtonListener extends ClickListener {

    private GameHud owner;

    FirstButtonListener(GameHud owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent event, final float x,
        final float y, final int pointer, final int button) {
        return GameHud.onSpeedPressed(owner);
    }

    @Override
    public final void touchUp(final InputEvent event, final float x,
        final float y, final int pointer, final int button) {
        GameHud.onSpeedReleased(owner);
    }
}

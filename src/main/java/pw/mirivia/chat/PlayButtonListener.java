/*
 * On release, calls the game's showLongAlt with the HUD's massLimit, timerC and timerD values.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class PlayButtonListener extends ClickListener {
    private GameHud screen;

    PlayButtonListener(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming every touchDown makes scene2d deliver touchUp, which then fires wherever the
        // pointer is released.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Main.getGame().showLongAlt(this.screen.massLimit, this.screen.timerC, this.screen.timerD);
    }

    /**
     * The empty enter and exit replace ClickListener's hover tracking.
     */
    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }
}

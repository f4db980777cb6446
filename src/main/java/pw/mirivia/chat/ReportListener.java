/*
 * On release, opens the game's showLongAlt view with the owner's massLimit, timerC and timerD, but
 * only while the profile is logged in. touchDown always returns true, which is what makes scene2d
 * deliver the release here. enter and exit are overridden empty, so ClickListener's hover tracking
 * is never updated for this actor.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;

final class ReportListener extends ClickListener {

    private GameHud owner;

    ReportListener(GameHud owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y,
        final int pointer, final int button) {
        return true;
    }

    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer,
        final int button) {
        if (Main.getProfile().isLoggedIn()) {
            Main.getGame().showLongAlt(this.owner.massLimit, this.owner.timerC, this.owner.timerD);
        }
    }

    @Override
    public final void enter(final InputEvent event, final float x, final float y, final int pointer,
        final Actor fromActor) {
    }

    @Override
    public final void exit(final InputEvent event, final float x, final float y, final int pointer,
        final Actor toActor) {
    }
}

/*
 * Locks the owner HUD's challengeStar while the pointer is over the listened actor and unlocks it
 * on exit. The super calls run first so ClickListener keeps its own hover state current.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HoverListener extends ClickListener {

    private GameHud owner;

    HoverListener(GameHud owner) {
        super();
        
        this.owner = owner;
    }

    @Override
    public final void enter(final InputEvent event, final float x,
        final float y, final int pointer, final Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);
        this.owner.challengeStar.setLocked(true);
    }

    @Override
    public final void exit(final InputEvent event, final float x,
        final float y, final int pointer, final Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        this.owner.challengeStar.setLocked(false);
    }
}

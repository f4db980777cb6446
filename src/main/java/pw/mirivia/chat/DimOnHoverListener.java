/*
 * Hover feedback for the HUD's coordinates button: its alpha rises to 0.8 while the pointer is
 * over it and drops back to 0.6 on exit.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DimOnHoverListener extends ClickListener {
    private GameHud screen;

    DimOnHoverListener(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // The base call keeps ClickListener's own hover state in step before the tint changes.
        super.enter(event, x, y, pointer, fromActor);
        this.screen.coordsButton.setColor(1.0f, 1.0f, 1.0f, 0.8f);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        this.screen.coordsButton.setColor(1.0f, 1.0f, 1.0f, 0.6f);
    }
}

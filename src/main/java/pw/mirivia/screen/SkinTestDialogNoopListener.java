/*
 * Listener the dialog attaches to its footer image; clicked has an empty body, so clicks there
 * have no effect.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SkinTestDialogNoopListener extends ClickListener {

    private SkinTestDialog window;

    SkinTestDialogNoopListener(SkinTestDialog chooseWindow) {
        this.window = chooseWindow;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

    }

}

/*
 * Listener the dialog attaches to its title bar; the empty clicked body gives clicks there no
 * action.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SkinTestTitleNoopListener extends ClickListener {

    private SkinTestDialog window;

    SkinTestTitleNoopListener(SkinTestDialog window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

    }

}

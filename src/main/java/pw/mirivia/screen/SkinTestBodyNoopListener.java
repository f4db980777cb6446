/*
 * Listener the dialog attaches to its body panel; clicked has an empty body, so clicks there do
 * nothing.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SkinTestBodyNoopListener extends ClickListener {

    private SkinTestDialog window;

    SkinTestBodyNoopListener(SkinTestDialog window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

    }

}

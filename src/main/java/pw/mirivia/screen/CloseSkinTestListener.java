/*
 * Closes the skin test dialog in three steps: the trimmed name is stored against skinId in
 * settings, the game view is reset, and the dialog is detached.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;

final class CloseSkinTestListener extends ClickListener {

    private SkinTestDialog window;

    CloseSkinTestListener(SkinTestDialog window) {
        this.window = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Main.getSettings().setSettingsPair(window.skinId, window.nameField.getText().trim());
        Main.getScreens().resetGameAndClear();
        window.remove();

    }

}

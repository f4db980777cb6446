/*
 * Click listener for the title panel: any click hides the info panel through the game object, the
 * same action the glow and frame listeners take.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class ResumeOnTitleListener extends ClickListener {
    private ResultPopup popup;

    ResumeOnTitleListener(ResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Main.getGame().hideInfoPanel();
    }
}

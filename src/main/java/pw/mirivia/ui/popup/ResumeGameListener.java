package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Click handler for the glow. It closes the result popup and never uses the stored popup.
 */
final class ResumeGameListener extends ClickListener {
    private ResultPopup popup;

    ResumeGameListener(ResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Main.getGame().hideInfoPanel();
    }
}

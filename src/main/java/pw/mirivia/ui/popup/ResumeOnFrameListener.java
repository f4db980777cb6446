package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Click handler for the frame. It closes the result popup, as the other resume listeners do.
 */
final class ResumeOnFrameListener extends ClickListener {
    private ResultPopup popup;

    ResumeOnFrameListener(ResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Main.getGame().hideInfoPanel();
    }
}

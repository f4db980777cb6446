package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Opens the version dialog when the version label is clicked
 *
 */
final class ReturnHomeListener extends ClickListener {

    private GameLobbyPanel screen;

    /**
     * Listener constructor that takes a reference to the parent panel
     * @param panel game lobby panel
     */
    ReturnHomeListener(final GameLobbyPanel panel) {
        super();
        screen = panel;
    }

    /**
     * Shows the version dialog
     * @param event event
     * @param x x coordinate
     * @param y y coordinate
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // The click position and event are ignored; any click on the attached actor opens the
        // version dialog.
        Main.getGame().buildVersionDialog();
    }
}

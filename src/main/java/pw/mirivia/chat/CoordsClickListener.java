/*
 * Handles clicks on a coordinate chat line. A right click opens the player menu at the click
 * position within the chat list. A left click opens the HUD popup at the stored coordinates,
 * unless it lands beyond 300 pixels from the left or the chat-drawn flag is set.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.ui.actions.popup.PlayerMenu;

final class CoordsClickListener extends ClickListener {
    private ChatMessage message;
    private ChatWidget chatList;
    private int coordX;
    private int coordY;

    CoordsClickListener(ChatMessage message, ChatWidget chatList, int coordX, int coordY) {
        super();

        this.message = message;
        this.chatList = chatList;
        this.coordX = coordX;
        this.coordY = coordY;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == Buttons.RIGHT) {
            Main.getGame().showPlayerMenu(new PlayerMenu(message.chatList.getX() + x, message.chatList.getY() + y, message));

            event.stop();
            return true;
        }

        // Returning false here leaves the event unhandled, so clicks beyond the left 300 pixels or
        // while chatDrawn is set reach other listeners.
        if (x > 300.0f) {
            return false;
        }

        if (message.chatList.chatDrawn) {
            return false;
        }

        GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.showPopupAt(coordX, coordY);
        }

        event.stop();
        return true;
    }
}

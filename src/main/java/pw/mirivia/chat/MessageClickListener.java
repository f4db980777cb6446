/*
 * Handles clicks on an ordinary chat line. A right click opens the player menu. A left click
 * within the first 200 pixels reveals a hidden rude message, or otherwise opens a private message
 * to the sender by spectator id and resolved name.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.ui.actions.popup.PlayerMenu;

final class MessageClickListener extends ClickListener {
    private ChatMessage message;
    private ChatWidget chatList;

    MessageClickListener(ChatMessage message, ChatWidget chatList) {
        super();
        this.message = message;
        this.chatList = chatList;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == Buttons.RIGHT) {
            Main.getGame().showPlayerMenu(new PlayerMenu(message.chatList.getX() + x, message.chatList.getY() + y, message));

            event.stop();
            return true;
        }

        if (x > 200.0f) {
            return false;
        }

        if (message.chatList.chatDrawn) {
            return false;
        }

        // The first left click on a hidden message only reveals it; resize() makes the next draw
        // re-measure the longer text, and a second click opens the private message.
        if (Main.getSettings().isHideRudeMessages() && message.isRudeMessage() && !message.rudeRevealed) {
            message.rudeRevealed = true;

            event.stop();

            message.resize();
            return true;
        }

        Main.getOverlay().openPrivateMessage(message.getSpectatorId(), message.getName());
        event.stop();
        return true;
    }
}

package pw.mirivia.input;

import com.badlogic.gdx.Input;

import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.Strings;

/**
 * Receives the text of the platform chat dialog and sends it like the chat box's Enter key does.
 */
final class ChatTextListener implements Input.TextInputListener {
    private final InputHandler2 owner;

    ChatTextListener(final InputHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public final void input(final String text) {
        String message = text.trim();
        final int maxLength = 184 - Strings.CHAT_END.getText().length();
        if (message.length() > maxLength) {
            message = message.substring(0, maxLength);
        }
        if (message.length() == 0) {
            return;
        }
        message += Strings.CHAT_END.getText();
        if (owner.getWhisperTarget() != null) {
            PacketHandler.sendChat("!pm " + owner.getWhisperId() + " " + message);
        } else {
            PacketHandler.sendChat(message);
        }
    }

    @Override
    public final void canceled() {
    }
}

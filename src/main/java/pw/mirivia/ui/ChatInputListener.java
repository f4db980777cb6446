/*
 * Edits the chat panel's message as keys are typed and sends it on Enter. Backspace removes one
 * character, or the last word while Control is held. Other characters are appended only if they
 * are letters, digits, spaces or one of the listed punctuation and symbol types, and only while
 * there is room under the length cap. Enter sends the text plus the end suffix to the lobby
 * connection, clears it and closes the panel.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ChatInputListener extends InputListener {
    private ChatPanel panel;
    ChatInputListener(ChatPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final boolean keyTyped(InputEvent event, char character) {
        
        if (character == '\b') {
            
            // Backspace key
            if (this.panel.messageBuilder.length() > 0) {
                if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT)) {
                    // Remove last word
                    int lastSpaceIndex = this.panel.messageBuilder.lastIndexOf(" ");
                    
                    // Bypass spaces
                    while (lastSpaceIndex > 0 && this.panel.messageBuilder.charAt(lastSpaceIndex - 1) == ' ') {
                        lastSpaceIndex--;
                    }
                    
                    // Example: "hi  there" has its last space at 3, and the loop steps back to 2
                    // past the double space, so setLength(2) leaves "hi". With no space the index
                    // is -1 and the whole message goes.
                    if (lastSpaceIndex >= 0) {
                        this.panel.messageBuilder.setLength(lastSpaceIndex);
                    } else {
                        this.panel.messageBuilder.setLength(0);
                    }
                } else {
                    // The length check above keeps this from going below zero on an empty message.
                    this.panel.messageBuilder.setLength(this.panel.messageBuilder.length() - 1);
                }
            }
            
        } else {
            int charType = Character.getType(character);
            
            // Check for valid character
            if (Character.isLetterOrDigit(character) || Character.isSpaceChar(character)
                    || charType == Character.OTHER_PUNCTUATION
                    || charType == Character.END_PUNCTUATION
                    || charType == Character.INITIAL_QUOTE_PUNCTUATION
                    || charType == Character.DASH_PUNCTUATION
                    || charType == Character.CURRENCY_SYMBOL
                    || charType == Character.MATH_SYMBOL
                    || charType == Character.START_PUNCTUATION
                    || charType == Character.FINAL_QUOTE_PUNCTUATION
                    || charType == Character.MODIFIER_SYMBOL
                    || charType == Character.CONNECTOR_PUNCTUATION
                    || charType == Character.OTHER_SYMBOL) {
                
                // The cap leaves room for the suffix added on send, so body plus suffix stays
                // within 60 characters.
                if (this.panel.messageBuilder.length() < 60 - Strings.CHAT_END.get().length()) {
                    this.panel.messageBuilder.append(character);
                }
            }
        }
        
        // Always update cursor position
        this.panel.updateCursor();
        
        // The event is not marked as handled
        return false;
    }
    
    @Override
    public final boolean keyDown(InputEvent event, int keycode) {
        switch (keycode) {
            case Keys.ENTER:
                // An empty message sends nothing and leaves the panel open.
                if (this.panel.messageBuilder.length() > 0) {
                    
                    org.java_websocket.client.WebSocketClient connection = Main.getServiceHub().getLobby();
                    String message = this.panel.messageBuilder.toString() + Strings.CHAT_END.get();
                    
                    // Send text to server
                    connection.send("41\"" + message + "\"");
                    
                    // Cleared before closing so the next opening starts with an empty message.
                    this.panel.messageBuilder.setLength(0);
                    this.panel.close();
                }
                break;
        }
        return false;
    }
}

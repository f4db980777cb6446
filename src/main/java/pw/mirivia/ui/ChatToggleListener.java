/*
 * Flips the chat panel between its open and closed positions on each desktop click, using the open
 * flag it shares with the panel.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class ChatToggleListener extends ClickListener {
    private ChatPanel panel;
    ChatToggleListener(ChatPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (Main.getSettings().isMobile()) {
            // Clicks don't toggle the panel on mobile
            return;
        }
        
        if (!this.panel.open) {
            this.panel.open();
        } else {
            this.panel.close();
        }
    }
}

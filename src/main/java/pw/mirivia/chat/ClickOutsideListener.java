/*
 * Routes presses on the HUD's chat area to GameHud, unless chat is disabled in settings.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class ClickOutsideListener extends ClickListener {
    private GameHud screen;

    ClickOutsideListener(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!Main.getSettings().isDisableChat()) {
            return GameHud.onChatPressed(this.screen);
        }
        return false;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!Main.getSettings().isDisableChat()) {
            // A release strictly inside the chat actor's width and height counts as a tap; a
            // release anywhere else only resets the chat tint to white.
            if (x > 0.0f && y > 0.0f && x < this.screen.chat.getWidth() && y < this.screen.chat.getHeight()) {
                GameHud.onChatReleased(this.screen);
            } else {
                this.screen.chat.setColor(Color.WHITE);
            }
        }
    }
}

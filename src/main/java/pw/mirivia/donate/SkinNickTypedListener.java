/*
 * After each key, stores the trimmed nick on the screen, or null when the text is empty, then
 * reprices. The nick is only stored while the field is enabled.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class SkinNickTypedListener implements TextField.TextFieldListener {
    private SkinEditScreen screen;

    SkinNickTypedListener(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void keyTyped(TextField field, char c) {
        if (!screen.nickField.isDisabled()) {
            String newNick = screen.trimName(screen.nickField.getText());
            screen.nick = newNick.length() > 0 ? newNick : null;
        }
        screen.refreshPrice();
    }
}

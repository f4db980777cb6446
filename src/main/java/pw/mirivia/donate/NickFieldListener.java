/*
 * After each keystroke, stores the trimmed prefix as the screen's nick, or null if it is empty,
 * then recomputes the price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

final class NickFieldListener implements TextFieldListener {

    private ClanPurchasingScreen screen;

    NickFieldListener(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void keyTyped(TextField textField, char c) {
        // A disabled field, as for an existing clan, leaves nick untouched so the clan's own
        // prefix stays authoritative.
        if (screen.nickField.isDisabled() == false) {
            String normalizedName = ClanPurchasingScreen.trimName(screen.nickField.getText());
            screen.nick = normalizedName.length() > 0 ? normalizedName : null;
        }
        screen.updatePrice();
    }

}

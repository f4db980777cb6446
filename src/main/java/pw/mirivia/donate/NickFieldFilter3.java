/*
 * Input filter for the upgrade screen's nick field. It limits length, rejects newlines, and keeps
 * the screen's stored nick in step with what the user types.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.app.ThreadUtil;

final class NickFieldFilter3 implements TextField.TextFieldFilter {

    final SkinUpgradeScreen screen;

    NickFieldFilter3(SkinUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean acceptChar(TextField textField, char c) {
        // Accepts a character only while the text is shorter than 15, so the field holds at most
        // 15 characters.
        if (textField.getText().length() >= 15)
            return false;
        if (c == '\n')
            return false;
        // update data with delay
        ThreadUtil.runOnMainThread(new NickUpdateTask(this, textField));
        // The price shown comes from the catalog's upgrade price and does not take the nick into
        // account.
        screen.refreshPrice();
        return true;
    }
}

/*
 * After each key typed in the nick field, this reads the nick into the page through the static
 * updateNick, then recomputes the shown price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class BaseNickTypedListener implements TextField.TextFieldListener {
    private SkinEditPage screen;

    BaseNickTypedListener(SkinEditPage screen) {
        this.screen = screen;
    }

    @Override
    public final void keyTyped(TextField field, char c) {
        SkinEditPage.updateNick(screen);
        screen.refreshPrice();
    }
}

/*
 * Click listener on the skin edit screen that moves keyboard focus to its password field.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PurchaseClickListener extends ClickListener {

    private SkinEditScreen purchasingScreen;

    PurchaseClickListener(SkinEditScreen purchasingScreen) {
        this.purchasingScreen = purchasingScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        // Without this, clicking the surrounding control would leave focus where it was and typing
        // would not reach the field.
        purchasingScreen.stage.setKeyboardFocus(purchasingScreen.passwordField);
    }
}

/*
 * ClickListener that JailDialog attaches to its panel; clicked has an empty body, so a panel click
 * triggers no action here.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class JailPanelClickListener extends ClickListener {
    private JailDialog dialog;

    JailPanelClickListener(JailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

/*
 * ClickListener that PvpStakeDialog attaches to its panel; clicked has an empty body, so a panel
 * click triggers no action here.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickListener extends ClickListener {
    private PvpStakeDialog dialog;

    PanelClickListener(PvpStakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

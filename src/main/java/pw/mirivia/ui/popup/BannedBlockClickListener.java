/*
 * Registered on AccountBannedDialog's panel by toFront; its clicked override takes no action, and
 * the panel sits above the glow backdrop.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BannedBlockClickListener extends ClickListener {
    private AccountBannedDialog dialog;

    BannedBlockClickListener(AccountBannedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

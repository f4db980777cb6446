/*
 * Click listener that removes its toast from the stage on any click, through the toast's remove
 * override.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Обработчик клика, убирающий тост */
final class ToastDismissListener extends ClickListener {

    private ToastMessage owner;

    ToastDismissListener(final ToastMessage owner) {
        this.owner = owner;
    }
    
    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.remove();
    }

}

/*
 * Click listener holding a ColorPickerDialog. Its clicked handler is empty, so a click here runs
 * no picker action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PickerPanelListener extends ClickListener {

    private ColorPickerDialog owner;

    PickerPanelListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}

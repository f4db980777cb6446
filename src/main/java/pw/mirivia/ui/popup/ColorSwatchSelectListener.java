/*
 * Handles a click on a swatch in the colour picker. It hands the swatch's index and Color to the
 * picker's palette callback, then calls remove() on the picker. Because of this order, the choice
 * is reported before the picker is removed.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ColorSwatchSelectListener extends ClickListener {

    private ColorPickerDialog picker;
    private int colorIndex;
    private Color color;

    ColorSwatchSelectListener(ColorPickerDialog picker, int colorIndex, Color color) {
        this.picker = picker;
        this.colorIndex = colorIndex;
        this.color = color;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        picker.palette.onColorSelected(colorIndex, color);
        picker.remove();
    }
}

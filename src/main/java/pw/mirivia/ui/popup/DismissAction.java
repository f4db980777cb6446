/*
 * Click listener for the color picker's backdrop; a click removes the whole ColorPickerDialog from
 * its parent, which closes the picker.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissAction extends ClickListener {

	private ColorPickerDialog dialog;

	DismissAction(ColorPickerDialog dialog) {
		super();

		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.remove();
	}

}

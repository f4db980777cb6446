/*
 * Caps the search field at 15 characters: a typed character is refused once the text already has
 * 15, so at 14 it is accepted and the next is refused.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class LengthLimitFilter implements TextField.TextFieldFilter {
	private BaseWindow menu;
	
	LengthLimitFilter(BaseWindow menu) {
		this.menu = menu;
	}
	
	@Override
	public final boolean acceptChar(TextField field, char c) {
		if (field.getText().length() >= 15) {
			return false;
		}
		return true;
	}
}

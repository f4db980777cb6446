/*
 * On every typed key, saves the field's text as the search setting, then empties the window's
 * content table and refills it through populateContent.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import pw.mirivia.app.Main;

final class SearchTextListener implements TextField.TextFieldListener {
	private BaseWindow menu;
	
	SearchTextListener(BaseWindow menu) {
		this.menu = menu;
	}
	
	@Override
	public final void keyTyped(TextField textField, char key) {
		Main.getSettings().setSearchText(textField.getText());
        menu.contentTable.clear();
        menu.populateContent();
	}
}

/*
 * On every keystroke, saves the field text as the search text in settings, then clears the
 * collection screen's content table and rebuilds the results, so they follow the text as it is
 * typed.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import pw.mirivia.app.Main;

final class ClanSearchListener implements TextFieldListener {

    private CollectionScreen screen;

    ClanSearchListener(final CollectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void keyTyped(TextField textField, char c) {
        Main.getSettings().setSearchText(textField.getText());
        screen.contentTable.clear();
        screen.rebuildSearchResults();
    }

}

/*
 * Main-thread task that copies the nick field's current text, trimmed by the screen's name rule,
 * into the upgrade screen's nick.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickUpdateTask implements Runnable {

    private TextField nickField;
    private NickFieldFilter3 filter;

    NickUpdateTask(NickFieldFilter3 filter, TextField nickField) {
        this.filter = filter;
        this.nickField = nickField;
    }

    @Override
    public final void run() {
        // This runs after the filter has accepted the character, so the text read here already
        // includes the newly typed one.
        filter.screen.nick = SkinUpgradeScreen.trimName(nickField.getText());
    }
}

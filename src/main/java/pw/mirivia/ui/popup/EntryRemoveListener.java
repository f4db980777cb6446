/*
 * Click handler for a LibraryPanel row: it makes the entry's key the account name in the settings,
 * removes the row's label and brings the panel to the front.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.ui.TextLabel;

final class EntryRemoveListener extends ClickListener {
    private Map.Entry entry;
    private TextLabel actor;
    private LibraryPanel owner;

    EntryRemoveListener(final LibraryPanel owner, final Map.Entry entry, final TextLabel actor) {
        this.owner = owner;
        this.entry = entry;
        this.actor = actor;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // The raw Map.Entry key is cast to String, so an entry with a non-String key throws
        // ClassCastException here, before the label is removed.
        Main.getSettings().setAccountName((String) this.entry.getKey());
        this.actor.remove();
        this.owner.toFront();
    }
}

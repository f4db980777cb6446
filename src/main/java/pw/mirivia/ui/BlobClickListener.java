/*
 * Opens the colour picker when the blob is clicked, handing it a fresh ColorSelectListener that
 * stores the picked colour group.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class BlobClickListener extends ClickListener {
    private BlobActor owner;
    
    BlobClickListener(BlobActor owner) {
        this.owner = owner;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Display team menu
        ColorSelectListener selectListener = new ColorSelectListener(this);
        Main.getGame().showColorPicker(selectListener, false);
    }
    
}

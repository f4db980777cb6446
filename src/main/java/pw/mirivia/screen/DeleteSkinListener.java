/*
 * Handles clicks and hover on the skin test dialog's delete button. A click opens a confirmation
 * dialog with title, message, confirm and cancel labels plus three runnables for confirm, cancel
 * and dismiss, each given this listener. Hover tints the delete button and exit resets it to
 * white.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;

final class DeleteSkinListener extends ClickListener {

    /**
     * Package-visible so ConfirmDeleteRunnable can read skinId and remove the dialog.
     */
    final SkinTestDialog dialog;

    DeleteSkinListener(SkinTestDialog window) {
        this.dialog = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Nothing is changed at this point; the settings change and removal happen only if the
        // confirm runnable runs.
        Main.getGame().showDialog(
                Strings.SKIN_TEST_DELETE_WINDOW_TITLE.get(),
                Strings.SKIN_TEST_DELETE_CONF.get(),
                Strings.SKIN_TEST_DELETE.get(),
                Strings.CANCEL.get(),
                new ConfirmDeleteRunnable(this),
                new CancelDeleteRunnable(this),
                new DeleteDismissRunnable(this)
        );
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);

        // Same tint as the other dialog buttons: dialog colour times TONE_10 per channel, alpha
        // kept.
        dialog.deleteButton.setColor(
                dialog.getColor().r * Palette.TONE_10.r,
                dialog.getColor().g * Palette.TONE_10.g,
                dialog.getColor().b * Palette.TONE_10.b,
                dialog.getColor().a
        );
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.exit(event, x, y, pointer, fromActor);

        dialog.deleteButton.setColor(Color.WHITE);
    }
}

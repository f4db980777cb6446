/*
 * Dismiss action of the delete prompt; like cancel, it only hides the option dialog.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class DeleteDismissRunnable implements Runnable {
    private DeleteSkinListener listener;

    DeleteDismissRunnable(DeleteSkinListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}

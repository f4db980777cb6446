/*
 * Cancel action of the delete prompt, which only hides the option dialog and leaves the skin and
 * settings unchanged.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class CancelDeleteRunnable implements Runnable {
    private DeleteSkinListener listener;

    CancelDeleteRunnable(DeleteSkinListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}

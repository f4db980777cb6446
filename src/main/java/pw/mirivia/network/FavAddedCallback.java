/*
 * Success listener for adding a favourite; it looks up the FAV_ADDED string and hides the loading
 * indicator on the main game view.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class FavAddedCallback implements SuccessListener {
    private GameScreen game;

    FavAddedCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onSuccess() {
        String msg = Strings.FAV_ADDED.get();
        Main.getGame().hideLoading();
    }
}

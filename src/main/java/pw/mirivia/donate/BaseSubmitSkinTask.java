/*
 * Toggles the page skin's favorite state in the profile, passing a null clan and the skin's
 * current favorite flag. When there is no skin, the flag passed is false.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;

final class BaseSubmitSkinTask implements Runnable {
    private SkinEditPage screen;

    BaseSubmitSkinTask(SkinEditPage screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        boolean inFavorites = false;
        if (screen.skin != null) inFavorites = screen.skin.isInFavoritesFlag();
        Main.getProfile().toggleFavorite(
                screen.skin, (Clan) null, inFavorites
        );
    }
}

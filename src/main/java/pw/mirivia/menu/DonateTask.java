package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.GameTexture;

/**
 * Background job started by DonateLaunchTask. It toggles the lobby's server as a favourite for the
 * logged-in profile; when no one is logged in, it returns to the menu on the main thread instead.
 */
final class DonateTask
        implements Runnable {

    DonateTask(DonateLaunchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Spins on this background thread until the profile has no request pending, so the login
        // check below sees a settled state.
        while (Main.getProfile().isRequestPending()) {
        }
        if (Main.getProfile().isLoggedIn()) {
            boolean favouriteSkin = false;
            // The flag is true only when the pressed button currently shows the favourite-skin
            // texture, and it is passed on to toggleFavServer with the lowercased stats key.
            if (task.button.getTexture().equals(GameTexture.DONATE_FAVOURITE_SKIN.getRegion().getTexture())) {
                favouriteSkin = true;
            }
            Main.getProfile().toggleFavServer(task.screen.server.getStats().toLowerCase(), favouriteSkin);
        } else {
            // Not logged in: clears progress and dialogs before showing login, on the render
            // thread.
            ThreadUtil.runOnMainThread(() -> {
                Main.getGame().hideLoading();
                Main.getGame().clearAll();
                Main.getGame().showMenu();
            });
        }
    }

    private DonateLaunchTask task;
}

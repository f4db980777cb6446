/*
 * Runs after OnlineListBuilder fills the table: it restores GameModeScreen.savedScrollY, or goes
 * to the top when the builder was asked to reset, then snaps there without animation.
 */
package pw.mirivia.menu;

final class OnlineScrollResetAction implements Runnable {
    private OnlineListBuilder owner;

    OnlineScrollResetAction(OnlineListBuilder onlineListBuilder) {
        owner=onlineListBuilder;
    }

    @Override
    public void run() {
        if (!owner.resetScroll) {
            owner.screen.scrollPane.setScrollY(GameModeScreen.savedScrollY);
        } else {
            owner.screen.scrollPane.setScrollY(0);
        }
        owner.screen.scrollPane.updateVisualScroll();
    }
}

/*
 * Posted by ModeListBuilder once its rows exist; it sets the pane to the saved offset, or to zero
 * when resetScroll is true, and applies it at once.
 */
package pw.mirivia.menu;

final class ScrollResetAction implements Runnable {
    private ModeListBuilder owner;

    ScrollResetAction(ModeListBuilder modeListBuilder) {
        owner=modeListBuilder;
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

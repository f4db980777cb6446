/*
 * Runnable that collapses the chat on the given HUD when run.
 */
package pw.mirivia.chat;

final class CloseTask implements Runnable {
    private GameHud screen;

    CloseTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.collapseChat();
    }
}

/*
 * Runnable that expands the chat on the given HUD when run.
 */
package pw.mirivia.chat;

final class NotifyTask implements Runnable {
    private GameHud screen;

    NotifyTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.expandChat();
    }
}

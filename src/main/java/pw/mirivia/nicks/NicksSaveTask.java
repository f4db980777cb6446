package pw.mirivia.nicks;

import pw.mirivia.app.Main;

/**
 * Deferred task that persists the animated nicks response to disk.
 */
final class NicksSaveTask implements Runnable {
    private AnimatedNicksParser parent;
    private String content;

    /**
     * The parent is stored but run does not use it.
     */
    NicksSaveTask(AnimatedNicksParser parent, String content) {
        this.parent = parent;
        this.content = content;
    }

    @Override
    public final void run() {
        // Overwrites the saved copy with the full raw response, splitters included.
        Main.getSettings().getLocalStorage().child("engine/formobile/animated_new.js").writeString(content, false);
    }
}

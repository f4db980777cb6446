package pw.mirivia.nicks;

/**
 * Deferred task for retrying the animated nicks fetch.
 */
final class NicksRetryTask implements Runnable {
    private AnimatedNicksParser parent;

    NicksRetryTask(AnimatedNicksParser parent) {
        this.parent = parent;
    }

    /**
     * Starts the whole animated nicks fetch again through the parser's owner.
     */
    @Override
    public final void run() {
        parent.owner.updateAnimatedNicks();
    }
}

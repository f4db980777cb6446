/*
 * When run, swaps the given button's image for the clan's skin region, so that change can be
 * handed around as a deferred Runnable.
 */
package pw.mirivia.donate;

import pw.mirivia.nicks.Clan;
import pw.mirivia.ui.IconButton;

final class ApplyRunnable implements Runnable {

    private CollectionScreen screen;
    private IconButton button;
    private Clan clan;

    ApplyRunnable(final CollectionScreen screen, final IconButton button, final Clan clan) {
        this.screen = screen;
        this.button = button;
        this.clan = clan;
    }

    @Override
    public void run() {
        button.setRegion(clan.getSkinRegion());
    }

}

/*
 * Expands or collapses one sticker's detail block on the achievements screen. It records the state
 * in the screen's expanded set, changes the panel height by the content height minus 15, moves the
 * group below by the same amount, shows or hides the content, and invalidates the table layout.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.nicks.Achievement;

final class StickerToggleTask implements Runnable {
    private Achievement sticker;
    private Group panel;
    private Group content;
    private Group below;
    private AchievementsScreen screen;

    StickerToggleTask(AchievementsScreen screen, Achievement sticker, Group panel, Group content, Group below) {
        this.screen = screen;
        this.sticker = sticker;
        this.panel = panel;
        this.content = content;
        this.below = below;
    }

    @Override
    public final void run() {
        if (screen.expanded.contains(sticker)) {
            screen.expanded.remove(sticker);
            // The exact inverse of the expand branch, so repeated toggles return to the starting
            // height. With content 100 tall, each toggle changes the height and position by 85.
            panel.setHeight(panel.getHeight() - content.getHeight() + 15);
            below.moveBy(0, -content.getHeight() + 15);
            content.setVisible(false);
        } else {
            screen.expanded.add(sticker);
            panel.setHeight(panel.getHeight() + content.getHeight() - 15);
            below.moveBy(0, content.getHeight() - 15);
            content.setVisible(true);
        }
        screen.contentTable.invalidateHierarchy();
    }
}

/*
 * On click, asks the game to show the slot panel for the achievement's type. The achievement is
 * fixed when the listener is built, so each item needs its own listener.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Achievement;

final class ItemClickListener extends ClickListener {

    private AchievementsScreen screen;
    private Achievement achievement;

    ItemClickListener(final AchievementsScreen screen, final Achievement achievement) {
        this.screen = screen;
        this.achievement = achievement;
    }

    @Override
    public void clicked (InputEvent actor, float x, float y) {
        Main.getGame().showSlotPanel(achievement.getAchievementType());
    }

}

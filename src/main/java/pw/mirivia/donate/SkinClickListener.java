/*
 * On click, shows the game's slot panel for this achievement's type. The achievement is fixed per
 * listener instance, as in ItemClickListener.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Achievement;

final class SkinClickListener extends ClickListener {

    private AchievementsScreen screen;

    private Achievement achievement;

    SkinClickListener(AchievementsScreen screen, Achievement achievement) {
        this.screen = screen;
        this.achievement = achievement;
    }

    @Override
    public void clicked (InputEvent actor, float x, float y) {
        Main.getGame().showSlotPanel(achievement.getAchievementType());
    }

}

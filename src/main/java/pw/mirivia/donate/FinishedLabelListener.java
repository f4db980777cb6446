/*
 * Click listener that runs its stored StickerToggleTask on every click and ignores the event
 * details.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs the given action when clicked
 */
final class FinishedLabelListener extends ClickListener {

	/**
	 * Stored but never read; only the action is used.
	 */
	@SuppressWarnings("unused")
	private AchievementsScreen owner;
	private StickerToggleTask action;

	FinishedLabelListener(AchievementsScreen owner, StickerToggleTask action) {
		this.owner = owner;
		this.action = action;
	}

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    	action.run();
    }
}

/*
 * Click listener that runs the given sticker toggle task on every click. The achievements screen
 * it receives is stored but never read.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RunnableClickListener extends ClickListener {

	private StickerToggleTask action;
	private AchievementsScreen host;

	RunnableClickListener(final AchievementsScreen screen, final StickerToggleTask stickerToggleTask) {

		host = screen;
		action = stickerToggleTask;

	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {

		action.run();

	}

}

package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Swallows clicks on the panel so they do not reach the backdrop or the screen behind.
 */
final class PreviewPanelClickListener extends ClickListener {

	private PreviewDialog screen;

	PreviewPanelClickListener(PreviewDialog screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(
			InputEvent event,
			float x,
			float y) {
		// Consume stray clicks.
	}
}

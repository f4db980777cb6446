package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * An empty click handler that still consumes clicks on the overlay, so actors underneath receive
 * none.
 */
final class SpinnerBlockListener extends ClickListener {

	private RoutingSpinnerOverlay overlay;
	
	SpinnerBlockListener(final RoutingSpinnerOverlay overlay) {
		this.overlay = overlay;
	}

	// Swallows clicks so they do not reach the actors underneath.
	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
	}
}

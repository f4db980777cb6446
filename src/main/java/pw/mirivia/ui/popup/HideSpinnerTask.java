/*
 * Main-thread half of RoutingSpinnerOverlay.hide. Under the shared lock it decrements the show
 * count and removes the overlay once the count reaches zero.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class HideSpinnerTask implements Runnable {
	@Override
	public void run() {
		synchronized (RoutingSpinnerOverlay.LOCK) {
			// Surplus hides at zero are ignored, so the count never goes negative.
			if (RoutingSpinnerOverlay.showCount <= 0) {
				return;
			}
			RoutingSpinnerOverlay.showCount--;
			if (RoutingSpinnerOverlay.showCount == 0 && RoutingSpinnerOverlay.instance != null) {
				try {
					RoutingSpinnerOverlay.instance.remove();
				} catch (final Throwable ignored) {
					Gdx.app.error("RoutingSpinnerOverlay",
							"hide failed", ignored);
				}
				// The instance is cleared even if removal threw, so the next show builds a new
				// overlay.
				RoutingSpinnerOverlay.instance = null;
			}
		}
	}
}

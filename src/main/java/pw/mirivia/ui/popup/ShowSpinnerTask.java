/*
 * Main-thread half of RoutingSpinnerOverlay.show. Under the shared lock it counts the request, and
 * only the first request creates and stages the overlay.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;

final class ShowSpinnerTask implements Runnable {
	@Override
	public void run() {
		synchronized (RoutingSpinnerOverlay.LOCK) {
			RoutingSpinnerOverlay.showCount++;
			if (RoutingSpinnerOverlay.instance == null) {
				RoutingSpinnerOverlay.instance = new RoutingSpinnerOverlay();
				try {
					Main.getGame().getStage().addActor(RoutingSpinnerOverlay.instance);
				} catch (final Throwable error) {
					Gdx.app.error("RoutingSpinnerOverlay",
							"show failed", error);
					// A failed add rolls back both the instance and the count, so a later show
					// starts over.
					RoutingSpinnerOverlay.instance = null;
					RoutingSpinnerOverlay.showCount--;
				}
			}
			else {
				// Later shows just raise the existing overlay, and its toFront re-fits it to the
				// current viewport.
				RoutingSpinnerOverlay.instance.toFront();
			}
		}
	}
}

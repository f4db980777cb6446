/*
 * Handles drag-to-pan, two-finger pinch and mouse-wheel zoom over the preview dialog by rewriting
 * the dialog's region. touchDown stores each pointer's position, scaled and with Y flipped, and
 * touchUp clears it. touchDragged pinches when pointers 0 and 1 are both down and pans by the
 * moving pointer's delta otherwise. zoomBy grows or shrinks the region about its centre and
 * refuses any step that would leave the texture.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;

final class PreviewZoomListener extends ClickListener {

	private PreviewDialog screen;

	PreviewZoomListener(PreviewDialog screen) {
		this.screen = screen;
	}





	/**
	 * Last known position for each pointer index, null while that pointer is up; the pinch test
	 * looks only at slots 0 and 1.
	 */
	private final Vector2[] touchPoints =
			new Vector2[20];





	@Override
	public final boolean touchDown(
			InputEvent event,
			float x,
			float y,
			int pointer,
			int button) {
		// Only button 0 is recorded; returning true still claims the touch for this listener.
		if (pointer > touchPoints.length
				|| button != 0) {
			return true;
		}
		// Divides by the world's main scale and flips Y against the viewport height; touchDragged
		// converts the same way, so stored and current positions are comparable.
		x /= Main.getWorld().getMainScaleX();
		y =
				screen.camera.viewportHeight - (y / Main.getWorld().getMainScaleY());
		touchPoints[pointer] =
				new Vector2(x, y);

		return true;
	}

	@Override
	public final void touchUp(
			InputEvent event,
			float x,
			float y,
			int pointer,
			int button) {
		if (pointer > touchPoints.length
				|| button != 0) {
			return;
		}
		// Clearing the slot ends panning for this pointer, and the pinch branch stops once either
		// finger lifts.
		touchPoints[pointer] =
				null;
	}

	@Override
	public final void touchDragged(
			InputEvent event,
			float x,
			float y,
			int pointer) {
		// Drags from a pointer that had no recorded touchDown are ignored.
		if (pointer > touchPoints.length
				|| touchPoints[pointer] == null) {
			return;
		}
		x /= Main.getWorld().getMainScaleX();
		y =
				screen.camera.viewportHeight - (y / Main.getWorld().getMainScaleY());

		// The pinch distance comes from the stored positions of pointers 0 and 1, which are
		// updated at the end of each drag, not from the current event.
		if (touchPoints[0] != null
				&& touchPoints[1] != null) {
			final float dist =
					Vector2.dst(
							touchPoints[0].x,
							touchPoints[0].y,
							touchPoints[1].x,
							touchPoints[1].y);

			// Fingers moving apart give a negative amount, which shrinks the region and zooms in.
			// For example, 200 growing to 210 gives zoomBy(-1), which cuts width and height by 20.
			if (screen.lastPinchDistance != 0.0f) {
				zoomBy((screen.lastPinchDistance
						- dist)
						* 0.1f);
			}
			screen.lastPinchDistance =
					dist;
		} else {
			// Panning moves the crop against the finger, scaled by 1.5 + zoom: dragging 10 units
			// right at zoom 0 gives dx = -15, moving the crop 15 texels left. The int cast
			// truncates toward zero.
			final float px =
					touchPoints[pointer].x;
			final float py =
					touchPoints[pointer].y;
			final float multiplier =
					1.5f
					+ screen.zoom;

			final int dx =
					(int) ((px
							- x)
							* multiplier);
			final int dy =
					(int) ((py
							- y)
							* multiplier);

			int newX =
					screen.region.getRegionX()
					+ dx;
			int newY =
					screen.region.getRegionY()
					+ dy;

			final int regionWidth =
					screen.region.getRegionWidth();
			final int regionHeight =
					screen.region.getRegionHeight();

			// A move past the left edge snaps to 0 if dx is positive and keeps the old x
			// otherwise. A move past the right edge snaps to texture width minus region width if
			// dx is negative and keeps the old x otherwise. For example, with a texture 1000 wide,
			// a region 600 wide at x 390 and dx 20, the region stays at 390. A region overhanging
			// both edges skips this clamp.
			if (newX >= 0
					|| (newX
							+ regionWidth)
							<= screen.region.getTexture().getWidth()) {
				if (newX < 0) {
					if (dx > 0) {
						newX =
								0;
					} else {
						newX =
								screen.region.getRegionX();
					}
				} else if (newX
						+ regionWidth > screen.region.getTexture().getWidth()) {
					if (dx < 0) {
						newX =
								screen.region.getTexture().getWidth()
								- regionWidth;
					} else {
						newX =
								screen.region.getRegionX();
					}
				}
			}

			// Same edge handling as for x, using the texture height.
			if (newY >= 0
					|| (newY
							+ regionHeight)
							<= screen.region.getTexture().getHeight()) {
				if (newY < 0) {
					if (dy > 0) {
						newY =
								0;
					} else {
						newY =
								screen.region.getRegionY();
					}
				} else if (newY
						+ regionHeight > screen.region.getTexture().getHeight()) {
					if (dy < 0) {
						newY =
								screen.region.getTexture().getHeight()
								- regionHeight;
					} else {
						newY =
								screen.region.getRegionY();
					}
				}
			}
			// Panning never changes width or height; only the origin moves.
			screen.region.setRegion(
					newX,
					newY,
					regionWidth,
					regionHeight);
			// Clearing the pinch distance makes the next pinch start fresh instead of zooming by
			// the jump from a stale distance.
			screen.lastPinchDistance =
					0.0f;
		}
		// The stored position is updated after either branch, so the next drag measures its delta
		// from this event.
		touchPoints[pointer].x =
				x;
		touchPoints[pointer].y =
				y;
	}

	@Override
	public final boolean scrolled(
			InputEvent event,
			float x,
			float y,
			float amountX,
			float amountY) {
		// Positive amountY widens the region and shows more of the texture; negative amountY
		// narrows it.
		zoomBy(amountY);

		return true;
	}

	/**
	 * Changes width and height by 20 per unit of amount and moves the origin by 10, keeping the
	 * centre fixed: amount 1 turns (100, 100, 400, 400) into (90, 90, 420, 420).
	 */
	private void zoomBy(float amount) {
		// Zooming in stops once the region is under 100 wide.
		if (screen.region.getRegionWidth() < 100
				&& amount < 0) {
			return;
		}

		// Zooming out is refused only when both width and height already exceed the texture's.
		if (amount > 0
				&& screen.region.getRegionWidth() > screen.region.getTexture().getWidth()
				&& screen.region.getRegionHeight() > screen.region.getTexture().getHeight()) {
			return;
		}
		int regionX =
				(int) (screen.region.getRegionX()
				- (amount
						* 10.0f));
		int regionY =
				(int) (screen.region.getRegionY()
				- (amount
						* 10.0f));
		int regionW =
				(int) (screen.region.getRegionWidth()
				+ (amount
						* 20.0f));
		int regionH =
				(int) (screen.region.getRegionHeight()
				+ (amount
						* 20.0f));

		// A step that would cross any texture edge is rejected whole, so near an edge zooming out
		// can stop before the region reaches the full texture size.
		if (regionX < 0
				|| regionX
						+ regionW > screen.region.getTexture().getWidth()
				|| regionY < 0
				|| regionY
						+ regionH > screen.region.getTexture().getHeight()) {
			return;
		}
		// zoom changes only after every check passes; it moves 0.01 per unit and never drops below
		// -1, so the pan multiplier 1.5 + zoom stays at least 0.5.
		screen.zoom =
				Math.max(screen.zoom
						+ (amount
								* 0.01f), -1.0f);
		screen.region.setRegion(regionX, regionY, regionW, regionH);
	}
}

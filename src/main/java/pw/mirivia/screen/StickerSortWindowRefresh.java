/*
 * Runnable queued by the StickerSortWindow constructor; it calls toFront to build and raise the
 * window.
 */
package pw.mirivia.screen;

final class StickerSortWindowRefresh implements Runnable {

	private StickerSortWindow window;

	StickerSortWindowRefresh(StickerSortWindow window) {
		this.window = window;
	}

	@Override
	public final void run() {
		window.toFront();
	}
}

/*
 * When run, passes the preview dialog's current cropped region to the dialog's listener, and does
 * nothing if no listener was given.
 */
package pw.mirivia.screen;

final class ConfirmPreviewTask implements Runnable {

	private PreviewDialog screen;

	ConfirmPreviewTask(PreviewDialog screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		if (screen.listener != null) {
			screen.listener.onRegion(screen.region);
		}
	}
}

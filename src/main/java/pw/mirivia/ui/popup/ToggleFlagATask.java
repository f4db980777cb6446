/*
 * Flips the preview-transparent setting; FlagAProvider reports the new value on its next isActive
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ToggleFlagATask implements Runnable {
	
	private MainMenu dialog;
	
	ToggleFlagATask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Main.getSettings().setPreviewTransparent(!Main.getSettings().isPreviewTransparent());
	}
}

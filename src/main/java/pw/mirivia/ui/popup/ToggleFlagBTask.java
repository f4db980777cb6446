/*
 * Flips the preview-rotation setting; FlagBProvider reports the new value on its next isActive
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ToggleFlagBTask implements Runnable {

	private MainMenu dialog;
	
	ToggleFlagBTask(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		Main.getSettings().setPreviewRotation(!Main.getSettings().isPreviewRotation());
	}
}

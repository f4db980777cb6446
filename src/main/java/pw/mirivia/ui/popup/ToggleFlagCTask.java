/*
 * Flips the preview-hide-name setting; FlagCProvider reports the new value on its next isActive
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ToggleFlagCTask implements Runnable {

	private MainMenu dialog;
	
	ToggleFlagCTask(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		Main.getSettings().setPreviewHideName(!Main.getSettings().isPreviewHideName());
	}
}

/*
 * Checkable whose state is read live from the preview-rotation setting on every isActive call;
 * ToggleFlagBTask flips that same setting.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FlagBProvider implements Checkable {

	private MainMenu dialog;
	
	FlagBProvider(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean isActive() {
		return Main.getSettings().isPreviewRotation();
	}
}

/*
 * Checkable whose state is read live from the preview-hide-name setting on every isActive call;
 * ToggleFlagCTask flips that same setting.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FlagCProvider implements Checkable {

	private MainMenu dialog;
	
	FlagCProvider(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean isActive() {
		return Main.getSettings().isPreviewHideName();
	}
}

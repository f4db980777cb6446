/*
 * Checkable whose state is read live from the preview-transparent setting on every isActive call;
 * ToggleFlagATask flips that same setting.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FlagAProvider implements Checkable {

	private MainMenu dialog;
	
	FlagAProvider(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean isActive() {
		return Main.getSettings().isPreviewTransparent();
	}
}

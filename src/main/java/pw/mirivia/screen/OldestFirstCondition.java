/*
 * Radio checker that reads the saved sticker sort order on each check and is active only for
 * "oldfirst".
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class OldestFirstCondition implements Checkable {

	private StickerSortWindow window;

	OldestFirstCondition(StickerSortWindow window) {
		this.window = window;
	}

	@Override
	public final boolean isActive() {
		return Main.getSettings().getStickerSortOrder().
				equals("oldfirst");
	}
}

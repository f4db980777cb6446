/*
 * Radio checker that reads the saved sticker sort order on each check and reports active only when
 * it equals "newfirst".
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class NewestFirstCondition implements Checkable {

	private StickerSortWindow window;

	NewestFirstCondition(StickerSortWindow window) {
		this.window = window;
	}





	@Override
	public final boolean isActive() {
		return Main.getSettings().getStickerSortOrder().
				equals("newfirst");
	}
}

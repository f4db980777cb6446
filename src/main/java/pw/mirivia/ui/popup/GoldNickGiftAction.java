/*
 * Press action for a first-place gift button: shows a dialog of the gold-nick hint, a [GOLDENROD]
 * colour tag and the entry's self string, with GiftDoneAction as second argument.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.e.image.PlayerInfo;
import pw.mirivia.resources.Strings;

final class GoldNickGiftAction implements Runnable {
	private TopDonatorsTable screen;
	private PlayerInfo entry;
	GoldNickGiftAction(TopDonatorsTable screen, PlayerInfo entry) {
		this.screen = screen;
		this.entry = entry;
	}
	@Override
	public void run() {
		Main.getGame().showDialog(Strings.GOLDNICK_HINT.get()
				+ "[GOLDENROD]"
				+ entry.getSelfString(), new GiftDoneAction(this));
	}
}

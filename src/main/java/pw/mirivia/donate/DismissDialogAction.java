/*
 * Dialog handler that only hides the current option dialog and leaves the sticker set untouched.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class DismissDialogAction implements Runnable {
	
	private ConfirmStickerSetDeleteAction owner;
	
	DismissDialogAction(ConfirmStickerSetDeleteAction owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
	
}

/*
 * Asks for confirmation before deleting a sticker set by showing a yes/no dialog. Yes runs
 * DeleteStickerSetAction, which reads this object's stickerSet.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.Strings;

final class ConfirmStickerSetDeleteAction implements Runnable {
	
	/**
	 * Package-private so DeleteStickerSetAction can read which set to remove.
	 */
	final StickerSet stickerSet;
	private CollectionScreen screen;
	
	ConfirmStickerSetDeleteAction(
			CollectionScreen screen,
			StickerSet stickerSet) {
		this.screen = screen;
		this.stickerSet = stickerSet;
	}
	
	@Override
	public final void run() {
		final DeleteStickerSetAction action = new DeleteStickerSetAction(this);
		// The same dismiss handler fills both of the last two callbacks, so either one only hides
		// the dialog.
		final DismissDialogAction dismiss = new DismissDialogAction(this);
		
		Main.getGame().showDialog(
				Strings.STICKER_SET_DELETE.get(),
				Strings.STICKER_SET_DELETE_DESC.get(),
				Strings.YES.get(),
				Strings.NO.get(),
				action,
				dismiss,
				dismiss);
	}
	
}

/*
 * Yes handler of the sticker set delete dialog. It hides the dialog in both branches, then premium
 * profiles sell the set and others get a premium-only message.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class DeleteStickerSetAction implements Runnable {
	
	private ConfirmStickerSetDeleteAction owner;
	
	DeleteStickerSetAction(ConfirmStickerSetDeleteAction owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		
		if (Main.getProfile().isPremium()) {
			
			Main.getGame().hideOption();
			
			Main.getProfile().sellStickerSet(owner.stickerSet);
			
		} else {
			
			Main.getGame().hideOption();
			Main.getGame().showMessage(Strings.ONLY_FOR_PREMIUMS.get());
			
		}
		
	}
}

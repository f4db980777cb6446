/*
 * Press action for HD buttons in search results; like ApplySkinAction, it opens the chat room
 * screen for its skin.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;

final class ApplySkinSearchAction implements Runnable {
	
	private Skin2 skin;
	private CollectionScreen screen;

	ApplySkinSearchAction(CollectionScreen c, Skin2 s) {
		this.screen = c;
		this.skin = s;
	}
	
	@Override
	public final void run() {
		
		Main.getScreens().showChatRoom(skin);
		
		
	}
	
	

}

/*
 * Press action that opens the chat room screen for the skin it was built with.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;

final class ApplySkinAction implements Runnable {
	
	private Skin2 skin;
	private CollectionScreen screen;

	ApplySkinAction(CollectionScreen c, Skin2 s) {
		screen = c;
		skin = s;
	}
	
	@Override
	public final void run() {
		Main.getScreens().showChatRoom(skin);
	}
	
}

/*
 * Shows the challenges dialog with its title, description and an OK button, all taken from Strings
 * entries.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ChallengeDialogTask implements Runnable {
	
	private GameModeScreen screen;
	
	ChallengeDialogTask(GameModeScreen parent){
		this.screen = parent;
	}
	
	@Override
	public final void run(){
		Main.getGame().showDialog(Strings.CHALLENGES_ICON_TITLE.get(),
					Strings.CHALLENGES_DESCR.get(),
					Strings.OK.get());
	}
}

/*
 * Icon press action in the mode list that shows a dialog with the selected mode's description and
 * an OK button.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameMode2;
import pw.mirivia.resources.Strings;

final class ShowDescriptionTask implements Runnable {
	
	private GameMode2 item;
	private RefreshListTask owner;
	
	ShowDescriptionTask(RefreshListTask parent, GameMode2 item){
		this.owner = parent;
		this.item = item;
	}
	
	@Override
	public final void run(){
		Main.getGame().showDialog(Strings.DESCRIPTION.get(), item.getDescription(), Strings.OK.get());
	}
}

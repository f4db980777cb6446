/*
 * Press action for one mode button; it hands an ItemActionTask, which reads item, to
 * ThreadUtil.runAsync.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameMode2;

final class SelectItemTask implements Runnable {
	
	final GameMode2 item;
	private RefreshListTask owner;

	SelectItemTask(RefreshListTask parent, GameMode2 item){
		this.owner = parent;
		this.item = item;
	}

	@Override
	public final void run(){
		ThreadUtil.runAsync(new ItemActionTask(this));
	}
}

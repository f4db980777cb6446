/*
 * On press, hands a ConnectFinishTask, which reads this task's screen field, to
 * ThreadUtil.runAsync.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;

final class ConnectTask implements Runnable {
	
	final GameModeScreen screen;
	
	ConnectTask(GameModeScreen parent) {
		this.screen = parent;
	}
	
	@Override
	public final void run(){
		ThreadUtil.runAsync(new ConnectFinishTask(this));
	}
	
}

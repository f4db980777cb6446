/*
 * Press action of the counter-clockwise button: it shows a rotation progress message, then queues
 * RotateCounterClockwiseRun through ThreadUtil.runOnMainThread.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

final class RotateCounterClockwiseTask implements Runnable {
	final PreviewDialog screen;

	RotateCounterClockwiseTask(PreviewDialog screen) {
		this.screen =
				screen;
	}





	@Override
	public final void run() {
		Main.getGame().showProgress(Strings.ROTATION.get());
		ThreadUtil.runOnMainThread(new RotateCounterClockwiseRun(this));
	}
}

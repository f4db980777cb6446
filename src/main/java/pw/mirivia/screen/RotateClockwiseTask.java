/*
 * Press action of the clockwise button: it shows a rotation progress message, then queues
 * RotateClockwiseRun through ThreadUtil.runOnMainThread to do the pixel work.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

final class RotateClockwiseTask implements Runnable {
	final PreviewDialog screen;

	RotateClockwiseTask(PreviewDialog screen) {
		this.screen =
				screen;
	}





	@Override
	public final void run() {
		Main.getGame().showProgress(Strings.ROTATION.get());
		ThreadUtil.runOnMainThread(new RotateClockwiseRun(this));
	}
}

/*
 * Thread that runs a PurchaseTokenWaitTask and exposes a volatile stop flag. requestStop only sets
 * the flag and does not interrupt the thread.
 */
package pw.mirivia.network;

final class StoppableThread extends Thread {

	volatile boolean stopRequested;

	private GameScreen screen;

	public StoppableThread(final GameScreen screen1, final PurchaseTokenWaitTask runnable) {
		super(runnable);
		this.screen = screen1;
	}

	public final void requestStop() {
		this.stopRequested = true;
	}
}

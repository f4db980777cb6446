package pw.mirivia.network;

final class StoppableThread extends Thread {

	/**
	 * Volatile so the running task sees a stop request made from another thread.
	 */
	volatile boolean stopRequested;

	private AccountService screen;

	public StoppableThread(final AccountService screen1, final PurchaseTokenWaitTask runnable) {
		super(runnable);
		this.screen = screen1;
	}

	public final void requestStop() {
		this.stopRequested = true;
	}
}

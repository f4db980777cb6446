package pw.mirivia.domains;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down the second DQ entry every second.
 * 
 *
 */
final class DqSwapTask extends TimerTask {
	
	/**
	 * Owner
	 */
	private DqCountdownTask owner;
	
	/**
	 * Timer
	 */
	private Timer timer;

	/**
	 * Creates new task
	 * @param dqCountdownTask
	 * @param swapTimer
	 */
	DqSwapTask(DqCountdownTask dqCountdownTask,
			Timer swapTimer) {
		// Reaches the browser through owner.owner.owner.
		this.owner = dqCountdownTask;
		this.timer = swapTimer;
	}

	@Override
	public final void run() {
		/*
		 * Countdown
		 */
		owner.owner.owner.onlineServers--;
		/*
		 * Check
		 */
		if (owner.owner.owner.onlineServers <= 0) {
			/*
			 * Stop countdown
			 */
			timer.cancel();
			/*
			 * Disable message
			 */
			owner.owner.owner.message = "";
		}
	}
}

package pw.mirivia.domains;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down the DQ entries every second.
 * 
 *
 */
final class DqCountdownTask extends TimerTask {
	
	/**
	 * Owner
	 */
	final DqFetchTask owner;
	
	/**
	 * Timer
	 */
	private Timer timer;

	/**
	 * Creates new task
	 * @param fetchTask
	 * @param countdownTimer
	 */
	DqCountdownTask(DqFetchTask fetchTask, Timer countdownTimer) {
		// The chain owner.owner reaches the browser whose counters are decremented.
		this.owner = fetchTask;
		this.timer = countdownTimer;
	}

	@Override
	public final void run() {
		/*
		 * Countdown
		 */
		owner.owner.onlinePlayers--;
		/*
		 * Countdown of the second entry
		 */
		if (owner.owner.onlineServers > 0) {
			// The second entry counts down in parallel but is never taken below zero here.
			owner.owner.onlineServers--;
		}
		/*
		 * Check
		 */
		if (owner.owner.onlinePlayers <= 0) {
			/*
			 * Stop countdown
			 */
			timer.cancel();
			/*
			 * Check second message
			 */
			if (owner.owner.lastResponse.length() > 0) {
				/*
				 * Change message
				 */
				owner.owner.message = owner.owner.lastResponse;
				/*
				 * Reset response
				 */
				owner.owner.lastResponse = "";
				/*
				 * Count down the second entry
				 */
				final Timer swapTimer = new Timer();
				// The swap task counts down only what remains of the second entry, since it has
				// been decremented alongside the first.
				swapTimer.scheduleAtFixedRate(new DqSwapTask(this, swapTimer), 1000L, 1000L);
			} else {
				/*
				 * Hide
				 */
				owner.owner.message = "";
			}
		}
	}
}

/*
 * Re-posts RegistrationPromptTask to the main thread, passing itself so the prompt chain can later
 * reach the stored screen.
 */
package pw.mirivia.network;

import pw.mirivia.app.ThreadUtil;

final class RegistrationFlowTask implements Runnable {

	final GameScreen screen;

	RegistrationFlowTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		ThreadUtil.runOnMainThread(new RegistrationPromptTask(this));
	}
}

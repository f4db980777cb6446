package pw.mirivia.network;

import pw.mirivia.app.ThreadUtil;

final class RegistrationFlowTask implements Runnable {

	final AccountService screen;

	RegistrationFlowTask(final AccountService screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		// Moves the prompt to the main thread, because it touches UI.
		ThreadUtil.runOnMainThread(new RegistrationPromptTask(this));
	}
}

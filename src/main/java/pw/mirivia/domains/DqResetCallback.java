package pw.mirivia.domains;

import pw.mirivia.network.CompletionListener;

/**
 * Resets the DQ of a server browser on completion.
 * 
 *
 */
final class DqResetCallback implements CompletionListener {
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;
	
	/**
	 * Creates new handler.
	 * @param status
	 */
	DqResetCallback(ServerBrowser status) {
		// Keeps the browser so resetDq can be called once the request completes.
		this.status = status;
	}

	@Override
	public final void onComplete() {
		/*
		 * Reset dq
		 */
		ServerBrowser.resetDq(this.status);
	}

}

package pw.mirivia.domains;

import pw.mirivia.network.CompletionListener;

/**
 * Refreshes the DQ of a server browser on completion.
 * 
 *
 */
final class DqRefreshCallback implements CompletionListener {
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;
	
	/**
	 * Creates new handler.
	 * @param status
	 */
	DqRefreshCallback(ServerBrowser status) {
		// Keeps the browser so refreshDq can be called once the request completes.
		this.status = status;
	}
	
	@Override
	public final void onComplete() {
		/*
		 * Refresh dq
		 */
		ServerBrowser.refreshDq(this.status);
	}
}

package pw.mirivia.domains;

import pw.mirivia.network.CompletionListener;

/**
 * Reloads a server browser on completion.
 * 
 *
 */
final class ReloadCallback implements CompletionListener {
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;
	
	/**
	 * Creates new handler.
	 * @param status
	 */
	ReloadCallback(ServerBrowser status) {
		// Keeps the browser so reloadAll can be called once the request completes.
		this.status = status;
	}
	
	@Override
	public final void onComplete() {
		/*
		 * Reload all
		 */
		ServerBrowser.reloadAll(this.status);
	}
}

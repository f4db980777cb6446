package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

/**
 * Handles a failed DQ request.
 * 
 *
 */
final class DqFailureHandler implements ErrorListener {
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;
	
	/**
	 * URL
	 */
	private String url;
	
	/**
	 * Creates new handler.
	 * @param status
	 * @param url 
	 */
	DqFailureHandler(ServerBrowser status, String url) {
		// The URL is kept so the proxy manager can mark this specific host as failed.
		this.status = status;
		this.url = url;
	}

	@Override
	public final void onError(final Throwable error) {
		/*
		 * Mark failed URL
		 */
		ProxyManager.recordFailure(this.url);
		/*
		 * Log
		 */
		Gdx.app.error("DQRequest", "failed");
	}

}

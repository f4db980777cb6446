package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

/**
 * Handles a failed version code request.
 * 
 *
 */
final class VersionFailureHandler implements ErrorListener {
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;
	
	/**
	 * URL
	 */
	private String url;
	
	/**
	 * Creates new handler
	 * @param status
	 * @param url 
	 */
	VersionFailureHandler(ServerBrowser status, String url) {
		// The URL is needed for recordFailure and for the log line.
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
		Gdx.app.error("gameVersionCodeRequest", "failed via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
	}
}

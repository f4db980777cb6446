package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.SuccessListener;

/**
 * Compares the received version code with the current one.
 * 
 *
 */
final class VersionCheckTask implements SuccessListener {
	
	/**
	 * Link to object
	 */
	private ServerBrowser owner;
	
	/**
	 * Used URL
	 */
	private String url;

	/**
	 * Creates new task
	 * @param status
	 * @param url 
	 */
	VersionCheckTask(final ServerBrowser status, String url) {
		// Reads the version stored earlier by VersionCodeHandler.
		this.owner = status;
		this.url = url;
	}

	@Override
	public final void onSuccess() {
		/*
		 * Mark success URL
		 */
		ProxyManager.recordSuccess();
		/*
		 * Notification that this version is old
		 */
		if(49000 < this.owner.version) {
			/*
			 * Version is old show notification
			 */
			Gdx.app.log("updateGameVersionCode", "new version is available (" + this.owner.version + ") via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
			/*
			 * Show dialog with update request
			 * in main thread
			 */
			ThreadUtil.runOnMainThread(new UpdateDialogRunnable(this));
			// Returning here skips the up-to-date log line below.
			return;
		}
		Gdx.app.log("updateGameVersionCode", "up to date (" + this.owner.version + ") via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
	}
}

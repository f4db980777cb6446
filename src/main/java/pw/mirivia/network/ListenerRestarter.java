/*
 * Re-runs the service hub's connectToTarget with the screen, retry flag and item held by the
 * warm-up task.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;

final class ListenerRestarter implements Runnable {
	
	private RetryOnWarmupTask config;
	
	ListenerRestarter(RetryOnWarmupTask config) {
		this.config = config;
	}

	@Override
	public void run() {
		try {
			Main.getServiceHub().connectToTarget(config.screen, config.autoRetry, config.item);
		} catch (Exception e) {
			Gdx.app.error("Connection", "post-warmup startListener failed", e);
		}			
	}
	
}

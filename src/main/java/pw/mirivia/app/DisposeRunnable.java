/*
 * Asks libGDX to exit the application when run, through Gdx.app.exit.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;

final class DisposeRunnable implements Runnable {
	private ScreenManager screens;
	
	DisposeRunnable(ScreenManager screens) { 
		this.screens = screens; 
	}
	
	@Override
	public final void run() {
		Gdx.app.exit();
		PlatformUtil.isDesktop();
	}
}

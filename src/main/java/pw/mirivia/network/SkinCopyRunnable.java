/*
 * Main-thread task that copies the test skin file named after the handler's skinName into the
 * server skins folder under the bought skin id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;

final class SkinCopyRunnable implements Runnable {

	private int skinId;
	private BuyingResponseHandler request;

	SkinCopyRunnable(BuyingResponseHandler request, int skinId) {
		this.request = request;
		this.skinId = skinId;
	}

	@Override
	public void run() {
		// copy test skin from testskins to serverskins
		com.badlogic.gdx.files.FileHandle testSkinFile = Main.getSettings().getLocalStorage().child("engine/testskins/" + request.skinName + ".png");
		// When the test file is absent, nothing is copied and no settings key is stored.
		if (testSkinFile.exists()) {
			// The destination is named by the numeric id; for example, id 42 gives
			// "engine/serverskins/42.png".
			com.badlogic.gdx.files.FileHandle serverSkinFile = Main.getSettings().getLocalStorage().child("engine/serverskins/" + skinId + ".png");
			try {
				testSkinFile.copyTo(serverSkinFile);
				// The settings key is set only after copyTo succeeds, because a failed copy jumps
				// to the catch and skips this call.
				Main.getSettings().setSettingsKey(request.skinName);
			} catch (Exception ex) {
				Gdx.app.error("Skin copy error", ex.getMessage());
			}	
		}					
	}

}

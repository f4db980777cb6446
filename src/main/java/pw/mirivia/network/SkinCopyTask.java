package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;

final class SkinCopyTask implements Runnable {

	private int skinId;
	private BuyingResponseHandler request;

	SkinCopyTask(BuyingResponseHandler request, int skinId) {
		this.request = request;
		this.skinId = skinId;
	}

	@Override
	public void run() {
		// copy test skin from testskins to serverskins
		com.badlogic.gdx.d.a_2 testSkinFile = Main.getSettings().getFiles().resolve("engine/testskins/" + request.skinName + ".png");
		if (testSkinFile.l()) {
			com.badlogic.gdx.d.a_2 serverSkinFile = Main.getSettings().getFiles().resolve("engine/serverskins/" + skinId + ".png");
			try {
				testSkinFile.a(serverSkinFile);
				Main.getSettings().removeTestSkin(request.skinName);
			} catch (Exception ex) {
				Gdx.app.b("Skin copy error", ex.getMessage());
			}	
		}							
	}			

}

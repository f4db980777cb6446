/*
 * Success listener that deliberately takes no action.
 */
package pw.mirivia.network;

final class NoOpCallback2 implements SuccessListener {

	private GameScreen shop;

	NoOpCallback2(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onSuccess() {
		// nothing to do here
	}

}

package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.SuccessListener;

/**
 * Logs a successful prices request.
 * 
 *
 */
final class PricesDoneCallback implements SuccessListener {

	/**
	 * Link to object
	 */
	private ShopPrices prices;
	
	/**
	 * Used URL
	 */
	private String url;
	
	/**
	 * Creates new handler
	 * @param pricesInstance
	 * @param url 
	 */
	PricesDoneCallback(ShopPrices pricesInstance, String url) {
		// The prices instance is kept but not used when the request succeeds.
		this.prices = pricesInstance;
		this.url = url;
	}

	@Override
	public final void onSuccess() {
		/*
		 * Log
		 */
		Gdx.app.log("pricesUpdating", "done via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
		/*
		 * Mark success URL
		 */
		ProxyManager.recordSuccess();
	}
}

/*
 * When the async icon result holds a value, shows that texture for picking a region and handles
 * the choice with a SkinIconCallback. The loading indicator is hidden in either case.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;

final class SkinIconLoader implements Runnable {

	final ShopPanel parent;

	private AsyncResult icon;

	SkinIconLoader(final ShopPanel shopPanel, final AsyncResult get) {

		parent = shopPanel;
		icon = get;

	}

	@Override
	public void run() {

		if (icon.getValue() != null) {
			Main.getGame().showTexture((Texture) icon.getValue(), new SkinIconCallback(this));
		}
		Main.getGame().hideLoading();

	}

}

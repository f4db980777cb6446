package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.menu.BaseScreen;

/**
 * Listener on the achievements points bar that opens the global achievements top.
 */
final class DonateBackListener extends ClickListener {

	@SuppressWarnings("unused")
	private BaseScreen screen;

	DonateBackListener(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Main.getGame().showLabel();
	}
}

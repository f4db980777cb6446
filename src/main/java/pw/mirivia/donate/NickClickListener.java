/*
 * Moves keyboard focus to the nick text field whenever the nick row, which contains that field, is
 * clicked, so a tap on the row starts typing.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NickClickListener extends ClickListener {

	private SkinPurchaseScreen screen;

	NickClickListener(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {

		screen.stage.setKeyboardFocus(screen.nickField);

	}

}

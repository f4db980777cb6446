/*
 * Runs after the purchase message. With a positive cashback it clears the current UI and opens a
 * confirm dialog. It then builds a group holding a caption, a "+amount" label and a coin icon,
 * placed relative to the dialog panel's centre, and attaches it to the dialog. For Russian the
 * group is lifted and gains an extra line and a picture. With zero or negative cashback it goes
 * straight to the store.
 */
package pw.mirivia.network;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;
import pw.mirivia.ui.popup.JailDialog;

final class BuyStickerSetCashbackTask implements Runnable {

	private BuyStickerSetCallback callback;

	private int cashback;

	BuyStickerSetCashbackTask(final BuyStickerSetCallback callback1, final int cashback1) {
		this.callback = callback1;
		this.cashback = cashback1;
	}

	@Override
	public final void run() {
		// Cashback 0, which is also the value when the response had no cashback key, skips the
		// dialog.
		if (this.cashback > 0) {
			Main.getGame().clearAll();
			final JailDialog dialog = Main.getGame().showConfirmDialog(Strings.CONGRATULATIONS.get(), "",
					Strings.THANK_YOU.get(), new CashbackOkTask(this), null);
			final Group group = new Group();
			// alignment values: 1 = center, 8 = left
			final WrappedLabel cashbackLabel = new WrappedLabel(Strings.CASHBACK.get(), FontStyle.MENU, 42,
					Palette.TONE_06);
			cashbackLabel.setMaxLines(1);
			cashbackLabel.setWidth(600);
			// Centred horizontally on the panel and 60 above its middle; an 800 by 500 panel puts
			// the caption's centre at (400, 310).
			cashbackLabel.setPosition(dialog.getPanel().getWidth() / 2,
					dialog.getPanel().getHeight() / 2 + 60, 1);
			final Actor cashbackNum = new WrappedLabel("+" + this.cashback, FontStyle.MENU, 48, Palette.TONE_06);
			// Left edge 70 left of the panel centre, vertical centre 50 below the caption's bottom
			// edge.
			cashbackNum.setPosition(dialog.getPanel().getWidth() / 2 - 70, cashbackLabel.getY() - 50, 8);
			final Actor coinIcon = new IconButton(GameTexture.DONATE_COIN1.get());
			// The coin's left edge sits 90 right of the number's left edge, and its vertical
			// centre is level with the number's middle.
			coinIcon.setPosition(cashbackNum.getX() + 90, cashbackNum.getY() + cashbackNum.getHeight() / 2,
					8);
			group.addActor(cashbackLabel);
			group.addActor(coinIcon);
			group.addActor(cashbackNum);
			if (Main.getSettings().getLanguage() == Language.RU) {
				// All three move up 50 together so their relative layout is kept while room opens
				// below for the extra line.
				cashbackLabel.moveBy(0, 50);
				coinIcon.moveBy(0, 50);
				cashbackNum.moveBy(0, 50);
				final Actor youCanBuy = new WrappedLabel("Еще немного и хватит на ", FontStyle.MENU,
						30, Palette.TONE_06);
				youCanBuy.setPosition(dialog.getPanel().getWidth() / 2 - 260,
						dialog.getPanel().getHeight() / 2 - 100, 1);
				final Actor backpack = new IconButton(GameTexture.DOSH.get());
				backpack.setSize(158, 120);
				// Positioned from the number after it was moved up, so it follows that shift.
				backpack.setPosition(cashbackNum.getX() + 190, cashbackNum.getY() - 80, 8);
				group.addActor(backpack);
				group.addActor(youCanBuy);
			}
			dialog.addExtraActor(group);
		} else {
			Main.getScreens().showStore(true);
		}
	}
}

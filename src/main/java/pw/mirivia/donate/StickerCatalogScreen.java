/*
 * Lists sticker pack categories. If the media store already has categories, show() builds a
 * header, a search entry, a new-packs entry and one button per category. Otherwise it shows a
 * loading label and starts CatalogLoadWaiter, which calls show() again once categories exist.
 * Pressing any pack button runs SelectPackTask with that pack.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.HudSkin;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;

public final class StickerCatalogScreen extends DonateScreen2 {

	private IconButton categoryLabel;

	@Override
	public final void show() {
		super.show();
		ObjectMap<String, HudSkin> packs;
		// Reads the categories once, and the same map feeds the loop below.
		if ((packs = Main.getMediaStore().getCategories()).size > 0) {
			categoryLabel = createLabeledButton(Strings.CATEGORIES.get());
			contentTable.row().padTop(20);
			contentTable.add(categoryLabel).spaceTop(25);
			contentTable.row().padTop(10);
			// search button first
			IconButton searchButton = createPackButton(new HudSkin(
					-1,
                    "Поиск по названию / Search by title"
                    ));
            contentTable.add(searchButton);
            contentTable.row().padTop(20);
            // fresh new packs second
			IconButton newSection = createPackButton(new HudSkin(
					0,
                    "Свежие поступления / New Sticker Packs"
			));
			contentTable.add(newSection);
			contentTable.row().padTop(20);
			// all sections next
			for (HudSkin pack : packs.values()) {
				IconButton packButton = createPackButton(pack);
				contentTable.add(packButton);
				contentTable.row().padTop(20);
			}
		} else {
			categoryLabel = createLabeledButton(Strings.LOADING.get());
			contentTable.row().padTop(20);
			contentTable.add(categoryLabel).spaceTop(25);
			contentTable.row().padTop(10);
			// The waiter polls on another thread and re-shows this screen only if it is still
			// current when loading finishes.
			ThreadUtil.runAsync(new CatalogLoadWaiter(this));
		}
	}

	/**
	 * Builds one catalog row: a titled button with a green pack count on the right, which is
	 * hidden when the count is zero or less.
	 */
	private IconButton createPackButton(final HudSkin pack) {
		IconButton button = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		button.setColor(LIGHT_TEXT);
		// Every title must contain " / ", or titles[1] below throws. For example, "A / B" splits
		// to ["A", "B"]; A is shown for Russian and B for any other language.
		String[] titles = pack.getTitle().split(" / ");
		String title = titles[1]; // two languages are possible
		if (Main.getSettings().getLanguage() == Language.RU)
			title = titles[0]; // Russian title for the Russian language
		WrappedLabel packLabel = new WrappedLabel(title, FontStyle.MENU, 32, Color.WHITE);
		packLabel.setPosition(40, button.getHeight() / 2 + 14, Align.center);
		packLabel.setCentered(true);
		packLabel.setWidth(445);
		WrappedLabel newLabel = new WrappedLabel(String.valueOf(pack.getCount()), FontStyle.MENU, 28, Color.GREEN);
		// Right-aligned 40 px in from the button's right edge, measured from the label's own
		// width.
		newLabel.setPosition(button.getRight() - newLabel.measureWidth() - 40, button.getHeight() / 2, Align.right);
		button.addActor(packLabel);
		button.addActor(newLabel);
		if (pack.getCount() <= 0)
			newLabel.setVisible(false);
		// Each button carries its own pack, so a press selects that exact pack.
		button.setPressAction(new SelectPackTask(this, pack));
		return button;
	}

}

package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.HudSkin;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.WrappedLabel;

/**
 * The sticker sets of one pack, in the sort order of the settings: pack -1 searches every set by
 * title, pack 0 lists the newest sets, any other pack its own sets. A press opens the set, and the
 * sort button the sort window, which shows this screen again.
 */
public final class ProgressScreen extends DonateScreen2 {

	private final HudSkin pack;
	private final float scrollY;
	private TextInputField searchField;

	public ProgressScreen(HudSkin pack, float scrollY) {
		this.pack = pack;
		this.scrollY = scrollY;
	}

	@Override
	public final void show() {
		super.show();
		String[] titles = pack.getTitle().split(" / ");
		IconButton title = createLabeledButton(titles[Main.getSettings().getLanguage() == Language.RU || titles.length < 2 ? 0 : 1]);
		IconButton sortButton = new IconButton(GameTexture.DONATE_MENU_SQ_BUTTON.getRegion(), camera.viewportWidth - 120, backButton.getY());
		sortButton.setSize(50, 50);
		sortButton.setPressAction(new Runnable() {
			@Override
			public final void run() {
				Main.getGame().showStickerSortWindow(pack);
			}
		});
		stage.addActor(sortButton);
		if (pack.getId() == -1) {
			searchField = new TextInputField("", FontStyle.GAME, Palette.TONE_02, Strings.SEARCH_TITLE.get());
			searchField.setSize(300, 45);
			searchField.setPosition(camera.viewportWidth / 2 - 85, camera.viewportHeight - 80);
			searchField.setTextFieldListener(new TextField.TextFieldListener() {
				@Override
				public final void keyTyped(TextField textField, char c) {
					fillSets(title);
				}
			});
			stage.addActor(searchField);
			stage.setKeyboardFocus(searchField);
		}
		fillSets(title);
		scrollPane.layout();
		scrollPane.setScrollY(scrollY);
	}

	private void fillSets(IconButton title) {
		Array sets = pack.getId() == -1 ? Main.getMediaStore().searchItems(searchField.getText())
				: pack.getId() == 0 ? Main.getMediaStore().getTopItems() : Main.getMediaStore().itemsInTier(pack);
		contentTable.clear();
		contentTable.row().padTop(20);
		contentTable.add(title).spaceTop(25);
		for (Object next : sets) {
			final StickerSet set = (StickerSet) next;
			String[] names = set.getTitle().split(" / ");
			IconButton row = createItemButton(set.getIconTexture(), names[Main.getSettings().getLanguage() == Language.RU || names.length < 2 ? 0 : 1], null, LIGHT_TEXT);
			WrappedLabel price = new WrappedLabel(String.valueOf(set.getPrice()), FontStyle.MENU, 32, Color.WHITE);
			price.setPosition(row.getWidth() - price.measureWidth() - 30, row.getHeight() / 2, Align.left);
			row.addActor(price);
			row.setPressAction(new Runnable() {
				@Override
				public final void run() {
					IconButton buyButton = createActionButton(true, String.valueOf(set.getPrice()));
					buyButton.setPressAction(new Runnable() {
						@Override
						public final void run() {
							Main.getGame().hideButtons();
							Main.getProfile().buyStickerSet(set);
						}
					});
					Main.getGame().showButtons(set, buyButton);
				}
			});
			contentTable.row().padTop(20);
			contentTable.add(row);
		}
	}

	/**
	 * Back goes to the pack list.
	 */
	@Override
	protected final void buildContent() {
		Main.getScreens().showAbout();
	}
}

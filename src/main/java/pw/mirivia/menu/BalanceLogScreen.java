/*
 * Builds a scrolling list of the player's balance history and remembers how far it was scrolled
 * between visits. In show, fixed header controls are laid out, then one row is built per entry
 * from the profile's balance log. Each row is a base actor carrying an age label, a description
 * label, a detail label, an amount label and an optional coin icon, all tuned by the entry's type
 * string or details. The table goes into a vertical-only ScrollPane restored to the shared scroll
 * offset, which render keeps updating.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.app.ViewportController;
import pw.mirivia.nicks.BalanceLogEntry;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/** Экран истории баланса. */
public final class BalanceLogScreen extends BaseScreen {

	private IconButton settingsButton;
	private TextLabel backButton;
	private TextLabel headerBar;
	private ScrollPane scrollPane;
	private Table logTable;
	/**
	 * Static, so the offset outlives each screen instance and is restored the next time the screen
	 * is shown; only the constructor resets it, and only when asked to.
	 */
	private static float scrollPosition;

	/**
	 * Passing true starts the list at the top; passing false keeps whatever offset a previous
	 * instance stored.
	 */
	public BalanceLogScreen(final boolean resetScroll) {
		if (resetScroll) scrollPosition = 0.0f;
	}

	@Override
	public final void show() {
		super.show();
		// The back label sits 15 px from the left edge, with its texture's top 20 px below the top
		// of the viewport.
		backButton = new TextLabel("<", FontStyle.MENU, 60f, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(),15f, (float) (camera.viewportHeight - GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20f) );
		// A full-width bar 100 px tall across the top; it is tinted below but then hidden before
		// it is added to the stage.
		headerBar = new TextLabel("ssss", FontStyle.MENU, 40f, Palette.TONE_02, GameTexture.GLOW.getRegion(), 0f, (float) (camera.viewportHeight - 100f));
		headerBar.setShadow(false);
		headerBar.setSize((float) (camera.viewportWidth), 100f);
		// Light theme forces black; otherwise the custom console color is used only when that
		// setting is on, and with neither the bar keeps its palette color.
		if (Main.getSettings().isLightTheme()) headerBar.setColor(Color.BLACK); else if (Main.getSettings().isCustomConsoleColor()) { Main.getWorld(); headerBar.setColor(ViewportController.getConsoleColor()); }

		settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
		settingsButton.setSize(65f, 65f);
		// Anchored to the top-right corner with a 10 px right margin and a 20 px top margin, using
		// the 65 px size just set.
		settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10f, camera.viewportHeight - settingsButton.getHeight() - 20f);
		// Both controls hand this screen to their action objects, which decide what a press does.
		backButton.setPressAction(new OwnerTask(this));
		settingsButton.setPressAction(new DialogCloseAction(this));

		logTable = new Table(); // таблица для строчек лога
		// Rows stack from the top of the table rather than being centered vertically when the list
		// is shorter than the pane.
		logTable.top();

		// Centered horizontally on the camera by subtracting half the region width from the
		// camera's x position.
		final Actor balanceTitle = new TextLabel(Strings.BALANCE_LOG_TITLE.get(), FontStyle.MENU, 40f, Color.WHITE, GameTexture.SPINNER1.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f), (float) (camera.viewportHeight - GameTexture.SPINNER1.getRegion().getRegionHeight() - 20f));

		stage.addActor(balanceTitle);
		balanceTitle.toFront();

		headerBar.setVisible(false);

		// A null log leaves the table empty; an empty log gets a single placeholder row; otherwise
		// each entry is processed in array order.
		final Array<BalanceLogEntry> balanceLog = Main.getProfile().getBalanceLog();
		if (balanceLog!=null ) {
			if (balanceLog.size <= 0) {
				// лог пустой, в массиве нет ни одного элемента
				IconButton actor = new IconButton(GameTexture.SPINNER2.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f), 0f);

				actor.setHeight(25f);

				WrappedLabel actor4 = new WrappedLabel(Strings.BALANCE_LOG_32.get(), FontStyle.GAME, 24f, Palette.TONE_06);

				actor4.setPosition( 30f, (float) (actor.getHeight()/2f), (byte) ( Align.left ));
				actor4.setTextColor(Color.BLUE);
				actor.addActor(actor4);

				logTable.add(actor);
				logTable.row();
			}
			else {
				// Per entry, the labels are built first with defaults, then adjusted by type; the
				// assembled row is added to the table at the end, unless a type adds its own rows.
				for (final BalanceLogEntry logEntry : balanceLog) {

					IconButton actor = new IconButton(GameTexture.SPINNER2.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f), 0f);

					actor.setHeight(25f);
					boolean showActor = true;

					String expires = String.valueOf(logEntry.getTime());
					// Wall-clock time in whole seconds, because the entry time is subtracted from
					// it directly.
					final int now = (int) (System.currentTimeMillis() / 1000);

					// Age of the entry in seconds.
					final int golosha = now - logEntry.getTime();
					// Each later check narrows the threshold and overrides the text, so the most
					// specific one wins. Example: an age of 200000 s is at least 172800, so it
					// keeps "2 " plus the days suffix. An age of 100000 s becomes the
					// yesterday-style string, 5000 s the day string, and 1200 s the hour string.
					String stringUGHH =  ((int) (golosha/86400)) + " " + Strings.BALANCE_LOG_31.get();
					if (golosha < 86400 * 2) stringUGHH = Strings.BALANCE_LOG_30.get();
					if (golosha < 86400) stringUGHH = Strings.BALANCE_LOG_29.get();
					if (golosha < 3600) stringUGHH = Strings.BALANCE_LOG_28.get();

					WrappedLabel actor3 = new WrappedLabel(stringUGHH, FontStyle.GAME, 16f, Palette.TONE_06);
					actor3.setPosition( 30f, (float) (actor.getHeight()/2f), (byte) ( Align.left ));
					actor3.setTextColor(Color.BLUE);

					// The raw type string is the fallback description, so any type not matched
					// below is shown verbatim.
					String description = logEntry.getType();

					String details = logEntry.getDetails();

					WrappedLabel actor5 = new WrappedLabel(description, FontStyle.GAME, 16f, Palette.TONE_06);
					actor5.setPosition( 120f,(float)(actor.getHeight()/2f), (byte) ( Align.left ));

					// The dash is what the detail label shows when the entry has no details.
					final String headerThatPrettyMuch = "-";

					WrappedLabel actor6 = new WrappedLabel(headerThatPrettyMuch, FontStyle.GAME, 16f, Palette.TONE_06, (byte) 0);
					// This position is provisional; once the description text is settled the
					// detail label is moved again, because its x depends on the description's
					// measured width.
					actor6.setPosition(120f + actor5.measureWidth() + 7f, (float)(actor.getHeight() + 25f), (byte) ( Align.left ));
					if (logEntry.getDetails()!=null) {
						actor6.setContent(logEntry.getDetails());
					}

					WrappedLabel actor7 = new WrappedLabel("-", FontStyle.GAME, 16f, Palette.TONE_06);
					// The amount also defaults to a dash when absent; several types below replace
					// it, prefix it with "+" or blank it.
					if (logEntry.getAmount()!=null) {
						actor7.setContent(logEntry.getAmount());
					}
					actor7.setPosition( 520f, (float)(actor.getHeight()/2f), (byte) ( Align.right ));

					// Types that don't show coins, such as PvP points or received items, clear
					// this flag so no coin icon follows the amount.
					boolean displayCoinIcon = true;

					// Entries of type "voucheract" skip everything below, including row assembly,
					// so they never appear in the list.
					if (!logEntry.getType().equals("voucheract")) {

						// Here the details are replaced with a fixed masked string and the amount
						// is cleared.
						final boolean wishing = logEntry.getType().equals("master pass change");
						if (wishing) {
							description = Strings.BALANCE_LOG_33.get();
							actor6.setContent("***.***.***.*");
							actor7.setContent("");
							displayCoinIcon = false;

						}
						if (logEntry.getType().equals("got invis time")) {
							description = Strings.BALANCE_LOG_1.get();
							actor6.setContent("");
						}
						if (logEntry.getType().equals("globalstatbg")) 			description = Strings.BALANCE_LOG_2.get();
						if (logEntry.getType().equals("invisiblenick")) 			description = Strings.BALANCE_LOG_3.get();
						if (logEntry.getType().equals("rotatingskin")) 			description = Strings.BALANCE_LOG_4.get();
						if (logEntry.getType().equals("nickskin")) 				description = Strings.BALANCE_LOG_5.get();
						if (logEntry.getType().equals("nickpass")) 				description = Strings.BALANCE_LOG_6.get();
						if (logEntry.getType().equals("clanskin")) 				description = Strings.BALANCE_LOG_7.get();
						if (logEntry.getType().equals("clanpass")) 				description = Strings.BALANCE_LOG_8.get();
						if (logEntry.getType().equals("nickskinhd")) 				description = Strings.BALANCE_LOG_9.get();
						if (logEntry.getType().equals("skin UPGRADE")) 			description = Strings.BALANCE_LOG_10.get();
						if (logEntry.getType().equals("challenge win")) 			description = Strings.BALANCE_LOG_11.get();
						if (logEntry.getType().equals("transparentnick set")) 	description = Strings.BALANCE_LOG_12.get();
						if (logEntry.getType().equals("transparentnick change")) 	description = Strings.BALANCE_LOG_121.get();
						if (logEntry.getType().equals("stickerset")) {
							description = Strings.BALANCE_LOG_13.get();
							// Sticker purchases show the amount without a "+", unlike sales and
							// cashback below.
							actor7.setContent(logEntry.getAmount());

							// The details field is used as the sticker set id; if no set is found,
							// the detail label keeps the raw details text.
							final StickerSet stickerSet = Main.getMediaStore().getItemById(logEntry.getDetails());

							if (stickerSet!=null) {
								final String t = stickerSet.getTitle();
								CharSequence g = t;
								// Titles are split on " / ". Example: "Котики / Cats" gives
								// "Cats", or "Котики" when the language is RU. Without a separator
								// h has one element, so RU and other languages both get the whole
								// title, and a diagnostic is printed.
								String[] h = t.split(" / ");
								if (h.length > 1) {
									if (h[1] != null) {
										g = h[1];
									}
								} else {
									System.out.println("stickerSet.getTitle() 1 = " + logEntry.getDetails());
								}

								if (Main.getSettings().getLanguage() == Language.RU) g = h[0];

								// Titles longer than 23 characters are cut to 20 plus "...", 23 in
								// all; a 30-character title becomes its first 20 characters and
								// the dots.
								if (g.length() > 23) {
									g = g.subSequence(0, 20) + "...";
								}
								actor6.setContent(g);
							}

						}
						if (logEntry.getType().equals("sellstickerset")) {
							description = Strings.BALANCE_LOG_13_1.get();
							actor7.setContent("+" + logEntry.getAmount());

							// Same title extraction as for purchases, but the amount gets a
							// leading "+".
							final StickerSet stickerSet = Main.getMediaStore().getItemById(logEntry.getDetails());

							if (stickerSet!=null) {
								final String t = stickerSet.getTitle();
								CharSequence g = t;
								String[] h = t.split(" / ");
								if (h.length > 1) {
									if (h[1] != null) {
										g = h[1];
									}
								} else {
									System.out.println("stickerSet.getTitle() 2 = " + logEntry.getDetails());
								}

								if (Main.getSettings().getLanguage() == Language.RU) g = h[0];

								if (g.length() > 23) {
									g = g.subSequence(0, 20) + "...";
								}
								actor6.setContent(g);
							}

						}
						if (logEntry.getType().equals("cashback")) {
							description = Strings.BALANCE_LOG_14.get();
							actor7.setContent("+" + logEntry.getAmount());

							// Cashback resolves the details as a sticker set id and formats the
							// title the same way.
							final StickerSet stickerSet = Main.getMediaStore().getItemById(logEntry.getDetails());

							if (stickerSet!=null) {
								final String t = stickerSet.getTitle();
								CharSequence g = t;
								String[] h = t.split(" / ");
								if (h.length > 1) {
									if (h[1] != null) {
										g = h[1];
									}
								} else {
									System.out.println("stickerSet.getTitle() 3 = " + logEntry.getDetails());
								}

								if (Main.getSettings().getLanguage() == Language.RU) g = h[0];

								if (g.length() > 23) {
									g = g.subSequence(0, 20) + "...";
								}
								actor6.setContent(g);
							}

						}
						if (logEntry.getType().equals("percent")) {
							description = Strings.BALANCE_LOG_15.get();
							actor6.setContent("");
							actor7.setContent("+"+logEntry.getAmount());
						}
						if (logEntry.getType().equals("accountlinking")) {
							description = Strings.BALANCE_LOG_40.get();
							// Keeps the text before the first " : " and strips "linking". Example:
							// "xlinking : 42" becomes "x". The details must not be null here.
							actor6.setContent(logEntry.getDetails().split(" : ")[0].replace("linking", ""));
						}

						if (logEntry.getType().equals("clanhouse")) {
							String itemName = logEntry.getDetails().split(" : ")[0];
							// Only the English month phrase is translated; the rest of the item
							// name is shown as stored.
							if (Main.getSettings().getLanguage() == Language.RU) itemName = itemName.replace("for 1 month","на 1 месяц");

							actor6.setContent(itemName);
							description = Strings.BALANCE_LOG_38.get();
						}
						if (logEntry.getType().equals("fine")) {
							final String itemName = logEntry.getDetails().split(" : ")[0];
							actor6.setContent("(" + itemName + ")");
							description = Strings.BALANCE_LOG_39.get();
						}
						if (logEntry.getType().equals("monthly level reward")) description = Strings.BALANCE_LOG_41.get();
						if (logEntry.getType().equals("daily coin reward")) description = Strings.BALANCE_LOG_42.get();
						if (logEntry.getType().equals("payment bonus")) description = Strings.BALANCE_LOG_43.get();
						if (logEntry.getType().equals("Daily Bonus")) description = Strings.BALANCE_LOG_44.get();
						if (logEntry.getType().equals("transfer comission")) {
							description = Strings.BALANCE_LOG_16.get();
							// "to 123" becomes "--> 123"; every "to " occurrence is replaced, not
							// only the first.
							actor6.setContent(logEntry.getDetails().replace("to ", "--> "));
						}
						if (logEntry.getType().equals("item_comission")) {
							description = Strings.BALANCE_LOG_17.get();
							actor6.setContent(logEntry.getDetails().replace(" : ", " --> "));
						}
						if (logEntry.getType().equals("sent")) {
							description = Strings.BALANCE_LOG_18.get();
							actor6.setContent(logEntry.getDetails().replace("to ", "--> "));
						}
						if (logEntry.getType().equals("recieved")) {
							description = Strings.BALANCE_LOG_19.get();
							actor6.setContent(logEntry.getDetails().replace("from ", "<-- "));
							actor7.setContent("+"+logEntry.getAmount());
						}
						if (logEntry.getType().equals("item_recieved")) {
							description = Strings.BALANCE_LOG_20.get();
							actor6.setContent(logEntry.getDetails().replace(" : ", " <-- "));
							actor7.setContent("");
							displayCoinIcon = false;

							// Long item lines are cut to 39 characters plus "...". Example: a
							// 50-character line becomes 42 characters; lines of up to 41 are left
							// as they are.
							if (actor6.getContent().toString().length()  > 41) {
								actor6.setContent(actor6.getContent().subSequence(0, 39) + "...");
							}
						}
						if (logEntry.getType().equals("PvP match win")) {
							description = Strings.BALANCE_LOG_21.get();
							// For PvP wins the details hold the point count, shown with a "+" and
							// no coin amount.
							actor6.setContent("PvP-pts: +" + logEntry.getDetails());
							actor7.setContent("");
							displayCoinIcon = false;
						}
						if (logEntry.getType().equals("PvP balance purchase")) {
							description = Strings.BALANCE_LOG_22.get();
							actor6.setContent(" " + logEntry.getDetails());
						}
						if (logEntry.getType().equals("PvP balance sale")) {
							description = Strings.BALANCE_LOG_23.get();
							actor6.setContent(" " + logEntry.getDetails());
							actor7.setContent("+" + logEntry.getAmount());
						}
						if (logEntry.getType().equals("PvP match stake taken")) {
							description = Strings.BALANCE_LOG_24.get();
							actor6.setContent("PvP-pts: " + logEntry.getDetails());
							actor7.setContent("");
							displayCoinIcon = false;
						}
						if (logEntry.getType().equals("PvP match lost")) {
							description = Strings.BALANCE_LOG_25.get();
							actor6.setContent("");
							actor7.setContent("");
							displayCoinIcon = false;
						}

						if (logEntry.getType().equals("Server Leader Reward")) {
							description = Strings.BALANCE_LOG_37.get();
							actor7.setContent("+"+logEntry.getAmount());
							// Detail, description and amount are all recolored so this entry
							// stands out from ordinary rows.
							actor6.setTextColor(Palette.TONE_09);
							actor5.setTextColor(Palette.TONE_09);
							actor7.setTextColor(Palette.TONE_09);
						}

						// These checks run after the type checks, so a matching details value
						// overrides any description set above. Comparing from the literal also
						// works when the details are null.
						if ("from ID 1291881".equals(logEntry.getDetails())) {
							description = Strings.BALANCE_LOG_36.get();
							actor6.setContent("");
						}
						if ("from ID 1153205".equals(logEntry.getDetails())) {
							description = Strings.BALANCE_LOG_26.get();
							actor6.setContent("");
							actor5.setTextColor(Palette.TONE_09);
							actor7.setTextColor(Palette.TONE_09);
						}
						if ("from ID 1084408".equals(logEntry.getDetails())) {
							description = Strings.BALANCE_LOG_27.get();
							actor6.setContent("");
							actor5.setTextColor(Palette.TONE_09);
							actor7.setTextColor(Palette.TONE_09);
						}
						if ("from ID 1125147".equals(logEntry.getDetails())) {
							description = Strings.BALANCE_LOG_27.get();
							actor6.setContent("");
							actor5.setTextColor(Palette.TONE_09);
							actor7.setTextColor(Palette.TONE_09);
						}

						// The description is applied once here, after every override above has had
						// its chance.
						actor5.setContent(description);

						// Now that the description text is final, the detail label is placed 7 px
						// after its measured width.
						actor6.setPosition(120f + actor5.measureWidth() + 7f, (float)(actor.getHeight() -1f), (byte) ( Align.left ));

						// This type expands into a blank spacer row followed by one row per
						// comma-separated skin name, each showing "+5" and a coin icon. The
						// pre-built row for the entry is then suppressed.
						if (logEntry.getType().equals("You made your skins public")) {
							actor = new IconButton(GameTexture.SPINNER2.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2), 0f);
							actor.setHeight(25f);
							logTable.add(actor);
							logTable.row();

							description = Strings.BALANCE_LOG_35.get();
							final String loh = logEntry.getDetails();
							final String[] golovastik = loh.split(", ");
							for (int i = 0; i < golovastik.length; i++) {
								actor = new IconButton(GameTexture.SPINNER2.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2), 0f);

								actor7 = new WrappedLabel("+5", FontStyle.GAME, 16f, Palette.TONE_06);
								actor7.setPosition( 520f, (float)(actor.getHeight()/2f), (byte) ( Align.right ));

								actor5 = new WrappedLabel(description, FontStyle.GAME, 16f, Palette.TONE_06);

								actor5.setPosition(120f, (float)(actor.getHeight()/2f), (byte) ( Align.left ));

								actor6 = new WrappedLabel(golovastik[i], FontStyle.GAME, 16f, Palette.TONE_06);
								actor6.setPosition( 120f + actor5.measureWidth() + 7f, (float)(actor.getHeight()/2f), (byte) ( Align.left ));

								actor3 = new WrappedLabel(stringUGHH, FontStyle.GAME, 16f, Palette.TONE_06);
								actor3.setPosition( 30f, (float)(actor.getHeight()/2f), (byte) ( Align.left ));
								actor3.setTextColor(Color.BLUE);

								actor.setHeight(25f);
								actor.addActor(actor3);
								actor.addActor(actor5);
								actor.addActor(actor6);
								actor.addActor(actor7);

								IconButton skinCoinIcon = new IconButton(GameTexture.DONATE_COIN2.getRegion());
								skinCoinIcon.setSize(14f, 14f);
								// The coin sits 3 px past the end of the amount text and 28 px
								// higher than in ordinary rows.
								skinCoinIcon.setPosition(actor7.getX() + actor7.measureWidth() + 3f, (float) (actor.getHeight() / 2f + 28f), (byte) ( Align.left ));
								actor.addActor(skinCoinIcon);

								logTable.add(actor);
								logTable.row();
							}
							showActor = false;
							displayCoinIcon = false;
						}
						// Same expansion as for public skins, but each row shows "-1" and rows
						// whose name is empty are skipped. Empty details split into one empty
						// string, so they yield only the spacer row.
						if (logEntry.getType().equals("You deleted skins")) {
							actor = new IconButton(GameTexture.SPINNER2.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2), 0f);
							actor.setHeight(25f);
							logTable.add(actor);
							logTable.row();
							description = Strings.BALANCE_LOG_34.get();
							final String loh = logEntry.getDetails();
							final String[] golovastik = loh.split(", ");
							for (int i = 0; i < golovastik.length; i++) {
								actor = new IconButton(GameTexture.SPINNER2.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER1.getRegion().getRegionWidth() / 2), 0f);

								actor7 = new WrappedLabel("-1", FontStyle.GAME, 16f, Palette.TONE_06);
								actor7.setPosition( 520f, (float)(actor.getHeight()/2f), (byte) ( Align.right ));

								actor5 = new WrappedLabel(description, FontStyle.GAME, 16f, Palette.TONE_06);

								actor5.setPosition(120f, (float)(actor.getHeight()/2f), (byte) ( Align.left ));

								actor6 = new WrappedLabel(golovastik[i], FontStyle.GAME, 16f, Palette.TONE_06);
								actor6.setPosition( 120f + actor5.measureWidth() + 7f, (float)(actor.getHeight()/2f), (byte) ( Align.left ));

								actor3 = new WrappedLabel(stringUGHH, FontStyle.GAME, 16f, Palette.TONE_06);
								actor3.setPosition( 30f, (float)(actor.getHeight()/2f), (byte) ( Align.left ));
								actor3.setTextColor(Color.BLUE);

								actor.setHeight(25f);
								actor.addActor(actor3);
								actor.addActor(actor5);
								actor.addActor(actor6);
								actor.addActor(actor7);

								IconButton skinCoinIcon = new IconButton(GameTexture.DONATE_COIN2.getRegion());
								skinCoinIcon.setSize(14f, 14f);
								skinCoinIcon.setPosition(actor7.getX() + actor7.measureWidth() + 3f, (float) (actor.getHeight() / 2f + 28f), (byte) ( Align.left ));
								actor.addActor(skinCoinIcon);

								if (golovastik[i].length() > 0) {
									logTable.add(actor);
									logTable.row();
								}

							}
							showActor = false;
							displayCoinIcon = false;
						}
						// Only the ordinary single-row path reaches here; the expanding types have
						// already added their own rows.
						if (showActor)
						{
							actor.addActor(actor3);
							actor.addActor(actor5);
							actor.addActor(actor6);
							actor.addActor(actor7);

							if (displayCoinIcon) {
								IconButton skinCoinIcon = new IconButton(GameTexture.DONATE_COIN2.getRegion());
								skinCoinIcon.setSize(14f, 14f);
								// The icon follows the amount label's measured end by 3 px, so its
								// x tracks the length of the amount text.
								skinCoinIcon.setPosition(actor7.getX() + actor7.measureWidth() + 3f, (float) (actor.getHeight() / 2f), (byte) ( Align.left ));
								actor.addActor(skinCoinIcon);
							}

							logTable.add(actor);
							logTable.row();
						}
					}

				}

			}
		}


		stage.addActor(headerBar);
		stage.addActor(backButton);

		stage.addActor(settingsButton);

		scrollPane = new ScrollPane(logTable);
		// The pane starts 40 px above the bottom and leaves 130 px of height for the header area,
		// while horizontal scrolling is turned off below.
		scrollPane.setBounds(0, 40.0f, camera.viewportWidth, camera.viewportHeight - 130.0f);
		scrollPane.setScrollingDisabled(true, false);
		// Layout must run first so the pane knows its maximum scroll, since setScrollY clamps to
		// it; updateVisualScroll then jumps straight there instead of animating from the top.
		scrollPane.layout();
		scrollPane.setScrollY(scrollPosition);
		scrollPane.updateVisualScroll();
		stage.addActor(scrollPane);
		// Scroll focus lets the mouse wheel move the list without it being clicked first.
		stage.setScrollFocus(scrollPane);

		// Placed directly below the pane, overlapping it by 1 px.
		final Actor specificName = new IconButton(GameTexture.SPINNER3.getRegion(), (float) (camera.position.x  -  GameTexture.SPINNER3.getRegion().getRegionWidth() / 2), (float) (scrollPane.getY()-GameTexture.SPINNER3.getRegion().getRegionHeight()+1f));
		stage.addActor(specificName);

		// Stacked on top of the previous piece and stretched to viewport height minus 140, forming
		// the backdrop behind the list.
		final Actor scrollBackground = new IconButton(GameTexture.SPINNER2.getRegion(), camera.position.x  -  GameTexture.SPINNER2.getRegion().getRegionWidth() / 2f, (float) (specificName.getY()+specificName.getHeight()));
		IconButton f = (IconButton)   scrollBackground;
		scrollBackground.setSize(scrollBackground.getWidth(), camera.viewportHeight - 140f );
		stage.addActor(f);

		// The decorations were added after the pane, so it is brought forward again to draw above
		// them.
		scrollPane.toFront();
	}

	@Override
	public final void render(final float delta) {
		super.render(delta);

		// Only non-zero offsets are written, so an offset of exactly zero leaves the stored value
		// as it was.
		if (scrollPane.getScrollY()!=0) {
			scrollPosition = scrollPane.getScrollY();
		}
	}

	@Override
	protected final void buildContent() {


		// All list content is built in show; this hook only asks the screen manager to reset the
		// game.
		Main.getScreens().resetGame();
	}


}

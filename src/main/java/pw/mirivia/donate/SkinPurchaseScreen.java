/*
 * Builds the screen for buying a custom nick skin. It has rows for the nick, skin image, sticker
 * set, password, invisible nick and rotating skin, followed by a price and a purchase button. Its
 * fields are package-visible so that the listener and action classes here can read and write them:
 * each keystroke or toggle updates state and calls refreshPrice, and PurchaseAction runs
 * validatePurchase before saving. show runs again after a sticker set is picked, rebuilding the
 * rows while the existing invisible and rotating check buttons keep their state.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.WrappedLabel;

public final class SkinPurchaseScreen extends DonateScreen2 {

	/**
	 * When non-null, a purchase keeps this skin's nick and may fall back on its password or skin
	 * id.
	 */
	Skin2 skinInfo;
	/**
	 * nick and password hold the processed field text, or null when that text is empty; skinTitle
	 * is passed through to the save call.
	 */
	String nick, password, skinTitle;
	StickerSet stickerSet;

	/**
	 * The chosen skin image. Its presence decides the title row's check mark, whether the
	 * invisible nick can be validated, and whether a purchase can pass.
	 */
	Texture skinTexture;
	private TextureRegion skinRegion;

	/**
	 * Set by buildContent; once it is true, dispose leaves the texture alone.
	 */
	private boolean disposed;

	private IconButton skinIcon, titleIcon, stickerSetButton, passwordIcon, invisibleSkinIcon, rotatingSkinIcon,
			purchaseButton, additionalOptions;

	TextInputField nickField, passwordField;
	private IconButton nickCheck;
	/**
	 * The visibility of these buttons is the selected state of each option, and refreshPrice,
	 * validatePurchase and PurchaseAction all read it.
	 */
	IconButton passwordCheck, invisibleCheck, rotatingCheck;
	private IconButton coinIcon4;
	/**
	 * Holds the current price as text, which validatePurchase parses back into an integer.
	 */
	WrappedLabel priceLabel;
	private Group priceGroup;

	/**
	 * The nick, texture and region chosen before this screen may each be null; show and
	 * validatePurchase handle those cases.
	 */
	public SkinPurchaseScreen(final String chosenName, final Texture tex, final TextureRegion reg,
			final String chosenSkinTitle) {

		nick = chosenName;
		skinTexture = tex;
		skinRegion = reg;
		skinTitle = chosenSkinTitle;
		disposed = false;

	}

	@Override
	public void show() {

		super.show();

		// Starts a catalog refresh whose task recomputes the price, because the layout below is
		// built with whatever prices are already loaded.
		PricesUpdateTask priceTask = new PricesUpdateTask(this);
		Main.getCatalog().refresh(priceTask);

		skinIcon = createIconButton(GameTexture.DONATE_SKIN_ICON.getRegion(), Strings.NICK.get() + ":", LIGHT_TEXT);

		Skin2 skinInfo;
		// Starts the field with the nick passed in, or empty with a hint.
		nickField = new TextInputField(nick != null ? nick : "", FontStyle.GAME, Color.WHITE,
				Strings.ENTER_NICK.get());
		skinInfo = this.skinInfo;
		nickField.setSize(340, 25);
		nickField.setPosition(200, skinIcon.getHeight() / 2 + 14, 10);
		TextField textField;

		textField = nickField;
		skinInfo = this.skinInfo;
		textField.setDisabled(false);

		nickField.setTextFieldFilter(new NickTextFilter(this));
		nickField.setTextFieldListener(new NickTextListener(this));

		skinIcon.addActor(nickField);

		skinIcon.addListener(new NickClickListener(this));

		if (skinTexture == null) {
			skinInfo = this.skinInfo;
		}

		// The generic title row is created only once, while a chosen skin texture with a region
		// replaces it with the skin's own image on every show.
		if (titleIcon == null) {
			titleIcon = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(), Strings.SKIN_TITLE.get(), LIGHT_TEXT);
		}
		if (skinTexture != null && skinRegion != null) {
			titleIcon = createIconButton(skinRegion, Strings.SKIN_TITLE.get(), LIGHT_TEXT);
		}

		nickCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
		nickCheck.setSize(58, 50);
		nickCheck.setPosition(titleIcon.getWidth() - 25, titleIcon.getHeight() / 2, 16);

		skinInfo = this.skinInfo;
		// The title row's check mark appears only when a skin image is present.
		if (skinTexture != null) {
			nickCheck.setVisible(true);
		} else {
			nickCheck.setVisible(false);
		}
		titleIcon.addActor(nickCheck);

		additionalOptions = createLabeledButton(Strings.ADDITIONAL_OPTIONS.get());

		skinInfo = this.skinInfo;
		// A chosen sticker set gets an item row with its icon and title; without one, the generic
		// row is built once and reused.
		if (stickerSet != null) {
			stickerSetButton = createItemButton(stickerSet.getIconTexture(), Strings.STICKER_SET_TITLE.get(),
					stickerSet.getTitle(), LIGHT_TEXT);
		} else if (stickerSetButton == null) {
			stickerSetButton = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(),
					Strings.STICKER_SET_TITLE.get(), LIGHT_TEXT);
		}

		// Picking a set in the picker calls show again through StickerSetSelectListener.
		stickerSetButton.setPressAction(new StickerSetClickAction(this));

		passwordIcon = createIconButton(GameTexture.DONATE_PASSWORD_ICON.getRegion(), Strings.PASSWORD.get(),
				OVERLAY_GREEN);
		passwordCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
		passwordCheck.setSize(58, 50);
		passwordCheck.setPosition(passwordIcon.getWidth() - 25, passwordIcon.getHeight() / 2, 16);
		FontStyle fontStyle;
		Color color;
		fontStyle = FontStyle.MENU;
		color = Color.LIGHT_GRAY;
		skinInfo = this.skinInfo;
		passwordField = new TextInputField("", fontStyle, color, Strings.ENTER_PASSWORD.get(), true);

		passwordField.setSize(360, 25);
		passwordField.setPosition(280, passwordIcon.getHeight() / 2 + 14, 10);

		// On a repeated show, the held password is put back into the new field and its check mark
		// restored.
		if (password != null && password.length() > 0) {
			passwordField.setText(password);
			passwordCheck.setVisible(true);
		} else {
			skinInfo = this.skinInfo;
			passwordCheck.setVisible(false);
		}
		passwordIcon.addActor(passwordCheck);
		passwordIcon.addActor(passwordField);

		passwordIcon.addListener(new PasswordClickListener(this));

		passwordField.setTextFieldFilter(new PasswordTextFilter(this));
		passwordField.setTextFieldListener(new PasswordTextListener(this));

		invisibleSkinIcon = createIconButton(GameTexture.DONATE_INVISIBLE_SKIN.getRegion(),
				Strings.INVISIBLE_NICK.get(), OVERLAY_PINK);
		// These check buttons survive repeated show calls, so a toggled option is kept after a
		// sticker set is picked; newly created ones start unchecked.
		if (invisibleCheck == null) {
			invisibleCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
			invisibleCheck.setSize(58, 50);
			invisibleCheck.setPosition(invisibleSkinIcon.getWidth() - 25, invisibleSkinIcon.getHeight() / 2, 16);
			skinInfo = this.skinInfo;
			invisibleCheck.setVisible(false);
		}

		invisibleSkinIcon.addActor(invisibleCheck);

		skinInfo = this.skinInfo;
		invisibleSkinIcon.setPressAction(new InvisibleNickToggle2(this));

		rotatingSkinIcon = createIconButton(GameTexture.DONATE_ROTATING_SKIN.getRegion(),
				Strings.ROTATING_SKIN.get(), OVERLAY_YELLOW);
		if (rotatingCheck == null) {
			rotatingCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
			rotatingCheck.setSize(58, 50);
			rotatingCheck.setPosition(rotatingSkinIcon.getWidth() - 25, rotatingSkinIcon.getHeight() / 2, 16);
			skinInfo = this.skinInfo;
			rotatingCheck.setVisible(false);
		}
		rotatingSkinIcon.addActor(rotatingCheck);

		skinInfo = this.skinInfo;
		rotatingSkinIcon.setPressAction(new RotatingSkinToggle2(this));

		coinIcon4 = new IconButton(GameTexture.DONATE_COIN3.getRegion());
		coinIcon4.setSize(74, 74);
		// refreshPrice at the end of show overwrites this initial text.
		priceLabel = new WrappedLabel("10", FontStyle.MENU_ROUNDED, 52, DARK_TEXT);
		priceLabel.setPosition(coinIcon4.getWidth() + 20, coinIcon4.getHeight() / 2, 8);
		priceGroup = new Group();
		priceGroup.addActor(coinIcon4);
		priceGroup.addActor(priceLabel);
		// The group is as wide as the coin plus a 20-unit gap plus the label's measured width,
		// taken from the initial text.
		priceGroup.setSize(coinIcon4.getWidth() + 20 + priceLabel.measureWidth(), coinIcon4.getHeight());
		skinInfo = this.skinInfo;
		purchaseButton = createActionButton(true, null);

		purchaseButton.setPressAction(new PurchaseAction(this));

		// Clearing the table first lets show run again without duplicating rows.
		contentTable.clear();

		contentTable.row().padTop(10f);
		contentTable.add(skinIcon);
		contentTable.row().padTop(20f);
		contentTable.add(titleIcon);
		contentTable.row().padTop(40f);
		contentTable.add(additionalOptions).spaceTop(25f);
		contentTable.row().padTop(15f);
		contentTable.add(stickerSetButton);
		contentTable.row().padTop(20f);
		contentTable.add(passwordIcon);
		contentTable.row().padTop(20f);
		contentTable.add(invisibleSkinIcon);
		contentTable.row().padTop(20f);
		contentTable.add(rotatingSkinIcon);
		contentTable.row().padTop(30f);
		contentTable.add(priceGroup);
		contentTable.row().padTop(30f);
		contentTable.add(purchaseButton);
		contentTable.row().padTop(20f);

		refreshPrice();

	}

	/**
	 * Sums catalog prices: the skin-create price always, the password price when a non-empty
	 * password is held, and the invisible and rotating prices when their checks are visible. For
	 * example, with prices of 100, 20, 30 and 40, a password and only the invisible check give a
	 * label of 150.
	 */
	final void refreshPrice() {

		Skin2 skinInfo = this.skinInfo;
		int skinPrice = 0 + Main.getCatalog().getNickSkinCreate();

		if (password != null && password.length() > 0) {
			skinInfo = this.skinInfo;
			skinPrice += Main.getCatalog().getNickPassCreate();
		}

		if (invisibleCheck.isVisible()) {
			skinInfo = this.skinInfo;
			skinPrice += Main.getCatalog().getInvisibleNickCreate();
		}

		if (rotatingCheck.isVisible()) {
			skinInfo = this.skinInfo;
			skinPrice += Main.getCatalog().getRotatingSkinCreate();
		}
		priceLabel.setContent(String.valueOf(skinPrice));
	}

	/**
	 * Frees the skin texture at most once, and skips it when there is no texture or when
	 * buildContent has set disposed. The texture data is prepared if needed so that its pixmap can
	 * be consumed and disposed before the texture itself. Any error is logged and swallowed, which
	 * leaves skinTexture set.
	 */
	@Override
	public void dispose() {

		super.dispose();
		if (skinTexture == null) {
			return;
		}
		if (disposed) {
			return;
		}

		try {
			if (!skinTexture.getTextureData().isPrepared()) {
				skinTexture.getTextureData().prepare();
			}

			Pixmap pixmap = skinTexture.getTextureData().consumePixmap();
			pixmap.dispose();
			skinTexture.dispose();
			skinTexture = null;
		} catch (Exception e) {
			Gdx.app.error("Dispose error", e.getMessage());
		}

	}

	/**
	 * Marks the screen so that dispose will not free the texture, then resets the game and clears
	 * the screens.
	 */
	@Override
	protected void buildContent() {

		disposed = true;
		Main.getScreens().resetGameAndClear();

	}

	/**
	 * Runs every check in turn and keeps only the last failing message, so later checks override
	 * earlier ones; for example, a missing texture replaces a sticker-set error, and low balance
	 * replaces everything. It shows that message and returns false, or returns true when no check
	 * failed.
	 */
	boolean validatePurchase() {

		String title = null;

		Skin2 skinInfo = this.skinInfo;
		// A sticker set with a non-zero id requires a password.
		if (stickerSet != null && stickerSet.getId() != 0) {
			skinInfo = this.skinInfo;
			if (password == null || password.length() <= 0) {
				title = Strings.UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD.get();
			}
		}

		if (invisibleCheck.isVisible()) {
			skinInfo = this.skinInfo;
			if (skinTexture == null) {
				title = Strings.YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK.get();
			}
		}

		skinInfo = this.skinInfo;
		if (nick == null) {
			title = Strings.NICK_OR_SKIN_MISSED.get();
		}

		skinInfo = this.skinInfo;
		if (skinTexture == null) {
			title = Strings.NICK_OR_SKIN_MISSED.get();
		}

		// The nick must be 2 to 15 characters long: a single letter is too short and 16 letters
		// are too long.
		if (nick != null) {
			if (nick.length() < 2) {
				title = Strings.TOO_SHORT_NICKNAME.get();
			}
			if (nick.length() > 15) {
				title = Strings.TOO_LONG_NICK.get();
			}
		}

		if (password != null && password.length() > 10) {
			title = Strings.TOO_LONG_PASSWORD.get();
		}

		// A null balance counts as zero, so any positive price fails the check below.
		String balance = Main.getProfile().getBalance();
		if (balance == null) {
			balance = "0";
		}

		// Both strings are parsed as integers; for example, a balance of 120 against a price of
		// 150 gives the not-enough-money message. Non-numeric text would throw
		// NumberFormatException here.
		if (Integer.valueOf(balance).intValue() < Integer.valueOf(priceLabel.getContent().toString()).intValue()) {
			title = Strings.NOT_ENOUGH_MONEY.get();
		}

		if (title != null) {
			Main.getGame().showError(title);
			return false;
		}
		return true;

	}

}

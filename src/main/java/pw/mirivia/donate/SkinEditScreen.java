/*
 * Screen for creating a nick skin, or editing one when skin is non-null, together with its paid
 * extras. show builds rows for nick, skin image, sticker set, password, invisible nick and
 * rotating skin, then a price and a save button. The fields hold the pending choices and the
 * checkmarks. Small listener and task classes change them and then call refreshPrice, and
 * SkinSaveTask reads them all to validate and save. Each show call rebuilds the content table.
 * invisibleCheck and rotatingCheck are created only once, so their toggled state survives a
 * rebuild.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.WrappedLabel;

/**
 * Selling skin
 */
public final class SkinEditScreen extends DonateScreen2 {
    /**
     * Null means a new skin is being created. That changes pricing, validation, and which rows
     * react to presses.
     */
    Skin2 skin;

    // fields
    TextInputField nickField;
    /**
     * Newly chosen skin image, null until one is loaded. dispose releases it along with its
     * pixmap.
     */
    Texture skinTexture;
    /**
     * Sticker set picked on this screen. When non-null it replaces the skin's default set in show,
     * and SkinSaveTask saves its id.
     */
    StickerSet stickerSet;

    // fields
    String password;
    /**
     * Its text is normalized into the pending password field by PasswordTypedListener and
     * SkinSaveTask.
     */
    TextInputField passwordField;
    /**
     * Trimmed nick typed by the user, or null when empty. It is only updated while the nick field
     * is enabled, which means only for a new skin.
     */
    String nick;

    // buttons
    private IconButton nickRow,
            stickerRow,
            passwordRow,
            invisibleRow,
            rotatingRow,
            buyRow,
            optionsRow;
    /**
     * Kept between show calls. The blob placeholder is created only while this is null, so a row
     * set earlier is reused.
     */
    IconButton skinRow;

    // checkmark and coin icon
    private IconButton skinCheck,
            coinIcon3;
    /**
     * Their visibility is the on/off state read by refreshPrice and SkinSaveTask. The toggle tasks
     * flip invisibleCheck and rotatingCheck.
     */
    IconButton passwordCheck,
            invisibleCheck,
            rotatingCheck;

    // labels
    WrappedLabel priceLabel;

    // price label box
    private Group priceGroup;

    /**
     * A null skin puts the screen in create mode.
     */
    public SkinEditScreen(Skin2 skin) {
        this.skin = skin;
    }

    /**
     * Each call rebuilds every row from the current fields and refills the content table.
     */
    @Override
    public final void show() {
        super.show();

        SkinPriceRefreshTask priceRefresh = new SkinPriceRefreshTask(this);
        // The catalog refresh is given a task that reprices this screen when it runs.
        Main.getCatalog().refresh(priceRefresh);

        nickRow = createIconButton(
                GameTexture.DONATE_SKIN_ICON.getRegion(),
                Strings.NICK.getText() + ":",
                LIGHT_TEXT
        );

        // Starts from a nick typed earlier, so a rebuild keeps it. An existing skin's nick then
        // overwrites it.
        nickField = new TextInputField(
                nick != null ? nick : "", FontStyle.GAME, Color.WHITE, Strings.ENTER_NICK.getText()
        );
        if (skin != null) {
            nickField.setText(skin.getNick());
        }
        nickField.setSize(340, 25);
        nickField.setPosition(
                200,
                nickRow.getHeight() / 2 + 14,
                Align.left | Align.top
        );

        // An existing skin's nick cannot be changed. SkinNickTypedListener and SkinSaveTask only
        // read the field while it is enabled.
        nickField.setDisabled(skin != null);
        nickField.setTextFieldFilter(new SkinNickFilter(this));
        nickField.setTextFieldListener(new SkinNickTypedListener(this));
        nickRow.addActor(nickField);
        nickRow.addListener(new SkinNickClickListener(this));

        // The favorite toggle switches to the off icon when the skin is not flagged as a favorite,
        // and is hidden below for a new skin.
        IconButton favoriteButton = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
        if (skin != null && !skin.isInFavoritesFlag()) {
            favoriteButton.setRegion(GameTexture.DONATE_FAVOURITE_SKIN_OFF.getRegion());
        }
        favoriteButton.setSize(64, 64);
        favoriteButton.setPosition(
                nickRow.getWidth() - 25,
                nickRow.getHeight() / 2,
                Align.right
        );
        favoriteButton.setPressAction(new SkinPublishTask(this));
        nickRow.addActor(favoriteButton);
        favoriteButton.setName("favMarker");
        if (skin == null) {
            favoriteButton.setVisible(false);
        }

        // An existing skin with a skin id and no new image shows its stored skin, and the row is
        // rebuilt on each call. Otherwise an earlier row is reused, and only a missing one gets
        // the placeholder.
        if (skinTexture == null && skin != null && skin.hasSkinId()) {
            skinRow = createIconButton(
                    Main.getCache().getSkinRegion(skin, true),
                    Strings.SKIN_TITLE.getText(),
                    LIGHT_TEXT
            );
        } else if (skinRow == null) {
            skinRow = createIconButton(
                    GameTexture.CIRCLED_BLOB.getRegion(),
                    Strings.SKIN_TITLE.getText(),
                    LIGHT_TEXT
            );
        }

        skinCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        skinCheck.setSize(58, 50);
        skinCheck.setPosition(
                skinRow.getWidth() - 25,
                skinRow.getHeight() / 2,
                Align.right
        );
        // The check means a skin image exists, either stored on the skin or newly loaded.
        if ((skin != null && skin.hasSkinId()) || skinTexture != null) {
            skinCheck.setVisible(true);
        } else {
            skinCheck.setVisible(false);
        }
        skinRow.addActor(skinCheck);
        // A transparent skin's row gets no press action, so its image cannot be replaced from
        // here.
        if (skin == null || !skin.isTransparentSkin()) {
            skinRow.setPressAction(new SkinReloadTask(this));
        }

        optionsRow = createLabeledButton(Strings.ADDITIONAL_OPTIONS.getText());

        // Starts from the skin's default sticker set when the media store returns it. A set picked
        // on this screen replaces it just below.
        if (skin != null) {
            StickerSet defaultSet = Main.getMediaStore().getItem(skin.getDefaultStickerSet());
            if (defaultSet != null) {
                stickerRow = createItemButton(
                        defaultSet.getIconTexture(),
                        Strings.STICKER_SET_TITLE.getText(),
                        defaultSet.getTitle(),
                        LIGHT_TEXT
                );
            }
        }

        if (stickerSet != null) {
            stickerRow = createItemButton(
                    stickerSet.getIconTexture(),
                    Strings.STICKER_SET_TITLE.getText(),
                    stickerSet.getTitle(),
                    LIGHT_TEXT
            );
        } else if (stickerRow == null){
            stickerRow = createIconButton(
                    GameTexture.CIRCLED_BLOB.getRegion(),
                    Strings.STICKER_SET_TITLE.getText(),
                    LIGHT_TEXT
            );
        }
        stickerRow.setPressAction(new PurchasingRefreshTask(this));

        passwordRow = createIconButton(
                GameTexture.DONATE_PASSWORD_ICON.getRegion(),
                Strings.PASSWORD.getText(),
                OVERLAY_GREEN
        );

        passwordCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        passwordCheck.setSize(58, 50);
        passwordCheck.setPosition(
                passwordRow.getWidth() - 25,
                passwordRow.getHeight() / 2,
                Align.right
        );

        passwordField = new TextInputField(
                "", FontStyle.MENU, Color.LIGHT_GRAY, skin != null ? Strings.ENTER_NEW_PASSWORD.getText() :
                Strings.ENTER_PASSWORD.getText(), true
        );
        passwordField.setSize(360, 25);
        passwordField.setPosition(
                280,
                passwordRow.getHeight() / 2 + 14,
                Align.left | Align.top
        );
        // A pending new password takes priority over the stored one. In both cases the field is
        // filled and the check is shown.
        if (password != null && password.length() > 0) {
            passwordField.setText(password);
            passwordCheck.setVisible(true);
        } else if (skin != null && skin.hasPasswordSet()) {
            passwordField.setText(skin.getPassword());
            passwordCheck.setVisible(true);
        } else {
            passwordCheck.setVisible(false);
        }

        passwordRow.addActor(passwordCheck);
        passwordRow.addActor(passwordField);
        passwordRow.addListener(new PurchaseClickListener(this));
        passwordField.setTextFieldFilter(new TitleLengthFilter(this));
        passwordField.setTextFieldListener(new PasswordTypedListener(this));

        invisibleRow = createIconButton(
                GameTexture.DONATE_INVISIBLE_SKIN.getRegion(),
                Strings.INVISIBLE_NICK.getText(),
                OVERLAY_PINK
        );

        // Created only on the first show, so a toggled state is kept. Later calls just add the
        // same actor to the newly built row.
        if (invisibleCheck == null) {
            invisibleCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
            invisibleCheck.setSize(58, 50);
            invisibleCheck.setPosition(
                    invisibleRow.getWidth() - 25,
                    invisibleRow.getHeight() / 2,
                    Align.right
            );
            if (skin != null && skin.isInvisibleNick()) {
                invisibleCheck.setVisible(true);
            } else {
                invisibleCheck.setVisible(false);
            }
        }

        invisibleRow.addActor(invisibleCheck);
        // An invisible nick the skin already has cannot be switched off here, so the row then gets
        // no press action.
        if (skin == null || !skin.isInvisibleNick()) {
            invisibleRow.setPressAction(new InvisibleToggleTask(this));
        }

        rotatingRow = createIconButton(
                GameTexture.DONATE_ROTATING_SKIN.getRegion(),
                Strings.ROTATING_SKIN.getText(),
                OVERLAY_YELLOW
        );

        // Created once for the same reason as invisibleCheck, keeping the toggled rotating state
        // across rebuilds.
        if (rotatingCheck == null) {
            rotatingCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
            rotatingCheck.setSize(58, 50);
            rotatingCheck.setPosition(
                    rotatingRow.getWidth() - 25,
                    rotatingRow.getHeight() / 2,
                    Align.right
            );
            if (skin != null && skin.isRotatingSkin()) {
                rotatingCheck.setVisible(true);
            } else {
                rotatingCheck.setVisible(false);
            }
        }

        rotatingRow.addActor(rotatingCheck);
        // A rotating skin the skin already has gets no press action, so it cannot be turned off.
        if (skin == null || !skin.isRotatingSkin()) {
            rotatingRow.setPressAction(new RotatingToggleTask(this));
        }

        coinIcon3 = new IconButton(GameTexture.DONATE_COIN3.getRegion());
        coinIcon3.setSize(74, 74);

        // The initial text is replaced by refreshPrice at the end of show.
        priceLabel = new WrappedLabel("10", FontStyle.MENU_ROUNDED, 52, DARK_TEXT);
        priceLabel.setPosition(
                coinIcon3.getWidth() + 20,
                coinIcon3.getHeight() / 2,
                Align.left
        );
        priceGroup = new Group();
        priceGroup.addActor(coinIcon3);
        priceGroup.addActor(priceLabel);
        // Sized to fit the coin icon, the 20-pixel gap and the label's measured width.
        priceGroup.setSize(
                coinIcon3.getWidth() + 20 + priceLabel.measureWidth(),
                coinIcon3.getHeight()
        );

        // save button
        buyRow = createActionButton(skin == null, null);
        // SkinSaveTask syncs the fields, validates them and saves.
        buyRow.setPressAction(new SkinSaveTask(this));

        // layout
        contentTable.clear();
        // The table was cleared just above, so every show lays out one fresh set of rows, top to
        // bottom in this order.
        contentTable.row().padTop(10);
        contentTable.add(nickRow);
        contentTable.row().padTop(20);
        contentTable.add(skinRow);
        contentTable.row().padTop(40);
        contentTable.add(optionsRow).spaceTop(25);
        contentTable.row().padTop(15);
        contentTable.add(stickerRow);
        contentTable.row().padTop(20);
        contentTable.add(passwordRow);
        contentTable.row().padTop(20);
        contentTable.add(invisibleRow);
        contentTable.row().padTop(20);
        contentTable.add(rotatingRow);
        contentTable.row().padTop(30);
        contentTable.add(priceGroup);
        contentTable.row().padTop(30);
        contentTable.add(buyRow);
        contentTable.row().padTop(20);

        // Called last because it reads invisibleCheck and rotatingCheck and writes priceLabel, all
        // of which are created above.
        refreshPrice();
    }

    /**
     * Sums the catalog prices of the changes that would be bought and writes the total into
     * priceLabel. SkinSaveTask parses that text to compare against the balance.
     */
    final void refreshPrice() {
        int total = 0;
        // A new skin always pays the create fee. An existing skin pays only when a new image is
        // loaded: the edit fee if it already has a skin id, otherwise the create fee.
        if (skin != null) {
            if (skinTexture != null) {
                if (skin != null && skin.hasSkinId()) {
                    total += Main.getCatalog().getNickSkinEdit();
                } else {
                    total += Main.getCatalog().getNickSkinCreate();
                }
            }
        } else {
            total += Main.getCatalog().getNickSkinCreate();
        }
        // The password fee applies only to a pending new password. It is the edit price when the
        // skin already has a password, otherwise the create price.
        if (password != null && password.length() > 0) {
            if (skin != null && skin.hasPasswordSet()) {
                total += Main.getCatalog().getNickPassEdit();
            } else {
                total += Main.getCatalog().getNickPassCreate();
            }
        }
        // Each extra is charged only when checked and not already owned. For example, a checked
        // invisible nick on a skin that already has one adds nothing.
        if (invisibleCheck.isVisible()) {
            if (skin == null || !skin.isInvisibleNick()) {
                total += Main.getCatalog().getInvisibleNickCreate();
            }
        }
        if (rotatingCheck.isVisible()) {
            if (skin == null || !skin.isRotatingSkin()) {
                total += Main.getCatalog().getRotatingSkinCreate();
            }
        }
        priceLabel.setContent(String.valueOf(total));
        // Width is estimated as digit count times font size times 1.2. For a total of 150 at font
        // size 52, that is 3 × 52 × 1.2 = 187.2.
        priceLabel.setWidth(String.valueOf(total).length() * priceLabel.getFontSize() * 1.2f);
    }

    /**
     * Besides the base cleanup, this releases the loaded skin image and its pixmap.
     */
    @Override
    public final void dispose() {
        super.dispose();
        if (skinTexture != null) {
            // consumePixmap needs prepared texture data, so prepare is called first when the data
            // is not ready.
            if (!skinTexture.getTextureData().isPrepared()) {
                skinTexture.getTextureData().prepare();
            }
            skinTexture.getTextureData().consumePixmap().dispose();
            skinTexture.dispose();
            // Set to null so a second dispose call skips the release.
            skinTexture = null;
        }
    }

    /**
     * This method navigates instead of building content. A new skin resets the game; otherwise the
     * store opens, with true passed when the saved user name is empty.
     */
    @Override
    protected final void buildContent() {
        if (skin == null) {
            Main.getScreens().resetGame();
        } else if (Main.getSettings().getUserName().equals("")) {
            Main.getScreens().showStore(true);
        } else {
            Main.getScreens().showStore(false);
        }
    }
}

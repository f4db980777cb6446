/*
 * Screen for creating or editing a nick skin. show() builds the nick, HD image, sticker, password,
 * invisible and rotating rows, the price line and the save button, and wires each to helper
 * listeners and actions that write back into this page's package-visible fields. Those fields are
 * the shared state: the toggles flip check-mark visibility, the field listeners update nick and
 * password, and refreshPrice sums catalog prices from that state into priceLabel, which
 * SaveSkinAction checks against the balance. show() also starts a catalog refresh whose
 * SkinEditRefresher callback reprices. On repeat calls the two feature check marks keep their
 * state while the rows are rebuilt.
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

public final class SkinEditPage extends DonateScreen2
{
    /**
     * The skin being edited, or null when creating a new one; most branches below switch on this.
     */
    Skin2 skin;
    /**
     * The sticker set chosen this session; when it is null, SaveSkinAction sends -1.
     */
    StickerSet stickerSet;
    private IconButton nickRow;
    IconButton hdSkinRow;
    private IconButton stickerRow;
    private IconButton passwordRow;
    private IconButton invisibleRow;
    private IconButton rotatingRow;
    private IconButton saveButton;
    private IconButton optionsTitle;

    TextInputField nickField;
    TextInputField passwordField;

    private IconButton hdCheck;
    /**
     * The visibility of each check mark is that option's selected state, read by refreshPrice and
     * SaveSkinAction.
     */
    IconButton passwordCheck;

    IconButton invisibleCheck;
    IconButton rotatingCheck;

    private IconButton coinIcon2;
    WrappedLabel priceLabel;
    private Group priceGroup;

    /**
     * nick is the typed nick for a new skin, or null when empty. password is a newly chosen
     * password, or null when none is chosen or it matches the skin's current one.
     */
    String nick;
    String password;

    /**
     * A newly loaded skin image, or null. This page releases it in dispose().
     */
    Texture texture;

    /**
     * Passing null starts creation of a new skin.
     */
    public SkinEditPage(Skin2 skin)
    {
        this.skin = skin;
    }

    @Override
    public final void show()
    {
        super.show();

        // When the refresh finishes, the callback reprices with the fresh catalog values.
        SkinEditRefresher refresher = new SkinEditRefresher(this);
        Main.getCatalog().refresh(refresher);

        nickRow = createIconButton(GameTexture.DONATE_SKIN_ICON.getRegion(), Strings.NICK.getText() + ":", LIGHT_TEXT);

        // The field starts with the nick kept from an earlier show(), and an existing skin's nick
        // overrides it. When editing, the field is disabled so the nick cannot change.
        nickField = new TextInputField(nick != null ? nick : "", FontStyle.GAME, Color.WHITE, Strings.ENTER_NICK.getText());
        if (skin != null)
        {
            nickField.setText(skin.getNick());
        }
        nickField.setSize(340, 25);
        nickField.setPosition(200, nickRow.getHeight() / 2 + 14, Align.top | Align.left);
        nickField.setDisabled(skin != null);
        nickField.setTextFieldFilter(new NickFieldFilter(this));
        nickField.setTextFieldListener(new BaseNickTypedListener(this));
        nickRow.addActor(nickField);

        nickRow.addListener(new BaseNickClickListener(this));

        IconButton favMarker = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());

        // The "off" favourite graphic is used only for an existing skin that is not flagged as a
        // favourite.
        if (skin != null && !skin.isInFavoritesFlag())
        {
            favMarker.setRegion(GameTexture.DONATE_FAVOURITE_SKIN_OFF.getRegion());
        }

        favMarker.setSize(64, 64);
        favMarker.setPosition(nickRow.getWidth() - 25, nickRow.getHeight() / 2, Align.right);
        favMarker.setPressAction(new BaseSubmitSkinTask(this));
        nickRow.addActor(favMarker);
        favMarker.setName("favMarker");

        if (skin == null)
        {
            favMarker.setVisible(false); //Skin not yet submitted
        }

        // A cached HD preview is used only when no new texture is loaded and the skin has an id.
        // Otherwise an hdSkinRow from an earlier show() is kept, and a placeholder is created only
        // when there is none.
        if (texture == null && skin != null && skin.hasSkinId())
        {
            hdSkinRow = createIconButton(Main.getCache().getSkinRegion(skin, true), Strings.SKIN_HD_TITLE_SHORT.getText(), LIGHT_TEXT);
        }
        else if (hdSkinRow == null)
        {
            hdSkinRow = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(), Strings.SKIN_HD_TITLE_SHORT.getText(), LIGHT_TEXT);
        }

        hdCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        hdCheck.setSize(58, 50);
        hdCheck.setPosition(hdSkinRow.getWidth() - 25, hdSkinRow.getHeight() / 2, Align.right);

        // The check shows whenever there is an image: a stored skin id or a newly loaded texture.
        if (skin != null && skin.hasSkinId() || texture != null)
        {
            hdCheck.setVisible(true);
        }
        else
        {
            hdCheck.setVisible(false);
        }

        hdSkinRow.addActor(hdCheck);

        // Transparent skins get no press action on this row.
        if (skin == null || !skin.isTransparentSkin())
        {
            hdSkinRow.setPressAction(new BaseReloadTask(this));
        }

        optionsTitle = createLabeledButton(Strings.ADDITIONAL_OPTIONS.getText());

        // Sticker row priority: a set chosen this session wins over the skin's default set, which
        // wins over the placeholder.
        if (skin != null) //Editing existing skin
        {
            StickerSet skinStickerSet = Main.getMediaStore().getItem(skin.getDefaultStickerSet());
            if (skinStickerSet != null)
            {
                stickerRow = createItemButton(skinStickerSet.getIconTexture(), Strings.STICKER_SET_TITLE.getText(), skinStickerSet.getTitle(), LIGHT_TEXT);
            }
        }

        if (stickerSet != null) //User selected sticker set
        {
            stickerRow = createItemButton(stickerSet.getIconTexture(), Strings.STICKER_SET_TITLE.getText(), stickerSet.getTitle(), LIGHT_TEXT);
        }
        else if (stickerRow == null) //No sticker set yet
        {
            stickerRow = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(), Strings.STICKER_SET_TITLE.getText(), LIGHT_TEXT);
        }

        stickerRow.setPressAction(new BaseRefreshTask(this));

        passwordRow = createIconButton(GameTexture.DONATE_PASSWORD_ICON.getRegion(), Strings.PASSWORD.getText(), OVERLAY_GREEN);

        passwordCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        passwordCheck.setSize(58, 50);
        passwordCheck.setPosition(passwordRow.getWidth() - 25, passwordRow.getHeight() / 2, Align.right);

        passwordField = new TextInputField("", FontStyle.MENU, Color.LIGHT_GRAY, skin != null ? Strings.ENTER_NEW_PASSWORD.getText() : Strings.ENTER_PASSWORD.getText(), true);
        passwordField.setSize(360, 25);
        passwordField.setPosition(280, passwordRow.getHeight() / 2 + 14, Align.top | Align.left);

        // Prefill uses the password chosen this session first, then the skin's stored one; the
        // check shows in both cases. A prefilled stored password is later treated as no new
        // password, because it equals the skin's password.
        if (password != null && password.length() > 0) //User selected pass
        {
            passwordField.setText(password);
            passwordCheck.setVisible(true);
        }
        else if (skin != null && skin.hasPasswordSet()) //Existing pass printed
        {
            passwordField.setText(skin.getPassword());
            passwordCheck.setVisible(true);
        }
        else
        {
            passwordCheck.setVisible(false);
        }

        passwordRow.addActor(passwordCheck);
        passwordRow.addActor(passwordField);
        passwordRow.addListener(new BasePasswordClickListener(this));
        passwordField.setTextFieldFilter(new BasePasswordFilter(this));
        passwordField.setTextFieldListener(new PasswordFieldListener(this));

        invisibleRow = createIconButton(GameTexture.DONATE_INVISIBLE_SKIN.getRegion(), Strings.INVISIBLE_NICK.getText(), OVERLAY_PINK);

        // Created only once, so a toggle made before a repeat show() keeps its state; the initial
        // state mirrors the skin's flag.
        if (invisibleCheck == null) //Preserve state between updates
        {
            invisibleCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
            invisibleCheck.setSize(58, 50);
            invisibleCheck.setPosition(invisibleRow.getWidth() - 25, invisibleRow.getHeight() / 2, Align.right);

            if (skin != null && skin.isInvisibleNick())
            {
                invisibleCheck.setVisible(true);
            }
            else
            {
                invisibleCheck.setVisible(false);
            }
        }

        invisibleRow.addActor(invisibleCheck);

        // When the skin already has the feature, the row gets no toggle, so the feature cannot be
        // turned off here; the same holds for rotating below.
        if (skin == null || !skin.isInvisibleNick())
        {
            invisibleRow.setPressAction(new InvisibleNickToggle(this));
        }

        rotatingRow = createIconButton(GameTexture.DONATE_ROTATING_SKIN.getRegion(), Strings.ROTATING_SKIN.getText(), OVERLAY_YELLOW);

        if (rotatingCheck == null) //Preserve state between updates
        {
            rotatingCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
            rotatingCheck.setSize(58, 50);
            rotatingCheck.setPosition(rotatingRow.getWidth() - 25, rotatingRow.getHeight() / 2, Align.right);

            if (skin != null && skin.isRotatingSkin())
            {
                rotatingCheck.setVisible(true);
            }
            else
            {
                rotatingCheck.setVisible(false);
            }
        }

        rotatingRow.addActor(rotatingCheck);

        if (skin == null || !skin.isRotatingSkin())
        {
            rotatingRow.setPressAction(new RotatingSkinToggle(this));
        }

        coinIcon2 = new IconButton(GameTexture.DONATE_COIN3.getRegion());
        coinIcon2.setSize(74, 74);

        // "10" is only the initial text; refreshPrice at the end of show() replaces it.
        priceLabel = new WrappedLabel("10", FontStyle.MENU_ROUNDED, 52, DARK_TEXT);
        priceLabel.setPosition(coinIcon2.getWidth() + 20, coinIcon2.getHeight() / 2, Align.left);

        priceGroup = new Group();
        priceGroup.addActor(coinIcon2);
        priceGroup.addActor(priceLabel);
        // The group width comes from the label's initial text width, not from the final price.
        priceGroup.setSize(coinIcon2.getWidth() + 20 + priceLabel.measureWidth(), coinIcon2.getHeight());

        saveButton = createActionButton(skin == null, null);
        saveButton.setPressAction(new SaveSkinAction(this));

        // Clearing first means a repeat show() rebuilds the layout instead of appending a second
        // copy.
        contentTable.clear();
        contentTable.row().padTop(10);
        contentTable.add(nickRow);
        contentTable.row().padTop(20);
        contentTable.add(hdSkinRow);
        contentTable.row().padTop(40);
        contentTable.add(optionsTitle).spaceTop(25);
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
        contentTable.add(saveButton);
        contentTable.row().padTop(20);

        // Runs last because it reads invisibleCheck, rotatingCheck and priceLabel, which are all
        // set above.
        refreshPrice();
    }

    /**
     * Takes the typed nick, trimmed; an existing skin keeps its nick, since its field is disabled.
     */
    static void updateNick(SkinEditPage page)
    {
        if (!page.nickField.isDisabled())
        {
            String newNick = trimName(page.nickField.getText());
            page.nick = newNick.length() > 0 ? newNick : null;
        }
    }

    /**
     * Sums the catalog prices for what a save would buy. For the image, a new skin always pays HD
     * create; an existing skin pays only when a new texture is loaded, at the edit price if it has
     * a skin id and the create price otherwise. A new password pays edit if the skin already has
     * one, else create. Invisible and rotating are charged when checked and not already on the
     * skin. For example, a skin with an id, a new texture and a first password costs
     * NickSkinHdEdit + NickPassCreate.
     */
    final void refreshPrice()
    {
        int totalPrice = 0;
        if (skin != null)
        {
            if (texture != null)
            {
                if (skin != null && skin.hasSkinId()) //Existing skin
                {
                    totalPrice += Main.getCatalog().getNickSkinHdEdit();
                }
                else
                {
                    totalPrice += Main.getCatalog().getNickSkinHdCreate();
                }
            }
        }
        else
        {
            totalPrice += Main.getCatalog().getNickSkinHdCreate();
        }

        if (password != null && password.length() > 0) /* user enter password */
        {
            if (skin != null && skin.hasPasswordSet()) /* changing */
            {
                totalPrice += Main.getCatalog().getNickPassEdit();
            }
            else
            {
                totalPrice += Main.getCatalog().getNickPassCreate();
            }
        }

        if (invisibleCheck.isVisible() && (skin == null || !skin.isInvisibleNick()))
        {
            totalPrice += Main.getCatalog().getInvisibleNickCreate();
        }

        if (rotatingCheck.isVisible() && (skin == null || !skin.isRotatingSkin()))
        {
            totalPrice += Main.getCatalog().getRotatingSkinCreate();
        }

        priceLabel.setContent(String.valueOf(totalPrice));
        // Width estimate is digit count × font size × 1.2; for example, "150" at size 52 gives
        // 187.2.
        priceLabel.setWidth(String.valueOf(totalPrice).length() * priceLabel.getFontSize() * 1.2F);
    }

    @Override
    public final void dispose()
    {
        // Releases the loaded texture. Its data is prepared if needed, because consumePixmap()
        // requires prepared TextureData; then the pixmap and the GPU texture are disposed. Nulling
        // the field makes a second dispose skip this block.
        super.dispose();
        if (texture != null)
        {
            if (!texture.getTextureData().isPrepared())
            {
                texture.getTextureData().prepare();
            }
            texture.getTextureData().consumePixmap().dispose();
            texture.dispose();
            texture = null;
        }
    }

    @Override
    protected final void buildContent()
    {
        // Chooses where to go next: a new-skin page resets the game, and an editing page opens the
        // store, passing true when the stored user name is empty.
        if (skin == null)
        {
            Main.getScreens().resetGame();
        }
        else
        {
            if (Main.getSettings().getUserName().equals(""))
            {
                Main.getScreens().showStore(true);
            }
            else
            {
                Main.getScreens().showStore(false);
            }
        }
    }
}

/*
 * Builds the form for buying a new clan or editing an existing one: a clan prefix row, a skin row,
 * a password row, a price readout and a submit button. Small helper classes in this package write
 * the package-private fields nick, password and texture, then call updatePrice, which recomputes
 * the cost from catalog prices. Picking a skin sets texture and skinPanel and then calls show()
 * again, which rebuilds the whole content table from the current field state. updatePrice writes
 * to priceLabel, which show creates.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.WrappedLabel;

public final class ClanPurchasingScreen extends DonateScreen2 {

    /**
     * The existing clan being edited, or null when a new clan is being created; most branches
     * below choose their behaviour by this.
     */
    Clan donation;

    /**
     * Trimmed prefix typed by the user, or null when the field is empty; it is kept across the
     * repeated show() calls.
     */
    String nick;
    /**
     * Normalized new password, or null when the typed text is empty or equals the clan's current
     * password.
     */
    String password;
    /**
     * Skin the user picked and cropped, or null until one is loaded; dispose releases it together
     * with its pixmap.
     */
    Texture texture;

    private Group priceGroup;

    private IconButton nickPanel;
    IconButton skinPanel;
    private IconButton passwordPanel;

    private IconButton submitButton;

    TextInputField nickField;
    TextInputField passwordField;

    private IconButton skinCheck;
    IconButton passwordCheck;

    private IconButton coinIcon5;
    WrappedLabel priceLabel;

    public ClanPurchasingScreen(final Clan donation) {
        super();
        this.donation = donation;
    }

    /**
     * Sums the catalog prices for the requested changes. For a new clan with a typed password:
     * clanSkinCreate + nickPassCreate. For a clan with skin id 5, a newly picked texture and no
     * password change: nickSkinCreate only. For an existing clan with no new texture and no new
     * password, the result is 0.
     */
    void updatePrice() {
        int price = 0;
        // An existing clan is charged only when a new skin has been picked
        if (donation != null) {
            if (texture != null) {
                if (donation != null && donation.getSkinId() > 0) {
                    price += Main.getCatalog().getNickSkinCreate();
                } else {
                    price += Main.getCatalog().getClanSkinCreate();
                }
            }
        } else {
            price += Main.getCatalog().getClanSkinCreate();
        }
        // Only a pending password is charged: an edit price when the clan already has a password,
        // otherwise a create price.
        if (password != null && password.length() > 0) {
            if (donation != null && donation.getPassword() != null && donation.getPassword().length() > 0) {
                price += Main.getCatalog().getNickPassEdit();
            } else {
                price += Main.getCatalog().getNickPassCreate();
            }
        }
        priceLabel.setContent(String.valueOf(price));
        // Sizes the label at 1.2 font sizes per digit; for example, "500" at size 52 gives 3 * 52
        // * 1.2 = 187.2.
        priceLabel.setWidth(String.valueOf(price).length() * priceLabel.getFontSize() * 1.2f);
    }

    @Override
    public void show() {
        super.show();
        // The catalog refresh runs PricesUpdater afterwards, so the shown price follows the
        // refreshed catalog values.
        PricesUpdater pricesUpdater = new PricesUpdater(this);
        Main.getCatalog().refresh(pricesUpdater);
        nickPanel = createIconButton(GameTexture.DONATE_CLAN_ICON.getRegion(), Strings.CLAN_TITLE.get() + ":", LIGHT_TEXT);
        // A nick typed before a rebuild is kept; for an existing clan, its prefix replaces it and
        // the field is locked.
        nickField = new TextInputField(nick != null ? nick : "", FontStyle.GAME, Color.WHITE, Strings.ENTER_CLAN_PREFIX.get());
        if (donation != null) {
            nickField.setText(donation.getPrefix());
        }
        nickField.setSize(340, 25);
        nickField.setPosition(200, nickPanel.getHeight() / 2 + 14, Align.topLeft);
        nickField.setDisabled(donation != null);
        nickField.setTextFieldFilter(new NickFieldFilter2(this));
        nickField.setTextFieldListener(new NickFieldListener(this));
        nickPanel.addActor(nickField);
        nickPanel.addListener(new NickClickListener2(this));
        IconButton favButton = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
        // The favourite marker shows its off image for a disabled clan and is hidden entirely for
        // a new clan.
        if (donation != null && !donation.isEnabled()) {
            favButton.setRegion(GameTexture.DONATE_FAVOURITE_SKIN_OFF.getRegion());
        }
        favButton.setSize(64, 64);
        favButton.setPosition(nickPanel.getWidth() - 25, nickPanel.getHeight() / 2, Align.right);
        favButton.setPressAction(new OpenPurchaseRunnable(this));
        nickPanel.addActor(favButton);
        favButton.setName("favMarker");
        if (donation == null) {
            favButton.setVisible(false);
        }
        // The server skin is shown only while no new texture is picked. Otherwise a skinPanel
        // already set by TextureCallback is kept, and the placeholder blob is used only on the
        // first build.
        if (texture == null && donation != null && donation.getSkinId() > 0) {
            skinPanel = createIconButton(Main.getCache().getSkin(donation.getSkinId(), true), Strings.SKIN_TITLE.get(), LIGHT_TEXT);
        } else if (skinPanel == null) {
            skinPanel = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(), Strings.SKIN_TITLE.get(), LIGHT_TEXT);
        }
        skinCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        skinCheck.setSize(58, 50);
        skinCheck.setPosition(skinPanel.getWidth() - 25, skinPanel.getHeight() / 2, Align.right);
        if ((donation != null && donation.getSkinId() > 0) || texture != null) {
            skinCheck.setVisible(true);
        } else {
            skinCheck.setVisible(false);
        }
        skinPanel.addActor(skinCheck);
        skinPanel.setPressAction(new StoreRunnable(this));
        passwordPanel = createIconButton(GameTexture.DONATE_PASSWORD_ICON.getRegion(), Strings.PASSWORD.get(), OVERLAY_GREEN);
        passwordCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        passwordCheck.setSize(58, 50);
        passwordCheck.setPosition(passwordPanel.getWidth() - 25, passwordPanel.getHeight() / 2, Align.right);
        passwordField = new TextInputField("", FontStyle.MENU, Color.LIGHT_GRAY, (donation != null ? Strings.ENTER_NEW_PASSWORD.get() : Strings.ENTER_PASSWORD.get()), true);
        passwordField.setSize(360, 25);
        passwordField.setPosition(280, passwordPanel.getHeight() / 2 + 14, Align.topLeft);
        // Pre-fills the password from a pending change first, then from a joinable clan's own
        // password; the check mark follows the same order.
        if (password != null && password.length() > 0) {
            passwordField.setText(password);
            passwordCheck.setVisible(true);
        } else if (donation != null && donation.isJoinable()) {
            passwordField.setText(donation.getPassword());
            passwordCheck.setVisible(true);
        } else {
            passwordCheck.setVisible(false);
        }
        passwordPanel.addActor(passwordField);
        passwordPanel.addActor(passwordCheck);
        passwordPanel.addListener(new PasswordClickListener2(this));
        passwordField.setTextFieldFilter(new PasswordFilter(this));
        passwordField.setTextFieldListener(new PasswordFieldListener2(this));
        coinIcon5 = new IconButton(GameTexture.DONATE_COIN3.getRegion());
        coinIcon5.setSize(74, 74);
        // "500" is a placeholder until updatePrice runs at the end; the group width below is
        // measured from it.
        priceLabel = new WrappedLabel("500", FontStyle.MENU_ROUNDED, 52.0f, DARK_TEXT);
        priceLabel.setPosition(coinIcon5.getWidth() + 20, coinIcon5.getHeight() / 2, Align.left);
        priceGroup = new Group();
        priceGroup.addActor(coinIcon5);
        priceGroup.addActor(priceLabel);
        priceGroup.setSize(coinIcon5.getWidth() + 20 + priceLabel.measureWidth(), coinIcon5.getHeight());
        submitButton = createActionButton(donation == null, null);
        submitButton.setPressAction(new SubmitRunnable(this));
        // Clearing first stops each repeated show() from appending a second copy of every row.
        contentTable.clear();
        contentTable.row().padTop(10.0f);
        contentTable.add(nickPanel);
        contentTable.row().padTop(20.0f);
        contentTable.add(skinPanel);
        contentTable.row().padTop(20.0f);
        contentTable.add(passwordPanel);
        contentTable.row().padTop(20.0f);
        contentTable.row().padTop(30.0f);
        contentTable.add(priceGroup);
        contentTable.row().padTop(30.0f);
        contentTable.add(submitButton);
        contentTable.row().padTop(20.0f);
        // Runs last because it needs priceLabel and the field state restored above.
        updatePrice();
    }

    @Override
    protected void buildContent() {
        if (donation == null) {
            Main.getScreens().resetGame();
            return;
        }
        if (Main.getSettings().getUserName().equals("")) {
            Main.getScreens().showStore(true);
            return;
        }
        Main.getScreens().showStore(false);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (texture != null) {
            if (!texture.getTextureData().isPrepared()) {
                texture.getTextureData().prepare();
            }
            texture.getTextureData().consumePixmap().dispose();
            texture.dispose();
            texture = null;
        }
    }

}

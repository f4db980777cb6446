/*
 * Screen for buying an HD upgrade of a nick skin. show() rebuilds the nick field, skin preview, HD
 * texture button, price row and buy button from the screen's fields. It is called again whenever
 * those fields change, for example after an HD texture is picked. The HD button starts the texture
 * load chain, the buy button runs PurchaseTask, and typing in the nick field updates nick. The HD
 * texture is owned by this screen and is released in dispose().
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.WrappedLabel;

public final class SkinUpgradeScreen extends DonateScreen2 {

    /**
     * Null means no existing skin. In that case the nick is typed by the user and buildContent()
     * resets the game.
     */
    Skin2 skinData;
    private IconButton nickPanel;
    private IconButton skinPreview;
    private IconButton buyButton;
    IconButton hdButton;
    private IconButton upgradeTitle;
    TextInputField nickField;
    private IconButton donateCheck;
    private IconButton coinIcon6;
    WrappedLabel priceLabel;
    private Group priceGroup;
    /**
     * Keeps the typed nick across rebuilds, because show() creates a new text field each time.
     */
    String nick;
    /**
     * Set by UpgradeTextureCallback. The purchase requires it, and dispose() frees it.
     */
    Texture hdTexture;

    public SkinUpgradeScreen(Skin2 data) {
        super();
        skinData = data;
    }

    @Override
    public final void show() {
        super.show();
        // refresh the price when prices are updated
        final PricesUpdatedListener priceRefreshTask = new PricesUpdatedListener(this);
        // Asks the catalog to refresh its prices. The listener rewrites the price label when they
        // arrive, which can happen after this method has returned.
        Main.getCatalog().refresh(priceRefreshTask);
        // draw nick panel
        nickPanel = createIconButton(GameTexture.DONATE_SKIN_ICON.getRegion(), Strings.NICK.get() + ":", LIGHT_TEXT);
        String promptText = nick != null ? nick : "";
        nickField = new TextInputField(promptText, FontStyle.GAME, Color.WHITE, Strings.ENTER_NICK.get());
        if (skinData != null)
            nickField.setText(skinData.getNick());
        nickField.setSize(340, 25);
        nickField.setPosition(200, nickPanel.getHeight() / 2 + 14, Align.topLeft);
        nickField.setDisabled(skinData != null);
        // The filter caps the nick at 15 characters and keeps nick updated as the user types.
        nickField.setTextFieldFilter(new NickFieldFilter3(this));
        nickPanel.addActor(nickField);
        final NickClickListener3 resetFocusListener = new NickClickListener3(this);
        nickPanel.addListener(resetFocusListener);
        // draw skin preview
        if (hdTexture == null && skinData != null && skinData.hasSkinId())
            skinPreview = createIconButton(Main.getCache().getSkinRegion(skinData, true), Strings.SKIN_TITLE.get(), LIGHT_TEXT);
        else if (skinPreview == null)
            skinPreview = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(), Strings.SKIN_TITLE.get(), LIGHT_TEXT);
        // The check mark is visible only when a skin image exists, either a stored skin id or a
        // picked HD texture.
        donateCheck = new IconButton(GameTexture.DONATE_CHECK.getRegion());
        donateCheck.setSize(58f, 50f);
        donateCheck.setPosition(skinPreview.getWidth() - 25f, skinPreview.getHeight() / 2f, Align.right);
        if ((skinData != null && skinData.hasSkinId()) || hdTexture != null)
            donateCheck.setVisible(true);
        else
            donateCheck.setVisible(false);
        skinPreview.addActor(donateCheck);
        // draw upgrade preview
        upgradeTitle = createLabeledButton(Strings.UPGRADE_TO_HD_TITLE.get());
        // hdButton is created only once. After a texture is picked, UpgradeTextureCallback
        // replaces it with a preview of the texture before calling show(), so the new preview
        // survives the rebuild.
        if (hdButton == null)
            hdButton = createIconButton(GameTexture.CIRCLED_BLOB.getRegion(), Strings.SKIN_HD_TITLE_SHORT.get(), LIGHT_TEXT);
        hdButton.setPressAction(new UpgradePurchaseTask(this));
        // draw price row
        coinIcon6 = new IconButton(GameTexture.DONATE_COIN3.getRegion());
        coinIcon6.setSize(74f, 74f);
        priceLabel = new WrappedLabel("10", FontStyle.MENU_ROUNDED, 52, DARK_TEXT);
        priceLabel.setPosition(coinIcon6.getWidth() + 20, coinIcon6.getHeight() / 2, Align.left);
        priceGroup = new Group();
        priceGroup.addActor(coinIcon6);
        priceGroup.addActor(priceLabel);
        // The group width is measured from the placeholder text, so the width is not recalculated
        // when the real price is set.
        priceGroup.setSize(coinIcon6.getWidth() + 20 + priceLabel.measureWidth(), coinIcon6.getHeight());
        // draw buy button
        buyButton = createActionButton(skinData == null, null);
        buyButton.setPressAction(new PurchaseTask(this));
        // build main content
        contentTable.clear();
        // The table is cleared first so that repeated show() calls replace rows instead of
        // stacking them.
        contentTable.row().padTop(10);
        contentTable.add(nickPanel);
        contentTable.row().padTop(20);
        contentTable.add(skinPreview);
        contentTable.row().padTop(40);
        contentTable.add(upgradeTitle);
        contentTable.row().padTop(20);
        contentTable.add(hdButton);
        contentTable.row().padTop(30);
        contentTable.add(priceGroup);
        contentTable.row().padTop(30);
        contentTable.add(buyButton);
        contentTable.row().padTop(20);
        refreshPrice();
    }

    /**
     * Writes the catalog's current upgrade price into the label. PurchaseTask later parses this
     * text as the price to compare against the balance.
     */
    final void refreshPrice() {
        final int price = Main.getCatalog().getNickSkinUpgrade();
        priceLabel.setContent(String.valueOf(price));
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (hdTexture != null) {
            // The texture data must be prepared before its pixmap can be consumed. Both the pixmap
            // and the texture are then disposed.
            if (!hdTexture.getTextureData().isPrepared())
                hdTexture.getTextureData().prepare();
            hdTexture.getTextureData().consumePixmap().dispose();
            hdTexture.dispose();
            // Setting the field to null makes a second dispose() do nothing.
            hdTexture = null;
        }
    }

    @Override
    protected final void buildContent() {
        // Without an existing skin, the game is reset instead.
        if (skinData == null) {
            Main.getScreens().resetGame();
            return;
        }
        // Opens the store, passing true when the saved user name is empty.
        if (Main.getSettings().getUserName().equals(""))
            Main.getScreens().showStore(true);
        else
            Main.getScreens().showStore(false);
    }

}

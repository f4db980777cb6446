/*
 * Builds a read-only price list. Construction starts a catalog refresh whose PricesRefresher
 * callback calls show(). show() appends a section title and one row per purchasable item for the
 * nick skin, HD skin and clan sections. Each row comes from createPriceRow, which gets the current
 * and normal price from the catalog and shows the normal price crossed out when they differ.
 * show() adds to contentTable without clearing it, so what repeat calls leave behind depends on
 * super.show().
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;

public final class PricesPage extends DonateScreen2
{
    private IconButton skinTitle;
    /**
     * After show() this refers to the clan header, because the clan title is assigned to it too.
     */
    private IconButton hdTitle;

    public PricesPage()
    {
        // When the catalog refresh finishes, the refresher calls show() again, so the rows are
        // built from the updated prices.
        PricesRefresher refresher = new PricesRefresher(this);
        Main.getCatalog().refresh(refresher);
    }

    @Override
    public final void show()
    {
        super.show();

        // Each section follows one pattern: a title row, a padTop(10) row for the first item, then
        // row().padTop(20) after every item so the next add lands in a new row.
        skinTitle = createLabeledButton(Strings.PRICES_SKIN_TITLE.getText());
        contentTable.row().padTop(20);
        contentTable.add(skinTitle).spaceTop(25);
        contentTable.row().padTop(10);
        
        // The first catalog int is passed as newPrice (the price charged now) and the second as
        // oldPrice (the normal price); the row shows a discount only when they differ.
        IconButton skinNewRow = createPriceRow(Strings.PRICES_SKIN_SKIN_NEW.getText(), GameTexture.DONATE_SKIN_ICON.getRegion(), Main.getCatalog().getNickSkinCreate(), Main.getCatalog().getNickSkinCreateNormal());
        contentTable.add(skinNewRow);
        contentTable.row().padTop(20);

        IconButton skinChangeRow = createPriceRow(Strings.PRICES_SKIN_SKIN_CHANGE.getText(), GameTexture.DONATE_SKIN_ICON.getRegion(), Main.getCatalog().getNickSkinEdit(), Main.getCatalog().getNickSkinEditNormal());
        contentTable.add(skinChangeRow);
        contentTable.row().padTop(20);

        IconButton skinPasswordNewRow = createPriceRow(Strings.PRICES_SKIN_SKIN_PASS_NEW.getText(), GameTexture.DONATE_PASSWORD_ICON.getRegion(), Main.getCatalog().getNickPassCreate(), Main.getCatalog().getNickPassCreateNormal());
        contentTable.add(skinPasswordNewRow);
        contentTable.row().padTop(20);

        IconButton skinPasswordChangeRow = createPriceRow(Strings.PRICES_SKIN_SKIN_PASS_CHANGE.getText(), GameTexture.DONATE_CHANGE_PASSWORD_ICON.getRegion(), Main.getCatalog().getNickPassEdit(), Main.getCatalog().getNickPassEditNormal());
        contentTable.add(skinPasswordChangeRow);
        contentTable.row().padTop(20);

        IconButton invisibleNickRow = createPriceRow(Strings.PRICES_SKIN_INVIS_NICK.getText(), GameTexture.DONATE_INVISIBLE_SKIN.getRegion(), Main.getCatalog().getInvisibleNickCreate(), Main.getCatalog().getInvisibleNickCreateNormal());
        contentTable.add(invisibleNickRow);
        contentTable.row().padTop(20);

        IconButton rotatingSkinRow = createPriceRow(Strings.PRICES_SKIN_ROTATION.getText(), GameTexture.DONATE_ROTATING_SKIN.getRegion(), Main.getCatalog().getRotatingSkinCreate(), Main.getCatalog().getRotatingSkinCreateNormal());
        contentTable.add(rotatingSkinRow);
        contentTable.row().padTop(20);

        IconButton upgradeRow = createPriceRow(Strings.PRICES_SKIN_UPGRADE.getText(), GameTexture.DONATE_UPGRAFE_TO_HD_ICON.getRegion(), Main.getCatalog().getNickSkinUpgrade(), Main.getCatalog().getNickSkinUpgradeNormal());
        contentTable.add(upgradeRow);
        contentTable.row().padTop(20);

        hdTitle = createLabeledButton(Strings.PRICES_HDSKIN_TITLE.getText());
        // Section headers get 40 padding instead of 20, giving a larger gap between sections.
        contentTable.row().padTop(40);
        contentTable.add(hdTitle).spaceTop(25);
        
        contentTable.row().padTop(10);
        IconButton hdSkinNewRow = createPriceRow(Strings.PRICES_HDSKIN_NEW.getText(), GameTexture.DONATE_SKIN_HD_ICON.getRegion(), Main.getCatalog().getNickSkinHdCreate(), Main.getCatalog().getNickSkinHdCreateNormal());
        contentTable.add(hdSkinNewRow);
        contentTable.row().padTop(20);

        IconButton hdSkinChangeRow = createPriceRow(Strings.PRICES_HDSKIN_CHANGE.getText(), GameTexture.DONATE_SKIN_HD_ICON.getRegion(), Main.getCatalog().getNickSkinHdEdit(), Main.getCatalog().getNickSkinHdEditNormal());
        contentTable.add(hdSkinChangeRow);
        contentTable.row().padTop(20);

        // The clan header reuses the hdTitle field and overwrites the HD header reference.
        hdTitle = createLabeledButton(Strings.PRICES_CLAN_TITLE.getText());
        contentTable.row().padTop(40);
        contentTable.add(hdTitle).spaceTop(25);

        contentTable.row().padTop(10);
        IconButton clanNewRow = createPriceRow(Strings.PRICES_CLAN_NEW.getText(), GameTexture.DONATE_CLAN_ICON.getRegion(), Main.getCatalog().getClanSkinCreate(), Main.getCatalog().getClanSkinCreateNormal());
        contentTable.add(clanNewRow);
        contentTable.row().padTop(20);

        IconButton clanChangeRow = createPriceRow(Strings.PRICES_CLAN_CHANGE.getText(), GameTexture.DONATE_CLAN_ICON.getRegion(), Main.getCatalog().getClanSkinEdit(), Main.getCatalog().getClanSkinEditNormal());
        contentTable.add(clanChangeRow);
        contentTable.row().padTop(20);

        IconButton clanPasswordNewRow = createPriceRow(Strings.PRICES_CLAN_PASS_NEW.getText(), GameTexture.DONATE_PASSWORD_ICON.getRegion(), Main.getCatalog().getClanPassCreate(), Main.getCatalog().getClanPassCreateNormal());
        contentTable.add(clanPasswordNewRow);
        contentTable.row().padTop(20);

        IconButton clanPasswordChangeRow = createPriceRow(Strings.PRICES_CLAN_PASS_CHANGE.getText(), GameTexture.DONATE_CHANGE_PASSWORD_ICON.getRegion(), Main.getCatalog().getClanPassEdit(), Main.getCatalog().getClanPassEditNormal());
        contentTable.add(clanPasswordChangeRow);
        contentTable.row().padTop(20);
    }
    
    /**
     * Builds one row on the menu-button background. The item icon sits at the left, the label is
     * at x=95, the coin is 60 px from the right edge and the price is right-aligned 10 px before
     * the coin. The returned button is the parent of every piece.
     */
    private static IconButton createPriceRow(String label, TextureRegion iconRegion, int newPrice, int oldPrice)
    {
        IconButton doTip = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
        doTip.setColor(LIGHT_TEXT);

        // Any difference counts as a discount; equal prices show only the new price.
        boolean hasDiscount = newPrice != oldPrice;

        // The blob only supplies the 64x64 size and the left-centred position that are copied onto
        // the item icon.
        Actor blob = new IconButton(GameTexture.BLOB.getRegion());
        blob.setSize(64, 64);
        // With Align.left, (20, h/2) is the blob's left-centre point, so the icon is centred
        // vertically in the row.
        blob.setPosition(20, doTip.getHeight() / 2, Align.left);

        Actor skinTipIcon = new IconButton(iconRegion);
        skinTipIcon.setSize(blob.getWidth(), blob.getHeight());
        skinTipIcon.setPosition(blob.getX(), blob.getY());

        WrappedLabel skinTipText = new WrappedLabel(label, FontStyle.GAME, 32, Color.WHITE);
        skinTipText.setPosition(95, doTip.getHeight() / 2);

        Actor coinIcon = new IconButton(GameTexture.DONATE_COIN3.getRegion());
        coinIcon.setSize(40, 40);
        coinIcon.setPosition(doTip.getWidth() - 60, 12);

        // The old price starts at size 60 in the same right-aligned spot as the new price. It
        // stays hidden unless there is a discount.
        WrappedLabel priceLabel1 = new WrappedLabel(String.valueOf(oldPrice), FontStyle.MENU_ROUNDED, 60, DARK_TEXT);
        priceLabel1.setPosition(coinIcon.getX() - priceLabel1.measureWidth() - 10, 12);

        WrappedLabel priceLabel2 = new WrappedLabel(String.valueOf(newPrice), FontStyle.MENU_ROUNDED, 60, DARK_TEXT);
        // Right-aligns the new price so it ends 10 px before the coin. For example, a 700-wide row
        // puts the coin at x=640, so a 50-wide price starts at 580.
        priceLabel2.setPosition(coinIcon.getX() - priceLabel2.measureWidth() - 10, 12);

        Actor stick = new IconButton(GameTexture.DONATE_CROSSED.getRegion());
        stick.setSize(priceLabel1.measureWidth() + 20, priceLabel1.getHeight());
        stick.setPosition(priceLabel1.getX() - 10, priceLabel1.getY());

        doTip.addActor(skinTipIcon);
        doTip.addActor(skinTipText);
        doTip.addActor(coinIcon);
        doTip.addActor(priceLabel1);
        doTip.addActor(priceLabel2);
        doTip.addActor(stick);
        
        // Both the strike-through and the old price are hidden by default and shown only in the
        // discount branch.
        stick.setVisible(false);
        priceLabel1.setVisible(false);

        // Old price is shown smaller and crossed out left of the new one
        if (hasDiscount)
        {
            priceLabel1.setTextColor(DARKER_TEXT);

            stick.setVisible(true);
            priceLabel1.setVisible(true);

            // Shrinking to 40 changes measureWidth, so the old price is placed after resizing and
            // ends 10 px before the new price starts. With the new price at x=580 and a 30-wide
            // old price, the old price starts at 540.
            priceLabel1.setFontSize(40);
            priceLabel1.setPosition(priceLabel2.getX() - priceLabel1.measureWidth() - 10, priceLabel2.getY());

            // The strike-through spans the old price plus 15 px on each side.
            stick.setSize(priceLabel1.measureWidth() + 30, priceLabel1.getHeight());
            stick.setPosition(priceLabel1.getX() - 15, priceLabel1.getY());
        }

        return doTip;
    }
}

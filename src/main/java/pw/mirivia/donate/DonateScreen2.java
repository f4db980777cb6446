/*
 * Base for donate screens: show builds a fixed header and a vertically scrolling contentTable
 * below it for subclasses to fill. The back button sits top left and the refill button top right,
 * with the balance text, coin icon and refresh button laid out leftwards from the refill button.
 * render recomposes and repositions the balance from the profile every frame. The static factories
 * build the shared button styles, and loadImageBytes waits for skin bytes and hands them to
 * TexturePixmapLoader on the main thread.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.DataHolder;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.menu.BaseScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;

import java.util.Objects;

import static pw.mirivia.resources.GameTexture.BLOB;
import static pw.mirivia.resources.GameTexture.DONATE_BACK_BUTTON;
import static pw.mirivia.resources.GameTexture.DONATE_BUY;
import static pw.mirivia.resources.GameTexture.DONATE_COIN3;
import static pw.mirivia.resources.GameTexture.DONATE_EMPTY_BG_BUTTON;
import static pw.mirivia.resources.GameTexture.DONATE_MENU_BUTTON;
import static pw.mirivia.resources.GameTexture.DONATE_REFILL_BALANCE_ICON;
import static pw.mirivia.resources.GameTexture.DONATE_REFRESH;
import static pw.mirivia.resources.Palette.TONE_05;
import static pw.mirivia.resources.Strings.APPLY;
import static pw.mirivia.resources.Strings.BUY;

public abstract class DonateScreen2 extends BaseScreen {
    public static final Color LIGHT_TEXT = new Color(0x3CA8E6FF);
    /**
     * Uses the same RGBA8888 packing as the hex constants, written as shifted bytes.
     */
    public static final Color DARK_TEXT = new Color(255 << 24 | 175 << 16 | 17 << 8 | 255);
    public static final Color DARKER_TEXT = new Color(0xFFAF11CC);
    public static final Color OVERLAY_BLUE = new Color(0x1D9903FF);
    public static final Color OVERLAY_GREEN = new Color(0x73868AFF);
    public static final Color OVERLAY_YELLOW = new Color(0x5CAE39FF);
    public static final Color OVERLAY_PINK = new Color(0x0B80E3FF);
    protected IconButton backButton;
    /**
     * refreshBalance lays out balanceLabel, coinIcon and refreshButton relative to refillButton,
     * so all four must exist before it runs.
     */
    private IconButton refillButton;
    private IconButton coinIcon;
    private WrappedLabel balanceLabel;
    protected IconButton refreshButton;
    protected ScrollPane scrollPane;
    protected Table contentTable;

    @Override
    public void show() {
        super.show();
        // The back button sits 15 px from the left and 20 px below the top edge.
        backButton = new IconButton(DONATE_BACK_BUTTON.getRegion(), 15,
                camera.viewportHeight - DONATE_BACK_BUTTON.getRegion().getRegionHeight() - 20);
        // The refill button sits 20 px from the right edge, vertically centred on the back button.
        refillButton = new IconButton(DONATE_REFILL_BALANCE_ICON.getRegion(),
                camera.viewportWidth - DONATE_REFILL_BALANCE_ICON.getRegion().getRegionWidth() - 20, backButton.getY(Align.center)
                        - DONATE_REFILL_BALANCE_ICON.getRegion().getRegionHeight() / 2);
        refillButton.setSize(42, 42);
        balanceLabel = new WrappedLabel("", FontStyle.MENU_ROUNDED, 46f, DARK_TEXT, 0, 0);
        coinIcon = new IconButton(DONATE_COIN3.getRegion(), 0, 0);
        coinIcon.setSize(40, 40);
        refreshButton = new IconButton(DONATE_REFRESH.getRegion(), 0, 0);
        // This must come after the label, coin and refresh widgets are created, because it
        // positions all three from refillButton.
        refreshBalance();
        contentTable = new Table();
        contentTable.top();
        contentTable.padBottom(10);
        scrollPane = new ScrollPane(contentTable);
        // The pane fills the width and all of the height except the top 95 px.
        scrollPane.setBounds(0, 0, camera.viewportWidth, camera.viewportHeight - 95);
        scrollPane.setScrollingDisabled(true, false);
        stage.addActor(backButton);
        stage.addActor(refillButton);
        stage.addActor(balanceLabel);
        stage.addActor(coinIcon);
        stage.addActor(refreshButton);
        stage.addActor(scrollPane);
        // It was added before the later actors, so toFront lifts it above them; refreshButton is
        // lifted the same way.
        refillButton.toFront();
        stage.setScrollFocus(scrollPane);
        refreshButton.setPressAction(new RefreshAction(this));
        backButton.setPressAction(new BackAction(this));
        refreshButton.toFront();
        // Shown only on desktop, or always for plan level 2;
        // refreshBalance repeats this rule every frame.
        refreshButton.setVisible(PlatformUtil.isDesktop());
        if (Main.getSettings().getPlanLevel() == 2) {
            refreshButton.setVisible(true);
        }
        refillButton.addPressAction(new RefillAction(this), Main.getProfile().isRequestPending());
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Runs every frame so that balance changes in the profile show without rebuilding the
        // screen.
        refreshBalance();
    }

    @Override
    protected void buildContent() {
        // Leaving the screen also clears the shown balance change, so it is not added to the
        // balance on the next donate screen.
        Main.getScreens().resetGame();
        Main.getProfile().setBalanceChange(null);
    }

    protected static IconButton createLabeledButton(String text) {
        // Takes the menu button's width so these buttons line up with the item and action buttons.
        IconButton b = new IconButton(DONATE_EMPTY_BG_BUTTON.getRegion());
        b.setWidth(DONATE_MENU_BUTTON.getRegion().getRegionWidth());
        WrappedLabel label = new WrappedLabel(text, FontStyle.MENU, 34, LIGHT_TEXT, 0, 0);
        label.setWidth(b.getWidth());
        b.setHeight(30);
        label.setMaxLines(1);
        b.addActor(label);
        return b;
    }

    protected static IconButton createIconButton(TextureRegion region, String text, Color color) {
        // A null subtitle selects createItemButton's layout with a single centred label.
        return createItemButton(region, text, null, color);
    }

    protected static IconButton createItemButton(TextureRegion region, String text, String sub, Color color) {
        IconButton b = new IconButton(DONATE_MENU_BUTTON.getRegion());
        b.setColor(color);
        Group priceGroup = new Group();
        IconButton blob = new IconButton(BLOB.getRegion());
        blob.setSize(74, 74);
        IconButton iconButton = new IconButton(region);
        // Scales the icon to 50 px high and keeps its aspect ratio: a 100x80 region becomes
        // 62.5x50.
        iconButton.setSize(iconButton.getWidth() / iconButton.getHeight() * 50, 50);
        // Centres the icon on the 74x74 blob, whose centre is (37, 37) inside the group.
        iconButton.setPosition(blob.getX(Align.center), blob.getY(Align.center), Align.center);
        priceGroup.addActor(blob);
        priceGroup.addActor(iconButton);
        priceGroup.setSize(blob.getWidth(), blob.getHeight());
        // The group's left edge sits 10 px from the button's left, vertically centred.
        priceGroup.setPosition(10, b.getHeight() / 2, Align.left);
        WrappedLabel label = new WrappedLabel(text, FontStyle.MENU, 34, Color.WHITE);
        // With a subtitle, the title is raised and anchored at its lower left, which leaves room
        // for the subtitle at y 22; without one, the title is centred.
        if (sub != null) {
            label.setPosition(95, b.getHeight() / 2 + 16);
        } else {
            label.setPosition(105, b.getHeight() / 2 + 14, Align.center);
        }
        label.setCentered(true);
        label.setWidth(445);
        b.addActor(priceGroup);
        b.addActor(label);
        if (sub != null) {
            WrappedLabel subLabel = new WrappedLabel(sub, FontStyle.MENU, 21f, TONE_05);
            // The subtitle takes the title's x and width, so both lines centre in the same column.
            subLabel.setPosition(label.getX(), 22);
            subLabel.setCentered(true);
            subLabel.setWidth(label.getWidth());
            b.addActor(subLabel);
        }
        return b;
    }

    protected static String trimName(String s) {
        String trimmed = s.trim();
        // Trims surrounding whitespace, then keeps at most 15 chars: "  abcdefghijklmnopq "
        // becomes "abcdefghijklmno". A null argument throws.
        if (trimmed.length() >= 15) {
            trimmed = trimmed.substring(0, 15);
        }
        return trimmed;
    }

    protected static String normalizeShortName(String s) {
        // Lower-cases after trimming, using the default locale, then keeps at most 10 chars: " Ab
        // CDEFGHIJKL" becomes "ab cdefghi".
        String trimmed = s.trim().toLowerCase();
        if (trimmed.length() > 10) {
            trimmed = trimmed.substring(0, 10);
        }
        return trimmed;
    }

    protected final void loadImageBytes(AsyncResult asyncResult) {
        DataHolder dataHolder = Main.getDesktopHandler().getSkinData();
        // With no holder there is no data, so the result is completed with null at once.
        if (dataHolder == null) {
            asyncResult.setValue(null);
            return;
        }
        // wait until the data has been delivered
        while (!dataHolder.isLoaded()) {
            // Blocks the calling thread in 200 ms sleeps; an interrupt is ignored and the loop
            // keeps waiting.
            try {
                Thread.sleep(200L);
            } catch (InterruptedException ignored) {
            }
        }
        byte[] data = dataHolder.getData();
        // Clears the flag so the next call waits for a new delivery instead of reusing this one.
        dataHolder.setLoaded(false);
        if (data != null) {
            // Texture work goes to the main thread, where libGDX's GL context lives; asyncResult
            // is passed on with the bytes.
            ThreadUtil.runOnMainThread(new TexturePixmapLoader(this, data, asyncResult));
        } else {
            asyncResult.setValue(null);
        }
    }

    protected static IconButton createActionButton(boolean purchase, String price) {
        IconButton buyButton = new IconButton(DONATE_MENU_BUTTON.getRegion());
        buyButton.setColor(DARK_TEXT);
        IconButton buyIcon = new IconButton(DONATE_BUY.getRegion());
        buyIcon.setSize(60, 60);
        buyIcon.setPosition(40, buyButton.getHeight() / 2, Align.left);
        WrappedLabel label = new WrappedLabel(purchase ? BUY.getText() : APPLY.getText(), FontStyle.MENU, 42, Color.WHITE);
        label.setPosition(buyButton.getWidth() / 2 - label.measureWidth() / 2,
                buyButton.getHeight() / 2, Align.center);
        buyButton.addActor(buyIcon);
        buyButton.addActor(label);
        // A null price leaves out the coin-and-price group.
        if (price != null) {
            Group priceGroup = new Group();
            IconButton coinIcon = new IconButton(DONATE_COIN3.getRegion());
            coinIcon.setSize(40, 40);
            WrappedLabel priceLabel = new WrappedLabel(price, FontStyle.MENU, 32, Color.WHITE);
            priceLabel.setPosition(10 + coinIcon.getWidth(), coinIcon.getHeight() / 2, Align.left);
            priceGroup.addActor(coinIcon);
            priceGroup.addActor(priceLabel);
            // The group's width is the coin width plus the measured text width, so Align.right
            // puts its right edge 30 px inside the button's right edge.
            priceGroup.setSize(coinIcon.getWidth() + priceLabel.measureWidth(), coinIcon.getHeight());
            priceGroup.setPosition(buyButton.getWidth() - 30, buyButton.getHeight() / 2, Align.right);
            buyButton.addActor(priceGroup);
        }
        return buyButton;
    }

    /**
     * Called from show and then every frame from render; it replaces the text only when the text
     * changed, but it re-lays out the header widgets on every call.
     */
    public final void refreshBalance() {
        String balance = Main.getProfile().getBalanceChange();
        String prefix = Main.getProfile().getBalance();
        if (prefix == null) {
            prefix = "";
        }
        // The change is appended to the balance: balance "120" and change "+30" show "120+30". A
        // null balance counts as empty and a null change adds nothing.
        if (balance != null) {
            prefix += balance;
        }
        if (!Objects.equals(String.valueOf(balanceLabel.getContent()), prefix)) {
            balanceLabel.setContent(prefix);
            // The width is refit to the text plus 20 px unless the change is exactly the empty
            // string; a null change still refits.
            if (!Objects.equals(balance, "")) {
                balanceLabel.setWidth(balanceLabel.measureWidth() + 20);
            }
        }
        // Right-aligns the label against the refill button's left edge, 17 px below its centre.
        balanceLabel.setPosition(refillButton.getX() - balanceLabel.measureWidth(), refillButton.getY(Align.center) - 17);
        coinIcon.setPosition(balanceLabel.getX() - coinIcon.getWidth() - 5, balanceLabel.getY() - 4);
        Main.getProfile().isRequestPending();
        refreshButton.setSize(50, 50);
        // The 50 px refresh button sits 55 px left of the coin, which leaves a 5 px gap.
        refreshButton.setPosition(coinIcon.getX() - 55, coinIcon.getY() + 0);
        refreshButton.setVisible(PlatformUtil.isDesktop());
        if (Main.getSettings().getPlanLevel() == 2) {
            refreshButton.setVisible(true);
        }
    }
}

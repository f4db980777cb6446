/*
 * Builds a modal for converting PvP balance points. The constructor snapshots the payments balance
 * as text and calls toFront, which this class overrides to clear and rebuild every child: a dark
 * backdrop, a centred panel, and either a buy-points button for a zero balance or a row of preset
 * amounts for a nonzero one. Pressing an affordable preset runs ConvertOption, which fills the
 * commission and total labels and arms the agree button, leading through ConvertConfirmPrompt to
 * ConvertAcceptRunnable. Because toFront rebuilds, any later call to it redraws the dialog instead
 * of stacking duplicates.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.List;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class PvpExchangeDialog2 extends Group {
    /**
     * Initialised before the constructor body runs, so it is already set when the constructor
     * calls toFront, which uses it to size the backdrop and centre the panel.
     */
    private OrthographicCamera camera = Main.getWorld().getCamera();
    private IconButton glowBackground;
    private IconButton panel;
    private WrappedLabel titleLabel;
    private WrappedLabel bodyLabel;
    private TextLabel convertButton;
    private TextLabel closeButton;
    /**
     * Protected so ConvertOption can reveal it, relabel it and set its press action.
     */
    protected TextLabel agreeButton;
    private ScrollPane bodyScrollPane;
    private CharSequence titleText;
    private CharSequence bodyText;
    /**
     * String form of the payments balance. It is compared literally with "0" and later parsed with
     * Integer.parseInt, so a non-numeric value throws inside toFront.
     */
    private CharSequence balanceText;
    private CharSequence userInfoText;
    private Runnable onConvert;
    private Runnable onCancel;
    /**
     * DismissClickListener2 reads this on backdrop clicks; the constructor leaves it null.
     */
    protected Runnable onDismiss;
    /**
     * Protected, like agreeButton, so ConvertOption can write a selected preset's commission and
     * total into these labels.
     */
    protected WrappedLabel commissionLabel;
    protected WrappedLabel totalLabel;

    public PvpExchangeDialog2() {
        this.titleText = Strings.PVP_SELL_PVP_BALANCE.getText();
        this.bodyText = "";
        // The balance is captured only here, and toFront reads this snapshot, so a later balance
        // change is not reflected until a new dialog is built.
        this.balanceText = String.valueOf(Main.getServiceHub().getPayments().getBalance());
        this.userInfoText = Main.getProfile().getBalance();
        this.onConvert = null;
        this.onCancel = null;
        this.onDismiss = null;
        // Builds the content through the override below; without this call the group would stay
        // empty.
        this.toFront();
        this.setUserObject(Touchable.disabled);
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Group.clear drops every existing child, so a repeated toFront rebuilds the layout
        // instead of adding a second backdrop and panel.
        this.clear();
        // A zero balance gets the no-points text; any other balance is spliced into the prompt,
        // e.g. your balance + "20" + "." + the how-much question.
        if (this.balanceText.equals("0")) {
            this.bodyText = Strings.PVP_NO_PVP_PTS.getText();
        } else {
            this.bodyText = Strings.PVP_YOUR_PVP_BALANCE.getText() + this.balanceText + ".\n" + Strings.PVP_HOW_MUCH_TO_CONVERT_PVP.getText();
        }

        this.glowBackground = new IconButton(GameTexture.GLOW.getRegion(), -100.0F, -100.0F);
        // The backdrop starts at (-100, -100) and is sized to the viewport plus 200, so an 800 by
        // 480 viewport gives a 1000 by 680 rectangle with a 100-unit margin on each side.
        this.glowBackground.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
        this.glowBackground.setColor(Color.BLACK);
        // Centres the panel on the camera's x using an integer half-width, with the panel's bottom
        // 270 units below the camera's y.
        this.panel = new IconButton(GameTexture.PANEL.getRegion(), this.camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2, this.camera.position.y - 270.0F);
        this.titleLabel = new WrappedLabel(this.titleText, FontStyle.MENU, 40.0F, Color.WHITE, GameTexture.PANEL.getRegion().getRegionWidth() / 2, GameTexture.PANEL.getRegion().getRegionHeight() - 63);
        this.titleLabel.setMaxLines(1);
        this.titleLabel.setShadowEnabled(true);
        this.titleLabel.setX(0.0F);
        this.titleLabel.setWidth(this.panel.getWidth());
        String convertText = Strings.PVP_YES_EXCHANGE.getText();
        // Relabelled for a zero balance; a nonzero balance hides this button below, so it appears
        // only when the balance is "0".
        if (this.balanceText.equals("0")) {
            convertText = Strings.PVP_WANNA_BUY_PTS.getText();
        }

        this.convertButton = new TextLabel(convertText, FontStyle.MENU, 30.0F, Color.WHITE, GameTexture.GREEN_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2, 130.0F);
        this.closeButton = new TextLabel(Strings.PVP_NEXT_TIME.getText(), FontStyle.MENU, 30.0F, Color.WHITE, GameTexture.RED_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20, 25.0F);
        this.agreeButton = new TextLabel(Strings.PVP_AGREE.getText(), FontStyle.MENU, 30.0F, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20, 95.0F);
        this.closeButton.setHeight(65.0F);
        this.agreeButton.setHeight(65.0F);
        this.agreeButton.setWidth(this.closeButton.getWidth());
        this.panel.addActor(this.titleLabel);
        this.panel.addActor(this.convertButton);
        this.panel.addActor(this.closeButton);
        this.panel.addActor(this.agreeButton);
        this.commissionLabel = new WrappedLabel(Strings.PVP_COMMISSION.getText(), FontStyle.MENU, 32.0F, Palette.TONE_04, 35.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 220);
        this.totalLabel = new WrappedLabel(Strings.PVP_TOTAL.getText(), FontStyle.MENU, 32.0F, Palette.TONE_08, 35.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 220);
        this.panel.addActor(this.commissionLabel);
        this.panel.addActor(this.totalLabel);
        // All three start hidden; only the nonzero branch reveals the two labels, and the agree
        // button stays hidden until ConvertOption shows it.
        this.totalLabel.setVisible(false);
        this.commissionLabel.setVisible(false);
        this.agreeButton.setVisible(false);
        if (!this.balanceText.equals("0")) {
            this.convertButton.setVisible(false);
            // Always builds five presets. Each of slots two to five holds a fixed value unless the
            // balance falls in that slot's band, where roughly 90% of the balance replaces it;
            // exact balances of 17, 27 and 38 map to 14, 24 and 34. For a balance of 20 the list
            // is 10, 15, 18, 35, 50, since 18 is Math.round(20 * 0.9).
            int parsedBalance = Integer.parseInt(String.valueOf(this.balanceText));
            String ninetyPercent = String.valueOf(Math.round(parsedBalance * 0.9D));
            List<String> presets = new ArrayList<>();
            presets.add("10");
            if (parsedBalance < 17 && parsedBalance > 10) {
                presets.add(ninetyPercent);
            } else if (parsedBalance == 17) {
                presets.add("14");
            } else {
                presets.add("15");
            }

            if (parsedBalance < 27 && parsedBalance > 17) {
                presets.add(ninetyPercent);
            } else if (parsedBalance == 27) {
                presets.add("24");
            } else {
                presets.add("25");
            }

            if (parsedBalance < 38 && parsedBalance > 28) {
                presets.add(ninetyPercent);
            } else if (parsedBalance == 38) {
                presets.add("34");
            } else {
                presets.add("35");
            }

            if (parsedBalance < 55 && parsedBalance > 39) {
                presets.add(ninetyPercent);
            } else {
                presets.add("50");
            }

            // Above 56 a sixth preset is added using truncation instead of rounding, so a balance
            // of 57 gives (int) 51.3 = 51.
            if (parsedBalance > 56) {
                presets.add(String.valueOf((int) (parsedBalance * 0.9D)));
            }

            this.commissionLabel.setVisible(true);
            this.commissionLabel.setMaxLines(16);
            this.commissionLabel.setY(220.0F);
            this.commissionLabel.setX(-40.0F);
            this.commissionLabel.setContent(Strings.PVP_COMMISSION.getText() + " __");
            this.totalLabel.setVisible(true);
            this.totalLabel.setMaxLines(16);
            this.totalLabel.setY(180.0F);
            this.totalLabel.setX(-40.0F);
            this.totalLabel.setContent(Strings.PVP_TOTAL.getText() + " __");
            this.totalLabel.setWidth(this.panel.getWidth());
            this.commissionLabel.setWidth(this.panel.getWidth());

            // Buttons sit 77 units apart starting at x = 76, so a sixth button (index 5) lands at
            // x = 461.
            for (int buttonIndex = 0; buttonIndex < presets.size(); buttonIndex++) {
                String offerContent = presets.get(buttonIndex);
                IconButton offerButton = new TextLabel(offerContent, FontStyle.MENU, 24.0F, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 76 + buttonIndex * 77, 260.0F);
                offerButton.setSize(60.0F, 60.0F);
                this.panel.addActor(offerButton);
                int pointsValue = Integer.parseInt(String.valueOf(this.balanceText));
                int selectedPoints = Integer.parseInt(offerContent);
                // Commission is 10% rounded half up: 15 gives Math.round(1.5) = 2 and a total of
                // 17, which a balance of 20 covers.
                int commissionValue = (int) Math.round(selectedPoints * 0.1D);
                int totalValue = selectedPoints + commissionValue;
                // A preset whose total exceeds the balance gets the grey texture and no press
                // action. With a balance of 20, 35 costs 39 and 50 costs 55, so both grey out.
                if (totalValue > pointsValue) {
                    offerButton.setRegion(GameTexture.BACK_GRAY_BUTTON.getRegion());
                } else {
                    offerButton.setPressAction(new ConvertOption(this, commissionValue, totalValue, offerContent));
                }
            }
        }

        // Body text over 100 characters goes into a vertically scrolling pane, and 1 to 100
        // characters get a single-line label. An empty text instead shrinks the panel to 370 units
        // and restyles the title.
        if (this.bodyText != null && this.bodyText.length() > 100) {
            this.bodyLabel = new WrappedLabel(this.bodyText, FontStyle.MENU, 28.0F, Palette.TONE_06, 0.0F, 0.0F);
            this.bodyLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
            // The Skin holds only the knob region, so that getDrawable can return it as the scroll
            // knob drawable.
            Skin bodySkin = new Skin();
            bodySkin.add("vScrollKnob", GameTexture.KNOB.getRegion());
            ScrollPane.ScrollPaneStyle paneStyle = new ScrollPane.ScrollPaneStyle();
            paneStyle.vScrollKnob = bodySkin.getDrawable("vScrollKnob");
            this.bodyScrollPane = new ScrollPane(this.bodyLabel, paneStyle);
            this.bodyScrollPane.setBounds(30.0F, 255.0F, this.panel.getWidth() - 55.0F, 203.0F);
            // Disables horizontal scrolling only, so the wrapped text scrolls vertically.
            this.bodyScrollPane.setScrollingDisabled(true, false);
            this.bodyScrollPane.setFadeScrollBars(false);
            this.panel.addActor(this.bodyScrollPane);
        } else if (this.bodyText != null && this.bodyText.length() > 0) {
            this.bodyLabel = new WrappedLabel(this.bodyText, FontStyle.MENU, 32.0F, Palette.TONE_06, 35.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 220);
            this.bodyLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
            this.bodyLabel.setMaxLines(1);
            // Alignment 8 is Align.left, so the label's left edge sits at x = 35.
            this.bodyLabel.setPosition(35.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 155, 8);
            this.panel.addActor(this.bodyLabel);
        } else {
            this.panel.setHeight(370.0F);
            this.titleLabel.setY(260.0F);
            this.titleLabel.setTextColor(Palette.TONE_06);
            this.titleLabel.setShadowEnabled(false);
        }

        // The backdrop is added before the panel so the panel draws on top of it.
        this.addActor(this.glowBackground);
        this.addActor(this.panel);
        // convertButton is hidden for any nonzero balance, so ShowBuyPtsRunnable can be triggered
        // only when the balance is "0".
        this.convertButton.setPressAction(new ShowBuyPtsRunnable(this));
        this.closeButton.setPressAction(new CloseDialogRunnable(this));
        this.panel.addListener(new BlockClickListener(this));
        this.glowBackground.addListener(new DismissClickListener2(this));
    }
}

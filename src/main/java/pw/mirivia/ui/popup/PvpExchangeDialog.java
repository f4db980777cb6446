/*
 * Builds a modal dialog for exchanging PvP points. Balances are read from the connection and the
 * lobby when the object is created. toFront(), called by the constructor, clears the group and
 * rebuilds the backdrop, panel, message and buttons from those values. With points "0" it shows a
 * buy prompt whose yes button leads to the game. Otherwise the yes button is hidden and six amount
 * buttons appear, and each affordable one opens a confirmation through ExchangeAmountRunnable.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class PvpExchangeDialog extends Group {
    
    /**
     * Taken from the world when the dialog is built. toFront() uses its viewport and position for
     * the backdrop and the initial panel placement; this class has no act() that moves the panel
     * later.
     */
    private OrthographicCamera camera = Main.getWorld().getCamera();
    
    private IconButton glow;
    private IconButton panel;
    private WrappedLabel titleLabel;
    private WrappedLabel messageLabel;
    private TextLabel yesButton;
    private TextLabel nextTimeButton;
    private ScrollPane scrollPane;
    
    private CharSequence balanceTitle = Strings.PVP_GET_PVP_BALANCE.get();
    private CharSequence message = "";
    /**
     * Both values are fixed at construction. points drives every branch in toFront(), and its
     * checks against "0" are string comparisons.
     */
    private CharSequence balance = String.valueOf(Main.getServiceHub().getConnection().getPvpBalance());
    private CharSequence points = String.valueOf(Main.getServiceHub().getLobby().getPvpBalance());
    
    private Runnable onConfirm = null;
    private Runnable onCancel = null;
    
    /**
     * Read by the backdrop's dismiss listener.
     */
    protected Runnable onDismiss = null;
    
    /**
     * The field initialisers have already read the balances by the time toFront() builds the
     * controls. Touchable.disabled is then stored as the user object in every case.
     */
    public PvpExchangeDialog() {
        this.toFront();
        this.setUserObject(Touchable.disabled);
    }

    
    /**
     * Clears all children and rebuilds them. Each call recomputes the message from points and
     * replaces every button and listener.
     */
    @Override
    public void toFront() {
        super.toFront();
        this.clear();
        
        // Exactly "0" picks the no-points text. Any other value, such as "12", gives the balance
        // text, then "12. ", then the how-much question.
        if (points.equals("0")) {
            message = Strings.PVP_NO_PTS.get();
        } else {
            message = Strings.PVP_YOUR_BALANCE.get() + 
                    points + ". " +
                    Strings.PVP_HOW_MUCH_TO_CONVERT.get();
        }
        
        // The backdrop extends 100 units past each viewport edge and is tinted black.
        glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        panel = new IconButton(
            GameTexture.PANEL.getRegion(),
            camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2,
            camera.position.y - 270);
        
        // Single-line title with shadow, stretched across the panel width from x 0.
        titleLabel = new WrappedLabel(
                balanceTitle, FontStyle.MENU, 40f, Color.WHITE,
                GameTexture.PANEL.getRegion().getRegionWidth() / 2, GameTexture.PANEL.getRegion().getRegionHeight() - 63);
        titleLabel.setMaxLines(1);
        titleLabel.setShadowEnabled(true);
        titleLabel.setX(0);
        titleLabel.setWidth(panel.getWidth());
        
        // The yes button carries the buy label only when points is "0"; otherwise it is hidden
        // below.
        String yesText = Strings.PVP_YES_EXCHANGE.get();
        if (points.equals("0")) {
            yesText = Strings.PVP_WANNA_BUY_PTS.get();
        }
        // Yes is centred using the red region's width at y 130. Next-time is centred using the
        // blue region's width, shifted 20 further left, at y 25.
        yesButton = new TextLabel(yesText, FontStyle.MENU, 30f, Color.WHITE, 
                GameTexture.GREEN_BUTTON.getRegion(),
                GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2,
                130f);
        
        nextTimeButton = new TextLabel(Strings.PVP_NEXT_TIME.get(), FontStyle.MENU, 30f, Color.WHITE, 
                GameTexture.RED_BUTTON.getRegion(),
                GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20,
                25f);

        panel.addActor(titleLabel);
        panel.addActor(yesButton);
        panel.addActor(nextTimeButton);

        // Amount buttons replace the yes button whenever points is not "0".
        if (!points.equals("0")) {
            yesButton.setVisible(false);
            String[] amounts = new String[] {"1", "5", "10", "15", "25", "50"};
            for (int i = 0; i < amounts.length; ++i) {
                String amount = amounts[i];
                // Six 60x60 buttons sit in a row at y 200, starting at x 76 and spaced 77 apart,
                // so the last one is at x 461.
                IconButton amountButton = new TextLabel(amount, FontStyle.MENU, 24f, Color.WHITE, 
                        GameTexture.BACK_BUTTON.getRegion(), 76 + i * 77, 200f);
                amountButton.setSize(60f, 60f);
                panel.addActor(amountButton);
                // Parsing throws NumberFormatException if points is not a decimal integer. Amounts
                // above the balance get the gray texture and no press action. With points 12,
                // buttons 1, 5 and 10 work and 15, 25 and 50 are gray.
                int balance = Integer.parseInt(String.valueOf(points));
                if (Integer.parseInt(amount) > balance) {
                    amountButton.setRegion(GameTexture.BACK_GRAY_BUTTON.getRegion());
                } else {
                    amountButton.setPressAction(new ExchangeAmountRunnable(this, amount));
                }
            }
        }
        
        
        // A message over 100 characters goes into a vertically scrolling pane whose knob does not
        // fade. A shorter non-empty message is a single line.
        if (message != null && message.length() > 100) {
            // scrollable label because it is very long
            messageLabel = new WrappedLabel(message, FontStyle.MENU, 28f, Palette.TONE_06,
                0, 0);
            messageLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

            // Add scroll:
            Skin skin = new Skin();
            skin.add("vScrollKnob", GameTexture.KNOB.getRegion());
            ScrollPaneStyle scrollStyle = new ScrollPaneStyle();
            scrollStyle.vScrollKnob = skin.getDrawable("vScrollKnob");

            scrollPane = new ScrollPane(messageLabel, scrollStyle);
            scrollPane.setBounds(30, 255, panel.getWidth() - 55, 203);
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFadeScrollBars(false);

            panel.addActor(scrollPane);

        } else if (message != null && message.length() > 0) {

            messageLabel = new WrappedLabel(message, FontStyle.MENU, 32f, Palette.TONE_06, 35,
                GameTexture.PANEL.getRegion().getRegionHeight() - 220);
            messageLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
            messageLabel.setMaxLines(1);
            // Alignment 8 is libGDX Align.left, so x 35 is the left edge and the y value is the
            // vertical centre.
            messageLabel.setPosition(35,
                GameTexture.PANEL.getRegion().getRegionHeight() - 185, 8);

            panel.addActor(messageLabel);
        } else {
            // no message: shrink the panel
            panel.setHeight(370);
            // The title moves to y 260 in the 370-high panel and drops its white colour and
            // shadow.
            titleLabel.setY(260);
            titleLabel.setTextColor(Palette.TONE_06);
            titleLabel.setShadowEnabled(false);
        }

        this.addActor(glow);
        this.addActor(panel);

        // -= Listeners =-
        yesButton.setPressAction(new ExchangeBuyRunnable(this));
        nextTimeButton.setPressAction(new ExchangeNextTimeRunnable(this));
        panel.addListener(new PvpExchangeBlockListener(this));
        // Backdrop clicks go to the dismiss listener; panel clicks go to a listener with an empty
        // handler.
        glow.addListener(new PvpExchangeDismissListener(this));
    }
}

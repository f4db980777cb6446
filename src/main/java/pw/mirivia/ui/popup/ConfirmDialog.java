/*
 * Builds a modal two-button dialog as a scene2d Group: a black-tinted backdrop larger than the
 * viewport, and a panel holding the title, an optional message and the red and blue buttons. The
 * constructor stores every text and action, then calls the overridden toFront(). toFront() clears
 * the group and rebuilds all children from those fields, so any later toFront() call rebuilds the
 * whole dialog. Each frame, act() resizes the backdrop and recentres the panel on the camera.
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
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Modal dialog with a title, an optional message and a red
 * and a blue button. Clicking the dimmed background runs
 * the dismiss action, if one is set.
 */
public class ConfirmDialog extends Group {

    /**
     * Taken from the world when the dialog is constructed. toFront() and act() read its viewport
     * and position, so the layout follows this camera.
     */
    private OrthographicCamera camera = Main.getWorld().getCamera();

    private IconButton glow;
    private IconButton panel;
    private WrappedLabel messageLabel;
    private TextLabel redButton;
    private TextLabel blueButton;
    private TextLabel titleButton;
    private ScrollPane scrollPane;
    private CharSequence title;
    private CharSequence message;
    private CharSequence redText;
    private CharSequence blueText;
    /**
     * Protected, so a subclass can replace these actions. A replacement reaches the buttons only
     * at the next toFront(), which passes the fields to them again.
     */
    protected Runnable redAction;
    protected Runnable blueAction;
    /**
     * Public and read by the backdrop listener at click time, so it can be changed after
     * construction. While it is null, backdrop clicks run nothing.
     */
    public Runnable dismissAction;

    /**
     * Creates the dialog and builds its controls via {@link #toFront()}.
     * @param title Large text to display.
     * @param message Smaller optional text; long messages are scrollable.
     */
    public ConfirmDialog(CharSequence title, CharSequence message,
            CharSequence redText,
            CharSequence blueText,
            Runnable redAction,
            Runnable blueAction,
            Runnable dismissAction) {

        // Every field must be assigned before the toFront() call below, because toFront() builds
        // the controls from them.
        this.title = title;
        this.message = message;
        this.redText = redText;
        this.blueText = blueText;
        this.redAction = redAction;
        this.blueAction = blueAction;
        this.dismissAction = dismissAction;
        this.toFront();

        // When dismissAction is null, Touchable.disabled is stored as the group's user object.
        if (dismissAction == null) {
            setUserObject(Touchable.disabled);
        }
    }

    /**
     * Moves the group to the top of its parent's children, then clears and rebuilds every child
     * from the stored fields. Each call therefore discards the previous controls and listeners.
     */
    @Override
    public void toFront() {
        super.toFront();
        this.clear();

        // The backdrop starts 100 units left of and below the origin and is 200 wider and taller
        // than the viewport, so it reaches 100 past each edge. For example, an 800x480 viewport
        // gives a 1000x680 backdrop.
        glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        // Initial placement only: horizontally centred on the camera and 270 below its y. act()
        // recentres the panel every frame.
        panel = new IconButton(
            GameTexture.PANEL.getRegion(),
            camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2,
            camera.position.y - 270);

        titleButton = new TextLabel(title, FontStyle.MENU, 40f, Color.WHITE,
            GameTexture.DONATE_EMPTY_BG_BUTTON.getRegion());
        // 1 is libGDX Align.center; with the title spanning the full panel width from x 0, its
        // text is centred on the panel.
        titleButton.setAlign(1);
        titleButton.setX(0);
        titleButton.setWidth(panel.getWidth());
        titleButton.setShadow(true);

        // Both buttons are centred in the panel by taking half the panel region width minus half
        // their own region width. Red sits at y 130, above blue at y 25.
        redButton = new TextLabel(redText, FontStyle.MENU, 40f, Color.WHITE, 
                GameTexture.RED_BUTTON.getRegion(),
                GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2, 130f);

        blueButton = new TextLabel(blueText, FontStyle.MENU, 60f, Color.WHITE, 
                GameTexture.BLUE_BUTTON.getRegion(),
                GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25f);

        panel.addActor(titleButton);
        panel.addActor(redButton);
        panel.addActor(blueButton);

        // Three layouts follow. A message over 100 characters goes into a scroll pane, one of 1 to
        // 100 characters is a single line, and a null or empty message shrinks the panel. For
        // example, a 150-character message scrolls and a 40-character one does not.
        if (message != null && message.length() > 100) {
            // scrollable label because it is very long
            messageLabel = new WrappedLabel(message, FontStyle.MENU, 28f,
                Palette.TONE_06, 0, 0);
            messageLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);

            // Add scroll:
            Skin skin = new Skin();
            // The Skin only wraps the knob texture region as a Drawable for the scroll style.
            skin.add("vScrollKnob", GameTexture.KNOB.getRegion());
            ScrollPaneStyle scrollStyle = new ScrollPaneStyle();
            scrollStyle.vScrollKnob = skin.getDrawable("vScrollKnob");

            scrollPane = new ScrollPane(messageLabel, scrollStyle);
            // The pane is a fixed box in panel coordinates starting at (30, 255). Disabling x
            // scrolling leaves vertical scrolling only, and non-fading bars keep the knob drawn.
            scrollPane.setBounds(30, 255, panel.getWidth() - 55, 203);
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFadeScrollBars(false);

            titleButton.setY(500);
            panel.addActor(scrollPane);

        } else if (message != null && message.length() > 0) {

            messageLabel = new WrappedLabel(message, FontStyle.MENU, 32f,
                Palette.TONE_06, 35, GameTexture.PANEL.getRegion().getRegionHeight() - 220);
            messageLabel.setWidth(GameTexture.PANEL.getRegion().getRegionWidth() - 50);
            messageLabel.setMaxLines(1);
            // Alignment 8 is libGDX Align.left, so x 35 is the left edge and the y value is the
            // label's vertical centre.
            messageLabel.setPosition(35,
                GameTexture.PANEL.getRegion().getRegionHeight() - 185, 8);

            titleButton.setY(500);
            panel.addActor(messageLabel);
        } else {
            // no message: shrink the panel
            panel.setHeight(370);
            // The title moves down to y 270 in the 370-high panel and takes the message tone
            // without shadow.
            titleButton.setY(270);
            titleButton.setTextColor(Palette.TONE_06);
            titleButton.setShadow(false);
        }

        this.addActor(glow);
        this.addActor(panel);

        // -= Listeners =-
        redButton.setPressAction(redAction);
        blueButton.setPressAction(blueAction);
        panel.addListener(new ConfirmDialogBlockListener(this));
        // Only the backdrop dismisses; the panel gets a listener whose handler is empty.
        glow.addListener(new ConfirmDialogDismissListener(this));
    }

    /**
     * After the children act, keeps the backdrop covering the viewport and centres the panel on
     * the camera using its current height. For example, camera y 400 and a shrunk 370-high panel
     * give panel y 215.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if (glow != null) {
            // update glow actor so that it is compatible with current camera:
            glow.setPosition(-100, -100);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (panel != null) {
            panel.setPosition(
                camera.position.x - GameTexture.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - panel.getHeight() / 2);
        }
    }

}

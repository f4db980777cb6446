/*
 * Dialog that dims the view with a black glow layer and shows a centred panel whose layout depends
 * on banDays: 0 gives a plain title, with a scrolling description when one was passed; a positive
 * value runs a once-per-second countdown; and -1 uses the countdown layout without the
 * remaining-time label. The first constructor builds the plain form and clears the game's jailed
 * flag 500 ms later through ClearJailFlagTask. The second builds the ban form and creates the
 * Timer that JailCountdownTask ticks. toFront discards and rebuilds every child, while act re-pins
 * glow and panel to the camera each frame.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.Timer;

import pw.mirivia.menu.SubmitCallback;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

public final class JailDialog extends Group {
    /**
     * World camera, read on every rebuild and every frame to size the glow and centre the panel.
     */
    private OrthographicCamera camera;
    private IconButton panel;
    private IconButton glow;
    /**
     * The texts are kept so that toFront can recreate the labels after clear() discards them.
     */
    private CharSequence titleText;
    private CharSequence descriptionText;
    private CharSequence buttonText;
    private pw.mirivia.ui.WrappedLabel title;
    private pw.mirivia.ui.WrappedLabel description;
    /**
     * Package-visible so JailCountdownTask can rewrite them each tick; toFront replaces these
     * instances on every rebuild.
     */
    protected pw.mirivia.ui.WrappedLabel banTimeLabel;
    protected pw.mirivia.ui.WrappedLabel canGoBackLabel;
    private pw.mirivia.ui.TextLabel primaryButton;
    private pw.mirivia.ui.TextLabel helpButton;
    /**
     * When the countdown reaches zero, JailCountdownTask changes this button's text and sets its
     * press action to callback.
     */
    protected pw.mirivia.ui.TextLabel playAtJailButton;
    private ScrollPane scrollPane;
    /**
     * Bound to the primary button; it also becomes the play-at-jail button's action once a
     * countdown ends.
     */
    protected Runnable callback;
    /**
     * Run by JailDismissListener when the glow outside the panel is clicked; when it is null,
     * those clicks do nothing.
     */
    protected Runnable secondaryCallback;
    /**
     * Remembered so toFront can re-add it after clear() has removed it.
     */
    private Group extraActor;
    /**
     * Picks the layout in toFront (0, positive or -1); JailCountdownTask decrements a positive
     * value once per tick.
     */
    protected short banDays;
    /**
     * Created only by the second constructor, the only one that can start with banDays above zero;
     * JailCountdownTask cancels it at zero.
     */
    Timer timer;
    /**
     * Set by the first countdown tick; it stops later rebuilds from scheduling another countdown
     * task.
     */
    boolean countdownRunning;

    /**
     * banDays is 0 here, so no countdown is ever scheduled; toFront runs before the flag is
     * cleared, so a set jailed flag still tints this build's panel red and adds the help button.
     */
    public JailDialog(CharSequence title, CharSequence description, CharSequence buttonText, Runnable action, Runnable cancelListener) {
        this.camera = pw.mirivia.app.Main.getWorld().getCamera();
        this.titleText = title;
        this.descriptionText = description;
        this.buttonText = buttonText;
        this.callback = action;
        this.secondaryCallback = cancelListener;

        banDays = 0;
        toFront();

        // This is a local timer, not the field, so getTimer returns null for dialogs built by this
        // constructor.
        Timer timer = new Timer();
        timer.schedule(new ClearJailFlagTask(this), 500);

        if (cancelListener == null) {
            setUserObject(Touchable.disabled);
        }
    }

    /**
     * No description, so toFront takes the banDays layout branch; the timer is created before
     * toFront because toFront schedules the countdown on it when days is positive.
     */
    public JailDialog(CharSequence title, CharSequence buttonText, SubmitCallback action, short days) {
        this.camera = pw.mirivia.app.Main.getWorld().getCamera();
        this.titleText = title;
        this.descriptionText = null;
        this.buttonText = buttonText;
        this.callback = action;
        this.secondaryCallback = secondaryCallback;
        banDays = days;
        this.timer = new Timer();
        countdownRunning = false;
        toFront();

        if (secondaryCallback == null) {
            setUserObject(Touchable.disabled);
        }
    }

    /**
     * Moves the group to the top of its parent, then discards all children and rebuilds glow,
     * panel, labels and buttons from the stored texts, banDays and callbacks; calling it again
     * refreshes the view without restarting a countdown that has already ticked.
     */
    @Override
    public void toFront() {
        super.toFront();

        // Removes all children, plus this group's own actions and listeners, so each rebuild
        // starts empty.
        clear();
        setSize(camera.viewportWidth, camera.viewportHeight);
        // The glow starts 100 units outside the viewport on each side and is 200 units larger,
        // e.g. an 800x480 viewport gives 1000x680 at (-100, -100).
        glow = new IconButton(pw.mirivia.resources.GameTexture.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        // Centred from the integer region size; integer division truncates, e.g. a region width of
        // 501 gives an offset of 250.
        panel = new IconButton(pw.mirivia.resources.GameTexture.PANEL.getRegion(),
                camera.position.x - pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionHeight() / 2);
        
        // A red panel marks a jailed game or any ban dialog; the same condition later adds the
        // help button and the side-by-side layout.
        if (pw.mirivia.app.Main.getGame().jailed || this.banDays != 0) {
            panel.setRegion(pw.mirivia.resources.GameTexture.PANEL_RED.getRegion());
        }

        title = new pw.mirivia.ui.WrappedLabel(titleText, FontStyle.MENU, 36f, Color.WHITE);
        title.setPosition(10,
                pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionHeight() - 52, 1);
        title.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 90);
        title.setMaxLines(1);
        title.setShadowEnabled(true);
        // These override the x and width set above, leaving a 20-unit inset on each side of the
        // panel.
        title.setX(20);
        title.setWidth(panel.getWidth() - 40);

        // Built from the current banDays on every rebuild, so a rebuild during a countdown shows
        // the count still remaining.
        banTimeLabel = new pw.mirivia.ui.WrappedLabel(Strings.BAN_TIME_LEFT.get() + String.valueOf(banDays) + " " + Strings.SECONDS.get(),
                FontStyle.MENU, 20f, Color.BLACK);

        canGoBackLabel = new pw.mirivia.ui.WrappedLabel(Strings.ABOUT_JAIL.get(),
                FontStyle.MENU, 20f, Color.RED);

        // Font size shrinks with the button text: 60 under 10 characters, 40 under 20, and 24
        // otherwise; e.g. a 15-character label gets 40.
        if (buttonText.length() < 10) {
            primaryButton = new pw.mirivia.ui.TextLabel(buttonText, FontStyle.MENU, 60, Color.WHITE, pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion(),
                    pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                            pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    25f);
        } else if (buttonText.length() < 20) {
            primaryButton = new pw.mirivia.ui.TextLabel(buttonText, FontStyle.MENU, 40, Color.WHITE, pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion(),
                    pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                            pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    25f);
        } else {
            primaryButton = new pw.mirivia.ui.TextLabel(buttonText, FontStyle.MENU, 24, Color.WHITE, pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion(),
                    pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                            pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                    25f);
        }
        // Created on every rebuild, but only the banDays > 0 and -1 branches add it to the panel.
        playAtJailButton = new TextLabel(Strings.PLAY_AT_JAIL.get(), FontStyle.MENU, 24, Color.WHITE,
                pw.mirivia.resources.GameTexture.RED_BUTTON.getRegion());

        short days = banDays;

        // With a description, the text goes into a scroll pane inside the panel and the banDays
        // layouts below are skipped.
        if (descriptionText != null) {
            description = new pw.mirivia.ui.WrappedLabel(descriptionText, FontStyle.MENU, 20f, pw.mirivia.resources.Palette.TONE_06,
                    0, 0);
            description.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 70);

            ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();

            scrollPane = new ScrollPane(description, scrollStyle);

            // Fixed 333-unit-tall area; horizontal scrolling is off, so the content scrolls only
            // vertically.
            scrollPane.setBounds(30, 125, panel.getWidth() - 55, 333);
            scrollPane.setScrollingDisabled(true, false);

            panel.addActor(scrollPane);
        } else {
            // Stacks from the top: ban time label, title, can-go-back note, play button. With
            // title and label heights of 24, the panel is 248 high, the ban label sits at y 204
            // and the title at y 160.
            if (banDays > 0) {

                title.setTextColor(pw.mirivia.resources.Palette.TONE_06);
                title.setShadowEnabled(false);
                title.setFontSize(20f);

                panel.setHeight(200f + title.getHeight() + banTimeLabel.getHeight());
                // Re-centred because the height just changed.
                panel.setY(camera.position.y - (panel.getHeight() / 2));

                // Positions depend on label heights measured after the font and width changes, so
                // these steps must stay in this order.
                banTimeLabel.setY(title.getHeight() + 180f);
                banTimeLabel.setX(0);
                banTimeLabel.setMaxLines(1);
                banTimeLabel.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 30);

                title.setY(banTimeLabel.getY() - title.getHeight() - 20f);
                canGoBackLabel.setX(0);
                canGoBackLabel.setMaxLines(1);
                canGoBackLabel.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 30);

                canGoBackLabel.setY(title.getY() - canGoBackLabel.getHeight() - 20f);

                panel.addActor(banTimeLabel);
                panel.addActor(canGoBackLabel);

                playAtJailButton.setPosition(50f, canGoBackLabel.getY() - 50f);
                playAtJailButton.setHeight(55f);
                panel.addActor(playAtJailButton);
            }
            // Same stacking as the countdown branch, but banTimeLabel is not added, so only the
            // title, the note and the play button show.
            if (banDays == -1) {

                title.setTextColor(pw.mirivia.resources.Palette.TONE_06);
                title.setShadowEnabled(false);
                title.setFontSize(20f);

                panel.setHeight(200f + title.getHeight() + banTimeLabel.getHeight());
                panel.setY(camera.position.y - (panel.getHeight() / 2));

                banTimeLabel.setY(title.getHeight() + 180f);
                banTimeLabel.setX(0);
                banTimeLabel.setMaxLines(1);
                banTimeLabel.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 30);

                title.setY(banTimeLabel.getY() - title.getHeight() - 20f);
                canGoBackLabel.setX(0);
                canGoBackLabel.setMaxLines(1);
                canGoBackLabel.setWidth(pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() - 30);

                canGoBackLabel.setY(title.getY() - canGoBackLabel.getHeight() - 20f);

                panel.addActor(canGoBackLabel);
                playAtJailButton.setPosition(50f, canGoBackLabel.getY() - 50f);
                playAtJailButton.setHeight(55f);
                panel.addActor(playAtJailButton);

            }
            // Plain layout: a 36-point title at y 120 in a panel 200 units taller than the title.
            if (banDays == 0) {

                title.setTextColor(pw.mirivia.resources.Palette.TONE_06);
                title.setShadowEnabled(false);
                title.setFontSize(36f);
                title.setY(120f);

                panel.setHeight(200f + title.getHeight());
                panel.setY(camera.position.y - (panel.getHeight() / 2));

            }

        }

        // Starts the one-second fixed-rate countdown only for positive banDays; once the first
        // tick sets countdownRunning, later rebuilds leave the running task alone.
        if (banDays > 0 && !countdownRunning) {
            timer.scheduleAtFixedRate(new JailCountdownTask(this), 1000, 1000);
        }

        // Opens the unban page; it is added to the panel only for jailed or banned dialogs.
        helpButton = new pw.mirivia.ui.TextLabel(Strings.UNBAN_HELP.get(),
                FontStyle.MENU, 24, Color.WHITE, pw.mirivia.resources.GameTexture.DARK_GREEN_BUTTON.getRegion(),
                pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2 -
                        pw.mirivia.resources.GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                25f);

        // Net effect: help takes the primary's former x and the primary moves 280 units to its
        // right, e.g. primary x 100 gives help x 100 and primary x 380.
        if (pw.mirivia.app.Main.getGame().jailed || this.banDays != 0) {
            primaryButton.setWidth(180);
            primaryButton.setFontSize(32f);
            helpButton.setWidth(260);
            helpButton.setPosition(primaryButton.getX() + 200, primaryButton.getY());
            helpButton.setPosition(primaryButton.getX(), primaryButton.getY());
            primaryButton.setPosition(helpButton.getX() + 280, primaryButton.getY());
            helpButton.setPressAction(new OpenUnbanPageAction(this));
            // For ban dialogs, both buttons become 55 high and drop 15 units, and the primary is
            // relabelled to go to the menu; e.g. help y 25 - 15 = 10.
            if (banDays > 0 || banDays == -1) {
                helpButton.setHeight(55f);
                primaryButton.setHeight(55f);
                primaryButton.setText(Strings.GO_TO_MENU.get());
                primaryButton.setY(primaryButton.getY() - 15f);
                helpButton.setY(helpButton.getY() - 15f);

                // Placed just above the help button, e.g. 10 + 55 = 65, and narrowed to two thirds
                // of its width; this replaces the position set in the layout branch.
                playAtJailButton.setY(helpButton.getY() + helpButton.getHeight());
                playAtJailButton.setWidth(playAtJailButton.getWidth() - (playAtJailButton.getWidth() / 3));
                playAtJailButton.setX(150f);

                // This action stays until JailCountdownTask replaces it with callback at zero.
                playAtJailButton.setPressAction(new JoinClanTournamentAction(this));
            }
        }

        // Children are added in this order, so later ones draw above earlier ones.
        panel.addActor(title);
        if (pw.mirivia.app.Main.getGame().jailed || this.banDays != 0) {
            panel.addActor(helpButton);
        }
        panel.addActor(primaryButton);
        // Re-attaches the actor given through addExtraActor so that it survives this rebuild.
        if (extraActor != null) {
            panel.addActor(extraActor);
        }

        // Glow goes in before the panel, so the panel draws above it and the panel, not the glow,
        // receives clicks that land on it.
        addActor(glow);
        addActor(panel);

        if (callback != null) {
            primaryButton.setPressAction(callback);
        }

        // The panel listener does nothing; clicks on the glow run secondaryCallback through
        // JailDismissListener.
        panel.addListener(new JailPanelClickListener(this));
        glow.addListener(new JailDismissListener(this));
    }

    /**
     * Re-pins glow and panel to the camera every frame, so the dialog follows camera moves and
     * viewport changes; horizontal centring uses the texture width, vertical centring the panel's
     * current height from the layout branch.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        super.act(delta);
        if (glow != null) {
            glow.setPosition(-100, -100);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }
        if (panel != null) {
            panel.setPosition(camera.position.x - pw.mirivia.resources.GameTexture.PANEL.getRegion().getRegionWidth() / 2,
                    camera.position.y - panel.getHeight() / 2);
        }
    }

    /**
     * Needs a built panel, which both constructors provide by calling toFront; the actor is also
     * stored so later rebuilds add it again.
     */
    public void addExtraActor(Group extra) {
        this.extraActor = extra;
        panel.addActor(extra);
    }

    /**
     * Returns the current panel; a later toFront replaces it with a new instance.
     */
    public IconButton getPanel() { return this.panel; }

    /**
     * Null unless a description was given.
     */
    public ScrollPane getScrollPane(){return this.scrollPane;}

    /**
     * Null for dialogs from the first constructor.
     */
    public Timer getTimer() {return this.timer;}

}

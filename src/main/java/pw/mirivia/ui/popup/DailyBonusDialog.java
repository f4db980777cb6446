/*
 * Builds a full-screen daily-bonus overlay as a scene2d Group in one of three phases kept in the
 * settings: phase 0 shows three bonus cards from the profile that slide in and then reveal claim
 * buttons and sign icons, phase 1 shows a rotating refresh image, and phase 2 shows the chosen
 * bonus card with a hint plus a close or reroll control. toFront clears and rebuilds every child
 * from the current phase, so the constructors set camera, phase and bonus index first and then
 * call it. act runs every frame and re-lays out sizes and positions for portrait or landscape.
 * Helper Runnables and listeners in this package hold the dialog and reach its package-private
 * controls, for example to reveal claim buttons after a slide ends.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.BonusCard;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.RotatingSprite;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Creates a dialog box where the user can select bonus items
 *
 */
public final class DailyBonusDialog extends Group {

    /**
     * Shared world camera; toFront and act read its viewport size and centre, so it must be
     * assigned before toFront runs.
     */
    private OrthographicCamera camera;
    /**
     * Top frame strip; its bottom edge is where window2 starts, and act hangs the close button off
     * its top-right corner.
     */
    private IconButton window1;
    protected IconButton window2;
    private IconButton window3;
    private IconButton glow;
    private IconButton closeButton;
    /**
     * Phase title, re-placed by act only while it exists and has content.
     */
    private WrappedLabel titleLabel;

    private RotatingSprite donateImage;

    private BonusCard bonusCard1;
    private BonusCard bonusCard2;
    private BonusCard bonusCard3;
    private BonusCard congratsCard;

    /**
     * Claim buttons, backgrounds and sign images are package-private so the reveal tasks run after
     * each card slide can make them visible.
     */
    TextLabel claimButton1;
    TextLabel claimButton2;
    TextLabel claimButton3;

    IconButton claimBackground1;
    IconButton claimBackground2;
    IconButton claimBackground3;

    IconButton signImage1;
    IconButton signImage2;
    IconButton signImage3;

    /**
     * Landscape slide targets for the three cards, all ending at y -50.
     */
    private MoveToAction slideAction1;
    private MoveToAction slideAction2;
    private MoveToAction slideAction3;

    /**
     * Portrait slide targets: two cards end side by side at y 300 and the third sits below them at
     * (200, -45).
     */
    private MoveToAction slideAltAction1;
    private MoveToAction slideAltAction2;
    private MoveToAction slideAltAction3;

    /**
     * 0 = choose a bonus, 1 = refresh indicator, 2 = congratulations; toFront branches on this
     * value.
     */
    private int phase;
    /**
     * Matched against BonusData.getBonusId() in phase 2 to pick the card to show.
     */
    private int bonusIndex;
    private float windowWidth;
    private float windowHeight;
    private TextLabel rerollButton;

    /**
     * Switches the phase 2 title to the already-claimed text; it must be set before toFront builds
     * the title.
     */
    private boolean alreadyClaimed;

    /**
     * Border around each claim button: the background grows by padding and shifts back by padding
     * / 2 on both axes, so the button sits centred inside it.
     */
    private float padding;

    /**
     * Constructor
     */
    public DailyBonusDialog() {
        // Camera and phase come first because toFront, called below, reads both.
        camera = Main.getWorld().getCamera();
        windowHeight = 260f;

        // Restores the saved phase and bonus index so a reopened dialog resumes where the user
        // left off.
        setPhase(Main.getSettings().getPhase());
        bonusIndex = Main.getSettings().getBonusIndex();

        toFront();

        windowWidth = 900f;
        if (Main.getWorld().isPortrait()) {
            windowWidth = 608f;
        }

        padding = 20f;
        alreadyClaimed = false;

    }

    /**
     * Constructor for phase 2
     * @param index id of the claimed bonus
     */
    public DailyBonusDialog(final int index) {
        // Used when a claimed bonus is shown directly: phase 2 and the given index are fixed
        // before toFront so the congratulations branch finds that bonus.
        camera = Main.getWorld().getCamera();
        windowHeight = 260f;

        setPhase(2);
        bonusIndex = index;

        // Must precede toFront, which picks the title text from this flag.
        alreadyClaimed = true;
        toFront();

        windowWidth = 900f;
        if (Main.getWorld().isPortrait()) {
            windowWidth = 608f;
        }

        padding = 20f;
    }

    /**
     * Builds the panel
     */
    @Override
    public final void toFront() {
        // super.toFront raises the group above its siblings, then clear() drops every old child so
        // each call rebuilds from scratch without duplicates.
        super.toFront();

        clear();
        setSize(camera.viewportWidth, camera.viewportHeight);

        padding = 18f;

        /* Backdrop and window frame */
        glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
        // Drawn at (-100, -100) and 200 larger than the viewport, the black glow overshoots every
        // screen edge by 100; a click on it runs CloseDialogListener, which hides this dialog and
        // sets the connected setting to true.
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        window1 = new IconButton(GameTexture.WINDOW1_BLANC.getRegion(), camera.position.x - GameTexture.WINDOW1_BLANC.getRegion().getRegionWidth() / 2f + 300f,
                camera.position.y + (windowHeight / 2f));
        // window2's top edge is placed at window1's bottom edge (window1.y - windowHeight); act
        // keeps the same stacking every frame.
        window2 = new IconButton(GameTexture.WINDOW2.getRegion(), camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2f + 300f,
                window1.getY() - windowHeight);
        window2.setHeight(windowHeight);
        window3 = new IconButton(GameTexture.WINDOW3.getRegion(), 300f,
                -GameTexture.WINDOW3.getRegion().getRegionHeight());

        if (Main.getWorld().isLandscape()) {
            window1.setWidth(900f);
            window2.setWidth(900f);
            window3.setWidth(900f);
        } else {
            window1.setWidth(608f);
            window2.setWidth(608f);
            window3.setWidth(608f);
        }

        addActor(glow);
        addActor(window1);
        addActor(window2);

        // window3 is a child of window2, so its coordinates are local to window2 and a negative y
        // hangs it below window2's bottom.
        window2.addActor(window3);

        glow.addListener(new CloseDialogListener(this));

        window1.addListener(new DismissOnClickListener(this));
        window2.addListener(new DismissOnTouchListener(this));
        window3.addListener(new NoOpClickListener3(this));

        closeButton = new IconButton(GameTexture.CLOSE_RED.getRegion());
        closeButton.setSize(42, 42);

        addActor(closeButton);
        // Provisional spot only; act moves the button to window1's top-right corner on the next
        // frame.
        closeButton.setPosition(windowWidth, windowHeight);

        closeButton.setPressAction(new HideAndShowMenu(this));

        if (phase == 0) {
            // Phase 0: a title plus three cards, used only when the profile supplies at least
            // three bonuses.
            titleLabel =  new WrappedLabel(Strings.DAILY_BONUS_SELECT.getText(), FontStyle.MENU_BIG, 60f, Color.FIREBRICK);
            window2.addActor(titleLabel);
            titleLabel.setWidth(windowWidth);
            titleLabel.setMaxLines(1);
            titleLabel.setPosition(20f, 260f);

            Array list;

            // A null list or fewer than three entries falls through to an error label, since the
            // card, claim and sign code below reads indices 0, 1 and 2.
            if ((list = Main.getProfile().getBonuses()) != null && list.size >= 3) {
                /* Show bonus cards */
                bonusCard1 = new BonusCard((BonusData) list.get(0));
                bonusCard2 = new BonusCard((BonusData) list.get(1));
                bonusCard3 = new BonusCard((BonusData) list.get(2));

                window2.addActor(bonusCard1);
                window2.addActor(bonusCard2);
                window2.addActor(bonusCard3);

                bonusCard1.toFront();
                bonusCard2.toFront();
                bonusCard3.toFront();

                bonusCard1.setSize(230f, 310f);
                bonusCard2.setSize(230f, 310f);
                bonusCard3.setSize(230f, 310f);

                // Cards start above their targets in window2's local space (y 500, or 1000 in
                // portrait) and slide down with the actions below.
                bonusCard1.setPosition(62f, 500f);
                bonusCard2.setPosition(337f, 500f);
                bonusCard3.setPosition(612f, 500f);

                if (Main.getWorld().isPortrait()) {
                    bonusCard1.setY(1000f);
                    bonusCard2.setY(1000f);
                    bonusCard3.setY(1000f);

                    // In portrait the third card moves from the right column to x 200, under the
                    // first two.
                    bonusCard3.setX(200f);
                }

                /* Animate bonus cards */
                slideAction1 = new MoveToAction();
                slideAction2 = new MoveToAction();
                slideAction3 = new MoveToAction();

                slideAction1.setPosition(62f, -50f);
                slideAction2.setPosition(337f, -50f);
                slideAction3.setPosition(612f, -50f);

                slideAction1.setDuration(0.6f);
                slideAction2.setDuration(0.6f);
                slideAction3.setDuration(0.6f);

                // fastSlow moves quickly at first and eases into the target over the 0.6 s
                // duration.
                slideAction1.setInterpolation(Interpolation.fastSlow);
                slideAction2.setInterpolation(Interpolation.fastSlow);
                slideAction3.setInterpolation(Interpolation.fastSlow);

                slideAltAction1 = new MoveToAction();
                slideAltAction2 = new MoveToAction();
                slideAltAction3 = new MoveToAction();

                slideAltAction1.setPosition(62f, 300f);
                slideAltAction2.setPosition(337f, 300f);
                slideAltAction3.setPosition(200f, -45f);

                slideAltAction1.setDuration(0.6f);
                slideAltAction2.setDuration(0.6f);
                slideAltAction3.setDuration(0.6f);

                slideAltAction1.setInterpolation(Interpolation.fastSlow);
                slideAltAction2.setInterpolation(Interpolation.fastSlow);
                slideAltAction3.setInterpolation(Interpolation.fastSlow);

                /* Control buttons */
                claimButton1 = new TextLabel(Strings.DAILY_BONUS_GET_THIS.getText(), FontStyle.MENU, 26f, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion());
                claimBackground1 = new IconButton(GameTexture.WHITE_BUTTON.getRegion());

                claimButton2 = new TextLabel(Strings.DAILY_BONUS_GET_THIS.getText(), FontStyle.MENU, 26f, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion());
                claimBackground2 = new IconButton(GameTexture.WHITE_BUTTON.getRegion());

                claimButton3 = new TextLabel(Strings.DAILY_BONUS_GET_THIS.getText(), FontStyle.MENU, 26f, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion());
                claimBackground3 = new IconButton(GameTexture.WHITE_BUTTON.getRegion());

                claimButton1.setSize(160f, 60f);
                // With padding 18 each background is 178 by 78 and sits at (88, -87) for the first
                // button, leaving a 9-unit rim around the 160 by 60 button.
                claimBackground1.setSize(160f + padding, 60f + padding);

                claimButton2.setSize(160f, 60f);
                claimBackground2.setSize(160f + padding, 60f + padding);

                claimButton3.setSize(160f, 60f);
                claimBackground3.setSize(160f + padding, 60f + padding);

                claimButton1.setPosition(97f, -78f);
                claimBackground1.setPosition(97f - padding / 2f, -78f - padding / 2f);

                claimButton2.setPosition(372f, -78f);
                claimBackground2.setPosition(372f - padding / 2f, -78f - padding / 2f);

                claimButton3.setPosition(647f, -78f);
                claimBackground3.setPosition(647f - padding / 2f, -78f - padding / 2f);

                if (Main.getWorld().isPortrait()) {
                    claimButton1.setPosition(97f, 272f);
                    claimBackground1.setPosition(97f - padding / 2f, 272f - padding / 2f);

                    claimButton2.setPosition(372f, 272f);
                    claimBackground2.setPosition(372f - padding / 2f, 272f - padding / 2f);

                    claimButton3.setPosition(235f, -58f);
                    claimBackground3.setPosition(235f - padding / 2f, -58f - padding / 2f);
                }

                // Each claim action gets the whole list, so the bonus list must keep its order
                // while the dialog is open.
                claimButton1.setPressAction(new ApplyFirstItem(this, list));
                claimButton2.setPressAction(new ApplySecondItem(this, list));
                claimButton3.setPressAction(new ApplyThirdItem(this, list));

                // Controls start hidden; the task run at the end of each card's slide reveals
                // them, so nothing can be pressed before its card lands.
                claimButton1.setVisible(false);
                claimBackground1.setVisible(false);
                claimButton2.setVisible(false);
                claimBackground2.setVisible(false);
                claimButton3.setVisible(false);
                claimBackground3.setVisible(false);

                // Each background is added just before its button, so scene2d draws the background
                // behind it.
                window2.addActor(claimBackground1);
                window2.addActor(claimButton1);
                window2.addActor(claimBackground2);
                window2.addActor(claimButton2);
                window2.addActor(claimBackground3);
                window2.addActor(claimButton3);

                /* Sign images */
                signImage1 = new IconButton(GameTexture.SIGN_BLUE.getRegion());
                signImage2 = new IconButton(GameTexture.SIGN_BLUE.getRegion());
                signImage3 = new IconButton(GameTexture.SIGN_BLUE.getRegion());

                signImage1.setSize(40f, 40f);
                signImage2.setSize(40f, 40f);
                signImage3.setSize(40f, 40f);

                signImage1.setPosition(261f, 233f);
                signImage2.setPosition(536f, 233f);
                signImage3.setPosition(811f, 233f);

                if (Main.getWorld().isPortrait()) {
                    signImage1.setPosition(261f, 583f);
                    signImage2.setPosition(536f, 583f);
                    signImage3.setPosition(399f, 238f);
                }

                signImage1.setVisible(false);
                signImage2.setVisible(false);
                signImage3.setVisible(false);

                window2.addActor(signImage1);
                window2.addActor(signImage2);
                window2.addActor(signImage3);

                // The second and third sign images show a notice with the description of bonus 1
                // or 2 of the list.
                signImage1.setPressAction(new SelectItemAction(this, list));
                signImage2.setPressAction(new SelectSecondBonusTask(this, list));
                signImage3.setPressAction(new SelectThirdBonusTask(this, list));

                /* Slide cards in, then reveal their controls */
                MoveToAction actionB1 = slideAction1;
                MoveToAction actionB2 = slideAction2;
                MoveToAction actionB3 = slideAction3;

                // A MoveToAction instance belongs to one actor, so each card gets its own;
                // portrait swaps in the alternate set.
                if (Main.getWorld().isPortrait()) {
                    actionB1 = slideAltAction1;
                    actionB2 = slideAltAction2;
                    actionB3 = slideAltAction3;
                }

                // After the slide finishes, the sequence runs the card's task; the first one
                // reveals claim button 1 unless that bonus's type is "adv", and always reveals
                // sign image 1.
                bonusCard1.addAction(Actions.sequence(actionB1, Actions.
                        run(new ShowBonusControlsTask(this, list))));
                bonusCard2.addAction(Actions.sequence(actionB2, Actions.
                        run(new ShowSlotOneButtons(this, list))));
                bonusCard3.addAction(Actions.sequence(actionB3, Actions.
                        run(new ShowSlotTwoButtons(this, list))));

            } else {
                // Shown in place of the cards when the bonus list cannot supply three entries.
                WrappedLabel errorLabel =  new WrappedLabel("Error loading bonuses", FontStyle.MENU_BIG, 60f, Color.RED);
                window2.addActor(errorLabel);
                errorLabel.setWidth(windowWidth);
                errorLabel.setMaxLines(8);
                errorLabel.setPosition(130f, 60f);
            }
        }

        if (phase == 1) {
            /* Refresh indicator phase */
            donateImage = new RotatingSprite(GameTexture.DONATE_REFRESH.getRegion(), (byte) 0);
            // Centred in window2: for a 900-wide window and a 100-wide image, x = 450 - 50 = 400.
            donateImage.setPosition(window2.getWidth() / 2f - donateImage.getWidth() / 2f,
                    windowHeight / 2f - donateImage.getHeight() / 2f);

            window2.addActor(donateImage);
        }

        if (phase == 2) {
            /* Congratulations phase */
            windowHeight = 500f;

            // Phase 2: title, hint and the claimed card, built once for each list entry whose id
            // equals bonusIndex.
            titleLabel =  new WrappedLabel(Strings.DAILY_BONUS_CONGRATS.getText(), FontStyle.MENU_BIG, 38f, Color.FIREBRICK);

            if (alreadyClaimed) {
                titleLabel.setContent(Strings.DAILY_BONUS_CONGRATS_ALREADY.getText());
            }

            window2.addActor(titleLabel);
            titleLabel.setWidth(900f);
            titleLabel.setMaxLines(1);
            titleLabel.setPosition(20f, 270f);

            // Not added to window2 here; it and the hidden hint go to the task run after the
            // second slide.
            TextLabel closeLabel = new TextLabel(Strings.DAILY_BONUS_CLOSE.getText(), FontStyle.MENU, 26f, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion());
            closeLabel.setSize(260f, 60f);
            closeLabel.setPosition(320f, -50f);
            closeLabel.setPressAction(new HideAndEnableMenu(this));
            closeLabel.setVisible(false);

            for (Object entry : Main.getProfile().getBonuses()) {
                BonusData bonus = (BonusData) entry;
                if (bonus.getBonusId() == bonusIndex) {
                    WrappedLabel hintLabel = new WrappedLabel(bonus.getHint(), FontStyle.MENU, 35f, Color.DARK_GRAY);

                    hintLabel.setWidth(400f);
                    if (Main.getWorld().isPortrait()) {
                        hintLabel.setWidth(260f);
                    }

                    hintLabel.setPosition(320f, 50f);
                    hintLabel.setVisible(false);

                    window2.addActor(hintLabel);

                    congratsCard = new BonusCard(bonus);
                    window2.addActor(congratsCard);
                    congratsCard.toFront();

                    congratsCard.setSize(230f, 285f);
                    congratsCard.setPosition(337f, 550f);

                    if (Main.getWorld().isPortrait()) {
                        congratsCard.setPosition(199f, 550f);
                    }

                    // Three 0.2 s one-shot slides: centre in landscape (337), centre in portrait
                    // (199), and the left column (62), all ending at y -50.
                    MoveToAction slideAction = new MoveToAction();
                    final TemporalAction action1 = slideAction;
                    slideAction.setPosition(337f, -50f);
                    action1.setDuration(0.2f);
                    action1.setInterpolation(Interpolation.fastSlow);

                    slideAction = new MoveToAction();
                    final TemporalAction altAction1 = slideAction;
                    slideAction.setPosition(199f, -50f);
                    altAction1.setDuration(0.2f);
                    altAction1.setInterpolation(Interpolation.fastSlow);

                    slideAction = new MoveToAction();
                    final TemporalAction altAction2 = slideAction;
                    slideAction.setPosition(62f, -50f);
                    altAction2.setDuration(0.2f);
                    altAction2.setInterpolation(Interpolation.fastSlow);

                    // Objects.equals tolerates a null type, which then takes the "normal" path.
                    if (Objects.equals(bonus.getType(), "1_roll")) {
                        // The name tags the card so act can tell a "1_roll" card that must stay
                        // centred from a normal one that ends at the left.
                        congratsCard.setName("1_roll");

                        if (Main.getWorld().isPortrait()) {
                            congratsCard.addAction(altAction1);
                        } else {
                            congratsCard.addAction(action1);
                        }
                    } else {
                        congratsCard.setName("normal");
                        // Normal bonuses slide to the centre, then to x 62, and only then reveal
                        // the close button and hint, which keeps the right side free for the hint
                        // at x 320.
                        congratsCard.addAction(Actions.sequence(action1, altAction2,
                                Actions.run(new AddAndShowBanner(this, closeLabel, hintLabel))));
                    }

                    // Only "1_roll" bonuses get a reroll button, placed where the close button
                    // would be.
                    if (Objects.equals(bonus.getType(), "1_roll")) {
                        rerollButton = new TextLabel(Strings.DAILY_BONUS_REROLL.getText(), FontStyle.MENU, 26f, Color.WHITE, GameTexture.DARK_GREEN_BUTTON.getRegion());
                        rerollButton.setSize(160f, 60f);
                        rerollButton.setPosition(372f, -68f);
                        if (Main.getWorld().isPortrait()) {
                            rerollButton.setX(234f);
                        }

                        window2.addActor(rerollButton);

                        rerollButton.setPressAction(new ResetAndFocus(this));
                    }
                }
            }
        }
    }

    /**
     * Updates the layout for the current orientation
     * @param delta time
     */
    @Override
    public final void act(final float delta) {
        // super.act advances the slide actions first, so the hasActions checks below see this
        // frame's state.
        super.act(delta);

        // Portrait uses a 608-wide, 700-tall window (500 in phase 2); landscape uses 900 by 260.
        // These values override the ones set during the build on every frame.
        if (Main.getWorld().isPortrait()) {
            window1.setWidth(608f);
            window2.setWidth(608f);
            window3.setWidth(608f);

            windowHeight = 700f;
            windowWidth = 608f;
            if (phase == 2) {
                windowHeight = 500f;
            }
        } else {
            windowHeight = 260f;
            window1.setWidth(900f);
            window2.setWidth(900f);
            window3.setWidth(900f);

            windowWidth = 900f;
        }

        if (glow != null) {
            glow.setPosition(-100f, -100f);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (window1 != null) {
            // With the camera centred at x 640 and a landscape width of 900, window1 starts at 640
            // - 450 = 190; its bottom sits half a window height above the camera centre.
            window1.setPosition(camera.position.x - window1.getWidth() / 2f, camera.position.y + (windowHeight / 2f));
            // The close button sits 45 in from window1's right and top edges, e.g. x = 190 + 900 -
            // 45 = 1045 in the case above.
            closeButton.setPosition(window1.getX() + window1.getWidth() - 45f,
                    window1.getY() + window1.getHeight() - 45f);
        }

        if (window2 != null) {
            window2.setHeight(windowHeight);
            window2.setPosition(camera.position.x - window2.getWidth() / 2f,
                    window1.getY() - windowHeight);

            // Positions are snapped only once bonusCard1 has no running actions, so this block
            // does not fight the slide while it plays; afterwards it follows orientation changes.
            if (bonusCard1 != null && !bonusCard1.hasActions()) {
                if (Main.getWorld().isPortrait()) {
                    bonusCard1.setPosition(62f, 300f);
                    bonusCard2.setPosition(337f, 300f);
                    bonusCard3.setPosition(200f, -45f);

                    signImage1.setPosition(261f, 583f);
                    signImage2.setPosition(536f, 583f);
                    signImage3.setPosition(399f, 238f);

                    claimButton1.setPosition(97f, 272f);
                    claimBackground1.setPosition(97f - padding / 2f, 272f - padding / 2f);

                    claimButton2.setPosition(372f, 272f);
                    claimBackground2.setPosition(372f - padding / 2f, 272f - padding / 2f);

                    claimButton3.setPosition(235f, -68f);
                    claimBackground3.setPosition(235f - padding / 2f, -68f - padding / 2f);
                } else {
                    bonusCard1.setPosition(62f, -50f);
                    bonusCard2.setPosition(337f, -50f);
                    bonusCard3.setPosition(612f, -50f);

                    signImage1.setPosition(261f, 233f);
                    signImage2.setPosition(536f, 233f);
                    signImage3.setPosition(811f, 233f);

                    claimButton1.setPosition(97f, -78f);
                    claimBackground1.setPosition(97f - padding / 2f, -78f - padding / 2f);

                    claimButton2.setPosition(372f, -78f);
                    claimBackground2.setPosition(372f - padding / 2f, -78f - padding / 2f);

                    claimButton3.setPosition(647f, -78f);
                    claimBackground3.setPosition(647f - padding / 2f, -78f - padding / 2f);
                }
            }

            // Only a "1_roll" card is re-centred; a normal card keeps the x 62 where its sequence
            // left it.
            if (congratsCard != null && !congratsCard.hasActions()) {
                if (Main.getWorld().isPortrait()) {
                    if (Objects.equals(congratsCard.getName(), "1_roll")) {
                        congratsCard.setPosition(199f, -50f);
                    }
                } else {
                    if (Objects.equals(congratsCard.getName(), "1_roll")) {
                        congratsCard.setPosition(337f, -50f);
                    }
                }
            }

            if (rerollButton != null) {
                rerollButton.setPosition(372f, -68f);
                if (Main.getWorld().isPortrait()) {
                    rerollButton.setX(234f);
                }
            }

            // Re-centred each frame because window2's width and height change with orientation.
            if (donateImage != null) {
                donateImage.setPosition(window2.getWidth() / 2f - donateImage.getWidth() / 2f,
                        windowHeight / 2f - donateImage.getHeight() / 2f);
            }
        }

        if (window3 != null) {
            // Local to window2, so this keeps window3 hanging below window2's bottom edge whatever
            // window2's size is.
            window3.setPosition(0f, -GameTexture.WINDOW3.getRegion().getRegionHeight());
        }

        if (titleLabel != null && titleLabel.getContent() != null && titleLabel.getContent() != "") {
            // Title is 50 narrower than the window and sits at window2's top edge in landscape; in
            // portrait it drops 80 below, e.g. y = 700 - 80 = 620 in phase 0.
            titleLabel.setWidth(windowWidth - 50f);
            titleLabel.setPosition(20f, windowHeight);
            if (Main.getWorld().isPortrait()) {
                titleLabel.setY(windowHeight - 80f);
            }
        }
    }

    /**
     * Stores the phase and writes it through to the settings so the no-argument constructor can
     * resume it; the children are rebuilt only when toFront runs again.
     */
    public final void setPhase(final int phase) {
        this.phase = phase;
        Main.getSettings().setPhase(phase);
    }

    /**
     * Same write-through as setPhase, so the saved index matches the bonus that phase 2 looks up.
     */
    public final void setBonusIndex(final int index) {
        bonusIndex = index;
        Main.getSettings().setBonusIndex(index);
    }
}

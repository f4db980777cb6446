/*
 * Builds and runs the in-game heads-up display as a scene2d Stage: on-screen touch controls, chat,
 * leaderboard, experience panels, server status badges, a pixel-art colour palette and toast
 * notices. The constructor creates the actors and runs layoutHud once before adding them to the
 * stage. layoutHud places and shows actors from settings, platform, game mode and server info, and
 * can be run again when those change. Each frame, act() advances the actors, moves the
 * chat-relative controls, applies pending settings changes, samples mass and camera position, and
 * turns joystick movement into aiming. drawHud() then draws the stage and paints text readouts
 * over it. The static on*Pressed/on*Released pairs tint a control and pass the touch to the
 * overlay or packet handler, and helper objects built with this instance reach its package-private
 * fields.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ViewportController;
import pw.mirivia.input.InputAction;
import pw.mirivia.input.InputHandler;
import pw.mirivia.input.KeyBindings;
import pw.mirivia.cell.Config;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.domains.GameMode;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.ToastMessage;

/**
 * The HUD shares the world's main viewport and batch through the Stage constructor. drawHud draws
 * the root group itself, with its own camera update and batch begin/end handling, rather than
 * relying on Stage.draw.
 */
public final class GameHud extends com.badlogic.gdx.scenes.scene2d.Stage {
    ChatWidget chat;
    Touchpad joystick;
    IconButton forwardButton;
    IconButton leftButton;
    IconButton backButton;
    IconButton rightButton;
    IconButton zKeyButton;
    IconButton splitButton;
    IconButton speedButton;
    IconButton boostButton;
    IconButton virusButton;
    IconButton dualButton;
    IconButton stickerButton;
    IconButton coordsButton;
    IconButton splitMinionButton;
    IconButton forwardMinionButton;
    IconButton pixelArtButton;
    TextLabel team1Button;
    TextLabel team2Button;
    TextLabel challengeStar;
    /**
     * This is white at 40% alpha. It is the resting tint of the touch controls while the
     * invisible-buttons setting is on. layoutHud applies it, and so does each release handler, so
     * a released control returns to this faint tint instead of full white.
     */
    final Color dimmedColor = new Color(1.0f, 1.0f, 1.0f, 0.4f);
    int scoreLimit;
    int massLimit;
    long timerA;
    long timerB;
    long timerC;
    long timerD;
    private Leaderboard leaderboard;
    private CoordinateTooltip popup;
    private EggHuntOverlay eggHuntIndicator;
    private ExpBarWithBuff statsPanel;
    private ExpBar infoPanel;
    private int challengeProgress;
    private com.badlogic.gdx.scenes.scene2d.ui.Skin touchSkin;
    private com.badlogic.gdx.scenes.scene2d.ui.Touchpad.TouchpadStyle touchStyle;
    private IconButton adminButton;
    private IconButton openChatButton;
    private IconButton closeChatButton;
    private TextLabel playButton;
    private IconButton autoForwardButton;
    private IconButton cooldownIcon;
    private TextLabel timerLabel;
    private TextLabel feedRateLabel;
    private TextLabel jackpotLabel;
    private TextLabel pauseButton;
    /**
     * Seconds left on the countdown shown by challengeStar. setDqTimer sets it, act lowers it by
     * each frame's delta, and drawHud shows the star and its formatted text while it is above
     * zero.
     */
    private float countdown;
    /**
     * Seconds summed from act deltas while in game. drawHud prints it as the hh:mm:ss time
     * readout, and resetElapsedTime clears it.
     */
    private float elapsedTime;
    private float centerX;
    private float centerY;
    private String blankText = " ";
    private String pendingText;
    private ToastMessage pauseHint;
    private ToastMessage botNotice;
    private ToastMessage rebootNotice;
    /**
     * cursorX, cursorY, massValue and maxMassValue are snapshots that act refreshes once
     * sampleTimer passes 0.1 s. drawHud only prints them, and resetHud zeroes the two mass values.
     */
    private int cursorX;
    private int cursorY;
    private int massValue;
    private int maxMassValue;
    /**
     * Accumulates act deltas between samples. It is reset to zero only when a sample is actually
     * taken.
     */
    private float sampleTimer;
    /**
     * Starts as "Jackpot". drawHud replaces it with a localized hint whenever the server jackpot
     * value is "+", "-" or longer than one character.
     */
    public String jackpotHint;
    /**
     * Either of two conditions shows the egg hunt indicator in drawHud: V held while
     * eggHuntDisabled is false, or virusHeld, which onVirusPressed sets and onVirusReleased
     * clears.
     */
    public boolean eggHuntDisabled;
    public boolean virusHeld;
    /**
     * While true, the team buttons stay hidden even when team selection is open. setTeamMenuLocked
     * is the only writer in this class.
     */
    private boolean teamMenuLocked;
    /**
     * One of four conditions checked before autoForwardButton is shown, in both layoutHud and
     * applyServerToggle.
     */
    public boolean autoForwardEnabled;
    /**
     * Pixel-art palette buttons, laid out by act. colorBlob1..8 are tinted from fixed Palette
     * indices, while invertBlob and blobEraser keep their own icons. refreshBlobIcons swaps in a
     * star icon on the one matching the selected colour.
     */
    private IconButton colorBlob1, invertBlob, colorBlob2, colorBlob3, colorBlob4,
                       colorBlob5, colorBlob6, colorBlob7, colorBlob8, blobEraser;

    public GameHud() {
        // The HUD uses the same viewport and batch as the game world, so its coordinates follow
        // the world's main viewport.
        super(Main.getWorld().getMainViewport(), Main.getWorld().getBatch());
        pendingText = " ";
        Main.getWorld();
        // centerX and centerY are half the base width and height from ViewportController, taken
        // once at construction.
        centerX = ViewportController.baseWidth() / 2.0f;
        Main.getWorld();
        centerY = ViewportController.baseHeight() / 2.0f;
        timerA = 0L;
        scoreLimit = 0;
        timerB = 0L;
        massLimit = 0;
        timerC = 0L;
        timerD = 0L;
        virusHeld = false;
        autoForwardEnabled = false;
        eggHuntDisabled = false;
        jackpotHint = "Jackpot";

        // The admin button starts at 64x64 and hidden. drawHud later shrinks it to 32x32 and shows
        // it once the server reports a permission level above zero.
        adminButton = new IconButton(GameTexture.SERVER_ADMIN_BUTTON.getRegion());
        adminButton.setSize(64.0f, 64.0f);
        adminButton.setPressAction(new MenuClickRunnable(this));
        // The timer, feed-rate and jackpot badges start with empty text. drawHud fills them from
        // server info each frame. setOffsetX(32) is only the starting text offset; drawHud changes
        // it by text length.
        timerLabel = new TextLabel("", FontStyle.GAME, 16.0f, Color.BLACK, GameTexture.TIMER_GREEN.getRegion());
        timerLabel.setSize(64.0f, 64.0f);
        timerLabel.setShadow(false);
        timerLabel.setAlign(8);
        timerLabel.setOffsetX(32);
        timerLabel.setPressAction(new ShowSupernovaHintRunnable(this));
        feedRateLabel = new TextLabel("", FontStyle.GAME, 14.0f, Color.BLACK, GameTexture.FEEDRATE_GREEN.getRegion());
        feedRateLabel.setSize(64.0f, 64.0f);
        feedRateLabel.setShadow(false);
        feedRateLabel.setAlign(8);
        feedRateLabel.setOffsetX(32);
        feedRateLabel.setPressAction(new FeedRateHintTask(this));
        jackpotLabel = new TextLabel("", FontStyle.GAME, 14.0f, Color.BLACK, GameTexture.JACKPOT_GREEN.getRegion());
        jackpotLabel.setSize(64.0f, 64.0f);
        jackpotLabel.setShadow(false);
        jackpotLabel.setAlign(8);
        jackpotLabel.setOffsetX(32);
        jackpotLabel.setPressAction(new ShowScoreTask(this));
        // The leaderboard and chat are created before the chat buttons because closeChatButton is
        // positioned from the chat's bounds.
        leaderboard = new Leaderboard();
        chat = new ChatWidget();
        openChatButton = new IconButton(GameTexture.OPEN_CHAT.getRegion());
        openChatButton.setPosition(0.0f, 0.0f);
        openChatButton.setSize(64.0f, 64.0f);
        openChatButton.setPressAction(new NotifyTask(this));
        // This button is added early and hidden. collapseChat shows it and expandChat hides it
        // again.
        this.addActor(openChatButton);
        openChatButton.toFront();
        openChatButton.setVisible(false);
        closeChatButton = new IconButton(GameTexture.CLOSE_CHAT.getRegion());
        closeChatButton.setSize(24.0f, 24.0f);
        // The button is pinned to the chat's top-right corner as it stands now. While chat is
        // enabled, act moves it every frame to 20 px inside that corner.
        closeChatButton.setPosition(chat.getX() + chat.getWidth(), chat.getY() + chat.getHeight());
        this.addActor(closeChatButton);
        closeChatButton.toFront();
        closeChatButton.setPressAction(new CloseTask(this));
        popup = new CoordinateTooltip();
        eggHuntIndicator = new EggHuntOverlay();
        statsPanel = new ExpBarWithBuff();
        infoPanel = new ExpBar();
        forwardButton = new IconButton(GameTexture.W_BUTTON.getRegion());
        // Either auto-feed mode gives the forward button the auto icon. act re-evaluates this
        // every frame, so the choice made here only lasts until the first act.
        if (Main.getSettings().isAutoFeedW() || Main.getSettings().isAutoFeedWsecondMode()) {
            forwardButton.setRegion(GameTexture.W_AUTO_BUTTON.getRegion());
        }
        leftButton = new IconButton(GameTexture.A_BUTTON.getRegion());
        backButton = new IconButton(GameTexture.S_BUTTON.getRegion());
        rightButton = new IconButton(GameTexture.D_BUTTON.getRegion());
        zKeyButton = new IconButton(GameTexture.Z_BUTTON.getRegion());
        splitButton = new IconButton(GameTexture.SPLIT_BUTTON.getRegion());
        speedButton = new IconButton(GameTexture.SPEED_BUTTON.getRegion());
        // boostButton shares the speed texture but is enlarged to 154x154. In SNAKEHERO mode
        // layoutHud shows it in place of the split and forward buttons.
        boostButton = new IconButton(GameTexture.SPEED_BUTTON.getRegion());
        boostButton.setSize(154.0f, 154.0f);
        virusButton = new IconButton(GameTexture.VIRUS_BUTTON.getRegion());
        splitMinionButton = new IconButton(GameTexture.SPLIT_BUTTON_MINION.getRegion());
        forwardMinionButton = new IconButton(GameTexture.W_BUTTON_MINION.getRegion());
        challengeProgress = 0;
        dualButton = new IconButton(GameTexture.DUAL_BUTTON.getRegion());
        // dualButton takes the virus button's size because layoutHud puts both at the same offset
        // from the forward button.
        dualButton.setSize(virusButton.getWidth(), virusButton.getHeight());
        stickerButton = new IconButton(GameTexture.STICKER_BUTTON.getRegion());
        coordsButton = new IconButton(GameTexture.COORDS.getRegion());
        autoForwardButton = new IconButton(GameTexture.W_AUTO_BUTTON.getRegion());
        autoForwardButton.setColor(Color.GREEN);
        cooldownIcon = new IconButton(GameTexture.CD_1.getRegion());
        cooldownIcon.setSize(50.0f, 25.0f);
        cooldownIcon.setColor(1.0f, 1.0f, 1.0f, 0.9f);
        // The cooldown icon starts hidden only if chat has no cooldown. refreshChat later picks
        // its region and visibility.
        if (chat.getCooldown() == 0) {
            cooldownIcon.setVisible(false);
        }
        // At construction countdown is still 0, so formatTime(true) gives minutes and seconds: 0
        // becomes "00:00".
        challengeStar = new TextLabel(formatTime(true), FontStyle.GAME, 16.0f, Color.BLACK, GameTexture.CHALLENGE_STAR.getRegion());
        challengeStar.setShadow(false);
        coordsButton.setSize(28.0f, 42.0f);
        coordsButton.setColor(1.0f, 1.0f, 1.0f, 0.6f);
        // Outside keyboard mode the coordinates button shows unless chat is paused. In keyboard
        // mode its visibility is left as the IconButton default here and decided later by
        // layoutHud and refreshChat.
        if (!Main.getSettings().isKeyboardMode()) {
            coordsButton.setVisible(true);
            if (Main.getSettings().isChatPaused()) {
                coordsButton.setVisible(false);
            }
        }
        // Invisible buttons keep their touch areas but draw the EMPTY region. The pause label and
        // joystick skin are blanked further down, and layoutHud adds the dimmed tint.
        if (Main.getSettings().isInvisibleButtons()) {
            forwardButton.setRegion(GameTexture.EMPTY.getRegion());
            forwardMinionButton.setRegion(GameTexture.EMPTY.getRegion());
            leftButton.setRegion(GameTexture.EMPTY.getRegion());
            backButton.setRegion(GameTexture.EMPTY.getRegion());
            rightButton.setRegion(GameTexture.EMPTY.getRegion());
            zKeyButton.setRegion(GameTexture.EMPTY.getRegion());
            splitButton.setRegion(GameTexture.EMPTY.getRegion());
            boostButton.setRegion(GameTexture.EMPTY.getRegion());
            splitMinionButton.setRegion(GameTexture.EMPTY.getRegion());
            speedButton.setRegion(GameTexture.EMPTY.getRegion());
            virusButton.setRegion(GameTexture.EMPTY.getRegion());
            dualButton.setRegion(GameTexture.EMPTY.getRegion());
            stickerButton.setRegion(GameTexture.EMPTY.getRegion());
        }
        coordsButton.addListener(new DimOnHoverListener(this));
        // Both panels sit 265 px from the right edge: 250 px of panel width plus a 15 px margin.
        // infoPanel goes 70 px below the stats panel.
        statsPanel.setPosition(Main.getWorld().getCamera().viewportWidth - 250.0f - 15.0f, Main.getWorld().getCamera().viewportHeight);
        infoPanel.setPosition(Main.getWorld().getCamera().viewportWidth - 250.0f - 15.0f, Main.getWorld().getCamera().viewportHeight - 70.0f);
        // Logged-out players never see the panels here. For logged-in players they are shown only
        // while the HUD is not disabled; otherwise they keep their default visibility.
        if (!Main.getProfile().isLoggedIn()) {
            statsPanel.setVisible(false);
            infoPanel.setVisible(false);
        } else if (!Main.getSettings().isHudDisabled()) {
            statsPanel.setVisible(true);
            infoPanel.setVisible(true);
        }
        com.badlogic.gdx.graphics.Camera gameCamera = Main.getWorld().getCamera();
        // The play label is first centred on the camera x using the full texture width, then
        // scaled to 60%. layoutHud later recentres it using the scaled width.
        playButton = new TextLabel(Strings.PLAY.get(), FontStyle.MENU, 36.0f, Color.WHITE, GameTexture.RED_BUTTON.getRegion(), gameCamera.position.x - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2, 10.0f);
        playButton.setSize(playButton.getWidth() * 0.6f, playButton.getHeight() * 0.6f);
        // The skin only serves as a lookup table that turns the two regions into drawables for the
        // shared touchStyle. act builds fresh skins when the invisible-buttons setting changes.
        touchSkin = new com.badlogic.gdx.scenes.scene2d.ui.Skin();
        if (!Main.getSettings().isInvisibleButtons()) {
            touchSkin.add("touchBackground", GameTexture.JOYSTICK_BACKGROUND.getRegion());
            touchSkin.add("touchKnob", GameTexture.JOYSTICK.getRegion());
        } else {
            touchSkin.add("touchBackground", GameTexture.EMPTY.getRegion());
            touchSkin.add("touchKnob", GameTexture.EMPTY.getRegion());
        }
        (touchStyle = new Touchpad.TouchpadStyle()).background = touchSkin.getDrawable("touchBackground");
        touchStyle.knob = touchSkin.getDrawable("touchKnob");
        // The size here is only the starting value. act re-reads getJoystickSize every frame, so a
        // settings change takes effect without rebuilding the HUD.
        int touchSize = Main.getSettings().getJoystickSize();
        // The dead zone radius is 0, so any knob movement counts as deflection. The joystick
        // starts hidden and only appears through showJoystickAt.
        joystick = new Touchpad(0.0f, touchStyle);
        joystick.setBounds(15.0f, 15.0f, (float) touchSize, (float) touchSize);
        joystick.setVisible(false);
        // The pause hint text is built from the current TOGGLE_PAUSE key bindings. showPauseHint
        // rebuilds it each time it is shown.
        pauseHint = new ToastMessage(buildPauseText(), false);
        pauseHint.setVisible(false);
        rebootNotice = new ToastMessage(Strings.SERVER_IS_REBOOTING.get(), false);
        rebootNotice.setVisible(false);
        botNotice = new ToastMessage(Strings.BOT_IS_ACTIVE.get(), false);
        botNotice.setVisible(false);
        pauseButton = new TextLabel("Pause", FontStyle.MENU, 19.0f, Color.WHITE, GameTexture.BACK_BUTTON.getRegion());
        pauseButton.setSize(77.0f, 47.0f);
        // Russian gets its own pause label. Other languages keep "Pause" here, while act writes
        // "pause" for them when a pending change is applied.
        if (Main.getSettings().getLanguage() == Language.RU) {
            pauseButton.setText("Пауза");
        }
        // The invisible-buttons setting also blanks the pause label: the region becomes EMPTY and
        // the text a single space.
        if (Main.getSettings().isInvisibleButtons()) {
            pauseButton.setRegion(GameTexture.EMPTY.getRegion());
            pauseButton.setText(" ");
        }

        // The pixel-art toggle starts with the OFF icon. act decides every frame whether it and
        // the palette row are visible.
        pixelArtButton = new IconButton(GameTexture.PIXELART_OFF.getRegion());
        pixelArtButton.setHeight(44.0f);
        pixelArtButton.setWidth(60.0f);
        pixelArtButton.setPressAction(new PixelartToggleTask(this));

        team1Button = new TextLabel("Team 1", FontStyle.MENU, 19.0f, Color.WHITE, GameTexture.BACK_BUTTON.getRegion());
        team1Button.setSize(90.0f, 47.0f);
        team2Button = new TextLabel("Team 2", FontStyle.MENU, 19.0f, Color.WHITE, GameTexture.BACK_BUTTON.getRegion());
        team2Button.setSize(90.0f, 47.0f);
        // layoutHud runs before any of the actors below are added to the stage. Its positioning
        // depends only on camera, settings and actor sizes. Its resetHud step also collapses or
        // expands chat from the saved setting.
        layoutHud();
        // Each control gets its own listener object bound to this HUD. Those listeners can reach
        // the package-private button fields and the static handlers further down.
        chat.addListener(new ClickOutsideListener(this));
        joystick.addListener(new DragListener(this));
        forwardButton.addListener(new FirstTouchHandler(this));
        forwardMinionButton.addListener(new SecondTouchHandler(this));
        leftButton.addListener(new ThirdTouchHandler(this));
        backButton.addListener(new FourthTouchHandler(this));
        rightButton.addListener(new FifthTouchHandler(this));
        zKeyButton.addListener(new SixthTouchHandler(this));
        boostButton.addListener(new SeventhTouchHandler(this));
        splitButton.addListener(new EighthTouchHandler(this));
        splitMinionButton.addListener(new NinthTouchHandler(this));
        speedButton.addListener(new FirstButtonListener(this));
        virusButton.addListener(new SecondButtonListener(this));
        dualButton.addListener(new ThirdButtonListener(this));
        stickerButton.addListener(new FourthButtonListener(this));
        challengeStar.addListener(new ShowMenuListener(this));
        statsPanel.addListener(new ShareListener(this));
        infoPanel.addListener(new ReportListener(this));
        // The coordinates button uses both a hover listener for dimming and a press action.
        coordsButton.setPressAction(new ResetTask(this));
        playButton.setPressAction(new ClearCacheTask(this));
        pauseButton.setPressAction(new HidePanelTask(this));
        team1Button.setPressAction(new ShowPanelOneTask(this));
        team2Button.setPressAction(new ShowPanelTwoTask(this));
        challengeStar.setSize(64.0f, 64.0f);
        challengeStar.addListener(new HoverListener(this));
        // Actors are added in order: leaderboard and chat first, then joystick, popup, the egg
        // hunt overlay and the badges. Later additions draw on top unless toFront moves an actor.
        this.addActor(leaderboard);
        this.addActor(chat);
        this.addActor(joystick);
        this.addActor(popup);
        this.addActor(eggHuntIndicator);
        this.addActor(adminButton);
        this.addActor(timerLabel);
        this.addActor(feedRateLabel);
        this.addActor(jackpotLabel);
        adminButton.setPosition(gameCamera.viewportWidth - 64.0f - 15.0f, gameCamera.viewportHeight - 64.0f - 15.0f);
        adminButton.toFront();
        adminButton.setVisible(false);
        timerLabel.setPosition(gameCamera.viewportWidth - 200.0f, gameCamera.viewportHeight - 70.0f);
        timerLabel.toFront();
        timerLabel.setVisible(true);
        feedRateLabel.setPosition(gameCamera.viewportWidth - 200.0f, gameCamera.viewportHeight - 110.0f);
        feedRateLabel.toFront();
        feedRateLabel.setVisible(true);
        jackpotLabel.setPosition(gameCamera.viewportWidth - 300.0f, gameCamera.viewportHeight - 70.0f);
        jackpotLabel.toFront();
        jackpotLabel.setVisible(true);
        this.addActor(forwardButton);
        this.addActor(forwardMinionButton);
        this.addActor(leftButton);
        this.addActor(backButton);
        this.addActor(rightButton);
        this.addActor(zKeyButton);
        this.addActor(boostButton);
        this.addActor(splitButton);
        this.addActor(splitMinionButton);
        this.addActor(speedButton);
        this.addActor(virusButton);
        this.addActor(dualButton);
        this.addActor(stickerButton);
        this.addActor(autoForwardButton);
        this.addActor(challengeStar);
        this.addActor(playButton);
        this.addActor(coordsButton);
        this.addActor(cooldownIcon);
        this.addActor(pauseHint);
        this.addActor(rebootNotice);
        this.addActor(botNotice);
        this.addActor(pauseButton);
        this.addActor(team1Button);
        this.addActor(team2Button);
        this.addActor(pixelArtButton);
        // The challenge star stays hidden until a countdown is set. act hides it again whenever
        // countdown is not positive.
        challengeStar.setVisible(false);
        this.addActor(infoPanel);
        this.addActor(statsPanel);
        // The panels were already hidden for logged-out players above. This repeats the rule after
        // layoutHud, which can set their visibility from the HUD-size and server settings.
        if (!Main.getProfile().isLoggedIn()) {
            statsPanel.setVisible(false);
            infoPanel.setVisible(false);
        }
        challengeStar.toFront();
        adminButton.toFront();
        timerLabel.toFront();
        feedRateLabel.toFront();
        jackpotLabel.toFront();
        // Chat starts collapsed or expanded according to the saved setting. Both methods write the
        // state back to settings, so the preference is kept in step.
        if (Main.getSettings().isChatPaused()) {
            collapseChat();
        } else {
            expandChat();
        }
        // The two chat buttons are raised last so they stay above the chat widget added earlier.
        closeChatButton.toFront();
        openChatButton.toFront();

        colorBlob1 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob1.setSize(40.0f, 40.0f);
        // Each palette button is tinted from the RGB triple that Palette.getRgb returns for its
        // fixed index. refreshBlobIcons compares the selected colour with those same indices.
        final int[] rgb = Palette.getRgb(0);
        Color c = PacketHandler.rgbToColor(rgb[0], rgb[1], rgb[2]);
        colorBlob1.setColor(c);
        this.addActor(colorBlob1);
        colorBlob1.setPressAction(new ResetColorTask(this));
        invertBlob = new IconButton(GameTexture.CIRCLED_BLOB_INVERT.getRegion());
        invertBlob.setSize(40.0f, 40.0f);
        invertBlob.setColor(Color.WHITE);
        this.addActor(invertBlob);
        invertBlob.setPressAction(new ResetColorMaxTask(this));
        colorBlob2 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob2.setSize(40.0f, 40.0f);
        final int[] rgb2 = Palette.getRgb(117);
        Color c2 = PacketHandler.rgbToColor(rgb2[0], rgb2[1], rgb2[2]);
        colorBlob2.setColor(c2);
        this.addActor(colorBlob2);
        colorBlob2.setPressAction(new ReloadTask(this));
        colorBlob3 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob3.setSize(40.0f, 40.0f);
        final int[] rgb3 = Palette.getRgb(108);
        Color c3 = PacketHandler.rgbToColor(rgb3[0], rgb3[1], rgb3[2]);
        colorBlob3.setColor(c3);
        this.addActor(colorBlob3);
        colorBlob3.setPressAction(new ResetTask2(this));
        colorBlob4 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob4.setSize(40.0f, 40.0f);
        final int[] rgb4 = Palette.getRgb(105);
        Color c4 = PacketHandler.rgbToColor(rgb4[0], rgb4[1], rgb4[2]);
        colorBlob4.setColor(c4);
        this.addActor(colorBlob4);
        colorBlob4.setPressAction(new ConnectTask(this));
        colorBlob5 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob5.setSize(40.0f, 40.0f);
        final int[] rgb5 = Palette.getRgb(60);
        Color c5 = PacketHandler.rgbToColor(rgb5[0], rgb5[1], rgb5[2]);
        colorBlob5.setColor(c5);
        this.addActor(colorBlob5);
        colorBlob5.setPressAction(new SyncTask(this));
        colorBlob6 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob6.setSize(40.0f, 40.0f);
        final int[] rgb6 = Palette.getRgb(20);
        Color c6 = PacketHandler.rgbToColor(rgb6[0], rgb6[1], rgb6[2]);
        colorBlob6.setColor(c6);
        this.addActor(colorBlob6);
        colorBlob6.setPressAction(new RefreshTask(this));
        colorBlob7 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob7.setSize(40.0f, 40.0f);
        final int[] rgb7 = Palette.getRgb(13);
        Color c7 = PacketHandler.rgbToColor(rgb7[0], rgb7[1], rgb7[2]);
        colorBlob7.setColor(c7);
        this.addActor(colorBlob7);
        colorBlob7.setPressAction(new SaveTask(this));
        colorBlob8 = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob8.setSize(40.0f, 40.0f);
        final int[] rgb8 = Palette.getRgb(56);
        Color c8 = PacketHandler.rgbToColor(rgb8[0], rgb8[1], rgb8[2]);
        colorBlob8.setColor(c8);
        this.addActor(colorBlob8);
        colorBlob8.setPressAction(new LoadTask(this));
        blobEraser = new IconButton(GameTexture.CIRCLED_BLOB_ERASER.getRegion());
        blobEraser.setSize(40.0f, 40.0f);
        blobEraser.setColor(Color.WHITE);
        this.addActor(blobEraser);
        blobEraser.setPressAction(new ApplyTask(this));
        // Icons are refreshed to mark the saved selection, and the palette row starts hidden. act
        // shows it only on pixel-art servers.
        refreshBlobIcons();
        setBlobsVisible(false);
    }

    /**
     * Shows or hides all ten palette buttons together, so they always share the same visibility.
     */
    private void setBlobsVisible(final boolean v) {
        colorBlob1.setVisible(v);
        invertBlob.setVisible(v);
        colorBlob2.setVisible(v);
        colorBlob3.setVisible(v);
        colorBlob4.setVisible(v);
        colorBlob5.setVisible(v);
        colorBlob6.setVisible(v);
        colorBlob7.setVisible(v);
        colorBlob8.setVisible(v);
        blobEraser.setVisible(v);
    }

    /**
     * Every palette button is reset to its plain icon first, and then at most one is marked. For
     * example, a selected colour of 108 gives colorBlob3 the star icon. 199 marks invertBlob with
     * its own star variant, and 200 turns the eraser red. Any value not listed marks nothing.
     */
    final void refreshBlobIcons() {
        colorBlob1.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        invertBlob.setRegion(GameTexture.CIRCLED_BLOB_INVERT.getRegion());
        colorBlob2.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob3.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob4.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob5.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob6.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob7.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        colorBlob8.setRegion(GameTexture.CIRCLED_BLOB.getRegion());
        blobEraser.setRegion(GameTexture.CIRCLED_BLOB_ERASER.getRegion());
        blobEraser.setColor(Color.WHITE);
        final int selected = Main.getSettings().getSelectedColor();
        if (selected == 0)   colorBlob1.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 199) invertBlob.setRegion(GameTexture.CIRCLED_BLOB_STAR_INVERT.getRegion());
        if (selected == 117) colorBlob2.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 108) colorBlob3.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 105) colorBlob4.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 60)  colorBlob5.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 20)  colorBlob6.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 13)  colorBlob7.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 56)  colorBlob8.setRegion(GameTexture.CIRCLED_BLOB_STAR.getRegion());
        if (selected == 200) {
            blobEraser.setRegion(GameTexture.CIRCLED_BLOB_ERASER.getRegion());
            blobEraser.setColor(Color.RED);
        }
    }

    @Override
    public final void act(float delta) {
        GameScreen screen = Main.getScreens().getGameScreen();
        // The joystick size is applied before the in-game check, so it follows the setting even
        // while the HUD does not act.
        joystick.setSize(Main.getSettings().getJoystickSize(), Main.getSettings().getJoystickSize());
        // Outside a game, or with no game screen, the stage is not advanced at all. Actions,
        // countdown and play time stay frozen.
        if (!Main.getScreens().isInGame() || screen == null) return;
        try {
            // A NullPointerException from any actor's act is logged and the rest of this frame's
            // HUD update is skipped. The next frame tries again.
            super.act(delta);
        } catch (NullPointerException npe) {
            Gdx.app.error("HUD", "Couldnt do main act(). If you see this error, please report to admins or ROOT!");
            return;
        }
        elapsedTime += delta;
        // The countdown is decremented by delta and can dip slightly below zero. Once it is no
        // longer positive, the star is hidden here every frame.
        if (countdown > 0.0f) {
            countdown -= delta;
        } else {
            challengeStar.setVisible(false);
        }
        // While chat is enabled, the close button, pause button, cooldown icon and coordinates
        // button follow the chat's current bounds. getX(16) gives the chat's right edge, and
        // alignment 20 anchors each icon by its bottom-right corner.
        if (chat.isEnabled()) {
            closeChatButton.setPosition(chat.getX() + chat.getWidth() - 20.0f, chat.getY() + chat.getHeight() - 20.0f);
            pauseButton.setPosition(chat.getX(), chat.getY() - 50.0f);
            cooldownIcon.setPosition(chat.getX(16) + 10.0f, chat.getY() + 1.0f, 20);
            // With chat at the bottom, the pause button moves to 60 px below the top of the screen
            // instead of sitting under the chat.
            if (Main.getSettings().isChatAtBottom()) {
                final com.badlogic.gdx.graphics.Camera leftCamera = Main.getWorld().getCamera();
                pauseButton.setY(leftCamera.viewportHeight - 60.0f);
            }
            coordsButton.setPosition(chat.getX(16) - 2.0f, chat.getY(), 20);
        } else {
            // A collapsed chat leaves only the open button. It sits at the chat's origin when chat
            // is at the bottom, and against the chat's top edge otherwise.
            openChatButton.setPosition(chat.getX(), chat.getY());
            if (!Main.getSettings().isChatAtBottom()) {
                openChatButton.setPosition(chat.getX(), chat.getY() + chat.getHeight() - openChatButton.getHeight());
            }
            pauseButton.setPosition(openChatButton.getX(), openChatButton.getY() - 50.0f);
            if (Main.getSettings().isChatAtBottom()) {
                final com.badlogic.gdx.graphics.Camera leftCamera = Main.getWorld().getCamera();
                pauseButton.setY(leftCamera.viewportHeight - 60.0f);
            }
            // In the collapsed state the cooldown icon sits 30 px below the pause button instead
            // of beside the chat.
            cooldownIcon.setPosition(pauseButton.getX(), pauseButton.getY() - 30.0f);
        }
        // In landscape touch mode with extra keys mode 1 and both W and split on the left, the
        // pause button moves beside the chat's top-right corner. This keeps it clear of the
        // left-side controls.
        if (!Main.getWorld().isPortrait() && !Main.getSettings().isKeyboardMode() && Main.getServiceHub().getServerInfo().getExtraKeysMode() == 1 && Main.getSettings().isWButtonLeft() && Main.getSettings().isSplitButtonLeft()) {
            pauseButton.setPosition(chat.getX() + chat.getWidth() + 11.0f, chat.getY() + chat.getHeight() - 48.0f);
        }

        // The two branches below adjust visibility from the pixel-server flag and the pixel-art
        // setting. The two checks after them then override.
        if (pixelArtButton.isVisible()) {
            if (!Main.getServiceHub().getServerInfo().isPixelServer()) {
                pixelArtButton.setVisible(false);
                setBlobsVisible(false);
            } else if (Main.getSettings().isPixelArtEnabled()) {
                pixelArtButton.setVisible(true);
                setBlobsVisible(true);
            } else {
                pixelArtButton.setVisible(true);
                setBlobsVisible(false);
            }
        } else {
            if (Main.getServiceHub().getServerInfo().isPixelServer()) {
                pixelArtButton.setVisible(true);
                if (Main.getSettings().isPixelArtEnabled()) {
                    setBlobsVisible(true);
                } else {
                    setBlobsVisible(false);
                }
            }
        }


        // Only spectators keep the pixel-art button. Players always get it hidden and reset to the
        // OFF icon.
        if (!screen.isSpectator()) {
            pixelArtButton.setVisible(false);
            setBlobsVisible(false);
            pixelArtButton.setRegion(GameTexture.PIXELART_OFF.getRegion());
        }

        // When pixel art is not allowed, the enabled setting is also switched off, so it cannot
        // come back on by itself. Taken together, the button ends the frame visible only on a
        // pixel server, for a spectator, with pixel art allowed.
        if (!Main.getSettings().isPixelArtAllowed()) {
            Main.getSettings().setPixelArtEnabled(false);
            pixelArtButton.setVisible(false);
            setBlobsVisible(false);
            pixelArtButton.setRegion(GameTexture.PIXELART_OFF.getRegion());
        }

        // Landscape layout: the toggle sits 10 px right of the pause button, then the palette
        // buttons follow in a row with 5 px gaps, raised 2 px. Each step is 45 px, so with the
        // toggle at x=100 and width 60 the first palette button lands at x=170.
        pixelArtButton.setPosition(pauseButton.getX() + pauseButton.getWidth() + 10.0f, pauseButton.getY());
        colorBlob1.setPosition(pixelArtButton.getX() + pixelArtButton.getWidth() + 10.0f, pixelArtButton.getY() + 2.0f);
        invertBlob.setPosition(colorBlob1.getX() + colorBlob1.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob2.setPosition(invertBlob.getX() + invertBlob.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob3.setPosition(colorBlob2.getX() + colorBlob2.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob4.setPosition(colorBlob3.getX() + colorBlob3.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob5.setPosition(colorBlob4.getX() + colorBlob4.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob6.setPosition(colorBlob5.getX() + colorBlob5.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob7.setPosition(colorBlob6.getX() + colorBlob6.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        colorBlob8.setPosition(colorBlob7.getX() + colorBlob7.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);
        blobEraser.setPosition(colorBlob8.getX() + colorBlob8.getWidth() + 5.0f, pixelArtButton.getY() + 2.0f);

        // In portrait with chat at the top, the row becomes a column that runs downward from under
        // the pause button, 5 px between items.
        if (Main.getWorld().isPortrait() && !Main.getSettings().isChatAtBottom()) {
            pixelArtButton.setPosition(pauseButton.getX(), pauseButton.getY() - pauseButton.getHeight() - 5.0f);
            colorBlob1.setPosition(pixelArtButton.getX(), pixelArtButton.getY() - pixelArtButton.getHeight() - 5.0f);
            invertBlob.setPosition(colorBlob1.getX(), colorBlob1.getY() - colorBlob1.getHeight() - 5.0f);
            colorBlob2.setPosition(invertBlob.getX(), invertBlob.getY() - invertBlob.getHeight() - 5.0f);
            colorBlob3.setPosition(colorBlob2.getX(), colorBlob2.getY() - colorBlob2.getHeight() - 5.0f);
            colorBlob4.setPosition(colorBlob3.getX(), colorBlob3.getY() - colorBlob3.getHeight() - 5.0f);
            colorBlob5.setPosition(colorBlob4.getX(), colorBlob4.getY() - colorBlob4.getHeight() - 5.0f);
            colorBlob6.setPosition(colorBlob5.getX(), colorBlob5.getY() - colorBlob5.getHeight() - 5.0f);
            colorBlob7.setPosition(colorBlob6.getX(), colorBlob6.getY() - colorBlob6.getHeight() - 5.0f);
            colorBlob8.setPosition(colorBlob7.getX(), colorBlob7.getY() - colorBlob7.getHeight() - 5.0f);
            blobEraser.setPosition(colorBlob8.getX(), colorBlob8.getY() - colorBlob8.getHeight() - 5.0f);
        }
        // A pending change rebuilds the button and joystick graphics for the current
        // invisible-buttons setting. The flag is then cleared so this runs once per change. The
        // forward button is left out because it is refreshed every frame below.
        if (Main.getSettings().isPendingChange()) {
            if (!Main.getSettings().isInvisibleButtons()) {
                leftButton.setRegion(GameTexture.A_BUTTON.getRegion());
                backButton.setRegion(GameTexture.S_BUTTON.getRegion());
                rightButton.setRegion(GameTexture.D_BUTTON.getRegion());
                zKeyButton.setRegion(GameTexture.Z_BUTTON.getRegion());
                boostButton.setRegion(GameTexture.SPEED_BUTTON.getRegion());
                splitButton.setRegion(GameTexture.SPLIT_BUTTON.getRegion());
                splitMinionButton.setRegion(GameTexture.SPLIT_BUTTON_MINION.getRegion());
                speedButton.setRegion(GameTexture.SPEED_BUTTON.getRegion());
                virusButton.setRegion(GameTexture.VIRUS_BUTTON.getRegion());
                dualButton.setRegion(GameTexture.DUAL_BUTTON.getRegion());
                stickerButton.setRegion(GameTexture.STICKER_BUTTON.getRegion());
                pauseButton.setRegion(GameTexture.BACK_BUTTON.getRegion());
                if (Main.getSettings().getLanguage() == Language.RU) {
                    pauseButton.setText("Пауза");
                } else {
                    pauseButton.setText("pause");
                }
                // A new skin maps the visible joystick regions into the shared touchStyle.
                // joystick.setStyle is then called again so the Touchpad picks up the changed
                // drawables.
                final com.badlogic.gdx.scenes.scene2d.ui.Skin touchSkin = new com.badlogic.gdx.scenes.scene2d.ui.Skin();
                touchSkin.add("touchBackground", GameTexture.JOYSTICK_BACKGROUND.getRegion());
                touchSkin.add("touchKnob", GameTexture.JOYSTICK.getRegion());
                touchStyle.background = touchSkin.getDrawable("touchBackground");
                touchStyle.knob = touchSkin.getDrawable("touchKnob");
                joystick.setStyle(touchStyle);
            } else {
                leftButton.setRegion(GameTexture.EMPTY.getRegion());
                backButton.setRegion(GameTexture.EMPTY.getRegion());
                rightButton.setRegion(GameTexture.EMPTY.getRegion());
                zKeyButton.setRegion(GameTexture.EMPTY.getRegion());
                boostButton.setRegion(GameTexture.EMPTY.getRegion());
                splitButton.setRegion(GameTexture.EMPTY.getRegion());
                splitMinionButton.setRegion(GameTexture.EMPTY.getRegion());
                speedButton.setRegion(GameTexture.EMPTY.getRegion());
                virusButton.setRegion(GameTexture.EMPTY.getRegion());
                dualButton.setRegion(GameTexture.EMPTY.getRegion());
                stickerButton.setRegion(GameTexture.EMPTY.getRegion());
                pauseButton.setText(" ");
                pauseButton.setRegion(GameTexture.EMPTY.getRegion());
                final com.badlogic.gdx.scenes.scene2d.ui.Skin touchSkin2 = new com.badlogic.gdx.scenes.scene2d.ui.Skin();
                touchSkin2.add("touchBackground", GameTexture.EMPTY.getRegion());
                touchSkin2.add("touchKnob", GameTexture.EMPTY.getRegion());
                touchStyle.background = touchSkin2.getDrawable("touchBackground");
                touchStyle.knob = touchSkin2.getDrawable("touchKnob");
                joystick.setStyle(touchStyle);
            }
            Main.getSettings().clearPendingChange();
        }
        // The spectator check below runs last and sets pause visibility in every case. Spectators
        // always see the button, and players see it only outside keyboard mode.
        if (!Main.getOverlay().isPaused()) {
            pauseButton.setVisible(true);
        } else {
            pauseButton.setVisible(false);
        }
        if (!screen.isSpectator()) {
            pauseButton.setVisible(false);
            if (!Main.getSettings().isKeyboardMode()) {
                pauseButton.setVisible(true);
            }
        } else {
            pauseButton.setVisible(true);
        }
        // The forward button region is recomputed every frame: invisible buttons beat auto-feed,
        // and auto-feed beats the normal icon. A toggled setting therefore shows on the next
        // frame.
        TextureRegion wRegion = GameTexture.W_BUTTON.getRegion();
        if (Main.getSettings().isAutoFeedW() || Main.getSettings().isAutoFeedWsecondMode()) {
            wRegion = GameTexture.W_AUTO_BUTTON.getRegion();
        }
        if (Main.getSettings().isInvisibleButtons()) {
            wRegion = GameTexture.EMPTY.getRegion();
        }
        forwardButton.setRegion(wRegion);
        forwardMinionButton.setRegion(GameTexture.W_BUTTON_MINION.getRegion());
        sampleTimer += delta;
        // Values are sampled at most about ten times a second. If no world renderer exists yet,
        // the timer is not reset and sampling is tried again on the next frame.
        if (sampleTimer > 0.1f) {
            final WorldRenderer worldRenderer = Main.getScreens().getWorldRenderer();
            if (worldRenderer != null) {
                sampleTimer = 0.0f;
                this.massValue = (int) Config.getMassTotal();
                this.maxMassValue = (int) Config.getMaxMass();
                this.cursorX = (int) Main.getWorld().getSquareCamera().position.x;
                // Y is flipped against the world bounds so it counts from the top. For example,
                // bounds y 0 and height 10000 with the camera at y 2500 give 7500.
                this.cursorY = (int) (worldRenderer.getBounds().getHeight() + worldRenderer.getBounds().getY() - Main.getWorld().getSquareCamera().position.y);
            }
        }
        // In ARENA and FATBOY the play button appears only for spectators, and only while the
        // leaderboard's top entry name starts with "Waiting for" or "Congratulations". With no
        // screen or no top entry it is hidden.
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.ARENA || Main.getServiceHub().getSession().getGameMode() == GameMode.FATBOY) {
            final GameScreen cellScreen2 = Main.getScreens().getGameScreen();
            final Actor topEntry;
            if (cellScreen2 != null && (topEntry = leaderboard.getTopEntry()) != null) {
                playButton.setVisible(cellScreen2.isSpectator() && (topEntry.getName().startsWith("Waiting for") || topEntry.getName().startsWith("Congratulations")));
            } else {
                playButton.setVisible(false);
            }
        }

        if (Main.getSettings().isJoystick()) {
            final com.badlogic.gdx.graphics.OrthographicCamera gameCamera2 = Main.getWorld().getSquareCamera();
            // Knob percentages run from -1 to 1 on each axis. The target is the camera position
            // plus that fraction of half the viewport, scaled by zoom. For example, knob x 0.5,
            // zoom 2 and a viewport 800 wide move the target 400 units right.
            if (joystick.isVisible() && (joystick.getKnobPercentX() != 0.0f || joystick.getKnobPercentY() != 0.0f)) {
                final float x = gameCamera2.position.x + joystick.getKnobPercentX() * gameCamera2.zoom * (gameCamera2.viewportWidth / 2.0f);
                final float y = gameCamera2.position.y + joystick.getKnobPercentY() * gameCamera2.zoom * (gameCamera2.viewportHeight / 2.0f);
                if (!Main.getSettings().isStopOnRelease()) {
                    // Without stop-on-release, the last deflection is stored in the joystick's
                    // origin fields. The release branch below then keeps steering in that
                    // direction.
                    joystick.setOriginX(joystick.getKnobPercentX());
                    joystick.setOriginY(joystick.getKnobPercentY());
                }
                // The Y percentage is negated before it goes to updateAngle, while moveTo receives
                // the unflipped world target.
                Main.getOverlay().updateAngle(joystick.getKnobPercentX(), -joystick.getKnobPercentY(), 0.0f, 0.0f);
                Main.getOverlay().setAiming(true);
                Main.getOverlay().moveTo(x, y);
            } else if (!screen.isSpectator()) {
                // keep moving in the last joystick direction after the knob is released
                if (!Main.getSettings().isStopOnRelease() && joystick.getOriginX() != 0.0f && joystick.getOriginY() != 0.0f) {
                    // The stored direction is scaled by a fixed 305 units times zoom, not by the
                    // viewport. Both stored components must be nonzero for this to run.
                    final float x2 = gameCamera2.position.x + joystick.getOriginX() * gameCamera2.zoom * 305.0f;
                    final float y2 = gameCamera2.position.y + joystick.getOriginY() * gameCamera2.zoom * 305.0f;
                    Main.getOverlay().setAiming(true);
                    Main.getOverlay().moveTo(x2, y2);
                }
                // With stop-on-release, aiming is switched off as soon as the knob is centred, so
                // the player stops steering.
                if (Main.getSettings().isStopOnRelease()) {
                    Main.getOverlay().setAiming(false);
                }
                // Once no finger touches the screen, the joystick hides. The next showJoystickAt
                // can then place it again at a new touch point.
                if (!Gdx.input.isTouched()) {
                    joystick.setVisible(false);
                }
            }
        }
    }

    public final void drawHud(final SpriteBatch batch) {
        final GameScreen screen = Main.getScreens().getGameScreen();
        final Actor rootGroup = this.getRoot();
        // Nothing is drawn when the stage root is missing or hidden, outside a game, or without a
        // game screen. In those cases the batch is not touched.
        if (rootGroup == null || !rootGroup.isVisible() || !Main.getScreens().isInGame() || screen == null) return;
        Camera camera = Main.getWorld().getCamera();
        if (camera == null) return;
        // The HUD camera is updated and its combined matrix set on the shared batch, so the HUD
        // draws in screen-space units rather than the world's.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The batch is begun only if the caller has not already begun it. It is ended at the
        // bottom in either case.
        if (!batch.isDrawing()) batch.begin();
        try {
            // A NullPointerException while drawing actors is logged and the batch is ended. None
            // of the text readouts below are drawn that frame.
            rootGroup.draw(batch, 1.0f);
        } catch (NullPointerException e) {
            Gdx.app.error("Hud", "draw: NullPointerException in root group", e);
            if (batch.isDrawing()) batch.end();
            return;
        }
        // While the countdown runs, the star's text is refreshed every frame. In landscape the
        // star sits left of the leaderboard, 50 px lower when the leaderboard is expanded;
        // otherwise it goes below infoPanel near the right edge.
        if (countdown > 0.0f) {
            challengeStar.setText(formatTime(true));
            int n = 0;
            if (leaderboard.isExpanded()) {
                n = 50;
            }
            if (Main.getWorld().isLandscape()) {
                challengeStar.setPosition(leaderboard.getX() - 70.0f, leaderboard.getY() + leaderboard.getHeight() - 70.0f - n);
            } else {
                challengeStar.setPosition(camera.viewportWidth - stickerButton.getWidth() - 15.0f, infoPanel.getY() - 60.0f);
            }
            challengeStar.setVisible(true);
        }
        if (countdown == 0.0f) {
            challengeStar.setVisible(false);
        }
        // With info at the bottom, the coordinates and mass go on a row 16 px from the bottom,
        // shifted from x=2 to x=15 in keyboard mode. Otherwise they sit at the top-left. Mass and
        // max mass are left out for spectators.
        if (Main.getSettings().isInfoAtBottom()) {
            float startX = 2.0f;
            if (Main.getSettings().isKeyboardMode()) {
                startX = 15.0f;
            }
            FontStyle.MENU.drawColoredCentered("x:" + cursorX, 19.0f, Palette.TONE_06, startX, 16.0f);
            FontStyle.MENU.drawColoredCentered("y:" + cursorY, 19.0f, Palette.TONE_06, startX + 78.0f, 16.0f);
            if (!screen.isSpectator()) {
                FontStyle.MENU.drawColoredCentered("mass:" + massValue + "|" + Config.getCount(), 19.0f, Palette.TONE_06, startX + 167.0f, 16.0f);
                if (Main.getServiceHub().getSession().isShowMaxMass()) {
                    FontStyle.MENU.drawColoredCentered("max:" + maxMassValue, 19.0f, Palette.TONE_06, startX + 318.0f, 16.0f);
                }
            }
        } else {
            FontStyle.MENU.drawColoredCentered("x:" + cursorX, 19.0f, Palette.TONE_06, 15.0f, camera.viewportHeight - 1.0f);
            FontStyle.MENU.drawColoredCentered("y:" + cursorY, 19.0f, Palette.TONE_06, 92.0f, camera.viewportHeight - 1.0f);
            if (!screen.isSpectator()) {
                FontStyle.MENU.drawColoredCentered("mass:" + massValue + "|" + Config.getCount(), 19.0f, Palette.TONE_06, 169.0f, camera.viewportHeight - 1.0f);
                if (Main.getServiceHub().getSession().isShowMaxMass()) {
                    FontStyle.MENU.drawColoredCentered("max:" + maxMassValue, 19.0f, Palette.TONE_06, 320.0f, camera.viewportHeight - 1.0f);
                }
            }
        }
        // The admin button is moved and shrunk every frame. It is shown once the permission level
        // is positive and is not hidden again here.
        adminButton.setPosition(camera.viewportWidth - 40.0f, camera.viewportHeight - 55.0f);
        adminButton.setSize(32.0f, 32.0f);
        if (Main.getServiceHub().getServerInfo().getPermissionLevel() > 0) {
            adminButton.setVisible(true);
        }
        // Logged-out players lose the experience panels, so on mobile the badges shift 66 px up
        // into that space. On desktop the shift is cancelled.
        float yOffset = 0.0f;
        if (!Main.getProfile().isLoggedIn()) {
            yOffset = 66.0f;
        }
        if (PlatformUtil.isDesktop()) {
            yOffset = 0.0f;
        }
        // The three badges are hidden by default each frame. Each is shown again below only if the
        // server supplied its value, the player is not spectating and the overlay is not paused.
        timerLabel.setPosition(camera.viewportWidth - 330.0f, camera.viewportHeight - 80.0f + yOffset);
        timerLabel.setVisible(false);
        timerLabel.setSize(64.0f, 30.0f);
        feedRateLabel.setPosition(camera.viewportWidth - 330.0f, camera.viewportHeight - 46.0f + yOffset);
        feedRateLabel.setVisible(false);
        feedRateLabel.setSize(64.0f, 30.0f);
        jackpotLabel.setPosition(camera.viewportWidth - 415.0f, camera.viewportHeight - 46.0f + yOffset);
        jackpotLabel.setVisible(false);
        jackpotLabel.setSize(80.0f, 30.0f);
        if (!PlatformUtil.isDesktop()) {
            // In portrait the badges stack under the leaderboard using its current height, with
            // the feed-rate and timer badges in the right-most column.
            if (Main.getWorld().isPortrait()) {
                final float leaderBoardHeight = leaderboard.getHeight();
                final float leaderBoardWidth = leaderboard.getWidth();
                feedRateLabel.setPosition(camera.viewportWidth - 75.0f, camera.viewportHeight - leaderBoardHeight - 120.0f + yOffset);
                jackpotLabel.setPosition(camera.viewportWidth - 155.0f, camera.viewportHeight - leaderBoardHeight - 120.0f + yOffset);
                timerLabel.setPosition(camera.viewportWidth - 75.0f, camera.viewportHeight - leaderBoardHeight - 154.0f + yOffset);
            } else {
                timerLabel.setPosition(camera.viewportWidth - 300.0f, camera.viewportHeight - 145.0f + yOffset);
                feedRateLabel.setPosition(camera.viewportWidth - 300.0f, camera.viewportHeight - 111.0f + yOffset);
                jackpotLabel.setPosition(camera.viewportWidth - 385.0f, camera.viewportHeight - 111.0f + yOffset);
                // In landscape with the large HUD, logged-out players do not get the 66 px shift,
                // and the badges return to the desktop coordinates.
                if (Main.getSettings().isLargeHud()) {
                    if (!Main.getProfile().isLoggedIn()) {
                        yOffset = 0.0f;
                    }
                    timerLabel.setPosition(camera.viewportWidth - 330.0f, camera.viewportHeight - 80.0f + yOffset);
                    feedRateLabel.setPosition(camera.viewportWidth - 330.0f, camera.viewportHeight - 46.0f + yOffset);
                    jackpotLabel.setPosition(camera.viewportWidth - 415.0f, camera.viewportHeight - 46.0f + yOffset);
                }
            }
        }
        // badFeeder is true only when a nonzero feed rate is below 60%. It decides whether the
        // timer badge is updated further down.
        boolean badFeeder = false;
        if (!Objects.equals(Main.getServiceHub().getServerInfo().getJackpot(), "") && !screen.isSpectator()) {
            final String magnetJackpot = Main.getServiceHub().getServerInfo().getJackpot();
            jackpotLabel.setText(magnetJackpot);
            if (!Main.getOverlay().isPaused()) {
                jackpotLabel.setVisible(true);
            }
            // Any jackpot value longer than one character gets the yellow badge and a "points
            // still needed" hint with every '-' stripped. For example, "-1500" gives a hint about
            // 1500 points.
            if (magnetJackpot.length() > 1) {
                jackpotLabel.setRegion(GameTexture.JACKPOT_YELLOW.getRegion());
                jackpotLabel.setTextColor(Color.RED);
                jackpotHint = "Чтобы получить джекпот в конце матча, нужно набрать еще " + magnetJackpot.replace("-", "") + " очков.";
                if (Main.getSettings().getLanguage() != Language.RU) {
                    jackpotHint = "You must get " + magnetJackpot.replace("-", "") + " points more to get the jackpot at the end of the match.";
                }
            }
            // "+" means the player qualifies. The prize is read from the third ':'-separated field
            // of the jackpot info with spaces removed, and falls back to "10M" when fewer than
            // three fields exist.
            if (magnetJackpot.equals("+")) {
                jackpotLabel.setRegion(GameTexture.JACKPOT_GREEN.getRegion());
                jackpotLabel.setTextColor(Color.PURPLE);
                final String[] parts = Main.getServiceHub().getServerInfo().getJackpotInfo().split(":");
                String magnetSum = "10M";
                if (parts.length > 2) {
                    magnetSum = parts[2].replace(" ", "") + "M";
                }
                jackpotHint = "Поздравляем, вы набрали необходимое количество очков в этом матче, чтобы претендовать на джекпот в " + magnetSum + " опыта за победу! Нужно быть на сервере в момент победы.";
                if (Main.getSettings().getLanguage() != Language.RU) {
                    jackpotHint = "Congratulations! You have enough points to get the jackpot of " + magnetSum + " exp at the end of the match! You must be at server at the moment of victory!";
                }
            }
            if (magnetJackpot.equals("-")) {
                jackpotLabel.setRegion(GameTexture.JACKPOT_RED.getRegion());
                jackpotLabel.setTextColor(Color.YELLOW);
                jackpotHint = "Войдите в ЛК и перезайдите на сервер, чтобы получить шанс на джекпот.";
                if (Main.getSettings().getLanguage() != Language.RU) {
                    jackpotHint = "Login to your account and rejoin the server to get the chance to recieve the jackpot!";
                }
            }
            // Shorter texts get a larger offset to stay centred on the badge: 5 characters use 32,
            // 4 use 36, 3 use 40 and 1 uses 45. Lengths 2 and 6 or more keep whatever offset was
            // set last.
            if (magnetJackpot.length() == 5) {
                jackpotLabel.setOffsetX(32);
            }
            if (magnetJackpot.length() == 4) {
                jackpotLabel.setOffsetX(36);
            }
            if (magnetJackpot.length() == 3) {
                jackpotLabel.setOffsetX(40);
            }
            if (magnetJackpot.length() == 1) {
                jackpotLabel.setOffsetX(45);
            }
        }
        if (!Objects.equals(Main.getServiceHub().getServerInfo().getFeedRate(), "") && !screen.isSpectator()) {
            final String feedString = Main.getServiceHub().getServerInfo().getFeedRate();
            // Only '%' is stripped before parsing. Any other non-digit text in the feed rate makes
            // Integer.parseInt throw a NumberFormatException, which is not caught here.
            final int feedLevel = Integer.parseInt(feedString.replace("%", ""));
            feedRateLabel.setText(feedString);
            if (!Main.getOverlay().isPaused()) {
                feedRateLabel.setVisible(true);
            }
            // The later checks override the earlier ones. 45 first becomes yellow and then red, 55
            // stays yellow, and 75 becomes green with badFeeder false. 0 leaves the badge's
            // region, colour and flag unchanged.
            if (feedLevel != 0) {
                if (feedLevel < 60) {
                    feedRateLabel.setRegion(GameTexture.FEEDRATE_YELLOW.getRegion());
                    badFeeder = true;
                    feedRateLabel.setTextColor(Color.BLUE);
                }
                if (feedLevel < 50) {
                    feedRateLabel.setRegion(GameTexture.FEEDRATE_RED.getRegion());
                    badFeeder = true;
                    feedRateLabel.setTextColor(Color.YELLOW);
                }
                if (feedLevel >= 60) {
                    feedRateLabel.setRegion(GameTexture.FEEDRATE_GREEN.getRegion());
                    badFeeder = false;
                    feedRateLabel.setTextColor(Color.PURPLE);
                }
            }
        }
        // The timer badge is touched only for a bad feeder with a timer value. It stays hidden
        // otherwise, because it was hidden earlier in this frame.
        if (badFeeder && !Objects.equals(Main.getServiceHub().getServerInfo().getTimer(), "") && !screen.isSpectator()) {
            String magnetRange = Main.getServiceHub().getServerInfo().getTimer();
            // "-0" is normalised to "0". "*" is shown as the infinity sign and treated as 75,
            // which keeps the badge hidden even though it counts as green.
            if (Objects.equals(magnetRange, "-0")) {
                magnetRange = "0";
            }
            timerLabel.setOffsetX(32);
            timerLabel.setFontSize(16.0f);
            int rangeInt;
            if (Objects.equals(magnetRange, "*")) {
                magnetRange = "∞";
                rangeInt = 75;
                timerLabel.setOffsetX(30);
                timerLabel.setFontSize(32.0f);
                timerLabel.setVisible(false);
            } else {
                rangeInt = Integer.parseInt(magnetRange);
            }
            // Colour bands: 25 and above is green, 10 to 24 yellow, and below 10 red with a wider
            // text offset. For example, "7" gives a red badge with white text.
            if (rangeInt >= 25) {
                timerLabel.setRegion(GameTexture.TIMER_GREEN.getRegion());
                timerLabel.setTextColor(Color.PURPLE);
                if (!Main.getOverlay().isPaused()) {
                    timerLabel.setVisible(true);
                }
                if (rangeInt == 75) {
                    timerLabel.setVisible(false);
                }
            }
            if (rangeInt < 25 && rangeInt >= 10) {
                timerLabel.setRegion(GameTexture.TIMER_YELLOW.getRegion());
                timerLabel.setTextColor(Color.BLACK);
                if (!Main.getOverlay().isPaused()) {
                    timerLabel.setVisible(true);
                }
            }
            if (rangeInt < 10) {
                timerLabel.setRegion(GameTexture.TIMER_RED.getRegion());
                timerLabel.setTextColor(Color.WHITE);
                timerLabel.setOffsetX(40);
                if (!Main.getOverlay().isPaused()) {
                    timerLabel.setVisible(true);
                }
            }
            timerLabel.setText(magnetRange);
        }
        final int ping = Main.getServiceHub().getPing();
        String pingText = "";
        // The ping suffix is left out entirely while the measured ping is 0 or negative, or when the
        // settings hide it; the FPS part likewise.
        if (ping > 0 && Main.getSettings().isShowPing()) {
            pingText = " Ping:" + ping + " ms";
        }
        // Whole hours, minutes and seconds come from the float play time. For example, 3725.4 s
        // gives 1 h, 2 min and 5 s, printed as "time:01:02:05". Optional FPS and ping text follow.
        final int hours = (int) (elapsedTime / 3600.0f);
        final int minutes = (int) ((elapsedTime - hours * 3600) / 60.0f);
        final int seconds = (int) (elapsedTime - minutes * 60 - hours * 3600);
        final String fullerTime = "time:" + ((hours < 10) ? ("0" + String.valueOf(hours)) : Integer.valueOf(hours)) + ":" + ((minutes < 10) ? ("0" + String.valueOf(minutes)) : Integer.valueOf(minutes)) + ":" + ((seconds < 10) ? ("0" + String.valueOf(seconds)) : Integer.valueOf(seconds)) + (Main.getSettings().isShowFps() ? " FPS:" + Gdx.graphics.getFramesPerSecond() : "") + pingText;
        FontStyle.MENU.drawColored(fullerTime, 15.0f, Palette.TONE_06, camera.viewportWidth - 15.0f, camera.viewportHeight - 2.0f, 16);
        String firstOutput;
        // The first info line uses the match summary with or without food depending on where the
        // info row sits. Narrow or non-landscape layouts in bottom mode switch to the stats
        // description.
        if (Main.getSettings().isInfoAtBottom()) {
            firstOutput = screen.getMatch().describeNoFood();
        } else {
            firstOutput = screen.getMatch().describeWithFood();
        }
        int firstRowSize;
        if (Main.getSettings().isLargeHud()) {
            firstRowSize = 14;
            if (Main.getSettings().isInfoAtBottom() && Main.getWorld().getScreenWidth() / Main.getWorld().getScreenHeight() < 1.0f) {
                firstOutput = screen.getMatch().describeStats();
            }
        } else {
            // The normal HUD uses 13-point text. Non-landscape bottom mode drops to 11 points with
            // the stats description. The baseline is placed one unit below the font size.
            firstRowSize = 13;
            if (Main.getSettings().isInfoAtBottom() && !Main.getWorld().isLandscape()) {
                firstOutput = screen.getMatch().describeStats();
                firstRowSize = 11;
            }
        }
        FontStyle.MENU.drawColored(firstOutput, (float) firstRowSize, Palette.TONE_06, camera.viewportWidth - 2.0f, firstRowSize - 1, 16);
        // The egg hunt indicator is hidden each frame and re-shown only in EGGHUNT for a
        // non-spectator who holds V (unless eggHuntDisabled) or holds the virus button. reset() is
        // called each time it is shown.
        eggHuntIndicator.setVisible(false);
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.EGGHUNT && ((Gdx.input.isKeyPressed(Input.Keys.V) && !eggHuntDisabled) || virusHeld) && !screen.isSpectator()) {
            eggHuntIndicator.reset();
            eggHuntIndicator.setVisible(true);
        }
        if (Main.getSettings().isChallenge()) {
            String challengeText = " ";
            if (!Main.getSettings().isChallengeComplete()) {
                // Challenge phases are 1-based: the target comes from the level at index phase - 1
                // of the profile's challenge levels.
                challengeText = Strings.CHALLENGE_PROGRESS.get() + ": " + String.valueOf(challengeProgress) + " / " + String.valueOf(((ChallengeLevel) Main.getProfile().getChallengeLevels().get(Main.getProfile().getChallengeStatus().getPhase() - 1)).getTarget());
            }
            Color color = Palette.TONE_06;
            // A completed challenge replaces the progress text with the completion string in
            // TONE_18.
            if (Main.getSettings().isChallengeComplete()) {
                color = Palette.TONE_18;
                challengeText = Strings.CHALLENGE_COMPLETE.get();
            }
            FontStyle.MENU.drawColored(challengeText, 14.0f, color, camera.viewportWidth - 15.0f, camera.viewportHeight - leaderboard.getHeight() - 90.0f, 16);
        }
        // A disabled HUD hides these every frame, overriding any earlier visibility choice.
        if (Main.getSettings().isHudDisabled()) {
            leaderboard.setVisible(false);
            statsPanel.setVisible(false);
            infoPanel.setVisible(false);
            chat.setVisible(false);
            closeChatButton.setVisible(false);
            openChatButton.setVisible(false);
            coordsButton.setVisible(false);
            stickerButton.setVisible(false);
        }
        // The batch is ended here even when the caller had begun it before drawHud ran.
        batch.end();
    }

    /**
     * Disables and hides the chat, shows only the open button, hides the coordinates button and
     * records the paused state in settings. expandChat is the exact mirror.
     */
    public final void collapseChat() {
        chat.setEnabled(false);
        closeChatButton.setVisible(false);
        openChatButton.setVisible(true);
        chat.setVisible(false);
        coordsButton.setVisible(false);
        Main.getSettings().startChatPause();
    }

    public final void expandChat() {
        chat.setEnabled(true);
        openChatButton.setVisible(false);
        closeChatButton.setVisible(true);
        chat.setVisible(true);
        coordsButton.setVisible(true);
        Main.getSettings().stopChatPause();
    }

    /**
     * Positive values always replace the stored progress. Zero replaces it only when the current
     * level's type is "bomb", compared case-insensitively. Negative values are ignored.
     */
    public final void setChallengeProgress(final int progress) {
        if (progress > 0) {
            challengeProgress = progress;
        }
        final String isBomb = ((ChallengeLevel) Main.getProfile().getChallengeLevels().get(Main.getProfile().getChallengeStatus().getPhase() - 1)).getType();
        if (progress == 0 && isBomb.equalsIgnoreCase("bomb")) {
            challengeProgress = progress;
        }
        if (progress > ((ChallengeLevel) Main.getProfile().getChallengeLevels().get(Main.getProfile().getChallengeStatus().getPhase() - 1)).getTarget()) {
            ((ChallengeLevel) Main.getProfile().getChallengeLevels().get(Main.getProfile().getChallengeStatus().getPhase() - 1)).getTarget();
        }
    }

    /**
     * Both team buttons start hidden. In TEAMBASEDEFEND they are placed below the chat, or 50 px
     * above it with chat at the bottom, and shifted 77 px right when the pause button is visible.
     * They are shown only while team selection is open, for a non-spectator, and not locked.
     */
    public final void updateTeamPanel() {
        team2Button.setVisible(false);
        team1Button.setVisible(false);
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
            team1Button.setPosition(chat.getX(), chat.getY() - 10.0f, 10);
            team2Button.setPosition(chat.getX() + 90.0f, chat.getY() - 10.0f, 10);
            if (Main.getSettings().isChatAtBottom()) {
                team1Button.setPosition(chat.getX(), chat.getY() + chat.getHeight() + 50.0f, 10);
                team2Button.setPosition(chat.getX() + 90.0f, chat.getY() + chat.getHeight() + 50.0f, 10);
            }
            if (pauseButton.isVisible()) {
                team1Button.setPosition(chat.getX() + 77.0f, chat.getY() - 10.0f, 10);
                team2Button.setPosition(chat.getX() + 167.0f, chat.getY() - 10.0f, 10);
            }
            if (!Main.getServiceHub().isTeamSelectionOpen()) {
                return;
            }
            final GameScreen screen = Main.getScreens().getGameScreen();
            if (screen == null) {
                return;
            }
            if (!screen.isSpectator() && !teamMenuLocked) {
                team1Button.setVisible(true);
                team2Button.setVisible(true);
            }
        } else {
            team2Button.setVisible(false);
            team1Button.setVisible(false);
        }
    }

    /**
     * Each call while levels are clickable adds another pair of listeners to the panels. Otherwise
     * every listener on both panels is cleared, including the ones attached in the constructor.
     */
    public final void updatePanelListeners() {
        if (Main.getSettings().isLevelsClickable()) {
            statsPanel.addListener(new ShareButtonListener(this));
            infoPanel.addListener(new PlayButtonListener(this));
        } else {
            statsPanel.clearListeners();
            infoPanel.clearListeners();
        }
    }

    /**
     * In keyboard mode the auto-forward button is sized like the sticker button and placed just
     * left of it. It is shown only with a game screen, outside spectating, in keyboard mode and
     * with autoForwardEnabled.
     */
    public final void applyServerToggle() {
        if (Main.getSettings().isKeyboardMode()) {
            final com.badlogic.gdx.graphics.Camera leftCamera = Main.getWorld().getCamera();
            autoForwardButton.setSize(stickerButton.getWidth(), stickerButton.getHeight());
            autoForwardButton.setPosition(leftCamera.viewportWidth - stickerButton.getWidth() - autoForwardButton.getWidth() - 30.0f, 25.0f);
        }
        final GameScreen screen = Main.getScreens().getGameScreen();
        if (screen == null || screen.isSpectator() || !Main.getSettings().isKeyboardMode() || !autoForwardEnabled) {
            autoForwardButton.setVisible(false);
        } else {
            autoForwardButton.setVisible(true);
        }
    }

    public final void refreshChat() {
        // Cooldowns 1 to 4 each get their matching icon. Every other value, including 0 and
        // anything above 4, falls back to the CD_5 icon.
        TextureRegion cdRegion = GameTexture.CD_5.getRegion();
        if (chat.getCooldown() == 4) {
            cdRegion = GameTexture.CD_4.getRegion();
        }
        if (chat.getCooldown() == 3) {
            cdRegion = GameTexture.CD_3.getRegion();
        }
        if (chat.getCooldown() == 2) {
            cdRegion = GameTexture.CD_2.getRegion();
        }
        if (chat.getCooldown() == 1) {
            cdRegion = GameTexture.CD_1.getRegion();
        }
        cooldownIcon.setRegion(cdRegion);
        final GameScreen scr = Main.getScreens().getGameScreen();
        if (scr == null) {
            return;
        }
        // The cooldown icon is shown whenever the cooldown is positive. In keyboard mode it
        // replaces the coordinates button. Otherwise the coordinates button is shown when the
        // cooldown is over, unless chat is paused; a spectator in keyboard mode never gets it
        // here.
        if (Main.getSettings().isKeyboardMode()) {
            if (scr.isSpectator()) {
                coordsButton.setVisible(false);
                if (chat.getCooldown() > 0) {
                    cooldownIcon.setVisible(true);
                } else {
                    cooldownIcon.setVisible(false);
                }
            } else if (chat.getCooldown() > 0) {
                cooldownIcon.setVisible(true);
                coordsButton.setVisible(false);
            } else {
                cooldownIcon.setVisible(false);
                coordsButton.setVisible(true);
                if (Main.getSettings().isChatPaused()) {
                    coordsButton.setVisible(false);
                }
            }
        } else if (scr.isSpectator()) {
            if (chat.getCooldown() > 0) {
                cooldownIcon.setVisible(true);
            } else {
                cooldownIcon.setVisible(false);
                coordsButton.setVisible(true);
                if (Main.getSettings().isChatPaused()) {
                    coordsButton.setVisible(false);
                }
            }
        } else if (chat.getCooldown() > 0) {
            cooldownIcon.setVisible(true);
        } else {
            cooldownIcon.setVisible(false);
            coordsButton.setVisible(true);
            if (Main.getSettings().isChatPaused()) {
                coordsButton.setVisible(false);
            }
        }
    }

    /**
     * Lays out the whole HUD from settings, platform, orientation and server info. resetHud runs
     * first, so calling this also clears chat, hides the joystick and play button, and re-applies
     * the saved chat state.
     */
    public final void layoutHud() {
        this.resetHud();
        this.updatePanelListeners();
        final com.badlogic.gdx.graphics.Camera leftCamera = Main.getWorld().getCamera();
        team2Button.setVisible(false);
        team1Button.setVisible(false);
        pauseHint.toFront();
        rebootNotice.toFront();
        popup.toFront();
        eggHuntIndicator.toFront();
        if (!Main.getSettings().isHudDisabled()) {
            // With the HUD enabled, the panels show in large-HUD mode, when extra keys are off, or
            // when not landscape. The touch branch further down overrides this again from login
            // state.
            statsPanel.setVisible(Main.getSettings().isLargeHud() || Main.getServiceHub().getServerInfo().getExtraKeysMode() == 0 || !Main.getWorld().isLandscape());
            infoPanel.setVisible(Main.getSettings().isLargeHud() || Main.getServiceHub().getServerInfo().getExtraKeysMode() == 0 || !Main.getWorld().isLandscape());
        }
        challengeStar.toFront();
        if (Main.getSettings().isKeyboardMode()) {
            leaderboard.setFontSize(19.0f);
            leaderboard.setWidth(235.0f);
            // The leaderboard is pinned 15 px from the top-right corner using its current height
            // after the width change.
            leaderboard.setPosition(leftCamera.viewportWidth - leaderboard.getWidth() - 15.0f, leftCamera.viewportHeight - leaderboard.getHeight() - 15.0f);
            chat.setFontSize(16.0f);
            if (Main.getSettings().isChatAtBottom()) {
                chat.setSize(270.0f, 300.0f);
                chat.setPosition(15.0f, 15.0f);
                // A saved chat Y or height of 0 means none is stored, and the layout default is
                // kept. Any nonzero value replaces the default.
                if (Main.getSettings().getChatY() != 0.0f) {
                    chat.setY(Main.getSettings().getChatY());
                }
                if (Main.getSettings().getChatHeight() != 0.0f) {
                    chat.setHeight(Main.getSettings().getChatHeight());
                }
            } else {
                chat.setSize(420.0f, (float) GameTexture.CHAT.getRegion().getRegionHeight());
                chat.setPosition(15.0f, leftCamera.viewportHeight - chat.getHeight() - 15.0f);
                if (Main.getSettings().getChatY() != 0.0f) {
                    chat.setY(Main.getSettings().getChatY());
                }
                if (Main.getSettings().getChatHeight() != 0.0f) {
                    chat.setHeight(Main.getSettings().getChatHeight());
                }
            }
            autoForwardButton.setSize(stickerButton.getWidth(), stickerButton.getHeight());
            stickerButton.setPosition(leftCamera.viewportWidth - stickerButton.getWidth() - 15.0f, 25.0f);
            autoForwardButton.setPosition(leftCamera.viewportWidth - stickerButton.getWidth() - autoForwardButton.getWidth() - 30.0f, 25.0f);
        } else {
            if (Main.getSettings().isLargeHud()) {
                leaderboard.setWidth(250.0f);
                chat.setSize(420.0f, (float) GameTexture.CHAT.getRegion().getRegionHeight());
            } else {
                // The small HUD sizes the leaderboard and chat to their textures. The large HUD
                // fixes the widths at 250 and 420 and keeps the chat texture height.
                leaderboard.setWidth(GameTexture.LEADERBOARD.getRegion().getRegionWidth());
                chat.setSize((float) GameTexture.CHAT.getRegion().getRegionWidth(), (float) GameTexture.CHAT.getRegion().getRegionHeight());
            }
            leaderboard.setFontSize(20.0f);
            leaderboard.setPosition(leftCamera.viewportWidth - leaderboard.getWidth() - 15.0f, leftCamera.viewportHeight - leaderboard.getHeight() - 15.0f);
            chat.setFontSize(21.0f);
            chat.setPosition(15.0f, leftCamera.viewportHeight - chat.getHeight() - 15.0f);
            if (Main.getSettings().getChatY() != 0.0f) {
                chat.setY(Main.getSettings().getChatY());
            }
            if (Main.getSettings().getChatHeight() != 0.0f) {
                chat.setHeight(Main.getSettings().getChatHeight());
            }
            // Outside keyboard mode the sticker button is centred on the camera 50 px up, with the
            // auto-forward button to its left.
            stickerButton.setPosition(leftCamera.position.x - stickerButton.getWidth() / 2.0f, 50.0f);
            autoForwardButton.setPosition(leftCamera.position.x - stickerButton.getWidth() / 2.0f - autoForwardButton.getWidth() / 2.0f - 20.0f, 50.0f);
        }
        // EGGHUNT, OVERLIMIT and SUPERNOVA shrink the leaderboard font to 14 after the
        // mode-specific size above.
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.EGGHUNT || Main.getServiceHub().getSession().getGameMode() == GameMode.OVERLIMIT) {
            leaderboard.setFontSize(14.0f);
        }
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
            leaderboard.setFontSize(14.0f);
        }
        // Desktop without touch control shows the pause button only to spectators. With no game
        // screen this returns at once, so none of the later layout, visibility or colour steps
        // run.
        if (!PlatformUtil.isIOS() && !Main.getSettings().isTouchControl() && !PlatformUtil.isAndroid()) {
            pauseButton.setVisible(false);
            final GameScreen woScreen = Main.getScreens().getGameScreen();
            if (woScreen == null) {
                return;
            }
            if (woScreen.isSpectator()) {
                pauseButton.setVisible(true);
            }
            if (Main.getSettings().isChatAtBottom()) {
                // Alignment 10 anchors the pause button by its top-left corner.
                pauseButton.setPosition(chat.getX(), 0.0f, 10);
            } else {
                pauseButton.setPosition(chat.getX(), chat.getY() - 10.0f, 10);
            }
        } else {
            pauseButton.setPosition(chat.getX(), chat.getY() - 10.0f, 10);
            // On touch platforms with W and split both on the left, extra keys on and a wide
            // small-HUD layout, the pause button moves beside the chat's top-right corner.
            if (Main.getSettings().isSplitButtonLeft() && Main.getSettings().isWButtonLeft() && !Main.getSettings().isLargeHud() && Main.getWorld().isWideLayout() && Main.getServiceHub().getServerInfo().getExtraKeysMode() != 0) {
                pauseButton.setPosition(chat.getX() + chat.getWidth(), chat.getY() + chat.getHeight() - 50.0f);
            }
            chat.isEnabled();
            pauseButton.setVisible(true);
        }
        // The overlay pause state then decides pause visibility, overriding the platform branches
        // above.
        if (!Main.getOverlay().isPaused()) {
            pauseButton.setVisible(true);
        } else {
            pauseButton.setVisible(false);
        }
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
            team1Button.setPosition(chat.getX(), chat.getY() - 10.0f, 10);
            team2Button.setPosition(chat.getX() + 90.0f, chat.getY() - 10.0f, 10);
            if (Main.getSettings().isChatAtBottom()) {
                team1Button.setPosition(chat.getX(), chat.getY() + chat.getHeight() + 50.0f, 10);
                team2Button.setPosition(chat.getX() + 90.0f, chat.getY() + chat.getHeight() + 50.0f, 10);
            }
            if (pauseButton.isVisible()) {
                team1Button.setPosition(chat.getX() + 77.0f, chat.getY() - 10.0f, 10);
                team2Button.setPosition(chat.getX() + 167.0f, chat.getY() - 10.0f, 10);
            }
            // With team selection open but no game screen, this also returns early and skips the
            // rest of the layout.
            if (Main.getServiceHub().isTeamSelectionOpen()) {
                final GameScreen screen = Main.getScreens().getGameScreen();
                if (screen == null) {
                    return;
                }
                if (!screen.isSpectator() && !teamMenuLocked) {
                    team1Button.setVisible(true);
                    team2Button.setVisible(true);
                }
            }
        } else {
            team2Button.setVisible(false);
            team1Button.setVisible(false);
        }
        // The coordinates button and cooldown icon are anchored at the chat's bottom-right corner.
        // This matches act while chat is enabled.
        coordsButton.setPosition(chat.getX(16) - 2.0f, chat.getY(), 20);
        cooldownIcon.setPosition(chat.getX(16) + 10.0f, chat.getY() + 1.0f, 20);
        // The play button is recentred using its scaled width.
        playButton.setPosition(leftCamera.position.x - playButton.getWidth() / 2.0f, 10.0f);
        final GameScreen screen2 = Main.getScreens().getGameScreen();
        // Spectators, and players in keyboard mode, get the coordinates button unless chat is
        // paused. Other touch players are handled in the touch branch below.
        if (screen2 != null && screen2.isSpectator()) {
            coordsButton.setVisible(true);
            if (Main.getSettings().isChatPaused()) {
                coordsButton.setVisible(false);
            }
        } else if (Main.getSettings().isKeyboardMode()) {
            coordsButton.setVisible(true);
            if (Main.getSettings().isChatPaused()) {
                coordsButton.setVisible(false);
            }
        }
        // The sticker button needs a non-spectator game screen. In touch mode it also needs either
        // stickers enabled on a ranked game or a login; in keyboard mode, a login.
        if (screen2 != null && !screen2.isSpectator() && ((!Main.getSettings().isKeyboardMode() && ((Main.getSettings().isStickersEnabled() && Config.isRanked()) || Main.getProfile().isLoggedIn())) || (Main.getSettings().isKeyboardMode() && Main.getProfile().isLoggedIn()))) {
            stickerButton.setVisible(true);
        } else {
            stickerButton.setVisible(false);
        }
        if (screen2 == null || screen2.isSpectator() || !Main.getSettings().isKeyboardMode() || !autoForwardEnabled) {
            autoForwardButton.setVisible(false);
        } else {
            autoForwardButton.setVisible(true);
        }
        // The base tint comes first: dimmed for invisible buttons, white otherwise. The per-button
        // custom colours below then replace it, so a user colour beats both.
        if (Main.getSettings().isInvisibleButtons()) {
            forwardButton.setColor(dimmedColor);
            forwardMinionButton.setColor(dimmedColor);
            leftButton.setColor(dimmedColor);
            backButton.setColor(dimmedColor);
            rightButton.setColor(dimmedColor);
            zKeyButton.setColor(dimmedColor);
            boostButton.setColor(dimmedColor);
            splitButton.setColor(dimmedColor);
            splitMinionButton.setColor(dimmedColor);
            speedButton.setColor(dimmedColor);
            virusButton.setColor(dimmedColor);
            dualButton.setColor(dimmedColor);
            joystick.setColor(dimmedColor);
            stickerButton.setColor(dimmedColor);
        } else {
            forwardButton.setColor(Color.WHITE);
            forwardMinionButton.setColor(Color.WHITE);
            leftButton.setColor(Color.WHITE);
            backButton.setColor(Color.WHITE);
            rightButton.setColor(Color.WHITE);
            zKeyButton.setColor(Color.WHITE);
            boostButton.setColor(Color.WHITE);
            splitButton.setColor(Color.WHITE);
            splitMinionButton.setColor(Color.WHITE);
            speedButton.setColor(Color.WHITE);
            virusButton.setColor(Color.WHITE);
            dualButton.setColor(Color.WHITE);
            joystick.setColor(Color.WHITE);
            stickerButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton1ColorEnabled()) {
            forwardButton.setColor(Main.getSettings().getButton1Color());
        }
        if (Main.getSettings().isButton2ColorEnabled()) {
            // Custom colour 2 is shared by the split and boost buttons, which occupy the same
            // spot.
            splitButton.setColor(Main.getSettings().getButton2Color());
            boostButton.setColor(Main.getSettings().getButton2Color());
        }
        if (Main.getSettings().isButton3ColorEnabled()) {
            leftButton.setColor(Main.getSettings().getButton3Color());
        }
        if (Main.getSettings().isButton4ColorEnabled()) {
            backButton.setColor(Main.getSettings().getButton4Color());
        }
        if (Main.getSettings().isButton5ColorEnabled()) {
            rightButton.setColor(Main.getSettings().getButton5Color());
        }
        if (Main.getSettings().isButton6ColorEnabled()) {
            zKeyButton.setColor(Main.getSettings().getButton6Color());
        }
        if (Main.getSettings().isButton7ColorEnabled()) {
            speedButton.setColor(Main.getSettings().getButton7Color());
        }
        if (Main.getSettings().isButton8ColorEnabled()) {
            virusButton.setColor(Main.getSettings().getButton8Color());
        }
        if (Main.getSettings().isButton9ColorEnabled()) {
            dualButton.setColor(Main.getSettings().getButton9Color());
        }
        if (Main.getSettings().isButton10ColorEnabled()) {
            joystick.setColor(Main.getSettings().getButton10Color());
        }
        if (Main.getSettings().isButton11ColorEnabled()) {
            stickerButton.setColor(Main.getSettings().getButton11Color());
        }
        if (Main.getSettings().isButton12ColorEnabled()) {
            splitMinionButton.setColor(Main.getSettings().getButton12Color());
        }
        if (Main.getSettings().isButton13ColorEnabled()) {
            forwardMinionButton.setColor(Main.getSettings().getButton13Color());
        }
        // The touch controls are laid out only for a non-spectator outside keyboard mode.
        // Otherwise the else branch at the end hides all twelve controls.
        if (!Main.getSettings().isKeyboardMode() && screen2 != null && !screen2.isSpectator()) {
            splitButton.setVisible(true);
            forwardButton.setVisible(true);
            // The minion buttons appear only when the server reports at least one minion.
            if (Main.getServiceHub().getServerInfo().getMinionCount() == 0) {
                splitMinionButton.setVisible(false);
                forwardMinionButton.setVisible(false);
            } else {
                splitMinionButton.setVisible(true);
                forwardMinionButton.setVisible(true);
            }
            // SNAKEHERO swaps the forward and split buttons for the boost button.
            if (Main.getServiceHub().getSession().getGameMode() == GameMode.SNAKEHERO) {
                forwardButton.setVisible(false);
                boostButton.setVisible(true);
                splitButton.setVisible(false);
            }
            // Split-left with W-left puts split at (75, 20) and W at (25, 195) above it.
            // Split-left with W-right puts split at (25, 20) and W in the bottom-right corner.
            // Split-left with no W side hides the forward button.
            if (Main.getSettings().isSplitButtonLeft()) {
                if (Main.getSettings().isWButtonLeft()) {
                    boostButton.setPosition(75.0f, 20.0f);
                    splitButton.setPosition(75.0f, 20.0f);
                    splitMinionButton.setPosition(235.0f, 40.0f);
                    forwardButton.setPosition(25.0f, 195.0f);
                    forwardMinionButton.setPosition(225.0f, 150.0f);
                } else if (Main.getSettings().isWButtonRight()) {
                    boostButton.setPosition(25.0f, 20.0f);
                    splitButton.setPosition(25.0f, 20.0f);
                    splitMinionButton.setPosition(185.0f, 40.0f);
                    forwardButton.setPosition(leftCamera.viewportWidth - GameTexture.W_BUTTON.getRegion().getRegionWidth() - 25.0f, 25.0f);
                    forwardMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.W_BUTTON.getRegion().getRegionWidth() - 25.0f - 170.0f, 25.0f);
                } else {
                    boostButton.setPosition(25.0f, 20.0f);
                    splitButton.setPosition(25.0f, 20.0f);
                    splitMinionButton.setPosition(185.0f, 40.0f);
                    forwardButton.setVisible(false);
                }
            } else if (Main.getSettings().isSplitButtonRight()) {
                if (Main.getSettings().isWButtonLeft()) {
                    boostButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f, 20.0f);
                    splitButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f, 20.0f);
                    splitMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f - 115.0f, 40.0f);
                    forwardButton.setPosition(25.0f, 25.0f);
                    forwardMinionButton.setPosition(220.0f, 25.0f);
                } else if (Main.getSettings().isWButtonRight()) {
                    boostButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 75.0f, 20.0f);
                    splitButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 75.0f, 20.0f);
                    splitMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f - 170.0f, 40.0f);
                    forwardButton.setPosition(leftCamera.viewportWidth - GameTexture.W_BUTTON.getRegion().getRegionWidth() - 25.0f, 195.0f);
                    forwardMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.W_BUTTON.getRegion().getRegionWidth() - 25.0f - 170.0f, 150.0f);
                } else {
                    boostButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f, 20.0f);
                    splitButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f, 20.0f);
                    splitMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f - 170.0f, 40.0f);
                    forwardButton.setVisible(false);
                }
            } else {
                // With no split side, split and boost are hidden but still positioned, so a later
                // layout can reveal them in place.
                splitButton.setVisible(false);
                boostButton.setVisible(false);
                if (Main.getSettings().isWButtonLeft()) {
                    boostButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f, 20.0f);
                    splitButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f, 20.0f);
                    splitMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.SPLIT_BUTTON.getRegion().getRegionWidth() - 25.0f - 170.0f, 40.0f);
                    forwardButton.setPosition(25.0f, 25.0f);
                    forwardMinionButton.setPosition(135.0f, 25.0f);
                } else if (Main.getSettings().isWButtonRight()) {
                    boostButton.setPosition(25.0f, 20.0f);
                    splitButton.setPosition(25.0f, 20.0f);
                    splitMinionButton.setPosition(185.0f, 40.0f);
                    forwardButton.setPosition(leftCamera.viewportWidth - GameTexture.W_BUTTON.getRegion().getRegionWidth() - 25.0f, 25.0f);
                    forwardMinionButton.setPosition(leftCamera.viewportWidth - GameTexture.W_BUTTON.getRegion().getRegionWidth() - 25.0f - 170.0f, 25.0f);
                } else {
                    forwardButton.setVisible(false);
                }
            }
            // The speed, virus and dual buttons all hang off the forward button: 128 px to its
            // right when W is on the left, 87 px to its left otherwise, and 15 px lower. They only
            // appear while the forward button is visible.
            if (forwardButton.isVisible() && Main.getServiceHub().getServerInfo().getSpeedBoost() != 0) {
                speedButton.setVisible(true);
                if (Main.getSettings().isWButtonLeft()) {
                    speedButton.setPosition(forwardButton.getX() + 128.0f, forwardButton.getY() - 15.0f);
                } else {
                    speedButton.setPosition(forwardButton.getX() - 87.0f, forwardButton.getY() - 15.0f);
                }
            } else {
                speedButton.setVisible(false);
            }
            // The virus button needs virus shots with no dual count, or the EGGHUNT mode. A
            // positive dual count shows the dual button in the same spot instead.
            if (forwardButton.isVisible() && ((Main.getServiceHub().getServerInfo().getVirusShots() != 0 && Main.getServiceHub().getServerInfo().getDualCount() == 0) || Main.getServiceHub().getSession().getGameMode() == GameMode.EGGHUNT)) {
                virusButton.setVisible(true);
                if (Main.getSettings().isWButtonLeft()) {
                    virusButton.setPosition(forwardButton.getX() + 128.0f, forwardButton.getY() - 15.0f);
                } else {
                    virusButton.setPosition(forwardButton.getX() - 87.0f, forwardButton.getY() - 15.0f);
                }
            } else {
                virusButton.setVisible(false);
            }
            if (forwardButton.isVisible() && Main.getServiceHub().getServerInfo().getDualCount() > 0) {
                dualButton.setVisible(true);
                if (Main.getSettings().isWButtonLeft()) {
                    dualButton.setPosition(forwardButton.getX() + 128.0f, forwardButton.getY() - 15.0f);
                } else {
                    dualButton.setPosition(forwardButton.getX() - 87.0f, forwardButton.getY() - 15.0f);
                }
            } else {
                dualButton.setVisible(false);
            }
            // With extra keys on, the four extra buttons are placed around the forward button.
            // getX(1) gives the forward button's centre x, used for the W-left arrangement.
            if (forwardButton.isVisible() && Main.getServiceHub().getServerInfo().getExtraKeysMode() != 0) {
                leftButton.setVisible(true);
                backButton.setVisible(true);
                rightButton.setVisible(true);
                zKeyButton.setVisible(true);
                if (Main.getSettings().isWButtonLeft()) {
                    leftButton.setPosition(forwardButton.getX() - 15.0f, forwardButton.getY() + 118.0f);
                    backButton.setPosition(forwardButton.getX(1) + 22.0f - 15.0f, forwardButton.getY() + 115.0f);
                    rightButton.setPosition(forwardButton.getX(1) + 75.0f - 15.0f, forwardButton.getY() + 57.0f);
                    zKeyButton.setPosition(forwardButton.getX(1) + 70.0f - 15.0f, forwardButton.getY() - 20.0f);
                } else {
                    leftButton.setPosition(forwardButton.getX(1), forwardButton.getY() + 118.0f);
                    backButton.setPosition(forwardButton.getX() - 22.0f, forwardButton.getY() + 115.0f);
                    rightButton.setPosition(forwardButton.getX() - 75.0f, forwardButton.getY() + 57.0f);
                    zKeyButton.setPosition(forwardButton.getX() - 70.0f, forwardButton.getY() - 20.0f);
                }
            } else {
                leftButton.setVisible(false);
                backButton.setVisible(false);
                rightButton.setVisible(false);
                zKeyButton.setVisible(false);
            }
            // The challenge star placement matches drawHud: 50 px lower when the leaderboard is
            // expanded in landscape.
            int n = 0;
            if (leaderboard.isExpanded()) {
                n = 50;
            }
            if (Main.getWorld().isLandscape()) {
                challengeStar.setPosition(leaderboard.getX() - 70.0f, leaderboard.getY() + leaderboard.getHeight() - 70.0f - n);
            } else {
                challengeStar.setPosition(leftCamera.viewportWidth - stickerButton.getWidth() - 15.0f, infoPanel.getY() - 60.0f);
            }
            if (countdown > 0.0f) {
                challengeStar.setVisible(true);
            }
            if (countdown == 0.0f) {
                challengeStar.setVisible(false);
            }
            // Login state decides the panels again here. Logged-out players lose them, and
            // logged-in players get them back unless the HUD is disabled.
            if (!Main.getProfile().isLoggedIn()) {
                statsPanel.setVisible(false);
                infoPanel.setVisible(false);
            } else if (!Main.getSettings().isHudDisabled()) {
                statsPanel.setVisible(true);
                infoPanel.setVisible(true);
            }
            // In portrait with minions, the sticker button moves 300 px above the Z button (extra
            // keys mode 1) or the forward button. It goes to the left edge when W and split are
            // both on the left.
            if (Main.getWorld().isPortrait() && stickerButton.isVisible() && !Main.getSettings().isKeyboardMode() && Main.getServiceHub().getServerInfo().getMinionCount() > 0) {
                if (Main.getServiceHub().getServerInfo().getExtraKeysMode() == 1) {
                    stickerButton.setPosition(leftCamera.viewportWidth - stickerButton.getWidth() - 15.0f, zKeyButton.getY() + 300.0f);
                    if (Main.getSettings().isWButtonLeft() && Main.getSettings().isSplitButtonLeft()) {
                        stickerButton.setPosition(15.0f, zKeyButton.getY() + 300.0f);
                    }
                } else {
                    stickerButton.setPosition(leftCamera.viewportWidth - stickerButton.getWidth() - 15.0f, forwardButton.getY() + 300.0f);
                    if (Main.getSettings().isWButtonLeft() && Main.getSettings().isSplitButtonLeft()) {
                        stickerButton.setPosition(15.0f, forwardButton.getY() + 300.0f);
                    }
                }
            }
            // The same left-side landscape case as in act puts the pause button right of the chat
            // at a fixed y of 500.
            if (!Main.getWorld().isPortrait() && !Main.getSettings().isKeyboardMode() && Main.getServiceHub().getServerInfo().getExtraKeysMode() == 1 && Main.getSettings().isWButtonLeft() && Main.getSettings().isSplitButtonLeft()) {
                pauseButton.setPosition(chat.getX() + chat.getWidth(), 500.0f);
            }
            // On non-desktop platforms the coordinates button simply follows the chat pause state
            // for touch players.
            if (!PlatformUtil.isDesktop()) {
                if (Main.getSettings().isChatPaused()) {
                    coordsButton.setVisible(false);
                } else {
                    coordsButton.setVisible(true);
                }
            }
        } else {
            splitButton.setVisible(false);
            splitMinionButton.setVisible(false);
            boostButton.setVisible(false);
            forwardButton.setVisible(false);
            forwardMinionButton.setVisible(false);
            leftButton.setVisible(false);
            backButton.setVisible(false);
            rightButton.setVisible(false);
            zKeyButton.setVisible(false);
            virusButton.setVisible(false);
            dualButton.setVisible(false);
            speedButton.setVisible(false);
        }
    }

    /**
     * Does nothing if the joystick is already showing. Otherwise it centres the joystick on the
     * touch point, since alignment 1 is the centre.
     */
    public final void showJoystickAt(final float x, final float y) {
        if (joystick.isVisible()) return;
        joystick.setVisible(true);
        joystick.setPosition(x, y, 1);
        // forward a synthetic touch-down so the knob follows the finger right away
        final com.badlogic.gdx.scenes.scene2d.InputEvent e = new com.badlogic.gdx.scenes.scene2d.InputEvent();
        e.setTarget(joystick);
        e.setType(com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchDown);
        e.setStageX(x);
        e.setStageY(y);
        // The event is handed straight to the joystick's listeners without going through the
        // stage.
        joystick.notify(e, false);
        // Touches in the lower 300 units also ask the overlay to flush.
        if (y < 300.0f) {
            Main.getOverlay().requestFlush();
        }
    }

    public final Leaderboard getLeaderboard() {
        return leaderboard;
    }

    /** Hiding closes the in-game play and spectate panel. */
    public final void setMenuVisible(final boolean visible) {
        if (!visible) {
            Main.getGame().closeGamePanel();
        }
    }

    public final ChatWidget getChat() {
        return chat;
    }

    public final IconButton getAdminButton() {
        return adminButton;
    }

    /**
     * The text is rebuilt on each show, so key bindings changed since construction appear in the
     * hint.
     */
    public final void showPauseHint() {
        pauseHint.setMessage(buildPauseText());
        pauseHint.toFront();
        pauseHint.setVisible(true);
    }

    /**
     * Unbound slots (-1) are skipped and the remaining key names are joined with " / ". Two bound
     * keys A and B give the pause text followed by " (A / B)". With no bound keys, only the plain
     * pause text is returned.
     */
    private static String buildPauseText() {
        final String pauseText = Strings.PAUSE.get();
        final StringBuilder keyDescription = new StringBuilder();
        for (int keyCode : Main.getSettings().getKeyBindings().getBindingKeycodes(InputAction.TOGGLE_PAUSE)) {
            if (keyCode != -1) {
                if (keyDescription.length() > 0) {
                    keyDescription.append(" / ");
                }
                keyDescription.append(KeyBindings.getKeyName(keyCode));
            }
        }
        if (keyDescription.length() == 0) return pauseText;
        return pauseText + " (" + keyDescription + ")";
    }

    /**
     * Shows the reboot text with a fixed " 3" appended. hideRebootNotice restores the plain text,
     * so the next show starts from the same message.
     */
    public final void showRebootCountdown() {
        rebootNotice.toFront();
        rebootNotice.setMessage(Strings.SERVER_IS_REBOOTING.get() + " 3");
        rebootNotice.setVisible(true);
    }

    public final void hideRebootNotice() {
        rebootNotice.setVisible(false);
        rebootNotice.setMessage(Strings.SERVER_IS_REBOOTING.get());
    }

    public final boolean isRebootNoticeVisible() {
        return rebootNotice.isVisible();
    }

    public final void hidePauseHint() {
        pauseHint.setVisible(false);
    }

    public final void setTeamMenuLocked(final boolean locked) {
        teamMenuLocked = locked;
    }

    /**
     * The notice follows Config.isBotActive on each call and is raised to the front only while
     * visible.
     */
    public final void updateBotNotice() {
        botNotice.setVisible(Config.isBotActive());
        if (botNotice.isVisible()) {
            botNotice.toFront();
        }
    }

    /**
     * Clears per-game HUD state. It hides the play button and joystick, zeroes the stored joystick
     * direction that act uses after release, stops aiming, resets the overlay keyboard, re-applies
     * the saved chat state, clears chat and zeroes the mass readouts.
     */
    public final void resetHud() {
        playButton.setVisible(false);
        joystick.setOrigin(0.0f, 0.0f);
        joystick.setVisible(false);
        Main.getOverlay().setAiming(false);
        Main.getOverlay().resetKeyboard();
        if (Main.getSettings().isChatPaused()) {
            collapseChat();
        } else {
            expandChat();
        }
        chat.clear();
        updateBotNotice();
        massValue = 0;
        maxMassValue = 0;
    }

    /**
     * A z-index of 1000 moves the popup to the end of the stage's children, so it draws above
     * every other HUD actor.
     */
    public final void showPopupAt(final int x, final int y) {
        popup.setCoordinates(x, y);
        popup.setVisible(true);
        popup.setZIndex(1000);
    }

    public final void togglePopup() {
        popup.setVisible(!popup.isVisible());
    }

    public final ExpBarWithBuff getStatsPanel() {
        return statsPanel;
    }

    public final TextLabel getPauseButton() {
        return pauseButton;
    }

    public final ExpBar getInfoPanel() {
        return infoPanel;
    }

    public final float getCountdown() {
        return countdown;
    }

    /**
     * The whole-second value is stored as a float countdown, which act then lowers by fractional
     * deltas.
     */
    public final void setDqTimer(final int countdown) {
        this.countdown = countdown;
    }

    public final float getPlayTime() {
        return elapsedTime;
    }

    public final void setPlayerLevel(final int scoreLimit) {
        this.scoreLimit = scoreLimit;
    }

    public final void setPlayerScore(final long timerA) {
        this.timerA = timerA;
    }

    public final void setPlayerBest(final long timerB) {
        this.timerB = timerB;
    }

    public final void setOpponentLevel(final int massLimit) {
        this.massLimit = massLimit;
    }

    public final void setOpponentScore(final long timerC) {
        this.timerC = timerC;
    }

    public final void setOpponentBest(final long timerD) {
        this.timerD = timerD;
    }

    /**
     * Hours wrap every 24 h because time % 86400 is used. Under one hour the short form is mm:ss:
     * 125.7 s gives "02:05". From one hour up it is hh followed by the blinking separator and mm:
     * 3661 s is odd and gives "01.01".
     */
    public final String formatTime(final boolean shortForm) {
        final int time = (int) countdown;
        final double hourPrecalc = Math.floor(time % 86400 / 3600);
        final double minPrecalc = Math.floor(time % 3600 / 60);
        final double secPrecalc = Math.floor(time % 60);
        final int hour = (int) hourPrecalc;
        final int min = (int) minPrecalc;
        final int sec = (int) secPrecalc;
        final String hourStr = (hour < 10) ? ("0" + String.valueOf(hour)) : String.valueOf(hour);
        final String minStr = (min < 10) ? ("0" + String.valueOf(min)) : String.valueOf(min);
        final String secStr = (sec < 10) ? ("0" + String.valueOf(sec)) : String.valueOf(sec);
        String longTime = hourStr + ":" + minStr + ":" + secStr;
        // the separator blinks every other second
        String currentSep = ":";
        if (time % 2 == 1) {
            currentSep = ".";
        }
        String shortTime = hourStr + currentSep + minStr;
        if (time < 3600) {
            shortTime = minStr + ":" + secStr;
        }
        String outputTime;
        if (shortForm) {
            outputTime = shortTime;
        } else {
            outputTime = longTime;
        }
        return outputTime;
    }

    public final void resetElapsedTime() {
        elapsedTime = 0.0f;
    }

    public final ToastMessage getRebootNotice() {
        return rebootNotice;
    }

    /**
     * Static bridge so helper objects in this package can toggle the palette row through the
     * private setBlobsVisible.
     */
    static void applyBlobsVisible(GameHud hud, boolean visible) {
        hud.setBlobsVisible(visible);
    }

    // Touch handlers for the on-screen controls; the "pressed" ones return true to consume the touch.

    static boolean onChatPressed(GameHud hud) {
        // The chat is darkened while pressed and goes back to white on release.
        hud.chat.setColor(Palette.TONE_05);
        return true;
    }

    static void onChatReleased(GameHud hud) {
        hud.chat.setColor(Color.WHITE);
        // With no input text yet, release opens the keyboard instead of sending. An empty string
        // sends nothing, and any other text is sent through the overlay.
        if (hud.chat.getInput() == null) {
            Main.getOverlay().openKeyboard();
            return;
        }
        if (!Objects.equals(hud.chat.getInput(), "")) {
            Main.getOverlay().sendChatMessage();
        }
    }

    /**
     * Pressed tint is TONE_07 with invisible buttons and TONE_05 otherwise. The same rule is used
     * by every press handler below.
     */
    static boolean onForwardPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.forwardButton.setColor(Palette.TONE_07);
        } else {
            hud.forwardButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        // In the second auto-feed mode the press calls PacketHandler.sendCloseChat and the release
        // calls sendRequestRoom. Otherwise the press triggers the primary action through
        // InputHandler.
        if (!Main.getSettings().isAutoFeedWsecondMode()) {
            Main.getOverlay();
            InputHandler.pressPrimaryAction();
        } else {
            Main.getOverlay();
            PacketHandler.sendCloseChat();
        }
        return true;
    }

    /**
     * The release restores the resting tint: dimmed or white, then custom colour 1 if enabled.
     * This keeps the button matching layoutHud after a press.
     */
    static void onForwardReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.forwardButton.setColor(hud.dimmedColor);
        } else {
            hud.forwardButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton1ColorEnabled()) {
            hud.forwardButton.setColor(Main.getSettings().getButton1Color());
        }
        if (Main.getSettings().isAutoFeedWsecondMode()) {
            Main.getOverlay();
            PacketHandler.sendRequestRoom();
        }
    }

    static boolean onForwardMinionPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.forwardMinionButton.setColor(Palette.TONE_07);
        } else {
            hud.forwardMinionButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendRequestInfo();
        return true;
    }

    static void onForwardMinionReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.forwardMinionButton.setColor(hud.dimmedColor);
        } else {
            hud.forwardMinionButton.setColor(Color.WHITE);
        }
        // Each release handler re-applies the same custom colour index that layoutHud used for its
        // button. Here that is colour 13 for the minion forward button.
        if (Main.getSettings().isButton13ColorEnabled()) {
            hud.forwardMinionButton.setColor(Main.getSettings().getButton13Color());
        }
    }

    static boolean onLeftPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.leftButton.setColor(Palette.TONE_07);
        } else {
            hud.leftButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendSkinRequest();
        return true;
    }

    static void onLeftReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.leftButton.setColor(hud.dimmedColor);
        } else {
            hud.leftButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton3ColorEnabled()) {
            hud.leftButton.setColor(Main.getSettings().getButton3Color());
        }
    }

    static boolean onBackPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.backButton.setColor(Palette.TONE_07);
        } else {
            hud.backButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendRespawn();
        return true;
    }

    static void onBackReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.backButton.setColor(hud.dimmedColor);
        } else {
            hud.backButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton4ColorEnabled()) {
            hud.backButton.setColor(Main.getSettings().getButton4Color());
        }
    }

    static boolean onRightPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.rightButton.setColor(Palette.TONE_07);
        } else {
            hud.rightButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendRequestChallenge();
        return true;
    }

    static void onRightReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.rightButton.setColor(hud.dimmedColor);
        } else {
            hud.rightButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton5ColorEnabled()) {
            hud.rightButton.setColor(Main.getSettings().getButton5Color());
        }
    }

    static boolean onZKeyPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.zKeyButton.setColor(Palette.TONE_07);
        } else {
            hud.zKeyButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendRequestLeaderboard();
        return true;
    }

    static void onZKeyReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.zKeyButton.setColor(hud.dimmedColor);
        } else {
            hud.zKeyButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton6ColorEnabled()) {
            hud.zKeyButton.setColor(Main.getSettings().getButton6Color());
        }
    }

    /**
     * The boost press calls PacketHandler.sendFreeze, and the release calls sendUnfreeze, so the
     * two always come as a pair around the touch.
     */
    static boolean onBoostPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.boostButton.setColor(Palette.TONE_07);
        } else {
            hud.boostButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendFreeze();
        return true;
    }

    static void onBoostReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.boostButton.setColor(hud.dimmedColor);
        } else {
            hud.boostButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton2ColorEnabled()) {
            hud.boostButton.setColor(Main.getSettings().getButton2Color());
        }
        Main.getOverlay();
        PacketHandler.sendUnfreeze();
    }

    static boolean onSplitPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.splitButton.setColor(Palette.TONE_07);
        } else {
            hud.splitButton.setColor(Palette.TONE_05);
        }
        // The split press asks the overlay to flush and then calls its refresh. The release only
        // restores the tint.
        Main.getOverlay().requestFlush();
        Main.getOverlay().refresh();
        return true;
    }

    static void onSplitReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.splitButton.setColor(hud.dimmedColor);
        } else {
            hud.splitButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton2ColorEnabled()) {
            hud.splitButton.setColor(Main.getSettings().getButton2Color());
        }
    }

    static boolean onSplitMinionPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.splitMinionButton.setColor(Palette.TONE_07);
        } else {
            hud.splitMinionButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.splitMinions();
        return true;
    }

    static void onSplitMinionReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.splitMinionButton.setColor(hud.dimmedColor);
        } else {
            hud.splitMinionButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton12ColorEnabled()) {
            hud.splitMinionButton.setColor(Main.getSettings().getButton12Color());
        }
    }

    /**
     * The press calls sendSpectateNext and the release calls sendSpectatePrev, so a single tap
     * makes both calls.
     */
    static boolean onSpeedPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.speedButton.setColor(Palette.TONE_07);
        } else {
            hud.speedButton.setColor(Palette.TONE_05);
        }
        Main.getOverlay().requestFlush();
        Main.getOverlay();
        PacketHandler.sendSpectateNext();
        return true;
    }

    static void onSpeedReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.speedButton.setColor(hud.dimmedColor);
        } else {
            hud.speedButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton7ColorEnabled()) {
            hud.speedButton.setColor(Main.getSettings().getButton7Color());
        }
        Main.getOverlay();
        PacketHandler.sendSpectatePrev();
    }

    static boolean onVirusPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.virusButton.setColor(Palette.TONE_07);
        } else {
            hud.virusButton.setColor(Palette.TONE_05);
        }
        // In VIRUSWARSFFA the press calls sendRequestScores, while in EGGHUNT the release does.
        // Either way, virusHeld is true for the duration of the press, which keeps the egg hunt
        // indicator visible.
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.VIRUSWARSFFA) {
            Main.getOverlay();
            PacketHandler.sendRequestScores();
            Main.getOverlay().requestFlush();
        }
        hud.virusHeld = true;
        return true;
    }

    static void onVirusReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.virusButton.setColor(hud.dimmedColor);
        } else {
            hud.virusButton.setColor(Color.WHITE);
        }
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.EGGHUNT) {
            Main.getOverlay();
            PacketHandler.sendRequestScores();
            Main.getOverlay().requestFlush();
        }
        if (Main.getSettings().isButton8ColorEnabled()) {
            hud.virusButton.setColor(Main.getSettings().getButton8Color());
        }
        hud.virusHeld = false;
    }

    static boolean onDualPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.dualButton.setColor(Palette.TONE_07);
        } else {
            hud.dualButton.setColor(Palette.TONE_05);
        }
        // The dual press starts a drag on the overlay. Its release only restores the tint.
        Main.getOverlay().beginDrag();
        return true;
    }

    static void onDualReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.dualButton.setColor(hud.dimmedColor);
        } else {
            hud.dualButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton9ColorEnabled()) {
            hud.dualButton.setColor(Main.getSettings().getButton9Color());
        }
    }

    /**
     * The sticker press only tints the button. The action fires on release, after the tint is
     * restored.
     */
    static boolean onStickerPressed(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.stickerButton.setColor(Palette.TONE_07);
        } else {
            hud.stickerButton.setColor(Palette.TONE_05);
        }
        return true;
    }

    static void onStickerReleased(GameHud hud) {
        if (Main.getSettings().isInvisibleButtons()) {
            hud.stickerButton.setColor(hud.dimmedColor);
        } else {
            hud.stickerButton.setColor(Color.WHITE);
        }
        if (Main.getSettings().isButton11ColorEnabled()) {
            hud.stickerButton.setColor(Main.getSettings().getButton11Color());
        }
        Main.getOverlay();
        InputHandler.triggerPrimaryAction();
    }
}

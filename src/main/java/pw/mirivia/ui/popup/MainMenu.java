/*
 * Builds the in-game menu overlay from the current game screen, the login session, the settings
 * and the config, and lays it out around the camera. Each toFront call clears the group and
 * rebuilds every widget, then chooses which ones to add or show from the spectating flag,
 * spectator state, login, first-game state, game mode, rating, portrait orientation, platform and
 * preview mode. Press actions are handed to small task and runnable objects that hold the menu.
 * Because the constructor calls toFront, building a MainMenu lays it out at once, and a later
 * toFront rebuilds it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.cell.Config;
import pw.mirivia.domains.GameMode;
import pw.mirivia.domains.GameServer;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.BlobActor;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.NameLabel;
import pw.mirivia.ui.SubmitAction;
import pw.mirivia.ui.TextFieldSync;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public class MainMenu extends Group {
    /**
     * Taken once in the constructor; all layout reads its position and viewport, so placement
     * follows the camera as it was at each rebuild.
     */
    private final OrthographicCamera camera;
    private IconButton logo;
    private IconButton settingsButton;
    private IconButton dropdown;
    private BlobActor infoPanel;
    private IconButton statisticsButton;
    private IconButton signButton;
    private IconButton battleRatingButton;
    private TextLabel backButton;
    private TextLabel playButton;
    private TextLabel spectateButton;
    private TextLabel reportButton;
    private WrappedLabel titleLabel;
    private WrappedLabel nameLabel;
    private WrappedLabel totalScoreLabel;
    private WrappedLabel scoreValue;
    private WrappedLabel bestPositionLabel;
    private WrappedLabel bestPositionValue;
    private WrappedLabel ratingLabel;
    private WrappedLabel ratingValue;
    /**
     * Package-private so the helper tasks and listeners given this menu can reach the two input
     * fields.
     */
    TextInputField nickField;
    TextInputField nameField;
    /**
     * True builds a menu without stats rows, play or spectate buttons, whatever the screen's own
     * spectator state.
     */
    private boolean spectating;
    private WrappedLabel versionLabel;

    public MainMenu(boolean spectating) {
        // The camera and the flag must be set before toFront, which reads both.
        this.camera = Main.getWorld().getCamera();
        this.spectating = spectating;
        toFront();
    }


    private NameLabel transparencyCheckbox;
    private NameLabel rotationCheckbox;
    private NameLabel invisibleCheckbox;

    @Override
    public void toFront() {
        super.toFront();
        // Removes the actors from the previous build so repeated toFront calls replace the widgets
        // instead of stacking duplicates.
        clear();
        GameScreen screen;
        // Without a game screen there is no match to describe, so the menu detaches itself and
        // returns before it marks the popup as open.
        if ((screen = Main.getScreens().getGameScreen()) == null) {
            remove();
            return;
        }
        boolean playerTheme = Main.getGame().popupOpen;
        // Marks the game's popup as open for as long as the menu is shown.
        Main.getGame().popupOpen = true;
        // Top-left corner: 15 in from the left edge and 20 below the top, counting the button
        // texture's height.
        this.backButton = new TextLabel("<", FontStyle.MENU, 60, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 15, this.camera.viewportHeight - GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20);
        // Shares the back button's y so both sit on the same top row, at x 200.
        this.reportButton = new TextLabel(Strings.REPORT_SKIN.get(), FontStyle.MENU, 20, (Color)Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 200, backButton.getY());
        this.logo = new IconButton(GameTexture.LOGO.getRegion(), this.camera.position.x - GameTexture.LOGO.getRegion().getRegionWidth() / 2.0f, this.camera.viewportHeight - GameTexture.LOGO.getRegion().getRegionHeight() - 95.0f);
        this.settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
        this.settingsButton.setSize(65.0f, 65.0f);
        // Top-right corner, 10 from the right edge and 20 below the top, using the 65 by 65 size
        // set just above.
        this.settingsButton.setPosition(this.camera.viewportWidth - this.settingsButton.getWidth() - 10.0f, this.camera.viewportHeight - this.settingsButton.getHeight() - 20.0f);
        this.statisticsButton = new IconButton(GameTexture.STATISTICS.getRegion());
        this.statisticsButton.setSize(60.0f, 60.0f);
        // Under libGDX alignment, 16 anchors the right edge and getY(1) gives the settings
        // button's vertical centre, so this button ends 10 units left of the settings button's
        // left edge.
        this.statisticsButton.setPosition(this.settingsButton.getX() - 10.0f, this.settingsButton.getY(1), 16);
        this.statisticsButton.setPressAction(new SelectSessionRunnable(this, screen));
        (this.signButton = new IconButton(GameTexture.SIGN_BLUE.getRegion())).setSize(40.0f, 40.0f);
        // Chained the same way: its right edge sits 10 units left of the statistics button's left
        // edge, on the same centre line.
        this.signButton.setPosition(this.statisticsButton.getX() - 10.0f, this.settingsButton.getY(1), 16);
        GameServer match = screen.getMatch();
        // Title reads the match mode name, a dash, then the match stats string.
        this.titleLabel = new WrappedLabel(match.getMode().getName() + " - " + match.getStats(), FontStyle.MENU, 40, Palette.TONE_04, this.camera.position.x, this.logo.getY() - 50.0f);
        this.titleLabel.setMaxLines(1);
        this.titleLabel.setPosition(this.camera.position.x - this.titleLabel.measureWidth(), this.logo.getY() - 60);
        this.titleLabel.setWidth(900.0f);
        // The final position centres the fixed 900-wide label on the camera; with camera x 640 the
        // left edge lands at 190, 60 units below the logo.
        this.titleLabel.setPosition(this.camera.position.x - this.titleLabel.getWidth() / 2.0f, this.logo.getY() - 60);
        this.nameLabel = new WrappedLabel(Strings.NAME.get() + ": ", FontStyle.MENU, 40, Palette.TONE_06, this.camera.position.x - 240.0f, this.camera.position.y + 10.0f);
        // Alignment 10 anchors the label's top-left corner at this point rather than its
        // bottom-left.
        this.nameLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y + 10.0f, 10);
        // Labels run down in 55-unit steps below the camera centre: total score at -75, best
        // position at -130, rating at -185.
        this.totalScoreLabel = new WrappedLabel(Strings.TOTAL_SCORE.get() + ":", FontStyle.MENU, 40, Palette.TONE_06, this.camera.position.x - 240.0f, this.camera.position.y - 75.0f);
        this.bestPositionLabel = new WrappedLabel(Strings.BEST_POSITION.get() + ": ", FontStyle.MENU, 40, Palette.TONE_06, this.camera.position.x - 240.0f, this.camera.position.y - 130.0f);
        this.ratingLabel = new WrappedLabel(Strings.RATING_AT_SERVER.get() + ": ", FontStyle.MENU, 40, Palette.TONE_06, this.camera.position.x - 240.0f, this.camera.position.y - 185.0f);
        // Two input fields share one spot: this one starts from the config name, the next from the
        // preview name, and the preview-mode block at the end hides one of them.
        this.nickField = new TextInputField(Config.getName2(), FontStyle.GAME, Palette.TONE_04, Strings.ENTER_NICK.get());
        this.nickField.setSize(300.0f, 25.0f);
        // Alignment 20 anchors the bottom-right corner, so the 300-wide field ends 230 right of
        // the camera centre.
        this.nickField.setPosition(this.camera.position.x + 230.0f, this.camera.position.y - 15.0f, 20);
        this.nickField.setAlignment(16);
        this.nickField.setOnSubmit(new SubmitAction(this.nickField));
        this.nameField = new TextInputField(Main.getSettings().getPreviewName(), FontStyle.GAME, Palette.TONE_04, Strings.ENTER_NICK.get());
        this.nameField.setSize(300.0f, 25.0f);
        this.nameField.setPosition(this.camera.position.x + 230.0f, this.camera.position.y - 15.0f, 20);
        this.nameField.setAlignment(16);
        this.nameField.setOnSubmit(new TextFieldSync(this.nameField));
        // The three checkboxes get their checked state from a provider and their toggle from a
        // task, all holding this menu; they show only in preview mode.
        this.transparencyCheckbox = new NameLabel(Strings.TEST_TRANSPARENCY.get(), FontStyle.MENU, 36, Palette.TONE_06, GameTexture.CHECK_BOX.getRegion(), GameTexture.CHECK_BOX_CHECKED.getRegion(), this.camera.position.x - 240.0f, this.camera.position.y - 85.0f, 1.0f);
        this.transparencyCheckbox.setIconChecker(new FlagAProvider(this));
        this.transparencyCheckbox.setPressAction(new ToggleFlagATask(this));
        this.rotationCheckbox = new NameLabel(Strings.TEST_ROTATION.get(), FontStyle.MENU, 36, Palette.TONE_06, GameTexture.CHECK_BOX.getRegion(), GameTexture.CHECK_BOX_CHECKED.getRegion(), this.camera.position.x - 240.0f, this.camera.position.y - 150.0f, 1.0f);
        this.rotationCheckbox.setIconChecker(new FlagBProvider(this));
        this.rotationCheckbox.setPressAction(new ToggleFlagBTask(this));
        this.invisibleCheckbox = new NameLabel(Strings.INVISIBLE_NICK.get(), FontStyle.MENU, 36, Palette.TONE_06, GameTexture.CHECK_BOX.getRegion(), GameTexture.CHECK_BOX_CHECKED.getRegion(), this.camera.position.x - 240.0f, this.camera.position.y - 215.0f, 1.0f);
        this.invisibleCheckbox.setIconChecker(new FlagCProvider(this));
        this.invisibleCheckbox.setPressAction(new ToggleFlagCTask(this));
        String text;
        if (!Main.getServiceHub().getSession().isLoggedIn()) {
            text = "";
        } else {
            // The max mass is cut to an int; a logged-out session shows an empty string, and the
            // score row is hidden later anyway.
            text = String.valueOf((int)Config.getMaxMass());
        }
        this.scoreValue = new WrappedLabel(text, FontStyle.GAME, 40, Palette.TONE_04, this.camera.position.x + 230.0f, this.camera.position.y - 75.0f);
        this.scoreValue.setMaxLines(16);
        this.scoreValue.setWidth(300.0f);
        // The constructor position is replaced; values start 25 left of the camera centre, and the
        // second setMaxLines call leaves the limit at 20.
        this.scoreValue.setPosition(this.camera.position.x - 25.0f, this.camera.position.y - 75.0f);
        this.scoreValue.setMaxLines(20);
        String bestId;
        // When the leaderboard returns 9999 as the first player index, the NONE string is shown
        // instead of a number.
        if (screen.getHud().getLeaderboard().getFirstPlayerIndex() == 9999) {
            bestId = Strings.NONE.get();
        } else {
            bestId = String.valueOf(screen.getHud().getLeaderboard().getFirstPlayerIndex());
        }
        this.bestPositionValue = new WrappedLabel(bestId, FontStyle.GAME, 40, Palette.TONE_04, this.camera.position.x + 230.0f, this.camera.position.y - 130.0f);
        this.bestPositionValue.setMaxLines(16);
        this.bestPositionValue.setWidth(300.0f);
        this.bestPositionValue.setPosition(this.camera.position.x - 25.0f, this.camera.position.y - 130.0f);
        // Rating text is the session nickname followed by the rating value in brackets, for
        // example "name (1500)".
        String ratingString = Main.getServiceHub().getSession().getNickname() + " (" + Main.getServiceHub().getSession().getRatingValue() + ")";
        Color ratingColor = Palette.TONE_04;
        // Leagues 10 to 14 each pick one of TONE_17 to TONE_21; any other league keeps TONE_04,
        // and only one branch can match since the values differ.
        if (Main.getServiceHub().getSession().getLeague() == 10) {
            ratingColor = Palette.TONE_17;
        }
        if (Main.getServiceHub().getSession().getLeague() == 11) {
            ratingColor = Palette.TONE_18;
        }
        if (Main.getServiceHub().getSession().getLeague() == 12) {
            ratingColor = Palette.TONE_19;
        }
        if (Main.getServiceHub().getSession().getLeague() == 13) {
            ratingColor = Palette.TONE_20;
        }
        if (Main.getServiceHub().getSession().getLeague() == 14) {
            ratingColor = Palette.TONE_21;
        }
        this.ratingValue = new WrappedLabel(ratingString, FontStyle.GAME, 40, ratingColor, this.camera.position.x + 230.0f, this.camera.position.y - 175.0f);
        this.ratingValue.setMaxLines(16);
        this.ratingValue.setWidth(300.0f);
        // Starts 65 left of the camera centre, 40 further left than the other values, to make room
        // for the battle-rating icon placed after it.
        this.ratingValue.setPosition(this.camera.position.x - 65.0f, this.camera.position.y - 185.0f);
        this.ratingValue.addListener(new ItemActionListener(this, match));
        String playText;
        // First-game state picks the PLAY caption and also decides below whether the spectate
        // button is added and how the play button is placed.
        if (Config.isFirstGame()) {
            playText = Strings.PLAY.get();
        } else {
            playText = Strings.CONTINUE.get();
        }
        // Both buttons are centred on the camera: play at y 50, spectate above it at y 180.
        this.playButton = new TextLabel(playText, FontStyle.MENU, 60, Color.WHITE, GameTexture.RED_BUTTON.getRegion(), this.camera.position.x - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2.0f, 50.0f);
        this.spectateButton = new TextLabel(Strings.SPECTATE.get(), FontStyle.MENU, 60, Color.WHITE, GameTexture.YELLOW_BUTTON.getRegion(), this.camera.position.x - GameTexture.YELLOW_BUTTON.getRegion().getRegionWidth() / 2.0f, 180.0f);
        this.versionLabel = new WrappedLabel("v4.9.0", FontStyle.MENU, 19, Palette.TONE_04);
        // Fixing the width to the measured text makes the right-edge anchor at viewportWidth - 2
        // keep the whole label inside the bottom-right corner.
        this.versionLabel.setWidth(this.versionLabel.measureWidth());
        this.versionLabel.setPosition(this.camera.viewportWidth - 2.0f, 0.0f, 16);
        this.versionLabel.addListener(new ShopClickListener(this));
        this.addActor(this.logo);
        this.addActor(this.backButton);
        this.addActor(this.titleLabel);
        this.addActor(this.reportButton);
        this.addActor(this.statisticsButton);
        this.addActor(this.settingsButton);
        this.addActor(this.versionLabel);
        // The sign button follows the settings' login flag, while the score and rating rows follow
        // the service session's login.
        if (Main.getSettings().isLoggedIn()) {
            this.addActor(this.signButton);
        }
        // A spectating menu gets no stats rows and neither play nor spectate; a non-spectating
        // menu over a spectator screen gets the buttons but no stats rows.
        if (!this.spectating) {
            if (!screen.isSpectator()) {
                this.addActor(this.nameLabel);
                this.addActor(this.totalScoreLabel);
                this.addActor(this.transparencyCheckbox);
                this.addActor(this.rotationCheckbox);
                this.addActor(this.invisibleCheckbox);
                this.addActor(this.bestPositionLabel);
                this.addActor(this.nickField);
                this.addActor(this.nameField);
                this.addActor(this.scoreValue);
                this.addActor(this.bestPositionValue);
                this.addActor(this.ratingLabel);
                this.addActor(this.ratingValue);
            }
            this.addActor(this.playButton);
            if (Config.isFirstGame()) {
                this.addActor(this.spectateButton);
            }
        }
        // Portrait mode moves the rows 30 lower (name from +10 to -20, total score from -75 to
        // -105) and, in first-game state, sets spectate and play side by side at y 15, split at
        // the camera centre.
        if (Main.getWorld().isPortrait()) {
            this.logo.setPosition(this.camera.position.x - GameTexture.LOGO.getRegion().getRegionWidth() / 2.0f, this.camera.viewportHeight - GameTexture.LOGO.getRegion().getRegionHeight() - 25.0f);
            this.spectateButton.setPosition(this.camera.position.x - this.spectateButton.getWidth() - 20.0f, 15.0f);
            if (Config.isFirstGame()) {
                this.playButton.setPosition(this.camera.position.x, 15.0f);
            }
            else {
                this.playButton.setPosition(this.camera.position.x - this.playButton.getWidth() / 2.0f, 15.0f);
            }
            this.titleLabel.setWidth(900.0f);
            this.titleLabel.setPosition(this.camera.position.x - this.titleLabel.getWidth() / 2.0f, this.logo.getY() - 60);
            this.nameLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 20.0f, 10);
            this.totalScoreLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 105.0f);
            this.bestPositionLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 160.0f);
            this.ratingLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 205.0f);
            this.nickField.setPosition(this.camera.position.x + 230.0f, this.camera.position.y - 50.0f, 20);
            this.nameField.setPosition(this.camera.position.x + 230.0f, this.camera.position.y - 50.0f, 20);
            this.transparencyCheckbox.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 115.0f);
            this.rotationCheckbox.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 180.0f);
            this.invisibleCheckbox.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 245.0f);
            this.scoreValue.setWidth(300.0f);
            this.scoreValue.setPosition(this.camera.position.x - 25.0f, this.camera.position.y - 105.0f);
            this.scoreValue.setMaxLines(20);
            this.bestPositionValue.setWidth(300.0f);
            this.bestPositionValue.setPosition(this.camera.position.x - 25.0f, this.camera.position.y - 160.0f);
            this.ratingValue.setWidth(300.0f);
            this.ratingValue.setPosition(this.camera.position.x - 65.0f, this.camera.position.y - 205.0f);
            // On non-desktop portrait the logo is drawn at half size and centred by subtracting a
            // quarter of the full texture width, and the rows move 40 higher than desktop
            // portrait.
            if (!PlatformUtil.isDesktop()) {
                this.logo.setSize(GameTexture.LOGO.getRegion().getRegionWidth() / 2.0f, GameTexture.LOGO.getRegion().getRegionHeight() / 2.0f);
                this.logo.setPosition(this.camera.position.x - GameTexture.LOGO.getRegion().getRegionWidth() / 4.0f, this.camera.viewportHeight - GameTexture.LOGO.getRegion().getRegionHeight() / 2.0f - 25.0f);
                this.titleLabel.setPosition(this.camera.position.x - this.titleLabel.getWidth() / 2.0f, this.logo.getY() - 60);
                this.nameLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y + 20.0f, 10);
                this.nickField.setPosition(this.camera.position.x + 230.0f, this.camera.position.y - 10.0f, 20);
                this.nameField.setPosition(this.camera.position.x + 230.0f, this.camera.position.y - 10.0f, 20);
                this.transparencyCheckbox.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 75.0f);
                this.rotationCheckbox.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 140.0f);
                this.invisibleCheckbox.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 205.0f);
                if (!Config.isFirstGame()) {
                    // Only the CONTINUE button is shrunk to 500 by 70 with 35-point text.
                    this.playButton.setSize(500.0f, 70.0f);
                    this.playButton.setFontSize(35.0f);
                }
                this.totalScoreLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 65.0f);
                this.bestPositionLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 120.0f);
                this.ratingLabel.setPosition(this.camera.position.x - 240.0f, this.camera.position.y - 175.0f);
                this.scoreValue.setPosition(this.camera.position.x - 25.0f, this.camera.position.y - 65.0f);
                this.bestPositionValue.setPosition(this.camera.position.x - 25.0f, this.camera.position.y - 120.0f);
                this.ratingValue.setPosition(this.camera.position.x - 65.0f, this.camera.position.y - 175.0f);
            }
        }
        (this.battleRatingButton = new IconButton(GameTexture.BATTLE_RATING.getRegion(), this.ratingValue.getX(16) + 5.0f, this.ratingValue.getY() - 5.0f)).setSize(40.0f, 40.0f);
        // Added in every build, even when the rating row is not added.
        this.addActor(this.battleRatingButton);
        // In that case no stats rows were added, so the button moves beside the back button at the
        // top left and grows to 55.
        if (!this.spectating && screen.isSpectator()) {
            this.battleRatingButton.setPosition(this.backButton.getX() + this.backButton.getWidth() + 10.0f, this.backButton.getY() + 10.0f);
            this.battleRatingButton.setSize(55.0f, 55.0f);
        }
        this.battleRatingButton.setPressAction(new JoinRoomRunnable(this, match));
        // Logged out: the score row is hidden and the name row moves into its place, the label's
        // top-left going to the total-score label's top edge and the fields to the score value's
        // y.
        if (!Main.getServiceHub().getSession().isLoggedIn()) {
            this.totalScoreLabel.setVisible(false);
            this.scoreValue.setVisible(false);
            this.nameLabel.setPosition(this.totalScoreLabel.getX(), this.totalScoreLabel.getY(2), 10);
            this.nickField.setPosition(this.camera.position.x + 230.0f, this.scoreValue.getY(), 20);
            this.nameField.setPosition(this.camera.position.x + 230.0f, this.scoreValue.getY(), 20);
        }
        // Placed after the field's final position, 5 right of its right edge and 13 below its
        // bottom.
        this.dropdown = new IconButton(GameTexture.DROPDOWN.getRegion(), this.nickField.getX(16) + 5.0f, this.nickField.getY() - 13.0f);
        this.infoPanel = new BlobActor(this.camera.position.x - 30.0f, this.logo.getY() - 140.0f);
        // The nick field is locked when it is hidden, was never added (the spectator cases above),
        // or the session is in team mode or the match mode id is PVP; only otherwise are the info
        // panel and, with saved accounts or a non-empty skin list, the dropdown added.
        if (!this.nickField.isVisible() || !this.nickField.hasParent() || Main.getServiceHub().getSession().getGameMode() == GameMode.TEAM || screen.getMatch().getMode().getId().equals("PVP")) {
            this.nickField.setDisabled(true);
        } else {
            this.addActor(this.infoPanel);
            if (!Main.getSettings().getAccountsMap().isEmpty() || (Main.getProfile().getSkins() != null && Main.getProfile().getSkins().size > 0)) {
                this.addActor(this.dropdown);
            }
        }
        // A rating value of -1 hides the rating label, value and battle-rating button.
        if (Main.getServiceHub().getSession().getRatingValue() == -1) {
            this.ratingLabel.setVisible(false);
            this.ratingValue.setVisible(false);
            this.battleRatingButton.setVisible(false);
        }
        // PVP matches hide best position, spectate and the rating widgets; in first-game state the
        // play button is also hidden and a centred back button at y 30 goes to the PVP lobby.
        if (screen.getMatch().getMode().getId().equals("PVP")) {
            this.bestPositionLabel.setVisible(false);
            this.bestPositionValue.setVisible(false);
            this.spectateButton.setVisible(false);
            this.ratingLabel.setVisible(false);
            this.ratingValue.setVisible(false);
            this.battleRatingButton.setVisible(false);
            if (Config.isFirstGame()) {
                this.playButton.setVisible(false);
                final TextLabel leaveButton = new TextLabel(Strings.BACK.get(), FontStyle.MENU, 60, Color.WHITE, GameTexture.AVERAGE_BLUE_BUTTON.getRegion(), this.camera.position.x - GameTexture.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 30.0f);
                leaveButton.setPressAction(new BackRunnable(this));
                this.addActor(leaveButton);
            }
        }
        // Actions are set after all layout and visibility choices; each one holds this menu so it
        // can act on the fields and widgets built above.
        this.dropdown.addListener(new TextRefreshListener(this));
        this.playButton.setPressAction(new NameValidateTask(this));
        this.spectateButton.setPressAction(new SpinnerOnTask(this));
        this.backButton.setPressAction(new MatchStartTask(this, screen));
        this.reportButton.setPressAction(new ResetStateTask(this));
        this.settingsButton.setPressAction(new ShowMenuTask(this));
        this.signButton.setPressAction(new HelpDialogTask(this));
        // Each other window that exists is raised again so it stays above the menu just raised by
        // super.toFront, and a follow-up task for it is queued on the main thread.
        if (Main.getGame().getTextPanel() != null) {
            Main.getGame().getTextPanel().toFront();
            ThreadUtil.runOnMainThread(new SyncStageTask(this));
        }
        if (Main.getGame().getPlayerList() != null) {
            Main.getGame().getPlayerList().toFront();
            ThreadUtil.runOnMainThread(new FocusWindowTask(this));
        }
        if (Main.getGame().getRatingWindow() != null) {
            Main.getGame().getRatingWindow().toFront();
            ThreadUtil.runOnMainThread(new FocusSecondWindowTask(this));
        }
        // Preview mode hides the nick field, dropdown, score, best position, rating and report
        // widgets, shows the checkboxes and keeps the name field, and replaces the title with
        // fixed text.
        if (Main.getSettings().isPreviewMode()) {
            this.dropdown.setVisible(false);
            this.nickField.setVisible(false);
            this.totalScoreLabel.setVisible(false);
            // setVisible does not add actors, so the checkboxes appear only when the stats block
            // above added them.
            this.transparencyCheckbox.setVisible(true);
            this.rotationCheckbox.setVisible(true);
            this.invisibleCheckbox.setVisible(true);
            this.scoreValue.setVisible(false);
            this.bestPositionLabel.setVisible(false);
            this.bestPositionValue.setVisible(false);
            this.ratingLabel.setVisible(false);
            this.ratingValue.setVisible(false);
            this.battleRatingButton.setVisible(false);
            titleLabel.setContent("Skin Test Server");
            this.reportButton.setVisible(false);
        } else {
            // The normal path hides the checkboxes and the name field, leaving the nick field as
            // the only input; the dropdown turns visible but draws only if it was added above.
            this.transparencyCheckbox.setVisible(false);
            this.rotationCheckbox.setVisible(false);
            this.invisibleCheckbox.setVisible(false);
            this.dropdown.setVisible(true);
            this.nameField.setVisible(false);
            this.reportButton.setVisible(true);
        }
    }
}

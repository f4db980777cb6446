/*
 * Builds the lobby overlay shown over a running match: logo, match title, the player's nick,
 * score, best position and rating rows, test-skin checkboxes, and the play, spectate and back
 * buttons. Every widget is recreated inside toFront, which first clears the group, so each call
 * rebuilds the layout from the current settings, session and match. The steps run in a fixed
 * order: create and place each actor, add only those the mode allows, move them for portrait
 * screens, hide or reposition them for login, rating, PVP and preview state, then wire the press
 * actions. Each action class gets this panel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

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

public class GameLobbyPanel extends Group {

    /**
     * The world camera is captured once in the constructor. Every position below is computed from
     * its centre and viewport size, so the layout uses the world's coordinate space.
     */
    private final OrthographicCamera camera;
    private IconButton logoImage;

    private IconButton settingsButton;
    private IconButton dropdownButton;
    private BlobActor serverBar;
    private IconButton statisticsButton;
    private IconButton signButton;
    private IconButton ratingButton;

    private TextLabel backButton;
    private TextLabel playButton;
    private TextLabel spectateButton;
    private TextLabel reportButton;
    private WrappedLabel serverTitleLabel;

    private WrappedLabel nameLabel;
    private WrappedLabel totalScoreLabel;

    private WrappedLabel scoreValueLabel;
    private WrappedLabel bestPositionLabel;
    private WrappedLabel bestPositionValue;
    private WrappedLabel ratingLabel;
    private WrappedLabel ratingValue;

    /**
     * These are package-private so that ConfirmPlayAction can submit them and SetNickAction can
     * refill the nick after the slider closes.
     */
    TextInputField nickField;
    TextInputField serverNameField;

    private NameLabel transparencyCheck;
    private NameLabel rotationCheck;
    private NameLabel invisibleNickCheck;

    /**
     * When true, toFront adds neither the player rows nor the play and spectate buttons, which
     * leaves the header, version label and rating icon.
     */
    private boolean hideExtras = false;
    private WrappedLabel versionLabel;

    /**
     * The camera must be assigned before toFront runs, because the rebuild reads it for every
     * coordinate. The constructor does the first build.
     */
    public GameLobbyPanel(boolean hideExtras) {
        this.hideExtras = hideExtras;
        camera = Main.getWorld().getCamera();
        toFront();
    }

    /**
     * This override makes raising the panel also rebuild it. clear() drops the previous actors, so
     * repeated calls never stack duplicates. With no game screen there is no match to describe, so
     * the panel detaches itself and builds nothing.
     */
    @Override
    public void toFront() {
        super.toFront();
        clear();

        GameScreen gameScreen = Main.getScreens().getGameScreen();
        if (gameScreen == null) {
            remove();
            return;
        }

        // Top-left corner: x is 15, and y keeps the texture 20 units below the viewport top. For
        // example, a viewport height of 720 with a 100-high region gives y 600. The report button
        // shares that y.
        backButton = new TextLabel("<", FontStyle.MENU, 60, Color.WHITE,
                GameTexture.BACK_BUTTON.getRegion(),
                15,camera.viewportHeight-GameTexture.BACK_BUTTON.getRegion().getRegionHeight()-20);
        reportButton = new TextLabel(Strings.REPORT_SKIN.getText(), FontStyle.MENU, 20, Color.WHITE,
                GameTexture.BACK_BUTTON.getRegion(),
                200,backButton.getY());

        // Centred horizontally: x is the camera centre minus half the logo width, and the logo
        // sits 95 units below its top-edge position.
        logoImage = new IconButton(GameTexture.LOGO.getRegion(),
                camera.position.x-GameTexture.LOGO.getRegion().getRegionWidth()/2,
                camera.viewportHeight - GameTexture.LOGO.getRegion().getRegionHeight() - 95);

        settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
        settingsButton.setSize(65,65);
        // Settings sits in the top-right corner, 10 units from the right edge and 20 from the top.
        settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10, camera.viewportHeight - settingsButton.getHeight() - 20);

        statisticsButton = new IconButton(GameTexture.STATISTICS.getRegion());
        statisticsButton.setSize(60,60);
        // With Align.right the given x is the right edge, so the statistics icon ends 10 units
        // left of settings. getY(1) is the vertical centre of settings, so both icons share one
        // centre line. The sign icon is chained to the statistics icon the same way.
        statisticsButton.setPosition(settingsButton.getX() - 10, settingsButton.getY(1), Align.right);
        statisticsButton.setPressAction(new OpenMatchStatsAction(this, gameScreen));

        signButton = new IconButton(GameTexture.SIGN_BLUE.getRegion());
        signButton.setSize(40,40);
        signButton.setPosition(statisticsButton.getX()-10,settingsButton.getY(1),Align.right);

        GameServer server = gameScreen.getMatch();
        // The title is the mode name, then " @ ", then the match stats text.
        serverTitleLabel = new WrappedLabel(server.getMode().getName() + " @ " + server.getStats(), FontStyle.MENU, 40, Palette.TONE_04,
                camera.position.x, logoImage.getY() - 70);

        // The title is limited to one line and given a width of 900, then centred on the camera 60
        // units below the logo.
        serverTitleLabel.setMaxLines(1);
        serverTitleLabel.setPosition(camera.position.x-serverTitleLabel.measureWidth(),logoImage.getY()-60);
        serverTitleLabel.setWidth(900);
        serverTitleLabel.setPosition(camera.position.x-serverTitleLabel.getWidth()/2,logoImage.getY()-60);

        // Left-column labels start 240 left of centre and step down the screen. The matching
        // values sit on the right half, and the nick field's bottom-right corner is 230 right of
        // centre.
        nameLabel = new WrappedLabel(Strings.NAME.getText()+ ": ", FontStyle.MENU, 40, Palette.TONE_06, camera.position.x-240, camera.position.y + 50);
        nameLabel.setPosition(camera.position.x-240,camera.position.y + 50, Align.topLeft);

        totalScoreLabel = new WrappedLabel(Strings.TOTAL_SCORE.getText()+":",FontStyle.MENU, 40, Palette.TONE_06, camera.position.x-240, camera.position.y-35);
        bestPositionLabel = new WrappedLabel(Strings.BEST_POSITION.getText() + ": ", FontStyle.MENU, 40, Palette.TONE_06, camera.position.x-240, camera.position.y - 90);
        ratingLabel = new WrappedLabel(Strings.RATING_AT_SERVER.getText() + ": ", FontStyle.MENU, 40, Palette.TONE_06, camera.position.x-240, camera.position.y - 135);

        // The field starts from the stored name. Submitting the nick is handed to SubmitAction,
        // while the preview-name field below uses TextFieldSync.
        nickField = new TextInputField(Config.getName2(), FontStyle.GAME, Palette.TONE_04, Strings.ENTER_NICK.getText());
        nickField.setSize(300,25);
        nickField.setPosition(camera.position.x+230,camera.position.y+30,Align.bottomRight);
        nickField.setAlignment(Align.right);
        nickField.setOnSubmit(new SubmitAction(nickField));

        serverNameField = new TextInputField(Main.getSettings().getPreviewName(), FontStyle.GAME, Palette.TONE_04, Strings.ENTER_NICK.getText());
        serverNameField.setSize(300,25);
        serverNameField.setPosition(camera.position.x+230,camera.position.y+20,Align.bottomRight);
        serverNameField.setAlignment(Align.right);
        serverNameField.setOnSubmit(new TextFieldSync(serverNameField));

        // Three test-skin checkboxes. Each one takes its icon state from a Checkable and runs a
        // toggle task when pressed, and both are bound to this panel. Only preview mode leaves
        // them visible.
        transparencyCheck = new NameLabel(
                Strings.TEST_TRANSPARENCY.getText(), FontStyle.MENU, 36, Palette.TONE_06,
                GameTexture.CHECK_BOX.getRegion(), GameTexture.CHECK_BOX_CHECKED.getRegion(),
                camera.position.x-240, camera.position.y - 45,1);
        transparencyCheck.setIconChecker(new TransparencyCheckCondition(this));
        transparencyCheck.setPressAction(new ToggleFlagOneTask(this));

        rotationCheck = new NameLabel(
                Strings.TEST_ROTATION.getText(), FontStyle.MENU, 36, Palette.TONE_06,
                GameTexture.CHECK_BOX.getRegion(), GameTexture.CHECK_BOX_CHECKED.getRegion(),
                camera.position.x-240, camera.position.y - 110,1);
        rotationCheck.setIconChecker(new FlagThreeCondition(this));
        rotationCheck.setPressAction(new ToggleFlagThreeTask(this));

        invisibleNickCheck = new NameLabel(
                Strings.INVISIBLE_NICK.getText(), FontStyle.MENU, 36, Palette.TONE_06,
                GameTexture.CHECK_BOX.getRegion(), GameTexture.CHECK_BOX_CHECKED.getRegion(),
                camera.position.x-240, camera.position.y - 175,1);
        invisibleNickCheck.setIconChecker(new FlagTwoCondition(this));
        invisibleNickCheck.setPressAction(new ToggleFlagTwoTask(this));

        String formattedScore;
        // A guest gets a blank score. Otherwise the max mass is cast to int, so a fractional 152.7
        // shows as 152.
        if (!Main.getServiceHub().getSession().isLoggedIn()) {
            formattedScore = "";
        } else {
            formattedScore = String.valueOf((int) Config.getMaxMass());
        }
        scoreValueLabel = new WrappedLabel(formattedScore, FontStyle.GAME, 40, Palette.TONE_04, camera.position.x+230, camera.position.y - 35);
        scoreValueLabel.setMaxLines(16);
        scoreValueLabel.setWidth(300);
        scoreValueLabel.setPosition(camera.position.x-25,camera.position.y - 35);
        scoreValueLabel.setMaxLines(20);

        String rankName;
        // An index of 9999 shows the NONE string. Any other index is printed as is, so 3 shows
        // "3".
        if (gameScreen.getHud().getLeaderboard().getFirstPlayerIndex() == 9999) {
            rankName = Strings.NONE.getText();
        } else {
            rankName = String.valueOf(gameScreen.getHud().getLeaderboard().getFirstPlayerIndex());
        }

        bestPositionValue = new WrappedLabel(rankName, FontStyle.GAME, 40, Palette.TONE_04, camera.position.x+230, camera.position.y - 90);
        bestPositionValue.setMaxLines(16);
        bestPositionValue.setWidth(300);
        bestPositionValue.setPosition(camera.position.x-25,camera.position.y - 90);


        // The rating text is the rank name followed by the rating in parentheses. Tiers 10 to 14
        // map in order to TONE_17 through TONE_21, so tier 12 draws in TONE_19. Every other tier
        // keeps TONE_04. The checks are separate ifs, but a tier can match at most one.
        String ratingText = Main.getServiceHub().getSession().getRankName()+ " ("+ Main.getServiceHub().getSession().getRating() + ")";
        Color rankColor = Palette.TONE_04;
        if (Main.getServiceHub().getSession().getRankTier() == 10) {
            rankColor = Palette.TONE_17;
        }
        if (Main.getServiceHub().getSession().getRankTier() == 11) {
            rankColor = Palette.TONE_18;
        }
        if (Main.getServiceHub().getSession().getRankTier() == 12) {
            rankColor = Palette.TONE_19;
        }
        if (Main.getServiceHub().getSession().getRankTier() == 13) {
            rankColor = Palette.TONE_20;
        }
        if (Main.getServiceHub().getSession().getRankTier() == 14) {
            rankColor = Palette.TONE_21;
        }
        ratingValue = new WrappedLabel(ratingText, FontStyle.GAME, 40, rankColor, camera.position.x+230, camera.position.y - 135);
        ratingValue.setMaxLines(16);
        ratingValue.setWidth(300);
        ratingValue.setPosition(camera.position.x-65,camera.position.y - 135);

        String buttonText;
        // A new player sees PLAY and also gets the spectate button. Otherwise the button reads
        // CONTINUE and spectate is never added.
        if (Config.isNewPlayer()) {
            buttonText = Strings.PLAY.getText();
        } else {
            buttonText = Strings.CONTINUE.getText();
        }

        // Play sits at y 50 and spectate above it at y 180, each centred on its own texture width.
        playButton = new TextLabel(buttonText, FontStyle.MENU, 60, Color.WHITE,
                GameTexture.RED_BUTTON.getRegion(),
                camera.position.x - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2, 50);
        spectateButton = new TextLabel(Strings.SPECTATE.getText(), FontStyle.MENU, 60, Color.WHITE,
                GameTexture.YELLOW_BUTTON.getRegion(),
                camera.position.x - GameTexture.YELLOW_BUTTON.getRegion().getRegionWidth() / 2, 180);

        versionLabel = new WrappedLabel("v4.9.0",FontStyle.MENU, 19, Palette.TONE_04);
        // The width is set to the measured text so that Align.right pins the label's right edge 2
        // units inside the viewport's right side, at the bottom.
        versionLabel.setWidth(versionLabel.measureWidth());
        versionLabel.setPosition(camera.viewportWidth-2,0,Align.right);
        versionLabel.addListener(new ReturnHomeListener(this));




        // The header actors are always added. The sign button is added only when the settings
        // report a login.
        addActor(this.logoImage);
        addActor(backButton);
        addActor(serverTitleLabel);
        addActor(reportButton);
        addActor(statisticsButton);
        addActor(settingsButton);
        addActor(versionLabel);

        if (Main.getSettings().isLoggedIn()) {
            addActor(signButton);
        }

        // The player rows are added only when extras are shown and the screen is not spectating.
        // Later steps depend on this: the nick field counts as editable only if it has a parent.
        if (!hideExtras) {
            if (!gameScreen.isSpectator()) {
                addActor(this.nameLabel);
                addActor(this.totalScoreLabel);
                addActor(transparencyCheck);
                addActor(rotationCheck);
                addActor(invisibleNickCheck);
                addActor(this.bestPositionLabel);
                addActor(this.nickField);
                addActor(this.serverNameField);
                addActor(this.scoreValueLabel);
                addActor(this.bestPositionValue);
                addActor(this.ratingLabel);
                addActor(this.ratingValue);
            }
            addActor(playButton);
            if (Config.isNewPlayer()) {
                addActor(spectateButton);
            }
        }

        // The portrait layout re-places actors whether or not they were added. It lifts the logo
        // to 25 units below the top and moves the rows lower.
        if (Main.getWorld().isPortrait()) {
            logoImage.setPosition(
                    camera.position.x-GameTexture.LOGO.getRegion().getRegionWidth()/2,
                    camera.viewportHeight - GameTexture.LOGO.getRegion().getRegionHeight() - 25);
            // For a new player both buttons share y 15: the right edge of spectate is 20 left of
            // centre and the left edge of play is at the centre. Otherwise play is centred alone.
            spectateButton.setPosition(camera.position.x - spectateButton.getWidth() - 20, 15);
            if (Config.isNewPlayer()) {
                playButton.setPosition(camera.position.x, 15);
            } else {
                playButton.setPosition(camera.position.x - playButton.getWidth()/2, 15);
            }
            serverTitleLabel.setPosition(camera.position.x-serverTitleLabel.measureWidth(),logoImage.getY()-60);
            serverTitleLabel.setWidth(900);
            serverTitleLabel.setPosition(camera.position.x-serverTitleLabel.getWidth()/2,logoImage.getY()-60);
            nameLabel.setPosition(camera.position.x-240,camera.position.y - 20, Align.topLeft);
            totalScoreLabel.setPosition(camera.position.x-240,camera.position.y-95);
            bestPositionLabel.setPosition(camera.position.x-240,camera.position.y-140);
            ratingLabel.setPosition(camera.position.x-240,camera.position.y-185);
            nickField.setPosition(camera.position.x+230,camera.position.y-20,Align.bottomRight);
            serverNameField.setPosition(camera.position.x+230,camera.position.y-20,Align.bottomRight);
            transparencyCheck.setPosition(camera.position.x-240, camera.position.y - 115);
            rotationCheck.setPosition(camera.position.x-240, camera.position.y - 180);
            invisibleNickCheck.setPosition(camera.position.x-240, camera.position.y - 245);

            scoreValueLabel.setWidth(300);
            scoreValueLabel.setPosition(camera.position.x-25,camera.position.y - 95);
            scoreValueLabel.setMaxLines(20);

            bestPositionValue.setWidth(300);
            bestPositionValue.setPosition(camera.position.x-25,camera.position.y - 140);

            ratingValue.setWidth(300);
            ratingValue.setPosition(camera.position.x-65,camera.position.y - 185);

            // This puts the server-name field on the score value's row.
            serverNameField.setPosition(camera.position.x+230,scoreValueLabel.getY(),Align.bottomRight);


            // Off the desktop the logo is drawn at half size, so centring uses a quarter of the
            // region width. A 600-wide region draws 300 wide at x equal to centre minus 150. The
            // title and rows are then placed relative to the smaller logo.
            if (!PlatformUtil.isDesktop()) {
                logoImage.setSize(GameTexture.LOGO.getRegion().getRegionWidth()/2f, GameTexture.LOGO.getRegion().getRegionHeight()/2f);
                logoImage.setPosition(
                    camera.position.x-GameTexture.LOGO.getRegion().getRegionWidth()/4f,
                    camera.viewportHeight - GameTexture.LOGO.getRegion().getRegionHeight()/2f - 25);
                serverTitleLabel.setPosition(camera.position.x-serverTitleLabel.getWidth()/2,logoImage.getY()-60);
                nameLabel.setPosition(camera.position.x-240,camera.position.y + 60, Align.topLeft);
                nickField.setPosition(camera.position.x+230,camera.position.y+30,Align.bottomRight);
                serverNameField.setPosition(camera.position.x+230,camera.position.y+30,Align.bottomRight);
                transparencyCheck.setPosition(camera.position.x-240, camera.position.y - 35);
                rotationCheck.setPosition(camera.position.x-240, camera.position.y - 100);
                invisibleNickCheck.setPosition(camera.position.x-240, camera.position.y - 165);
            }

        }

        // The icon is created after all the moves, so it lands 5 units right of the rating value's
        // final right edge and 5 units below its y.
        ratingButton = new IconButton(GameTexture.BATTLE_RATING.getRegion(), ratingValue.getX(Align.right)+5, ratingValue.getY() - 5);
        ratingButton.setSize(40,40);
        addActor(ratingButton);
        ratingButton.setPressAction(new SelectItemTask(this, server));

        // Guests have no total score. The name label and nick field take over that row's position,
        // which also moves the dropdown placed next.
        if (!Main.getServiceHub().getSession().isLoggedIn()) {
            totalScoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            nameLabel.setPosition(totalScoreLabel.getX(), totalScoreLabel.getY(Align.top), Align.topLeft);
            nickField.setPosition(scoreValueLabel.getX(), scoreValueLabel.getY(), Align.bottomRight);
        }

        // The dropdown follows the nick field's right edge, and the server bar sits under the
        // logo. Both are positioned here but added only when the nick can be edited.
        dropdownButton = new IconButton(GameTexture.DROPDOWN.getRegion(), nickField.getX(Align.right)+5, nickField.getY() - 13);
        serverBar = new BlobActor(camera.position.x - 30, logoImage.getY() - 120);
        // The nick cannot be edited when it is hidden, not attached, in team mode, or in the mode
        // "PVP". In those cases neither the server bar nor the dropdown is added.
        if (!nickField.isVisible() || !nickField.hasParent() || (Main.getServiceHub().getSession().getGameMode() == GameMode.TEAM) || gameScreen.getMatch().getMode().getId().equals("PVP")) {
            nickField.setDisabled(true);
        } else {
            addActor(serverBar);
            // The dropdown appears only when there is a stored account or a non-empty skins list.
            // A null skins list counts as empty.
            boolean hasLocalServers = !Main.getSettings().getAccountsMap().isEmpty();
            boolean hasLoggedInServers = Main.getProfile().getSkins() != null && Main.getProfile().getSkins().size > 0;
            if (hasLocalServers || hasLoggedInServers) {
                addActor(dropdownButton);
            }
        }

        // A rating of -1 hides the whole rating row, icon included.
        if (Main.getServiceHub().getSession().getRating() == -1) {
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            ratingButton.setVisible(false);
        }

        // PVP hides best position, spectate and the rating row. A new player there gets a local
        // BACK button at y 30 in place of play, and it restarts the screens. The backButton field
        // still holds the top-left button that is wired below.
        if (gameScreen.getMatch().getMode().getId().equals("PVP")) {
            bestPositionLabel.setVisible(false);
            bestPositionValue.setVisible(false);
            spectateButton.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            ratingButton.setVisible(false);
            if (Config.isNewPlayer()) {
                playButton.setVisible(false);
                TextLabel backButton = new TextLabel(Strings.BACK.getText(), FontStyle.MENU, 60, Color.WHITE,
                        GameTexture.AVERAGE_BLUE_BUTTON.getRegion(),
                        camera.position.x - GameTexture.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 30);
                backButton.setPressAction(new BackToMenuAction(this));
                addActor(backButton);
            }
        }

        // Press actions are wired last, once every optional actor exists, including actors that
        // were never added, so each field is non-null here.
        dropdownButton.addListener(new NickClickListener(this));
        playButton.setPressAction(new ConfirmPlayAction(this));
        spectateButton.setPressAction(new SpectateAction(this));
        reportButton.setPressAction((new OpenSkinsAction(this)));
        backButton.setPressAction(new ServerButtonAction(this, gameScreen));
        settingsButton.setPressAction(new OpenRatingAction(this));
        signButton.setPressAction(new OpenHelpAction(this));

        // Each open overlay window is raised above the rebuilt panel, and its focus is restored by
        // a task passed to ThreadUtil.runOnMainThread.
        if (Main.getGame().getPlayerList() != null) {
            Main.getGame().getPlayerList().toFront();
            ThreadUtil.runOnMainThread(new RestoreStatsStageAction(this));
        }

        if (Main.getGame().getTextPanel() != null) {
            Main.getGame().getTextPanel().toFront();
            ThreadUtil.runOnMainThread(new RestoreRatingStageAction(this));
        }

        if (Main.getGame().getRatingWindow() != null) {
            Main.getGame().getRatingWindow().toFront();
            ThreadUtil.runOnMainThread(new ScreenFocusTask(this));
        }

        // Preview mode shows the test checkboxes with a fixed title and hides the nick, score,
        // position, rating and report widgets. Normal mode hides the checkboxes and the
        // server-name field. Visibility has an effect only on actors that were added.
        if (Main.getSettings().isPreviewMode()) {
            dropdownButton.setVisible(false);
            ratingButton.setVisible(false);
            transparencyCheck.setVisible(true);
            rotationCheck.setVisible(true);
            invisibleNickCheck.setVisible(true);
            nickField.setVisible(false);
            totalScoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            bestPositionLabel.setVisible(false);
            bestPositionValue.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            ratingButton.setVisible(false);
            serverTitleLabel.setContent("Skin Test Server");
            reportButton.setVisible(false);
        } else {
            transparencyCheck.setVisible(false);
            rotationCheck.setVisible(false);
            invisibleNickCheck.setVisible(false);
            dropdownButton.setVisible(true);
            serverNameField.setVisible(false);
            reportButton.setVisible(true);
        }



    }
}

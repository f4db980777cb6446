package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.nicks.ChallengeInfo;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.nicks.ChallengeStatus;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Challenge menu screen
 */
public final class ChallengeScreen extends BaseScreen {

    /**
     * Shortcut for settings entry icon
     */
    private IconButton settingsButton;

    /**
     * Challenge star
     */
    private IconButton challengeStarImage;

    /**
     * Intro bag
     */
    private IconButton challengeBagImage;

    /**
     * Shortcut for back button icon
     */
    private TextLabel backButton;

    /**
     * Shortcut for title entry icon
     */
    private TextLabel titleLabel;

    /**
     * Shortcut for description entry icon
     */
    private TextLabel subtitleLabel;

    /**
     * Start spending
     */
    private TextLabel startSpendingButton;

    /**
     * Get more content for challenge
     */
    private TextLabel wantMoreButton;


    /**
     * Scroll pane with menu buttons
     */
    private ScrollPane scrollPane;

    /**
     * Table content with menu buttons
     */
    private Table contentTable;

    /**
     * Scores and coins label
     */
    private WrappedLabel coinLabel;

    /**
     * Screen's challenge progress
     */
    private ChallengeStatus challengeProgress;

    /**
     * Screen's challenge levels
     */
    private Array < ChallengeLevel > levels;

    /**
     * Screen's challenge information
     */
    private Array < ChallengeInfo > infos;

    /**
     * Screen's available servers
     */
    private Array < GameServer > opponents;

    /**
     * Processed challenge level
     */
    private ChallengeLevel currentLevel;

    /**
     * Processed challenge level opponent
     */
    private GameServer matchedOpponent;

    /**
     * Screen's challenge level opponent
     */
    GameServer levelOpponent;

    /**
     * Processed challenge level number
     */
    private int levelNumber;

    /**
     * Title text
     */
    private String titleText;

    /**
     * Challenge level shown on the screen
     */
    private int challengeLevel;

    /**
     * Current level information
     */
    private String infoText;

    /**
     * Challenge level button asset to show
     */
    private GameTexture levelButtonAsset;

    /**
     * Scroll Y position to remember
     */
    private static float savedScrollY = 0;

    /**
     * Set while show() waits for the server list
     */
    private boolean waiting;

    /**
     * Resets the remembered scroll offset, which is static and shared, so every new instance opens
     * scrolled to the top.
     */
    public ChallengeScreen() {
        savedScrollY = 0;
    }

    @Override
    public final void show() {
        // isLoggedIn is asked twice; the second answer decides whether the screen is built at all,
        // and on false nothing is added to the stage.
        Main.getProfile().isLoggedIn();
        if (Main.getProfile().isLoggedIn()) {

            // wait for map load: while the server list is still loading, render() calls show()
            // again once it has arrived, so the window keeps drawing meanwhile
            if (Main.getDataStore().isLoading()) {
                waiting = true;
                return;
            }
            // Read only after the data store reports nothing pending, so the server list is
            // complete before maps are matched to levels.
            opponents = Main.getDataStore().getServers();

            // update challenge level
            challengeProgress = Main.getProfile().getChallengeStatus();
            levels = Main.getProfile().getChallengeLevels();

            infos = Main.getProfile().getChallengeInfos();

            // setup layer
            super.show();

            // create back button
            backButton = new TextLabel("<", FontStyle.MENU, 60, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20);

            // print challenge information
            challengeLevel = challengeProgress.getPhase() - 1;
            // Phase counts from 1, so the shown step is phase minus one out of ten; phase 3 on
            // level 2 shows "Level 2 (2/10)".
            titleText = Strings.CHALLENGES.get() + ": " + Strings.LEVEL.get() + " " + challengeProgress.getLevel() + " (" + challengeLevel + "/10)";

            // Phase 0 marks a completed level: the title then names the previous level, e.g. level
            // 4 shows "Level 3", with no step count.
            if (challengeProgress.getPhase() == 0) {
                challengeLevel = challengeProgress.getLevel() - 1;
                titleText = Strings.CHALLENGES.get() + ": " + Strings.LEVEL.get() + " " + challengeLevel;
            }

            // draw stylized title shadow
            titleLabel = new TextLabel(titleText, FontStyle.MENU, 40, Palette.TONE_02, GameTexture.GLOW.getRegion(), 0, camera.viewportHeight - 100);
            titleLabel.setShadow(false);
            titleLabel.setSize(camera.viewportWidth, 100);


            infoText = "No info at this time";

            // Info is indexed by level minus one and read only while it exists; otherwise the
            // fallback text stays.
            if (challengeProgress.getPhase() > 0 && challengeProgress.getLevel() - 1 < infos.size) {
                infoText = infos.get(challengeProgress.getLevel() - 1).getInfoEn();
                if (Main.getSettings().getLanguage() == Language.RU) {
                    infoText = infos.get(challengeProgress.getLevel() - 1).getInfoRu();
                }
            }

            // On a completed level the congratulation text replaces any info chosen above.
            if (challengeProgress.getPhase() == 0) {
                challengeLevel = challengeProgress.getLevel() - 1;
                infoText = Strings.CONGRATULATIONS.get();
            }


            // draw stylized subtitle
            subtitleLabel = new TextLabel(infoText, FontStyle.MENU, 40, Palette.TONE_08, GameTexture.GLOW.getRegion(), 0, camera.viewportHeight - 170);
            subtitleLabel.setShadow(false);
            subtitleLabel.setSize(camera.viewportWidth, 100);


            // process color schemes
            if (Main.getSettings().isLightTheme()) {

                // change title color to black for dark mode
                titleLabel.setColor(Color.BLACK);

            } else if (Main.getSettings().isCustomConsoleColor()) {

                // set to screen color
                titleLabel.setColor(Main.getWorld().getConsoleColor());

            }

            // create settings button
            settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
            settingsButton.setSize(65, 65);
            settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10, camera.viewportHeight - settingsButton.getHeight() - 20);


            // activate buttons
            backButton.setPressAction(new BackListener(this));
            settingsButton.setPressAction(new SettingsListener(this));

            // create base labels, other will be add later
            coinLabel = new WrappedLabel(Main.getServiceHub().getOnlineText(), FontStyle.MENU, 28, Palette.TONE_04, camera.position.x, -4);
            coinLabel.setMaxLines(1);
            // Places the label so that it ends at the camera's horizontal centre, using its
            // measured one-line width.
            coinLabel.setX(camera.position.x - coinLabel.measureWidth());

            // populate stage
            stage.addActor(titleLabel);
            stage.addActor(backButton);
            stage.addActor(settingsButton);
            stage.addActor(coinLabel);
            stage.addActor(subtitleLabel);

            // show them all
            backButton.toFront();
            settingsButton.toFront();

            // content table
            contentTable = new Table();
            contentTable.top();

            // print explanation screen ?
            if (challengeProgress.getPhase() == 0) {

                // Level minus one is the completed level; it is used below as a one-based index
                // into infos, so level 1 here would index -1.
                challengeLevel = challengeProgress.getLevel() - 1;

                // show star
                challengeStarImage = new IconButton(GameTexture.CHALLENGE_STAR.getRegion(), 0, camera.viewportHeight - 150);
                challengeStarImage.setSize(128, 128);
                challengeStarImage.toFront();
                contentTable.add(challengeStarImage);
                contentTable.row();


                // spacer label
                WrappedLabel spacerLabel = new WrappedLabel(" ", FontStyle.MENU, 24, Palette.TONE_08, 15, camera.viewportHeight);
                spacerLabel.setWidth(300);
                spacerLabel.setMaxLines(1);
                contentTable.add(spacerLabel);
                contentTable.row();


                WrappedLabel winLabel = new WrappedLabel(Strings.CHALLENGES_WIN_TEXT.get() + " " + challengeLevel, FontStyle.MENU, 24, Palette.TONE_08, 15, camera.viewportHeight);
                winLabel.setWidth(300);
                winLabel.setMaxLines(1);
                contentTable.add(winLabel);
                contentTable.row();

                challengeBagImage = new IconButton(GameTexture.CHALLENGE_BAG.getRegion(), 0, camera.viewportHeight - 150);
                challengeBagImage.setSize(128, 163);
                challengeBagImage.toFront();
                contentTable.add(challengeBagImage);
                contentTable.row();
                // The same spacer actor is added a second time.
                contentTable.add(spacerLabel);
                contentTable.row();

                // Body text of the completed level, in Russian when that language is set,
                // otherwise English.
                infoText = infos.get(challengeLevel - 1).getBodyEn();
                if (Main.getSettings().getLanguage() == Language.RU) {
                    infoText = infos.get(challengeLevel - 1).getBodyRu();
                }

                // Strips this one exact span markup; other tags stay in the text.
                infoText = infoText.replace("<span style=\"color:red;font-weight:bold;\">", "");
                infoText = infoText.replace("</span>", "");


                WrappedLabel descLabel = new WrappedLabel(infoText, FontStyle.MENU, 24, Palette.TONE_08, 15, camera.viewportHeight);
                descLabel.setWidth(400);
                descLabel.setMaxLines(1);
                contentTable.add(descLabel);
                contentTable.row();

                // add buttons
                startSpendingButton = new TextLabel(Strings.CHALLENGES_START_SPENDING.get(), FontStyle.MENU, 30, Color.WHITE, GameTexture.GREEN_BUTTON.getRegion(), camera.position.x - GameTexture.GREEN_BUTTON.getRegion().getRegionWidth() / 2, camera.position.y - 260);
                startSpendingButton.setHeight(GameTexture.GREEN_BUTTON.getRegion().getRegionHeight() / 2);
                startSpendingButton.setPressAction(new StartSpendingListener(this));

                // set pvp mode mode ?
                if (challengeProgress.getLevel() == 5) {
                    startSpendingButton.setText(Strings.CHALLENGES_START_SPENDING_PVP.get());
                    startSpendingButton.setPressAction(new StartSpendingPvpListener(this));
                }

                wantMoreButton = new TextLabel(Strings.CHALLENGES_WANT_MORE.get(), FontStyle.MENU, 30, Color.WHITE, GameTexture.GREEN_BUTTON.getRegion(), camera.position.x - GameTexture.GREEN_BUTTON.getRegion().getRegionWidth() / 2, camera.position.y - 260);
                wantMoreButton.setHeight(GameTexture.GREEN_BUTTON.getRegion().getRegionHeight() / 2);

                // adapt to final level
                if (infos.size < challengeProgress.getLevel()) {
                    wantMoreButton.setText(Strings.CHALLENGES_TO_BE_CONTINUED.get());
                }

                contentTable.add(wantMoreButton);
                contentTable.row();

                contentTable.add(startSpendingButton);
                contentTable.row();

                // submit result while more levels exist
                if (infos.size >= challengeProgress.getLevel()) {
                    wantMoreButton.setPressAction(new SaveResultListener(this));
                }

            }

            // loop by available maps
            if (challengeProgress.getPhase() != 0) {
                // Each level is matched to servers by case-insensitive map name; a level with no
                // matching server gets no row, and several matches give several rows.
                for (int i = 0; i < levels.size; i++) {

                    // build list or actually select only active
                    for (int j = 0; j < opponents.size; j++) {
                        if (opponents.get(j).getStats().equalsIgnoreCase(levels.get(i).getMapName())) {

                            // save current level
                            matchedOpponent = opponents.get(j);
                            currentLevel = levels.get(i);

                            // Remember level number
                            levelNumber = i + 1;

                            levelButtonAsset = GameTexture.LONG_BLUE_BUTTON;

                            // if currentLevelNumber is passed
                            if ( currentLevel.getPhase() < challengeProgress.getPhase()) {
                                levelButtonAsset = GameTexture.LONG_GREEN_BUTTON;
                            }

                            // if currentLevelNumber is next
                            if ( currentLevel.getPhase() > challengeProgress.getPhase()) {
                                levelButtonAsset = GameTexture.LONG_GRAY_BUTTON;
                            }

                            // use phase as current level
                            if ( currentLevel.getPhase() == challengeProgress.getPhase()) {
                                // The last matching server for the current phase is the one both
                                // play listeners launch; it stays null if none matches.
                                levelOpponent = opponents.get(j);
                            }

                            // add label button
                            TextLabel levelLabel = new TextLabel("#" + levelNumber  + ": " + currentLevel.getLabel(), FontStyle.MENU, 26, Color.WHITE, levelButtonAsset.getRegion(), camera.position.x - levelButtonAsset.getRegion().getRegionWidth() / 2, camera.viewportHeight - 170 - (i + 1) * 100);

                            // add to content table
                            contentTable.add(levelLabel);

                            // create button image
                            IconButton quickStartButton = new IconButton(GameTexture.QUICK_START.getRegion());
                            // Sits just right of the label, vertically centred; it only appears
                            // for the current level in the wide layout.
                            quickStartButton.setPosition(levelLabel.getX(Align.right), levelLabel.getY(Align.center), Align.left);

                            // show this button
                            if (Main.getWorld().isWideLayout() && challengeProgress.getPhase() == currentLevel.getPhase()) {
                                contentTable.add(quickStartButton);
                            }

                            // move to next line
                            contentTable.row();

                            // mark as active request
                            if (challengeProgress.getPhase() == currentLevel.getPhase()) {
                                levelLabel.setPressAction(new PlayOpponentListener (this));
                                quickStartButton.setPressAction(new PlayOpponentNoRematchListener (this));
                            }
                        }
                    }
                }
            }

            // add scroll pane
            scrollPane = new ScrollPane(contentTable);
            scrollPane.setBounds(0, 30, camera.viewportWidth, camera.viewportHeight - 200);
            scrollPane.setScrollingDisabled(true, false);
            // Layout must run before the scroll is restored, so the pane knows its content height
            // and the value can be applied.
            scrollPane.layout();

            // restore scroll position
            scrollPane.setScrollY(savedScrollY);
            // Applies the restored position at once instead of animating to it from the top.
            scrollPane.updateVisualScroll();

            stage.addActor(scrollPane);
            stage.setScrollFocus(scrollPane);

        }
    }

    @Override
    public final void render(float delta) {

        // draw phase
        super.render (delta);

        // open the screen once the server list has arrived
        if (waiting) {
            if (!Main.getDataStore().isLoading()) {
                waiting = false;
                show();
            }
            return;
        }

        // update value
        if(Main.getProfile().isLoggedIn() && scrollPane != null) {
            // Remembers the scroll offset on each frame while logged in, so a rebuilt
            // screen reopens where the user left it.
            savedScrollY = scrollPane.getScrollY();
        }
    }

    @Override
    protected final void buildContent() {

        // Progress is saved before leaving for the mode menu.
        Main.getSettings().save();

        // opens the mode menu
        Main.getScreens().showProfile(false);
    }

}

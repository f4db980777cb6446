/*
 * Builds the lobby shown before joining one game server. It has a form panel with nick, password
 * and mode-specific rows plus Play and Spectate, and an info panel listing mode, server name,
 * food, map size, players, location and description. show() creates and lays out the actors, picks
 * rows by the server's mode id, and wires buttons to small Runnable tasks that hold this screen.
 * Package-private fields such as server, nickField and passwordField are read by those tasks when
 * joining. render() keeps the online count current from the data store, and updateNickFields()
 * shows or hides the password row whenever the nick changes.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.app.ViewportController;
import pw.mirivia.domains.GameServer;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.nicks.ChallengeStatus;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.BlobActor;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.ResetTextAction;
import pw.mirivia.ui.SaveTextTask;
import pw.mirivia.ui.SubmitAction;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class ServerLobbyScreen extends BaseScreen {
   private TextLabel backButton;
   private TextLabel titleLabel;
   private TextLabel playButton;
   private TextLabel spectateButton;
   private IconButton settingsButton;
   private IconButton panel;
   private IconButton infoPanel;
   private IconButton nameLine;
   private IconButton passwordLine;
   private IconButton teamLine;
   private IconButton clanPasswordLine;
   private IconButton dropdownButton;
   private IconButton signButton;
   private IconButton statisticsButton;
   private BlobActor skinList;
   private WrappedLabel skinTitleLabel;
   private WrappedLabel nameLabel;
   private WrappedLabel passwordLabel;
   private WrappedLabel colorLabel;
   private WrappedLabel teamLabel;
   private WrappedLabel clanPasswordLabel;
   private WrappedLabel playersOnlineLabel;
   /**
    * Package-private so JoinServerTask can read the typed clan password, trimmed, and store it
    * under this server's id.
    */
   TextInputField clanPasswordField;
   /**
    * JoinServerTask saves this text as the nick on joining; NickFieldListener saves it on each key
    * typed.
    */
   TextInputField nickField;
   TextInputField passwordField;
   IconButton nickEyeButton;
   IconButton clanPasswordEyeButton;
   private IconButton favouriteButton;
   /**
    * Seconds since the last online-count refresh; render resets it to zero rather than subtracting
    * 0.5, so any overshoot past 0.5 is dropped.
    */
   private float refreshTimer;
   /**
    * Set, together with skins, only in challenge mode; its phase, counted from 1, picks the level
    * whose title becomes the description.
    */
   private ChallengeStatus skinIndex;
   private Array skins;
   /**
    * Holds the info panel header first, then is reused for the description text later in show().
    */
   private String headerText;
   /**
    * Read by the join and statistics tasks; render tolerates null, but show() calls getId() and
    * getMode() on it directly.
    */
   GameServer server;

   public ServerLobbyScreen(GameServer server) {
      // Centres the camera on the viewport so camera.position marks the screen middle, which
      // show() uses to centre both panels.
      this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
      this.server = server;
   }

   @Override
   public final void render(float delta) {
      this.refreshTimer += delta;
      // refresh the online counter of this server twice a second
      if (this.refreshTimer >= 0.5F) {
         Array servers;
         GameServer candidate;
         this.refreshTimer = 0.0F;
         // Skips the refresh before show() has created the label or while the data store has no
         // server list; otherwise the list is searched for an entry with this server's id.
         if (this.playersOnlineLabel != null && this.server != null && (servers = Main.getDataStore().getServers()) != null) {
            int index = 0;

            while(index < servers.size) {
               candidate = (GameServer)servers.get(index);
               // Entries without an id are skipped; the first match updates the label and breaks
               // the loop, so a refresh changes the label at most once.
               if (candidate.getId() == null || !candidate.getId().equals(this.server.getId())) {
                  ++index;
                  continue;
               }

               this.playersOnlineLabel.setContent(candidate.getPlayersText());
               break;
            }
         }
      }

      super.render(delta);
   }

   @Override
   public final void show() {
      super.show();
      Main.getWorld();
      ViewportController.logMessage("MiriVia");
      // Challenge levels and status are loaded only in challenge mode, and the description code
      // further down reads them only under the same check.
      if (Main.getSettings().isChallenge()) {
         this.skins = Main.getProfile().getChallengeLevels();
         this.skinIndex = Main.getProfile().getChallengeStatus();
      }

      Main.getSettings().isChallenge();
      // The back button sits 15 px from the left edge with its top 20 px below the screen top: y =
      // viewportHeight - region height - 20.
      this.backButton = new TextLabel("<", FontStyle.MENU, 60.0F, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 15.0F, this.camera.viewportHeight - (float)GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F);
      // The title strip spans the full width and the top 100 px; light theme forces black text,
      // otherwise a custom console colour can replace the palette tone.
      this.titleLabel = new TextLabel(Strings.GAME_STARTS.get(), FontStyle.MENU, 40.0F, Palette.TONE_02, GameTexture.GLOW.getRegion(), 0.0F, this.camera.viewportHeight - 100.0F);
      this.titleLabel.setShadow(false);
      this.titleLabel.setSize(this.camera.viewportWidth, 100.0F);
      if (Main.getSettings().isLightTheme()) {
         this.titleLabel.setColor(Color.BLACK);
      } else if (Main.getSettings().isCustomConsoleColor()) {
         Actor title = this.titleLabel;
         Main.getWorld();
         title.setColor(ViewportController.getConsoleColor());
      }

      this.settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
      this.settingsButton.setSize(65.0F, 65.0F);
      // Pinned 10 px from the right edge and 20 px from the top; with a 720 px wide viewport, x =
      // 720 - 65 - 10 = 645.
      this.settingsButton.setPosition(this.camera.viewportWidth - this.settingsButton.getWidth() - 10.0F, this.camera.viewportHeight - this.settingsButton.getHeight() - 20.0F);
      // The form panel is centred on the camera by subtracting half the region width
      // (integer-divided) and placed 85 px below the centre; landscape moves it later.
      this.panel = new IconButton(GameTexture.PANEL.getRegion(), this.camera.position.x - (float)(GameTexture.PANEL.getRegion().getRegionWidth() / 2), this.camera.position.y - 85.0F);
      // Anchored at half the panel width, then reset to x 0 with the panel's full width, so the
      // one-line title spans the whole panel.
      this.skinTitleLabel = new WrappedLabel(Strings.CHOOSE_YOUR_SKIN.get(), FontStyle.MENU, 40.0F, Color.WHITE, GameTexture.PANEL.getRegion().getRegionWidth() / 2, GameTexture.PANEL.getRegion().getRegionHeight() - 60);
      this.skinTitleLabel.setMaxLines(1);
      this.skinTitleLabel.setX(0.0F);
      this.skinTitleLabel.setWidth(this.panel.getWidth());
      this.skinTitleLabel.setShadowEnabled(true);
      // Play and Spectate are centred in the panel by subtracting half the button width from half
      // the panel width, at heights 140 and 20.
      this.playButton = new TextLabel(Strings.PLAY.get(), FontStyle.MENU, 60.0F, Color.WHITE, GameTexture.RED_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.RED_BUTTON.getRegion().getRegionWidth() / 2, 140.0F);
      this.spectateButton = new TextLabel(Strings.SPECTATE.get(), FontStyle.MENU, 60.0F, Color.WHITE, GameTexture.YELLOW_BUTTON.getRegion(), GameTexture.PANEL.getRegion().getRegionWidth() / 2 - GameTexture.YELLOW_BUTTON.getRegion().getRegionWidth() / 2, 20.0F);
      this.nameLabel = new WrappedLabel(Strings.NAME.get() + ":", FontStyle.MENU, 28.0F, Palette.TONE_06, 205.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 120);
      this.nameLabel.setMaxLines(16);
      this.passwordLabel = new WrappedLabel(Strings.PASSWORD.get() + ":", FontStyle.MENU, 28.0F, Palette.TONE_06, 205.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 190);
      this.passwordLabel.setMaxLines(16);
      this.colorLabel = new WrappedLabel(Strings.COLOR.get() + ":", FontStyle.MENU, 28.0F, Palette.TONE_06, 205.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 260);
      this.colorLabel.setMaxLines(16);
      // Shares the colour row's height because only one of the two is ever added: TEAM gets the
      // colour row, CLANHOUSE the clan password row.
      this.clanPasswordLabel = new WrappedLabel(Strings.CLANHOUSE_PASSWORD.get() + ":", FontStyle.MENU, 28.0F, Palette.TONE_06, 205.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 260);
      this.clanPasswordLabel.setMaxLines(16);
      this.nameLine = new IconButton(GameTexture.LINE.getRegion(), 220.0F, (float)(GameTexture.PANEL.getRegion().getRegionHeight() - 135));
      this.passwordLine = new IconButton(GameTexture.LINE.getRegion(), 220.0F, (float)(GameTexture.PANEL.getRegion().getRegionHeight() - 205));
      this.teamLine = new IconButton(GameTexture.LINE.getRegion(), 220.0F, (float)(GameTexture.PANEL.getRegion().getRegionHeight() - 275));
      this.clanPasswordLine = new IconButton(GameTexture.LINE.getRegion(), 220.0F, (float)(GameTexture.PANEL.getRegion().getRegionHeight() - 275));
      this.nameLabel.setX(this.nameLine.getX() - this.nameLine.getWidth() / 2.0F, 16);
      this.passwordLabel.setX(this.nameLabel.getX() - (float)this.nameLabel.getContent().length() * this.nameLabel.getFontSize() + 30.0F, 16);
      // Final label placement is x -80 with width 300, so each label spans -80 to 220 and ends
      // where the input lines start at x 220.
      this.nameLabel.setX(-80.0F);
      this.passwordLabel.setX(-80.0F);
      this.nameLabel.setWidth(300.0F);
      this.passwordLabel.setWidth(300.0F);
      this.clanPasswordLabel.setX(-80.0F);
      this.clanPasswordLabel.setWidth(300.0F);
      this.colorLabel.setX(-80.0F);
      this.colorLabel.setWidth(300.0F);
      this.nickField = new TextInputField(Main.getSettings().getUserName(), FontStyle.GAME, Palette.TONE_02, Strings.ENTER_NICK.get());
      this.nickField.setSize(300.0F, 45.0F);
      // Uses libgdx Align values: 1 is center and 4 is bottom, so the field's horizontal centre
      // sits on the line's centre and its bottom edge on the line.
      this.nickField.setPosition(this.nameLine.getX(1), this.nameLine.getY(), 4);
      this.nickField.setAlignment(1);
      TextInputField target = this.nickField;
      TextInputField field = this.nickField;
      Objects.requireNonNull(field);
      target.setOnSubmit(new SubmitAction(field));
      // Each key stroke saves the nick and reruns updateNickFields, which shows or hides the
      // password row for that nick.
      this.nickField.setTextFieldListener(new NickFieldListener(this));
      this.passwordField = new TextInputField(Main.getSettings().getPassword(), FontStyle.GAME, Palette.TONE_02, Strings.ENTER_PASSWORD.get(), true);
      this.passwordField.setSize(300.0F, 45.0F);
      this.passwordField.setPosition(this.passwordLine.getX(1), this.passwordLine.getY(), 4);
      this.passwordField.setAlignment(1);
      target = this.passwordField;
      field = this.passwordField;
      Objects.requireNonNull(field);
      target.setOnSubmit(new ResetTextAction(field));
      this.nickEyeButton = new IconButton(GameTexture.SIGN_BLUE_EYE.getRegion());
      // getX(16) is the line's right edge; alignment 12 (bottom|left) puts the eye button's
      // lower-left corner 10 px right of that edge and 10 px up.
      this.nickEyeButton.setPosition(this.passwordLine.getX(16) + 10.0F, this.passwordLine.getY() + 10.0F, 12);
      this.nickEyeButton.setSize(30.0F, 30.0F);
      this.nickEyeButton.setPressAction(new TogglePassword(this));
      this.teamLabel = new WrappedLabel(Main.getSettings().getTeamColor().toString(), FontStyle.GAME, 32.0F, Palette.TONE_02, this.teamLine.getX(1), this.teamLine.getY());
      this.teamLabel.setSize(300.0F, 45.0F);
      this.teamLabel.setPosition(this.teamLine.getX(1), this.teamLine.getY(), 4);
      this.teamLabel.setMaxLines(1);
      this.teamLabel.setTouchable(Touchable.disabled);
      // Prefilled with the clan password saved for this server's id, the same key the submit task
      // and JoinServerTask write under.
      this.clanPasswordField = new TextInputField(Main.getSettings().getClanHousePasswordFor(this.server.getId()), FontStyle.GAME, Palette.TONE_02, Strings.ENTER_CLAN_PASSWORD.get(), true);
      this.clanPasswordField.setSize(300.0F, 45.0F);
      this.clanPasswordField.setPosition(this.clanPasswordLine.getX(1), this.clanPasswordLine.getY(), 4);
      this.clanPasswordField.setAlignment(1);
      target = this.clanPasswordField;
      field = this.clanPasswordField;
      Objects.requireNonNull(field);
      target.setOnSubmit(new SaveTextTask(field, this.server.getId()));
      this.clanPasswordEyeButton = new IconButton(GameTexture.SIGN_BLUE_EYE.getRegion());
      this.clanPasswordEyeButton.setPosition(this.clanPasswordLine.getX(16) + 10.0F, this.clanPasswordLine.getY() + 10.0F, 12);
      this.clanPasswordEyeButton.setSize(30.0F, 30.0F);
      this.clanPasswordEyeButton.setPressAction(new TogglePasswordConfirm(this));
      // The dropdown sits at the right end of the nick line; it joins the panel only through the
      // check after updateNickFields.
      this.dropdownButton = new IconButton(GameTexture.DROPDOWN.getRegion(), this.nameLine.getX(16), this.nameLine.getY());
      this.skinList = new BlobActor(42.0F, GameTexture.PANEL.getRegion().getRegionHeight() - 148);
      this.panel.addActor(this.skinTitleLabel);
      this.panel.addActor(this.playButton);
      this.panel.addActor(this.spectateButton);
      this.panel.addActor(this.nameLabel);
      this.panel.addActor(this.nameLine);
      this.panel.addActor(this.nickField);
      // The skin list appears for every mode except TEAM, where the team colour row takes its
      // place.
      if (!this.server.getMode().getId().equals("TEAM")) {
         this.panel.addActor(this.skinList);
      }

      if (this.server.getMode().getId().equals("TEAM")) {
         this.panel.addActor(this.colorLabel);
         this.panel.addActor(this.teamLine);
         this.panel.addActor(this.teamLabel);
      } else if (this.server.getMode().getId().equals("CLANHOUSE")) {
         this.panel.addActor(this.clanPasswordLabel);
         this.panel.addActor(this.clanPasswordLine);
         this.panel.addActor(this.clanPasswordField);
         this.panel.addActor(this.clanPasswordEyeButton);
      }

      // Must run after the password widgets and the skin list exist, since it adds or removes the
      // password row and refreshes the skin list.
      this.updateNickFields();
      // && binds tighter than ||, so the dropdown appears when saved accounts exist, or when the
      // profile has a non-null skin array with at least one entry.
      if (!Main.getSettings().getAccountsMap().isEmpty() || Main.getProfile().getSkins() != null && Main.getProfile().getSkins().size > 0) {
         this.panel.addActor(this.dropdownButton);
      }

      // The info panel is centred like the form panel but 620 px below the camera centre, which
      // stacks it under the form in portrait.
      this.infoPanel = new IconButton(GameTexture.INFO_PANEL.getRegion(), this.camera.position.x - (float)(GameTexture.INFO_PANEL.getRegion().getRegionWidth() / 2), this.camera.position.y - 620.0F);
      this.headerText = Strings.SERVER_INFO.get();
      if (Main.getSettings().isChallenge()) {
         this.headerText = Strings.YOUR_TASK.get();
      }

      WrappedLabel headerLabel;
      (headerLabel = new WrappedLabel(this.headerText, FontStyle.MENU, 40.0F, Color.WHITE, GameTexture.INFO_PANEL.getRegion().getRegionWidth() / 2, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 60)).setMaxLines(1);
      headerLabel.setShadowEnabled(true);
      headerLabel.setX(0.0F);
      headerLabel.setWidth(this.infoPanel.getWidth());
      String serverNameText = Strings.SERVER_NAME.get() + ": " + this.server.getStats();
      // the current server is marked red
      if (this.server.getStats().equalsIgnoreCase(Main.getDataStore().getQuestModeKey())) {
         serverNameText = Strings.SERVER_NAME.get() + ": [RED]" + this.server.getStats();
      }

      // Info rows start 95 px below the panel top and step down by 30 px: mode, server name, food,
      // map size, players online, location.
      WrappedLabel modeLabel = new WrappedLabel(Strings.MODE.get() + ": " + this.server.getMode().getId(), FontStyle.MENU, 24.0F, Palette.TONE_04, 205.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 95);
      IconButton quickStartButton;
      (quickStartButton = new IconButton(GameTexture.QUICK_START.getRegion())).setSize(32.0F, 32.0F);
      // Placed right after the mode text: x adds the measured text width plus 15 px, and y drops 8
      // px to line up with the text.
      quickStartButton.setPosition(modeLabel.getX() + modeLabel.measureWidth() + 15.0F, modeLabel.getY() - 8.0F);
      quickStartButton.setPressAction(new ShowServerDetails(this));
      Actor serverNameLabel = new WrappedLabel(serverNameText, FontStyle.MENU, 24.0F, Palette.TONE_04, 205.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 125);
      WrappedLabel foodLabel = new WrappedLabel(Strings.FOOD.get() + ": " + this.server.getFood(), FontStyle.MENU, 24.0F, Palette.TONE_04, 205.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 155);
      WrappedLabel mapSizeLabel = new WrappedLabel(Strings.MAP_SIZE.get() + ": " + this.server.getMap(), FontStyle.MENU, 24.0F, Palette.TONE_04, 205.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 185);
      this.playersOnlineLabel = new WrappedLabel(Strings.PLAYERS_ONLINE.get() + ": " + this.server.getOnline() + "/" + this.server.getConnectLimit(), FontStyle.MENU, 24.0F, Palette.TONE_04, 205.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 215);
      // The server's players text replaces the initial label content at once; render then keeps it
      // current.
      this.playersOnlineLabel.setContent(this.server.getPlayersText());
      WrappedLabel locationLabel = new WrappedLabel(Strings.LOCATION.get() + ": " + this.server.getLocation(), FontStyle.MENU, 24.0F, Palette.TONE_04, 205.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 245);
      this.headerText = this.server.getDescription();
      if (Main.getSettings().isChallenge()) {
         // Phase is counted from 1, so phase 1 reads skins.get(0); the Russian title is used when
         // the language setting is RU.
         this.headerText = ((ChallengeLevel)this.skins.get(this.skinIndex.getPhase() - 1)).getTitle();
         if (Main.getSettings().getLanguage() == Language.RU) {
            this.headerText = ((ChallengeLevel)this.skins.get(this.skinIndex.getPhase() - 1)).getTitleRu();
         }
      }

      WrappedLabel descriptionLabel = new WrappedLabel(this.headerText, FontStyle.MENU, 24.0F, Palette.TONE_08, 35.0F, GameTexture.INFO_PANEL.getRegion().getRegionHeight() - 295);
      descriptionLabel.setWidth((float)(GameTexture.INFO_PANEL.getRegion().getRegionWidth() - 70));
      descriptionLabel.setMaxLines(1);
      // Moves the label down by its height minus one font size so extra height grows downward;
      // with height 72 and size 24, y drops by 48.
      descriptionLabel.setY(descriptionLabel.getY() - descriptionLabel.getHeight() + descriptionLabel.getFontSize());
      this.favouriteButton = new IconButton(GameTexture.DQ_FRONT_STAR.getRegion(), this.infoPanel.getWidth() - 580.0F, this.infoPanel.getHeight() - 60.0F);
      this.favouriteButton.setSize(40.0F, 40.0F);
      this.favouriteButton.setPressAction(new ShowDqDialog(this));
      // Final spot is 45 px left of and 10 px below the server name label; it stays hidden unless
      // this server is the quest mode key.
      this.favouriteButton.setPosition(serverNameLabel.getX() - 45.0F, serverNameLabel.getY() - 10.0F);
      IconButton battleRatingButton;
      (battleRatingButton = new IconButton(GameTexture.BATTLE_RATING.getRegion(), 0.0F, 0.0F)).setSize(40.0F, 40.0F);
      battleRatingButton.setPressAction(new OpenServerPage(this));
      // Sits 130 px left of and 68 px above the server name label; it stays hidden unless a mode
      // name entry matches this server.
      battleRatingButton.setPosition(serverNameLabel.getX() - 130.0F, serverNameLabel.getY() + 68.0F);
      IconButton favServerButton = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN_OFF.getRegion(), 0.0F, 0.0F);
      // The favourite marker starts with its off image and switches on when the profile holds a
      // tag equal to the lower-cased server stats text.
      if (Main.getProfile().hasTag(this.server.getStats().toLowerCase())) {
         favServerButton.setRegion(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
      }

      favServerButton.setSize(45.0F, 45.0F);
      favServerButton.setPressAction(new DonateLaunchTask(this, favServerButton));
      favServerButton.setPosition(serverNameLabel.getX() - 180.0F, serverNameLabel.getY() + 65.0F);
      favServerButton.setName("favServerMarker");
      IconButton flbotButton;
      (flbotButton = new IconButton(GameTexture.FLBOT.getRegion(), 0.0F, 0.0F)).setSize(40.0F, 40.0F);
      flbotButton.setPosition(serverNameLabel.getX() - 130.0F, serverNameLabel.getY() + 67.0F);
      // Visible only while the server reports ready.
      flbotButton.setVisible(this.server.isReady());
      flbotButton.setPressAction(new ShowFlbotInfo(this));
      // The sign button sits 70 px in from the info panel's right edge and 60 px below its top;
      // the statistics button goes 60 px further left.
      this.signButton = new IconButton(GameTexture.SIGN_BLUE.getRegion(), this.infoPanel.getWidth() - 70.0F, this.infoPanel.getHeight() - 60.0F);
      this.signButton.setSize(50.0F, 50.0F);
      this.signButton.setPressAction(new ShowDescriptionDialog(this));
      this.statisticsButton = new IconButton(GameTexture.STATISTICS.getRegion(), this.signButton.getX() - 60.0F, this.infoPanel.getHeight() - 60.0F);
      this.statisticsButton.setSize(50.0F, 50.0F);
      this.statisticsButton.setPressAction(new StatisticsTask(this));
      this.infoPanel.addActor(headerLabel);
      this.infoPanel.addActor(modeLabel);
      this.infoPanel.addActor(quickStartButton);
      this.infoPanel.addActor(serverNameLabel);
      this.infoPanel.addActor(foodLabel);
      this.infoPanel.addActor(mapSizeLabel);
      this.infoPanel.addActor(this.playersOnlineLabel);
      this.infoPanel.addActor(locationLabel);
      this.infoPanel.addActor(descriptionLabel);
      this.infoPanel.addActor(this.signButton);
      this.infoPanel.addActor(this.favouriteButton);
      this.infoPanel.addActor(battleRatingButton);
      this.infoPanel.addActor(favServerButton);
      this.infoPanel.addActor(flbotButton);
      // Hidden by default; the loop below shows it when any entry matches, and further matches
      // only set it visible again.
      battleRatingButton.setVisible(false);
      Iterator entries = Main.getMediaStore().getModeNames().iterator();

      // entries start with the server name before the first '/'
      while(entries.hasNext()) {
         if (((String)entries.next()).split("/")[0].equalsIgnoreCase(this.server.getStats())) {
            battleRatingButton.setVisible(true);
         }
      }

      this.infoPanel.addActor(this.statisticsButton);
      this.favouriteButton.setVisible(false);
      if (this.server.getStats().equalsIgnoreCase(Main.getDataStore().getQuestModeKey())) {
         this.favouriteButton.setVisible(true);
      }

      // In landscape, the two panels are placed side by side around the camera centre instead of
      // stacked.
      if (Main.getWorld().isLandscape()) {
         // The info panel's left edge moves to the camera centre; it is centred vertically, then
         // lowered by half the title height to stay clear of the title.
         this.infoPanel.setPosition(this.camera.position.x, this.camera.position.y - this.infoPanel.getHeight() / 2.0F - this.titleLabel.getHeight() / 2.0F);
         // Alignment 10 (top|left) with x = centre - panel width puts the form's right edge on the
         // centre line and its top level with the info panel's top.
         this.panel.setPosition(this.camera.position.x - this.panel.getWidth(), this.infoPanel.getY(2), 10);
      }

      // The stage draws children in insertion order, so later actors, ending with the info panel,
      // draw over earlier ones.
      this.stage.addActor(this.titleLabel);
      this.stage.addActor(this.settingsButton);
      this.stage.addActor(this.backButton);
      this.stage.addActor(this.panel);
      this.stage.addActor(this.infoPanel);
      // The warning applies only to ARENA and FATBOY-ARENA, and reappears until ArenaDeniedTask,
      // passed as the alert's action, marks it notified.
      if (!Main.getSettings().isTeamWarningNotified() && (this.server.getMode().getId().equals("ARENA") || this.server.getMode().getId().equals("FATBOY-ARENA"))) {
         Main.getGame().showAlert(Strings.TEAM_IS_DENIED.get(), Strings.OK.get(), new ArenaDeniedTask(this));
      }

      // Brought to front after all actors are added, so the version label draws above the panels.
      this.versionLabel.toFront();
      // Each button forwards to a small task holding this screen; Play goes through
      // PlayButtonTask, which starts the join.
      this.settingsButton.setPressAction(new ShowSettingsTask(this));
      this.dropdownButton.setPressAction(new DropdownTask(this));
      this.teamLine.setPressAction(new TeamSelectTask(this));
      this.playButton.addPressAction(new PlayButtonTask(this), true);
      this.spectateButton.addPressAction(new JoinTrigger(this), true);
      this.backButton.setPressAction(new ExitTask(this));
   }

   @Override
   protected final void buildContent() {
      // In challenge mode back returns to the challenge screen; the branch below runs only outside
      // challenge mode.
      if (Main.getSettings().isChallenge()) {
         Main.getScreens().showBlank();
      }

      if (!Main.getSettings().isChallenge()) {
         // Play mode 2 returns to the server list of this server's mode; any other value goes back
         // to the mode menu.
         if (Main.getSettings().getPlayMode() != 2) {
            Main.getScreens().showProfile(false);
            return;
         }

         Main.getScreens().showMatch(this.server.getMode(), false);
      }
   }

   /**
    * Runs from show() and from NickFieldListener on each key, so repeated calls must be harmless:
    * removing an actor with no parent does nothing, and libgdx addActor never adds one actor
    * twice.
    */
   final void updateNickFields() {
      // the password row is hidden for an unregistered nick while the media store is available and online
      if (!Main.getMediaStore().isUnlocked(this.nickField.getText().trim().toString()) && Main.getMediaStore().isLoaded() && Main.getMediaStore().hasCategories()) {
         this.passwordLabel.remove();
         this.passwordLine.remove();
         this.passwordField.remove();
         this.nickEyeButton.remove();
         String savedPassword;
         // The saved password is looked up by the nick in settings, which NickFieldListener stores
         // before calling here, and is copied into both the field and settings.
         if ((savedPassword = (String)Main.getSettings().getAccountsMap().get(Main.getSettings().getUserName())) != null) {
            this.passwordField.setText(savedPassword);
            Main.getSettings().setPassword(savedPassword);
         }
      } else {
         this.panel.addActor(this.passwordLabel);
         this.panel.addActor(this.passwordLine);
         this.panel.addActor(this.passwordField);
         this.panel.addActor(this.nickEyeButton);
      }

      // Refreshed on each call, including for TEAM servers, where the skin list is never added to
      // the panel.
      this.skinList.refresh();
   }
}

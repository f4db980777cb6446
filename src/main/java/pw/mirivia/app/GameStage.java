/*
 * Manages the popups, dialogs and overlays drawn over the game on one scene2d Stage that shares
 * the world's main viewport and batch. Most popup kinds live in their own field: the show method
 * removes the previous instance of that kind and adds a new one, and the hide method clears the
 * field and removes the actor, so showing a kind again replaces it instead of stacking it. A
 * MessageStack root group carries toast messages and is kept on top by bringAllToFront, which
 * closeTopDialog relies on when a back press closes the topmost popup. Public flags track whether
 * the board, menu and lobby panels are open.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.domains.GameServer;
import pw.mirivia.nicks.HudSkin;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.menu.StakeRequestConfirmAction;
import pw.mirivia.menu.SubmitCallback;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.popup.AccountBannedDialog;
import pw.mirivia.ui.popup.ColorCallback;
import pw.mirivia.ui.popup.ColorChoiceDialog;
import pw.mirivia.ui.popup.ColorPickerDialog;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.DailyBonusDialog;
import pw.mirivia.ui.popup.DailyQuestAvailableWindow;
import pw.mirivia.ui.popup.DailyQuestWindow;
import pw.mirivia.ui.popup.GameSetupDialog;
import pw.mirivia.ui.popup.GlobalTopListWindow;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.KeybindDialog;
import pw.mirivia.ui.popup.LeaderboardDialog;
import pw.mirivia.ui.popup.LeaderboardScreen;
import pw.mirivia.ui.popup.LevelInfoPopup;
import pw.mirivia.ui.popup.LibraryPanel;
import pw.mirivia.ui.popup.MessageDialog;
import pw.mirivia.ui.popup.MessageDialog2;
import pw.mirivia.ui.popup.MessageOverlay;
import pw.mirivia.ui.popup.MessageStack;
import pw.mirivia.ui.popup.MessageToast;
import pw.mirivia.ui.popup.PlayerListTable;
import pw.mirivia.ui.popup.PlayerListWindow;
import pw.mirivia.ui.popup.PvpChallengeDialog;
import pw.mirivia.ui.popup.PvpExchangeDialog;
import pw.mirivia.ui.popup.PvpExchangeDialog2;
import pw.mirivia.ui.popup.PvpStakeDialog;
import pw.mirivia.ui.popup.ResultPopup;
import pw.mirivia.ui.popup.SettingsScreen;
import pw.mirivia.ui.popup.SkinSelectPanel;
import pw.mirivia.ui.popup.SocialDialog;
import pw.mirivia.ui.popup.StatisticsMenu;
import pw.mirivia.ui.popup.StickerMenu;
import pw.mirivia.ui.popup.StickerSelectionListener;
import pw.mirivia.ui.popup.StickerSetPicker;
import pw.mirivia.ui.popup.TopDonatorsTable;
import pw.mirivia.ui.popup.UserBoxDialog;
import pw.mirivia.ui.actions.popup.PlayerMenu;
import pw.mirivia.screen.CashbackDialog;
import pw.mirivia.screen.CoinShopDialog;
import pw.mirivia.screen.LoginDialog;
import pw.mirivia.screen.PreviewDialog;
import pw.mirivia.screen.RegistrationDialog;
import pw.mirivia.screen.SkinTestDialog;
import pw.mirivia.screen.StickerSortWindow;
import pw.mirivia.screen.TextureRegionConsumer;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.ToastMessage;

public final class GameStage implements Disposable {
	Stage stage;
	/**
	 * Holds toast messages: showMessage adds to it, bringAllToFront keeps it above every popup,
	 * and neither closeTopDialog nor clearAll removes it.
	 */
	MessageStack rootGroup;
	/**
	 * Wait overlay from showLoading or showProgress. While it is set, isJoining is true and
	 * closeTopDialog swallows back presses, and clearAll leaves MessageOverlay actors in place.
	 */
	private MessageOverlay menuDialog;
	private ToastMessage textPanel;
	private SettingsScreen infoPanel;
	private KeybindDialog progressPanel;
	/**
	 * Daily bonus dialog shared by showNumber and showStatus. It is package-visible because
	 * closeTopDialog reaches it through Main.getGame() and hides it instead of removing it.
	 */
	DailyBonusDialog overlayPanel;
	private LibraryPanel sidePanel;
	private ColorChoiceDialog topPanel;
	private StickerMenu buttonPanel;
	private SkinSelectPanel listPanel;
	private StickerSetPicker gridPanel;
	private JailDialog confirmDialog;
	private MessageDialog optionDialog;
	private SocialDialog choiceDialog;
	private AccountBannedDialog warningDialog;
	private ConfirmDialog multiDialog;
	private PvpChallengeDialog inputDialog;
	private PvpExchangeDialog tutorialPanel;
	private PvpStakeDialog statusPanel;
	private LoginDialog menuPanel;
	private SkinTestDialog labelPanel;
	private ColorPickerDialog bannerPanel;
	/**
	 * Menu panel from showGame(boolean); RemovableTable is built with a reference to this stage.
	 */
	RemovableTable popupPanel;
	private CoinShopDialog modalPanel;
	private CashbackDialog dimPanel;
	/**
	 * Not assigned in this class; closeTutorial removes whatever it holds and clears tutorialOpen.
	 */
	RegistrationDialog hintPanel;
	private PreviewDialog imagePanel;
	private StatisticsMenu loadingPanel;
	private LeaderboardScreen hudPanel;
	private GlobalTopListWindow dropPanel;
	private PlayerListTable slotPanel;
	private UserBoxDialog toolPanel;
	private TopDonatorsTable scorePanel;
	private LeaderboardDialog titlePanel;
	private MessageDialog2 alertDialog;
	private GameSetupDialog sliderPanel;
	private PlayerMenu playerMenu;
	private DailyQuestWindow colorPanel;
	private DailyQuestAvailableWindow tablePanel;
	private PvpExchangeDialog2 helpPanel;
	private ResultPopup chartPanel;
	private LevelInfoPopup sequencePanel;
	private StickerSortWindow messagePanel;
	private PlayerListWindow fieldPanel;
	private ClosableTable gamePanel;
	/**
	 * This class sets helpOpen, popupOpen and gameOpen when it adds their panels and clears them
	 * when it removes them. It only ever clears menuOpen (in hideMenu) and tutorialOpen (in
	 * closeTutorial), and it never reads or writes jailed.
	 */
	public boolean menuOpen;
	public boolean tutorialOpen;
	public boolean jailed;
	public boolean popupOpen;
	public boolean gameOpen;
	public boolean helpOpen;

	/**
	 * Popups draw with the world's viewport and batch. rootGroup is the first actor, so it sits at
	 * the bottom until bringAllToFront lifts it.
	 */
	public GameStage() {
		stage = new Stage(Main.getWorld().getMainViewport(), Main.getWorld().getBatch());
		rootGroup = new MessageStack();
		stage.addActor(rootGroup);
	}

	public final MessageOverlay showLoading() {
		return this.showMenuDialogFlag(false);
	}

	/**
	 * Replaces any wait overlay with a new one built from the flag. The field stays set until
	 * hideLoading, so back presses are ignored in the meantime.
	 */
	public final MessageOverlay showMenuDialogFlag(boolean suppress) {
		if (menuDialog != null) {
			menuDialog.remove();
		}
		menuDialog = new MessageOverlay(suppress);
		stage.addActor(menuDialog);
		return menuDialog;
	}

	/**
	 * Titled form of the wait overlay, replacing any current overlay the same way.
	 */
	public final MessageOverlay showProgress(String title) {
		if (menuDialog != null) {
			menuDialog.remove();
		}
		menuDialog = new MessageOverlay(title);
		stage.addActor(menuDialog);
		return menuDialog;
	}

	public final void hideLoading() {
		if (menuDialog != null) {
			menuDialog.remove();
			menuDialog = null;
		}
	}

	public final boolean isJoining() {
		return menuDialog != null;
	}

	/**
	 * Request callbacks close the wait overlay shown by showProgress under this name.
	 */
	public final void hideDialog() {
		hideLoading();
	}

	/**
	 * Worker tasks call this and then the no-argument showDialog after they open a dialog: every
	 * popup is brought to the front, which builds the ones that build in toFront.
	 */
	public final void layoutDialog() {
		bringAllToFront();
	}

	/**
	 * Shows the dialog just opened by closing the wait overlay over it, which also lets
	 * closeTopDialog handle back presses again.
	 */
	public final void showDialog() {
		hideLoading();
	}

	/**
	 * hideTextPanel runs first, so at most one toast panel is tracked.
	 */
	public final ToastMessage showTextPanel(CharSequence msg) {
		hideTextPanel();
		textPanel = new ToastMessage(msg, true);
		stage.addActor(textPanel);
		return textPanel;
	}

	public final void hideTextPanel() {
		if (textPanel != null) {
			// The field is cleared before remove, so if the removal calls back into hideTextPanel,
			// the null check ends the second pass. The other hide methods mostly use the same
			// order.
			Actor actor = textPanel;
			textPanel = null;
			actor.remove();
		}
	}

	/**
	 * Unlike most show methods, the caller builds this menu. Any previous menu is removed and
	 * dropped before the new one is added.
	 */
	public final PlayerMenu showPlayerMenu(PlayerMenu menu) {
		if (playerMenu != null) {
			playerMenu.remove();
			playerMenu = null;
		}
		playerMenu = menu;
		stage.addActor(playerMenu);
		return playerMenu;
	}

	/**
	 * Removes the menu but keeps the reference. The next showPlayerMenu calls remove on it again,
	 * which does nothing for an actor with no parent, before replacing it.
	 */
	public final void hideTip() {
		if (playerMenu != null) {
			playerMenu.remove();
		}
	}

	public final MessageToast showMessage(CharSequence msg) {
		return rootGroup.addMessage(msg);
	}

	/**
	 * clearAlert drops any earlier message dialog, so this and the four-argument form share one
	 * slot.
	 */
	public final MessageDialog2 showMessageDialog(CharSequence msg, TextInputField field, Runnable task) {
		clearAlert();
		alertDialog = new MessageDialog2(msg, field, task);
		stage.addActor(alertDialog);
		return alertDialog;
	}

	public final MessageDialog2 showMessageDialog(CharSequence msg, CharSequence altMsg, TextInputField field, Runnable task) {
		clearAlert();
		alertDialog = new MessageDialog2(msg, altMsg, field, task);
		stage.addActor(alertDialog);
		return alertDialog;
	}

	public final void clearAlert() {
		if (alertDialog != null) {
			Actor actor = alertDialog;
			alertDialog = null;
			actor.remove();
		}
	}

	/**
	 * Any current setup dialog is removed first. The seven values go unchanged to the
	 * GameSetupDialog constructor.
	 */
	public final GameSetupDialog showSeven(int timeS, int timeM, int ct, int cm, int rt, int rm, int rs) {
		if (sliderPanel != null) {
			Actor actor = sliderPanel;
			sliderPanel = null;
			actor.remove();
		}
		sliderPanel = new GameSetupDialog(timeS, timeM, ct, cm, rt, rm, rs);
		stage.addActor(sliderPanel);
		return sliderPanel;
	}

	/**
	 * Replaces any level info popup via hideLevelInfo and passes the three values through.
	 */
	public final LevelInfoPopup showLong(int num, long timeS, long timeM) {
		hideLevelInfo();
		sequencePanel = new LevelInfoPopup(num, timeS, timeM);
		stage.addActor(sequencePanel);
		return sequencePanel;
	}

	public final void hideLevelInfo() {
		if (sequencePanel != null) {
			Actor actor = sequencePanel;
			sequencePanel = null;
			actor.remove();
		}
	}

	/**
	 * Same shape as showLong, but for the result popup, which has its own slot.
	 */
	public final ResultPopup showLongAlt(int num, long timeS, long timeM) {
		hideInfoPanel();
		chartPanel = new ResultPopup(num, timeS, timeM);
		stage.addActor(chartPanel);
		return chartPanel;
	}

	public final void hideInfoPanel() {
		if (chartPanel != null) {
			Actor actor = chartPanel;
			chartPanel = null;
			actor.remove();
		}
	}

	/**
	 * Replaces any player list window; the three strings go straight to its constructor.
	 */
	public final PlayerListWindow showTriple(String nick, String state, String title) {
		hideTextInfo();
		fieldPanel = new PlayerListWindow(nick, state, title);
		stage.addActor(fieldPanel);
		return fieldPanel;
	}

	public final void hideTextInfo() {
		if (fieldPanel != null) {
			Actor actor = fieldPanel;
			fieldPanel = null;
			actor.remove();
		}
	}

	/**
	 * showChart and showPlot each build a fresh quest window after removing the old one from their
	 * own slot.
	 */
	public final DailyQuestWindow showChart() {
		hideChart();
		colorPanel = new DailyQuestWindow();
		stage.addActor(colorPanel);
		return colorPanel;
	}

	public final void hideChart() {
		if (colorPanel != null) {
			Actor actor = colorPanel;
			colorPanel = null;
			actor.remove();
		}
	}

	public final DailyQuestAvailableWindow showPlot() {
		hidePlot();
		tablePanel = new DailyQuestAvailableWindow();
		stage.addActor(tablePanel);
		return tablePanel;
	}

	public final void hidePlot() {
		if (tablePanel != null) {
			Actor actor = tablePanel;
			tablePanel = null;
			actor.remove();
		}
	}

	/**
	 * The old settings screen is removed and then overwritten. Scroll focus goes to its options
	 * scroll pane, so wheel input reaches the options wherever the pointer is.
	 */
	public final SettingsScreen showSettings() {
		if (infoPanel != null) {
			infoPanel.remove();
		}
		infoPanel = new SettingsScreen();
		stage.addActor(infoPanel);
		stage.setScrollFocus(infoPanel.getOptionsScroll());
		return infoPanel;
	}

	/**
	 * Same replace-and-focus pattern as showSettings, with focus on this dialog's scroll pane.
	 */
	public final KeybindDialog showSidePane() {
		if (progressPanel != null) {
			progressPanel.remove();
		}
		progressPanel = new KeybindDialog();
		stage.addActor(progressPanel);
		stage.setScrollFocus(progressPanel.getScrollPane());
		return progressPanel;
	}

	public final LibraryPanel showSlider() {
		if (sidePanel != null) {
			sidePanel.remove();
		}
		sidePanel = new LibraryPanel();
		stage.addActor(sidePanel);
		stage.setScrollFocus(sidePanel.getScrollPane());
		return sidePanel;
	}

	public final ColorChoiceDialog showButtonPanel() {
		if (topPanel != null) {
			topPanel.remove();
		}
		topPanel = new ColorChoiceDialog();
		stage.addActor(topPanel);
		stage.setScrollFocus(topPanel.getScrollPane());
		return topPanel;
	}

	/**
	 * Returns the statistics menu from showBoard, or null when none is tracked.
	 */
	public final StatisticsMenu getTextPanel() {
		if (loadingPanel != null) {
			return loadingPanel;
		}
		return null;
	}

	public final SettingsScreen getSettingsScreen() {
		if (infoPanel != null) {
			return infoPanel;
		}
		return null;
	}

	public final LibraryPanel getList() {
		if (sidePanel != null) {
			return sidePanel;
		}
		return null;
	}

	public final PlayerListWindow getPlayerList() {
		return fieldPanel;
	}

	public final LeaderboardDialog getRatingWindow() {
		return titlePanel;
	}

	/**
	 * helpOpen is cleared when an old menu is removed and set again once the new one is added, so
	 * it ends true in both cases.
	 */
	public final StatisticsMenu showBoard(GameServer server) {
		if (loadingPanel != null) {
			loadingPanel.remove();
			helpOpen = false;
		}
		loadingPanel = new StatisticsMenu(server);
		stage.addActor(loadingPanel);
		stage.setScrollFocus(loadingPanel.getScrollPane());
		helpOpen = true;
		return loadingPanel;
	}

	/**
	 * Returns true only when a menu was removed, and clears helpOpen with it.
	 */
	public final boolean hideDrop() {
		if (loadingPanel != null) {
			Actor actor = loadingPanel;
			loadingPanel = null;
			actor.remove();
			helpOpen = false;
			return true;
		}
		return false;
	}

	/**
	 * toFront is called even though the dialog was just added last, so any work the dialog does in
	 * toFront runs at once.
	 */
	public final LeaderboardDialog showPair(String string1, String string2) {
		if (titlePanel != null) {
			titlePanel.remove();
		}
		titlePanel = new LeaderboardDialog(string1, string2);
		stage.addActor(titlePanel);
		stage.setScrollFocus(titlePanel.getScrollPane());
		titlePanel.toFront();
		return titlePanel;
	}

	public final TopDonatorsTable showDrop() {
		if (scorePanel != null) {
			scorePanel.remove();
		}
		scorePanel = new TopDonatorsTable();
		stage.addActor(scorePanel);
		stage.setScrollFocus(scorePanel.getScrollPane());
		return scorePanel;
	}

	/**
	 * showHud and showBanner share hudPanel, so each replaces the other. This one passes (byte) 0
	 * to the constructor; showBanner uses the no-argument constructor.
	 */
	public final LeaderboardScreen showHud() {
		if (hudPanel != null) {
			hudPanel.remove();
		}
		hudPanel = new LeaderboardScreen((byte) 0);
		stage.addActor(hudPanel);
		stage.setScrollFocus(hudPanel.getScrollPane());
		return hudPanel;
	}

	public final GlobalTopListWindow showLabel() {
		if (dropPanel != null) {
			dropPanel.remove();
		}
		dropPanel = new GlobalTopListWindow();
		stage.addActor(dropPanel);
		stage.setScrollFocus(dropPanel.getScrollPane());
		return dropPanel;
	}

	/**
	 * No scroll focus is set for this table, unlike the other list panels.
	 */
	public final PlayerListTable showSlotPanel(int rm) {
		if (slotPanel != null) {
			slotPanel.remove();
		}
		slotPanel = new PlayerListTable(rm);
		stage.addActor(slotPanel);
		return slotPanel;
	}

	public final LeaderboardScreen showBanner() {
		if (hudPanel != null) {
			hudPanel.remove();
		}
		hudPanel = new LeaderboardScreen();
		stage.addActor(hudPanel);
		stage.setScrollFocus(hudPanel.getScrollPane());
		return hudPanel;
	}

	/**
	 * While the bonus dialog is open, the settings are marked not connected. isMenuShown, or a
	 * back press in closeTopDialog, sets the flag again.
	 */
	public final void showNumber(int i) {
		if (overlayPanel != null) {
			overlayPanel.remove();
		}
		overlayPanel = new DailyBonusDialog(i);
		stage.addActor(overlayPanel);
		Main.getSettings().setConnected(false);
	}

	public final DailyBonusDialog getBonusWindow() {
		return overlayPanel;
	}

	/**
	 * Same as showNumber, but uses the no-argument dialog constructor and shares the same slot.
	 */
	public final void showStatus() {
		if (overlayPanel != null) {
			overlayPanel.remove();
		}
		overlayPanel = new DailyBonusDialog();
		stage.addActor(overlayPanel);
		Main.getSettings().setConnected(false);
	}

	/**
	 * Closes the bonus dialog if one is tracked and sets the connected flag from the login state:
	 * true when logged in, false otherwise. Returns whether a dialog was removed.
	 */
	public final boolean isMenuShown() {
		if (overlayPanel != null) {
			Actor actor = overlayPanel;
			overlayPanel = null;
			actor.remove();
			if (Main.getProfile().isLoggedIn()) {
				Main.getSettings().setConnected(true);
			} else {
				Main.getSettings().setConnected(false);
			}
			return true;
		}
		return false;
	}

	/**
	 * Scroll and keyboard focus go to the dialog itself rather than to a nested scroll pane.
	 */
	public final UserBoxDialog showTool() {
		if (toolPanel != null) {
			toolPanel.remove();
		}
		toolPanel = new UserBoxDialog();
		stage.addActor(toolPanel);
		stage.setScrollFocus(toolPanel);
		stage.setKeyboardFocus(toolPanel);
		return toolPanel;
	}

	public final boolean hideTool() {
		if (toolPanel != null) {
			Actor actor = toolPanel;
			toolPanel = null;
			actor.remove();
			return true;
		}
		return false;
	}

	/**
	 * showNotice and showError both resolve, through the three-text showDialog, to
	 * showConfirmDialog(xms, null, OK text, RestartTask2, RestartAltTask).
	 */
	public final JailDialog showNotice(CharSequence xms) {
		return showDialog(xms, null, Strings.OK.getText());
	}

	/**
	 * The caller's task is the first action; a NoOpTask bound to this stage is the second.
	 */
	public final JailDialog showDialog(CharSequence xms, Runnable go) {
		return showConfirmDialog(xms, null, Strings.OK.getText(), go, new NoOpTask(this));
	}

	public final JailDialog showError(CharSequence xms) {
		return showDialog(xms, null, Strings.OK.getText());
	}

	/**
	 * hideWarning replaces any ban dialog first. The two actions are a ReloadGameTask and a
	 * ReloadScreenTask, and both focuses go to the new dialog.
	 */
	public final AccountBannedDialog showBanMessage(CharSequence msg) {
		String ok = Strings.OK.getText();
		ReloadGameTask onYes = new ReloadGameTask(this);
		ReloadScreenTask onNo = new ReloadScreenTask(this);
		hideWarning();
		warningDialog = new AccountBannedDialog(msg, ok, onYes, onNo);
		stage.addActor(warningDialog);
		stage.setScrollFocus(warningDialog.getScrollPane());
		stage.setKeyboardFocus(warningDialog);
		return warningDialog;
	}

	/**
	 * Same pattern with a MessageDialog kept in optionDialog, which hideChoice clears first. The
	 * two actions are UpdateStateTask and UpdateStateAltTask.
	 */
	public final MessageDialog showRecoverPassword(CharSequence msg) {
		String ok = Strings.OK.getText();
		UpdateStateTask onYes = new UpdateStateTask(this);
		UpdateStateAltTask onNo = new UpdateStateAltTask(this);
		hideChoice();
		optionDialog = new MessageDialog(msg, ok, onYes, onNo);
		stage.addActor(optionDialog);
		stage.setScrollFocus(optionDialog.getScrollPane());
		stage.setKeyboardFocus(optionDialog);
		return optionDialog;
	}

	public final JailDialog showRunnableMessage(CharSequence msg, Runnable go) {
		return showConfirmDialog(msg, null, Strings.OK.getText(), go, new NoOpTaskA(this));
	}

	/**
	 * Uses the JailDialog constructor that takes a tick count and a SubmitCallback. It shares
	 * confirmDialog with showConfirmDialog, so each replaces the other, and hideConfirm cancels
	 * the old dialog's timer.
	 */
	public final JailDialog showShortDialog(CharSequence msg, short tick, SubmitCallback submit) {
		hideConfirm();
		confirmDialog = new JailDialog(msg, Strings.OK.getText(), submit, tick);
		stage.addActor(confirmDialog);
		stage.setScrollFocus(confirmDialog.getScrollPane());
		stage.setKeyboardFocus(confirmDialog);
		return confirmDialog;
	}

	/**
	 * The second text goes into the button slot: showAlert("Title", "Go", r) calls
	 * showConfirmDialog("Title", null, "Go", r, NoOpTaskB).
	 */
	public final JailDialog showAlert(CharSequence title, CharSequence xms, Runnable go) {
		return showConfirmDialog(title, null, xms, go, new NoOpTaskB(this));
	}

	/**
	 * Both actions are fixed here, RestartTask2 and RestartAltTask; callers choose only the three
	 * texts.
	 */
	public final JailDialog showDialog(CharSequence title, CharSequence xms, CharSequence ok) {
		return showConfirmDialog(title, xms, ok, new RestartTask2(this), new RestartAltTask(this));
	}

	/**
	 * hideOverlay clears choiceDialog first, so only one social dialog is tracked at a time.
	 */
	public final SocialDialog showChoice(CharSequence msg, CharSequence title, CharSequence ok, Runnable onYes, Runnable onNo) {
		hideOverlay();
		choiceDialog = new SocialDialog(msg, title, ok, onYes, onNo);
		stage.addActor(choiceDialog);
		stage.setScrollFocus(choiceDialog.getScrollPane());
		stage.setKeyboardFocus(choiceDialog);
		return choiceDialog;
	}

	/**
	 * Central builder for JailDialog popups. hideConfirm cancels the previous dialog's timer and
	 * removes it, then the new dialog takes scroll and keyboard focus.
	 */
	public final JailDialog showConfirmDialog(CharSequence msg, CharSequence title, CharSequence ok, Runnable onYes, Runnable onNo) {
		hideConfirm();
		confirmDialog = new JailDialog(msg, title, ok, onYes, onNo);
		stage.addActor(confirmDialog);
		stage.setScrollFocus(confirmDialog.getScrollPane());
		stage.setKeyboardFocus(confirmDialog);
		return confirmDialog;
	}

	/**
	 * Replaces any preview; scroll focus goes to the preview itself.
	 */
	public final PreviewDialog showTexture(Texture skin, TextureRegionConsumer consumer) {
		hideImage();
		imagePanel = new PreviewDialog(skin, consumer);
		stage.addActor(imagePanel);
		stage.setScrollFocus(imagePanel);
		return imagePanel;
	}

	/**
	 * Returns the result of remove, so false can also mean the tracked preview no longer had a
	 * parent.
	 */
	public final boolean hideImage() {
		if (imagePanel != null) {
			Actor actor = imagePanel;
			imagePanel = null;
			return actor.remove();
		}
		return false;
	}

	public final boolean hideOverlay() {
		if (choiceDialog != null) {
			Actor actor = choiceDialog;
			choiceDialog = null;
			return actor.remove();
		}
		return false;
	}

	public final boolean hideChoice() {
		if (optionDialog != null) {
			Actor actor = optionDialog;
			optionDialog = null;
			return actor.remove();
		}
		return false;
	}

	public final boolean hideWarning() {
		if (warningDialog != null) {
			Actor actor = warningDialog;
			warningDialog = null;
			return actor.remove();
		}
		return false;
	}

	/**
	 * The timer is cancelled before removal so that a running countdown stops along with its
	 * dialog. A dialog without a timer is simply removed.
	 */
	public final boolean hideConfirm() {
		if (confirmDialog != null) {
			JailDialog jail = confirmDialog;
			confirmDialog = null;
			if (jail.getTimer() != null) {
				jail.getTimer().cancel();
			}
			return jail.remove();
		}
		return false;
	}

	/**
	 * Alias of hideConfirm that returns the same result.
	 */
	public final boolean closeDialog() {
		return hideConfirm();
	}

	/**
	 * The three labels pair with the three actions in order. No focus is set, and hideOption drops
	 * any previous dialog of this kind.
	 */
	public final ConfirmDialog showDialog(CharSequence msg, CharSequence ok, CharSequence cancel, CharSequence second, Runnable onOk, Runnable onCancel, Runnable onSecond) {
		hideOption();
		multiDialog = new ConfirmDialog(msg, ok, cancel, second, onOk, onCancel, onSecond);
		stage.addActor(multiDialog);
		return multiDialog;
	}

	public final boolean hideOption() {
		if (multiDialog != null) {
			Actor actor = multiDialog;
			multiDialog = null;
			return actor.remove();
		}
		return false;
	}

	/**
	 * hideInput removes any earlier challenge; the target, texts and action go to the dialog
	 * unchanged.
	 */
	public final PvpChallengeDialog showChallengeDialog(PlayerSummary target, CharSequence requestTitle, CharSequence text, StakeRequestConfirmAction action) {
		hideInput();
		inputDialog = new PvpChallengeDialog(target, requestTitle, text, action);
		stage.addActor(inputDialog);
		return inputDialog;
	}

	public final boolean hideInput() {
		if (inputDialog != null) {
			Actor actor = inputDialog;
			inputDialog = null;
			return actor.remove();
		}
		return false;
	}

	/**
	 * showScore, showTitle and showTop each keep one instance in their own slot and return it.
	 */
	public final PvpStakeDialog showScore() {
		hideScore();
		statusPanel = new PvpStakeDialog();
		stage.addActor(statusPanel);
		return statusPanel;
	}

	public final boolean hideScore() {
		if (statusPanel != null) {
			Actor actor = statusPanel;
			statusPanel = null;
			return actor.remove();
		}
		return false;
	}

	public final PvpExchangeDialog showTitle() {
		hideTitle();
		tutorialPanel = new PvpExchangeDialog();
		stage.addActor(tutorialPanel);
		return tutorialPanel;
	}

	public final boolean hideTitle() {
		if (tutorialPanel != null) {
			Actor actor = tutorialPanel;
			tutorialPanel = null;
			return actor.remove();
		}
		return false;
	}

	public final PvpExchangeDialog2 showTop() {
		hideTop();
		helpPanel = new PvpExchangeDialog2();
		stage.addActor(helpPanel);
		return helpPanel;
	}

	public final boolean hideTop() {
		if (helpPanel != null) {
			Actor actor = helpPanel;
			helpPanel = null;
			return actor.remove();
		}
		return false;
	}

	/**
	 * The three overloads meet in the two-argument form, which gets null for any set or button
	 * that was left out.
	 */
	public final StickerMenu showButtons() {
		return showButtons(null, null);
	}

	public final StickerMenu showButtons(StickerSet set) {
		return showButtons(set, null);
	}

	public final StickerMenu showButtons(StickerSet set, IconButton button) {
		hideButtons();
		buttonPanel = new StickerMenu(set, button);
		stage.addActor(buttonPanel);
		return buttonPanel;
	}

	/**
	 * Here remove runs before the field is cleared, and the removal result is returned.
	 */
	public final boolean hideButtons() {
		if (buttonPanel != null) {
			boolean removed = buttonPanel.remove();
			buttonPanel = null;
			return removed;
		}
		return false;
	}

	/**
	 * The old picker is removed and replaced; the listener goes to the new picker, and scroll
	 * focus goes to its pane.
	 */
	public final StickerSetPicker showStickerSetPicker(StickerSelectionListener cb) {
		if (gridPanel != null) {
			gridPanel.remove();
		}
		gridPanel = new StickerSetPicker(cb);
		stage.addActor(gridPanel);
		stage.setScrollFocus(gridPanel.getScrollPane());
		return gridPanel;
	}

	public final SkinSelectPanel showSidePanel() {
		hideSidePanel();
		listPanel = new SkinSelectPanel();
		stage.addActor(listPanel);
		stage.setScrollFocus(listPanel.getScrollPane());
		return listPanel;
	}

	public final boolean hideSidePanel() {
		if (listPanel != null) {
			boolean removed = listPanel.remove();
			listPanel = null;
			return removed;
		}
		return false;
	}

	/**
	 * The dialog is always built, but it is added and given keyboard focus only when a stage
	 * exists.
	 */
	public final LoginDialog showMenu() {
		hideMenu();
		menuPanel = new LoginDialog();
		if (stage != null) {
			stage.addActor(menuPanel);
			stage.setKeyboardFocus(menuPanel);
		}
		return menuPanel;
	}

	public final SkinTestDialog showCaption(String string1, String string2) {
		if (labelPanel != null) {
			labelPanel.remove();
			labelPanel = null;
		}
		labelPanel = new SkinTestDialog(string1, string2);
		stage.addActor(labelPanel);
		stage.setKeyboardFocus(labelPanel);
		return labelPanel;
	}

	/**
	 * menuOpen is cleared only when a login dialog was present.
	 */
	public final void hideMenu() {
		if (menuPanel != null) {
			menuPanel.remove();
			menuPanel = null;
			menuOpen = false;
		}
	}

	/**
	 * After a login, logout or nick change: closes the login dialog and brings every popup to the
	 * front, which rebuilds the ones that build in toFront, so they show the current account.
	 */
	public final void refreshMenu() {
		hideMenu();
		bringAllToFront();
	}

	/**
	 * showTable and the no-argument showGame drop their old dialog first and add a fresh one
	 * without setting focus.
	 */
	public final CashbackDialog showTable() {
		if (dimPanel != null) {
			dimPanel.remove();
			dimPanel = null;
		}
		dimPanel = new CashbackDialog();
		stage.addActor(dimPanel);
		return dimPanel;
	}

	public final StickerSortWindow showStickerSortWindow(HudSkin mode) {
		hideMessage();
		messagePanel = new StickerSortWindow(mode);
		stage.addActor(messagePanel);
		return messagePanel;
	}

	public final void hideMessage() {
		if (messagePanel != null) {
			messagePanel.remove();
			messagePanel = null;
		}
	}

	/**
	 * Unrelated to showGame(boolean): this overload manages the coin shop dialog in modalPanel.
	 */
	public final CoinShopDialog showGame() {
		if (modalPanel != null) {
			modalPanel.remove();
			modalPanel = null;
		}
		modalPanel = new CoinShopDialog();
		stage.addActor(modalPanel);
		return modalPanel;
	}

	/**
	 * Does no UI work itself; it posts a ScheduleModelInitTask bound to this stage through
	 * ThreadUtil.runOnMainThread.
	 */
	public final void showRegistration() {
		ThreadUtil.runOnMainThread(new ScheduleModelInitTask(this));
	}

	/**
	 * Same as showRegistration, but posts a ScheduleModelInitByteTask.
	 */
	public final void scheduleHint() {
		ThreadUtil.runOnMainThread(new ScheduleModelInitByteTask(this));
	}

	public final void closeTutorial() {
		if (hintPanel != null) {
			hintPanel.remove();
			hintPanel = null;
			tutorialOpen = false;
		}
	}

	/**
	 * Any open color picker is removed first, and showAlpha is passed to the new one.
	 */
	public final ColorPickerDialog showColorPicker(ColorCallback cb, boolean showAlpha) {
		if (bannerPanel != null) {
			bannerPanel.remove();
			bannerPanel = null;
		}
		bannerPanel = new ColorPickerDialog(cb, showAlpha);
		stage.addActor(bannerPanel);
		return bannerPanel;
	}

	/**
	 * Returns null and changes nothing when no game screen exists. Otherwise it clears popupOpen,
	 * removes any old panel, sets pending to true, adds the HUD as an input processor while in
	 * game, then adds the new panel, sets popupOpen and requests a flush. resetHud runs only when
	 * a HUD exists.
	 */
	public final RemovableTable showGame(boolean append) {
		if (Main.getScreens().getGameScreen() == null) {
			return null;
		} 
		GameHud hud = Main.getScreens().getHud();
		popupOpen = false;
		if (popupPanel != null) {
			popupPanel.remove();
			popupPanel = null;
			Main.getScreens().setPending(true);
		}
		Main.getScreens().setPending(true);
		if (Main.getScreens().isInGame()) {
			Main.getOverlay().addInputProcessor(hud);
		}
		popupPanel = new RemovableTable(this, append, hud);
		stage.addActor(popupPanel);
		popupOpen = true;
		Main.getOverlay().requestFlush();
		if (hud != null) {
			hud.resetHud();
		}
		return popupPanel;
	}

	public final RemovableTable getCurrentMenu() {
		return popupPanel;
	}

	/**
	 * Removes the menu panel added by showGame, if any, and clears popupOpen.
	 */
	public final void closeMenu() {
		if (popupPanel != null) {
			Actor actor = popupPanel;
			popupPanel = null;
			actor.remove();
		}
		popupOpen = false;
	}

	/**
	 * Mirror of showGame(boolean) for the lobby panel, except that pending is set to false and
	 * gameOpen is tracked instead of popupOpen.
	 */
	public final ClosableTable openGamePanel() {
		if (Main.getScreens().getGameScreen() == null) {
			return null;
		} 
		GameHud hud = Main.getScreens().getHud();
		if (gamePanel != null) {
			// Taken off the stage without its own remove(), which would clear the new panel too.
			stage.getRoot().removeActor(gamePanel);
			gamePanel = null;
			gameOpen = false;
		}
		Main.getScreens().setPending(false);
		if (Main.getScreens().isInGame()) {
			Main.getOverlay().addInputProcessor(hud);
		}
		gamePanel = new ClosableTable(this, hud);
		stage.addActor(gamePanel);
		gameOpen = true;
		Main.getOverlay().requestFlush();
		if (hud != null) {
			hud.resetHud();
		}
		return gamePanel;
	}

	/**
	 * Removes the lobby panel added by openGamePanel, if any, and clears gameOpen.
	 */
	public final void closeGamePanel() {
		if (gamePanel != null) {
			Actor actor = gamePanel;
			gamePanel = null;
			actor.remove();
		}
		gameOpen = false;
	}

	/**
	 * Shows a notice with fixed build text plus the version from the data store, then adds a gray
	 * label whose press runs a ResetTask.
	 */
	public final JailDialog buildVersionDialog() {
		String msg = "Petri Dish v4.9.0\nbuild 49000\n(last official is " + Main.getDataStore().getVersion() + ")\n";
		JailDialog dialog = showNotice(msg);
		TextLabel other = new TextLabel("~", FontStyle.GAME, 50F, Color.WHITE, GameTexture.BLOB.getRegion());
		// Align value 1 means center in libGDX, so the label is centered 250 to the right of and
		// 100 below the panel's middle. For a 600 by 400 panel it lands at (550, 100).
		other.setPosition(dialog.getPanel().getWidth() / 2F + 250F, dialog.getPanel().getHeight() / 2F - 100F, 1);
		other.setColor(Color.GRAY);
		other.setPressAction(new ResetTask(this));
		dialog.addExtraActor(other);
		return dialog;
	}

	// Handles a back action: removes the topmost actor unless it is the message stack.
	public final boolean closeTopDialog() {
		// While a wait overlay is up, back presses count as handled without closing anything.
		if (menuDialog != null) {
			return true;
		}
		// The topmost actor is the last child below the message stack, which bringAllToFront puts on
		// top. An empty stage falls through and returns false.
		int count = stage.getActors().size;
		// Example: actors [A, B, rootGroup] give index 1, which is B; [rootGroup] alone gives -1,
		// so nothing closes.
		int index = count > 0 && stage.getActors().peek() == rootGroup ? count - 2 : count - 1;
		if (index >= 0) {
			Actor actor;
			if ((actor = stage.getActors().get(index)) != rootGroup) {
				// When a library panel is tracked, the static search state of LibraryPanel is
				// reset before anything closes.
				if (Main.getGame().getList() != null) {
					Main.getGame().getList();
					LibraryPanel.clearSearch();
				}
				// An actor whose user object is Touchable.disabled stays open, but the back press
				// still counts as handled.
				if (actor.getUserObject() != Touchable.disabled) {
					actor.remove();
				}
				// The bonus dialog is hidden, not removed, and the connected flag is set to true.
				// Its field stays set, so isMenuShown can still remove it later.
				if (Main.getGame().overlayPanel != null) {
					Main.getGame().overlayPanel.setVisible(false);
					Main.getSettings().setConnected(true);
				}
				return true;
			}
		} 
		return false;
	}

	public final void clearAll() {
		// Removes every top-level actor except rootGroup and actors whose class is exactly
		// MessageOverlay. Tracked fields are left set, and the next show of each kind removes the
		// stale actor again.
		for (int i = 0; i < stage.getActors().size; i++) {
			try {
				Actor actor;
				if ((actor = stage.getActors().get(i)).getClass() != MessageOverlay.class && actor != rootGroup) {
					if (actor.remove()) {
						// A successful remove shifts later actors down one slot, so i steps back
						// to visit the next one. With [A, B, rootGroup], removing A at 0 makes the
						// loop read slot 0 again and find B.
						i--;
					}
				}
			} catch (ArrayIndexOutOfBoundsException ignored) {
				// An out-of-range read is logged, and the loop goes on.
				Gdx.app.error("Bad index", "@ 4");
			}
		}
		rootGroup.clearMessages();
	}

	public final void clearMessages() {
		rootGroup.clearMessages();
	}

	public final void bringAllToFront() {
		// toFront moves each actor to the end, so a copy is walked to reach each once, in order.
		Array<Actor> actors = new Array<Actor>(stage.getActors());
		for (int i = 0; i < actors.size; i++) {
			try {
				actors.get(i).toFront();
			} catch (ArrayIndexOutOfBoundsException ignored) {
				Gdx.app.error("Bad index", "@ 3");
			}
		}
		// The message stack is moved last so it stays above every popup, which the index rule in
		// closeTopDialog assumes.
		rootGroup.toFront();
	}

	@Override
	public final void dispose() {
		// The Stage was given the world's batch rather than creating its own, so it does not own
		// that batch and does not dispose it.
		stage.dispose();
	}

	public final Stage getStage() {
		return stage;
	}
}

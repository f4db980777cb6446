package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.CacheMode;
import pw.mirivia.app.GameSettings;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.app.ViewportController;
import pw.mirivia.input.DefaultKeybinds;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.Checkable;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.NameLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Modal, scrollable settings window. Every row shows a GameSettings value and changes it; the
 * dimmer behind the window closes it on click. Desktop and touch devices get their own control
 * rows.
 */
public final class SettingsScreen extends Group {

    private final OrthographicCamera camera = Main.getWorld().getCamera();
    private TextLabel titleWindow;
    private TextLabel backButton;
    private IconButton middleWindow;
    private IconButton bottomWindow;
    private IconButton dimmer;
    private ScrollPane optionsScroll;
    private Table optionsTable;

    /**
     * Chat rows that are disabled while the chat is off; their press actions check this first.
     */
    NameLabel interactiveChat;
    NameLabel showPlayerEnters;
    NameLabel showEnglishMessages;
    NameLabel showFrenchMessages;
    NameLabel showRussianMessages;
    NameLabel showDutchMessages;
    NameLabel showChineseMessages;
    NameLabel showArabicMessages;

    public SettingsScreen() {
        clear();

        float windowWidth = 880;
        // Centres the 880-wide window on the camera, the same frame as KeybindDialog.
        float leftX = camera.position.x - 440;

        // Title bar (top)
        titleWindow = new TextLabel(Strings.SETTINGS_TITLE.getText(), FontStyle.MENU, 40, Color.WHITE, GameTexture.WINDOW1.getRegion(),
                leftX, camera.viewportHeight - GameTexture.WINDOW1.getRegion().getRegionHeight() - 20);
        titleWindow.setWidth(windowWidth);

        // Back button area (bottom)
        bottomWindow = new IconButton(GameTexture.WINDOW3.getRegion(), leftX, 20);
        bottomWindow.setWidth(windowWidth);

        // Content area (middle), stretched up to the title bar
        middleWindow = new IconButton(GameTexture.WINDOW2.getRegion(), leftX, bottomWindow.getY(2));
        middleWindow.setWidth(windowWidth);
        middleWindow.setHeight(titleWindow.getY() - middleWindow.getY());

        // Dimmer
        dimmer = new IconButton(GameTexture.GLOW.getRegion(), -5000, -5000);
        dimmer.setSize(camera.viewportWidth + 10000, camera.viewportHeight + 10000);
        dimmer.setColor(Color.BLACK);
        dimmer.addListener(new RemoveActorListener(this));

        this.addActor(dimmer);
        this.addActor(titleWindow);
        this.addActor(middleWindow);
        this.addActor(bottomWindow);

        // Clicks on the windows are consumed so they do not reach the dimmer.
        titleWindow.addListener(new ClickNoOpListener(this));
        middleWindow.addListener(new ClickNoopListener(this));
        bottomWindow.addListener(new DirectClickListener(this));
        titleWindow.addListener(new DragMoveListener2(this));

        optionsTable = new Table();
        optionsTable.top().left();
        refreshOptions();

        final var skin = new Skin();
        skin.add("vScrollKnob", GameTexture.KNOB.getRegion());
        final var style = new ScrollPane.ScrollPaneStyle();
        style.vScrollKnob = skin.getDrawable("vScrollKnob");

        optionsScroll = new ScrollPane(optionsTable, style);
        optionsScroll.setBounds(camera.position.x - 400, 160, 800, camera.viewportHeight - 251);
        optionsScroll.setFadeScrollBars(false);
        optionsScroll.setScrollingDisabled(true, false);
        this.addActor(optionsScroll);

        // Back button
        backButton = new TextLabel(Strings.BACK.getText(), FontStyle.MENU, 60, Color.WHITE, GameTexture.AVERAGE_BLUE_BUTTON.getRegion(),
                camera.position.x - GameTexture.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                bottomWindow.getY() + 30);
        backButton.setPressAction(new DismissTask(this));
        this.addActor(backButton);
    }

    public ScrollPane getOptionsScroll() {
        return optionsScroll;
    }

    /**
     * Rebuilds every row from the current settings, keeping the scroll position.
     */
    void refreshOptions() {
        optionsTable.clear();
        final GameSettings settings = Main.getSettings();

        addHeader(Strings.SETTINGS_GRAPHICS);
        addCheck(Strings.SETTINGS_SHOW_MASS, new IsShowMassCondition(this), new ToggleShowMassTask(this));
        addCheck(Strings.SETTINGS_SHOW_NAMES, new IsShowNamesCondition(this), new ToggleShowNamesTask(this));
        addCheck(Strings.SETTINGS_SHOW_SKINS, new IsShowSkinsCondition(this), new ToggleShowSkinsTask(this));
        addCheck(Strings.SETTINGS_SHOW_GRID, new IsShowGridCondition(this), new ToggleShowGridTask(this));
        addCheck(Strings.SETTINGS_SHOW_BORDER, new IsShowBorderCondition(this), new ToggleShowBorderTask(this));
        addCheck(Strings.SETTINGS_SHOW_CELL_BORDERS, new IsShowCellBordersCondition(this), new ToggleShowCellBordersTask(this));
        addCheck(Strings.SETTINGS_SHOW_FPS, new IsShowFpsCondition(this), new ToggleShowFpsTask(this));
        addCheck(Strings.SETTINGS_SHOW_PING, new IsShowPingCondition(this), new ToggleShowPingTask(this));
        addCheck(Strings.SETTINGS_SHOW_EFFECTS, new IsShowEffectsCondition(this), new ToggleShowEffectsTask(this));
        addCheck(Strings.SETTINGS_SUPERNOVA_EFFECTS, new SupernovaEffectsCheck(this), new ApplyFilterTask(this));
        addCheck(Strings.SETTINGS_TRANSPARENT_CELLS, new IsTransparentCellsCondition(this), new ToggleTransparentCellsTask(this));
        addCheck(Strings.SETTINGS_HIDE_FOOD, new IsHideFoodCondition(this), new ToggleHideFoodTask(this));
        addCheck(Strings.SETTINGS_ROUND_FOOD, settings::isDrawCircles, new ToggleRoundFoodAction(this));
        addCheck(Strings.SETTINGS_SMOOTH_BLOBS_DISAPPEARANCE, settings::isSmoothBlobsDisappearance, new ToggleSmoothBlobsDisappearanceAction(this));
        addCheck(Strings.SETTINGS_FOOD_ANIMATION, settings::isFoodAnimation, () -> settings.setFoodAnimation(!settings.isFoodAnimation()));
        addCheck(Strings.SETTINGS_FOOD_ROTATION, settings::isFoodRotation, () -> settings.setFoodRotation(!settings.isFoodRotation()));
        addCheck(Strings.SETTINGS_BOMB_ROTATION, settings::isBombRotation, () -> settings.setBombRotation(!settings.isBombRotation()));
        addCheck(Strings.SETTINGS_GRID_LINES, () -> !settings.isDisableGrid(), () -> settings.setDisableGrid(!settings.isDisableGrid()));
        addCheck(Strings.SETTINGS_CORONA_OVERLAY, settings::isCoronaOverlay, () -> settings.setCoronaOverlay(!settings.isCoronaOverlay()));
        addCheck(Strings.SETTINGS_INFO_AT_BOTTOM, settings::isInfoAtBottom, () -> settings.setInfoAtBottom(!settings.isInfoAtBottom()));
        addCheck(Strings.SETTINGS_LEVELS_CLICKABLE, settings::isLevelsClickable, () -> settings.setLevelsClickable(!settings.isLevelsClickable()));
        addCheck(Strings.SETTINGS_GRADIENT_BACKGROUND, new FlagAnCondition(this), () -> settings.setGradientBackground(!settings.isGradientBackground()));
        addCheck(Strings.SETTINGS_DARK_THEME, new IsDarkThemeCondition(this), new ToggleDarkThemeTask(this));
        addCheck(Strings.SETTINGS_NIGHT_MODE, new NightModeCheck(this), new ToggleNightModeAction(this));
        addCheck(Strings.SETTINGS_NIGHT_MODE_OPTION, new NightModeOptionCheck(this), new NightModeOptionAction(this));
        addCheck(Strings.SETTINGS_SMOOTH_CAMERA, new IsSmoothCameraCondition(this), new ToggleSmoothCameraTask(this));
        addCheck(Strings.SETTINGS_AUTO_ZOOM, new IsAutoZoomCondition(this), new ToggleAutoZoomTask(this));
        addCheck(Strings.SETTINGS_PIXEL_BATTLE, settings::isShowPixelBattle, new LoadPresetTask(this));
        addCheck(Strings.SETTINGS_MIPMAPS, settings::isMipMapsEnabled, new ExportImageTask(this));
        addCheck(Strings.SETTINGS_MSAA, settings::isMsaa, new UndoTask(this));
        addCheck(Strings.SETTINGS_PLUS_ONE_FIX, settings::isPlusOneFix, new FlipHorizontalTask(this));
        if (PlatformUtil.isDesktop()) {
            addCheck(Strings.SETTINGS_VSYNC, settings::isVsync, new ToggleGridTask(this));
            addCheck(Strings.SETTINGS_WINDOWED, new WindowedModeCheck(this), new ToggleWindowedModeAction(this));
            addRadio(Strings.SETTINGS_WINDOW_W, new WindowedModeCheck(this), new SwitchModeOneTask(this));
            addRadio(Strings.SETTINGS_WINDOW_WFS, new WindowedFullscreenCheck(this), new SwitchModeTwoTask(this));
            addRadio(Strings.SETTINGS_WINDOW_FS, new FullscreenCheck(this), new SwitchModeThreeTask(this));
        }

        addHeader(Strings.SETTINGS_SKINS);
        addCheck(Strings.SETTINGS_SKINS_ENABLED, new SkinsEnabledCheck(this), () -> settings.setSkinsEnabled(!settings.isSkinsEnabled()));
        addCheck(Strings.SETTINGS_DOWNLOAD_SKINS, new DownloadSkinsCheck(this), new ToggleDownloadSkinsAction(this));
        addCheck(Strings.SETTINGS_SHOW_INVISIBLE_NICKS, settings::isShowInvisibleNicks, new HideMenuTask(this));
        addCheck(Strings.SETTINGS_DONT_SHOW_MINE, new DontShowMineCheck(this), () -> settings.setDontShowMyInvisibleNick(!settings.isDontShowMyInvisibleNick()));
        addRadio(Strings.SETTINGS_CACHE_ALL, () -> settings.getCacheMode() == CacheMode.ALL, () -> settings.setTextureCaching(CacheMode.ALL));
        addRadio(Strings.SETTINGS_CACHE_PLAYERS, () -> settings.getCacheMode() == CacheMode.PLAYERS_ONLY, () -> settings.setTextureCaching(CacheMode.PLAYERS_ONLY));
        addRadio(Strings.SETTINGS_CACHE_NONE, () -> settings.getCacheMode() == CacheMode.NOT_CACHE, () -> settings.setTextureCaching(CacheMode.NOT_CACHE));
        addRadio(Strings.SETTINGS_FLAG_PAIR_OFF, new FlagPairFirstOffCheck(this), new ApplyFlagsFfAction(this));
        addRadio(Strings.SETTINGS_FLAG_PAIR_FIRST, new ShowOtherCheck(this), new ApplyFlagsTfAction(this));
        addRadio(Strings.SETTINGS_FLAG_PAIR_BOTH, new FlagPairSecondCheck(this), new ApplyFlagsTtAction(this));
        if (PlatformUtil.isDesktop()) {
            addCheck(Strings.SETTINGS_SHOW_ANIMATED_SKINS, new ShowAnimatedSkinsCheck(this), new ToggleShowAnimatedSkinsAction(this));
            addCheck(Strings.SETTINGS_SHOW_MULTI_SKINS, new ShowMultiSkinsCheck(this), new ToggleShowMultiSkinsAction(this));
            addCheck(Strings.SETTINGS_DISABLE_ROTATING_SKINS, new DisableRotatingSkinsCheck(this), new ToggleDisableRotatingSkinsAction(this));
            addCheck(Strings.SETTINGS_DISABLE_TRANSPARENT_SKINS, new DisableTransparentSkinsCheck(this), new ToggleDisableTransparentSkinsAction(this));
        } else {
            addCheck(Strings.SETTINGS_SHOW_ANIMATED_SKINS, new ShowAnimatedSkinsCheck(this), new SaveStateTask(this));
            addCheck(Strings.SETTINGS_SHOW_MULTI_SKINS, new ShowMultiSkinsCheck(this), new SwitchToolTask(this));
            addCheck(Strings.SETTINGS_DISABLE_ROTATING_SKINS, new DisableRotatingSkinsCheck(this), new ResetZoomTask(this));
            addCheck(Strings.SETTINGS_DISABLE_TRANSPARENT_SKINS, new DisableTransparentSkinsCheck(this), new ClearSelectionTask(this));
        }

        addHeader(Strings.SETTINGS_CONTROLS);
        addCheck(Strings.SETTINGS_SOUND, new IsSoundEnabledCondition(this), new ToggleSoundTask(this));
        addRadio(Strings.SETTINGS_FLAG_ON, new IsSettingOnCondition(this), new EnableFlagTask(this));
        addRadio(Strings.SETTINGS_FLAG_OFF, () -> !settings.isUseController(), new DisableFlagTask(this));
        if (PlatformUtil.isDesktop()) {
            addCheck(Strings.SETTINGS_AUTO_W, new AutoWCheck(this), new ToggleAutoWRunnable(this));
            addCheck(Strings.SETTINGS_AUTO_W_SECOND_MODE, new AutoWSecondModeCheck(this), new ToggleAutoWSecondModeRunnable(this));
            addCheck(Strings.SETTINGS_AZERTY_FIX, new AzertyFixCheck(this), new ToggleAzertyFixRunnable(this));
            addButton(Strings.SETTINGS_KEYBINDS, Main.getGame()::showSidePane);
        } else {
            addCheck(Strings.SETTINGS_AUTO_W, new AutoWCheck(this), new MergeLayersTask(this));
            addCheck(Strings.SETTINGS_AUTO_W_SECOND_MODE, new AutoWSecondModeCheck(this), new FlipVerticalTask(this));
            addCheck(Strings.SETTINGS_AZERTY_FIX, new AzertyFixCheck(this), new AddLayerTask(this));
            addCheck(Strings.SETTINGS_VIBRATION, new IsVibrationEnabledCondition(this), new ToggleVibrationTask(this));
            addCheck(Strings.SETTINGS_JOYSTICK, new IsJoystickEnabledCondition(this), () -> settings.setJoystick(!settings.isJoystick()));
            addCheck(Strings.SETTINGS_STOP_ON_RELEASE, new StopOnReleaseCheck(this), new StopOnReleaseAction(this));
            addCheck(Strings.SETTINGS_TWO_FINGERS_ZOOM, settings::isTwoFingersZoom, new ShowMenuTask2(this));
            addRadio(Strings.SETTINGS_JOYSTICK_SIZE_SMALLEST, new IsJoystickSizeSmallestCondition(this), new ToggleJoystickSizeSmallestTask(this));
            addRadio(Strings.SETTINGS_JOYSTICK_SIZE_SMALLER, new IsJoystickSizeSmallerCondition(this), new ToggleJoystickSizeSmallerTask(this));
            addRadio(Strings.SETTINGS_JOYSTICK_SIZE_STANDARD, new IsJoystickSizeStandardCondition(this), new ToggleJoystickSizeStandardTask(this));
            addRadio(Strings.SETTINGS_JOYSTICK_SIZE_BIGGER, new IsJoystickSizeBiggerCondition(this), new ToggleJoystickSizeBiggerTask(this));
            addRadio(Strings.SETTINGS_JOYSTICK_SIZE_BIGGEST, new IsJoystickSizeBiggestCondition(this), new ToggleJoystickSizeBiggestTask(this));
            addCheck(Strings.SETTINGS_FIXED_JOYSTICK, settings::isFixedJoystick, () -> settings.setFixedJoystick(!settings.isFixedJoystick()));
            addCheck(Strings.SETTINGS_TOUCH_CONTROL, settings::isTouchControl, () -> settings.setTouchControl(!settings.isTouchControl()));
            addCheck(Strings.SETTINGS_ANDROID_MOUSE, settings::isAndroidMouse, () -> settings.setAndroidMouse(!settings.isAndroidMouse()));
            addCheck(Strings.SETTINGS_INVISIBLE_BUTTONS, settings::isInvisibleButtons, () -> settings.setInvisibleButtons(!settings.isInvisibleButtons()));
            addCheck(Strings.SETTINGS_W_BUTTON_LEFT, settings::isWButtonLeft, () -> settings.setWButtonLeft(!settings.isWButtonLeft()));
            addCheck(Strings.SETTINGS_W_BUTTON_RIGHT, settings::isWButtonRight, () -> settings.setWButtonRight(!settings.isWButtonRight()));
            addCheck(Strings.SETTINGS_SPLIT_BUTTON_LEFT, settings::isSplitButtonLeft, () -> settings.setSplitButtonLeft(!settings.isSplitButtonLeft()));
            addCheck(Strings.SETTINGS_SPLIT_BUTTON_RIGHT, settings::isSplitButtonRight, () -> settings.setSplitButtonRight(!settings.isSplitButtonRight()));
            addCheck(Strings.SETTINGS_SMALL_INTERFACE, settings::isSmallInterface, () -> settings.setSmallInterface(!settings.isSmallInterface()));
        }
        addButton(Strings.SETTINGS_CONFIGURE_AUTO_W, new ConfigureAutoWRunnable(this));
        addRadio(Strings.SETTINGS_SIZE_100, new IsLevel100Condition(this), new SetLevel100Task(this));
        addRadio(Strings.SETTINGS_SIZE_150, new IsLevel150Condition(this), new SetLevel150Task(this));
        addRadio(Strings.SETTINGS_SIZE_200, new IsLevel200Condition(this), new SetLevel200Task(this));
        addRadio(Strings.SETTINGS_SIZE_250, new IsLevel250Condition(this), new SetLevel250Task(this));
        addRadio(Strings.SETTINGS_SIZE_300, new IsLevel300Condition(this), new SetLevel300Task(this));
        addButton(Strings.SETTINGS_RESET_CONTROLS, new ResetControlsAction(this));

        addHeader(Strings.SETTINGS_CROSSHAIR);
        addRadio(Strings.SETTINGS_CROSSHAIR_CIRCLE, new IsCircleShapeCondition(this), new SelectCircleShapeTask(this));
        addRadio(Strings.SETTINGS_CROSSHAIR_CROSS, new IsCrossShapeCondition(this), new SelectCrossShapeTask(this));
        addRadio(Strings.SETTINGS_CROSSHAIR_SQUARE, new IsSquareShapeCondition(this), new SelectSquareShapeTask(this));
        addRadio(Strings.SETTINGS_CROSSHAIR_LARGE, new IsLargeSizeCondition(this), new SelectLargeSizeTask(this));
        addRadio(Strings.SETTINGS_CROSSHAIR_NORMAL, new IsNormalSizeCondition(this), new SelectNormalSizeTask(this));
        addCheck(Strings.SETTINGS_CROSSHAIR_TYPE, new ChType1OffCheck(this), () -> settings.setChType1(!settings.isChType1()));
        addCheck(Strings.SETTINGS_CROSSHAIR_SIZE, new FlagBeCondition(this), () -> settings.setChSize2(!settings.isChSize2()));

        addHeader(Strings.SETTINGS_COLORS);
        addRadio(Strings.SETTINGS_CUSTOM_FOOD_ON, new CustomFoodCheck(this), new EnableRunnable(this));
        addRadio(Strings.SETTINGS_CUSTOM_FOOD_OFF, new CustomFoodOffCheck(this), new DisableRunnable(this));
        addCheck(Strings.SETTINGS_CUSTOM_BACKGROUND, new FlagBoCondition(this), () -> settings.setBackgroundColorEnabled(!settings.isBackgroundColorEnabled()));
        addCheck(Strings.SETTINGS_CUSTOM_BOMBS, new FlagBsCondition(this), () -> settings.setBombsColorEnabled(!settings.isBombsColorEnabled()));
        addCheck(Strings.SETTINGS_CUSTOM_GRID, new FlagBtCondition(this), () -> settings.setGridColorEnabled(!settings.isGridColorEnabled()));
        addCheck(Strings.SETTINGS_CUSTOM_COORDINATE_GRID, new FlagBuCondition(this), () -> settings.setCoordinateGridColorEnabled(!settings.isCoordinateGridColorEnabled()));
        addCheck(Strings.SETTINGS_CUSTOM_GRADIENT_CENTER, new FlagQOnlyCondition(this), () -> settings.setGradientCenterColorEnabled(!settings.isGradientCenterColorEnabled()));
        addRadio(Strings.SETTINGS_CUSTOM_W_BOTH, new BothFlagsQrCondition(this), () -> settings.setWColorEnabled(true));
        addRadio(Strings.SETTINGS_CUSTOM_W_NONE, new NeitherFlagQrCondition(this), () -> settings.setWColorEnabled(false));
        addColor(Strings.SETTINGS_COLOR_BACKGROUND, new SetColorB(this));
        addColor(Strings.SETTINGS_COLOR_GRADIENT_CENTER, new SetColorC(this));
        addColor(Strings.SETTINGS_COLOR_FOOD, new SetColorD(this));
        addColor(Strings.SETTINGS_COLOR_W, new SetColorE(this));
        addColor(Strings.SETTINGS_COLOR_BOMBS, new SetColorF(this));
        addColor(Strings.SETTINGS_COLOR_COORDINATE_GRID, new SetColorG(this));
        addColor(Strings.SETTINGS_COLOR_GRID, new SetColorH(this));
        addCheck(Strings.SETTINGS_CUSTOM_CIRCLE_BORDER, settings::isCircleBorderColorEnabled, () -> settings.setCircleBorderColorEnabled(!settings.isCircleBorderColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_CIRCLE_BORDER, new SetColorI(this));
        addCheck(Strings.SETTINGS_CUSTOM_DUAL_SELECTED, settings::isDualSelectedColorEnabled, () -> settings.setDualSelectedColorEnabled(!settings.isDualSelectedColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_DUAL_SELECTED, new SetColorJ(this));
        addColor(Strings.SETTINGS_COLOR_DUAL_TEAM, new SetColorK(this));
        addCheck(Strings.SETTINGS_CUSTOM_LUCH, settings::isLuchColorEnabled, () -> settings.setLuchColorEnabled(!settings.isLuchColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_LUCH, new SetColorL(this));
        addCheck(Strings.SETTINGS_CUSTOM_NAMES_FONT, settings::isBallsNamesFontColorEnabled, () -> settings.setBallsNamesFontColorEnabled(!settings.isBallsNamesFontColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_NAMES_FONT, new SetColorM(this));
        addCheck(Strings.SETTINGS_CUSTOM_MASS_FONT, settings::isBallsMassFontColorEnabled, () -> settings.setBallsMassFontColorEnabled(!settings.isBallsMassFontColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_MASS_FONT, new SetColorN(this));
        addCheck(Strings.SETTINGS_CUSTOM_W_MASS_FONT, settings::isWMassFontColorEnabledFlag, () -> settings.setWMassFontColorEnabled(!settings.isWMassFontColorEnabledFlag()));
        addColor(Strings.SETTINGS_COLOR_W_MASS_FONT, new SetColorO(this));
        addCheck(Strings.SETTINGS_CUSTOM_CROSSHAIR, settings::isCrosshairColorEnabled, () -> settings.setCrosshairColorEnabled(!settings.isCrosshairColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_CROSSHAIR, new SetColorP(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_1, settings::isButton1ColorEnabled, () -> settings.setButton1ColorEnabled(!settings.isButton1ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_1, new SetColorQ(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_2, settings::isButton2ColorEnabled, () -> settings.setButton2ColorEnabled(!settings.isButton2ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_2, new SetColorR(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_3, settings::isButton3ColorEnabled, () -> settings.setButton3ColorEnabled(!settings.isButton3ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_3, new SetColorS(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_4, settings::isButton4ColorEnabled, () -> settings.setButton4ColorEnabled(!settings.isButton4ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_4, new SetColorT(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_5, settings::isButton5ColorEnabled, () -> settings.setButton5ColorEnabled(!settings.isButton5ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_5, new SetColorU(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_6, settings::isButton6ColorEnabled, () -> settings.setButton6ColorEnabled(!settings.isButton6ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_6, new SetColorV(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_7, settings::isButton7ColorEnabled, () -> settings.setButton7ColorEnabled(!settings.isButton7ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_7, new SetColorW(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_8, settings::isButton8ColorEnabled, () -> settings.setButton8ColorEnabled(!settings.isButton8ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_8, new SetColorX(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_9, settings::isButton9ColorEnabled, () -> settings.setButton9ColorEnabled(!settings.isButton9ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_9, new SetColorY(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_10, settings::isButton10ColorEnabled, () -> settings.setButton10ColorEnabled(!settings.isButton10ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_10, new SetColorZ(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_11, settings::isButton11ColorEnabled, () -> settings.setButton11ColorEnabled(!settings.isButton11ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_11, new SetColorCapA(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_13, settings::isButton13ColorEnabled, () -> settings.setButton13ColorEnabled(!settings.isButton13ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_13, new SetColorCapAA(this));
        addCheck(Strings.SETTINGS_CUSTOM_BUTTON_12, settings::isButton12ColorEnabled, () -> settings.setButton12ColorEnabled(!settings.isButton12ColorEnabled()));
        addColor(Strings.SETTINGS_COLOR_BUTTON_12, new SetColorCapB(this));

        addHeader(Strings.SETTINGS_CHAT);
        addCheck(Strings.SETTINGS_SHOW_CHAT, new IsShowChatCondition(this), new ToggleShowChatTask(this));
        addCheck(Strings.SETTINGS_CHAT_ENABLED, new IsChatEnabledCondition(this), this::toggleDisableChat);
        addCheck(Strings.SETTINGS_DISABLE_CHAT, new DisableChatCheck(this), this::toggleDisableChat);
        addCheck(Strings.SETTINGS_CENSOR_CHAT, new FlagAyCondition(this), () -> settings.setCensorChat(!settings.isCensorChat()));
        addRadio(Strings.SETTINGS_SECOND_FLAG_ON, new BooleanSetting2Check(this), new SetOwnerBoolTrueAction(this));
        addRadio(Strings.SETTINGS_SECOND_FLAG_OFF, new BooleanSetting2OffCheck(this), new SetOwnerBoolFalseAction(this));
        addRadio(Strings.SETTINGS_SPEED_40, new Level40Check(this), new SetLevel40Action(this));
        addRadio(Strings.SETTINGS_SPEED_50, new Level50Check(this), new SetLevel50Action(this));
        addRadio(Strings.SETTINGS_SPEED_60, new Level60Check(this), new SetLevel60Action(this));
        addRadio(Strings.SETTINGS_SPEED_70, new Level70Check(this), new SetSpeedRunnable70(this));
        addRadio(Strings.SETTINGS_SPEED_80, new JoystickSize80Check(this), new SetSpeedRunnable80(this));
        addCheck(Strings.SETTINGS_FAST_CHAT_INPUT, settings::isFastChatInput, () -> settings.setFastChatInput(!settings.isFastChatInput()));
        addCheck(Strings.SETTINGS_CUSTOM_CHAT_LOCATION, new IsCustomChatLocationCondition(this), new ToggleCustomChatLocationTask(this));
        interactiveChat = addCheck(Strings.SETTINGS_INTERACTIVE_CHAT, settings::isInteractiveChat, new ToggleInteractiveChatRunnable(this));
        showPlayerEnters = addCheck(Strings.SETTINGS_SHOW_PLAYER_ENTERS, settings::isShowPlayerEnters, new ToggleShowPlayerEntersRunnable(this));
        showEnglishMessages = addCheck(Strings.SETTINGS_SHOW_ENGLISH_MESSAGES, new FlagAoCondition(this), new ToggleShowEnglishMessagesRunnable(this));
        showFrenchMessages = addCheck(Strings.SETTINGS_SHOW_FRENCH_MESSAGES, new FlagApCondition(this), new ToggleShowFrenchMessagesRunnable(this));
        showRussianMessages = addCheck(Strings.SETTINGS_SHOW_RUSSIAN_MESSAGES, new FlagAqCondition(this), new ToggleShowRussianMessagesRunnable(this));
        showDutchMessages = addCheck(Strings.SETTINGS_SHOW_DUTCH_MESSAGES, new FlagArCondition(this), new ToggleShowDutchMessagesRunnable(this));
        showChineseMessages = addCheck(Strings.SETTINGS_SHOW_CHINESE_MESSAGES, new AlwaysTrueCheckA(this), new ToggleShowChineseMessagesRunnable(this));
        showArabicMessages = addCheck(Strings.SETTINGS_SHOW_ARABIC_MESSAGES, new AlwaysTrueCheckB(this), new ToggleShowArabicMessagesRunnable(this));
        final boolean chatOff = settings.isDisableChat();
        interactiveChat.setDisabled(chatOff);
        showPlayerEnters.setDisabled(chatOff);
        showEnglishMessages.setDisabled(chatOff);
        showFrenchMessages.setDisabled(chatOff);
        showRussianMessages.setDisabled(chatOff);
        showDutchMessages.setDisabled(chatOff);
        showChineseMessages.setDisabled(chatOff);
        showArabicMessages.setDisabled(chatOff);

        addHeader(Strings.SETTINGS_LANGUAGE);
        addRadio(Strings.SETTINGS_LANGUAGE_EN, new IsEnglishCheck(this), new SelectEnglishAction(this));
        addRadio(Strings.SETTINGS_LANGUAGE_FR, new IsFrenchCheck(this), new SelectFrenchAction(this));
        addRadio(Strings.SETTINGS_LANGUAGE_RU, new IsRussianCheck(this), new SelectRussianAction(this));
        addRadio(Strings.SETTINGS_LANGUAGE_NL, new IsDutchCheck(this), new SelectDutchAction(this));
        addRadio(Strings.SETTINGS_LANGUAGE_CN, new IsChineseCheck(this), new SelectChineseAction(this));
        addRadio(Strings.SETTINGS_LANGUAGE_AR, new IsArabicCheck(this), new SelectArabicAction(this));

        addHeader(Strings.SETTINGS_CONNECTION);
        addRadio(Strings.SETTINGS_PROXY_OFF, new ProfileOffCondition(this), new DisableSettingTask(this));
        addRadio(Strings.SETTINGS_PROXY_CF, new ProfileCfCondition(this), new EnableAltSettingTask(this));
        addRadio(Strings.SETTINGS_PROXY_RUS, new ProfileRusCondition(this), new SelectRussianTask(this));
        addRadio(Strings.SETTINGS_PROXY_DIRECT2, new ProfileDirect2Condition(this), new SetDirect2Action(this));
        // The connection server rows hide themselves while the proxy mode is "auto".
        addServer(Strings.SETTINGS_SERVER_FINLAND, new IsFinlandSelectedCheck(this), new SetFinlandAction(this));
        addServer(Strings.SETTINGS_SERVER_FRANCE, new IsFranceSelectedCheck(this), new SetFranceAction(this));
        addServer(Strings.SETTINGS_SERVER_FRANK, new IsFrankSelectedCheck(this), new SetFrankAction(this));
        addServer(Strings.SETTINGS_SERVER_GE, new IsGeSelectedCheck(this), new SetGeAction(this));
        addCheck(Strings.SETTINGS_PROXY_AUTO, new FlagBfCondition(this), () -> settings.setProxyMode(settings.isProxyAuto() ? "" : "auto"));
        addCheck(Strings.SETTINGS_DO_NOT_PROXY, new FlagBgCondition(this), () -> settings.setProxyMode(""));
        addCheck(Strings.SETTINGS_PROXY_CF, new FlagBhCondition(this), () -> settings.setProxyMode("cf"));
        addCheck(Strings.SETTINGS_PROXY_RUS, new FlagBiCondition(this), () -> settings.setProxyMode("rus"));
        addCheck(Strings.SETTINGS_SERVER_FINLAND, new FlagBmCondition(this), () -> settings.setProxyMode("finland"));
        addCheck(Strings.SETTINGS_SERVER_FRANCE, new FlagBnCondition(this), () -> settings.setProxyMode("france"));
        addRadio(Strings.SETTINGS_PROXY_FLAG_1, new ProxyAutoSwitchCheck(this), new ApplyFlagsTffFAction(this));
        addRadio(Strings.SETTINGS_PROXY_FLAG_2, new ProxyFlag2Check(this), new ApplyFlagsFtFAction(this));
        addRadio(Strings.SETTINGS_PROXY_FLAG_3, new ProxyFlag3Check(this), new ApplyFlagsFftFAction(this));
        addRadio(Strings.SETTINGS_PROXY_FLAG_4, new ProxyFlag4Check(this), new ApplyFlagsFffTAction(this));
        addCheck(Strings.SETTINGS_ALT_PORT, new AltPortCheck(this), () -> settings.setAltPort(!settings.isAltPort()));
        addCheck(Strings.SETTINGS_VIEW_OFFLINE_SERVERS, settings::isViewOfflineServers, new RemoveLayerTask(this));
        addCheck(Strings.SETTINGS_FAST_LOGIN, settings::isLoginMethod, new ShowPaletteTask(this));

        addHeader(Strings.SETTINGS_ACCOUNT);
        addCheck(Strings.SETTINGS_PREMIUM_OPTION, new IsPremiumSignedInCondition(this), new PremiumGateRunnable(this));
        addCheck(Strings.SETTINGS_PREMIUM_SETTING, new PremiumSettingCheck(this), new SelectPremiumOptionTask(this));
        addCheck(Strings.SETTINGS_IGNORE_PVP_INVITES, new IgnorePvpInvitesCheck(this), () -> settings.setIgnorePvpInvites(!settings.isIgnorePvpInvites()));
        addButton(Strings.SETTINGS_VERSION, new ShowGameOverTask(this));
        addButton(Strings.SETTINGS_RESET_OPTIONS, new ResetOptionsTask(this));
    }

    /**
     * Returns every option to the default GameSettings loads with, applies the display ones, then
     * rebuilds the rows and scrolls back to the top.
     */
    void resetOptions() {
        final GameSettings settings = Main.getSettings();
        settings.resetOptions();
        Gdx.graphics.setVSync(settings.isVsync());
        settings.setMipMapsEnabled(settings.isMipMapsEnabled());
        applyWindowMode(!settings.isFullscreen() ? "w" : settings.isBorderless() ? "wfs" : "fs");
        refreshOptions();
        optionsScroll.setScrollY(0);
    }

    private void addHeader(Strings text) {
        WrappedLabel header = new WrappedLabel(text.getText(), FontStyle.MENU, 32, Color.WHITE, 0, 0);
        optionsTable.add(header).colspan(2).align(Align.left).width(760).padTop(20).padBottom(5);
        optionsTable.row();
    }

    private NameLabel addCheck(Strings text, Checkable checker, Runnable action) {
        NameLabel row = new NameLabel(text.getText(), FontStyle.MENU, 30, Palette.TONE_06, GameTexture.CHECK_BOX.getRegion(),
                GameTexture.CHECK_BOX_CHECKED.getRegion(), 0, 0);
        row.setIconChecker(checker);
        row.setPressAction(action);
        return addRow(row);
    }

    private NameLabel addRadio(Strings text, Checkable checker, Runnable action) {
        NameLabel row = new NameLabel(text.getText(), FontStyle.MENU, 30, Palette.TONE_06, GameTexture.RADIO_BUTTON.getRegion(),
                GameTexture.RADIO_BUTTON_CHECKED.getRegion(), 0, 0);
        row.setIconChecker(checker);
        row.setPressAction(action);
        return addRow(row);
    }

    private void addServer(Strings text, Checkable checker, Runnable action) {
        NameLabel row = new AutoModeVisibilityButton(this, text.getText(), FontStyle.MENU, Palette.TONE_06, GameTexture.RADIO_BUTTON.getRegion(),
                GameTexture.RADIO_BUTTON_CHECKED.getRegion());
        row.setIconChecker(checker);
        row.setPressAction(action);
        addRow(row);
    }

    private NameLabel addRow(NameLabel row) {
        optionsTable.add(row).colspan(2).align(Align.left).padTop(8);
        optionsTable.row();
        return row;
    }

    private void addButton(Strings text, Runnable action) {
        TextLabel button = new TextLabel(text.getText(), FontStyle.MENU, 28, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
        button.setSize(540, 64);
        button.setPressAction(action);
        optionsTable.add(button).colspan(2).width(540).height(64).padTop(15);
        optionsTable.row();
    }

    /**
     * A button that opens the colour picker; the picked colour goes to the callback.
     */
    private void addColor(Strings text, ColorCallback callback) {
        addButton(text, () -> Main.getGame().showColorPicker(callback, false));
    }

    // Graphics

    void toggleShowMass() {
        Main.getSettings().setShowMass(!Main.getSettings().isShowMass());
    }

    void toggleShowNames() {
        Main.getSettings().setShowNicknames(!Main.getSettings().isShowNicknames());
    }

    void toggleShowSkins() {
        Main.getSettings().setSkinsEnabled(!Main.getSettings().isSkinsEnabled());
    }

    void toggleShowGrid() {
        Main.getSettings().setCoordinateGrid(!Main.getSettings().isCoordinateGrid());
    }

    void toggleShowBorder() {
        Main.getSettings().setShowBlobBorders(!Main.getSettings().isShowBlobBorders());
    }

    void toggleShowCellBorders() {
        Main.getSettings().setShowBlobBorders(!Main.getSettings().isShowBlobBorders());
    }

    void toggleShowFps() {
        Main.getSettings().setShowFps(!Main.getSettings().isShowFps());
    }

    void toggleShowPing() {
        Main.getSettings().setShowPing(!Main.getSettings().isShowPing());
    }

    void toggleShowLeaderboard() {
        Main.getSettings().setShowLeaderboard(!Main.getSettings().isShowLeaderboard());
    }

    void toggleShowMinimap() {
        Main.getSettings().setShowMinimap(!Main.getSettings().isShowMinimap());
    }

    void toggleShowEffects() {
        Main.getSettings().setSupernovaEffects(!Main.getSettings().isSupernovaEffects());
    }

    void toggleRatingGlowPlaceholder() {
        Main.getSettings().setSupernovaEffects(!Main.getSettings().isSupernovaEffects());
    }

    void toggleTransparentCells() {
        Main.getSettings().setTransparentSkins(!Main.getSettings().isTransparentSkins());
    }

    void toggleHideFood() {
        Main.getSettings().setHideFood(!Main.getSettings().isHideFood());
    }

    void toggleRoundFood() {
        Main.getSettings().setDrawCircles(!Main.getSettings().isDrawCircles());
    }

    void toggleSmoothBlobsDisappearance() {
        Main.getSettings().setSmoothBlobsDisappearance(!Main.getSettings().isSmoothBlobsDisappearance());
    }

    void toggleDarkTheme() {
        Main.getSettings().setDarkChat(!Main.getSettings().isDarkChat());
    }

    void toggleNightMode() {
        Main.getSettings().setNightMode(!Main.getSettings().isNightMode());
    }

    void nightModeOption() {
        Main.getSettings().setLightTheme(!Main.getSettings().isLightTheme());
    }

    void toggleSmoothCamera() {
        Main.getSettings().setSmoothCamera(!Main.getSettings().isSmoothCamera());
    }

    void toggleAutoZoom() {
        Main.getSettings().setAutoZoom(!Main.getSettings().isAutoZoom());
    }

    void toggleShowPixelBattle() {
        Main.getSettings().setShowPixelBattle(!Main.getSettings().isShowPixelBattle());
    }

    /**
     * The mipmapped textures are reloaded by the setter.
     */
    void mipmapFilterOption3() {
        Main.getSettings().setMipMapsEnabled(!Main.getSettings().isMipMapsEnabled());
    }

    /**
     * The sample count is read at start-up, so the change applies after a restart.
     */
    void msaaOption() {
        Main.getSettings().setMsaa(!Main.getSettings().isMsaa());
    }

    void plusOneFixOption2() {
        Main.getSettings().setPlusOneFix(!Main.getSettings().isPlusOneFix());
    }

    void toggleVerticalSync() {
        Main.getSettings().setVsync(!Main.getSettings().isVsync());
        Gdx.graphics.setVSync(Main.getSettings().isVsync());
    }

    void toggleWindowedMode() {
        applyWindowMode(Main.getSettings().isFullscreen() || Main.getSettings().isBorderless() ? "w" : "fs");
    }

    /**
     * "w" is a window, "wfs" a borderless window the size of the display, "fs" fullscreen.
     */
    void applyWindowMode(String mode) {
        Main.getSettings().setFullscreen(!mode.equals("w"));
        Main.getSettings().setBorderless(mode.equals("wfs"));
        if (mode.equals("fs")) {
            ViewportController.applyFullscreen();
        } else if (mode.equals("wfs") && PlatformUtil.isDesktop()) {
            Gdx.graphics.setUndecorated(true);
            Gdx.graphics.setWindowedMode(Gdx.graphics.getDisplayMode().width, Gdx.graphics.getDisplayMode().height);
        } else {
            ViewportController.applyWindowSize();
        }
    }

    /**
     * Called after each colour pick, so the rows show the new state.
     */
    void fullscreenOption3() {
        refreshOptions();
    }

    // Skins

    void toggleShowAnimatedSkins() {
        Main.getSettings().setShowAnimatedSkins(!Main.getSettings().isShowAnimatedSkins());
    }

    void showAnimatedSkinsOption() {
        toggleShowAnimatedSkins();
    }

    void toggleShowMultiSkins() {
        Main.getSettings().setShowMultiSkins(!Main.getSettings().isShowMultiSkins());
    }

    void showMultiSkinsOption() {
        toggleShowMultiSkins();
    }

    void toggleDisableRotatingSkins() {
        Main.getSettings().setDisableRotatingSkins(!Main.getSettings().isDisableRotatingSkins());
    }

    void disableRotatingSkinsOption() {
        toggleDisableRotatingSkins();
    }

    void toggleDisableTransparentSkins() {
        Main.getSettings().setDisableTransparentSkins(!Main.getSettings().isDisableTransparentSkins());
    }

    void disableTransparentSkinsOption() {
        toggleDisableTransparentSkins();
    }

    void toggleDownloadSkins() {
        Main.getSettings().setSkinsEnabled(!Main.getSettings().isSkinsEnabled());
    }

    void showInvisibleNicksOption() {
        Main.getSettings().setShowInvisibleNicks(!Main.getSettings().isShowInvisibleNicks());
    }

    // Controls

    void toggleSound() {
        Main.getSettings().setSoundMuted(!Main.getSettings().isSoundMuted());
    }

    void toggleVibration() {
        Main.getSettings().setVibrationEnabled(!Main.getSettings().isVibrationEnabled());
    }

    void toggleJoystickSizeSmallest() {
        Main.getSettings().setJoystickSize(150);
    }

    void toggleJoystickSizeSmaller() {
        Main.getSettings().setJoystickSize(200);
    }

    void toggleJoystickSizeStandard() {
        Main.getSettings().setJoystickSize(250);
    }

    void toggleJoystickSizeBigger() {
        Main.getSettings().setJoystickSize(300);
    }

    void toggleJoystickSizeBiggest() {
        Main.getSettings().setJoystickSize(350);
    }

    /**
     * The joystick's size in pixels.
     */
    void setIntSetting(int value) {
        Main.getSettings().setJoystickSize(value);
    }

    /**
     * The rude-message filter's threshold in percent.
     */
    void setIntSetting2(int value) {
        Main.getSettings().setRudenessLevel(value);
    }

    void setJoystickSize(int value) {
        setIntSetting2(value);
    }

    void toggleAutoW() {
        Main.getSettings().setAutoFeedW(!Main.getSettings().isAutoFeedW());
        // The two auto-W modes exclude each other; GameSettings clears both when it loads both on.
        if (Main.getSettings().isAutoFeedW()) Main.getSettings().setAutoFeedWsecondMode(false);
    }

    void autoWOption() {
        toggleAutoW();
    }

    void toggleAutoWSecondMode() {
        Main.getSettings().setAutoFeedWsecondMode(!Main.getSettings().isAutoFeedWsecondMode());
        if (Main.getSettings().isAutoFeedWsecondMode()) Main.getSettings().setAutoFeedW(false);
    }

    void autoWSecondModeOption2() {
        toggleAutoWSecondMode();
    }

    /**
     * Opens the key-binding dialog, where the auto-W key is bound.
     */
    void configureAutoW() {
        Main.getGame().showSidePane();
    }

    void toggleAzertyFix() {
        Main.getSettings().setAzertyFix(!Main.getSettings().isAzertyFix());
    }

    void azertyFixOption() {
        toggleAzertyFix();
    }

    void stopOnReleaseOption() {
        Main.getSettings().setStopOnRelease(!Main.getSettings().isStopOnRelease());
    }

    void toggleTwoFingersZoomOption() {
        Main.getSettings().setTwoFingersZoom(!Main.getSettings().isTwoFingersZoom());
    }

    void resetControls() {
        Main.getSettings().getKeyBindings().resetToDefaults(DefaultKeybinds.DEFAULTS);
        Main.getSettings().saveKeyBindings();
    }

    // Crosshair and colours

    void setStringSetting(String size) {
        Main.getSettings().setCrosshairSize(size);
    }

    void setStringSetting2(String type) {
        Main.getSettings().setCrosshairType(type);
    }

    void setCustomFood(boolean value) {
        Main.getSettings().setFoodColorEnabled(value);
    }

    // Chat

    /**
     * The rows are rebuilt on the next frame, so the chat rows' disabled state follows the switch.
     */
    private void toggleDisableChat() {
        Main.getSettings().setDisableChat(!Main.getSettings().isDisableChat());
        ThreadUtil.runOnMainThread(new RefreshOptionsTask(this));
    }

    /**
     * A hidden chat starts collapsed in the next game.
     */
    void toggleShowChat() {
        if (Main.getSettings().isChatPaused()) {
            Main.getSettings().stopChatPause();
        } else {
            Main.getSettings().startChatPause();
        }
    }

    void toggleCustomChatLocation() {
        Main.getSettings().setChatAtBottom(!Main.getSettings().isChatAtBottom());
    }

    void toggleInteractiveChat() {
        Main.getSettings().setInteractiveChat(!Main.getSettings().isInteractiveChat());
    }

    void toggleShowPlayerEnters() {
        Main.getSettings().setShowPlayerEnters(!Main.getSettings().isShowPlayerEnters());
    }

    void toggleShowEnglishMessages() {
        Main.getSettings().setShowEnglishMessages(!Main.getSettings().isShowEnglishMessages());
    }

    void toggleShowFrenchMessages() {
        Main.getSettings().setShowFrenchMessages(!Main.getSettings().isShowFrenchMessages());
    }

    void toggleShowRussianMessages() {
        Main.getSettings().setShowRussianMessages(!Main.getSettings().isShowRussianMessages());
    }

    void toggleShowDutchMessages() {
        Main.getSettings().setShowDutchMessages(!Main.getSettings().isShowDutchMessages());
    }

    void toggleShowChineseMessages() {
        Main.getSettings().setShowChineseMessages(!Main.getSettings().isShowChineseMessages());
    }

    void toggleShowArabicMessages() {
        Main.getSettings().setShowArabicMessages(!Main.getSettings().isShowArabicMessages());
    }

    // Language

    void selectEnglish() {
        selectLanguage(Language.EN);
    }

    void selectFrench() {
        selectLanguage(Language.FR);
    }

    void selectRussian() {
        selectLanguage(Language.RU);
    }

    void selectDutch() {
        selectLanguage(Language.NL);
    }

    void selectChinese() {
        selectLanguage(Language.CN);
    }

    void selectArabic() {
        selectLanguage(Language.AR);
    }

    /**
     * Chinese and Arabic need the arial font; the textures are reloaded so per-language logos
     * switch, and the rows are rebuilt in the new language.
     */
    private void selectLanguage(Language language) {
        Main.getSettings().setLanguage(language);
        if (language == Language.CN || language == Language.AR) {
            FontStyle.resetToArial();
        } else {
            FontStyle.resetToMovavi();
        }
        GameTexture.reloadAll();
        refreshOptions();
    }

    // Account and connection

    void togglePremiumOption() {
        Main.getSettings().setPremiumOptionEnabled(!Main.getSettings().isPremiumOptionEnabled());
    }

    void toggleFastLogin() {
        Main.getSettings().setLoginMethod(!Main.getSettings().isLoginMethod());
    }

    void toggleViewOfflineServers() {
        Main.getSettings().setViewOfflineServers(!Main.getSettings().isViewOfflineServers());
    }

    /**
     * One flag is true at a time.
     */
    void applyProxyFlags(boolean autoSwitch, boolean flag2, boolean flag3, boolean flag4) {
        Main.getSettings().setProxyAutoSwitch(autoSwitch);
        Main.getSettings().setProxyFlag2(flag2);
        Main.getSettings().setProxyFlag3(flag3);
        Main.getSettings().setProxyFlag4(flag4);
    }

    /**
     * Stickers shown, and kept after their key is released.
     */
    void setFlagPair(boolean first, boolean second) {
        Main.getSettings().setStickersEnabled(first);
        Main.getSettings().setStickersPermanent(second);
    }

    /**
     * The gamepad.
     */
    void setBooleanSetting(boolean value) {
        Main.getSettings().setUseController(value);
    }

    /**
     * The rude-message filter.
     */
    void setBooleanSetting2(boolean value) {
        Main.getSettings().setHideRudeMessages(value);
    }
}

/*
 * Holds the client's options and session state in one object, backed by four libGDX Preferences
 * stores and a data directory chosen by platform. The constructor opens the stores, moves entries
 * out of two legacy stores, reads the account fields, picks the language, derives seasonal flags
 * from the UTC date, and then calls loadOptions, which reads each option with its default. Most
 * persisted options follow one pattern: the setter updates the field, writes the same value under
 * its key and flushes at once, and loadOptions reads that key back on the next start, so a key
 * must match in both places. resetOptions removes every key outside a fixed keep-list and runs
 * loadOptions again. Session-only fields, such as connection, camera, challenge, preview skin and
 * server name, live only in memory and start from constructor values on each run.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import pw.mirivia.cell.Config;
import pw.mirivia.input.DefaultKeybinds;
import pw.mirivia.input.KeyBindings;
import pw.mirivia.nicks.HudSkin;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;

public final class GameSettings {
    /**
     * Directory named mirivia_data: external storage on desktop, local storage on Android and iOS.
     * getLocalStorage hands it out as is.
     */
    private com.badlogic.gdx.files.FileHandle dataStorage;
    /**
     * Main option store, file game.settings. Nearly every persisting setter writes here and
     * flushes, and resetOptions prunes it.
     */
    private com.badlogic.gdx.Preferences gamePrefs;
    /**
     * Saved accounts keyed by user name. Each value is the scrambled password that
     * saveUserCredentials copies from gamePrefs; getAccountsMap unscrambles them.
     */
    private com.badlogic.gdx.Preferences usersPrefs;
    /**
     * Passwords per clan house id, scrambled unless empty. getClanHousePasswordFor reads them and
     * setClanHousePassword writes them.
     */
    private com.badlogic.gdx.Preferences clanHousePrefs;
    /**
     * Test skin entries keyed by string, read back in descending key order by
     * getSettingsMapDescending. Unlike the other three stores, the constructor does not probe this
     * one with a flush.
     */
    private com.badlogic.gdx.Preferences testSkinsPrefs;
    /**
     * Persisted under userName. setUserName keeps it to 15 characters with line feeds removed, and
     * the constructor falls back to a per-platform default when the key is missing.
     */
    private String userName;
    /**
     * Held in plain form in memory. gamePrefs holds only the TextScrambler form, which the
     * constructor unscrambles when it is non-empty.
     */
    private String password;
    /**
     * Cache of the last clan house password read or written. It is never persisted on its own; the
     * per-id values live in clanHousePrefs.
     */
    private String clanHousePassword;
    private String donateId;
    private String donatePassword;
    /**
     * In-memory text set through setDescription, setShortName and setTagName (at most 60, 15 and
     * 15 characters) and returned by getKeyNameCache, getLanguageCode and getTeamName. None of the
     * three is saved.
     */
    private String description;
    private String shortName;
    private String tagName;
    /**
     * Stored as the ColorChoice code string. The code of RANDOM is the default when the key is
     * missing.
     */
    private ColorChoice teamColor;
    /**
     * Stored in its toString form and read back with CacheMode.valueOf. The default is ALL on
     * desktop and PLAYERS_ONLY on Android and iOS.
     */
    private CacheMode textureCaching;
    private Language language;
    private HudSkin hudSkin;
    /**
     * Camera state for the current session. Position, zoom and zoom speed all start at 0 and are
     * never saved.
     */
    private float positionX;
    private float positionY;
    private float zoom;
    private float zoomSpeed;
    private boolean renderFlag;
    private boolean connected;
    private boolean paused;
    /**
     * Session values with plain setters. Both start at 0 and are not persisted.
     */
    private int slot = 0;
    private int teamIndex = 0;
    /**
     * Holds the negation of PlatformUtil.isMobile(). It is set in the constructor before
     * loadOptions, because several defaults there and the updateInterval choice depend on it;
     * isKeyboardMode returns it unchanged.
     */
    private boolean touchDevice;
    /**
     * Seasonal flags, computed once in the constructor from the UTC date. They do not change while
     * the program runs, even when the date rolls over.
     */
    private boolean newYearSeason;
    private boolean summerEvent;
    private boolean septemberEvent;
    private boolean halloween;
    private boolean marchEvent;
    private boolean weekendMode;
    private boolean skinsEnabled;
    private boolean useController;
    private boolean stickersEnabled;
    private boolean wButtonLeft;
    private boolean wButtonRight;
    private boolean splitButtonLeft;
    private boolean splitButtonRight;
    private boolean joystick;
    private boolean fixedJoystick;
    private boolean touchControl;
    private boolean androidMouse;
    private boolean invisibleButtons;
    private boolean stopOnRelease;
    private boolean disableGrid;
    private boolean disableChat;
    private boolean censorChat;
    private boolean hideRudeMessages;
    private boolean interactiveChat;
    private boolean showPlayerEnters;
    private boolean showEnglishMessages;
    private boolean showFrenchMessages;
    private boolean showRussianMessages;
    private boolean showDutchMessages;
    private boolean showChineseMessages;
    private boolean showArabicMessages;
    private boolean nightMode;
    private boolean fastChatInput;
    private boolean chatOverlay;
    private boolean infoAtBottom;
    private boolean gradientBackground;
    private boolean showBlobBorders;
    private boolean stickersPermanent;
    private boolean smallInterface;
    private boolean drawCircles;
    private boolean foodAnimation;
    private boolean foodRotation;
    private boolean bombRotation;
    private boolean smoothBlobsDisappearance;
    private boolean twoFingersZoom;
    private boolean registrationOffered;
    private boolean privacyPolicyOffered;
    private boolean chatAtBottom;
    private boolean teamWarningNotified;
    private boolean showInvisibleNicks;
    private boolean dontShowMyInvisibleNick;
    private boolean showAnimatedSkins;
    private boolean showMultiSkins;
    private boolean disableRotatingSkins;
    private boolean disableTransparentSkins;
    private boolean transparentSkins;
    private boolean splitByMouse;
    private boolean feedByMouse;
    private boolean coordinateGrid;
    private boolean consentSetYes;
    private boolean firstRunChecked;
    private boolean eulaAccepted;
    private boolean copyrightWarningNotified;
    private boolean levelsClickable;
    private boolean coronaOverlay;
    private boolean showPixelBattle;
    private boolean ignorePvpInvites;
    private boolean backgroundColorEnabled;
    private boolean foodColorEnabled;
    private boolean gradientCenterColorEnabled;
    private boolean wColorEnabled;
    private boolean bombsColorEnabled;
    private boolean gridColorEnabled;
    private boolean coordinateGridColorEnabled;
    private boolean circleBorderColorEnabled;
    private boolean dualSelectedColorEnabled;
    private boolean dualTeamColorEnabled;
    private boolean luchColorEnabled;
    private boolean ballsNamesFontColorEnabled;
    private boolean ballsMassFontColorEnabled;
    private boolean wMassFontColorEnabled;
    private boolean crosshairColorEnabled;
    /**
     * Set only by setInvisibleButtons and cleared by clearPendingChange. A reader can poll
     * isPendingChange to learn that invisibleButtons changed since the last clear.
     */
    private boolean pendingChange;
    /**
     * Starts true. Only setCustomFlag changes it, and it is not saved.
     */
    private boolean customFlag;
    /**
     * Custom colors, each loaded from an eight-digit hex string in RGBA order and saved back
     * through Color.toString. Each color is paired with an Enabled flag stored under its own key,
     * so a color keeps its value while it is switched off.
     */
    private Color backgroundColor;
    private Color foodColor;
    private Color gradientCenterColor;
    private Color wColor;
    private Color bombsColor;
    private Color gridColor;
    private Color circleBorderColor;
    private Color dualSelectedColor;
    private Color dualTeamColor;
    private Color luchColor;
    private Color coordinateGridColor;
    private Color ballsNamesFontColor;
    private Color ballsMassFontColor;
    private Color wMassFontColor;
    private Color crosshairColor;
    private Color button1Color;
    private Color button2Color;
    private Color button3Color;
    private Color button4Color;
    private Color button5Color;
    private Color button6Color;
    private Color button7Color;
    private Color button8Color;
    private Color button9Color;
    private Color button10Color;
    private Color button11Color;
    private Color button12Color;
    private Color button13Color;
    private boolean button1ColorEnabled;
    private boolean button2ColorEnabled;
    private boolean button3ColorEnabled;
    private boolean button4ColorEnabled;
    private boolean button5ColorEnabled;
    private boolean button6ColorEnabled;
    private boolean button7ColorEnabled;
    private boolean button8ColorEnabled;
    private boolean button9ColorEnabled;
    private boolean button10ColorEnabled;
    private boolean button11ColorEnabled;
    private boolean button12ColorEnabled;
    private boolean button13ColorEnabled;
    /**
     * Default 250. The isJoystickSize predicates recognise only 150, 200, 250, 300 and 350, so any
     * other value matches none of them.
     */
    private int joystickSize;
    /**
     * Persisted under rudenessLevel, with a default of 60 when the key is missing.
     */
    private int rudenessLevel;
    private int hudScale;
    private boolean loading;
    private boolean chatPaused;
    private boolean offlineMode;
    private boolean loginMethod;
    private boolean viewOfflineServers;
    private boolean cellOverlayEnabled;
    private boolean showAdminPanel;
    private boolean showDebugInfo;
    private boolean showLeaderboard;
    private boolean showMinimap;
    private boolean showStats;
    /**
     * Index persisted as an integer under selectedColor, with a default of 0. resetOptions keeps
     * it.
     */
    private int selectedColor;
    /**
     * Persisted as an int under lastRewardTime, default 0. It is in the keep-list, so resetOptions
     * leaves it alone.
     */
    private int lastRewardTime;
    /**
     * 5.0 when touchDevice is true and 10.0 otherwise, chosen in loadOptions. No setter changes
     * it.
     */
    private float updateInterval;
    private float uiScale;
    /**
     * Last server. setLastServer sets name and address together, setServerName sets the name
     * alone, and clearServer empties both.
     */
    private String serverName;
    private String serverAddress;
    private String crosshairType;
    private String crosshairSize;
    private String stickerShopSortOrder;
    /**
     * Mode string: auto (the default), the empty string, or one of the names getProxyUrl
     * recognises, such as cf or rus. Persisted under proxyMode.
     */
    private String proxyMode;
    /**
     * Default endpoint that getProxyUrl falls back on. It is assigned at the end of the
     * constructor, after loadOptions, and nothing before that reads it.
     */
    private String rtsUrl;
    private boolean proxyAutoSwitch;
    private boolean altPort;
    private boolean migrationOffered;
    private boolean adminkaPanelVisible;
    private boolean adminkaPanelShowPlayers;
    private boolean adminkaPanelShowSpectators;
    private boolean cursorLocked;
    private boolean soundMuted;
    private boolean vibrationEnabled;
    private int zoomStep;
    private int renderQuality;
    private boolean connectedFlag;
    private boolean showNicknames;
    private boolean showMass;
    private boolean autoSplit;
    private boolean hudDisabled;
    /**
     * Starts at 108 and exists only for the session.
     */
    private int splitCount;
    /**
     * Three-entry arrays that setSplitColors and setFeedColors replace wholesale. A reference
     * obtained earlier from the getter keeps pointing at the old array after a later set.
     */
    private int[] splitColors;
    private int[] feedColors;
    /**
     * getChatHistory returns this list itself, so callers change it in place.
     */
    private ArrayList chatHistory;
    private boolean shadowsEnabled;
    private boolean msaa;
    private boolean mipmapFilter;
    private boolean fullscreen;
    private boolean vsync;
    private boolean borderless;
    private boolean azertyFix;
    private boolean autoFeedW;
    private boolean autoFeedWsecondMode;
    private boolean plusOneFix;
    private boolean supernovaEffects;
    /**
     * Parsed from the keyBindings string at load. Changes made through getKeyBindings reach
     * storage only when saveKeyBindings runs.
     */
    private KeyBindings keyBindings;
    /** The preference keys that resetOptions keeps. */
    private static final Set<String> KEPT_KEYS = new HashSet<>(Arrays.asList("userName", "password", "selectedColor",
            "teamColor", "donateId", "donatePassword", "language", "keyBindings", "registrationOffered",
            "copyrightWarningNotified", "eulaAccepted", "firstRunChecked", "privacyPolicyOffered", "teamWarningNotified",
            "consentSetYes", "autoMigrationOffered", "lastRewardTime", "lastWorkingProxyMode", "chatHeight", "chatY",
            "logging", "targetFPS"));
    private boolean showFps;
    private boolean showPing;
    private boolean hideFood;
    private boolean smoothCamera;
    private boolean autoZoom;
    private boolean premiumOption;
    private boolean proxyFlag2;
    private boolean proxyFlag3;
    private boolean proxyFlag4;
    private boolean chType1;
    private boolean chSize2;
    private boolean largeHud;
    private boolean statsPanelFixed;
    private boolean statsHidden;
    private boolean leaderboardTransparent;
    private boolean compactLayout;
    private boolean candyPills;
    private int minTextRadius;
    private boolean cursorShown;
    private boolean scrollBarFade;
    private boolean altChatColors;
    private boolean chatResizable;
    private boolean typingShown;
    private boolean typingBarMode;
    private boolean darkChat;
    private boolean phoneLayout;
    private boolean bubblesColored;
    private boolean keyboardFlush;
    private boolean panMode;
    private boolean tapToMove;
    private int tapMoveMode;
    private boolean autoSpectate;
    private boolean autoAcceptPvp;
    private boolean alternateBombSkin;
    private boolean cameraZoomedOut;
    private boolean startupPopup;
    private boolean stickersInfoShown;
    /**
     * Starts at 1 in the constructor. setMenuTab writes it, and both getModeListView and
     * getPlayMode read it.
     */
    private int modeListView;
    /**
     * Read in the constructor, not in loadOptions. resetOptions keeps chatHeight and chatY, so the
     * fields still match storage after a reset.
     */
    private float chatHeight;
    private float chatY;
    private String searchText;
    private String searchQuery;
    /**
     * Last value passed to setTextValue. It starts empty.
     */
    private String lastTextValue;
    private boolean pixelArtEnabled;
    private boolean painting;
    private boolean skinMode;
    private boolean skinTest;
    private boolean previewRotation;
    private boolean previewTransparent;
    private boolean previewHideName;
    /**
     * Holds the string 0 when no test skin is set. setTestSkin and resetTestSkin write it together
     * with previewName.
     */
    private String previewSkinId;
    private String previewName;
    private int colorGroup;
    private float windowX;
    private float windowY;
    private int phase;
    private int bonusIndex;
    private boolean quickPlay;
    private boolean quickPlayReady;
    private boolean challenge;
    private boolean challengeDone;
    /**
     * Fallback that getChallengeId returns when donateId is not one to nine digits. The
     * constructor sets it to 0.
     */
    private int challengeId;
    private int challengeProgress;
    private boolean modeListDirty;
    private boolean serverListMode;
    private boolean spectating;
    private boolean tutorialMode;
    /**
     * getListedModeIds returns this list itself.
     */
    private ArrayList listedModeIds;
    private boolean guestMode;
    private boolean profileComplete;
    private boolean emailRequired;
    private boolean showBuff;
    private boolean showKf;
    private int level;
    private int towerLevel;
    /**
     * Written by setTransferAmount and read back by getDailyRewardAmount.
     */
    private int transferAmount;
    private boolean hideLevels;
    private boolean hideInPvp;
    private int christmasSpecial;
    private boolean nickConfirmed;
    private boolean alternateServer;
    private boolean bonusReady;
    private boolean accountSynced;
    private boolean profileSynced;
    private String chatText;
    private String whisperText;
    private boolean specialLimit;
    private boolean closeGame;
    private int storeType;
    private boolean mysteryIcon;
    private boolean specialModeRevealed;
    /**
     * Loaded from consoleCustomColor like the other custom colors. No setter here writes it, so
     * only a stored value changes it.
     */
    private Color consoleColor;
    private boolean consoleColorEnabled;

    /**
     * Builds the settings in a fixed order: storage handles, legacy migration, account and
     * language fields, seasonal flags, then loadOptions and the session defaults. Every step goes
     * through Gdx.app, so the constructor needs a running libGDX application.
     */
    public GameSettings() {
        this.connected = false;
        this.paused = false;
        this.customFlag = true;
        this.hudDisabled = false;
        this.splitCount = 108;
        this.renderFlag = false;
        this.cursorLocked = false;
        this.soundMuted = false;
        this.vibrationEnabled = false;
        this.hudScale = 1;
        this.hudSkin = null;
        this.uiScale = 0.0f;
        this.positionX = 0.0f;
        this.positionY = 0.0f;
        this.zoom = 0.0f;
        this.zoomSpeed = 0.0f;
        this.splitColors = new int[]{0, 0, 0};
        this.feedColors = new int[]{0, 0, 0};
        this.chatHistory = new ArrayList<>();
        this.shadowsEnabled = false;
        this.showNicknames = true;
        this.renderQuality = 1;
        this.showMass = false;
        this.autoSplit = false;
        this.connectedFlag = false;
        // Desktop and mobile obtain the mirivia_data storage through different calls.
        if (!PlatformUtil.isAndroid() && !PlatformUtil.isIOS()) {
            Gdx.app.getFiles();
            this.dataStorage = Gdx.app.getFiles().external("mirivia_data");
        } else {
            Gdx.app.getFiles();
            this.dataStorage = Gdx.app.getFiles().local("mirivia_data");
        }
        // Stores are opened by name. When a store does not exist yet, libGDX returns an empty one,
        // so a first start reads every key as missing and falls back to defaults.
        this.gamePrefs = Gdx.app.getPreferences("game.settings");
        this.usersPrefs = Gdx.app.getPreferences("users.settings");
        this.clanHousePrefs = Gdx.app.getPreferences("clanhouse.settings");
        this.testSkinsPrefs = Gdx.app.getPreferences("testskins.settings");
        GameSettings self = this;
        // Each of these three stores is flushed once right after opening, to find out whether it
        // can be written. A failure does not stop startup; it hands the file name to retryLoad.
        // The test skins store gets no such probe.
        try {
            self.gamePrefs.flush();
        } catch (Exception e1) {
            self.retryLoad("game.settings");
        }
        try {
            self.usersPrefs.flush();
        } catch (Exception e1) {
            self.retryLoad("users.settings");
        }
        try {
            self.clanHousePrefs.flush();
        } catch (Exception e1) {
            self.retryLoad("clanhouse.settings");
        }
        // Move entries from the legacy preference files into the current ones
        try {
            com.badlogic.gdx.Preferences legacyPrefs;
            // Every legacy entry is copied as a string and overwrites any entry with the same key
            // in usersPrefs. The legacy store is cleared only after usersPrefs has flushed, so if
            // anything throws, the legacy data stays and the copy runs again on the next start.
            // The exception itself is dropped.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) (legacyPrefs = Gdx.app.getPreferences("pw.mirivia.users")).get().entrySet()) {
                usersPrefs.putString((String) entry.getKey(), entry.getValue().toString());
            }
            usersPrefs.flush();
            legacyPrefs.clear();
            legacyPrefs.flush();
        } catch (Exception e1) {
        }
        try {
            com.badlogic.gdx.Preferences legacyPrefs;
            // Same copy-then-clear order for clan house passwords. Values go through toString as
            // they are, so whatever form they had in the legacy store, scrambled or not, is what
            // clanHousePrefs receives.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) (legacyPrefs = Gdx.app.getPreferences("pw.mirivia.clanhouse")).get().entrySet()) {
                clanHousePrefs.putString((String) entry.getKey(), entry.getValue().toString());
            }
            clanHousePrefs.flush();
            legacyPrefs.clear();
            legacyPrefs.flush();
        } catch (Exception e1) {
        }
        // Default name by platform. The iOS check comes last, so it would win if both platform
        // checks answered true. The default is used only when userName is missing from gamePrefs.
        String defaultName = "PC Player";
        if (PlatformUtil.isAndroid()) {
            defaultName = "Android Player";
        }
        if (PlatformUtil.isIOS()) {
            defaultName = "iPhone Player";
        }
        // A missing key gives the platform default, while a stored empty name stays empty.
        this.userName = this.gamePrefs.getString("userName", defaultName);
        // The name as loaded, before any later setUserName call, goes to Config.setName2 right
        // away.
        Config.setName2(this.userName);
        this.description = "";
        this.shortName = "";
        this.tagName = "";
        this.password = this.gamePrefs.getString("password", "");
        // Only a non-empty stored value is unscrambled, so a missing password stays the empty
        // string.
        if (this.password.length() > 0) this.password = TextScrambler.unscramble(this.password);
        this.clanHousePassword = "";
        this.selectedColor = this.gamePrefs.getInteger("selectedColor", 0);
        // ColorChoice.fromCode turns the stored code back into the enum. setTeamColor writes
        // getCode(), so the two must stay in agreement.
        this.teamColor = ColorChoice.fromCode(this.gamePrefs.getString("teamColor", ColorChoice.RANDOM.getCode()));
        this.donateId = this.gamePrefs.getString("donateId", "");
        this.donatePassword = this.gamePrefs.getString("donatePassword", "");
        if (this.donatePassword.length() > 0) this.donatePassword = TextScrambler.unscramble(this.donatePassword);
        String languageName;
        // With no stored language, the device locale decides. The codes fr, ru, nl and zh must
        // match exactly, any code starting with ar gives AR, and anything else gives EN. The
        // result is not written back, so the locale is consulted again on each start until
        // setLanguage stores a choice.
        if ((languageName = this.gamePrefs.getString("language", "")).length() == 0) {
            if (Locale.getDefault().getLanguage().equals("fr")) {
                this.language = Language.FR;
            } else if (Locale.getDefault().getLanguage().equals("ru")) {
                this.language = Language.RU;
            } else if (Locale.getDefault().getLanguage().equals("nl")) {
                this.language = Language.NL;
            } else if (Locale.getDefault().getLanguage().equals("zh")) {
                this.language = Language.CN;
                // Chinese and Arabic switch the font through FontStyle.resetToArial. This happens
                // both here and for a stored choice below.
                FontStyle.resetToArial();
            } else if (Locale.getDefault().getLanguage().startsWith("ar")) {
                this.language = Language.AR;
                FontStyle.resetToArial();
            } else this.language = Language.EN;
        } else if (languageName.equals(Language.FR.toString())) {
            this.language = Language.FR;
        } else if (languageName.equals(Language.RU.toString())) {
            this.language = Language.RU;
        } else if (languageName.equals(Language.NL.toString())) {
            this.language = Language.NL;
        } else if (languageName.equals(Language.CN.toString())) {
            this.language = Language.CN;
            FontStyle.resetToArial();
        } else if (languageName.equals(Language.AR.toString())) {
            this.language = Language.AR;
            FontStyle.resetToArial();
        } else this.language = Language.EN;

        this.touchDevice = !PlatformUtil.isMobile();
        this.loading = false;
        this.offlineMode = false;
        // loginMethod and viewOfflineServers get provisional values here. loadOptions then
        // overwrites both from gamePrefs.
        this.loginMethod = true;
        this.viewOfflineServers = false;
        this.chatPaused = false;
        this.cellOverlayEnabled = false;
        this.showAdminPanel = false;
        this.showDebugInfo = false;
        this.showLeaderboard = false;
        this.showMinimap = false;
        this.showStats = false;
        this.serverName = "";
        this.serverAddress = "";
        this.adminkaPanelVisible = false;
        this.zoomStep = 0;
        // The date checks below use UTC. For example, 21:00 on day 27 of October in a UTC−5 zone
        // is already day 28 in UTC, so halloween becomes true.
        Calendar calendar = getUtcCalendar();
        // New Year season covers December days 12 to 31 and January days 1 to 11, that is,
        // DAY_OF_MONTH > 11 in December or < 12 in January. Because && binds tighter than ||, the
        // two month tests need no extra parentheses.
        this.newYearSeason = calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.DAY_OF_MONTH) > 11 || calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) < 12;
        // Summer event covers June days 6, 7, 8 and 9, the only values that are both > 5 and < 10.
        this.summerEvent = calendar.get(Calendar.MONTH) == Calendar.JUNE && calendar.get(Calendar.DAY_OF_MONTH) > 5 && calendar.get(Calendar.DAY_OF_MONTH) < 10;
        this.weekendMode = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
        this.weekendMode = true;
        // The September flag is considered only when the language is RU, so this check must stay
        // after the language choice above.
        if (this.language == Language.RU) {
            if (calendar.get(Calendar.MONTH) == Calendar.SEPTEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 2) {
                this.septemberEvent = true;
                Gdx.app.log("Special Event", "It's Shufik Day!!!");
            }
        }
        // Halloween holds for October day 28 and later, that is, days 28 to 31.
        if (calendar.get(Calendar.MONTH) == Calendar.OCTOBER && calendar.get(Calendar.DAY_OF_MONTH) >= 28) {
            this.halloween = true;
            Gdx.app.log("Special Event", "Halloween!");
        }
        // This check and the three after it set marchEvent on March days 6, 7, 8 and 9, each
        // logging the same message. Any other day leaves marchEvent false.
        if (calendar.get(Calendar.MONTH) == Calendar.MARCH && calendar.get(Calendar.DAY_OF_MONTH) == 6) {
            this.marchEvent = true;
            Gdx.app.log("Special Event", "March the 8th!");
        }
        if (calendar.get(Calendar.MONTH) == Calendar.MARCH && calendar.get(Calendar.DAY_OF_MONTH) == 7) {
            this.marchEvent = true;
            Gdx.app.log("Special Event", "March the 8th!");
        }
        if (calendar.get(Calendar.MONTH) == Calendar.MARCH && calendar.get(Calendar.DAY_OF_MONTH) == 8) {
            this.marchEvent = true;
            Gdx.app.log("Special Event", "March the 8th!");
        }
        if (calendar.get(Calendar.MONTH) == Calendar.MARCH && calendar.get(Calendar.DAY_OF_MONTH) == 9) {
            this.marchEvent = true;
            Gdx.app.log("Special Event", "March the 8th!");
        }

        // loadOptions runs after touchDevice and the account fields are set, and before the chat
        // position is read.
        loadOptions();
        this.modeListView = 1;
        // Chat height and vertical position default to 0.0. They are read here, outside
        // loadOptions, so resetOptions does not reload them.
        this.chatHeight = this.gamePrefs.getFloat("chatHeight", 0.0f);
        this.chatY = this.gamePrefs.getFloat("chatY", 0.0f);
        this.searchText = "";
        this.searchQuery = "";
        this.lastTextValue = "";
        this.pixelArtEnabled = false;
        this.painting = false;
        this.skinMode = true;
        this.skinTest = false;
        this.previewRotation = false;
        this.previewTransparent = false;
        this.previewHideName = false;
        this.previewSkinId = "0";
        this.previewName = "";
        this.colorGroup = 0;
        this.windowX = 0.0f;
        this.windowY = 0.0f;
        this.phase = 0;
        this.bonusIndex = 0;
        this.quickPlay = false;
        this.quickPlayReady = false;
        this.challenge = false;
        this.challengeDone = false;
        this.challengeId = 0;
        this.challengeProgress = 0;
        this.modeListDirty = false;
        this.serverListMode = false;
        this.spectating = false;
        this.tutorialMode = false;
        this.listedModeIds = new ArrayList();
        this.guestMode = false;
        this.profileComplete = true;
        this.emailRequired = false;
        this.showBuff = false;
        this.showKf = false;
        this.level = 0;
        this.towerLevel = 0;
        this.transferAmount = 0;
        this.hideLevels = false;
        this.hideInPvp = false;
        this.christmasSpecial = 0;
        this.nickConfirmed = false;
        this.alternateServer = false;
        this.bonusReady = false;
        this.accountSynced = false;
        this.profileSynced = false;
        this.chatText = "";
        this.whisperText = "";
        this.specialLimit = false;
        this.closeGame = false;
        this.storeType = 0;
        this.mysteryIcon = false;
        this.specialModeRevealed = false;
        this.rtsUrl = "wss://server5.arena.example:443/rts";
    }

    /**
     * Reads every option from the preferences, with the default of each for a missing key. The
     * constructor and resetOptions call it.
     */
    private void loadOptions() {
        // Texture caching defaults by platform: ALL on desktop, PLAYERS_ONLY on Android and iOS.
        CacheMode defaultCacheMode = CacheMode.ALL;
        if (PlatformUtil.isAndroid() || PlatformUtil.isIOS()) {
            defaultCacheMode = CacheMode.PLAYERS_ONLY;
        }

        // valueOf throws IllegalArgumentException for a stored string that names no constant,
        // which would abort the load. The value setTextureCaching writes reads back correctly as
        // long as CacheMode's toString gives the constant's name.
        this.textureCaching = CacheMode.valueOf(this.gamePrefs.getString("textureCaching", defaultCacheMode.toString()));

        this.skinsEnabled = this.gamePrefs.getBoolean("skins", true);
        this.stickersEnabled = this.gamePrefs.getBoolean("stickers", true);
        this.wButtonLeft = this.gamePrefs.getBoolean("wButtonLeft", false);
        this.wButtonRight = this.gamePrefs.getBoolean("wButtonRight", true);
        this.splitButtonLeft = this.gamePrefs.getBoolean("splitButtonLeft", false);
        this.splitButtonRight = this.gamePrefs.getBoolean("splitButtonRight", true);
        // The default is the inverse of touchDevice, and further down the value is forced to false
        // whenever touchDevice is true. The stored choice therefore counts only when touchDevice
        // is false.
        this.joystick = this.gamePrefs.getBoolean("joystick", !this.touchDevice);

        this.fixedJoystick = this.gamePrefs.getBoolean("fixedJoystick", true);
        // The key contains the character U+0421, written as an escape, instead of a Latin C.
        // setTouchControl uses the same escape; changing one side alone would lose the stored
        // value.
        this.touchControl = this.gamePrefs.getBoolean("touch\u0421ontrol", this.touchDevice);
        this.androidMouse = this.gamePrefs.getBoolean("androidMouse", false);
        this.invisibleButtons = this.gamePrefs.getBoolean("invisibleButtons", false);
        this.stopOnRelease = this.gamePrefs.getBoolean("stopOnRelease", true);
        this.disableGrid = this.gamePrefs.getBoolean("disableGrid", true);
        this.disableChat = this.gamePrefs.getBoolean("disableChat", false);
        this.censorChat = this.gamePrefs.getBoolean("censorChat", true);
        this.hideRudeMessages = this.gamePrefs.getBoolean("hideRudeMessages", true);
        this.rudenessLevel = this.gamePrefs.getInteger("rudenessLevel", 60);
        this.splitByMouse = this.gamePrefs.getBoolean("splitByMouse", true);
        this.feedByMouse = this.gamePrefs.getBoolean("feedByMouse", true);
        this.coordinateGrid = this.gamePrefs.getBoolean("coordinateGrid", false);
        this.interactiveChat = this.gamePrefs.getBoolean("interactiveChat", true);
        this.showPlayerEnters = this.gamePrefs.getBoolean("showPlayerEnters", true);
        this.showEnglishMessages = this.gamePrefs.getBoolean("showEnglishMessages", true);
        this.showFrenchMessages = this.gamePrefs.getBoolean("showFrenchMessages", true);
        this.showRussianMessages = this.gamePrefs.getBoolean("showRussianMessages", true);
        this.showDutchMessages = this.gamePrefs.getBoolean("showDutchMessages", true);
        this.showChineseMessages = this.gamePrefs.getBoolean("showChineseMessages", true);
        this.showArabicMessages = this.gamePrefs.getBoolean("showArabicMessages", true);
        this.nightMode = this.gamePrefs.getBoolean("nightMode", true);
        this.fastChatInput = this.gamePrefs.getBoolean("fastChatInput", true);
        this.chatOverlay = this.gamePrefs.getBoolean("chatOverlay", false);
        // infoAtBottom, smallInterface and chatAtBottom all default to touchDevice.
        this.infoAtBottom = this.gamePrefs.getBoolean("infoAtBottom", this.touchDevice);
        this.gradientBackground = this.gamePrefs.getBoolean("gradientBackground", false);
        this.crosshairType = this.gamePrefs.getString("crosshairType", "square");
        this.crosshairSize = this.gamePrefs.getString("crosshairSize", "normal");
        this.joystickSize = this.gamePrefs.getInteger("joystickSize", 250);
        this.stickerShopSortOrder = this.gamePrefs.getString("stickerShopSortOrder", "expensivefirst");
        this.adminkaPanelShowPlayers = this.gamePrefs.getBoolean("adminkaPanelShowPlayers", true);
        this.adminkaPanelShowSpectators = this.gamePrefs.getBoolean("adminkaPanelShowSpectators", true);
        this.showBlobBorders = this.gamePrefs.getBoolean("showBlobBorders", false);
        this.stickersPermanent = this.gamePrefs.getBoolean("stickersPermanent", false);
        this.smallInterface = this.gamePrefs.getBoolean("smallInterface", this.touchDevice);
        this.drawCircles = this.gamePrefs.getBoolean("drawCircles", false);
        this.foodAnimation = this.gamePrefs.getBoolean("foodAnimation", true);
        this.foodRotation = this.gamePrefs.getBoolean("foodRotation", true);
        this.bombRotation = this.gamePrefs.getBoolean("bombRotation", true);
        this.smoothBlobsDisappearance = this.gamePrefs.getBoolean("smoothBlobsDisappearance", false);
        this.twoFingersZoom = this.gamePrefs.getBoolean("twoFingersZoom", false);
        this.registrationOffered = this.gamePrefs.getBoolean("registrationOffered", false);
        this.copyrightWarningNotified = this.gamePrefs.getBoolean("copyrightWarningNotified", false);
        this.eulaAccepted = this.gamePrefs.getBoolean("eulaAccepted", false);
        this.firstRunChecked = this.gamePrefs.getBoolean("firstRunChecked", false);
        this.privacyPolicyOffered = this.gamePrefs.getBoolean("privacyPolicyOffered", false);
        this.teamWarningNotified = this.gamePrefs.getBoolean("teamWarningNotified", false);
        this.chatAtBottom = this.gamePrefs.getBoolean("chatAtBottom", this.touchDevice);
        this.useController = this.gamePrefs.getBoolean("useController", false);
        this.consentSetYes = this.gamePrefs.getBoolean("consentSetYes", false);
        this.showAnimatedSkins = this.gamePrefs.getBoolean("showAnimatedSkins", true);
        this.showMultiSkins = this.gamePrefs.getBoolean("showMultiSkins", true);
        this.showInvisibleNicks = this.gamePrefs.getBoolean("showInvisibleNicks", false);
        this.dontShowMyInvisibleNick = this.gamePrefs.getBoolean("dontShowMyInvisibleNick", false);
        // With showInvisibleNicks off, dontShowMyInvisibleNick is forced off in memory only. The
        // stored value stays, and it returns once showInvisibleNicks is on and the options are
        // loaded again.
        if (!this.showInvisibleNicks) {
            this.dontShowMyInvisibleNick = false;
        }
        this.disableRotatingSkins = this.gamePrefs.getBoolean("disableRotatingSkins", false);
        this.disableTransparentSkins = this.gamePrefs.getBoolean("disableTransparentSkins", false);
        this.levelsClickable = this.gamePrefs.getBoolean("levelsClickable", true);
        this.coronaOverlay = this.gamePrefs.getBoolean("coronaOverlay", true);
        this.showPixelBattle = this.gamePrefs.getBoolean("showPixelBattle", true);
        this.ignorePvpInvites = this.gamePrefs.getBoolean("ignorePvpInvites", false);
        // Colors are stored as eight hex digits in RGBA order, the form libGDX Color.toString
        // writes. Parsing goes through Long because values from 80000000 up overflow a signed int
        // parse; intValue then keeps the low 32 bits. Example: ffffffff is 4294967295, intValue
        // gives -1, and Color reads that as opaque white.
        this.backgroundColor = new Color(Long.valueOf(this.gamePrefs.getString("backgroundCustomColor", "ffffffff"), 16).intValue());
        // The gradient center has its own default. Read in hex pairs it is 13 red, 28 green, 47
        // blue and ff alpha.
        this.gradientCenterColor = new Color(Long.valueOf(this.gamePrefs.getString("gradientCenterCustomColor", "132847ff"), 16).intValue());
        this.foodColor = new Color(Long.valueOf(this.gamePrefs.getString("foodCustomColor", "ffffffff"), 16).intValue());
        this.wColor = new Color(Long.valueOf(this.gamePrefs.getString("wCustomColor", "ffffffff"), 16).intValue());
        this.bombsColor = new Color(Long.valueOf(this.gamePrefs.getString("bombsCustomColor", "ffffffff"), 16).intValue());
        this.gridColor = new Color(Long.valueOf(this.gamePrefs.getString("gridCustomColor", "ffffffff"), 16).intValue());
        this.coordinateGridColor = new Color(Long.valueOf(this.gamePrefs.getString("coordinateGridCustomColor", "ffffffff"), 16).intValue());
        this.circleBorderColor = new Color(Long.valueOf(this.gamePrefs.getString("circleBorderCustomColor", "ffffffff"), 16).intValue());
        this.dualSelectedColor = new Color(Long.valueOf(this.gamePrefs.getString("dualSelectedCustomColor", "ffffffff"), 16).intValue());
        this.dualTeamColor = new Color(Long.valueOf(this.gamePrefs.getString("dualTeamCustomColor", "ffffffff"), 16).intValue());
        this.luchColor = new Color(Long.valueOf(this.gamePrefs.getString("luchCustomColor", "ffffffff"), 16).intValue());
        this.ballsNamesFontColor = new Color(Long.valueOf(this.gamePrefs.getString("ballsNamesFontCustomColor", "ffffffff"), 16).intValue());
        this.ballsMassFontColor = new Color(Long.valueOf(this.gamePrefs.getString("ballsMassFontCustomColor", "ffffffff"), 16).intValue());
        this.wMassFontColor = new Color(Long.valueOf(this.gamePrefs.getString("wMassFontCustomColor", "ffffffff"), 16).intValue());
        this.crosshairColor = new Color(Long.valueOf(this.gamePrefs.getString("crosshairCustomColor", "ffffffff"), 16).intValue());
        this.button1Color = new Color(Long.valueOf(this.gamePrefs.getString("button1CustomColor", "ffffffff"), 16).intValue());
        this.button2Color = new Color(Long.valueOf(this.gamePrefs.getString("button2CustomColor", "ffffffff"), 16).intValue());
        this.button3Color = new Color(Long.valueOf(this.gamePrefs.getString("button3CustomColor", "ffffffff"), 16).intValue());
        this.button4Color = new Color(Long.valueOf(this.gamePrefs.getString("button4CustomColor", "ffffffff"), 16).intValue());
        this.button5Color = new Color(Long.valueOf(this.gamePrefs.getString("button5CustomColor", "ffffffff"), 16).intValue());
        this.button6Color = new Color(Long.valueOf(this.gamePrefs.getString("button6CustomColor", "ffffffff"), 16).intValue());
        this.button7Color = new Color(Long.valueOf(this.gamePrefs.getString("button7CustomColor", "ffffffff"), 16).intValue());
        this.button8Color = new Color(Long.valueOf(this.gamePrefs.getString("button8CustomColor", "ffffffff"), 16).intValue());
        this.button9Color = new Color(Long.valueOf(this.gamePrefs.getString("button9CustomColor", "ffffffff"), 16).intValue());
        this.button10Color = new Color(Long.valueOf(this.gamePrefs.getString("button10CustomColor", "ffffffff"), 16).intValue());
        this.button11Color = new Color(Long.valueOf(this.gamePrefs.getString("button11CustomColor", "ffffffff"), 16).intValue());
        this.button12Color = new Color(Long.valueOf(this.gamePrefs.getString("button12CustomColor", "ffffffff"), 16).intValue());
        this.button13Color = new Color(Long.valueOf(this.gamePrefs.getString("button13CustomColor", "ffffffff"), 16).intValue());

        // Every Enabled flag defaults to false, so a freshly loaded custom color is stored but
        // switched off.
        this.backgroundColorEnabled = this.gamePrefs.getBoolean("backgroundCustomColorEnabled", false);
        this.foodColorEnabled = this.gamePrefs.getBoolean("foodCustomColorEnabled", false);
        this.gradientCenterColorEnabled = this.gamePrefs.getBoolean("gradientCenterCustomColorEnabled", false);
        this.wColorEnabled = this.gamePrefs.getBoolean("wCustomColorEnabled", false);
        this.bombsColorEnabled = this.gamePrefs.getBoolean("bombsCustomColorEnabled", false);
        this.gridColorEnabled = this.gamePrefs.getBoolean("gridCustomColorEnabled", false);
        this.coordinateGridColorEnabled = this.gamePrefs.getBoolean("coordinateGridCustomColorEnabled", false);
        this.circleBorderColorEnabled = this.gamePrefs.getBoolean("circleBorderCustomColorEnabled", false);
        this.dualSelectedColorEnabled = this.gamePrefs.getBoolean("dualSelectedCustomColorEnabled", false);
        this.dualTeamColorEnabled = this.gamePrefs.getBoolean("dualTeamCustomColorEnabled", false);
        this.luchColorEnabled = this.gamePrefs.getBoolean("luchCustomColorEnabled", false);
        this.ballsNamesFontColorEnabled = this.gamePrefs.getBoolean("ballsNamesFontCustomColorEnabled", false);
        this.ballsMassFontColorEnabled = this.gamePrefs.getBoolean("ballsMassFontCustomColorEnabled", false);
        this.wMassFontColorEnabled = this.gamePrefs.getBoolean("wMassFontCustomColorEnabled", false);
        this.crosshairColorEnabled = this.gamePrefs.getBoolean("crosshairCustomColorEnabled", false);
        this.button1ColorEnabled = this.gamePrefs.getBoolean("button1CustomColorEnabled", false);
        this.button2ColorEnabled = this.gamePrefs.getBoolean("button2CustomColorEnabled", false);
        this.button3ColorEnabled = this.gamePrefs.getBoolean("button3CustomColorEnabled", false);
        this.button4ColorEnabled = this.gamePrefs.getBoolean("button4CustomColorEnabled", false);
        this.button5ColorEnabled = this.gamePrefs.getBoolean("button5CustomColorEnabled", false);
        this.button6ColorEnabled = this.gamePrefs.getBoolean("button6CustomColorEnabled", false);
        this.button7ColorEnabled = this.gamePrefs.getBoolean("button7CustomColorEnabled", false);
        this.button8ColorEnabled = this.gamePrefs.getBoolean("button8CustomColorEnabled", false);
        this.button9ColorEnabled = this.gamePrefs.getBoolean("button9CustomColorEnabled", false);
        this.button10ColorEnabled = this.gamePrefs.getBoolean("button10CustomColorEnabled", false);
        this.button11ColorEnabled = this.gamePrefs.getBoolean("button11CustomColorEnabled", false);
        this.button12ColorEnabled = this.gamePrefs.getBoolean("button12CustomColorEnabled", false);
        this.button13ColorEnabled = this.gamePrefs.getBoolean("button13CustomColorEnabled", false);
        this.plusOneFix = this.gamePrefs.getBoolean("plusOneFix", false);
        this.vsync = this.gamePrefs.getBoolean("vsync", true);
        // Stored as an integer so that setMsaa can write 4 or 0. Any positive stored value counts
        // as on.
        this.msaa = this.gamePrefs.getInteger("msaa", 4) > 0;
        this.mipmapFilter = this.gamePrefs.getBoolean("mipmapFilter", true);
        this.supernovaEffects = this.gamePrefs.getBoolean("supernovaEffects", true);
        // The default follows the current window state from Gdx.graphics.isFullscreen(), so a
        // missing key matches however the window was opened.
        this.fullscreen = this.gamePrefs.getBoolean("fullscreen", Gdx.graphics.isFullscreen());
        this.borderless = this.gamePrefs.getBoolean("borderless", false);
        this.azertyFix = this.gamePrefs.getBoolean("azertyFix", false);
        this.autoFeedW = this.gamePrefs.getBoolean("autoFeedW", false);
        this.autoFeedWsecondMode = this.gamePrefs.getBoolean("autoFeedWsecondMode", false);
        // Both auto feed modes are never kept on together. Each is switched off through its own
        // setter, which also writes false to gamePrefs.
        if(this.autoFeedWsecondMode && this.autoFeedW) {this.setAutoFeedWsecondMode(false); this.setAutoFeedW(false);}
        this.loginMethod = this.gamePrefs.getBoolean("loginMethod", true);
        this.viewOfflineServers = this.gamePrefs.getBoolean("viewOfflineServers", false);
        this.proxyMode = this.gamePrefs.getString("proxyMode", "auto");
        this.proxyAutoSwitch = this.gamePrefs.getBoolean("proxyAutoSwitch", true);
        this.altPort = this.gamePrefs.getBoolean("altPort", false);
        this.migrationOffered = this.gamePrefs.getBoolean("autoMigrationOffered", false);
        // An empty string means no bindings were saved; KeyBindings.parse still receives it. Only
        // in that case, and only with azertyFix on, is the AZERTY preset applied on top. The
        // preset reaches storage only when saveKeyBindings runs.
        String keyBindingsText = this.gamePrefs.getString("keyBindings", "");
        this.keyBindings = KeyBindings.parse(keyBindingsText);
        if (keyBindingsText.isEmpty() && this.azertyFix) {
            this.keyBindings.applyPreset(DefaultKeybinds.AZERTY);
        }
        this.lastRewardTime = this.gamePrefs.getInteger("lastRewardTime", 0);
        // Until markPrivacyPolicyOffered has run, every load turns gradient background and
        // coordinate grid on and writes both to gamePrefs, overriding stored choices.
        if (!this.privacyPolicyOffered) {
            this.setGradientBackground(true);
            this.setCoordinateGrid(true);
        }
        // On touchDevice the joystick is forced off whatever the stored value, and the update
        // interval is 5.0 instead of 10.0.
        if (this.touchDevice) {
            this.joystick = false;
            this.updateInterval = 5.0f;
        } else {
            this.updateInterval = 10.0f;
        }
        this.showFps = this.gamePrefs.getBoolean("showFps", true);
        this.showPing = this.gamePrefs.getBoolean("showPing", true);
        this.hideFood = this.gamePrefs.getBoolean("hideFood", false);
        this.smoothCamera = this.gamePrefs.getBoolean("smoothCamera", false);
        this.autoZoom = this.gamePrefs.getBoolean("autoZoom", false);
        this.premiumOption = this.gamePrefs.getBoolean("premiumOption", false);
        this.proxyFlag2 = this.gamePrefs.getBoolean("proxyFlag2", false);
        this.proxyFlag3 = this.gamePrefs.getBoolean("proxyFlag3", false);
        this.proxyFlag4 = this.gamePrefs.getBoolean("proxyFlag4", false);
        this.chType1 = this.gamePrefs.getBoolean("chType1", false);
        this.chSize2 = this.gamePrefs.getBoolean("chSize2", false);
        this.largeHud = this.gamePrefs.getBoolean("largeHud", false);
        this.statsPanelFixed = this.gamePrefs.getBoolean("statsPanelFixed", false);
        this.statsHidden = this.gamePrefs.getBoolean("statsHidden", false);
        this.leaderboardTransparent = this.gamePrefs.getBoolean("leaderboardTransparent", false);
        this.compactLayout = this.gamePrefs.getBoolean("compactLayout", false);
        this.candyPills = this.gamePrefs.getBoolean("candyPills", false);
        this.minTextRadius = this.gamePrefs.getInteger("minTextRadius", 0);
        this.cursorShown = this.gamePrefs.getBoolean("cursorShown", false);
        this.scrollBarFade = this.gamePrefs.getBoolean("scrollBarFade", true);
        this.altChatColors = this.gamePrefs.getBoolean("altChatColors", false);
        this.chatResizable = this.gamePrefs.getBoolean("chatResizable", true);
        this.typingShown = this.gamePrefs.getBoolean("typingShown", true);
        this.typingBarMode = this.gamePrefs.getBoolean("typingBarMode", false);
        this.darkChat = this.gamePrefs.getBoolean("darkChat", false);
        this.phoneLayout = this.gamePrefs.getBoolean("phoneLayout", false);
        this.bubblesColored = this.gamePrefs.getBoolean("bubblesColored", true);
        this.keyboardFlush = this.gamePrefs.getBoolean("keyboardFlush", false);
        this.panMode = this.gamePrefs.getBoolean("panMode", false);
        this.tapToMove = this.gamePrefs.getBoolean("tapToMove", false);
        this.tapMoveMode = this.gamePrefs.getInteger("tapMoveMode", 0);
        this.autoSpectate = this.gamePrefs.getBoolean("autoSpectate", false);
        this.autoAcceptPvp = this.gamePrefs.getBoolean("autoAcceptPvp", false);
        this.alternateBombSkin = this.gamePrefs.getBoolean("alternateBombSkin", false);
        this.cameraZoomedOut = this.gamePrefs.getBoolean("cameraZoomedOut", false);
        this.startupPopup = this.gamePrefs.getBoolean("startupPopup", true);
        this.stickersInfoShown = this.gamePrefs.getBoolean("stickersInfoShown", false);
        this.transparentSkins = this.gamePrefs.getBoolean("transparentSkins", false);
        this.showMass = this.gamePrefs.getBoolean("showMass", false);
        this.showNicknames = this.gamePrefs.getBoolean("showNicknames", true);
        this.soundMuted = this.gamePrefs.getBoolean("soundMuted", false);
        this.vibrationEnabled = this.gamePrefs.getBoolean("vibrationEnabled", false);
        // The console color is read the same way as the colors above, from its own
        // consoleCustomColor key.
        this.consoleColor = new Color(Long.valueOf(this.gamePrefs.getString("consoleCustomColor", "ffffffff"), 16).intValue());
        this.consoleColorEnabled = this.gamePrefs.getBoolean("consoleCustomColorEnabled", false);
    }

    /**
     * Returns every option to the default it loads with: the stored keys are removed, except the
     * account, the language, the key bindings and what the program records for itself, and read
     * again.
     */
    public final void resetOptions() {
        // The keys are first copied out with toArray, so gamePrefs.remove does not change the
        // collection being walked. A key in KEPT_KEYS survives; every other key is removed,
        // including any written by setTextValue.
        for (Object key : this.gamePrefs.get().keySet().toArray()) {
            if (!KEPT_KEYS.contains(key)) {
                this.gamePrefs.remove((String) key);
            }
        }
        // The flush comes before the reload so the removals reach storage, and loadOptions then
        // sees each removed key as missing and assigns its default. Fields set only in the
        // constructor, such as userName, language, chatHeight and chatY, stay as they are. Because
        // privacyPolicyOffered is kept, gradient background and coordinate grid come back false
        // after a reset once the policy has been offered.
        this.gamePrefs.flush();
        loadOptions();
    }
    /**
     * In auto proxy mode the result is always true, whatever proxyAutoSwitch holds. In any other
     * mode the stored flag decides.
     */
    public final boolean isProxyAutoSwitch() {
        if ("auto".equals(this.proxyMode)) return true;
        return this.proxyAutoSwitch;
    }
    public final void setProxyAutoSwitch(boolean b) { this.proxyAutoSwitch = b; this.gamePrefs.putBoolean("proxyAutoSwitch", b); this.gamePrefs.flush(); }

    public final boolean isAltPort() { return this.altPort; }
    public final void setAltPort(boolean b) { this.altPort = b; this.gamePrefs.putBoolean("altPort", b); this.gamePrefs.flush(); }

    public final boolean isShadowsEnabled() { return this.shadowsEnabled; }
    /**
     * Shadows are not persisted, so every start begins with false.
     */
    public final void setShadowsEnabled(boolean value) { this.shadowsEnabled = value; }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final boolean isPaused() {
        return this.paused;
    }
    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
    public final void setSlot(int slot) {
        this.slot = slot;
    }
    public final int getSlot() {
        return this.slot;
    }
    public final void setTeamIndex(int teamIndex) {
        this.teamIndex = teamIndex;
    }
    public final int getTeamIndex() {
        return this.teamIndex;
    }

    public final ArrayList getChatHistory() {
        return this.chatHistory;
    }


    /**
     * Picks the server endpoint in two passes. First, proxyMode chooses among direct2, cf, rus,
     * ge, frank, finland and france, and any other value keeps rtsUrl. Then, if the name from
     * ProxyManager.getCurrentProxy() matches one of those names, or none (which restores rtsUrl),
     * it overrides the first choice. Example: proxyMode rus with current proxy cf returns a cf
     * endpoint with a Proxy Manager label. The label is logged under the tag RTS and only the URL
     * is returned.
     */
    public final String getProxyUrl() {
        String base = this.rtsUrl;
        String label = "Normal mode";
        String actualMode = ProxyManager.getCurrentProxy();
        if (Objects.equals(this.proxyMode, "direct2")) { base = "wss://server5.arena.example/rts"; label = "Direct2 mode"; }
        // cf picks server3 or server4 at random on each call, so two calls can return different
        // hosts.
        if (Objects.equals(this.proxyMode, "cf")) { String serverPrefix = new Random().nextBoolean() ? "server3" : "server4"; base = "wss://" + serverPrefix + ".arena.example:443/rts"; label = "CF mode (" + serverPrefix + ")"; }
        if (Objects.equals(this.proxyMode, "rus")) { base = "wss://server7.arena.example/rts"; label = "Moscow mode"; }
        if (Objects.equals(this.proxyMode, "ge")) { base = "wss://server6.arena.example/rts"; label = "Georgia mode"; }
        if (Objects.equals(this.proxyMode, "frank")) { base = "wss://server8.arena.example/rts"; label = "Germany mode"; }
        if (Objects.equals(this.proxyMode, "finland")) { base = "wss://server2.arena.example/rts"; label = "Finland mode"; }
        if (Objects.equals(this.proxyMode, "france")) { base = "wss://server9.arena.example/rts"; label = "France mode"; }
        // Objects.equals tolerates a null from getCurrentProxy. Null matches none of these names
        // and leaves the first pass's result in place.
        if (Objects.equals(actualMode, "none")) { base = this.rtsUrl; label = "Normal mode + Proxy Manager"; }
        if (Objects.equals(actualMode, "direct2")) { base = "wss://server5.arena.example/rts"; label = "Direct2 mode + Proxy Manager"; }
        if (Objects.equals(actualMode, "cf")) { String serverPrefix = new Random().nextBoolean() ? "server3" : "server4"; base = "wss://" + serverPrefix + ".arena.example:443/rts"; label = "CF mode + Proxy Manager (" + serverPrefix + ")"; }
        if (Objects.equals(actualMode, "rus")) { base = "wss://server7.arena.example/rts"; label = "Moscow mode + Proxy Manager"; }
        if (Objects.equals(actualMode, "ge")) { base = "wss://server6.arena.example/rts"; label = "Georgia mode + Proxy Manager"; }
        if (Objects.equals(actualMode, "frank")) { base = "wss://server8.arena.example/rts"; label = "Germany mode + Proxy Manager"; }
        if (Objects.equals(actualMode, "finland")) { base = "wss://server2.arena.example/rts"; label = "Finland mode + Proxy Manager"; }
        if (Objects.equals(actualMode, "france")) { base = "wss://server9.arena.example/rts"; label = "France mode + Proxy Manager"; }
        Gdx.app.log("RTS", label);
        return base;
    }

    public final void setProxyMode(String mode) { this.proxyMode = mode; this.gamePrefs.putString("proxyMode", this.proxyMode); this.gamePrefs.flush(); }
    public final String getProxyMode() { return this.proxyMode; }
    public final boolean isMigrationOffered() { return this.migrationOffered; }
    /**
     * The field and the key have different names: the flag is stored as autoMigrationOffered,
     * which resetOptions keeps.
     */
    public final void offerMigration() { this.migrationOffered = true; this.gamePrefs.putBoolean("autoMigrationOffered", true); this.gamePrefs.flush(); }
    /**
     * Read straight from gamePrefs on each call, with no field behind it. It is empty when never
     * set.
     */
    public final String getLastWorkingProxyMode() { return this.gamePrefs.getString("lastWorkingProxyMode", ""); }
    public final void setLastWorkingProxyMode(String mode) {
        // Null is stored as the empty string, which is also what getLastWorkingProxyMode returns
        // for a missing key, so the two cases cannot be told apart.
        if (mode == null) mode = "";
        this.gamePrefs.putString("lastWorkingProxyMode", mode);
        this.gamePrefs.flush();
    }

    public final boolean isHudDisabled() {
        return this.hudDisabled;
    }
    public final void setHudDisabled(boolean disabled) {
        this.hudDisabled = disabled;
    }
    public final void setSplitCount(int count) {
        this.splitCount = count;
    }
    public final int getSplitCount() {
        return this.splitCount;
    }
    /**
     * Persisted right away. Any int is accepted, but only 150 to 350 in steps of 50 match one of
     * the isJoystickSize predicates.
     */
    public final void setJoystickSize(int size) {
        this.joystickSize = size;
        this.gamePrefs.putInteger("joystickSize", this.joystickSize);
        this.gamePrefs.flush();
    }

    public final int getJoystickSize() {
        return this.joystickSize;
    }
    public final boolean isRenderFlag() {
        return this.renderFlag;
    }

    public final void setRenderFlag(boolean flag) { this.renderFlag = flag; }

    /**
     * Saved at once. Being in the keep-list, it survives resetOptions.
     */
    public final void setLastRewardTime(int time) {
        this.lastRewardTime = time;
        this.gamePrefs.putInteger("lastRewardTime", this.lastRewardTime);
        this.gamePrefs.flush();
    }

    public final int getLastRewardTime() {
        return this.lastRewardTime;
    }

    public final int[] getSplitColors() {
        return this.splitColors;
    }
    public final int[] getFeedColors() {
        return this.feedColors;
    }
    public final int getHudScale() {
        return this.hudScale;
    }
    public final void setHudScale(int scale) {
        this.hudScale = scale;
    }
    /**
     * Scans the whole array without stopping, so the last matching index wins, and -1 means no
     * match. Example: with {5, 7, 5} and color 5 the result is 2; with the initial {0, 0, 0},
     * color 0 also gives 2.
     */
    public final int indexOfSplitColor(int color) {
        int result = -1;
        for (int i = 0; i < this.splitColors.length; i++) {
            if (this.splitColors[i] == color) {
                result = i;
            }
        }
        return result;
    }
    /**
     * Same last-match scan, over feedColors.
     */
    public final int indexOfFeedColor(int color) {
        int result = -1;
        for (int i = 0; i < this.feedColors.length; i++) {
            if (this.feedColors[i] == color) {
                result = i;
            }
        }
        return result;
    }
    /**
     * A new array replaces the old one instead of being written into.
     */
    public final void setSplitColors(int c1, int c2, int c3) {
        this.splitColors = new int[]{c1, c2, c3};
    }
    public final void setFeedColors(int c1, int c2, int c3) {
        this.feedColors = new int[]{c1, c2, c3};
    }
    public final void setAutoSplit(boolean value) {
        this.autoSplit = value;
    }
    public final boolean isAutoSplit() {
        return this.autoSplit;
    }
    public final void setShowMass(boolean value) {
        this.showMass = value;
        this.gamePrefs.putBoolean("showMass", value);
        this.gamePrefs.flush();
    }

    public final boolean isShowMass() {
        return this.showMass;
    }

    /**
     * Starts at 1 and is not persisted.
     */
    public final void setRenderQuality(int quality) {
        this.renderQuality = quality;
    }

    public final int getRenderQuality() {
        return this.renderQuality;
    }

    public final void setShowNicknames(boolean flag) { this.showNicknames = flag; this.gamePrefs.putBoolean("showNicknames", flag); this.gamePrefs.flush(); }

    public final boolean isShowNicknames() {
        return this.showNicknames;
    }

    public final boolean isConnectedFlag() {
        return this.connectedFlag;
    }

    public final boolean isCursorLocked() {
        return this.cursorLocked;
    }

    public final void setCursorLocked(boolean locked) {
        this.cursorLocked = locked;
    }

    public final boolean isVibrationEnabled() {
        return this.vibrationEnabled;
    }

    public final void setVibrationEnabled(boolean enabled) {
        this.vibrationEnabled = enabled;
        this.gamePrefs.putBoolean("vibrationEnabled", enabled);
        this.gamePrefs.flush();
    }

    public final boolean isSoundMuted() {
        return this.soundMuted;
    }

    /**
     * Saved at once. isSoundEnabled returns the inverse of this flag.
     */
    public final void setSoundMuted(boolean muted) {
        this.soundMuted = muted;
        this.gamePrefs.putBoolean("soundMuted", muted);
        this.gamePrefs.flush();
    }

    /**
     * The panel's visibility exists only for the session, while its players and spectators options
     * are persisted.
     */
    public final void setAdminkaPanelVisible(boolean visible) {
        this.adminkaPanelVisible = visible;
    }

    public final boolean isAdminkaPanelVisible() {
        return this.adminkaPanelVisible;
    }

    public final int getZoomStep() {
        return this.zoomStep;
    }
    public final void setZoomStep(int step) {
        this.zoomStep = step;
    }

    public final void startLoading() {
        this.loading = true;
    }
    public final void stopLoading() {
        this.loading = false;
    }

    /**
     * Sets name and address together. clearServer and prepareMatch empty both.
     */
    public final void setLastServer(String name, String url) {
        this.serverName = name;
        this.serverAddress = url;
    }

    public final void setServerName(String name) {
        this.serverName = name;
    }

    public final String getServerName() {
        return this.serverName;
    }
    public final String getServerAddress() {
        return this.serverAddress;
    }

    public final void setChatPaused(boolean paused) {
        this.offlineMode = paused;
    }

    public final void setLoginMethod(boolean value) {
        this.loginMethod = value;
        this.gamePrefs.putBoolean("loginMethod", this.loginMethod);
        this.gamePrefs.flush();
    }
    public final void setViewOfflineServers(boolean value) {
        this.viewOfflineServers = value;
        this.gamePrefs.putBoolean("viewOfflineServers", this.viewOfflineServers);
        this.gamePrefs.flush();
    }

    public final boolean isLoginMethod() {
        return this.loginMethod;
    }
    public final boolean isViewOfflineServers() { return this.viewOfflineServers; }

    public final boolean isOfflineMode() {
        return this.offlineMode;
    }

    /**
     * The six reasons a game server gives for refusing a join (packets 108 to 113), read when its
     * socket closes: wrong server password, account only, non-empty account, token expired,
     * account banned, not whitelisted. Each join clears them.
     */
    public final void setCellOverlayEnabled(boolean value) { this.cellOverlayEnabled = value; }
    public final void setShowAdminPanel(boolean value) { this.showAdminPanel = value; }
    public final void setShowDebugInfo(boolean value) { this.showDebugInfo = value; }
    public final void setShowLeaderboard(boolean value) { this.showLeaderboard = value; }
    public final void setShowMinimap(boolean value) { this.showMinimap = value; }
    public final void setShowStats(boolean value) { this.showStats = value; }
    /**
     * Clears the same six flags that the setters just above write, all in one call.
     */
    public final void clearRejectionReasons() { this.cellOverlayEnabled = false; this.showAdminPanel = false; this.showDebugInfo = false; this.showLeaderboard = false; this.showMinimap = false; this.showStats = false; }

    public final void startChatPause() {
        this.chatPaused = true;
    }
    public final void stopChatPause() {
        this.chatPaused = false;
    }
    /**
     * Returns the text set through setDescription, at most 60 characters, or the empty string at
     * start.
     */
    public final String getKeyNameCache() {
        return this.description;
    }

    /**
     * Returns the value of setShortName, at most 15 characters.
     */
    public final String getLanguageCode() {
        return this.shortName;
    }
    /**
     * Returns the value of setTagName, at most 15 characters.
     */
    public final String getTeamName() {
        return this.tagName;
    }

    /**
     * Null clears the field to empty, and longer text is cut to its first 60 characters. Not
     * persisted.
     */
    public final void setDescription(String value) {
        if (value == null) {
            this.description = "";
            return;
        }
        if (value.length() > 60) {
            value = value.substring(0, 60);
        }
        this.description = value;
    }
    /**
     * Same handling as setDescription, with a 15-character limit.
     */
    public final void setShortName(String value) {
        if (value == null) {
            this.shortName = "";
            return;
        }
        if (value.length() > 15) {
            value = value.substring(0, 15);
        }
        this.shortName = value;
    }
    /**
     * Same handling as setShortName: null clears the field, longer text is cut to 15 characters.
     */
    public final void setTagName(String value) {
        if (value == null) {
            this.tagName = "";
            return;
        }
        if (value.length() > 15) {
            value = value.substring(0, 15);
        }
        this.tagName = value;
    }

    /**
     * Null is refused with a logged error and stack trace, leaving the name as it was. Line feeds
     * are removed and the text is trimmed before the 15-character cut, so surrounding spaces do
     * not count toward the limit. Example: a space, Abc, a line feed and a space become Abc. The
     * result is written to gamePrefs at once.
     */
    public final void setUserName(String value) {
        if (value == null) {
            Gdx.app.error("refreshUserName", "userName == null", new Exception());
            return;
        }
        // replaceAll takes a regular expression, and this pattern matches only line feeds.
        // Carriage returns and tabs stay unless trim removes them from the ends.
        value = value.replaceAll("\n", "").trim();
        if (value.length() > 15) {
            value = value.substring(0, 15);
        }
        this.userName = value;
        this.gamePrefs.putString("userName", this.userName);
        this.gamePrefs.flush();
    }

    /**
     * The value is trimmed, cut to 10 characters, then lowercased. Memory keeps the plain form and
     * gamePrefs the scrambled form. Example: '  AbCdEfGhIjKl ' trims to 12 characters, is cut to
     * AbCdEfGhIj, and becomes abcdefghij before scrambling.
     */
    public final void setPassword(String value) {
        if (value == null) {
            Gdx.app.error("refreshPassword", "password == null", new Exception());
            return;
        }
        value = value.trim();
        if (value.length() > 10) {
            value = value.substring(0, 10);
        }
        this.password = value.toLowerCase();
        this.gamePrefs.putString("password", TextScrambler.scramble(this.password));
        this.gamePrefs.flush();
    }

    public final void setSelectedColor(int color) { this.selectedColor = color; this.gamePrefs.putInteger("selectedColor", color); this.gamePrefs.flush(); }
    /**
     * Stores the ColorChoice code, the form the constructor passes to ColorChoice.fromCode. Null
     * is logged and ignored.
     */
    public final void setTeamColor(ColorChoice color) { if (color == null) { Gdx.app.error("refreshTeamColor", "teamColor == null", new Exception()); return; } this.teamColor = color; this.gamePrefs.putString("teamColor", color.getCode()); this.gamePrefs.flush(); }
    /**
     * Stored as given, without trimming or a length limit. getChallengeId uses it when it is one
     * to nine digits.
     */
    public final void setDonateId(String value) { if (value == null) { Gdx.app.error("refreshDonateId", "donateId == null", new Exception()); return; } this.donateId = value; this.gamePrefs.putString("donateId", this.donateId); this.gamePrefs.flush(); }
    /**
     * Trimmed and cut to 40 characters but, unlike setPassword, not lowercased. It is stored
     * scrambled, held plain, and also returned by getChallengeToken.
     */
    public final void setDonatePassword(String value) { if (value == null) { Gdx.app.error("refreshDonatePassword", "donatePassword == null", new Exception()); return; } value = value.trim(); if (value.length() > 40) { value = value.substring(0, 40); } this.donatePassword = value; this.gamePrefs.putString("donatePassword", TextScrambler.scramble(this.donatePassword)); this.gamePrefs.flush(); }

    /**
     * Stores the constant's toString, which the constructor compares against on the next start.
     * The font is not switched here; within this class, FontStyle.resetToArial runs only in the
     * constructor.
     */
    public final void setLanguage(Language value) {
        if (value == null) {
            Gdx.app.error("refreshLanguage", "language == null", new Exception());
            return;
        }
        this.language = value;
        this.gamePrefs.putString("language", value.toString());
        this.gamePrefs.flush();
    }

    /**
     * The field is skinsEnabled but the key is the shorter skins. The stickers setter below
     * follows the same pattern with stickers.
     */
    public final void setSkinsEnabled(boolean value) { this.skinsEnabled = value; this.gamePrefs.putBoolean("skins", value); this.gamePrefs.flush(); }
    public final void setStickersEnabled(boolean value) { this.stickersEnabled = value; this.gamePrefs.putBoolean("stickers", value); this.gamePrefs.flush(); }
    public final void setWButtonLeft(boolean value) { this.wButtonLeft = value; this.gamePrefs.putBoolean("wButtonLeft", value); this.gamePrefs.flush(); }
    public final void setWButtonRight(boolean value) { this.wButtonRight = value; this.gamePrefs.putBoolean("wButtonRight", value); this.gamePrefs.flush(); }
    public final void setSplitButtonLeft(boolean value) { this.splitButtonLeft = value; this.gamePrefs.putBoolean("splitButtonLeft", value); this.gamePrefs.flush(); }
    public final void setSplitButtonRight(boolean value) { this.splitButtonRight = value; this.gamePrefs.putBoolean("splitButtonRight", value); this.gamePrefs.flush(); }
    /**
     * When touchDevice is true, the saved value has no effect on the next load, because
     * loadOptions forces the joystick off.
     */
    public final void setJoystick(boolean value) { this.joystick = value; this.gamePrefs.putBoolean("joystick", value); this.gamePrefs.flush(); }
    public final void setFixedJoystick(boolean value) { this.fixedJoystick = value; this.gamePrefs.putBoolean("fixedJoystick", value); this.gamePrefs.flush(); }
    public final void setAndroidMouse(boolean value) { this.androidMouse = value; this.gamePrefs.putBoolean("androidMouse", value); this.gamePrefs.flush(); }
    /**
     * Besides saving, it marks pendingChange so the change can be noticed through isPendingChange.
     */
    public final void setInvisibleButtons(boolean value) { this.invisibleButtons = value; this.gamePrefs.putBoolean("invisibleButtons", value); this.gamePrefs.flush(); this.pendingChange = true; }
    /**
     * Uses the same key as loadOptions, with the escaped U+0421 character.
     */
    public final void setTouchControl(boolean value) { this.touchControl = value; this.gamePrefs.putBoolean("touch\u0421ontrol", value); this.gamePrefs.flush(); }
    public final void setStopOnRelease(boolean value) { this.stopOnRelease = value; this.gamePrefs.putBoolean("stopOnRelease", value); this.gamePrefs.flush(); }
    public final void setDisableGrid(boolean value) { this.disableGrid = value; this.gamePrefs.putBoolean("disableGrid", value); this.gamePrefs.flush(); }
    public final void setCensorChat(boolean value) { this.censorChat = value; this.gamePrefs.putBoolean("censorChat", value); this.gamePrefs.flush(); }
    public final void setHideRudeMessages(boolean value) { this.hideRudeMessages = value; this.gamePrefs.putBoolean("hideRudeMessages", value); this.gamePrefs.flush(); }
    public final void setRudenessLevel(int level) { this.rudenessLevel = level; this.gamePrefs.putInteger("rudenessLevel", level); this.gamePrefs.flush(); }
    public final int getRudenessLevel() { return this.rudenessLevel; }
    public final void setDisableChat(boolean value) { this.disableChat = value; this.gamePrefs.putBoolean("disableChat", value); this.gamePrefs.flush(); }
    /**
     * Switches only off. Nothing in this class turns split or feed by mouse back on except
     * resetOptions, which removes the keys so the default true returns.
     */
    public final void disableSplitByMouse() { this.splitByMouse = false; this.gamePrefs.putBoolean("splitByMouse", false); this.gamePrefs.flush(); }
    public final void disableFeedByMouse() { this.feedByMouse = false; this.gamePrefs.putBoolean("feedByMouse", false); this.gamePrefs.flush(); }
    public final void setCoordinateGrid(boolean value) { this.coordinateGrid = value; this.gamePrefs.putBoolean("coordinateGrid", value); this.gamePrefs.flush(); }
    public final void setInteractiveChat(boolean value) { this.interactiveChat = value; this.gamePrefs.putBoolean("interactiveChat", value); this.gamePrefs.flush(); }
    public final void setShowPlayerEnters(boolean value) { this.showPlayerEnters = value; this.gamePrefs.putBoolean("showPlayerEnters", value); this.gamePrefs.flush(); }
    public final void setShowEnglishMessages(boolean value) { this.showEnglishMessages = value; this.gamePrefs.putBoolean("showEnglishMessages", value); this.gamePrefs.flush(); }
    public final void setShowFrenchMessages(boolean value) { this.showFrenchMessages = value; this.gamePrefs.putBoolean("showFrenchMessages", value); this.gamePrefs.flush(); }
    public final void setShowRussianMessages(boolean value) { this.showRussianMessages = value; this.gamePrefs.putBoolean("showRussianMessages", value); this.gamePrefs.flush(); }
    public final void setShowDutchMessages(boolean value) { this.showDutchMessages = value; this.gamePrefs.putBoolean("showDutchMessages", value); this.gamePrefs.flush(); }
    public final void setShowChineseMessages(boolean value) { this.showChineseMessages = value; this.gamePrefs.putBoolean("showChineseMessages", value); this.gamePrefs.flush(); }
    public final void setShowArabicMessages(boolean value) { this.showArabicMessages = value; this.gamePrefs.putBoolean("showArabicMessages", value); this.gamePrefs.flush(); }
    public final void setNightMode(boolean value) { this.nightMode = value; this.gamePrefs.putBoolean("nightMode", value); this.gamePrefs.flush(); }
    public final void setFastChatInput(boolean value) { this.fastChatInput = value; this.gamePrefs.putBoolean("fastChatInput", value); this.gamePrefs.flush(); }
    public final void setChatOverlay(boolean value) { this.chatOverlay = value; this.gamePrefs.putBoolean("chatOverlay", value); this.gamePrefs.flush(); }
    public final void setInfoAtBottom(boolean value) { this.infoAtBottom = value; this.gamePrefs.putBoolean("infoAtBottom", value); this.gamePrefs.flush(); }
    public final void setAdminkaPanelShowPlayers(boolean value) { this.adminkaPanelShowPlayers = value; this.gamePrefs.putBoolean("adminkaPanelShowPlayers", this.adminkaPanelShowPlayers); this.gamePrefs.flush(); }
    public final boolean isAdminkaPanelShowPlayers() { return this.adminkaPanelShowPlayers; }
    public final boolean isAdminkaPanelShowSpectators() { return this.adminkaPanelShowSpectators; }
    /**
     * Camera values are plain fields for the session and are never written to storage.
     */
    public final void setZoom(float value) { this.zoom = value; }
    public final void setZoomSpeed(float value) { this.zoomSpeed = value; }
    public final float getZoom() { return this.zoom; }
    public final float getZoomSpeed() { return this.zoomSpeed; }
    public final void setPositionX(float value) { this.positionX = value; }
    public final void setPositionY(float value) { this.positionY = value; }
    public final float getPositionX() { return this.positionX; }
    public final float getPositionY() { return this.positionY; }
    public final void setAdminkaPanelShowSpectators(boolean value) { this.adminkaPanelShowSpectators = value; this.gamePrefs.putBoolean("adminkaPanelShowSpectators", this.adminkaPanelShowSpectators); this.gamePrefs.flush(); }
    /**
     * loadOptions also calls this while the privacy policy has not been offered.
     */
    public final void setGradientBackground(boolean value) { this.gradientBackground = value; this.gamePrefs.putBoolean("gradientBackground", value); this.gamePrefs.flush(); }
    public final void setCrosshairSize(String value) { this.crosshairSize = value; this.gamePrefs.putString("crosshairSize", value); this.gamePrefs.flush(); }
    public final void setStickerSortOrder(String value) { this.stickerShopSortOrder = value; this.gamePrefs.putString("stickerShopSortOrder", value); this.gamePrefs.flush(); }
    public final String getStickerSortOrder() { return this.stickerShopSortOrder; }
    public final void setCrosshairType(String value) { this.crosshairType = value; this.gamePrefs.putString("crosshairType", value); this.gamePrefs.flush(); }
    public final String getCrosshairType() { return this.crosshairType; }
    public final String getCrosshairSize() { return this.crosshairSize; }
    public final HudSkin getHudSkin() { return this.hudSkin; }
    public final void setHudSkin(HudSkin value) { this.hudSkin = value; }
    public final float getUiScale() { return this.uiScale; }
    public final void setUiScale(float value) { this.uiScale = value; }
    /**
     * Null is logged and ignored. The stored string is the value's toString, which loadOptions
     * reads back with CacheMode.valueOf.
     */
    public final void setTextureCaching(CacheMode value) { if (value == null) { Gdx.app.error("refreshTextureCaching", "textureCaching == null", new Exception()); return; } this.textureCaching = value; this.gamePrefs.putString("textureCaching", value.toString()); this.gamePrefs.flush(); }
    public final void setShowBlobBorders(boolean value) { this.showBlobBorders = value; this.gamePrefs.putBoolean("showBlobBorders", value); this.gamePrefs.flush(); }
    public final void setStickersPermanent(boolean value) { this.stickersPermanent = value; this.gamePrefs.putBoolean("stickersPermanent", value); this.gamePrefs.flush(); }
    public final void setSmallInterface(boolean value) { this.smallInterface = value; this.gamePrefs.putBoolean("smallInterface", value); this.gamePrefs.flush(); }
    public final void setSupernovaEffects(boolean value) { this.supernovaEffects = value; this.gamePrefs.putBoolean("supernovaEffects", value); this.gamePrefs.flush(); }
    /**
     * The field changes first, then GameTexture.reloadMipmapped runs and FontStyle.BLOB is
     * disposed, and only after that is the choice saved.
     */
    public final void setMipMapsEnabled(boolean value) { this.mipmapFilter = value; GameTexture.reloadMipmapped(); FontStyle.BLOB.dispose(); this.gamePrefs.putBoolean("mipmapFilter", value); this.gamePrefs.flush(); }
    public final void setPlusOneFix(boolean value) { this.plusOneFix = value; this.gamePrefs.putBoolean("plusOneFix", this.plusOneFix); this.gamePrefs.flush(); }
    public final void setVsync(boolean value) { this.vsync = value; this.gamePrefs.putBoolean("vsync", this.vsync); this.gamePrefs.flush(); }
    /**
     * Stored as 4 or 0 in the integer key msaa, which loadOptions tests with > 0.
     */
    public final void setMsaa(boolean value) { this.msaa = value; this.gamePrefs.putInteger("msaa", value ? 4 : 0); this.gamePrefs.flush(); }
    public final void setChatAtBottom(boolean value) { this.chatAtBottom = value; this.gamePrefs.putBoolean("chatAtBottom", value); this.gamePrefs.flush(); }
    public final void setDrawCircles(boolean value) { this.drawCircles = value; this.gamePrefs.putBoolean("drawCircles", value); this.gamePrefs.flush(); }
    public final void setFoodAnimation(boolean value) { this.foodAnimation = value; this.gamePrefs.putBoolean("foodAnimation", value); this.gamePrefs.flush(); }
    public final void setFoodRotation(boolean value) { this.foodRotation = value; this.gamePrefs.putBoolean("foodRotation", value); this.gamePrefs.flush(); }
    public final void setBombRotation(boolean value) { this.bombRotation = value; this.gamePrefs.putBoolean("bombRotation", value); this.gamePrefs.flush(); }
    public final void setSmoothBlobsDisappearance(boolean value) { this.smoothBlobsDisappearance = value; this.gamePrefs.putBoolean("smoothBlobsDisappearance", value); this.gamePrefs.flush(); }
    public final void setTwoFingersZoom(boolean value) { this.twoFingersZoom = value; this.gamePrefs.putBoolean("twoFingersZoom", value); this.gamePrefs.flush(); }
    /**
     * Changing azertyFix alone leaves the current key bindings as they are. loadOptions applies
     * the AZERTY preset only when no bindings were saved.
     */
    public final void setAzertyFix(boolean value) { this.azertyFix = value; this.gamePrefs.putBoolean("azertyFix", value); this.gamePrefs.flush(); }
    public final KeyBindings getKeyBindings() { return this.keyBindings; }
    /**
     * Writes the serialized form of the current bindings, including any preset applied at load, in
     * the form loadOptions parses back.
     */
    public final void saveKeyBindings() { this.gamePrefs.putString("keyBindings", this.keyBindings.serialize()); this.gamePrefs.flush(); }
    /**
     * If both auto feed flags end up on, the next load switches both off through these setters.
     */
    public final void setAutoFeedW(boolean value) { this.autoFeedW = value; this.gamePrefs.putBoolean("autoFeedW", value); this.gamePrefs.flush(); }
    public final void setAutoFeedWsecondMode(boolean value) { this.autoFeedWsecondMode = value; this.gamePrefs.putBoolean("autoFeedWsecondMode", value); this.gamePrefs.flush(); }
    public final void setBorderless(boolean value) { this.borderless = value; this.gamePrefs.putBoolean("borderless", value); this.gamePrefs.flush(); }
    public final void setFullscreen(boolean value) { this.fullscreen = value; this.gamePrefs.putBoolean("fullscreen", value); this.gamePrefs.flush(); }
    /**
     * These one-way markers only ever go to true, and each of them is in the keep-list, so
     * resetOptions leaves them set.
     */
    public final void markRegistrationOffered() { this.registrationOffered = true; this.gamePrefs.putBoolean("registrationOffered", this.registrationOffered); this.gamePrefs.flush(); }
    public final void acceptEula() { this.eulaAccepted = true; this.gamePrefs.putBoolean("eulaAccepted", this.eulaAccepted); this.gamePrefs.flush(); }
    public final void markFirstRunChecked() { this.firstRunChecked = true; this.gamePrefs.putBoolean("firstRunChecked", this.firstRunChecked); this.gamePrefs.flush(); }
    public final void markPrivacyPolicyOffered() { this.privacyPolicyOffered = true; this.gamePrefs.putBoolean("privacyPolicyOffered", this.privacyPolicyOffered); this.gamePrefs.flush(); }
    public final void setConsentYes() { this.consentSetYes = true; this.gamePrefs.putBoolean("consentSetYes", this.consentSetYes); this.gamePrefs.flush(); }
    public final void markTeamWarningNotified() { this.teamWarningNotified = true; this.gamePrefs.putBoolean("teamWarningNotified", this.teamWarningNotified); this.gamePrefs.flush(); }
    public final void setShowAnimatedSkins(boolean value) { this.showAnimatedSkins = value; this.gamePrefs.putBoolean("showAnimatedSkins", this.showAnimatedSkins); this.gamePrefs.flush(); }
    public final void setShowMultiSkins(boolean value) { this.showMultiSkins = value; this.gamePrefs.putBoolean("showMultiSkins", this.showMultiSkins); this.gamePrefs.flush(); }
    public final boolean isShowAnimatedSkins() { return this.showAnimatedSkins; }
    public final boolean isShowMultiSkins() { return this.showMultiSkins; }
    public final void setShowInvisibleNicks(boolean value) { this.showInvisibleNicks = value; this.gamePrefs.putBoolean("showInvisibleNicks", this.showInvisibleNicks); this.gamePrefs.flush(); }
    public final boolean isShowInvisibleNicks() { return this.showInvisibleNicks; }
    /**
     * Saved as given, but loadOptions reads it back as false while showInvisibleNicks is off.
     */
    public final void setDontShowMyInvisibleNick(boolean value) { this.dontShowMyInvisibleNick = value; this.gamePrefs.putBoolean("dontShowMyInvisibleNick", this.dontShowMyInvisibleNick); this.gamePrefs.flush(); }
    public final boolean isDontShowMyInvisibleNick() { return this.dontShowMyInvisibleNick; }
    public final void setDisableRotatingSkins(boolean value) { this.disableRotatingSkins = value; this.gamePrefs.putBoolean("disableRotatingSkins", this.disableRotatingSkins); this.gamePrefs.flush(); }
    public final boolean isDisableRotatingSkins() { return this.disableRotatingSkins; }
    public final void setUseController(boolean value) { this.useController = value; this.gamePrefs.putBoolean("useController", this.useController); this.gamePrefs.flush(); }
    public final boolean isUseController() { return this.useController; }
    public final boolean isTransparentSkins() { return this.transparentSkins; }
    public final void setDisableTransparentSkins(boolean value) { this.disableTransparentSkins = value; this.gamePrefs.putBoolean("disableTransparentSkins", this.disableTransparentSkins); this.gamePrefs.flush(); }
    public final boolean isLevelsClickable() { return this.levelsClickable; }
    public final boolean isCoronaOverlay() { return this.coronaOverlay; }
    public final boolean isShowPixelBattle() { return this.showPixelBattle; }
    public final boolean isIgnorePvpInvites() { return this.ignorePvpInvites; }
    public final void setIgnorePvpInvites(boolean value) { this.ignorePvpInvites = value; this.gamePrefs.putBoolean("ignorePvpInvites", this.ignorePvpInvites); this.gamePrefs.flush(); }
    public final void setShowPixelBattle(boolean value) { this.showPixelBattle = value; this.gamePrefs.putBoolean("showPixelBattle", this.showPixelBattle); this.gamePrefs.flush(); }
    public final void setCoronaOverlay(boolean value) { this.coronaOverlay = value; this.gamePrefs.putBoolean("coronaOverlay", this.coronaOverlay); this.gamePrefs.flush(); }
    public final void setLevelsClickable(boolean value) { this.levelsClickable = value; this.gamePrefs.putBoolean("levelsClickable", this.levelsClickable); this.gamePrefs.flush(); }
    public final boolean isDisableTransparentSkins() { return this.disableTransparentSkins; }
    /**
     * Besides saving, reapplies the clear color through ViewportController.applyClearColor.
     * setBackgroundColor does the same.
     */
    public final void setBackgroundColorEnabled(boolean value) { this.backgroundColorEnabled = value; this.gamePrefs.putBoolean("backgroundCustomColorEnabled", this.backgroundColorEnabled); this.gamePrefs.flush(); Main.getWorld(); ViewportController.applyClearColor(); }
    public final void setFoodColorEnabled(boolean value) { this.foodColorEnabled = value; this.gamePrefs.putBoolean("foodCustomColorEnabled", this.foodColorEnabled); this.gamePrefs.flush(); }
    public final void setGradientCenterColorEnabled(boolean value) { this.gradientCenterColorEnabled = value; this.gamePrefs.putBoolean("gradientCenterCustomColorEnabled", this.gradientCenterColorEnabled); this.gamePrefs.flush(); }
    public final void setWColorEnabled(boolean value) { this.wColorEnabled = value; this.gamePrefs.putBoolean("wCustomColorEnabled", this.wColorEnabled); this.gamePrefs.flush(); }
    public final void setBombsColorEnabled(boolean value) { this.bombsColorEnabled = value; this.gamePrefs.putBoolean("bombsCustomColorEnabled", this.bombsColorEnabled); this.gamePrefs.flush(); }
    public final void setCoordinateGridColorEnabled(boolean value) { this.coordinateGridColorEnabled = value; this.gamePrefs.putBoolean("coordinateGridCustomColorEnabled", this.coordinateGridColorEnabled); this.gamePrefs.flush(); }
    public final void setGridColorEnabled(boolean value) { this.gridColorEnabled = value; this.gamePrefs.putBoolean("gridCustomColorEnabled", this.gridColorEnabled); this.gamePrefs.flush(); }
    public final void setCircleBorderColorEnabled(boolean value) { this.circleBorderColorEnabled = value; this.gamePrefs.putBoolean("circleBorderCustomColorEnabled", this.circleBorderColorEnabled); this.gamePrefs.flush(); }
    public final void setDualSelectedColorEnabled(boolean value) { this.dualSelectedColorEnabled = value; this.gamePrefs.putBoolean("dualSelectedCustomColorEnabled", this.dualSelectedColorEnabled); this.gamePrefs.flush(); }
    public final void setDualTeamColorEnabled(boolean value) { this.dualTeamColorEnabled = value; this.gamePrefs.putBoolean("dualTeamCustomColorEnabled", this.dualTeamColorEnabled); this.gamePrefs.flush(); }
    public final void setLuchColorEnabled(boolean value) { this.luchColorEnabled = value; this.gamePrefs.putBoolean("luchCustomColorEnabled", this.luchColorEnabled); this.gamePrefs.flush(); }
    public final void setBallsNamesFontColorEnabled(boolean value) { this.ballsNamesFontColorEnabled = value; this.gamePrefs.putBoolean("ballsNamesFontCustomColorEnabled", this.ballsNamesFontColorEnabled); this.gamePrefs.flush(); }
    public final void setBallsMassFontColorEnabled(boolean value) { this.ballsMassFontColorEnabled = value; this.gamePrefs.putBoolean("ballsMassFontCustomColorEnabled", this.ballsMassFontColorEnabled); this.gamePrefs.flush(); }
    public final void setWMassFontColorEnabled(boolean value) { this.wMassFontColorEnabled = value; this.gamePrefs.putBoolean("wMassFontCustomColorEnabled", this.wMassFontColorEnabled); this.gamePrefs.flush(); }
    public final void setCrosshairColorEnabled(boolean value) { this.crosshairColorEnabled = value; this.gamePrefs.putBoolean("crosshairCustomColorEnabled", this.crosshairColorEnabled); this.gamePrefs.flush(); }
    public final void setButton1ColorEnabled(boolean value) { this.button1ColorEnabled = value; this.gamePrefs.putBoolean("button1CustomColorEnabled", this.button1ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton2ColorEnabled(boolean value) { this.button2ColorEnabled = value; this.gamePrefs.putBoolean("button2CustomColorEnabled", this.button2ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton3ColorEnabled(boolean value) { this.button3ColorEnabled = value; this.gamePrefs.putBoolean("button3CustomColorEnabled", this.button3ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton4ColorEnabled(boolean value) { this.button4ColorEnabled = value; this.gamePrefs.putBoolean("button4CustomColorEnabled", this.button4ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton5ColorEnabled(boolean value) { this.button5ColorEnabled = value; this.gamePrefs.putBoolean("button5CustomColorEnabled", this.button5ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton6ColorEnabled(boolean value) { this.button6ColorEnabled = value; this.gamePrefs.putBoolean("button6CustomColorEnabled", this.button6ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton7ColorEnabled(boolean value) { this.button7ColorEnabled = value; this.gamePrefs.putBoolean("button7CustomColorEnabled", this.button7ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton8ColorEnabled(boolean value) { this.button8ColorEnabled = value; this.gamePrefs.putBoolean("button8CustomColorEnabled", this.button8ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton9ColorEnabled(boolean value) { this.button9ColorEnabled = value; this.gamePrefs.putBoolean("button9CustomColorEnabled", this.button9ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton10ColorEnabled(boolean value) { this.button10ColorEnabled = value; this.gamePrefs.putBoolean("button10CustomColorEnabled", this.button10ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton11ColorEnabled(boolean value) { this.button11ColorEnabled = value; this.gamePrefs.putBoolean("button11CustomColorEnabled", this.button11ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton12ColorEnabled(boolean value) { this.button12ColorEnabled = value; this.gamePrefs.putBoolean("button12CustomColorEnabled", this.button12ColorEnabled); this.gamePrefs.flush(); }
    public final void setButton13ColorEnabled(boolean value) { this.button13ColorEnabled = value; this.gamePrefs.putBoolean("button13CustomColorEnabled", this.button13ColorEnabled); this.gamePrefs.flush(); }
    /**
     * Each color setter refuses null with a logged error, stores Color.toString (eight hex digits,
     * RGBA) under the key loadOptions parses, and flushes. The Color object passed in is kept, not
     * copied, so later changes the caller makes to it show through the getter but reach storage
     * only when a setter runs again.
     */
    public final void setBackgroundColor(Color value) { if (value == null) { Gdx.app.error("refreshBackgroundCustomColor", "color == null", new Exception()); return; } this.backgroundColor = value; this.gamePrefs.putString("backgroundCustomColor", this.backgroundColor.toString()); this.gamePrefs.flush(); Main.getWorld(); ViewportController.applyClearColor(); }
    public final void setGradientCenterColor(Color value) { if (value == null) { Gdx.app.error("refreshGradientCenterCustomColor", "color == null", new Exception()); return; } this.gradientCenterColor = value; this.gamePrefs.putString("gradientCenterCustomColor", this.gradientCenterColor.toString()); this.gamePrefs.flush(); }
    public final void setFoodColor(Color value) { if (value == null) { Gdx.app.error("refreshFoodCustomColor", "color == null", new Exception()); return; } this.foodColor = value; this.gamePrefs.putString("foodCustomColor", this.foodColor.toString()); this.gamePrefs.flush(); }
    public final void setWColor(Color value) { if (value == null) { Gdx.app.error("refreshWCustomColor", "color == null", new Exception()); return; } this.wColor = value; this.gamePrefs.putString("wCustomColor", this.wColor.toString()); this.gamePrefs.flush(); }
    public final void setBombsColor(Color value) { if (value == null) { Gdx.app.error("refreshBombsCustomColor", "color == null", new Exception()); return; } this.bombsColor = value; this.gamePrefs.putString("bombsCustomColor", this.bombsColor.toString()); this.gamePrefs.flush(); }
    public final void setCoordinateGridColor(Color value) { if (value == null) { Gdx.app.error("refreshCoordinateGridCustomColor", "color == null", new Exception()); return; } this.coordinateGridColor = value; this.gamePrefs.putString("coordinateGridCustomColor", this.coordinateGridColor.toString()); this.gamePrefs.flush(); }
    public final void setGridColor(Color value) { if (value == null) { Gdx.app.error("refreshGridCustomColor", "color == null", new Exception()); return; } this.gridColor = value; this.gamePrefs.putString("gridCustomColor", this.gridColor.toString()); this.gamePrefs.flush(); }
    public final void setCircleBorderColor(Color value) { if (value == null) { Gdx.app.error("refreshCircleBorderCustomColor", "color == null", new Exception()); return; } this.circleBorderColor = value; this.gamePrefs.putString("circleBorderCustomColor", this.circleBorderColor.toString()); this.gamePrefs.flush(); }
    public final void setDualSelectedColor(Color value) { if (value == null) { Gdx.app.error("dualSelectedCustomColor", "color == null", new Exception()); return; } this.dualSelectedColor = value; this.gamePrefs.putString("dualSelectedCustomColor", this.dualSelectedColor.toString()); this.gamePrefs.flush(); }
    public final void setDualTeamColor(Color value) { if (value == null) { Gdx.app.error("dualTeamCustomColor", "color == null", new Exception()); return; } this.dualTeamColor = value; this.gamePrefs.putString("dualTeamCustomColor", this.dualTeamColor.toString()); this.gamePrefs.flush(); }
    public final void setLuchColor(Color value) { if (value == null) { Gdx.app.error("luchCustomColor", "color == null", new Exception()); return; } this.luchColor = value; this.gamePrefs.putString("luchCustomColor", this.luchColor.toString()); this.gamePrefs.flush(); }
    public final void setBallsNamesFontColor(Color value) { if (value == null) { Gdx.app.error("ballsNamesFontCustomColor", "color == null", new Exception()); return; } this.ballsNamesFontColor = value; this.gamePrefs.putString("ballsNamesFontCustomColor", this.ballsNamesFontColor.toString()); this.gamePrefs.flush(); }
    public final void setBallsMassFontColor(Color value) { if (value == null) { Gdx.app.error("ballsMassFontCustomColor", "color == null", new Exception()); return; } this.ballsMassFontColor = value; this.gamePrefs.putString("ballsMassFontCustomColor", this.ballsMassFontColor.toString()); this.gamePrefs.flush(); }
    public final void setWMassFontColor(Color value) { if (value == null) { Gdx.app.error("wMassFontCustomColor", "color == null", new Exception()); return; } this.wMassFontColor = value; this.gamePrefs.putString("wMassFontCustomColor", this.wMassFontColor.toString()); this.gamePrefs.flush(); }
    public final void setCrosshairColor(Color value) { if (value == null) { Gdx.app.error("CrosshairCustomColor", "color == null", new Exception()); return; } this.crosshairColor = value; this.gamePrefs.putString("crosshairCustomColor", this.crosshairColor.toString()); this.gamePrefs.flush(); }
    public final void setButton1Color(Color value) { if (value == null) { Gdx.app.error("button1CustomColor", "color == null", new Exception()); return; } this.button1Color = value; this.gamePrefs.putString("button1CustomColor", this.button1Color.toString()); this.gamePrefs.flush(); }
    public final void setButton2Color(Color value) { if (value == null) { Gdx.app.error("button2CustomColor", "color == null", new Exception()); return; } this.button2Color = value; this.gamePrefs.putString("button2CustomColor", this.button2Color.toString()); this.gamePrefs.flush(); }
    public final void setButton3Color(Color value) { if (value == null) { Gdx.app.error("button3CustomColor", "color == null", new Exception()); return; } this.button3Color = value; this.gamePrefs.putString("button3CustomColor", this.button3Color.toString()); this.gamePrefs.flush(); }
    public final void setButton4Color(Color value) { if (value == null) { Gdx.app.error("button4CustomColor", "color == null", new Exception()); return; } this.button4Color = value; this.gamePrefs.putString("button4CustomColor", this.button4Color.toString()); this.gamePrefs.flush(); }
    public final void setButton5Color(Color value) { if (value == null) { Gdx.app.error("button5CustomColor", "color == null", new Exception()); return; } this.button5Color = value; this.gamePrefs.putString("button5CustomColor", this.button5Color.toString()); this.gamePrefs.flush(); }
    public final void setButton6Color(Color value) { if (value == null) { Gdx.app.error("button6CustomColor", "color == null", new Exception()); return; } this.button6Color = value; this.gamePrefs.putString("button6CustomColor", this.button6Color.toString()); this.gamePrefs.flush(); }
    public final void setButton7Color(Color value) { if (value == null) { Gdx.app.error("button7CustomColor", "color == null", new Exception()); return; } this.button7Color = value; this.gamePrefs.putString("button7CustomColor", this.button7Color.toString()); this.gamePrefs.flush(); }
    public final void setButton8Color(Color value) { if (value == null) { Gdx.app.error("button8CustomColor", "color == null", new Exception()); return; } this.button8Color = value; this.gamePrefs.putString("button8CustomColor", this.button8Color.toString()); this.gamePrefs.flush(); }
    public final void setButton9Color(Color value) { if (value == null) { Gdx.app.error("button9CustomColor", "color == null", new Exception()); return; } this.button9Color = value; this.gamePrefs.putString("button9CustomColor", this.button9Color.toString()); this.gamePrefs.flush(); }
    public final void setButton10Color(Color value) { if (value == null) { Gdx.app.error("button10CustomColor", "color == null", new Exception()); return; } this.button10Color = value; this.gamePrefs.putString("button10CustomColor", this.button10Color.toString()); this.gamePrefs.flush(); }
    public final void setButton11Color(Color value) { if (value == null) { Gdx.app.error("button11CustomColor", "color == null", new Exception()); return; } this.button11Color = value; this.gamePrefs.putString("button11CustomColor", this.button11Color.toString()); this.gamePrefs.flush(); }
    public final void setButton12Color(Color value) { if (value == null) { Gdx.app.error("button12CustomColor", "color == null", new Exception()); return; } this.button12Color = value; this.gamePrefs.putString("button12CustomColor", this.button12Color.toString()); this.gamePrefs.flush(); }
    public final void setButton13Color(Color value) { if (value == null) { Gdx.app.error("button13CustomColor", "color == null", new Exception()); return; } this.button13Color = value; this.gamePrefs.putString("button13CustomColor", this.button13Color.toString()); this.gamePrefs.flush(); }
    /**
     * Returns the handle chosen in the constructor: external storage on desktop, local storage on
     * Android and iOS.
     */
    public final com.badlogic.gdx.files.FileHandle getLocalStorage() { return this.dataStorage; }
    public final String getUserName() { return this.userName; }
    public final String getPassword() { return this.password; }

    public final String getClanHousePassword() { return this.clanHousePassword; }
    public final String getDonateId() { return this.donateId; }
    public final String getDonatePassword() { return this.donatePassword; }
    public final int getSelectedColor() { return this.selectedColor; }
    public final ColorChoice getTeamColor() { return this.teamColor; }
    public final Language getLanguage() { return this.language; }
    public final boolean isKeyboardMode() { return this.touchDevice; }
    public final boolean isLoading() { return this.loading; }
    public final boolean isCellOverlayEnabled() { return this.cellOverlayEnabled; }
    public final boolean isShowAdminPanel() { return this.showAdminPanel; }
    public final boolean isShowDebugInfo() { return this.showDebugInfo; }
    public final boolean isShowLeaderboard() { return this.showLeaderboard; }
    public final boolean isShowMinimap() { return this.showMinimap; }
    public final boolean isShowStats() { return this.showStats; }
    public final boolean isChatPaused() { return this.chatPaused; }
    public final boolean isNewYearSeason() { return this.newYearSeason; }
    /**
     * True during either the New Year season or the summer event.
     */
    public final boolean isHolidaySeason() { return this.newYearSeason || this.summerEvent; }
    public final boolean isSummerEvent() { return this.summerEvent; }
    public final boolean isWeekendMode() { return this.weekendMode; }
    public final boolean isHalloween() { return this.halloween; }
    public final boolean isMarchEvent() { return this.marchEvent; }
    public final boolean isSkinsEnabled() { return this.skinsEnabled; }
    public final boolean isStickersEnabled() { return this.stickersEnabled; }
    public final boolean isWButtonLeft() { return this.wButtonLeft; }
    public final boolean isWButtonRight() { return this.wButtonRight; }
    public final boolean isSplitButtonLeft() { return this.splitButtonLeft; }
    public final boolean isSplitButtonRight() { return this.splitButtonRight; }
    public final boolean isJoystick() { return this.joystick; }
    public final boolean isFixedJoystick() { return this.fixedJoystick; }
    public final boolean isTouchControl() { return this.touchControl; }
    public final boolean isAndroidMouse() { return this.androidMouse; }
    public final boolean isInvisibleButtons() { return this.invisibleButtons; }
    public final boolean isStopOnRelease() { return this.stopOnRelease; }
    public final boolean isDisableGrid() { return this.disableGrid; }
    public final boolean isDisableChat() { return this.disableChat; }
    public final boolean isCensorChat() { return this.censorChat; }
    public final boolean isHideRudeMessages() { return this.hideRudeMessages; }
    public final boolean isCoordinateGrid() { return this.coordinateGrid; }
    public final boolean isInteractiveChat() { return this.interactiveChat; }
    public final boolean isShowPlayerEnters() { return this.showPlayerEnters; }
    public final boolean isShowEnglishMessages() { return this.showEnglishMessages; }
    public final boolean isShowFrenchMessages() { return this.showFrenchMessages; }
    public final boolean isShowRussianMessages() { return this.showRussianMessages; }
    public final boolean isShowDutchMessages() { return this.showDutchMessages; }
    public final boolean isShowChineseMessages() { return this.showChineseMessages; }
    public final boolean isShowArabicMessages() { return this.showArabicMessages; }
    public final boolean isNightMode() { return this.nightMode; }
    public final boolean isFastChatInput() { return this.fastChatInput; }
    public final boolean isChatOverlay() { return this.chatOverlay; }
    public final boolean isInfoAtBottom() { return this.infoAtBottom; }
    public final boolean isGradientBackground() { return this.gradientBackground; }
    public final boolean isShowBlobBorders() { return this.showBlobBorders; }
    public final boolean isStickersPermanent() { return this.stickersPermanent; }
    /**
     * touchDevice forces this true, whatever smallInterface holds.
     */
    public final boolean isSmallInterface() { return this.smallInterface || this.touchDevice; }
    public final boolean isMipMapsEnabled() { return this.mipmapFilter; }
    public final boolean isSupernovaEffects() { return this.supernovaEffects; }
    public final boolean isMsaa() { return this.msaa; }
    public final boolean isVsync() { return this.vsync; }
    public final boolean isPlusOneFix() { return this.plusOneFix; }
    public final boolean isDrawCircles() { return this.drawCircles; }
    public final boolean isFoodAnimation() { return this.foodAnimation; }
    public final boolean isFoodRotation() { return this.foodRotation; }
    public final boolean isBombRotation() { return this.bombRotation; }
    public final boolean isSmoothBlobsDisappearance() { return this.smoothBlobsDisappearance; }
    public final boolean isTwoFingersZoom() { return this.twoFingersZoom; }
    public final boolean isChatAtBottom() { return this.chatAtBottom; }
    public final boolean isFullscreen() { return this.fullscreen; }
    public final boolean isBorderless() { return this.borderless; }
    public final boolean isAzertyFix() { return this.azertyFix; }
    public final boolean isAutoFeedW() { return this.autoFeedW; }
    public final boolean isAutoFeedWsecondMode() { return this.autoFeedWsecondMode; }
    public final CacheMode getCacheMode() { return this.textureCaching; }

    /**
     * Builds a new map from every entry of usersPrefs, unscrambling non-empty values and keeping
     * empty ones empty. Changes to the returned map do not reach storage; setAccountName is what
     * removes an entry there.
     */
    public final Map<String, String> getAccountsMap() {
        Map stored = this.usersPrefs.get();
        Map result = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) (Set) stored.entrySet()) {
            Map.Entry typedEntry;
            String key = (String) (typedEntry = entry).getKey();
            String value;
            if ((value = typedEntry.getValue().toString()).length() > 0) {
                value = TextScrambler.unscramble(value);
            }
            result.put(key, value);
        }
        return result;
    }
    /**
     * Takes name and password from gamePrefs, not from the fields, so the password is already in
     * scrambled form, which getAccountsMap later unscrambles. If no name is stored, the in-memory
     * userName is used, and if that is empty too nothing is written. An existing entry for the
     * same name is overwritten.
     */
    public final void saveUserCredentials() {
        String name = this.gamePrefs.getString("userName", "");
        String password = this.gamePrefs.getString("password", "");
        if (name.length() == 0) name = this.userName;
        if (name.length() > 0) {
            this.usersPrefs.putString(name, password);
            this.usersPrefs.flush();
        }
    }
    /**
     * Cuts the name to 15 characters, the limit setUserName applies, then removes that entry from
     * usersPrefs. A name with no entry changes nothing, and a null argument throws
     * NullPointerException at length().
     */
    public final void setAccountName(String accountName) { if (accountName.length() > 15) { accountName = accountName.substring(0, 15); } this.usersPrefs.remove(accountName); this.usersPrefs.flush(); }
    /**
     * Walks the clan house entries looking for an exact key match. A found value is unscrambled
     * unless empty, cached in clanHousePassword and returned. With no match the cache becomes
     * empty and empty is returned; a null id is logged and returns empty without touching the
     * cache.
     */
    public final String getClanHousePasswordFor(String clanHouseId) { if (clanHouseId == null) { Gdx.app.error("getClanHousePassword", "clanHouseId == null", new Exception()); return ""; } for (Map.Entry entry : (Set<Map.Entry>) (Set) this.clanHousePrefs.get().entrySet()) { Map.Entry typedEntry; if (((String) (typedEntry = entry).getKey()).equals(clanHouseId)) { this.clanHousePassword = typedEntry.getValue().toString(); this.clanHousePassword = this.clanHousePassword.length() == 0 ? "" : TextScrambler.unscramble(this.clanHousePassword); return this.clanHousePassword; } } this.clanHousePassword = ""; return this.clanHousePassword; }
    /**
     * An empty id is ignored. The password is lowercased, with no trimming or length limit,
     * cached, and stored scrambled, or as the empty string when empty.
     */
    public final void setClanHousePassword(String clanHouseId, String password) { if (clanHouseId.length() > 0) { this.clanHousePassword = password.toLowerCase(); this.clanHousePrefs.putString(clanHouseId, this.clanHousePassword.length() == 0 ? "" : TextScrambler.scramble(this.clanHousePassword)); this.clanHousePrefs.flush(); } }
    /**
     * Adds the given string as a key with an empty value in the test skins store. Empty input is
     * ignored.
     */
    public final void setSettingsPassword(String password) { if (password.length() > 0) { this.testSkinsPrefs.putString(password, ""); this.testSkinsPrefs.flush(); } }
    /**
     * Removes the key from the test skins store, then drops the skin from Main.getCache() through
     * removeTestSkin. Empty input is ignored.
     */
    public final void setSettingsKey(String key) { if (key.length() > 0) { this.testSkinsPrefs.remove(key); this.testSkinsPrefs.flush(); Main.getCache().removeTestSkin(key); } }
    /**
     * Stores the value under the key, overwriting any earlier value. Empty keys are ignored.
     */
    public final void setSettingsPair(String key, String value) { if (key.length() > 0) { this.testSkinsPrefs.putString(key, value); this.testSkinsPrefs.flush(); } }
    /**
     * Returns the test skin entries ordered by key in reverse string order, with values as
     * strings. Keys compare as text, not as numbers: keys 10, 9 and 2 sort ascending as 10, 2, 9
     * and come back as 9, 2, 10.
     */
    public final Map getSettingsMapDescending() {
        Map stored = this.testSkinsPrefs.get();
        Map hashCopy = new HashMap();
        TreeMap sorted = new TreeMap();
        for (Map.Entry entry : (Set<Map.Entry>) (Set) stored.entrySet()) {
            Map.Entry typedEntry;
            String key = (String) (typedEntry = entry).getKey();
            String value = typedEntry.getValue().toString();
            hashCopy.put(key, value);
            sorted.put(key, value);
        }
        // descendingMap returns a reversed view of the TreeMap, not a separate copy.
        return sorted.descendingMap();
    }
    public final float getUpdateInterval() { return this.updateInterval; }
    public final boolean isRegistrationOffered() { return this.registrationOffered; }
    public final boolean isEulaAccepted() { return this.eulaAccepted; }
    public final boolean isFirstRunChecked() { return this.firstRunChecked; }
    public final boolean isPrivacyPolicyOffered() { return this.privacyPolicyOffered; }
    public final boolean isConsentSetYes() { return this.consentSetYes; }
    public final boolean isTeamWarningNotified() { return this.teamWarningNotified; }
    public final boolean isBackgroundColorEnabled() { return this.backgroundColorEnabled; }
    public final boolean isFoodColorEnabled() { return this.foodColorEnabled; }
    public final boolean isGradientCenterColorEnabled() { return this.gradientCenterColorEnabled; }
    public final boolean isWColorEnabled() { return this.wColorEnabled; }
    public final boolean isBombsColorEnabled() { return this.bombsColorEnabled; }
    public final boolean isGridColorEnabled() { return this.gridColorEnabled; }
    public final boolean isCoordinateGridColorEnabled() { return this.coordinateGridColorEnabled; }
    public final boolean isCircleBorderColorEnabled() { return this.circleBorderColorEnabled; }
    public final boolean isDualSelectedColorEnabled() { return this.dualSelectedColorEnabled; }
    public final boolean isDualTeamColorEnabled() { return this.dualTeamColorEnabled; }
    public final boolean isLuchColorEnabled() { return this.luchColorEnabled; }
    public final boolean isBallsNamesFontColorEnabled() { return this.ballsNamesFontColorEnabled; }
    public final boolean isBallsMassFontColorEnabled() { return this.ballsMassFontColorEnabled; }
    public final boolean isButton1ColorEnabled() { return this.button1ColorEnabled; }
    public final boolean isButton2ColorEnabled() { return this.button2ColorEnabled; }
    public final boolean isButton3ColorEnabled() { return this.button3ColorEnabled; }
    public final boolean isButton4ColorEnabled() { return this.button4ColorEnabled; }
    public final boolean isButton5ColorEnabled() { return this.button5ColorEnabled; }
    public final boolean isButton6ColorEnabled() { return this.button6ColorEnabled; }
    public final boolean isButton7ColorEnabled() { return this.button7ColorEnabled; }
    public final boolean isButton8ColorEnabled() { return this.button8ColorEnabled; }
    public final boolean isButton9ColorEnabled() { return this.button9ColorEnabled; }
    public final boolean isButton10ColorEnabled() { return this.button10ColorEnabled; }
    public final boolean isButton11ColorEnabled() { return this.button11ColorEnabled; }
    public final boolean isButton12ColorEnabled() { return this.button12ColorEnabled; }
    public final boolean isButton13ColorEnabled() { return this.button13ColorEnabled; }
    public final boolean isWMassFontColorEnabledFlag() { return this.wMassFontColorEnabled; }
    public final boolean isCrosshairColorEnabled() { return this.crosshairColorEnabled; }
    public final boolean isPendingChange() { return this.pendingChange; }
    public final void clearPendingChange() { this.pendingChange = false; }
    public final void setCustomFlag(boolean value) { this.customFlag = value; }
    public final boolean getCustomFlag() { return this.customFlag; }
    public final Color getCrosshairColor() { return this.crosshairColor; }
    public final Color getBackgroundColor() { return this.backgroundColor; }
    public final Color getFoodColor() { return this.foodColor; }
    public final Color getGradientCenterColor() { return this.gradientCenterColor; }
    public final Color getWColor() { return this.wColor; }
    public final Color getBombsColor() { return this.bombsColor; }
    public final Color getGridColor() { return this.gridColor; }
    public final Color getCoordinateGridColor() { return this.coordinateGridColor; }
    public final Color getCircleBorderColor() { return this.circleBorderColor; }
    public final Color getDualSelectedColor() { return this.dualSelectedColor; }
    public final Color getDualTeamColor() { return this.dualTeamColor; }
    public final Color getLuchColor() { return this.luchColor; }
    public final Color getBallsNamesFontColor() { return this.ballsNamesFontColor; }
    public final Color getBallsMassFontColor() { return this.ballsMassFontColor; }
    public final Color getWMassFontColor() { return this.wMassFontColor; }
    public final Color getButton1Color() { return this.button1Color; }
    public final Color getButton2Color() { return this.button2Color; }
    public final Color getButton3Color() { return this.button3Color; }
    public final Color getButton4Color() { return this.button4Color; }
    public final Color getButton5Color() { return this.button5Color; }
    public final Color getButton6Color() { return this.button6Color; }
    public final Color getButton7Color() { return this.button7Color; }
    public final Color getButton8Color() { return this.button8Color; }
    public final Color getButton9Color() { return this.button9Color; }
    public final Color getButton10Color() { return this.button10Color; }
    public final Color getButton11Color() { return this.button11Color; }
    public final Color getButton12Color() { return this.button12Color; }
    public final Color getButton13Color() { return this.button13Color; }
    public final boolean isShowFps() { return this.showFps; }
    public final boolean isShowPing() { return this.showPing; }
    public final boolean isHideFood() { return this.hideFood; }
    public final boolean isSmoothCamera() { return this.smoothCamera; }
    public final boolean isAutoZoom() { return this.autoZoom; }
    public final boolean isPremiumOptionEnabled() { return this.premiumOption; }
    public final boolean isProxyFlag2() { return this.proxyFlag2; }
    public final void setProxyFlag2(boolean value) { this.proxyFlag2 = value; this.gamePrefs.putBoolean("proxyFlag2", value); this.gamePrefs.flush(); }
    public final boolean isProxyFlag3() { return this.proxyFlag3; }
    public final void setProxyFlag3(boolean value) { this.proxyFlag3 = value; this.gamePrefs.putBoolean("proxyFlag3", value); this.gamePrefs.flush(); }
    public final boolean isProxyFlag4() { return this.proxyFlag4; }
    public final void setProxyFlag4(boolean value) { this.proxyFlag4 = value; this.gamePrefs.putBoolean("proxyFlag4", value); this.gamePrefs.flush(); }
    public final boolean isChType1() { return this.chType1; }
    public final boolean isChSize2() { return this.chSize2; }
    public final boolean isLargeHud() { return this.largeHud; }
    public final boolean isStatsPanelFixed() { return this.statsPanelFixed; }
    public final boolean isStatsHidden() { return this.statsHidden; }
    public final boolean isLeaderboardTransparent() { return this.leaderboardTransparent; }
    public final boolean isCompactLayout() { return this.compactLayout; }
    public final boolean isCandyPills() { return this.candyPills; }
    public final int getMinTextRadius() { return this.minTextRadius; }
    public final boolean isCursorShown() { return this.cursorShown; }
    public final boolean isScrollBarFadeEnabled() { return this.scrollBarFade; }
    public final boolean isAltChatColors() { return this.altChatColors; }
    public final boolean isChatResizable() { return this.chatResizable; }
    public final boolean isTypingShown() { return this.typingShown; }
    public final boolean isTypingBarMode() { return this.typingBarMode; }
    public final boolean isDarkChat() { return this.darkChat; }
    public final void setDarkChat(boolean value) { this.darkChat = value; this.gamePrefs.putBoolean("darkChat", value); this.gamePrefs.flush(); }
    public final boolean isPhoneLayout() { return this.phoneLayout; }
    public final boolean isBubblesColored() { return this.bubblesColored; }
    public final boolean isKeyboardFlushEnabled() { return this.keyboardFlush; }
    public final boolean isPanMode() { return this.panMode; }
    public final boolean isTapToMove() { return this.tapToMove; }
    public final int getTapMoveMode() { return this.tapMoveMode; }
    public final boolean isAutoSpectate() { return this.autoSpectate; }
    public final boolean isAutoAcceptPvp() { return this.autoAcceptPvp; }
    public final boolean isAlternateBombSkinEnabled() { return this.alternateBombSkin; }
    public final boolean isCameraZoomedOut() { return this.cameraZoomedOut; }
    public final boolean isStartupPopupEnabled() { return this.startupPopup; }
    public final void setStickersInfoShown(boolean value) { this.stickersInfoShown = value; this.gamePrefs.putBoolean("stickersInfoShown", value); this.gamePrefs.flush(); }
    public final int getModeListView() { return this.modeListView; }
    public final void setMenuTab(int value) { this.modeListView = value; }
    public final float getChatHeight() { return this.chatHeight; }
    /**
     * Saved at once. chatHeight is in the keep-list, so resetOptions leaves it.
     */
    public final void saveChatHeight(float value) { this.chatHeight = value; this.gamePrefs.putFloat("chatHeight", value); this.gamePrefs.flush(); }
    public final float getChatY() { return this.chatY; }
    /**
     * Saved at once and, like chatHeight, kept by resetOptions.
     */
    public final void saveChatY(float value) { this.chatY = value; this.gamePrefs.putFloat("chatY", value); this.gamePrefs.flush(); }
    public final String getSearchText() { return this.searchText; }
    public final void setSearchText(String value) { this.searchText = value; }
    public final String getSearchQuery() { return this.searchQuery; }
    public final void setSearchQuery(String value) { this.searchQuery = value; }
    public final String getLastTextValue() { return this.lastTextValue; }
    public final boolean isPixelArtEnabled() { return this.pixelArtEnabled; }
    public final void setPixelArtEnabled(boolean value) { this.pixelArtEnabled = value; }
    /**
     * Returns the painting flag that setPainting writes.
     */
    public final boolean isPixelUpdatesPaused() { return this.painting; }
    public final void setPainting(boolean value) { this.painting = value; }
    public final boolean isSkinMode() { return this.skinMode; }
    /**
     * Returns skinTest, the flag that setSkinTestMode writes.
     */
    public final boolean isPreviewMode() { return this.skinTest; }
    public final void setSkinTestMode(boolean value) { this.skinTest = value; }
    public final boolean isPreviewRotation() { return this.previewRotation; }
    public final void setPreviewRotation(boolean value) { this.previewRotation = value; }
    public final boolean isPreviewTransparent() { return this.previewTransparent; }
    public final void setPreviewTransparent(boolean value) { this.previewTransparent = value; }
    public final boolean isPreviewHideName() { return this.previewHideName; }
    public final void setPreviewHideName(boolean value) { this.previewHideName = value; }
    public final String getPreviewSkinId() { return this.previewSkinId; }
    public final String getPreviewName() { return this.previewName; }
    public final void setPreviewName(String value) { this.previewName = value; }
    public final int getColorGroup() { return this.colorGroup; }
    public final void setColorGroup(int value) { this.colorGroup = value; }
    public final float getWindowX() { return this.windowX; }
    public final void setWindowX(float value) { this.windowX = value; }
    public final float getWindowY() { return this.windowY; }
    public final void setWindowY(float value) { this.windowY = value; }
    public final int getPhase() { return this.phase; }
    public final void setPhase(int value) { this.phase = value; }
    public final int getBonusIndex() { return this.bonusIndex; }
    public final void setBonusIndex(int value) { this.bonusIndex = value; }
    public final boolean isQuickPlay() { return this.quickPlay; }
    public final boolean isQuickPlayReady() { return this.quickPlayReady; }
    public final boolean isChallenge() { return this.challenge; }
    public final boolean isChallengeComplete() { return this.challengeDone; }
    /** The account the challenge tower belongs to: the donate id, as a number (0 while logged out). */
    public final int getChallengeId() { return this.donateId.matches("\\d{1,9}") ? Integer.parseInt(this.donateId) : this.challengeId; }
    public final int getChallengeProgress() { return this.challengeProgress; }
    /**
     * Returns donatePassword in its plain in-memory form.
     */
    public final String getChallengeToken() { return this.donatePassword; }
    /**
     * Reads the same field as getModeListView.
     */
    public final int getPlayMode() { return this.modeListView; }
    public final boolean isModeListDirty() { return this.modeListDirty; }
    public final void setModeListDirty(boolean value) { this.modeListDirty = value; }
    public final void setServerListMode(boolean value) { this.serverListMode = value; }
    /**
     * Writes the quickPlay flag that isQuickPlay reads.
     */
    public final void setReconnect(boolean value) { this.quickPlay = value; }
    public final void setSpectating(boolean value) { this.spectating = value; }
    public final void setTutorialMode(boolean value) { this.tutorialMode = value; }
    public final ArrayList getListedModeIds() { return this.listedModeIds; }
    public final boolean isGuestMode() { return this.guestMode; }
    public final boolean isProfileComplete() { return this.profileComplete; }
    public final boolean isEmailRequired() { return this.emailRequired; }
    public final void setShowBuff(boolean value) { this.showBuff = value; }
    public final void setShowKf(boolean value) { this.showKf = value; }
    /**
     * Returns the value given to setLevel.
     */
    public final int getPlanLevel() { return this.level; }
    public final void setLevel(int value) { this.level = value; }
    public final void setTowerLevel(int value) { this.towerLevel = value; }
    public final void setTransferAmount(int value) { this.transferAmount = value; }
    public final void setHideLevels(boolean value) { this.hideLevels = value; }
    public final void setHideInPvp(boolean value) { this.hideInPvp = value; }
    public final void setChristmasSpecial(int value) { this.christmasSpecial = value; }
    public final void setNickConfirmed(boolean value) { this.nickConfirmed = value; }
    public final boolean isAlternateServer() { return this.alternateServer; }
    public final boolean isBonusMode() { return this.bonusReady; }
    public final void setAccountSynced(boolean value) { this.accountSynced = value; }
    public final void setProfileSynced(boolean value) { this.profileSynced = value; }
    /**
     * Returns the value given to setTransferAmount.
     */
    public final int getDailyRewardAmount() { return this.transferAmount; }
    public final String getChatText() { return this.chatText; }
    public final String getWhisperText() { return this.whisperText; }
    public final boolean isSpecialLimitEnabled() { return this.specialLimit; }
    public final boolean shouldCloseGame() { return this.closeGame; }
    public final int getStoreType() { return this.storeType; }
    public final boolean isMysteryIconEnabled() { return this.mysteryIcon; }
    public final boolean isSpecialModeRevealed() { return this.specialModeRevealed; }
    /**
     * Derived from nightMode, so light theme and night mode are never both on. setLightTheme
     * writes through setNightMode.
     */
    public final boolean isLightTheme() { return !this.nightMode; }
    public final boolean isChatEnabled() { return !this.disableChat; }
    public final boolean isSoundEnabled() { return !this.soundMuted; }
    public final boolean isSplitByMouse() { return this.splitByMouse; }
    public final boolean isMobile() { return PlatformUtil.isMobile(); }
    /**
     * Both methods ask Main.getProfile() on each call; neither result is stored here.
     */
    public final boolean isLoggedIn() { return Main.getProfile().isLoggedIn(); }
    public final boolean isPixelArtAllowed() { return Main.getProfile().isLoggedIn(); }
    /**
     * Windowed only when neither fullscreen nor borderless is set.
     */
    public final boolean isWindowedMode() { return !this.fullscreen && !this.borderless; }
    /**
     * Predicates over proxyMode. isDoNotProxy holds for the empty string.
     */
    public final boolean isProxyAuto() { return "auto".equals(this.proxyMode); }
    public final boolean isDoNotProxy() { return "".equals(this.proxyMode); }
    public final boolean isProxyCf() { return "cf".equals(this.proxyMode); }
    public final boolean isProxyRus() { return "rus".equals(this.proxyMode); }
    public final boolean isProxyFin() { return "finland".equals(this.proxyMode); }
    public final boolean isProxyFra() { return "france".equals(this.proxyMode); }
    /**
     * These return the chat filter flags for messages in each language, not the interface
     * language.
     */
    public final boolean isLanguageEn() { return this.showEnglishMessages; }
    public final boolean isLanguageFr() { return this.showFrenchMessages; }
    public final boolean isLanguageRu() { return this.showRussianMessages; }
    public final boolean isLanguageNl() { return this.showDutchMessages; }
    /**
     * Exact matches, so a stored size outside these five steps leaves all five false.
     */
    public final boolean isJoystickSizeSmallest() { return this.joystickSize == 150; }
    public final boolean isJoystickSizeSmaller() { return this.joystickSize == 200; }
    public final boolean isJoystickSizeStandard() { return this.joystickSize == 250; }
    public final boolean isJoystickSizeBigger() { return this.joystickSize == 300; }
    public final boolean isJoystickSizeBiggest() { return this.joystickSize == 350; }
    public final void setTransparentSkins(boolean value) { this.transparentSkins = value; this.gamePrefs.putBoolean("transparentSkins", value); this.gamePrefs.flush(); }
    /**
     * Only flushes gamePrefs; every persisting setter already flushes on its own.
     */
    public final void save() { this.gamePrefs.flush(); }
    /**
     * Clears the challenge state. prepareMatch sets the same fields, but with challenge on.
     */
    public final void resetChallenge() { this.challenge = false; this.challengeDone = false; this.challengeProgress = 0; }
    public final void clearServer() { this.serverName = ""; this.serverAddress = ""; }
    /** Before a challenge level is played: the challenge marker goes out with the login. */
    public final void prepareMatch() { clearServer(); this.challenge = true; this.challengeDone = false; this.challengeProgress = 0; }
    /**
     * Returns the preview to the no-skin state, with id 0 as at start.
     */
    public final void resetTestSkin() { this.previewName = ""; this.previewSkinId = "0"; }
    public final void setTestSkin(String name, String skinId) { this.previewName = name; this.previewSkinId = skinId; }
    /**
     * Writes any string under any key in gamePrefs and remembers the value. Unless the key is in
     * KEPT_KEYS, resetOptions removes it.
     */
    public final void setTextValue(String key, String value) { this.lastTextValue = value; this.gamePrefs.putString(key, value); this.gamePrefs.flush(); }
    public final boolean isCustomConsoleColor() { return this.consoleColorEnabled; }
    public final Color getCustomConsoleColor() { return this.consoleColor; }
    public final void setShowFps(boolean value) { this.showFps = value; this.gamePrefs.putBoolean("showFps", value); this.gamePrefs.flush(); }
    public final void setShowPing(boolean value) { this.showPing = value; this.gamePrefs.putBoolean("showPing", value); this.gamePrefs.flush(); }
    public final void setHideFood(boolean value) { this.hideFood = value; this.gamePrefs.putBoolean("hideFood", value); this.gamePrefs.flush(); }
    public final void setSmoothCamera(boolean value) { this.smoothCamera = value; this.gamePrefs.putBoolean("smoothCamera", value); this.gamePrefs.flush(); }
    public final void setAutoZoom(boolean value) { this.autoZoom = value; this.gamePrefs.putBoolean("autoZoom", value); this.gamePrefs.flush(); }
    public final void setPremiumOptionEnabled(boolean value) { this.premiumOption = value; this.gamePrefs.putBoolean("premiumOption", value); this.gamePrefs.flush(); }
    public final void setChType1(boolean value) { this.chType1 = value; this.gamePrefs.putBoolean("chType1", value); this.gamePrefs.flush(); }
    public final void setChSize2(boolean value) { this.chSize2 = value; this.gamePrefs.putBoolean("chSize2", value); this.gamePrefs.flush(); }
    /**
     * Inverts the argument and passes it to setNightMode, so the value is saved under nightMode.
     */
    public final void setLightTheme(boolean value) { this.setNightMode(!value); }
    /**
     * Each call builds a new Calendar for the current time in the zone GMT+00:00. The constructor
     * uses it for the seasonal flags.
     */
    public static Calendar getUtcCalendar() { return Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00")); }
    /**
     * Called from the constructor when a store fails its first flush. It hands a
     * ShowReadOnlyWarningTask for that file name to ThreadUtil.runOnMainThreadDelayed with a 1000
     * ms delay, so construction carries on in the meantime.
     */
    private void retryLoad(final String fileName) { ThreadUtil.runOnMainThreadDelayed(1000L, new ShowReadOnlyWarningTask(this, fileName)); }
}

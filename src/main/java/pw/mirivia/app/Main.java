/*
 * Serves as the application listener and process-wide locator for every subsystem, with one
 * eagerly built instance and static getters. create wires logging, settings, networking, rendering
 * and input in a fixed order; in auto proxy mode it also schedules ping warmup tasks. render caps
 * the frame time and draws the active screen, the shared stage and an open console, in that order.
 * dispose stops networking, frees graphics and exits the process. Getters return null until create
 * has run, except the desktop handler and tray, which come from setPlatformHooks.
 */
package pw.mirivia.app;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;

import java.io.PrintStream;

import pw.mirivia.console.ConsolePanel;
import pw.mirivia.console.TailOutputStream;
import pw.mirivia.console.TeeLogger;
import pw.mirivia.console.TeePrintStream;
import pw.mirivia.input.InputHandler;
import pw.mirivia.payment.Gate;
import pw.mirivia.desktop.DesktopHandler;
import pw.mirivia.domains.ServerBrowser;
import pw.mirivia.domains.ShopPrices;
import pw.mirivia.nicks.ItemCatalog;
import pw.mirivia.menu.BaseScreen;
import pw.mirivia.network.ConnectionManager;
import pw.mirivia.network.GameScreen;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.e.image.StatsApi;
import pw.mirivia.e.image.TextureCache;
import pw.mirivia.e.ping.NetTagChecker;
import pw.mirivia.e.ping.PingMatrix;
import pw.mirivia.e.ping.PingTester;
import pw.mirivia.e.ping.PingTickScheduler;
import pw.mirivia.payment.BalanceService;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.chat.BubbleLayer;

public final class Main implements ApplicationListener {

    /**
     * Receives a copy of everything written to standard output and error on desktop, or of the
     * application log on other platforms.
     */
    public static final TailOutputStream appAccess   = new TailOutputStream();
    /**
     * Eager singleton. The private constructor keeps this the only instance.
     */
    private static final Main instance               = new Main();

    /**
     * Only markInitialized sets this flag; create leaves it false.
     */
    private boolean initialized;

    private GameSettings settings;
    private GameScreen profile;

    private ServerBrowser dataStore;
    private ItemCatalog mediaStore;
    private ShopPrices catalog;
    private StatsApi assets;

    private ConnectionManager serviceHub;
    private TextureCache cache;
    private ViewportController world;
           /**
            * Package-private so ShowMigrationNoticeTask can read it directly.
            */
           GameStage game;

    private InputHandler overlay;
    private ScreenManager screens;

    private DesktopHandler desktopHandler;
    private BalanceService tray;
    private ConsolePanel debugTools;

    private Main() {
    }

    @Override
    public final void create() {
        if (PlatformUtil.isDesktop()) {
            // Each stream is teed, so output still reaches the console while appAccess gets a
            // copy.
            System.setOut(new TeePrintStream(System.out, new PrintStream(appAccess)));
            System.setErr(new TeePrintStream(System.err, new PrintStream(appAccess), true));
        }
        else {
            // Other platforms wrap the current logger instead of the system streams, so messages
            // still reach it as well as appAccess.
            ApplicationLogger originalLogger = Gdx.app.getApplicationLogger();
            Gdx.app.setApplicationLogger(new TeeLogger(originalLogger, new PrintStream(appAccess)));
        }

        // LOG_DEBUG lets debug, info and error messages all through.
        Gdx.app.setLogLevel(com.badlogic.gdx.Application.LOG_DEBUG);
        Gdx.app.log(this.getClass().getSimpleName(), "Hello World!");
        Gdx.app.log(this.getClass().getSimpleName(), "Hello key remapper!");
        Gdx.app.log(this.getClass().getSimpleName(), "v4.9.0 (49000)");

                // Settings are loaded first because the migration check and the auto-mode branch
                // below both read them.
                this.settings = new GameSettings();

                // On the first offer, any proxy mode other than auto is switched to auto and a
                // notice is queued. offerMigration is called either way, even when the mode
                // already was auto.
                if (!settings.isMigrationOffered()) {
            if (!"auto".equals(settings.getProxyMode())) {
                String previousMode = settings.getProxyMode();
                                                settings.setProxyMode("auto");
                Gdx.app.log(this.getClass().getSimpleName(),
                        "auto-migration: switched proxyMode from '" + previousMode + "' to 'auto'");
                // The 2.5 s delay lets create build the game stage below before the dialog is
                // shown. The task itself also checks game for null.
                ThreadUtil.runOnMainThreadDelayed(2500L, new ShowMigrationNoticeTask(this));
            }
            settings.offerMigration();
        }

        // Proxy priority is applied before any of the network objects below are created.
        ProxyManager.applyPriority();
        this.profile = new GameScreen();

        this.dataStore = new ServerBrowser();
        this.mediaStore = new ItemCatalog();
        this.catalog = new ShopPrices();
        this.assets = new StatsApi();

        // Fonts are cleared and textures reloaded before the texture cache, viewport and stage are
        // built.
        FontStyle.disposeAll();
        GameTexture.reloadAll();

        this.cache = new TextureCache();
        this.world = new ViewportController();
        this.game  = new GameStage();

        this.overlay = new InputHandler();
        // The shared stage is registered as an input processor so it receives input events.
        this.overlay.addInputProcessor((com.badlogic.gdx.InputAdapter) game.getStage());

        this.debugTools = new ConsolePanel();
        this.screens = new ScreenManager();

                this.serviceHub = new ConnectionManager();
        this.serviceHub.toggleKeepAlive();

                // There are three cases. With no cached ping matrix, a silent probe runs after 1.5
                // s. If the cached matrix misses some testers, a refresh runs after 1.5 s.
                // Otherwise no probe runs. In every case the tick scheduler starts and a net tag
                // check runs after 2 s.
                if ("auto".equals(settings.getProxyMode())) {
            if (!PingTester.loadCached()) {
                ThreadUtil.runOnMainThreadDelayed(1500L, new StartWarmupProbeTask(this));
            } else {
                PingMatrix matrix = PingTester.getMatrix();
                // A null matrix after a successful cache load takes the no-probe branch.
                if (matrix != null && !matrix.coversAllTesters()) {
                    Gdx.app.log(this.getClass().getSimpleName(),
                            "auto-mode warmup: cached matrix loaded but coverage incomplete, scheduling background refresh");
                    ThreadUtil.runOnMainThreadDelayed(1500L, new RunWarmupProbeTask(this));
                } else {
                    Gdx.app.log(this.getClass().getSimpleName(),
                            "auto-mode warmup: cached matrix loaded, no probe needed");
                }
            }
            PingTickScheduler.start();
            ThreadUtil.runOnMainThreadDelayed(2000L, new ProbeCleanupTask(this));
        }
    }

    @Override
    public final void render() {
        BaseScreen screen = screens.getScreen();
        float deltaTime = Gdx.graphics.getDeltaTime();
        // The frame time is capped at 0.05 s. A 0.3 s stall therefore advances actors by only 0.05
        // s, the length of one frame at 20 frames per second.
        if (deltaTime > 0.05F) {
            deltaTime = 0.05F;
        }

        if (screen != null) {
            screen.render(deltaTime);
        }

        // If a screen left the shared batch drawing, it is ended before the stage draws.
        if (world.getBatch().isDrawing()) {
            world.getBatch().end();
        }

        game.getStage().act(deltaTime);
        game.getStage().draw();

        if (debugTools.isOpen()) {
            debugTools.act(deltaTime);
            debugTools.draw();
        }
    }

    @Override
    public final void resize(int width, int height) {
        world.resize(width, height);

        // Guards calls that arrive while screens is still unset. The viewport has already been
        // resized by then.
        if (screens == null) {
            return;
        }

        BaseScreen screen = screens.getScreen();
        if (screen != null) {
            screen.resize(width, height);
            // Outside a game, the screen is shown again after each resize.
            if (!screens.isInGame()) {
                screen.show();
            }
        }

        for (int i = 0; i < game.getStage().getActors().size; i++) {
            try {
                game.getStage().getActors().get(i).toFront();
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // Index errors from the actor list shifting during the pass are logged, and the
                // loop continues.
                Gdx.app.error("Bad index", "@ 7");
            }
        }

        if (BubbleLayer.getInstance().isVisible()) {
            BubbleLayer.getInstance().spawnBubbles();
        }

        if (debugTools.isOpen()) {
            debugTools.open();
        }
    }

    @Override
    public final void pause() {
        if (screens != null) {
            screens.getScreen();
        }
    }

    @Override
    public final void resume() {
        if (screens != null) {
            BaseScreen screen = screens.getScreen();
            if (screen != null) {
                screen.pause();
            }
        }
                // The net tag check runs again each time the app resumes.
                NetTagChecker.check();
    }

    @Override
    public final void dispose() {
        BaseScreen screen;
        if ((screen = screens.getScreen()) != null) {
            screen.hide();
        }

                // The ping scheduler stops before the stage, network and graphics are torn down.
                PingTickScheduler.stop();

        game.dispose();

        serviceHub.stopListener();
        serviceHub.pingLobby();
        serviceHub.stopKeepAlive();

        cache.disposeAll();
        FontStyle.disposeAll();
        GameTexture.disposeAll();
        world.dispose();

        Gdx.app.log(this.getClass().getSimpleName(), "exit");
        // System.exit(0) ends the process, so nothing runs after dispose.
        System.exit(0);
    }

    /**
     * Each call replaces the desktop handler and builds a new BalanceService around the given
     * gate.
     */
    public final void setPlatformHooks(DesktopHandler desktopHandler, Gate loader) {
        this.desktopHandler = desktopHandler;
        this.tray = new BalanceService(loader);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void markInitialized() {
        initialized = true;
    }

    public static GameSettings getSettings() {
        return instance.settings;
    }

    public static GameScreen getProfile() {
        return instance.profile;
    }

    /**
     * Same object as getProfile.
     */
    public static GameScreen getAccount() {
        return instance.profile;
    }

    public static ServerBrowser getDataStore() {
        return instance.dataStore;
    }

    public static ItemCatalog getMediaStore() {
        return instance.mediaStore;
    }

    public static ShopPrices getCatalog() {
        return instance.catalog;
    }

    public static StatsApi getAssets() {
        return instance.assets;
    }

    public static ConnectionManager getServiceHub() {
        return instance.serviceHub;
    }

    /**
     * Same object as getServiceHub.
     */
    public static ConnectionManager getConnection() {
        return instance.serviceHub;
    }

    public static TextureCache getCache() {
        return instance.cache;
    }

    public static ViewportController getWorld() {
        return instance.world;
    }

    public static GameStage getGame() {
        return instance.game;
    }

    public static InputHandler getOverlay() {
        return instance.overlay;
    }

    public static ScreenManager getScreens() {
        return instance.screens;
    }

    public static DesktopHandler getDesktopHandler() {
        return instance.desktopHandler;
    }

    public static BalanceService getTray() {
        return instance.tray;
    }

    public static ConsolePanel getDebugTools() {
        return instance.debugTools;
    }

    public static Main getInstance() {
        return instance;
    }
}

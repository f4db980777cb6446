/*
 * Switches the app between screens and owns the single in-game GameScreen. Most public methods
 * queue a Runnable with ThreadUtil.runOnMainThread; that Runnable builds a screen and hands it to
 * setScreen, which hides the old screen, shows the new one and redoes the layout. showMatch and
 * showBlank hand their task to ThreadUtil.runAsync instead. Several exits call disposeGame first,
 * and openGame(boolean) either shows the live game again or falls back to restart.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.cell.Config;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.chat.BubbleLayer;
import pw.mirivia.chat.GameHud;
import pw.mirivia.domains.GameMode2;
import pw.mirivia.domains.GameServer;
import pw.mirivia.donate.AchievementsScreen;
import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.donate.ClanPurchasingScreen;
import pw.mirivia.donate.CollectionScreen;
import pw.mirivia.donate.DonateEmptyScreen;
import pw.mirivia.donate.DonateScreen;
import pw.mirivia.donate.StickerCatalogScreen;
import pw.mirivia.donate.PricesPage;
import pw.mirivia.donate.ProgressScreen;
import pw.mirivia.donate.ShopScreen;
import pw.mirivia.donate.SkinEditPage;
import pw.mirivia.donate.SkinEditScreen;
import pw.mirivia.donate.SkinPurchaseScreen;
import pw.mirivia.menu.BalanceLogScreen;
import pw.mirivia.menu.BaseScreen;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.menu.MainMenuScreen;
import pw.mirivia.menu.PvpLobbyScreen;
import pw.mirivia.menu.ServerScreen;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.HudSkin;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Strings;

public final class ScreenManager {

    /**
     * Built once in the constructor, after the first screen is already shown, and handed out by
     * getPvpLobby.
     */
    final PvpLobbyScreen pvpLobby;
    /**
     * The live GameScreen, or null. Within this class only showLevelOptions's task assigns it, and
     * disposeGame and exitMatch dispose it before clearing it.
     */
    GameScreen game;
    /**
     * Set true just before a game screen is passed to setScreen, and false when the game is
     * disposed. isSquareLayout returns it.
     */
    boolean pending;
    /**
     * The screen now shown, replaced only through setScreen. showDetails and resetGameAndClear
     * read its stage on the calling thread.
     */
    private BaseScreen screen;

    public ScreenManager() {
        // Runs before pvpLobby is assigned, so the first screen must not reach the PvP lobby
        // through this manager.
        setScreen(new MainMenuScreen());

        this.pvpLobby = new PvpLobbyScreen();
        // The switches back to the menus below repeat this season check, while the paths into a
        // game hide the bubbles.
        BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
    }

    /**
     * Leaves any match and queues a fresh main menu. The tray is disposed and the bubbles are set
     * for the season on the main thread, after the switch.
     */
    public final void restart() {
        disposeGame();

        if (Main.getSettings().shouldCloseGame()) {
            Main.getGame().clearAll();
        }

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new MainMenuScreen());
                Main.getTray().dispose();
                BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
            }
        });
    }

    /**
     * The queued screen is a BalanceLogScreen constructed with true.
     */
    public final void showMainMenu() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new BalanceLogScreen(true));
                BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
            }
        });
    }

    /**
     * Queues a ServerScreen constructed with true and sets the bubble visibility for the season
     * again.
     */
    public final void showLobby() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new ServerScreen(true));
                BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
            }
        });
    }

    /**
     * The pause is set on the calling thread, so it is already in effect when VisibilityRunnable
     * runs on the main thread.
     */
    public final void showSettings() {
        Main.getServiceHub().setPaused(true);

        ThreadUtil.runOnMainThread(new VisibilityRunnable(this));
    }

    /**
     * Disposes the game and clears keyboard focus on the game stage before queuing the switch.
     * animated reaches BooleanScreenRunnable unchanged.
     */
    public final void showProfile(boolean animated) {
        disposeGame();
        Main.getServiceHub().setPaused(true);
        Main.getGame().getStage().setKeyboardFocus(null);

        ThreadUtil.runOnMainThread(new BooleanScreenRunnable(this, animated));
    }

    /**
     * LoadRunnable runs through runAsync, off the main thread, and gets gameMode and resetServer
     * as passed.
     */
    public final void showMatch(GameMode2 gameMode, boolean resetServer) {
        ThreadUtil.runAsync(new LoadRunnable(this, gameMode, resetServer));
    }

    /**
     * Also goes through runAsync, with this manager passed to WaitForLoadTask.
     */
    public final void showBlank() {
        ThreadUtil.runAsync(new WaitForLoadTask(this));
    }

    /**
     * Clears focus on the current screen's stage, not the game stage, after the game is disposed
     * and tutorial mode is switched off.
     */
    public final void showDetails(GameServer server) {
        disposeGame();
        Main.getServiceHub().setPaused(true);
        Main.getSettings().setTutorialMode(false);
        this.screen.getStage().setKeyboardFocus(null);

        ThreadUtil.runOnMainThread(new ShowScreenTask(this, server));
    }

    /**
     * Only the game is torn down here; unlike showProfile and showDetails, this does not pause the
     * hub.
     */
    public final void showPvpLobby() {
        disposeGame();

        ThreadUtil.runOnMainThread(new ShowLoadedStateTask(this));
    }

    /**
     * Replaces any running game with a new GameScreen for server. The steps before the queued task
     * run on the caller's thread, so the old game is already disposed when the new one is built.
     */
    public final void showLevelOptions(final GameServer server, final boolean secret) {
        Main.getGame().getStage().setKeyboardFocus(null);
        // This rejection reason is cleared before the new GameScreen is built on the main thread.
        Main.getSettings().setShowLeaderboard(false);

        disposeGame();

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // The returned font is discarded; the call only makes getFont run before the
                // GameScreen is constructed.
                FontStyle.BLOB.getFont();

                // pending and game are both set before setScreen, so its closing resize call runs
                // with them already in place.
                pending = true;
                game = new GameScreen(server, secret);

                setScreen(game);
                // The game ends the loading shade that the join button's press put up.
                Main.getGame().hideLoading();
                BubbleLayer.getInstance().setVisible(false);
            }
        });
    }

    /**
     * Shows the existing GameScreen again if there is one; otherwise starts a session and restarts
     * to the menu. For example, with showConnecting false and Config.getCount() at 2, no service
     * is started and the game is simply shown again.
     */
    public final void openGame(final boolean showConnecting) {
        Main.getGame().getStage().setKeyboardFocus(null);

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (game != null) {
                    if (showConnecting) {
                        Main.getServiceHub().startOffline();
                    } else if (Config.getCount() == 0) {
                        Main.getServiceHub().startBackground();
                    }

                    pending = true;
                    setScreen(game);
                    BubbleLayer.getInstance().setVisible(false);

                    // The HUD is looked up through Main.getScreens() and may be null, which is why
                    // hideRebootNotice is guarded.
                    GameHud hud = Main.getScreens().getHud();

                    if (hud != null) {
                        hud.hideRebootNotice();
                    }

                    return;
                }

                Main.getServiceHub().startSession();
                restart();
            }
        });
    }

    /**
     * Takes the same path as showLevelOptions: clears focus, disposes the old game and builds a
     * new GameScreen.
     */
    public final void openGame(GameServer server, boolean secret) { showLevelOptions(server, secret); }

    /**
     * Unpauses the hub and refreshes the tray on the caller's thread, then queues a DonateScreen.
     */
    public final void resetGame() {
        Main.getServiceHub().setPaused(false);
        Main.getTray().refresh();

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new DonateScreen());
            }
        });
    }

    /**
     * Same as resetGame, but it also drops keyboard focus on the current screen and queues a
     * ShopScreen instead.
     */
    public final void resetGameAndClear() {
        Main.getServiceHub().setPaused(false);
        Main.getTray().refresh();
        this.screen.getStage().setKeyboardFocus(null);

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new ShopScreen());
            }
        });
    }

    /**
     * CollectionScreen has a boolean constructor and a String constructor; this method uses the
     * boolean one and showUrl uses the String one.
     */
    public final void showStore(final boolean gifts) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new CollectionScreen(gifts));
            }
        });
    }

    public final void showUrl(final String urlSuffix) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new CollectionScreen(urlSuffix));
            }
        });
    }

    public final void showFriends() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new PricesPage());
            }
        });
    }

    public final void showRanking() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new AchievementsScreen());
            }
        });
    }

    /**
     * Passes null where showChat passes a skin to the same SkinEditScreen constructor.
     */
    public final void showGallery() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new SkinEditScreen(null));
            }
        });
    }

    public final void showPreview(final String skinName, final Texture texture,
                                  final TextureRegion texRegion, final String caption) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new SkinPurchaseScreen(skinName, texture, texRegion, caption));
            }
        });
    }

    /**
     * Passes null to SkinEditPage, the same constructor that showMessage calls with a skin.
     */
    public final void showInventory() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new SkinEditPage(null));
            }
        });
    }

    public final void showChat(final Skin2 skin) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new SkinEditScreen(skin));
            }
        });
    }

    public final void showChatRoom(final Skin2 skin) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new SkinUpgradeScreen(skin));
            }
        });
    }

    public final void showMessage(final Skin2 skin) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new SkinEditPage(skin));
            }
        });
    }

    /**
     * Passes null to ClanPurchasingScreen, where showClanPurchase passes a clan.
     */
    public final void showMultiMenu() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new ClanPurchasingScreen(null));
            }
        });
    }

    public final void showClanPurchase(final Clan clan) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new ClanPurchasingScreen(clan));
            }
        });
    }

    public final void showAbout() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new StickerCatalogScreen());
            }
        });
    }

    public final void showProgress(final HudSkin skin, final float score) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new ProgressScreen(skin, score));
            }
        });
    }

    public final void showTutorial() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                setScreen(new DonateEmptyScreen());
            }
        });
    }

    public final void showWelcome() {
        ThreadUtil.runOnMainThread(new ShowScreenRunnable(this));
    }

    /**
     * On WebGL this returns with no effect. On other platforms the bye notice and the hub shutdown
     * run on the caller's thread, and only DisposeRunnable is queued.
     */
    public final void quit() {
        if (Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.WebGL) {
            return;
        }

        Main.getGame().showNotice((CharSequence) Strings.BYE.getText());
        Main.getServiceHub().shutdown();

        ThreadUtil.runOnMainThread(new DisposeRunnable(this));
    }

    /**
     * The main-thread switch used by every task here. The argument must be non-null because show
     * is called on it. The previous screen is hidden before the field is overwritten, since
     * nothing else here keeps a reference to it.
     */
    final void setScreen(BaseScreen screen) {
        Main.getGame().hideConfirm();
        Main.getGame().clearAll();

        com.badlogic.gdx.Input inputMultiplexer = Gdx.input;
        BaseScreen baseScreen = this.screen;

        if (baseScreen != null) {
            baseScreen.hide();
        }

        this.screen = screen;

        baseScreen = this.screen;
        baseScreen.show();

        // Redoes the layout at the current backbuffer size so the new screen is sized at once.
        Main.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * Because game is nulled after dispose, a repeat call only resets pending; pending is cleared
     * even when there is no game.
     */
    final void disposeGame() {
        if (this.game != null) {
            this.game.dispose();
            this.game = null;
        }

        pending = false;
    }

    /**
     * Public counterpart that takes the same steps as disposeGame.
     */
    public final void exitMatch() {
        if (this.game != null) {
            this.game.dispose();
            this.game = null;
        }

        pending = false;
    }

    public final boolean isSquareLayout() {
        return this.pending;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
        // Changing pending re-runs the layout at the current backbuffer size, on the main thread:
        // the socket's thread sets it when a game server closes during a reboot notice.
        ThreadUtil.runOnMainThread(() -> Main.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
    }

    public final boolean isInGame() {
        return this.game != null;
    }

    public final BaseScreen getScreen() {
        return this.screen;
    }

    public final GameScreen getGameScreen() {
        return this.game;
    }

    public final PvpLobbyScreen getPvpLobby() {
        return this.pvpLobby;
    }

    /**
     * Null when no game is live; otherwise the game's own HUD.
     */
    public final GameHud getHud() {
        return this.game != null ? this.game.getHud() : null;
    }

    /**
     * Null when no game is live; otherwise the level from GameScreen.getLevel.
     */
    public final WorldRenderer getWorldRenderer() {
        return this.game != null ? this.game.getLevel() : null;
    }
}

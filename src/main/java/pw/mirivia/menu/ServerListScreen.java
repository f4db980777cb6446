/*
 * Screen that lists the servers of one game mode as a vertically scrolling column, one row per
 * visible server, under a title, back and settings buttons, and above a one-line online text
 * footer. show builds everything from the data store. If the store is still loading, show sets
 * waiting and returns, and render calls show again once loading ends. The scroll offset lives in a
 * static field, so a new instance reopens where the last one was unless it is built with
 * resetScroll true. Each row's buttons get press actions from this package that open details,
 * quick start or bot info for that server.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameMode2;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.ItemButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class ServerListScreen
        extends BaseScreen {

    /**
     * With resetScroll true, the next list opens at the top; with false, it keeps the offset that
     * an earlier instance left in savedScroll.
     */
    public ServerListScreen(GameMode2 category, boolean resetScroll) {
        this.category = category;
        if (resetScroll) {
            ServerListScreen.savedScroll = 0.0F;
        }
    }

    @Override
    public final void show() {
        // While the data store is still loading, getServers is not read half-filled: render()
        // calls show() again once loading has ended, so the window keeps drawing meanwhile.
        if (Main.getDataStore().isLoading()) {
            this.waiting = true;
            return;
        }
        this.servers = Main.getDataStore().getServersByMode(this.category);

        // stays true unless the special list is cut down to its first three servers
        boolean unrestricted = true;
        // For SPECIAL with the limit on, users who are neither premium nor admin see only the
        // first three entries. getServersByMode returns a new Array, so cutting it leaves the data
        // store's list whole.
        if ((this.servers != null) && (this.category.getId().equals("SPECIAL")) && (Main.getSettings().isSpecialLimitEnabled())) {
            // Premium users, and users with offline servers shown, keep the whole special list.
            if ((!Main.getProfile().isPremium()) && (!Main.getSettings().isViewOfflineServers())) {
                this.servers.truncate(3);
                unrestricted = false;
            }
        }
        // A null list means nothing is built: the profile screen is shown and the connection error
        // is queued for the main thread.
        if (this.servers == null) {
            Main.getScreens().showProfile(false);
            ThreadUtil.runOnMainThread(new ShowConnectionError(this));
            return;
        }
        // An empty list also shows the profile screen, but the build below still runs and produces
        // an empty table.
        if (this.servers.size == 0) {
            Main.getScreens().showProfile(false);
        }
        super.show();
        // The back arrow sits 15 units from the left and 20 below the top, measured from the
        // button texture's height.
        this.backButton = new TextLabel("<", FontStyle.MENU, 60.0F, Color.WHITE,
                GameTexture.BACK_BUTTON.getRegion(), 15.0F, this.camera.viewportHeight -
                GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F);
        // The title band is 100 tall and spans the full width, with its lower edge 100 below the
        // top.
        this.titleLabel = new TextLabel(Strings.CHOOSE_GAME_SERVER.get(), FontStyle.MENU, 40.0F, Palette.TONE_02,
                GameTexture.GLOW.getRegion(), 0.0F, this.camera.viewportHeight - 100.0F);
        this.titleLabel.setShadow(false);
        this.titleLabel.setSize(this.camera.viewportWidth, 100.0F);
        // Light theme takes priority over a custom console colour; with neither, the colour passed
        // above stays.
        if (Main.getSettings().isLightTheme()) {
            this.titleLabel.setColor(Color.BLACK);
        } else if (Main.getSettings().isCustomConsoleColor()) {
            this.titleLabel.setColor(Main.getWorld().getConsoleColor());
        }
        this.settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
        this.settingsButton.setSize(65.0F, 65.0F);
        // The 65 by 65 settings button sits 10 in from the right edge and 20 below the top.
        this.settingsButton.setPosition(this.camera.viewportWidth - this.settingsButton.getWidth() - 10.0F,
                this.camera.viewportHeight - this.settingsButton.getHeight() - 20.0F);
        this.backButton.setPressAction(new BackAction2(this));
        this.settingsButton.setPressAction(new OpenMainMenu(this));
        this.footerLabel = new pw.mirivia.ui.WrappedLabel(Main.getServiceHub().getOnlineText(), FontStyle.MENU, 28.0F, Palette.TONE_04,
                this.camera.position.x, -4.0F);
        this.footerLabel.setMaxLines(1);
        // Shifting x left by the measured width puts the footer's right edge at the camera's x.
        this.footerLabel.setX(this.camera.position.x - this.footerLabel.measureWidth());
        this.stage.addActor(this.titleLabel);
        this.stage.addActor(this.backButton);
        this.stage.addActor(this.settingsButton);
        this.stage.addActor(this.footerLabel);
        this.table = new Table();
        this.table.top();
        // index counts every entry, including skipped ones, so the SPECIAL check below works on
        // positions in the full list.
        for (int index = 0; index < this.servers.size; index++) {
            GameServer server = (GameServer) this.servers.get(index);
            if (server != null) {
                // A server is skipped if its stats equals the clanhouseskintest key; while offline
                // servers are hidden, servers with status "off" are skipped too.
                if ((!server.getStats().equals("clanhouseskintest")) && ((Main.getSettings().isViewOfflineServers()) || (!server.getStatus().equals("off")))) {
                    TextureRegion buttonRegion = GameTexture.BLUE_BUTTON.getRegion();
                    TextureRegion longButtonRegion = GameTexture.LONG_BLUE_BUTTON.getRegion();
                    if (server.getStatus().equals("off")) {
                        buttonRegion = GameTexture.BLUE_BUTTON_OFFLINE.getRegion();
                        longButtonRegion = GameTexture.LONG_BLUE_BUTTON_OFFLINE.getRegion();
                    }
                    // In SPECIAL, when the list was not cut, entries from index 3 onward also use
                    // offline textures. For example, with five servers, indices 3 and 4 look
                    // offline but can still be pressed.
                    if ((this.category.getId().equals("SPECIAL")) && (unrestricted) && (index >= 3)) {
                        buttonRegion = GameTexture.BLUE_BUTTON_OFFLINE.getRegion();
                        longButtonRegion = GameTexture.LONG_BLUE_BUTTON_OFFLINE.getRegion();
                    }
                    // Both widths are built for every row, and both get press actions, but only
                    // the one chosen by isWideLayout is added to the table.
                    ItemButton button = new ItemButton(server, buttonRegion, 18.0F);
                    ItemButton longButton = new ItemButton(server, longButtonRegion, 23.0F);
                    // A row gets an icon cell only when the server has a language icon; the checks
                    // below may replace that icon.
                    TextureRegion icon = server.getLanguageIcon();
                    if (icon != null) {
                        // If the server's stats matches the part before the first slash of any
                        // mode name, ignoring case, the battle rating icon is used.
                        Iterator iterator = Main.getMediaStore().getModeNames().iterator();
                        while (iterator.hasNext()) {
                            String entry = (String) iterator.next();
                            String entryName = entry.split("/")[0];
                            if ((entryName.equalsIgnoreCase(server.getStats()))) {
                                icon = GameTexture.BATTLE_RATING.getRegion();
                            }
                        }
                        if (server.getStats().equalsIgnoreCase(Main.getDataStore().getQuestModeKey())) {
                            icon = GameTexture.DQ_FRONT_STAR64.getRegion();
                        }
                        // Later checks override earlier ones: a ready server shows the bot icon
                        // even if it also matched a mode name or the quest key.
                        if (server.isReady()) {
                            icon = GameTexture.FLBOT.getRegion();
                        }
                        // The icon takes the position of whichever button width the layout uses.
                        IconButton iconButton = new IconButton(icon, button.getX(), button.getY());
                        if (Main.getWorld().isWideLayout()) {
                            iconButton = new IconButton(icon, longButton.getX(), longButton.getY());
                        }
                        iconButton.setPressAction(new FlbotInfoAction(this, server));
                        this.table.add(iconButton).padLeft(10.0F);
                    }
                    if (Main.getWorld().isWideLayout()) {
                        this.table.add(longButton);
                    } else {
                        this.table.add(button);
                    }
                    IconButton quickStartButton = new IconButton(GameTexture.QUICK_START.getRegion());
                    quickStartButton.setPosition(button.getX(16), button.getY(1), 8);
                    // The quick-start button is created for every row but only added in wide
                    // layout.
                    if (Main.getWorld().isWideLayout()) {
                        this.table.add(quickStartButton);
                    }
                    this.table.row();
                    button.setPressAction(new SelectGameAction(this, server));
                    longButton.setPressAction(new SelectGameLongAction(this, server));
                    quickStartButton.setPressAction(new QuickStartAction(this, server));
                }
            }
        }
        // The pane starts 30 above the bottom and its top reaches viewportHeight minus 100, the
        // title band's lower edge; scrolling is vertical only.
        this.scrollPane = new ScrollPane(this.table);
        this.scrollPane.setBounds(0.0F, 30.0F, this.camera.viewportWidth, this.camera.viewportHeight - 130.0F);
        this.scrollPane.setScrollingDisabled(true, false);
        // layout runs first so the pane knows its content height and setScrollY does not clamp the
        // saved offset to zero; updateVisualScroll then jumps to it without animating.
        this.scrollPane.layout();
        this.scrollPane.setScrollY(ServerListScreen.savedScroll);
        this.scrollPane.updateVisualScroll();
        this.stage.addActor(this.scrollPane);
        // Scroll focus sends mouse-wheel input to the list without it being clicked first.
        this.stage.setScrollFocus(this.scrollPane);
    }

    @Override
    public final void render(float delta) {
        // Each frame draws, retries a deferred show once loading ends, then records the scroll
        // offset.
        super.render(delta);
        if (this.waiting && !Main.getDataStore().isLoading()) {
            // waiting is cleared before show is called, so the retry runs once; show sets it again
            // if the store is loading once more.
            this.waiting = false;
            show();
        }
        // scrollPane stays null until show has built the list, for example while waiting or after
        // a null server list.
        if (this.scrollPane != null) {
            ServerListScreen.savedScroll = this.scrollPane.getScrollY();
        }
    }

    @Override
    protected final void buildContent() {
        Main.getScreens().showProfile(false);
    }

    /**
     * Shared by every instance, which is how the offset survives from one list screen to the next.
     */
    private static float savedScroll;
    /**
     * True while show has returned early because the data store was loading.
     */
    private boolean waiting;
    private GameMode2 category;
    /**
     * Holds GameServer entries and may contain null elements, which the row loop skips.
     */
    private Array servers;
    private TextLabel backButton;
    private TextLabel titleLabel;
    private IconButton settingsButton;
    private pw.mirivia.ui.WrappedLabel footerLabel;
    private ScrollPane scrollPane;
    private Table table;


}

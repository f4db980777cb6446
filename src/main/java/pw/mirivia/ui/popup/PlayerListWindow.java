/*
 * Builds a draggable admin window over a black backdrop. It has a title bar with a refresh button,
 * a frame holding a players table parsed from JSON, a hidden ban-reasons list in the same area,
 * and two checkboxes on a panel below. The constructor stores the JSON, subtitle and own player
 * id, then calls toFront. toFront clears the group, rebuilds everything, and moves the group to
 * the position saved in settings. populatePlayers refills the players table from playersJson,
 * filters it by the show-players and show-spectators settings, and wires per-row kill, kick, ban
 * and bomb actions. Helper listeners and tasks receive this window and reach its fields directly.
 */
package pw.mirivia.ui.popup;

import static pw.mirivia.resources.GameTexture.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.NameLabel;
import pw.mirivia.ui.TextLabel;

/**
 * A window that lists players and spectators,
 * with kill, kick, ban, bomb and refresh actions.
 */
public final class PlayerListWindow extends Group {
    /**
     * Title bar built over the WINDOW1 region; the drag and hover listeners are attached to it,
     * and the frame is placed relative to its y.
     */
    protected TextLabel title;

    /**
     * Both scroll panes get identical bounds over the frame; the ban-reasons pane starts hidden,
     * so after a build only the players pane shows.
     */
    protected ScrollPane playersScrollPane;
    protected ScrollPane banReasonsScrollPane;

    private OrthographicCamera camera;
    private IconButton frame, innerPanel, glow;
    private Table banReasonsTable;
    private Table playersTable;
    /**
     * Parsed again on every populatePlayers call. Each entry needs name, pid, level, donateID,
     * cells, auth, pvp and spectatedPlayer, because libGDX JsonValue.getString(name) throws when a
     * key is absent. Only justname, extraInfo and ipt are read inside try blocks.
     */
    private String playersJson;
    private String subtitle;
    private boolean loaded;
    /**
     * Compared with each entry's pid to color the own row orange and to tell the kill and bomb
     * actions which row is the viewer's.
     */
    protected String selfId;

    String selectedName;
    String selectedExtra;
    String selectedDonateId;

    /**
     * All fields that toFront reads, camera included, are assigned before it is called here.
     */
    public PlayerListWindow(String playersJson, String subtitle, String selfId) {
        camera = Main.getWorld().getCamera();
        this.playersJson = playersJson;
        this.subtitle = subtitle;
        loaded = false;
        this.selfId = selfId;
        selectedName = null;
        selectedExtra = null;
        selectedDonateId = null;
        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Removes every old child, so a repeated toFront rebuilds the window instead of layering a
        // duplicate.
        clear();

        // Horizontally centered on the camera and placed 230 above its y; the frame hangs from
        // this title.
        title = new TextLabel(Strings.ADMINKA_TITLE.get(), FontStyle.MENU, 40.0f, Color.WHITE, WINDOW1.getRegion(),
                camera.position.x - WINDOW1.getRegion().getRegionWidth() / 2,
                camera.position.y + 230.0f);

        // The frame's bottom is 460 below the title's y and its height is forced to 460, so its
        // top meets the title's y.
        frame = new IconButton(
                WINDOW2.getRegion(),
                camera.position.x - WINDOW2.getRegion().getRegionWidth() / 2,
                title.getY() - 460.0f
        );

        frame.setHeight(460.0f);

        title.addListener(
                new DragMoveListener(this));

        IconButton refreshButton = new IconButton(
                DONATE_REFRESH.getRegion());

        refreshButton.setSize(32.0f, 32.0f);

        // The 32-unit refresh icon sits 60 in from the title's right edge and 15 above its bottom.
        refreshButton.setPosition(
                title.getX() + title.getWidth() - 60.0f,
                title.getY() + 15.0f);

        refreshButton.setPressAction(new RefreshTask(this));

        // For example, a WINDOW4 region 140 high gives 100. Because the inner panel is a child of
        // the frame placed at y minus that height, it sits directly under the frame's bottom edge.
        float regionHeight = (float) WINDOW4.getRegion().getRegionHeight() / 1.4f;

        innerPanel = new IconButton(
                WINDOW4.getRegion(),
                0.0f,
                -regionHeight
        );

        innerPanel.setHeight(regionHeight);

        // The black backdrop reaches 10000 beyond the viewport on every side, so it still covers
        // the screen after the group is shifted to its saved position or dragged.
        glow = new IconButton(
                GLOW.getRegion(),
                -10000.0f, -10000.0f
        );

        glow.setSize(camera.viewportWidth + 20000.0f, camera.viewportHeight + 20000.0f);
        glow.setColor(Color.BLACK);

        banReasonsTable = new Table();
        banReasonsTable.top();
        banReasonsTable.left();
        banReasonsTable.clear();

        // Ban reason entries (18 fixed reasons)

        PlayerListWindow self = this;

        // Keys run from BAN_REASON_1 to BAN_REASON_18 and are resolved through Strings.valueOf, so
        // each of the 18 keys must exist there.
        for (int reasonIndex = 1; reasonIndex <= 18; reasonIndex++) {
            String key = "BAN_REASON_" + String.valueOf(reasonIndex);
            String reasonText = Strings.valueOf(key).get();

            TextLabel reasonLabel = new TextLabel(
                    reasonText,
                    FontStyle.GAME,
                    18.0f,
                    Color.BLACK,
                    DONATE_EMPTY_BG_BUTTON.getRegion()
            );

            // Each reason is a 554 by 22 row padded 5 on top and 10 on each side, with one reason
            // per table row.
            reasonLabel.setWidth(554.0f);
            reasonLabel.setShadow(false);
            reasonLabel.setHeight(22.0f);

            self.banReasonsTable.add(reasonLabel).padTop(5.0f).padLeft(10.0f).padRight(10.0f);
            self.banReasonsTable.row();

            // The listener receives the reason text, its 1-based index and its label.
            reasonLabel.addListener(new ConfirmActionListener(self, reasonText, reasonIndex, reasonLabel));
        }

        playersTable = new Table();
        // The table is filled before the scroll pane wraps it.
        populatePlayers();

        // The skin holds only the knob, and only the vertical knob drawable is set in the style
        // that both panes share.
        Skin tableSkin = new Skin();
        tableSkin.add("vScrollKnob", KNOB.getRegion());

        ScrollPaneStyle scrollStyle = new ScrollPaneStyle();
        scrollStyle.vScrollKnob = tableSkin.getDrawable("vScrollKnob");

        playersScrollPane = new ScrollPane(playersTable, scrollStyle);

        // The pane is inset 16 from the frame's left and is 30 narrower than the WINDOW2 region,
        // with the frame's full 460 height.
        playersScrollPane.setBounds(
                frame.getX() + 16.0f,
                frame.getY(),
                WINDOW2.getRegion().getRegionWidth() - 30,
                460.0f
        );

        playersScrollPane.setFadeScrollBars(false);
        // Horizontal scrolling is disabled and vertical scrolling is allowed.
        playersScrollPane.setScrollingDisabled(true, false);

        // Gives the players pane the stage's scroll focus so mouse-wheel input scrolls it.
        Main.getGame().getStage().setScrollFocus(playersScrollPane);

        banReasonsScrollPane = new ScrollPane(banReasonsTable, scrollStyle);

        banReasonsScrollPane.setBounds(
                frame.getX() + 16.0f,
                frame.getY(),
                WINDOW2.getRegion().getRegionWidth() - 30,
                460.0f
        );

        banReasonsScrollPane.setFadeScrollBars(false);
        banReasonsScrollPane.setScrollingDisabled(true, false);

        // Checkbox label: "View Players"

        NameLabel viewPlayersLabel = new NameLabel(
                Strings.VIEW_PLAYERS.get(),
                FontStyle.MENU,
                20.0f,
                Palette.TONE_06,
                CHECK_BOX.getRegion(),
                CHECK_BOX_CHECKED.getRegion(),
                30.0f,
                17.0f,
                2.0f
        );

        viewPlayersLabel.setIconChecker(new FirstOptionChecker(this));
        viewPlayersLabel.setPressAction(new ToggleFirstOptionTask(this));

        // Checkbox label: "View Spectators"

        NameLabel viewSpectatorsLabel = new NameLabel(
                Strings.VIEW_SPECTATORS.get(),
                FontStyle.MENU,
                20.0f,
                Palette.TONE_06,
                CHECK_BOX.getRegion(),
                CHECK_BOX_CHECKED.getRegion(),
                viewPlayersLabel.getX() + viewPlayersLabel.getWidth() + 20.0f,
                17.0f,
                2.0f
        );

        viewSpectatorsLabel.setIconChecker(new SecondOptionChecker(this));
        viewSpectatorsLabel.setPressAction(new ToggleSecondOptionTask(this));

        innerPanel.addActor(viewPlayersLabel);
        innerPanel.addActor(viewSpectatorsLabel);

        // Adding order sets drawing order: the backdrop is lowest, and the ban-reasons pane is
        // added after the players pane, so it draws over it when made visible.
        addActor(glow);
        addActor(title);
        addActor(refreshButton);
        addActor(frame);
        frame.addActor(innerPanel);
        addActor(playersScrollPane);
        addActor(banReasonsScrollPane);

        banReasonsScrollPane.setVisible(false);

        glow.addListener(new OpenMenuListener(this));
        title.addListener(new CursorHoverListener(this));
        frame.addListener(new NoOpClickListener(this));
        innerPanel.addListener(new NoopDialogListener(this));

        // Children were laid out around the camera, and this shifts the whole group by the offset
        // saved in settings.
        setX(Main.getSettings().getWindowX());
        setY(Main.getSettings().getWindowY());
    }

    final void populatePlayers() {
        // Clearing first lets refresh repopulate the table without appending duplicate rows.
        playersTable.top();
        playersTable.left();
        playersTable.clear();

        JsonReader reader = new JsonReader();
        JsonValue root = reader.parse(playersJson);

        // Entries are walked from last to first, so the last array element becomes the top row.
        for (int index = root.size - 1; index >= 0; index--) {
            JsonValue entry = root.get(index);
            String name = entry.getString("name");
            String justname = "";

            try {
                justname = entry.getString("justname");
            } catch (Exception ignored) {
            }

            String playerId = entry.getString("pid");
            String level = entry.getString("level");
            String donateId = entry.getString("donateID");
            String cells = entry.getString("cells");

            String auth = entry.getString("auth");
            String clanId = entry.getString("pvp");
            String spectatedPlayer = entry.getString("spectatedPlayer");

            String extraInfo = "";

            try {
                extraInfo = entry.getString("extraInfo");
            } catch (Exception ignored) {
            }

            boolean isPlayer = true;
            boolean isSpectator = false;

            // An entry with cells equal to "0" counts as a spectator; any other value, including a
            // missing one, counts as a player.
            if (Objects.equals(cells, "0")) {
                isPlayer = false;
                isSpectator = true;
            }

            // A row is built only when the setting for its kind is on, so with both settings off
            // the table stays empty.
            if ((Main.getSettings().isAdminkaPanelShowPlayers() && isPlayer)
                    || (Main.getSettings().isAdminkaPanelShowSpectators() && isSpectator)) {
                String ip = "";

                try {
                    ip = entry.getString("ipt");
                } catch (Exception ignored) {
                }

                boolean isBot = false;

                // All five values must match for an entry to count as a bot: ipt "*", donateID
                // "0", pvp "0", spectatedPlayer "-1" and extraInfo "B/-1+". A missing ipt stays
                // empty, so such an entry is never a bot.
                if (Objects.equals(ip, "*") && Objects.equals(donateId, "0") && Objects.equals(clanId, "0")
                        && Objects.equals(spectatedPlayer, "-1") && Objects.equals(extraInfo, "B/-1+")) {
                    isBot = true;
                }

                // A non-empty justname replaces name for the label and for the kill, bomb, kick
                // and ban actions.
                if (!Objects.equals(justname, "")) {
                    name = justname;
                }

                String nameText;

                // For example, name "Alex" with donateID "12" gives "Alex (12)"; bots show the
                // ADMINKA_BOT string in the parentheses instead.
                if (!isBot) {
                    nameText = name + " (" + donateId + ")";
                } else {
                    nameText = name + " (" + Strings.ADMINKA_BOT.get() + ")";
                }

                TextureRegion background = DONATE_EMPTY_BG_BUTTON.getRegion();

                // The background is chosen from the entry's index in the array: even indices get
                // the blue background.
                if (index % 2 == 0) {
                    background = DONATE_EMPTY_BG_BLUE_BUTTON.getRegion();
                }

                // Players are blue and spectators gray, and the viewer's own row overrides either
                // with orange.
                Color color = Color.BLUE;

                if (Objects.equals(cells, "0")) {
                    color = Color.GRAY;
                }

                boolean isSelf = false;

                if (Objects.equals(playerId, selfId)) {
                    color = Color.ORANGE;
                    isSelf = true;
                }

                String pidText = playerId;
                TextLabel pidLabel = new TextLabel(pidText, FontStyle.GAME, 18.0f, color, background);
                pidLabel.setWidth(80.0f);
                pidLabel.setHeight(50.0f);
                pidLabel.setAlign(1);
                pidLabel.setShadow(false);

                TextLabel nameLabel = new TextLabel(nameText, FontStyle.GAME, 18.0f, color, background);
                nameLabel.setHeight(50.0f);
                nameLabel.setWidth(200.0f);
                nameLabel.setAlign(8);
                nameLabel.setShadow(false);
                // The listener receives the pid and the displayed name text.
                nameLabel.addListener(new PlayerIdCopyListener(this, pidText, nameText, nameLabel, nameText));

                // An empty label with the row background acts as the container for the four action
                // buttons.
                TextLabel actionsCell = new TextLabel("", FontStyle.GAME, 2.0f, Color.BLACK, background);
                actionsCell.setWidth(350.0f);
                actionsCell.setHeight(50.0f);

                TextLabel killButton = new TextLabel("Kill", FontStyle.MENU, 16.0f, Color.WHITE, RED_BUTTON.getRegion());
                TextLabel kickButton = new TextLabel("Kick", FontStyle.MENU, 16.0f, Color.WHITE, RED_BUTTON.getRegion());
                TextLabel banButton = new TextLabel("Ban", FontStyle.MENU, 16.0f, Color.WHITE, RED_BUTTON.getRegion());
                TextLabel bombButton = new TextLabel("Bomb", FontStyle.MENU, 16.0f, Color.WHITE, RED_BUTTON.getRegion());

                killButton.setSize(50.0f, 40.0f);
                kickButton.setSize(50.0f, 40.0f);
                banButton.setSize(50.0f, 40.0f);
                bombButton.setSize(50.0f, 40.0f);

                // The four 50-wide buttons sit at x 0, 55, 110 and 165 with 5-unit gaps, all 5
                // above the cell's bottom.
                kickButton.setX(55.0f);
                banButton.setX(110.0f);
                bombButton.setX(165.0f);

                killButton.setY(5.0f);
                kickButton.setY(5.0f);
                banButton.setY(5.0f);
                bombButton.setY(5.0f);

                Actor settingsIcon = new IconButton(
                        SETTINGS.getRegion()
                );

                settingsIcon.setHeight(30.0f);
                settingsIcon.setWidth(30.0f);
                settingsIcon.setX(30.0f);
                settingsIcon.setY(10.0f);

                // Kill and bomb receive isSelf, while kick and ban receive only the name and pid.
                killButton.setPressAction(new KillConfirmAction(this, isSelf, playerId, name));
                bombButton.setPressAction(new AdminExplodeAction(this, isSelf, playerId, name));

                kickButton.setPressAction(new KickActionTask(this, name, playerId));
                banButton.setPressAction(new BanActionTask(this, name, playerId));

                actionsCell.addActor(killButton);
                actionsCell.addActor(kickButton);
                actionsCell.addActor(banButton);
                actionsCell.addActor(bombButton);

                // Table cell widths are set here independently of the labels' own widths.
                playersTable.add(pidLabel).width(80.0f);
                playersTable.add(nameLabel).width(271.0f);
                playersTable.add(actionsCell).width(225.0f);

                // For bots only the bomb button stays visible; the kill, kick and ban buttons are
                // hidden but remain in the cell.
                if (isBot) {
                    killButton.setVisible(false);
                    kickButton.setVisible(false);
                    banButton.setVisible(false);
                }

                playersTable.row();
            }
        }
    }
}

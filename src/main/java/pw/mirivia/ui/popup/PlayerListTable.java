/*
 * Builds a scrollable leaderboard window for one achievement. The constructor requests the
 * achievement's top list from the assets. populateContent then lays out one row per returned entry
 * plus the logged-in player's own row, or shows a loading or error label while no value is there.
 * act re-lays out the title, scroll pane and decor against the camera each frame, and brings the
 * window to the front once the request has ended. addRow builds every row.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.text.NumberFormat;
import java.util.Objects;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.donate.AchievementsScreen;
import pw.mirivia.e.image.EntryList;
import pw.mirivia.e.image.PlayerInfo;
import pw.mirivia.nicks.Achievement;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.UserIconActor;
import pw.mirivia.ui.WrappedLabel;

public final class PlayerListTable extends BaseWindow {

    private WrappedLabel titleLabel2;
    private int achievementId;
    /**
     * Result of the top-list request. populateContent reads it as an EntryList when it has a
     * value, and act watches it to see when loading has ended.
     */
    private AsyncResult achievementData;
    /**
     * Set in the first frame after the request ends, so toFront runs only once.
     */
    private boolean frontDone;

    public PlayerListTable(final int achievementId) {
        super(Strings.ACHIEVEMENTS_SINGLE_TOP, false);
        this.achievementData = Main.getAssets().getAchievementTop(achievementId);
        this.achievementId = achievementId;
    }

    @Override
    protected final void populateContent() {
        this.titleLabel.setFontSize(32.0F);
        Achievement achievement;
        // If the profile does not know the achievement, the title keeps its base text and no
        // header row is added.
        if ((achievement = Main.getProfile().findAchievement(this.achievementId)) != null) {
            this.titleLabel.setText(Strings.ACHIEVEMENTS_SINGLE_TOP.get() + achievement.getAchievementType());
        }
        IconButton header = new IconButton(GameTexture.SPINNER2.getRegion(),
                this.camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2.0F, 0);
        header.setHeight(50);
        this.titleLabel2 = new WrappedLabel(" ", FontStyle.MENU, 32, Palette.TONE_04);
        // The label is placed while it holds a single space, then placed again once the
        // achievement name is set, so it stays centred on the header.
        this.titleLabel2.setPosition(header.getWidth() / 2 - this.titleLabel2.measureWidth() / 2, header.getHeight() - 22, Align.left);
        boolean selfFound = false;
        // Only a request that has a value produces rows. A missing, pending or failed request goes
        // to the label branch.
        if (this.achievementData != null && this.achievementData.hasValue()) {
            if (achievement != null) {
                this.titleLabel2.setContent(achievement.getLocalizedName());
                this.titleLabel2.setPosition(header.getWidth() / 2 - this.titleLabel2.measureWidth() / 2, header.getHeight() - 22, Align.left);
                header.addActor(this.titleLabel2);
                this.contentTable.add(header);
                this.contentTable.row();
            }
            Array entries = ((EntryList) this.achievementData.getValue()).getEntries();
            // An empty list gets one entry with rank 0 and the no-data text, so the table always
            // shows at least one row.
            if (entries.size == 0) {
                PlayerInfo playerInfo = new PlayerInfo(0, 0, Strings.NO_DATA_YET.get(), false);
                entries.add(playerInfo);
            }
            for (int i = 0; i < entries.size; ++i) {
                this.addRow((PlayerInfo) entries.get(i), false);
                // The player counts as found when the settings hold a non-empty donate id whose
                // integer value equals the entry's id. A non-numeric id makes parseInt throw.
                if (Main.getSettings().getDonateId() != null && !Main.getSettings().getDonateId().equals("") && ((PlayerInfo) entries.get(i)).getDonateId() == Integer.parseInt(Main.getSettings().getDonateId())) {
                    selfFound = true;
                }
                // With more than 100 entries, a dotted placeholder row follows the hundredth (i ==
                // 99) and the loop goes on. For example, 150 entries give 100 rows, the dots, then
                // 50 more rows.
                if (entries.size > 100 && i == 99) {
                    this.addRow(new PlayerInfo(0, 0, "...", false), true);
                }
            }
            // A logged-in player missing from the entries gets a dots row and then an own row. Its
            // rank comes from the achievement when known, otherwise from the profile's overall
            // rank.
            if (!selfFound && Main.getProfile().isLoggedIn()) {
                this.addRow(new PlayerInfo(0, 0, "...", false), true);
                int rank = Main.getProfile().getRank();
                if (achievement != null) {
                    rank = achievement.getAchievementRank();
                }
                this.addRow(new PlayerInfo(rank, Integer.parseInt(Main.getSettings().getDonateId()), 0L, Main.getProfile().getSessionKey(), Main.getProfile().getPicture(), true), false);
            }
        } else {
            // A finished request with no value shows its error message. No request, or one still
            // pending, shows the loading text.
            TextLabel loadingLabel = new TextLabel(this.achievementData != null && this.achievementData.isDone() ? this.achievementData.getErrorMessage() : Strings.LOADING.get(), FontStyle.GAME,
                    40, Palette.TONE_06, GameTexture.SPINNER2.getRegion(),
                    this.camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2.0F, 0);
            loadingLabel.setShadow(false);
            this.contentTable.add(loadingLabel);
            this.contentTable.row();
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // The glow reaches 100 units past every viewport edge, so it still covers the screen after
        // a resize.
        if (this.glowBackground != null) {
            this.glowBackground.setPosition(-100, -100);
            this.glowBackground.setSize(this.camera.viewportWidth + 200, this.camera.viewportHeight + 200);
        }
        if (this.titleLabel != null) {
            this.titleLabel.setPosition(this.camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2.0F,
                    this.camera.viewportHeight - GameTexture.SPINNER1.getRegion().getRegionHeight() - 20);
        }
        // The pane height is clamped to the viewport height minus 135, and its y is set so its top
        // sits one unit above the title's y. For example, viewport 720 and content 900 give height
        // 585 and y = titleY − 584.
        if (this.scrollPane != null) {
            this.scrollPane.setBounds(this.camera.position.x - GameTexture.SPINNER2.getRegion().getRegionWidth() / 2.0F,
                    this.titleLabel.getY() - this.contentTable.getMinHeight(), GameTexture.SPINNER2.getRegion().getRegionWidth(),
                    this.contentTable.getMinHeight());
            this.scrollPane.setHeight(Math.min(this.contentTable.getMinHeight(), this.camera.viewportHeight - 135));
            this.scrollPane.setY(this.titleLabel.getY() - Math.min(this.contentTable.getMinHeight(), this.camera.viewportHeight - 135) + 1);
        }
        // The bottom decor hangs below the pane and overlaps it by one unit.
        if (this.bottomDecor != null) {
            this.bottomDecor.setPosition(this.camera.position.x - GameTexture.SPINNER3.getRegion().getRegionWidth() / 2.0F,
                    this.scrollPane.getY() - GameTexture.SPINNER3.getRegion().getRegionHeight() + 1);
        }
        // In the first frame where the request has a value or is done, the window is raised and
        // the pane focused. frontDone stops this from repeating.
        if (!this.frontDone && this.achievementData != null && (this.achievementData.hasValue() || this.achievementData.isDone())) {
            this.toFront();
            this.frontDone = true;
            Main.getGame().getStage().setScrollFocus(this.scrollPane);
        }
        // On desktop the pane takes scroll focus again every frame, so the mouse wheel keeps
        // scrolling this list.
        if (PlatformUtil.isDesktop()) {
            Main.getGame().getStage().setScrollFocus(this.scrollPane);
        }
    }

    /**
     * Appends one 50-high row with rank, name, points and avatar. A placeholder row hides its rank
     * and points, shows dots for the name and gets no avatar.
     */
    private void addRow(PlayerInfo playerInfo, boolean placeholder) {
        Achievement achievement = Main.getProfile().findAchievement(this.achievementId);
        IconButton row = new IconButton(GameTexture.SPINNER2.getRegion(),
                this.camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2.0F, 0);
        row.setHeight(50);
        // A logged-in player's own entry uses the highlight tone instead of the default.
        Color textColor = Palette.TONE_06;
        if (Main.getProfile().isLoggedIn() && playerInfo.isSelf()) {
            textColor = Palette.TONE_04;
        }
        WrappedLabel rankLabel = new WrappedLabel(String.valueOf(playerInfo.getRank()),
                FontStyle.GAME, 20, textColor);
        rankLabel.setPosition(30, row.getHeight() / 2 - 2, Align.left);
        if (placeholder) {
            rankLabel.setContent(".......");
        }
        // The name starts at x 120 and moves to 130 only for ranks above 999. For example, rank
        // 250 gives 120 and rank 1500 gives 130.
        float nameX = 120;
        if (playerInfo.getRank() > 100) {
            nameX = 120;
        }
        if (playerInfo.getRank() > 999) {
            nameX = 130;
        }
        // A null name is shown as a fixed unknown-player text.
        String name = "*** Unknown player ***";
        if (playerInfo.getName() != null) {
            name = playerInfo.getName();
        }
        WrappedLabel nameLabel = new WrappedLabel(name, FontStyle.GAME, 26, textColor, (byte) 0);
        nameLabel.setPosition(nameX, row.getHeight() - 9, Align.left);
        // Names measuring wider than 380 are cut to their first 14 characters plus "...".
        if (nameLabel.measureWidth() > 380 && !placeholder) {
            nameLabel.setContent(name.substring(0, Math.min(14, name.length())) + "...");
        }
        if (placeholder) {
            nameLabel.setContent(".............................................");
        }
        long points = playerInfo.getTotalPoints();
        String pointsText = NumberFormat.getIntegerInstance().format(points);
        WrappedLabel pointsLabel = new WrappedLabel(pointsText, FontStyle.GAME, 20, textColor);
        if (placeholder) {
            pointsLabel.setContent("...");
        }
        // For "time" achievements the points are shown through formatDuration, and this replaces a
        // placeholder's dots too.
        if (achievement != null && Objects.equals(achievement.getFormat(), "time")) {
            pointsLabel.setContent(AchievementsScreen.formatDuration(playerInfo.getTotalPoints()));
        }
        // The points label's x is the row width minus the label width minus 35.
        pointsLabel.setPosition(row.getWidth() - pointsLabel.measureWidth() - 35,
                row.getHeight() / 2, Align.right);
        int avatarSize = 46;
        int avatarY = 0;
        // Without an avatar, the icon is 40 square instead of 46, raised 3 and shifted 10 further
        // left.
        if (playerInfo.getAvatar() == null) {
            avatarSize = 40;
            avatarY = 3;
        }
        UserIconActor avatarActor = new UserIconActor(playerInfo.getAvatar(), avatarSize, avatarSize);
        avatarActor.setPosition(nameLabel.getX() - 3, (float) (avatarY + 2));
        if (playerInfo.getAvatar() == null) {
            avatarActor.setPosition(nameLabel.getX() - 13, (float) (avatarY + 2));
        }
        if (!placeholder) {
            row.addActor(avatarActor);
        }
        row.addActor(rankLabel);
        row.addActor(nameLabel);
        row.addActor(pointsLabel);
        if (placeholder) {
            rankLabel.setVisible(false);
            pointsLabel.setVisible(false);
        }
        // The own row is tinted goldenrod, and pressing it runs ExitAction on this window.
        if (Main.getProfile().isLoggedIn() && playerInfo.isSelf()) {
            row.setColor(Color.GOLDENROD);
            row.setPressAction(new ExitAction(this));
        }
        this.contentTable.add(row);
        this.contentTable.row();
    }
}

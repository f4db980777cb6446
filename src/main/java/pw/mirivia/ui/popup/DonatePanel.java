/*
 * Builds a 300x88 group of profile widgets (avatar, name and ID labels, VIP icon, three number
 * badges and a daily coin count) over a highlight, with a buff timer group placed below it. The
 * constructor mostly lays out and styles the children. act() re-reads Main's profile and settings
 * every frame to fill in texts, tint the icons and badges, and show or hide the buff group. The
 * package-private glowBack, glowBuff and buffGroup are shared with DonateHoverListener and
 * DonateClickListener, which recolor the highlights on hover and react to clicks.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.network.GameScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * In-game UI element, which is responsible
 * for named user and player status.
 */

public final class DonatePanel extends Group {

    private OrthographicCamera camera = Main.getWorld().getCamera();
    private WrappedLabel nameLabel, usernameLabel, idLabel, coinsLabel, timerLabel;
    private IconButton avatarIcon, vipIcon;
    /**
     * Highlight behind the whole panel: it is offset by (-10, -13) and sized 310x90 below, so it
     * frames the 300x88 panel, and DonateHoverListener recolors it.
     */
    IconButton glowBack = new IconButton(GameTexture.GLOW2.getRegion(), -10, -13);
    /**
     * Highlight behind the buff icon and timer, made visible only while the pointer is over the
     * buff area.
     */
    IconButton glowBuff;
    private IconButton coinsIcon, buffIcon;
    private TextLabel badgeRed, badgeGreen, badgeBlue;
    /**
     * Holds the buff icon, its highlight and the timer; act() shows it while the formatted time
     * left is not 00:00:00, and DonateClickListener only acts while it is visible.
     */
    Group buffGroup;

    public DonatePanel() {
        glowBack.setSize(310, 90);
        glowBack.setColor(new Color(0xdddddd55));
        // With split-by-mouse turned off, the palette tone replaces the default tint; glowBuff
        // below follows the same rule.
        if (!Main.getSettings().isSplitByMouse()) glowBack.setColor(Palette.TONE_04);

        glowBuff = new IconButton(GameTexture.GLOW2.getRegion(), 0, 0);
        glowBuff.setSize(150, 50);
        glowBuff.setColor(new Color(0xdddddd55));
        if (!Main.getSettings().isSplitByMouse()) glowBuff.setColor(Palette.TONE_04);

        avatarIcon = new IconButton(GameTexture.DONATE_USER_ICON_FLIPPED.getRegion());
        vipIcon = new IconButton(GameTexture.DONATE_VIP.getRegion());

        TextureRegion avatarRegion;
        // The cache can return null while the avatar is not available, and the default icon then
        // stays; act() tries again every frame.
        if ((avatarRegion = Main.getCache().getAvatar(Main.getProfile().getPicture())) != null) {
            avatarIcon.setRegion(avatarRegion);
        }

        this.nameLabel = new WrappedLabel("", FontStyle.MENU_ROUNDED, 20, Color.WHITE);
        this.usernameLabel = new WrappedLabel("", FontStyle.MENU_ROUNDED, 20, Color.WHITE);
        this.idLabel = new WrappedLabel("", FontStyle.MENU_ROUNDED, 15, Color.WHITE);

        // Three round badges: act() writes the level into red, completed levels into green and
        // donated points into blue, and recolors red and green by their settings status.
        badgeRed = new TextLabel("", FontStyle.MENU, 14, Color.WHITE, GameTexture.CIRCLED_BLOB.getRegion());
        badgeRed.setSize(28, 28);
        badgeRed.setColor(Color.YELLOW);
        badgeRed.setShadow(false);

        badgeGreen = new TextLabel("", FontStyle.MENU, 14, Color.WHITE, GameTexture.CIRCLED_BLOB.getRegion());
        badgeGreen.setSize(28, 28);
        badgeGreen.setColor(Color.YELLOW);
        badgeGreen.setShadow(false);

        badgeBlue = new TextLabel("", FontStyle.MENU, 14, Color.WHITE, GameTexture.CIRCLED_BLOB.getRegion());
        badgeBlue.setSize(28, 28);
        badgeBlue.setColor(Color.BLUE);
        badgeBlue.setShadow(false);

        coinsIcon = new IconButton(GameTexture.DAILY_COINS_REWARD.getRegion());
        coinsIcon.setSize(28, 28);
        // Shows daily coins used out of 5; the text is set only here and act() does not change it.
        coinsLabel = new WrappedLabel(Main.getProfile().getDailyCoinsUsed() + "/" + "5", FontStyle.MENU, 16, Color.WHITE);

        buffIcon = new IconButton(GameTexture.DONATE_PTS_BUFF.getRegion());
        buffIcon.setSize(55, 40);
        timerLabel = new WrappedLabel("12.12.12", FontStyle.MENU, 16, Color.WHITE);

        if (Main.getProfile().getSessionKey() != null) {
            usernameLabel.setContent(Main.getProfile().getSessionKey());
        }
        if (Main.getProfile().getSessionKey() != null) {
            usernameLabel.setContent(Main.getProfile().getSessionKey());
        }

        this.addActor(avatarIcon);
        this.addActor(nameLabel);
        this.addActor(idLabel);
        this.addActor(vipIcon);

        this.addActor(badgeRed);
        this.addActor(badgeGreen);
        this.addActor(badgeBlue);

        this.addActor(coinsIcon);
        this.addActor(coinsLabel);

        this.addActor(glowBack);
        // glowBack is added last but moved to the back, so it draws beneath every other child.
        glowBack.toBack();
        glowBuff.toBack();

        buffGroup = new Group();
        buffGroup.setSize(150, 60);
        // Placed at (-10, -63), under the panel's own 88-pixel height, so the timer shows below
        // the panel.
        buffGroup.setPosition(-10, -63);
        buffGroup.addActor(glowBuff);
        buffGroup.addActor(buffIcon);
        buffGroup.addActor(timerLabel);
        glowBuff.setVisible(false);
        // Both start hidden; act() shows the group once time is left, and the hover listener shows
        // glowBuff.
        buffGroup.setVisible(false);
        this.addActor(buffGroup);

        this.toFront();
        this.setVisible(true);

        this.setSize(300, 88);

        avatarIcon.setHeight(64);
        avatarIcon.setPosition(8, 0);
        nameLabel.setPosition(110, 35);
        idLabel.setPosition(110, 55);
        badgeRed.setPosition(100, 0);
        badgeGreen.setPosition(130, 0);
        badgeBlue.setPosition(70, 0);
        coinsIcon.setPosition(225, 0);
        buffIcon.setPosition(10, 5);
        timerLabel.setPosition(70, 20);
        // Placed just right of the coins icon: 225 + 28 + 2 = 255.
        coinsLabel.setPosition(coinsIcon.getX() + coinsIcon.getWidth() + 2, 9);
        vipIcon.setSize(34, 34);
        vipIcon.setPosition(70, 33);

        idLabel.setWidth(190);
        idLabel.setMaxLines(8);
        nameLabel.setWidth(190);
        usernameLabel.setMaxLines(8);
        nameLabel.setMaxLines(8);

        // With touch disabled on the content, hits fall through to glowBack underneath, so the
        // hover listener reacts anywhere over the panel and not only on its bare edges.
        nameLabel.setTouchable(Touchable.disabled);
        usernameLabel.setTouchable(Touchable.disabled);
        idLabel.setTouchable(Touchable.disabled);
        vipIcon.setTouchable(Touchable.disabled);
        coinsIcon.setTouchable(Touchable.disabled);
        coinsLabel.setTouchable(Touchable.disabled);
        avatarIcon.setTouchable(Touchable.disabled);
        badgeBlue.setTouchable(Touchable.disabled);
        badgeRed.setTouchable(Touchable.disabled);
        badgeGreen.setTouchable(Touchable.disabled);

        // The main area reacts through glowBack; the buff area has its own listener on buffGroup.
        glowBack.addListener(new DonateHoverListener(this));
        buffGroup.addListener(new DonateClickListener(this));
    }

    /**
     * Runs every frame and re-reads the profile and settings, so labels, badges and the buff timer
     * follow changes without a separate refresh call.
     */
    @Override
    public void act(float delta) {

        TextureRegion avatarRegion;
        // Once the avatar is cached it replaces the default icon at 64x64 on the panel origin;
        // this repeats every frame while the cache returns it.
        if ((avatarRegion = Main.getCache().getAvatar(Main.getProfile().getPicture())) != null) {
            avatarIcon.setRegion(avatarRegion);
            avatarIcon.setSize(64, 64);
            avatarIcon.setPosition(0, 0);
        }

        if (Main.getProfile().getSessionKey() != null) {
            usernameLabel.setContent(Main.getProfile().getSessionKey());
        }

        if (Main.getProfile().getSessionKey() != null) {
            nameLabel.setContent(Main.getProfile().getSessionKey());
        }

        if (Main.getSettings().getDonateId() != null) {
            // The ID label is written only when an ID is set, so otherwise it keeps its earlier
            // text.
            idLabel.setContent("ID #" + Main.getSettings().getDonateId());
        }

        // A premium profile shows the VIP icon untinted; otherwise it is drawn with a dark
        // translucent tint.
        if (Main.getProfile().isPremium()) {
            vipIcon.setColor(Color.WHITE);
        } else {
            vipIcon.setColor(new Color(0x3f3f3fdd));
        }

        badgeBlue.setText(String.valueOf(Main.getProfile().getDonatedPoints()));
        // The level and completed-level badges wait for user info and keep their current text
        // until it exists.
        if (Main.getProfile().getUserInfo() != null) {
            badgeRed.setText(String.valueOf(Main.getProfile().getUserInfo().getLevel()));
            badgeGreen.setText(String.valueOf(Main.getProfile().getUserInfo().getCompletedLevels()));
        }

        if (badgeRed.isVisible()) {
            // An empty ID counts as 0; any other value, null included, goes to Integer.parseInt
            // and must be a valid int, otherwise NumberFormatException is thrown.
            int selectedId = 0;
            if (!Objects.equals(Main.getSettings().getDonateId(), "")) {
                selectedId = Integer.parseInt(Main.getSettings().getDonateId());
            }
            // Status 0, 1 and 2 pick palette tones 11 to 13 and -1 picks goldenrod; any other
            // value leaves the badge color as it was.
            int status = Main.getSettings().indexOfSplitColor(selectedId);
            if (status == 0) {
                badgeRed.setColor(Palette.TONE_11);
            }
            if (status == 1) {
                badgeRed.setColor(Palette.TONE_12);
            }
            if (status == 2) {
                badgeRed.setColor(Palette.TONE_13);
            }
            if (status == -1) {
                badgeRed.setColor(Color.GOLDENROD);
            }
        }

        if (badgeGreen.isVisible()) {
            int selectedId = 0;
            if (!Objects.equals(Main.getSettings().getDonateId(), "")) {
                selectedId = Integer.parseInt(Main.getSettings().getDonateId());
            }
            // Same scheme for the feed color: 0 to 2 map to tones 14 to 16 and -1 to dark green,
            // while other values keep the current color.
            int status = Main.getSettings().indexOfFeedColor(selectedId);
            if (status == 0) {
                badgeGreen.setColor(Palette.TONE_14);
            }
            if (status == 1) {
                badgeGreen.setColor(Palette.TONE_15);
            }
            if (status == 2) {
                badgeGreen.setColor(Palette.TONE_16);
            }
            if (status == -1) {
                Color darkGreen = new Color(0x008800ff);
                badgeGreen.setColor(darkGreen);
            }
        }

        // remaining buff time
        if (buffGroup.isVisible()) {
            // While the group is visible the label follows formatTimeLeft, and the group hides as
            // soon as that text is exactly 00:00:00.
            final String timerText = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
            if (timerLabel.getContent() != timerText) {
                timerLabel.setContent(timerText);
            }
            if (timerText.equals("00:00:00") && timerLabel.isVisible()) {
                buffGroup.setVisible(false);
            }
        } else {
            // While the group is hidden the time is still formatted each frame, and any text other
            // than 00:00:00 shows it again.
            final String timerText = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
            if (!timerText.equals("00:00:00") && !buffGroup.isVisible()) {
                buffGroup.setVisible(true);
            }
        }
    }
}

/*
 * Builds and draws one chat line as a scene2d actor, with optional level badges, a permission or
 * streamer icon, a tinted background and libGDX colour-markup text. The constructor resolves every
 * badge and colour choice once from the media store and settings. It also turns a "**coords:"
 * message into a clickable coordinate pair and escapes brackets in user text. act() advances the
 * animated nick colours each frame, and draw() reads them. The first draw after resize() measures
 * the wrapped text, sets the real height and asks the owning ChatWidget to rebuild its layout.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.Date;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.ColorArrayType;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextLabel;

public class ChatMessage extends Actor {
    private int spectatorId;
    private int accountId;
    private int playerLevel;
    /**
     * Compared against the settings rudeness level, and shown as a percentage in the
     * hidden-message notice.
     */
    private int rudeScore;
    private String userName;
    private String replyTo;
    private String message;
    /**
     * Shown instead of message while chat censoring is on, so it is escaped and rewritten
     * alongside message.
     */
    private String filteredMessage;
    private String channelName;
    private Date timestamp;
    private int badgeType;
    private int streamerBadge;
    private boolean highlighted;
    private boolean removed;

    /**
     * Package-private so MessageClickListener can set it; once true, a rude message shows its real
     * text even while hiding is enabled.
     */
    boolean rudeRevealed;

    /**
     * Colour category looked up by user name; it drives the background tint, the streamer badge
     * and the text colour token, and is null-checked in draw and getLabelText.
     */
    private ColorArrayType platform;
    private TextLabel levelBadge;
    private TextLabel secondBadge;

    /**
     * Animated nick colour state: the rainbow cycle works on a 0..255 scale and the inverted pulse
     * on 0..1, and draw converts each scale back to a 0..1 actor colour.
     */
    private float colorRed;
    private float colorGreen;
    private float colorBlue;
    /**
     * Current phase of the eight-step rainbow cycle in act(), from 1 to 8.
     */
    private int fadeStep;
    private Color baseColor;
    /**
     * False right after resize(); the next draw measures the text, sets the height and flips it to
     * true so the measurement happens once per resize.
     */
    private transient boolean layoutDirty;

    /**
     * Owning list: supplies the width and font scale, and is told through needsRebuild when this
     * line's height changes.
     */
    final ChatWidget chatList;

    public ChatMessage(ChatWidget chatList, int accountId, int spectatorId, String userName, String replyTo, String message, Color posesion, Date timestamp, boolean highlighted, int topLvl, int topLvl2, String filtered, String channelName, int playerLevel, int rudeScore) {
        super();

        this.chatList = chatList;
        this.accountId = accountId;
        this.spectatorId = spectatorId;
        this.userName = userName;
        this.replyTo = replyTo;
        this.message = message;
        this.filteredMessage = filtered;
        this.timestamp = timestamp;
        this.highlighted = highlighted;
        removed = false;
        this.channelName = channelName;
        platform = Main.getMediaStore().getColor(userName);
        // Default streamer badge; it stays in place when the platform matches none of the checks
        // further down.
        this.streamerBadge = StreamerBadge.VERIFIED;

        badgeType = BadgeType.NONE; // default
        this.playerLevel = playerLevel;
        this.rudeScore = rudeScore;
        rudeRevealed = false;

        baseColor = posesion;
        colorRed = 0;
        colorGreen = 0;
        colorBlue = 0;

        // Inverted nicks start at the base colour on the 0..1 scale, and act() then recomputes
        // them every frame.
        if (Main.getMediaStore().isInvertedNick(userName)) {
            colorRed = posesion.r;
            colorGreen = posesion.g;
            colorBlue = posesion.b;
        }
        // The rainbow cycle begins with red rising.
        fadeStep = 1;

        // Level badge, only for a positive topLvl; the tint below is chosen from playerLevel, not
        // from topLvl.
        if (topLvl > 0) {
            String shownLevel = String.valueOf(topLvl);

            // Multi-digit values get the wider circle texture.
            levelBadge = new TextLabel(shownLevel, FontStyle.GAME, 13f, Color.BLACK, shownLevel.length() > 1 ? GameTexture.CIR2.getRegion() : GameTexture.CIR1.getRegion());
            levelBadge.setColor(Color.GOLDENROD);

            int colorSelection;
            // Index 0, 1 or 2 from the settings replaces the goldenrod tint; any other index keeps
            // it.
            if ((colorSelection = Main.getSettings().indexOfSplitColor(this.playerLevel)) == 0) {
                levelBadge.setColor(Palette.TONE_11);
            }
            if (colorSelection == 1) {
                levelBadge.setColor(Palette.TONE_12);
            }
            if (colorSelection == 2) {
                levelBadge.setColor(Palette.TONE_13);
            }

            levelBadge.setShadow(false);

            // Width grows with digit count: "7" gives 14x14, "42" gives 20x14, "150" gives 28x14.
            if (shownLevel.length() > 2) {
                levelBadge.setSize(28, 14);
            } else {
                if (shownLevel.length() > 1) {
                    levelBadge.setSize(20, 14);
                } else {
                    levelBadge.setSize(14, 14);
                }
            }

            // A value of exactly 999 is drawn as an infinity sign in a slightly taller 20x15
            // badge.
            if (shownLevel.equals("999")) {
                levelBadge.setText("∞");
                levelBadge.setSize(20, 15);
            }
        }

        // Second badge, sized by the same digit rules as the first; it starts with a fixed colour
        // that the feed-colour index can replace with tone 14, 15 or 16.
        if (topLvl2 > 0) {
            String shownLevel2 = String.valueOf(topLvl2);

            secondBadge = new TextLabel(shownLevel2, FontStyle.GAME, 13f, Color.BLACK, shownLevel2.length() > 1 ? GameTexture.CIR2.getRegion() : GameTexture.CIR1.getRegion());
            Color currency = new Color(0x008800FF);
            secondBadge.setColor(currency);

            secondBadge.setShadow(false);

            int colorSelection;
            if ((colorSelection = Main.getSettings().indexOfFeedColor(this.playerLevel)) == 0) {
                secondBadge.setColor(Palette.TONE_14);
            }
            if (colorSelection == 1) {
                secondBadge.setColor(Palette.TONE_15);
            }
            if (colorSelection == 2) {
                secondBadge.setColor(Palette.TONE_16);
            }

            if (shownLevel2.length() > 2) {
                secondBadge.setSize(28, 14);
            } else {
                if (shownLevel2.length() > 1) {
                    secondBadge.setSize(20, 14);
                } else {
                    secondBadge.setSize(14, 14);
                }
            }

            if (shownLevel2.equals("999")) {
                secondBadge.setText("∞");
                secondBadge.setSize(20, 15);
            }
        }

        Skin2 skin;
        // Precedence is ADMIN, then MODERATOR, then VERIFIED for names with a password set,
        // excluding the two literal status names.
        if ((skin = Main.getMediaStore().findSkin(userName)) != null) {
            if (skin.isPermissionTwo()) {
                badgeType = BadgeType.ADMIN;
            } else {
                if (skin.isPermissionOne()) {
                    badgeType = BadgeType.MODERATOR;
                } else {
                    if (!userName.equals("Wrong password") && !userName.equals("Bad clan pass") && skin.hasPasswordSet()) {
                        badgeType = BadgeType.VERIFIED;
                    }
                }
            }
        }

        // Streamer badges only matter when badgeType ends up VERIFIED, because draw shows them
        // only in that branch.
        if (platform == ColorArrayType.TIKTOK) {
            streamerBadge = StreamerBadge.TIKTOKER;
        }

        if (platform == ColorArrayType.TWITCH) {
            streamerBadge = StreamerBadge.TWITCHER;
        }

        if (platform == ColorArrayType.YOUTUBE) {
            streamerBadge = StreamerBadge.YOUTUBER;
        }

        if (platform == ColorArrayType.INSTAGRAM) {
            streamerBadge = StreamerBadge.INSTAGRAMMER;
        }

        if (platform == ColorArrayType.GREEN) {
            streamerBadge = StreamerBadge.TESTER;
        }

        if (platform == ColorArrayType.WHITE) {
            streamerBadge = StreamerBadge.CHAT_DRAGON;
        }

        if (platform == ColorArrayType.DARKRED) {
            streamerBadge = StreamerBadge.CHAT_WORTHY;
        }

        if (platform == ColorArrayType.PINK) {
            streamerBadge = StreamerBadge.CHAT_HELLO;
        }

        if (platform == ColorArrayType.BLACK) {
            streamerBadge = StreamerBadge.CHAT_BADER;
        }

        if (platform == ColorArrayType.LIGHTBLUE || platform == ColorArrayType.LIGHTBROWN) {
            // these colours keep the default badge
        }

        Clan clan = Main.getMediaStore().findClan(userName);
        // A joinable clan upgrades only a still-unbadged sender, so it never overrides admin or
        // moderator.
        if (badgeType == BadgeType.NONE && clan != null && clan.isJoinable()) {
            badgeType = BadgeType.VERIFIED;
        }

        setColor(posesion);

        // "**coords:" is 9 characters, so for "**coords:120,40" the X text is substring(9, 12) =
        // "120" and the Y text after the last comma is "40". With no comma, or a number that fails
        // to parse, no click listener is attached.
        if (this.message.startsWith("**coords:")) {
            int splitIndex;
            if ((splitIndex = this.message.lastIndexOf(",")) != -1) {
                try {
                    int coordX = Integer.parseInt(this.message.substring(9, splitIndex));
                    int coordY = Integer.parseInt(this.message.substring(splitIndex + 1, this.message.length()));

                    WorldRenderer world;
                    // With no world loaded, the coordinates cannot be clamped, so the message
                    // stays as plain text with the normal click listener.
                    if ((world = Main.getScreens().getWorldRenderer()) == null) {
                        addListener(new MessageClickListener(this, chatList));
                    } else {
                        // Each coordinate is clamped into the world bounds before it is stored, so
                        // a click can only point inside the loaded world.
                        Rectangle bounds = world.getBounds();
                        coordX = (int) Math.max(bounds.getX(), Math.min(coordX, bounds.getWidth()));
                        coordY = (int) Math.max(bounds.getX(), Math.min(coordY, bounds.getHeight()));

                        // The message and its filtered copy are replaced with the bracketed pair,
                        // e.g. "[120,40]", so both display modes show the same text.
                        this.message = new com.badlogic.gdx.utils.StringBuilder("[").append(coordX).append(",").append(coordY).append("]").toString();
                        this.filteredMessage = new com.badlogic.gdx.utils.StringBuilder("[").append(coordX).append(",").append(coordY).append("]").toString();

                        addListener(new CoordsClickListener(this, chatList, coordX, coordY));
                    }
                } catch (NumberFormatException e) {
                    // malformed coordinates stay as plain text
                }
            }
        } else {
            addListener(new MessageClickListener(this, chatList));
        }

        // make sure text is not interpreted as markup
        if (userName.indexOf("[") != -1) {
            // libGDX markup reads "[[" as a literal bracket, so names and messages cannot inject
            // colour tags. The message check reads the constructor parameter rather than the
            // field.
            this.userName = userName.replaceAll("\\[", "[[");
        }
        if (replyTo != null) {
            if (replyTo.indexOf("[") != -1) {
                this.replyTo = replyTo.replaceAll("\\[", "[[");
            }
        }
        if (message.indexOf("[") != -1) {
            this.message = message.replaceAll("\\[", "[[");
        }
        if (this.filteredMessage.indexOf("[") != -1) {
            this.filteredMessage = this.filteredMessage.replaceAll("\\[", "[[");
        }
        // Sets the initial width and the placeholder height; draw replaces the height once the
        // text is measured.
        resize();

    }

    @Override
    public void act(float delta) {
        int fps;
        // Zero FPS happens before the first frame is counted, and dividing by it would give an
        // infinite step.
        if ((fps = Gdx.app.getGraphics().getFramesPerSecond()) == 0) {
            fps = 1;
        }
        // The step is 300 colour units per second spread over the frame rate: at 60 FPS eps is 5,
        // so a ramp from 0 to 255 takes about 51 frames.
        float eps = 300f / (float) fps;

        if (Main.getMediaStore().isInvertedNick(userName)) {
            // Without a game screen or level, the pulse stays at 0.5.
            float level = 0.5f;

            GameScreen game;
            if ((game = Main.getScreens().getGameScreen()) != null) {
                if (game.getLevel() != null) {
                    level = game.getLevel().getPulse();
                }
            }

            float reflectRed = 1f - baseColor.r;
            float reflectGreen = 1f - baseColor.g;
            float reflectBlue = 1f - baseColor.b;

            // This blends the base colour toward its complement by the pulse: base red 0.2 at
            // pulse 0.5 gives 0.2 + 0.5 * (0.8 - 0.2) = 0.5. Any channel becomes 0.5 at pulse 0.5,
            // whatever its base.
            colorRed = baseColor.r + level * (reflectRed - baseColor.r);
            colorGreen = baseColor.g + level * (reflectGreen - baseColor.g);
            colorBlue = baseColor.b + level * (reflectBlue - baseColor.b);
        }

        if (Main.getMediaStore().isRainbowNick(userName)) {
            // The phases run red up, green up, red down, blue up, green down, red up, blue down,
            // red down, and then back to phase 1. Each phase moves one channel and advances when
            // that channel hits its limit.
            switch (fadeStep) {
                case 1:
                    colorRed += eps;

                    if (colorRed > 0xff) {
                        colorRed = 0xff;
                        fadeStep = 2;
                    }
                    break;
                case 2:
                    colorGreen += eps;
                    if (colorGreen > 0xff) {
                        colorGreen = 0xff;
                        fadeStep = 3;
                    }
                    break;
                case 3:
                    colorRed -= eps;

                    // Falling channels stop at 1 rather than 0, so the values never settle at
                    // zero.
                    if (colorRed < 1) {
                        colorRed = 1;
                        fadeStep = 4;
                    }
                    break;
                case 4:
                    colorBlue += eps;

                    if (colorBlue > 0xff) {
                        colorBlue = 0xff;
                        fadeStep = 5;
                    }
                    break;
                case 5:
                    colorGreen -= eps;

                    if (colorGreen < 1) {
                        colorGreen = 1;
                        fadeStep = 6;
                    }
                    break;
                case 6:
                    colorRed += eps;

                    if (colorRed > 0xff) {
                        colorRed = 0xff;
                        fadeStep = 7;
                    }
                    break;
                case 7:
                    colorBlue -= eps;

                    if (colorBlue < 1) {
                        colorBlue = 1;
                        fadeStep = 8;
                    }
                    break;
                case 8:
                    colorRed -= eps;
                    if (colorRed < 1) {
                        colorRed = 1;
                        fadeStep = 1;
                    }
                    break;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Markup is turned on for the shared game font only while this line draws and is turned
        // off again at the end, so other text on that font treats brackets literally.
        FontStyle.GAME.getFont().getData().markupEnabled = true;

        if (platform != null) {
            // The four streaming platforms get no background; every other listed colour tints
            // either the glow texture or a solid white texture.
            if (platform != ColorArrayType.TIKTOK && platform != ColorArrayType.TWITCH && platform != ColorArrayType.YOUTUBE && platform != ColorArrayType.INSTAGRAM) {
                boolean invertBackground = false;

                if (platform == ColorArrayType.VIOLET) {
                    batch.setColor(Palette.TONE_27);
                    invertBackground = true;
                } else {
                    if (platform == ColorArrayType.GOLD) {
                        batch.setColor(Color.GOLD);
                    } else {
                        if (platform == ColorArrayType.GREEN) {
                            batch.setColor(Color.GREEN);
                        } else {
                            if (platform == ColorArrayType.SILVER) {
                                batch.setColor(Color.LIGHT_GRAY);
                            } else {
                                if (platform == ColorArrayType.DARKRED) {
                                    batch.setColor(Palette.TONE_24);
                                    invertBackground = true;
                                } else {
                                    if (platform == ColorArrayType.WHITE) {
                                        batch.setColor(Palette.TONE_23);
                                        invertBackground = true;
                                    } else {
                                        if (platform == ColorArrayType.PINK) {
                                            batch.setColor(Palette.TONE_25);
                                            invertBackground = true;
                                        } else {
                                            if (platform == ColorArrayType.BLACK) {
                                                batch.setColor(Palette.TONE_26);
                                                invertBackground = true;
                                            } else {
                                                if (platform == ColorArrayType.MINT) {
                                                    batch.setColor(Palette.TONE_22);
                                                    invertBackground = true;
                                                } else {
                                                    if (platform == ColorArrayType.LIGHTBLUE) {
                                                        batch.setColor(Palette.TONE_28);
                                                        invertBackground = true;
                                                    } else {
                                                        if (platform == ColorArrayType.LIGHTBROWN) {
                                                            batch.setColor(Palette.TONE_29);
                                                            invertBackground = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (!invertBackground) {
                    batch.draw(GameTexture.GLOW.getRegion(), getX(), getY() + 3f, getWidth(), getHeight());
                } else {
                    batch.draw(GameTexture.CHAT_WHITE.getRegion(), getX(), getY() + 3f, getWidth(), getHeight());
                }

                // Resets the batch tint so the badge textures drawn next are not tinted by the
                // background colour.
                batch.setColor(Color.WHITE);
            }
        }

        float fontSize = chatList.fontScale;
        // Removed messages use a fixed 12-point size instead of the list's font scale.
        if (removed) {
            fontSize = 12f;
        }

        float labelOffset = getX();
        // Both animated modes write the inverse of their stored channels; rainbow also divides by
        // 255 to return to the 0..1 range.
        if (Main.getMediaStore().isInvertedNick(userName)) {
            setColor(1f - colorRed, 1f - colorGreen, 1f - colorBlue, 1);
        }

        if (Main.getMediaStore().isRainbowNick(userName)) {
            setColor(1f - colorRed / 255, 1f - colorGreen / 255, 1f - colorBlue / 255, 1f);
        }

        GlyphLayout debugLayout = null;
        if (levelBadge != null) {
            // labelOffset ends one pixel past each drawn level badge, and the permission or
            // streamer icon is placed there.
            labelOffset += levelBadge.getWidth() + 1f;
            levelBadge.setPosition(getX(), getY() + getHeight() - levelBadge.getHeight());
            levelBadge.draw(batch, parentAlpha);

            if (secondBadge != null) {
                labelOffset += secondBadge.getWidth() + 1f;
                // The second badge starts 3 pixels before the first badge's right edge, so the two
                // circles overlap slightly.
                secondBadge.setPosition(getX() + levelBadge.getWidth() - 3f, getY() + getHeight() - secondBadge.getHeight());
                secondBadge.draw(batch, parentAlpha);

                // The text column starts after both badges plus 5 pixels of padding and is
                // narrowed by the same amount, so wrapping stays within the actor width.
                debugLayout = FontStyle.GAME.drawMultiLineColored(getLabelText(), fontSize, getColor(), levelBadge.getWidth() + secondBadge.getWidth() + 5f, getY() + getHeight(), getWidth() - levelBadge.getWidth() - secondBadge.getWidth() - 5f, Align.left);
            } else {
                debugLayout = FontStyle.GAME.drawMultiLineColored(getLabelText(), fontSize, getColor(), levelBadge.getWidth() + 5f, getY() + getHeight(), getWidth() - levelBadge.getWidth() - 5f, Align.left);
            }
        } else {
            debugLayout = FontStyle.GAME.drawMultiLineColored(getLabelText(), fontSize, getColor(), 8f, getY() + getHeight(), getWidth() - 5f, Align.left);
        }

        // Admin and moderator icons are drawn at 14 pixels; streamer icons are drawn only for
        // VERIFIED senders, at 17 pixels, or 12 pixels for the plain verified mark.
        if (badgeType == BadgeType.ADMIN) {
            batch.setColor(Color.YELLOW);
            batch.draw(GameTexture.ADMIN_NEW.getRegion(), labelOffset - 2f, getY() + getHeight() - 15f, 14f, 14f);
        } else {
            if (badgeType == BadgeType.MODERATOR) {
                batch.setColor(Color.YELLOW);
                batch.draw(GameTexture.MODERATOR.getRegion(), labelOffset - 2f, getY() + getHeight() - 15f, 14f, 14f);
            } else {
                if (badgeType == BadgeType.VERIFIED) {
                    if (streamerBadge == StreamerBadge.VERIFIED) {
                        batch.setColor(Color.YELLOW);
                        batch.draw(GameTexture.VERIFIED.getRegion(), labelOffset - 1f, getY() + getHeight() - 13f, 12f, 12f);
                    }

                    if (streamerBadge == StreamerBadge.TIKTOKER) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.TIKTOKER.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.YOUTUBER) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.YOUTUBER.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.TWITCHER) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.TWITCHER.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.INSTAGRAMMER) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.INSTAGRAMMER.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.CHAT_DRAGON) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.CHAT_DRAGON.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.CHAT_WORTHY) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.CHAT_WORTHY.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.CHAT_HELLO) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.CHAT_HELLO.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.CHAT_BADER) {
                        batch.setColor(Color.WHITE);
                        batch.draw(GameTexture.CHAT_BADER.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }

                    if (streamerBadge == StreamerBadge.TESTER) {
                        batch.setColor(Color.GREEN);
                        batch.draw(GameTexture.TESTER.getRegion(), labelOffset - 1f, getY() + getHeight() - 15f, 17f, 17f);
                    }
                }
            }
        }

        // The first draw after resize takes the wrapped text height plus 6 pixels of padding.
        // Setting needsRebuild lets the list restack lines whose heights changed.
        if (!layoutDirty && debugLayout != null) {
            setHeight(debugLayout.height + 6f);
            layoutDirty = true;
            chatList.needsRebuild = true;
        }

        FontStyle.GAME.getFont().getData().markupEnabled = false;
    }

    public final void resize() {
        // The width leaves a 6-pixel margin inside the list, and the height is only a one-line
        // placeholder until draw measures the text.
        setWidth(chatList.getWidth() - 6);
        setHeight(chatList.fontScale);
        layoutDirty = false;
    }

    public final int getSpectatorId() {
        return spectatorId;
    }

    public final int getAccountId() {
        return accountId;
    }

    public final String getChannelName() {
        return channelName;
    }

    /**
     * Resizing clears the measured flag, so the shorter removal notice is re-measured on the next
     * draw.
     */
    public final void setRemoved(boolean removed) {
        this.removed = removed;

        resize();
    }

    public final boolean isRemoved() {
        return removed;
    }

    public final boolean isRudeMessage() {
        // The comparison is strict: with the level at 50, a score of 50 is not rude and a score of
        // 51 is.
        if (rudeScore > Main.getSettings().getRudenessLevel()) {
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        String resolvedName = userName;
        // Only the exact name "Spectator" gets its id appended, e.g. id 7 gives "Spectator7", so
        // different spectators stay distinct in menus and private messages.
        if (Objects.equals(userName, "Spectator")) {
            resolvedName = userName + spectatorId;
        }
        return resolvedName;
    }

    private String getSenderLabel() {
        if (replyTo != null) {
            // Replies read as "sender >> recipient".
            return getName() + " >> " + replyTo;
        }

        return getName();
    }

    public final String getDisplayedMessage() {
        // Later checks override earlier ones: censoring swaps in the filtered text, a removal
        // replaces it with a notice, and a hidden rude message replaces even that, e.g. "[<hidden
        // text>: 85%]" for a score of 85.
        String displayedMessage = message;

        if (Main.getSettings().isCensorChat()) {
            displayedMessage = filteredMessage;
        }

        if (removed) {
            displayedMessage = new StringBuilder("[").append(Strings.REMOVED_BY_MODER.get()).append("]").toString();
        }

        if (Main.getSettings().isHideRudeMessages() && isRudeMessage() && !rudeRevealed) {
            displayedMessage = new StringBuilder("[").append(Strings.RUDE_MSG_HIDDEN.get()).append(": ").append(rudeScore).append("%]").toString();
        }

        return displayedMessage;
    }

    @Override
    public String toString() {
        String prefix = " ";

        // Badged senders get three or four leading spaces, depending on font scale, so the text
        // leaves room for the icon that draw places at the start of the line.
        if (badgeType != BadgeType.NONE) {
            if (chatList.fontScale < 18f) {
                prefix = "    ";
            } else {
                prefix = "   ";
            }
        }

        return prefix + getSenderLabel() + ": " + getDisplayedMessage();
    }

    private String getLabelText() {
        String colorToken;

        // The colour token sits after the sender label, so it colours only the message text; the
        // prefix and name take the actor colour passed to the font.
        if (highlighted) {
            colorToken = "[BLUE]";
        } else {
            if (badgeType == BadgeType.ADMIN || badgeType == BadgeType.MODERATOR || spectatorId == 0) {
                colorToken = "[RED]";
            } else {
                if (Main.getSettings().isAltChatColors()) {
                    colorToken = "[WHITE]";
                } else {
                    colorToken = "[GRAY]";
                }
            }
        }

        // Platform colours override the base choice, giving contrasting text on backgrounds such
        // as the white and dark red ones.
        if (platform != null) {
            if (platform == ColorArrayType.WHITE) {
                colorToken = "[BLACK]";
            }
            if (platform == ColorArrayType.DARKRED) {
                colorToken = "[WHITE]";
            }
            if (platform == ColorArrayType.PINK) {
                colorToken = "[BLACK]";
            }
            if (platform == ColorArrayType.BLACK) {
                colorToken = "[WHITE]";
            }
            if (platform == ColorArrayType.LIGHTBLUE) {
                colorToken = "[BLACK]";
            }
            if (platform == ColorArrayType.LIGHTBROWN) {
                colorToken = "[WHITE]";

                if (Main.getSettings().isAltChatColors()) {
                    colorToken = "[BLACK]";
                }
            }
            if (platform == ColorArrayType.VIOLET) {
                colorToken = "[WHITE]";
            }
        }

        String prefix = " ";

        if (badgeType != BadgeType.NONE) {
            if (chatList.fontScale < 18f) {
                prefix = "    ";
            } else {
                prefix = "   ";
            }
        }

        // Removed messages and hidden rude messages are forced to red last, so they override every
        // earlier colour choice.
        if (removed) {
            colorToken = "[RED]";
        }

        if (Main.getSettings().isHideRudeMessages() && isRudeMessage() && !rudeRevealed) {
            colorToken = "[RED]";
        }

        return prefix + getSenderLabel() + ": " + colorToken + getDisplayedMessage();
    }
}

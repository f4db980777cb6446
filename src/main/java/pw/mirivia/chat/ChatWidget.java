/*
 * Scrollable chat panel that keeps at most 100 ChatMessage actors, filtered by language tag and
 * settings, and shows them one per row in a bottom-aligned table inside a vertical-only
 * ScrollPane. Mutators never edit the table directly: they set needsRebuild or pendingUpdates,
 * act() then rebuilds the rows or resizes every message, and draw() scrolls to the bottom once
 * both flags are clear and autoScroll is set. draw() either paints a typing bar in place of the
 * chat, or paints the input bubble followed by the chat background and rows, the rows only while
 * the service hub is connected. A thin resizer handle is placed along the top or bottom edge from
 * the chat-at-bottom setting and is re-laid every frame.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.Date;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.text.ArabicShaper;
import pw.mirivia.ui.IconButton;

public final class ChatWidget extends Group {

    /**
     * Kept in arrival order with the oldest at index 0; both add paths drop index 0 once 100
     * entries exist, so the list never grows past 100. As a SnapshotArray, begin()/end() iteration
     * is not disturbed by changes made during the loop.
     */
    private final SnapshotArray<ChatMessage> messages = new SnapshotArray<>(true, 100, ChatMessage.class);
    /**
     * Set by any change to the list or channel; the next act() consumes it by rebuilding every
     * table row.
     */
    boolean needsRebuild;
    /**
     * Set by updateScrollTouch; the next act() calls resize() on every message and then requests a
     * scroll.
     */
    private boolean pendingUpdates;
    /**
     * Request to jump the pane to the bottom; draw() honours it only when no rebuild or resize is
     * pending, then clears it.
     */
    boolean autoScroll;
    private boolean enabled;
    /**
     * True for a frame whose draw() painted the typing bar instead of the message list; reset at
     * the start of each enabled draw().
     */
    boolean chatDrawn;
    final ScrollPane scrollPane;
    private final Table table = new Table();
    private final ChatBubble input;
    /**
     * Font size handed to drawMultiLine for the typing bar; 18 until setFontSize changes it.
     */
    float fontScale;
    float lastWidth;
    private int channel;
    int mode;
    /**
     * Thin drag handle along one edge; the cursor and drag listeners attached in the constructor
     * handle its input.
     */
    final IconButton resizer;
    float padding;

    public ChatWidget() {
        // Bottom alignment makes a short list sit against the bottom of the pane instead of the
        // top.
        this.table.bottom();
        // Only the vertical scroll knob is given; background and horizontal parts are null, so
        // nothing else of the pane is painted.
        final ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle(null, null, null, null,
                GameTexture.KNOB.newActor());
        this.scrollPane = new ScrollPane(this.table, scrollPaneStyle);
        // Horizontal scrolling is off and vertical on, so the table is fitted to the pane width.
        this.scrollPane.setScrollingDisabled(true, false);

        // Overscroll distance 0 keeps the content from being dragged past either end.
        this.scrollPane.setupOverscroll(0.0F, 30.0F, 200.0F);
        this.scrollPane.setFadeScrollBars(true);
        // Scroll bars fade out over 0.5 s with no delay once scrolling stops.
        this.scrollPane.setupFadeScrollBars(0.5F, 0.0F);
        // The bubble is not added as a child; draw() paints it explicitly.
        this.input = new ChatBubble(this);

        this.addActor(this.scrollPane);
        this.setTouchable(Touchable.enabled);
        this.fontScale = 18.0F;

        this.channel = 0;
        this.enabled = true;
        this.mode = 0;

        this.resizer = new IconButton(GameTexture.PIX_FOR_RESIZER.getRegion());
        // When chat is at the bottom the handle goes above the top edge (y = height + 3),
        // otherwise just below the bottom edge (y = -3); act() repeats this each frame, so a
        // settings change applies without rebuilding the widget.
        if (!Main.getSettings().isChatAtBottom()) {
            resizer.setPosition(3.0f, -3.0f);
        } else {
            resizer.setPosition(3.0f, getHeight() + 3.0f);
        }
        // Starts 30 units high; act() resets it every frame to 3 units high and the width minus 6,
        // leaving a 3-unit inset on each side.
        resizer.setSize(getWidth() - 6.0f, 30.0f);
        resizer.setColor(Palette.TONE_03);
        this.addActor(resizer);

        // A hidden actor is neither drawn nor hit in scene2d, but the listeners are still
        // attached, so showing it later is enough.
        if (!Main.getSettings().isChatResizable()) {
            resizer.setVisible(false);
        }

        resizer.addListener(new CursorResizeListener(this));
        resizer.addListener(new ResizeDragListener(this));
    }

    @Override
    public final void act(final float delta) {
        // Paused or disabled chat skips everything below, including child actions, queued rebuilds
        // and handle placement; flags set in the meantime wait until it resumes.
        if (Main.getSettings().isChatPaused()) {
            return;
        }
        if (!this.enabled) {
            return;
        }
        super.act(delta);
        if (this.needsRebuild) {
            // Rows are rebuilt from scratch oldest first, one message per row, so with bottom
            // alignment the newest lands lowest.
            this.table.clearChildren();
            // Size is captured before begin(), and begin()/end() bracket the loop so additions or
            // removals during it copy the array instead of shifting entries under the index.
            int n = this.messages.size;
            ChatMessage[] messageArray = this.messages.begin();

            for(int index = 0; index < n; ++index) {
                try {
                    ChatMessage message;
                    if ((message = messageArray[index]) != null) {
                        this.table.add(message);
                        this.table.row();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Gdx.app.log("Chat", "Wrong array index3", e);
                }
            }
            this.messages.end();
            this.needsRebuild = false;
            // Auto-scroll is requested only at the very start or near the end of the pane: 1/0.0f
            // is +Infinity, so the first test matches a scroll percent of exactly +0, and the
            // second matches anything above 0.99, e.g. 0.995 qualifies while 0.98 keeps the
            // reader's position.
            if ((1.0f / this.scrollPane.getScrollPercentY()) == Float.POSITIVE_INFINITY || this.scrollPane.getScrollPercentY() > 0.99F) {
                this.autoScroll = true;
            }
        }

        // After resizing every message a scroll is always requested, whatever the current
        // position.
        if (this.pendingUpdates) {
            int n = this.messages.size;
            ChatMessage[] messageArray = this.messages.begin();

            int index;
            for(index = 0; index < n; ++index) {
                try {
                    ChatMessage message;
                    if ((message = messageArray[index]) != null) {
                        message.resize();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Gdx.app.log("Chat", "Wrong array index4", e);
                }
            }
            this.messages.end();
            this.pendingUpdates = false;
            this.autoScroll = true;
        }
        // Bars auto-fade only above 90 % scroll; anywhere else they stay visible.
        if (this.scrollPane.getScrollPercentY() > 0.9f) {
            this.scrollPane.setFadeScrollBars(true);
        } else {
            this.scrollPane.setFadeScrollBars(false);
        }

        // Handle is re-laid from the current size and the chat-at-bottom setting on every active
        // frame.
        resizer.setSize(getWidth() - 6.0f, 3.0f);
        if (Main.getSettings().isChatAtBottom()) {
            resizer.setPosition(3.0f, getHeight() + 3.0f);
        } else {
            resizer.setPosition(3.0f, -3.0f);
        }
        lastWidth = getWidth();
        // The world layout is refreshed on every active frame, not only when the width changed.
        Main.getWorld().refreshLayout();
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // Disabled chat draws nothing, not even the input, and chatDrawn keeps its value from the
        // last enabled draw.
        if (!this.enabled) {
            return;
        }

        boolean drawInputBar = false;
        this.chatDrawn = false;
        // Input appears only while the typing setting is on and the bubble text is non-null;
        // clearInput sets it to null.
        if (Main.getSettings().isTypingShown() && this.input.getText() != null) {
            // Bar mode paints the chat background in a palette tone with the input text over it,
            // and skips the message list for this frame.
            if (Main.getSettings().isTypingBarMode()) {
                drawInputBar = true;
                this.chatDrawn = true;

                if (Main.getSettings().isDarkChat()) {
                    batch.setColor(Palette.TONE_03);
                } else {
                    batch.setColor(Palette.TONE_05);
                }

                batch.draw(GameTexture.CHAT.getRegion(), this.getX(), this.getY(), this.getWidth(), this.getHeight());
                int alignment;
                // 8 is Align.left in libGDX; the text starts 5 units in from the left edge and 5
                // below the top (getY(2) uses Align.top), with a width of getWidth() - 10.
                alignment = 8;
                FontStyle.GAME.drawMultiLine(this.input.getText(), this.fontScale,
                    this.getX() + 5, this.getY(2) - 5, this.getWidth() - 10, alignment);
            } else {
                // Bubble mode paints the bubble itself, since it is not a child, then falls
                // through to the message list.
                this.input.draw(batch, parentAlpha);
            }
        }

        // Background and rows are drawn only while the service hub reports a connection; otherwise
        // only the input, if any, shows.
        if (!drawInputBar && Main.getServiceHub().isConnected()) {
            // Guards against beginning a batch that is already drawing.
            if (!batch.isDrawing()) {
                batch.begin();
            }

            if (Main.getSettings().isDarkChat()) {
                // Dark chat uses black at 40 % alpha; otherwise the widget's own color tints the
                // background.
                batch.setColor(0.0F, 0.0F, 0.0F, 0.4F);
            } else {
                batch.setColor(this.getColor());
            }

            batch.draw(GameTexture.CHAT.getRegion(), this.getX(), this.getY(), this.getWidth(), this.getHeight());
            // Back to white so the background tint does not carry into the children drawn next.
            batch.setColor(Color.WHITE);
            super.draw(batch, parentAlpha);
        }
        // Deferred until no rebuild or resize is pending so it applies to the final layout; y = 0
        // is the bottom of the table in scene2d's y-up coordinates.
        if (!this.needsRebuild && !this.pendingUpdates && this.autoScroll) {
            this.scrollPane.scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
            this.autoScroll = false;
        }
    }

    public final void setChannel(final int channel) {
        // A channel change forces a row rebuild on the next act().
        this.channel = channel;
        this.needsRebuild = true;
    }

    public final int getCooldown() {
        return this.channel;
    }

    /**
     * Player message without alternate text: delegates with isPlayerMessage true and -1 for blobs
     * and the last value.
     */
    public final void addMessage(final int accountId, final String displayName,
        final String subserver, final String message, final Color color, final Date date) {
        addMessageWithFlag(accountId, displayName, subserver, message, color, date, true, -1, -1);
    }

    /**
     * Keeps the subserver and passes isPlayer true, reordering the arguments into
     * addMessageInternal's layout.
     */
    public final void addTaggedMessage(int accountId, int fachaId, String displayName, String message,
        String altMessage, String lang, int k, Color color, Date date, int blobs, int j, int i,
        String subserver) {
        addMessageInternal(accountId, fachaId, displayName, subserver, message, color, date, true, blobs, j, i,
            lang, k, altMessage);
    }

    /**
     * Server message: no subserver and isPlayerMessage false.
     */
    public final void addServerMessage(int accountId, String displayName, String message,
        Color color, Date date, int blobs, int i) {
        addMessageWithFlag(accountId, displayName, null, message, color, date, false, blobs, i);
    }

    /**
     * Like addTaggedMessage but with no subserver and isPlayer false.
     */
    public final void addMessage(int accountId, int fachaId, String username,
        String message, String altMessage, String lang, int k, Color color, Date date,
        int blobs, int j, int i) {
        addMessageInternal(accountId, fachaId, username, null, message, color, date, false, blobs, j, i,
            lang, k, altMessage);
    }

    /**
     * Both message and altMessage must pass the language filter; if either is rejected, nothing is
     * added. Neither may be null, as equals and replaceAll are called on them directly.
     */
    private void addMessageInternal(final int accountId, final int fachaId, final String displayName,
        final String subserver, final String message, final Color color, final Date date, final boolean isPlayer,
        final int blobs, final int j, final int i, final String lang, final int k, final String altMessage) {
        String displayMessage = message;
        // The player-enter sentinel is exempt. The regex finds a shortest non-digit unit followed
        // by three or more repeats and keeps three copies: "aaaaa" becomes "aaa", "hahahahaha"
        // becomes "hahaha"; digits never match, so "1111111" stays.
        if (!message.equals("***playerenter***")) {
            displayMessage = displayMessage.replaceAll("(\\D+?)\\1{3,}", "$1$1$1");
        }

        String displayAltMessage = altMessage;
        if (!altMessage.equals("***playerenter***")) {
            displayAltMessage = displayAltMessage.replaceAll("(\\D+?)\\1{3,}", "$1$1$1");
        }

        // Arabic detection reads the tag before it is stripped below.
        boolean isArabic = false;
        boolean isRTL = false;
        if (displayMessage.endsWith(" :ar")) {
            isArabic = true;
        }
        if (displayAltMessage.endsWith(" :ar")) {
            isRTL = true;
        }

        // A tag is the last four characters: a space, a colon and a two-letter code. Text passes
        // when its tag is enabled in settings or is " :gl", which always passes; the player-enter
        // sentinel passes only with player-enter notices on and becomes the localized text.
        // Anything else, untagged text included, returns without adding.
        if (displayMessage.endsWith(" :en") && Main.getSettings().isShowEnglishMessages() || displayMessage.endsWith(" :fr") && Main.getSettings().isShowFrenchMessages() ||
            displayMessage.endsWith(" :ru") && Main.getSettings().isShowRussianMessages() || displayMessage.endsWith(" :nl") && Main.getSettings().isShowDutchMessages() ||
            displayMessage.endsWith(" :cn") && Main.getSettings().isShowChineseMessages() || displayMessage.endsWith(" :ar") && Main.getSettings().isShowArabicMessages() ||
            displayMessage.endsWith(" :gl")) {
            // Drops the four-character tag, e.g. "hi :en" becomes "hi".
            displayMessage = displayMessage.substring(0, displayMessage.length() - 4);
            // Reversing the whole string and then each word back restores every word's letters but
            // reverses word order, so "A B C" becomes "C B A"; words with Arabic letters also go
            // through ArabicShaper, and whitespace runs collapse to single spaces. If no word has
            // Arabic letters, the tag-stripped text is kept unchanged.
            if (isArabic) {
                String stripped = displayMessage;
                boolean validRTL = false;
                String temp = new StringBuilder(displayMessage).reverse().toString();
                String result = "";
                String[] splitted = temp.split("\\s+");
                String[] arr = splitted;
                int wordCount = splitted.length;
                for (int wordIndex = 0; wordIndex < wordCount; wordIndex++) {
                    String word = arr[wordIndex];
                    if (ChatWidget.containsArabic(word)) {
                        validRTL = true;
                        String tmp_word = new StringBuilder(word).reverse().toString();
                        result += ArabicShaper.getInstance().shape(tmp_word) + " ";
                    } else {
                        result += new StringBuilder(word).reverse().toString() + " ";
                    }
                }
                displayMessage = result.trim();
                if (!validRTL) {
                    displayMessage = stripped;
                }
            }
        } else if (displayMessage.equals("***playerenter***") && Main.getSettings().isShowPlayerEnters()) {
            displayMessage = Strings.PLAYERENTER.get();
        } else {
            return;
        }

        // Same filter and reordering for the alternate text, driven by its own tag; rejection here
        // also drops the primary text already prepared.
        if (displayAltMessage.endsWith(" :en") && Main.getSettings().isShowEnglishMessages() || displayAltMessage.endsWith(" :fr") && Main.getSettings().isShowFrenchMessages() ||
            displayAltMessage.endsWith(" :ru") && Main.getSettings().isShowRussianMessages() || displayAltMessage.endsWith(" :nl") && Main.getSettings().isShowDutchMessages() ||
            displayAltMessage.endsWith(" :cn") && Main.getSettings().isShowChineseMessages() || displayAltMessage.endsWith(" :ar") && Main.getSettings().isShowArabicMessages() ||
            displayAltMessage.endsWith(" :gl")) {
            displayAltMessage = displayAltMessage.substring(0, displayAltMessage.length() - 4);
            if (isRTL) {
                String stripped = displayAltMessage;
                boolean validRTL = false;
                String temp = new StringBuilder(displayAltMessage).reverse().toString();
                String result = "";
                String[] splitted = temp.split("\\s+");
                String[] arr = splitted;
                int wordCount = splitted.length;
                for (int wordIndex = 0; wordIndex < wordCount; wordIndex++) {
                    String word = arr[wordIndex];
                    if (ChatWidget.containsArabic(word)) {
                        validRTL = true;
                        String tmp_word = new StringBuilder(word).reverse().toString();
                        result += ArabicShaper.getInstance().shape(tmp_word) + " ";
                    } else {
                        result += new StringBuilder(word).reverse().toString() + " ";
                    }
                }
                displayAltMessage = result.trim();
                if (!validRTL) {
                    displayAltMessage = stripped;
                }
            }
        } else if (displayAltMessage.equals("***playerenter***") && Main.getSettings().isShowPlayerEnters()) {
            displayAltMessage = Strings.PLAYERENTER.get();
        } else {
            return;
        }

        String displayName2 = displayName;
        // The sentinel name is replaced by the same words without the asterisks.
        if (displayName.equals("***** GameInfo Global Message *****")) {
            displayName2 = "GameInfo Global Message";
        }
        // At 100 entries index 0 is removed first, so the new message becomes index 99.
        if (this.messages.size >= 100) {
            this.messages.removeIndex(0);
        }

        this.messages.add(new ChatMessage(this, accountId, fachaId, displayName2,
            subserver, displayMessage, color, date, isPlayer, blobs, j, displayAltMessage, lang, k, i));
        this.needsRebuild = true;
    }

    /**
     * Takes the channel name of the first message from accountId and marks every message with that
     * channel name as removed, whichever account sent it. If the account has no message, or that
     * first message's channel name is null, nothing changes; entries are only flagged, never taken
     * out of the list.
     */
    public final void removeMessage(final int accountId) {
        String subserver = null;

        int n = this.messages.size;
        ChatMessage[] messageArray = this.messages.begin();

        int index;
        ChatMessage message;
        for(index = 0; index < n; ++index) {
            try {
                if ((message = messageArray[index]) != null) {
                    if (message.getAccountId() == accountId) {
                        subserver = message.getChannelName();
                        break;
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.log("Chat", "Wrong array index5", e);
            }
        }
        this.messages.end();

        if (subserver != null) {
            n = this.messages.size;
            messageArray = this.messages.begin();

            for(index = 0; index < n; ++index) {
                try {
                    if ((message = messageArray[index]) != null) {
                        // Objects.equals compares by value, so distinct string instances with the
                        // same name match.
                        if (Objects.equals(message.getChannelName(), subserver)) {
                            message.setRemoved(true);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Gdx.app.log("Chat", "Wrong array index1", e);
                }
            }
            this.messages.end();
        }
    }

    /**
     * Flags every message from accountId: i of 1 marks them removed, 3 clears the mark, any other
     * value changes nothing. No rebuild is requested.
     */
    public final void setMessageState(int accountId, int i) {
        ChatMessage message;
        int n = this.messages.size;
        ChatMessage[] messageArray = this.messages.begin();

        for(int index = 0; index < n; ++index) {
            try {
                if ((message = messageArray[index]) != null) {
                    if (message.getAccountId() == accountId) {
                        if (i == 1) {
                            message.setRemoved(true);
                        }
                        if (i == 3) {
                            message.setRemoved(false);
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.log("Chat", "Wrong array index2", e);
            }
        }
        this.messages.end();
    }

    public final void setMode(final int mode) {
        this.mode = mode;
    }

    /**
     * Single-text variant with stricter collapsing that keeps two copies, so "aaaaa" and "aaa"
     * both become "aa"; the same tag filter and right-to-left reordering apply, and rejected text
     * returns without adding. The processed text fills both text slots, with null lang and 0 for
     * the last two values.
     */
    private void addMessageWithFlag(final int accountId, final String displayName, final String subserver,
        final String message, final Color color, final Date date, final boolean isPlayerMessage,
        final int blobs, final int i) {
        String displayMessage = message;
        if (!displayMessage.equals("***playerenter***")) {
            displayMessage = displayMessage.replaceAll("(\\D+?)\\1{2,}", "$1$1");
        }

        boolean isRTL = false;
        if (displayMessage.endsWith(" :ar")) {
            isRTL = true;
        }

        String displayName2;
        if (displayMessage.endsWith(" :en") && Main.getSettings().isShowEnglishMessages() || displayMessage.endsWith(" :fr") && Main.getSettings().isShowFrenchMessages() ||
            displayMessage.endsWith(" :ru") && Main.getSettings().isShowRussianMessages() || displayMessage.endsWith(" :nl") && Main.getSettings().isShowDutchMessages() ||
            displayMessage.endsWith(" :cn") && Main.getSettings().isShowChineseMessages() || displayMessage.endsWith(" :ar") && Main.getSettings().isShowArabicMessages() ||
            displayMessage.endsWith(" :gl")) {
            displayMessage = displayMessage.substring(0, displayMessage.length() - 4);
            if (isRTL) {
                String stripped = displayMessage;
                boolean validRTL = false;
                String temp = new StringBuilder(displayMessage).reverse().toString();
                String result = "";
                String[] splitted = temp.split("\\s+");
                String[] arr = splitted;
                int wordCount = splitted.length;
                for (int wordIndex = 0; wordIndex < wordCount; wordIndex++) {
                    String word = arr[wordIndex];
                    if (ChatWidget.containsArabic(word)) {
                        validRTL = true;
                        String tmp_word = new StringBuilder(word).reverse().toString();
                        result += ArabicShaper.getInstance().shape(tmp_word) + " ";
                    } else {
                        result += new StringBuilder(word).reverse().toString() + " ";
                    }
                }
                displayMessage = result.trim();
                if (!validRTL) {
                    displayMessage = stripped;
                }
            }
        } else if (displayMessage.equals("***playerenter***") && Main.getSettings().isShowPlayerEnters()) {
            displayMessage = Strings.PLAYERENTER.get();
        } else {
            return;
        }

        displayName2 = displayName;
        if (displayName.equals("***** GameInfo Global Message *****")) {
            displayName2 = "GameInfo Global Message";
        }
        if (this.messages.size >= 100) {
            this.messages.removeIndex(0);
        }

        this.messages.add(new ChatMessage(this, -1, accountId, displayName2,
            subserver, displayMessage, color, date, isPlayerMessage, blobs, i, displayMessage, null, 0, 0));
        this.needsRebuild = true;
    }

    /**
     * With a display name the bubble reads "name: line", e.g. ("hi", "Player") gives "Player: hi".
     */
    public final void setInput(final String line, final String displayName) {
        if (displayName != null) {
            this.input.setText(displayName + ": " + line);
        } else {
            this.input.setText(line);
        }
    }

    public final String getInput() {
        return this.input.getText();
    }

    /**
     * Null text hides the input, since draw() paints it only while getText() is non-null.
     */
    public final void clearInput() {
        this.input.setText(null);
    }

    /**
     * The pane takes the same size, but a nonzero stored chat height replaces its height; 0 means
     * the pane follows the widget height.
     */
    @Override
    public final void setSize(final float width, final float height) {
        super.setSize(width, height);
        this.scrollPane.setSize(width, height);
        if (Main.getSettings().getChatHeight() != 0.0F) {
            this.scrollPane.setHeight(Main.getSettings().getChatHeight());
        }
    }

    /**
     * Overrides Group.clear() without calling it: only the message list is emptied and a rebuild
     * queued, while children, actions and listeners stay.
     */
    @Override
    public final void clear() {
        this.messages.clear();
        this.needsRebuild = true;
    }

    /**
     * Read by draw() for the typing-bar text; no rebuild is queued.
     */
    public final void setFontSize(final float scale) {
        this.fontScale = scale;
    }

    /**
     * The pane accepts touches only with interactive chat on. A resize of every message is also
     * queued for the next act().
     */
    public final void updateScrollTouch() {
        if (Main.getSettings().isInteractiveChat()) {
            this.scrollPane.setTouchable(Touchable.enabled);
        } else {
            this.scrollPane.setTouchable(Touchable.disabled);
        }
        this.pendingUpdates = true;
    }

    /**
     * True if any char lies in the Unicode Arabic block; characters from other Arabic-related
     * blocks do not count, and an empty word gives false.
     */
    private static boolean containsArabic(String word) {
        for (char c : word.toCharArray()) {
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the last enabled draw(): true only when bar mode replaced the message list.
     */
    public final boolean isChatDrawn() {
        return this.chatDrawn;
    }
}

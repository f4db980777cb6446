/*
 * Builds an achievements page on a DonateScreen2. The page has a header, a summary bar with total
 * points, rank and started/finished counts, then one card per published achievement. Cards sit
 * under top-level groups, then their direct subgroups, then a catch-all section. show drives the
 * build and calls createAchievementRow for each card; that method also increments this screen's
 * counters, so the summary labels are filled only after every card exists. Each card carries a
 * hidden per-tier panel whose visibility is handed to a StickerToggleTask. Bars and caps are drawn
 * into Pixmaps as rounded shapes and cached as TextureRegions under string keys, so each distinct
 * shape is rendered once.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.Achievement;
import pw.mirivia.nicks.AchievementGroup;
import pw.mirivia.nicks.AchievementTier;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AchievementsScreen extends DonateScreen2 {
    /**
     * Card width in pixels that every bar width is derived from: the main track is contentWidth -
     * 31 = 515 wide and its texture twice that, 1030.
     */
    private int contentWidth = 546;
    /**
     * Base card height, before heightMod adds room for extra wrapped lines of the name.
     */
    private int rowHeight = 120;

    /**
     * Used for tier 0, for tiers outside the valid range, and as the first colour when there are
     * five or more tiers.
     */
    private Color defaultTierColor = new Color(0x34d399ff);
    private Color tierColor4 = new Color(0x60a5faff);
    private Color tierColor3 = new Color(0xa78bfaff);
    private Color tierColor2 = new Color(0xfacc15ff);
    private Color highlightColor = new Color(0x9ca3afff);
    /**
     * Always the colour of the last tier. getProgressRegion compares against this exact object
     * with ==, so getTierColor must return the field itself and not an equal copy.
     */
    private Color completeColor = new Color(0xff0000ff);

    /**
     * Incremented inside createAchievementRow as a side effect and zeroed at the start of show.
     * rowCount counts every card added, including an achievement that appears in more than one
     * group.
     */
    private int rowCount = 0;
    private int finishedCount = 0;
    private int unfinishedCount = 0;
    private int startedCount = 0;
    private int notStartedCount = 0;

    /**
     * Achievements whose tier panel is open; createAchievementRow builds those cards already
     * expanded. This class only reads the list.
     */
    List expanded = new ArrayList<>();
    /**
     * Maps a string key made of size, percent and colour to a TextureRegion. show never clears it,
     * so rendered textures carry over to later rebuilds.
     */
    private HashMap textureCache = new HashMap<>();

    private IconButton headerLabel;
    /**
     * Achievement types already placed under a group; the catch-all section skips these.
     */
    private List addedIds = new ArrayList<>();

    @Override
    public final void show() {
        super.show();
        // The counters must be zero before any card is built, because each createAchievementRow
        // call adds to them and show can run again on the same instance.
        rowCount = 0;
        finishedCount = 0;
        unfinishedCount = 0;
        startedCount = 0;
        notStartedCount = 0;
        addedIds = new ArrayList<>();
        headerLabel = createLabeledButton(Strings.YOUR_ACHIEVEMENTS.get());
        contentTable.row().padTop(20);
        contentTable.add(headerLabel)
                .spaceTop(25);
        contentTable.row().padTop(10);
        // The summary bar is 540 wide (contentWidth - 6). Its two lower labels sit at y -30, below
        // the bar's own bounds, and the spaceBottom(45) on its cell leaves room for them.
        Group bar = new Group();

        bar.setSize(contentWidth - 6, 35);
        WrappedLabel label = new WrappedLabel(Strings.ACHIEVEMENTS_TOTAL_POINTS.get()+Main.getProfile().getTotalPoints(), FontStyle.MENU, 24, DARK_TEXT);
        Actor cup = new IconButton(GameTexture.DONATE_ACHIE_TROPHY.getRegion());
        cup.setSize(24, 24);
        // Places the trophy 3 pixels after the measured end of the points text.
        cup.setPosition(label.getX() + label.measureWidth() + 3, label.getY() - 4);
        WrappedLabel label2 = new WrappedLabel(Strings.ACHIEVEMENTS_RANK.get()+Main.getProfile().getRank()+"/"+Main.getProfile().getTotalUsers(), FontStyle.MENU, 24, DARK_TEXT);
        // Right-aligned: the left edge is the bar width minus the text width minus a 10-pixel
        // margin.
        label2.setPosition(bar.getWidth() - label2.measureWidth() - 10, 0);

        // The started and finished labels get only their prefix here; the counts are appended once
        // all cards are built.
        WrappedLabel label3 = new WrappedLabel(Strings.ACHIEVEMENTS_STARTED.get(), FontStyle.MENU, 24, Color.WHITE);
        label3.setPosition(0, -30);
        WrappedLabel label4 = new WrappedLabel(Strings.ACHIEVEMENTS_FINISHED.get(), FontStyle.MENU, 24, Color.WHITE);
        label4.setPosition(bar.getWidth() - label4.measureWidth() - 10, -30);
        // In day mode these two labels change from white to a palette tone; the same is applied
        // again after setContent further down.
        if (!Main.getSettings().isNightMode()) {
            label4.setTextColor(Palette.TONE_04);
            label3.setTextColor(Palette.TONE_04);
        }
        bar.addActor(label);
        bar.addActor(cup);
        bar.addActor(label2);
        bar.addActor(label3);
        bar.addActor(label4);
        contentTable.row();
        contentTable.add(bar).spaceTop(5).spaceBottom(45);
        contentTable.row();
        contentTable.row().spaceTop(20);

        bar.addListener(new DonateBackListener(this));

        List ach = Main.getProfile().getAchievements();
        List groups = Main.getProfile().getGroups();


            // Each group without a parent gets a header in the current language and its own cards.
            // Then every group whose parent id matches it gets a header and cards of its own.
            if (groups != null) {
                for (int j = 0; j < groups.size(); j++) {
                    AchievementGroup group = (AchievementGroup) groups.get(j);
                    if (group.getParentId() == null) {
                        String s = group.getNameEn();
                        if (Main.getSettings().getLanguage() == Language.RU) {
                            s = group.getNameRu();
                        }
                        IconButton header = createLabeledButton(s);
                        contentTable.row().padTop(20);
                        contentTable.add(header)
                                .spaceTop(25);
                        contentTable.row().padTop(10);
                    if (group.getAchievements().size() > 0) {
                        // Ids are walked from last to first, so cards appear in reverse list
                        // order. Ids with no matching achievement, or a status other than
                        // published, add nothing. Group cards do not consult addedIds.
                        for (int i = group.getAchievements().size(); i > 0; i--) {
                            int achieveID = (Integer) group.getAchievements().get(i - 1);
                            Achievement currAchievement = Main.getProfile().findAchievement(achieveID);
                                if (currAchievement != null) {
                                    if (currAchievement.getStatus().equals("published")) {
                                Group row = createAchievementRow(currAchievement);
                                contentTable.add(row);
                                contentTable.row().padTop(30);
                                rowCount++;
                                        addedIds.add(currAchievement.getAchievementType());
                            }
                                }
                            }
                        } else {
                            // A group with no achievement ids shows one line of placeholder text
                            // on a background as wide as the menu button texture.
                            String message = Strings.ACHIEVEMENTS_EMPTY_GROUP.get();
                            IconButton image = new IconButton(GameTexture.DONATE_EMPTY_BG_BUTTON.getRegion());
                            image.setWidth(GameTexture.DONATE_MENU_BUTTON.getRegion().getRegionWidth());

                            WrappedLabel labell = new WrappedLabel(message, FontStyle.MENU, 26, DonateScreen2.LIGHT_TEXT, 0, 0);
                            labell.setWidth(image.getWidth());
                            image.setHeight(20);
                            labell.setMaxLines(1);
                            image.addActor(labell);
                            IconButton child = image;
                            contentTable.row().padTop(20);
                            contentTable.add(child)
                                    .spaceTop(10);
                            contentTable.row().padTop(10);
                        }


                    // Scans the whole group list again for direct children of this group, and a
                    // child with an empty achievement list gets no header. A group whose parent id
                    // matches no top-level group is never listed here, so its published
                    // achievements reach the page only through the catch-all section.
                    for (int k = 0; k < groups.size(); k++){
                        AchievementGroup subgroup = (AchievementGroup) groups.get(k);
                        if (subgroup.getParentId() != null)
                        if (subgroup.getParentId() == group.getId() && subgroup.getAchievements().size() > 0) {
                            // A subgroup header shows the path as parent name --> child name.
                            String t = group.getNameEn()+" --> "+subgroup.getNameEn();
                            if (Main.getSettings().getLanguage() == Language.RU) {
                                t = group.getNameRu()+" --> "+subgroup.getNameRu();
                            }
                        IconButton subheader = createLabeledButton(t);
                        contentTable.row().padTop(20);
                        contentTable.add(subheader)
                                .spaceTop(25);
                        contentTable.row().padTop(10);

                            for (int i = subgroup.getAchievements().size(); i > 0; i--) {
                                int achieveID = (Integer) subgroup.getAchievements().get(i - 1);
                                Achievement currAchievement = Main.getProfile().findAchievement(achieveID);
                                if (currAchievement != null) {
                                    if (currAchievement.getStatus().equals("published")) {
                                        Group row = createAchievementRow(currAchievement);
                                        contentTable.add(row);
                                        contentTable.row().padTop(30);
                                        rowCount++;
                                        addedIds.add(currAchievement.getAchievementType());
                                    }
                                }
                            }
                        }
                    }
                }
                }
            }

            // The catch-all header is added even when no card follows it.
            String t = Strings.ACHIEVEMENTS_MISC.get();
            IconButton header = createLabeledButton(t);
        contentTable.row().padTop(20);
        contentTable.add(header)
                .spaceTop(25);
        contentTable.row().padTop(10);

        if (ach != null ) {
            for (int j = 0; j < ach.size(); j++) {
                Achievement currAchievement = (Achievement) ach.get(j);
                            // Catch-all: each published achievement whose type was not placed
                            // above, in profile order. Adding its type to addedIds also stops a
                            // repeated type from producing a second card.
                            if (currAchievement.getStatus().equals("published") && !addedIds.contains(currAchievement.getAchievementType())) {
                                Group row = createAchievementRow(currAchievement);
                                contentTable.add(row);
                                contentTable.row().padTop(30);
                                addedIds.add(currAchievement.getAchievementType());
                                rowCount++;
                            }
                        }
        }

            // The counts are final only now, after every card has been built. For example, 3
            // started and 1 finished out of 8 cards gives prefix3/8 and prefix1/8. label4 is
            // re-aligned because setContent changed its width.
            label3.setContent(Strings.ACHIEVEMENTS_STARTED.get() + startedCount + "/" + rowCount);
            label4.setContent(Strings.ACHIEVEMENTS_FINISHED.get() + finishedCount + "/" + rowCount);
            label4.setPosition(bar.getWidth() - label4.measureWidth() - 10, -30);
            if(!Main.getSettings().isNightMode()) {
                label3.setTextColor(Palette.TONE_04);
                label4.setTextColor(Palette.TONE_04);
            }

        // An empty 500x60 group plus spaced empty rows leave blank room below the last card.
        Group footer = new Group();
        footer.setSize(500, 60);
        contentTable.row().padTop(30).spaceBottom(55);
        contentTable.add(footer);
        contentTable.row().padTop(30).spaceBottom(55);
        contentTable.row().padTop(30).spaceBottom(55);
    }

    @Override
    protected final void buildContent() {
        Main.getScreens().resetGame();
    }

    /**
     * Builds one card: a framed box with the name, value, rank, points and a bar for the current
     * tier, plus a hidden panel behind it with one bar per tier. As a side effect it updates the
     * started, finished, unfinished and not-started counters.
     */
    private Group createAchievementRow(Achievement currAchievement) {
        WrappedLabel drawLoc;
        int currentTier = 0;
        int currTierNumber = 0;
        int percentLeft = 0;
        int i;

        // currentTier is 1-based. It is 0 for a value of 0 or no tiers, 1 while the first
        // requirement is not yet exceeded, and i + 2 once tier i's requirement is strictly
        // exceeded. percentLeft is the value as a percentage of the next requirement, or 100 once
        // past the last tier.
        if (currAchievement.getTiers() != null) {
            if (currAchievement.getTiers().size() > 0) {
                if (currAchievement.getAchievementValue() > 0) {
                    currentTier = 1;
                    for (i = 0; i < currAchievement.getTiers().size(); i++) {
                        // Example: requirements 10, 50, 100 and value 60. i = 0 gives tier 2 and
                        // floor(60/50*100) = 120; i = 1 gives tier 3 and floor(60/100*100) = 60; i
                        // = 2 fails. Result: tier 3 at 60 percent. A value equal to a requirement
                        // does not pass it.
                        if (currAchievement.getAchievementValue() > ((AchievementTier) currAchievement.getTiers().get(i)).getRequired()) {
                            currentTier = i + 2;
                            if (i+1 < currAchievement.getTiers().size()) {
                                percentLeft = (int) Math.floor((double) currAchievement.getAchievementValue() / (((AchievementTier) currAchievement.getTiers().get(i + 1)).getRequired()) * 100.0);
                            } else{
                                percentLeft = 100;
                            }
                        }
                    }
                    // Fallback against the first requirement when no tier was passed: value 5 of
                    // 10 gives tier 1 at 50. It also runs when the percent toward the next tier
                    // floors to 0. For example, value 11 with requirements 10 and 10000 ends at
                    // tier 2 with 110.
                    if (percentLeft == 0 ) {
                        percentLeft = (int) Math.floor((double) currAchievement.getAchievementValue() / (((AchievementTier) currAchievement.getTiers().get(0)).getRequired()) * 100.0);
                    }
                }
            }
        }
        // A value past every requirement gives tiers.size() + 1, which is capped here at the
        // highest tier. finalRank keeps that highest tier for the labels.
        int finalRank = currAchievement.getMaxPossibleTier();
        if (currentTier > currAchievement.getMaxPossibleTier()) currentTier = currAchievement.getMaxPossibleTier();
        Group item = new Group();

        String text = currAchievement.getAchievementNameEn();
        if (Main.getSettings().getLanguage() == Language.RU) {
            text = currAchievement.getAchievementNameRu();
        }
        drawLoc = new WrappedLabel(text, FontStyle.GAME, 22, Color.WHITE);
        drawLoc.setWidth(contentWidth - 200);
        drawLoc.setCentered(true);
        // heightMod adds 25.5 pixels per extra wrapped line of the 346-pixel-wide name, judged
        // from its height: over 16 means one extra line, over 42 two, and so on up to four.
        float heightMod = 0;
        if (drawLoc.getHeight() > 16) heightMod = 25.5f;
        if (drawLoc.getHeight() > 42) heightMod = 25.5f * 2;
        if (drawLoc.getHeight() > 67) heightMod = 25.5f * 3;
        if (drawLoc.getHeight() > 92) heightMod = 25.5f * 4;

        item.setSize(contentWidth, rowHeight + heightMod);
        Group bg = new Group();
        bg.setSize(contentWidth, rowHeight + heightMod);
        bg.setPosition(0, 0);

        // The frame is built from three textures, each 2 pixels wider than the card on both sides:
        // a 15-high top, a 15-high bottom, and a centre stretched to the card height minus 26.
        Actor top = new IconButton(GameTexture.ACH_BOX_TOP.getRegion());
        top.setSize(bg.getWidth() + 4, 15);
        top.setPosition(-2, bg.getHeight() - 13);
        Actor center = new IconButton(GameTexture.ACH_BOX_CENTER.getRegion());
        center.setSize(bg.getWidth() + 4, bg.getHeight() - 30 + 4);
        center.setPosition(-2, 13);
        Actor bottom = new IconButton(GameTexture.ACH_BOX_BOTTOM.getRegion());
        bottom.setSize(bg.getWidth() + 4, 15);
        bottom.setPosition(-2, -2);

        drawLoc.setCentered(false);

        // The name sits 24 pixels below the top, lowered by heightMod so wrapped lines stay inside
        // the box. The value hangs 37 pixels below the name and the bar 20 pixels below the value.
        drawLoc.setPosition(15, bg.getHeight() - 24 - heightMod);

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        String mainValue = numberFormat.format(currAchievement.getAchievementValue());
        // Values in the time format are shown as a duration from formatDuration instead of a
        // grouped number.
        if (Objects.equals(currAchievement.getFormat(), "time")) {
            mainValue = formatDuration(currAchievement.getAchievementValue());
        }
        WrappedLabel needed = new WrappedLabel(mainValue, FontStyle.GAME, 16, Color.WHITE);
        needed.setPosition(15, drawLoc.getY() - 37);

        WrappedLabel rank = new WrappedLabel("#"+String.valueOf(currAchievement.getAchievementRank()), FontStyle.MENU_ROUNDED, 22, DARK_TEXT);
        // The rank is right-aligned 15 pixels from the edge, with its icon 37 pixels to its left.
        rank.setPosition(bg.getWidth() - 15 - rank.measureWidth(), bg.getHeight() - 26);
        Actor rankIcon = new IconButton(GameTexture.DONATE_ACHIE_RANKING.getRegion());
        rankIcon.setSize(32, 24);
        rankIcon.setPosition(rank.getX() - 37, rank.getY());

        // The bar is built from layers: a light 515-wide track and a tier-coloured cap at the
        // left. On top go a tinted pixel stretched to the fill width, starting mid-cap, and a
        // second cap at the fill's end, so both ends look rounded.
        TextureRegion region = getBarBackgroundRegion();
        Actor inner = new IconButton(region);
        inner.setSize(contentWidth - 31, 15);
        inner.setPosition(needed.getX(), needed.getY() - 20);

        region = getTierRegion(currentTier, currAchievement.getMaxPossibleTier());
        Actor end = new IconButton(region);
        end.setSize(30, 15);
        end.setPosition(needed.getX(), needed.getY() - 20);

        TextureRegion texture = GameTexture.PIX.getRegion();
        Actor line = new IconButton(texture);
        line.setColor(getTierColor(currentTier, currAchievement.getMaxPossibleTier()));
        // The fill spans 485 pixels (515 minus one cap); at 60 percent it is floor(485*60/100) =
        // 291.
        line.setSize( (float) Math.floor((contentWidth-31-30) * percentLeft / 100.0), 15);
        line.setPosition(needed.getX()+15, needed.getY() - 20);

        Actor end2 = new IconButton(region);
        end2.setSize(30, 15);
        // The right cap is centred on the end of the fill, 15 pixels back from it.
        end2.setPosition(line.getX()+line.getWidth()-15, needed.getY() - 20);

        // Stays an empty texture unless the card is at its last tier. There a pre-rendered bar
        // takes its place, and because it is added after the layered pieces it covers them.
        IconButton full = new IconButton(GameTexture.EMPTY.getRegion());
        full.setSize(contentWidth - 31, 15);
        full.setPosition(needed.getX(), needed.getY() - 20);

        if (currentTier == currAchievement.getMaxPossibleTier()) {
            full.setRegion(getProgressRegion(percentLeft, currentTier, currAchievement.getMaxPossibleTier()));
        }

        // Earned points over the sum of all tier points.
        WrappedLabel points = new WrappedLabel(String.valueOf(currAchievement.getTotalPoints()) + "/" + sumTierPoints(currAchievement.getTiers()) + "", FontStyle.GAME, 16, DARK_TEXT);
        points.setPosition(bg.getWidth() - 40 - points.measureWidth(), line.getY() - 30);
        IconButton pointsImage = new IconButton(GameTexture.DONATE_ACHIE_TROPHY.getRegion());
        pointsImage.setSize(20, 18);
        pointsImage.setPosition(points.getX() + points.measureWidth() + 5, points.getY()-3);
        WrappedLabel currTier = new WrappedLabel(Strings.ACHIEVEMENTS_CURRENT_TIER.get() + ": " + currentTier + "/" + finalRank, FontStyle.GAME, 16, Color.WHITE);
        currTier.setPosition(end.getX(), end.getY() - 30);
        // With no points earned the tier text reads 0/max, even when currentTier is 1.
        if (currAchievement.getTotalPoints() == 0) {
            currTier.setContent(Strings.ACHIEVEMENTS_CURRENT_TIER.get() + ": 0/" + finalRank);
        }

        String resolvedTier = "";
        // Index of the tier whose requirement is shown as the next milestone: currentTier - 1. In
        // the earlier example, tier 3 shows / 100.
        if (currentTier > 0) {
            currTierNumber = currentTier-1;
        } else {
            currTierNumber = 0;
        }

        long neededTotal = 0;
        String neededTotalStr = "";

        if (currAchievement.getTiers().size() > 0) {
            neededTotal = ((AchievementTier) currAchievement.getTiers().get(currTierNumber)).getRequired();
            neededTotalStr = numberFormat.format(neededTotal);
            if (Objects.equals(currAchievement.getFormat(), "time")) {
                neededTotalStr = formatDuration(((AchievementTier) currAchievement.getTiers().get(currTierNumber)).getRequired());
            }
        }
        // A zero requirement, or an empty tier list, leaves the milestone text empty.
        if (neededTotal != 0) {
            resolvedTier = "/ "+neededTotalStr;
        }

        WrappedLabel nextMilestone = new WrappedLabel(resolvedTier, FontStyle.GAME, 16, Color.WHITE);
        nextMilestone.setPosition(item.getWidth() - 15 - nextMilestone.measureWidth(), needed.getY());

        // Any points means started. Points equal to the sum of tier points means finished, which
        // swaps the tier text for the completed message and clears the milestone. Every other card
        // counts as unfinished, and those with no points also count as not started, including
        // achievements with no tiers.
        if (currAchievement.getTotalPoints() > 0){
            startedCount++;
            if (currAchievement.getTotalPoints() == sumTierPoints(currAchievement.getTiers())) {
                finishedCount++;
                currTier.setContent(Strings.ACHIEVEMENTS_TIERS_COMPLETED.get());
                nextMilestone.setContent("");
            } else {
                unfinishedCount++;
            }
        } else {
            unfinishedCount++;
            notStartedCount++;
        }

        // Children draw in the order they are added, so the full overlay and the tier text come
        // after the bar pieces.
        bg.addActor(top);
        bg.addActor(center);
        bg.addActor(bottom);
        bg.addActor(drawLoc);
        bg.addActor(needed);
        bg.addActor(nextMilestone);
        bg.addActor(rank);
        bg.addActor(points);
        bg.addActor(pointsImage);
        bg.addActor(inner);
        bg.addActor(end);
        bg.addActor(line);
        bg.addActor(end2);
        if (currentTier == currAchievement.getMaxPossibleTier()) {
            bg.addActor(full);
        }
        bg.addActor(currTier);

        if (currAchievement.getTotalPoints() == 0) {
            points.setVisible(false);
            pointsImage.setVisible(false);
        }

        // The panel is 496 wide, inset by 25, and 24 pixels tall per tier plus 40: 112 for three
        // tiers, or 54 with none. It has no top piece, since the card overlaps its upper edge.
        Group stickerRow = new Group();
        stickerRow.setWidth(contentWidth-50);
        stickerRow.setX(25);
        int rowheight = 0;
        rowheight = currAchievement.getMaxPossibleTier() * 24 + 15 + 15 + 10;
        if (currAchievement.getMaxPossibleTier() == 0) rowheight = 54;
        stickerRow.setHeight(rowheight);
        Actor middle = new IconButton(GameTexture.TIER_CENTER.getRegion());
        middle.setSize(stickerRow.getWidth() + 4, stickerRow.getHeight() - 15 - 4);
        middle.setPosition(-2, 13);
        stickerRow.addActor(middle);
        Actor bottomtier = new IconButton(GameTexture.TIER_BOTTOM.getRegion());
        bottomtier.setSize(stickerRow.getWidth() + 4, 15);
        bottomtier.setPosition(-2, -2);
        stickerRow.addActor(bottomtier);

            if (currAchievement.getTiers() != null) {
                if (currAchievement.getTiers().size() > 0) {
                    // Tiers are laid out from last to first at y = height - 25 - i*24, so tier 1
                    // is the top row. With height 112, tier 1 sits at 63 and tier 3 at 15.
                    for (i = currAchievement.getTiers().size(); i > 0; i--) {
                        int percentFill = 0;

                        // A tier is full when the value strictly exceeds its requirement; the
                        // current tier shows percentLeft instead.
                        if (currAchievement.getAchievementValue() > ((AchievementTier) currAchievement.getTiers().get(i - 1)).getRequired()) {
                            percentFill = 100;
                        }
                            if (currentTier == i) {
                                percentFill = percentLeft;
                            }
                        TextureRegion region1 = getBarBackgroundRegion();
                        Actor inner2 = new IconButton(region1);
                        inner2.setSize(contentWidth - 101, 15);
                        inner2.setPosition(16, stickerRow.getHeight() - 25 - i * 24);
                        stickerRow.addActor(inner2);

                        TextureRegion region2 = getTierRegion(i, currAchievement.getMaxPossibleTier());
                        Actor end3 = new IconButton(region2);
                        end3.setSize(30, 15);
                        end3.setPosition(16, stickerRow.getHeight() - 25 - i * 24);
                        stickerRow.addActor(end3);

                        TextureRegion texture1 = GameTexture.PIX.getRegion();
                        Actor line2 = new IconButton(texture1);
                        line2.setColor(getTierColor(i, currAchievement.getMaxPossibleTier()));
                        // The fill spans 415 pixels (the 445-pixel track minus one cap).
                        line2.setSize((float) Math.floor((contentWidth - 101 - 30) * percentFill / 100.0), 15);
                        line2.setPosition(16 + 15, stickerRow.getHeight() - 25 - i * 24);
                        stickerRow.addActor(line2);

                        Actor end4 = new IconButton(region2);
                        end4.setSize(30, 15);
                        end4.setPosition(line2.getX() + line2.getWidth() - 15, stickerRow.getHeight() - 25 - i * 24);
                        stickerRow.addActor(end4);

                        IconButton full2 = new IconButton(GameTexture.EMPTY.getRegion());
                        full2.setSize(contentWidth - 101, 15);
                        full2.setPosition(needed.getX(), stickerRow.getHeight() - 25 - i * 24);
                        // Only the last tier row gets a rendered bar, and never below 7 percent.
                        // The other rows keep an empty texture that only carries the labels.
                        if (i == currAchievement.getMaxPossibleTier()) {
                            int widthfill = percentFill;
                            if (percentFill < 7) {
                                widthfill = 7;
                            }
                            full2.setRegion(getProgressRegion(widthfill, i, currAchievement.getMaxPossibleTier()));
                        }
                        stickerRow.addActor(full2);
                        // Labels inside the overlay: the tier's points with a small trophy on the
                        // left, and its requirement on the right.
                        WrappedLabel tierPoints = new WrappedLabel(String.valueOf(((AchievementTier) currAchievement.getTiers().get(i - 1)).getPoints()), FontStyle.GAME, 13, Palette.TONE_06);
                        tierPoints.setPosition(5, 3);
                        full2.addActor(tierPoints);
                        IconButton tierPointsImage = new IconButton(GameTexture.DONATE_ACHIE_TROPHY.getRegion());
                        tierPointsImage.setSize(11, 11);
                        tierPointsImage.setPosition(tierPoints.getX() + tierPoints.measureWidth() + 3, tierPoints.getY()-1);
                        full2.addActor(tierPointsImage);
                        String mainValue1 = numberFormat.format(((AchievementTier) currAchievement.getTiers().get(i - 1)).getRequired());
                        if (Objects.equals(currAchievement.getFormat(), "time")) {
                            mainValue1 = formatDuration(((AchievementTier) currAchievement.getTiers().get(i - 1)).getRequired());
                        }
                        WrappedLabel tierRequired = new WrappedLabel("/ "+mainValue1, FontStyle.GAME, 13, Palette.TONE_06);
                        tierRequired.setPosition(full2.getWidth() - tierRequired.measureWidth() - 5, 3);
                        full2.addActor(tierRequired);

                            // A passed tier gets a check mark 5 pixels to the right of its row.
                            if (currAchievement.getAchievementValue() > ((AchievementTier) currAchievement.getTiers().get(i - 1)).getRequired()) {
                                Actor check = new IconButton(GameTexture.DONATE_CHECK.getRegion());
                                check.setSize(17, 15);
                                check.setPosition(full2.getX()+full2.getWidth() + 5, full2.getY());
                                stickerRow.addActor(check);
                            }
                        }
                    } else {
                        // Shown when the tier list is empty.
                        WrappedLabel noTiers = new WrappedLabel(Strings.ACHIEVEMENTS_NO_TIERS_HERE.get(), FontStyle.GAME, 16, Color.WHITE);
                        noTiers.setPosition(16, 14);
                        stickerRow.addActor(noTiers);
                    }
            }

        item.addActor(bg);
        item.addActor(stickerRow);
        // The panel goes behind the card and starts hidden. The toggle task receives the card, the
        // panel and the box so it can change them together.
        stickerRow.toBack();
        stickerRow.setVisible(false);
        StickerToggleTask stickerToggleTask = new StickerToggleTask(this, currAchievement, item, stickerRow, bg);

        // Clicks on the tier text, points, trophy and box all run the same toggle task; clicks on
        // the name and rank get their own listeners.
        currTier.addListener(new FinishedLabelListener(this, stickerToggleTask));
        pointsImage.setPressAction(stickerToggleTask);
        points.addListener(new RunnableClickListener(this, stickerToggleTask));
        bg.addListener(new ClickRunnable(this, stickerToggleTask));
        drawLoc.addListener(new SkinClickListener(this, currAchievement));
        rank.addListener(new ItemClickListener(this, currAchievement));

        // A card rebuilt open grows by the panel height minus 15, and the box moves up by the same
        // amount. This leaves the panel below it with a 15-pixel overlap, for example a height of
        // 120 + 112 - 15 = 217.
        if (expanded.contains(currAchievement)) {
            item.setHeight(item.getHeight()+stickerRow.getHeight()-15);
            bg.moveBy(0, stickerRow.getHeight()-15);
            stickerRow.setVisible(true);
        }

        return item;
    }

    /**
     * Adds up the points of all tiers; an empty list gives 0.
     */
    private static int sumTierPoints(List list) {
        int sum = 0;

        for (int i = 0; i < list.size(); i++) {
            sum += ((AchievementTier) list.get(i)).getPoints();
        }

        return sum;
    }

    /**
     * Cap texture: a fully filled 60x30 rounded bar in the tier colour, displayed at 30x15. Tier 0
     * or lower uses the default colour. The key has its own size prefix and ends in start, so it
     * cannot collide with bar keys.
     */
    private TextureRegion getTierRegion(int currentTier, int maxTiers) {
        Color color = defaultTierColor;
        if (currentTier > 0) {
            color = getTierColor(currentTier, maxTiers);
        }
        String key = 60 + "-" + 30 + "-" + 15 + "-" + 100 + color + "start";
        if (textureCache.containsKey(key)) {
            return (TextureRegion) textureCache.get(key);
        }
        Pixmap clasppix = createBarPixmap(60, 100, color, color);
        Texture texture = new Texture(clasppix);
        clasppix.dispose();

        TextureRegion region = new TextureRegion(texture);
        textureCache.put(key, region);

        return region;
    }

    private TextureRegion getBarBackgroundRegion() {
        // Track texture at twice the displayed size, 1030x30, fully filled with light grey. The
        // Color object is new on each call, but the key uses its text, so the cache still hits.
        int width = (contentWidth - 31) << 1;
        int height = 30;
        int radius = 15;
        Color colorr = new Color(0xefefefff);
        String key = String.valueOf(width) + "-" + height + "-" + radius + "-" + 100 + colorr;
        if (textureCache.containsKey(key)) {
            return (TextureRegion) textureCache.get(key);
        }
        Pixmap pix = createBarPixmap(width, 100, colorr, colorr);
        Texture texture = new Texture(pix);
        pix.dispose();

        TextureRegion region = new TextureRegion(texture);
        textureCache.put(key, region);

        return region;
    }

    /**
     * Rendered bar for a last-tier row. A percent of 3 or less is raised to 4, and the key holds
     * both percent and colour, so each pair is drawn once.
     */
    private TextureRegion getProgressRegion(int percent, int currentTier, int maxTiers) {
        if (percent <= 3) percent = 4;
        int width = (contentWidth - 31) << 1;
        int height = 30;
        int radius = 15;
        Color color = defaultTierColor;
        if (currentTier > 0) {
            color = getTierColor(currentTier, maxTiers);
        }
        String key = String.valueOf(width) + "-" + height + "-" + radius + "-" + percent + color;
        if (textureCache.containsKey(key)) {
            return (TextureRegion) textureCache.get(key);
        }

        Color bgcolor = new Color(0xefefefff);
        Color pgcolor = color;
        // Identity test: true only for the completeColor object that getTierColor returns for a
        // last tier. Such bars get a gradient fill between two replacement colours over a light
        // grey track instead of a flat fill.
        if (color == completeColor) {
            bgcolor = new Color(0xf82d3aff);
            pgcolor = new Color(0xb046ffff);
        }
        Pixmap pix = createBarPixmap(width, percent, bgcolor, pgcolor);
        if (color == completeColor) {
            pix = createGradientPixmap(width, percent, new Color(0xefefefff), bgcolor, pgcolor);
        }
        Texture texture = new Texture(pix);
        pix.dispose();

        TextureRegion region = new TextureRegion(texture);
        textureCache.put(key, region);

        return region;
    }

    /**
     * Builds a list of maxTiers colours ending in completeColor and returns entry currentTier - 1;
     * tiers outside 1..maxTiers get the default colour. With three tiers the list is tierColor3,
     * tierColor2, completeColor.
     */
    private Color getTierColor(int currentTier, int maxTiers) {
        if (currentTier <= 0 || currentTier > maxTiers) {
            return defaultTierColor;
        }
        List colors = new ArrayList();
        if (maxTiers == 1) {
            colors.add(completeColor);
        }
        if (maxTiers == 2) {
            colors.add(tierColor2);
            colors.add(completeColor);
        }
        if (maxTiers == 3) {
            colors.add(tierColor3);
            colors.add(tierColor2);
            colors.add(completeColor);
        }
        if (maxTiers == 4) {
            colors.add(tierColor4);
            colors.add(tierColor3);
            colors.add(tierColor2);
            colors.add(completeColor);
        }
        if (maxTiers == 5) {
            colors.add(defaultTierColor);
            colors.add(tierColor4);
            colors.add(tierColor3);
            colors.add(tierColor2);
            colors.add(completeColor);
        }
        // Above five tiers, the four base colours are padded by inserting copies after their last
        // occurrence until one slot is left. For 7 tiers, tierColor4 goes in at 2 and tierColor3
        // at 4, giving default, c4, c4, c3, c3, c2, complete.
        if (maxTiers > 5) {
            colors.add(defaultTierColor);
            colors.add(tierColor4);
            colors.add(tierColor3);
            colors.add(tierColor2);
            Color[] sequence = new Color[]{tierColor4, tierColor3, tierColor2, defaultTierColor};
            int index = 0;
            while (colors.size() < maxTiers - 1) {
                insertTierColor(colors, sequence[index % sequence.length]);
                index++;
            }
            colors.add(completeColor);
        }

                return (Color) colors.get(currentTier - 1);
    }

    private static void insertTierColor(List colors, Color color) {
        // Inserts just after the last equal colour, or at index 1 when there is none.
        int insertAt = colors.lastIndexOf(color);
        if (insertAt == -1) insertAt = 0;
        colors.add(insertAt + 1, color);
    }

    /**
     * Like createBarPixmap, except the filled part blends from rgcolor at x = 0 toward gradientEnd
     * at fillWidth. Pixels outside the outer bar are never written.
     */
    private static Pixmap createGradientPixmap(int width, int percent, Color bgColor, Color rgcolor, Color gradientEnd) {
        Pixmap pixmap = new Pixmap(width, 30, Pixmap.Format.RGBA8888);
        // Fill width in pixels, for example 4 percent of 1030 is 41.2.
        float fillWidth = ((float) percent / 100) * width;
        int x;
        int y;
        for (y = 0; y < 30; y++) {
            for (x = 0; x < width; x++) {
                if (isInsideRoundedBar(x, y, width)) {
                    if (isInsideRoundedBar(x, y, fillWidth)) {
                        float t = 0;
                        // For fills of one pixel or less, t stays 0 and the division is skipped.
                        if (fillWidth > 1) t = ((float) x / fillWidth);
                        Color interpolated = new Color(rgcolor).lerp(gradientEnd, t);
                        pixmap.setColor(interpolated);
                    } else {
                        pixmap.setColor(bgColor);
                    }
                    pixmap.drawPixel(x, y);
                }
            }
        }

        return pixmap;
    }

    /**
     * Draws a 30-pixel-high rounded bar. Pixels inside the outer shape get bgColor, and those also
     * inside a bar of the filled width get fgColor, so percent 100 yields a solid bar.
     */
    private static Pixmap createBarPixmap(int width, int percent, Color bgColor, Color fgColor) {
        Pixmap pixmap = new Pixmap(width, 30, Pixmap.Format.RGBA8888);
        float fillWidth = ((float) percent / 100) * width;
        int x;
        int y;
        for (y = 0; y < 30; y++) {
            for (x = 0; x < width; x++) {
                if (isInsideRoundedBar(x, y, width)) {
                    if (isInsideRoundedBar(x, y, fillWidth)) {
                        pixmap.setColor(fgColor);
                    } else {
                        pixmap.setColor(bgColor);
                    }
                    pixmap.drawPixel(x, y);
                }
            }
        }

        return pixmap;
    }

    /**
     * Tests a point against a 30-high bar with rounded ends of radius min(15, width); a width of
     * zero or less contains nothing. With radius 15 the band y in [15, 15) is empty. So a point is
     * inside when x is in [15, width - 15), or when it lies within 15 of an end centre at y 15.
     * For width 60, (0, 15) is inside; (0, 0) is not, since 225 + 225 > 225.
     */
    private static boolean isInsideRoundedBar(int x, int y, float width) {
        int maxRadius = Math.min(15, (int) width);
        int radius = Math.min(maxRadius, 30 / 2);
        if (radius <= 0) return false;
        boolean vertical = y >= radius && y < 30 - radius;
        boolean horizontal = x >= radius && x < width - radius;
        if (vertical || horizontal) return true;
        boolean topLeft = (x - radius) * (x - radius) + (y - radius) * (y - radius) <= radius * radius;
        boolean topRight = width >= radius && (x - (int) (width - radius)) * (x - (int) (width - radius)) + (y - radius) * (y - radius) <= radius * radius;
        boolean bottomLeft = (x - radius) * (x - radius) + (y - (30 - radius)) * (y - (30 - radius)) <= radius * radius;
        boolean bottomRight = width >= radius && (x - (int) (width - radius)) * (x - (int) (width - radius)) + (y - (30 - radius)) * (y - (30 - radius)) <= radius * radius;
        return topLeft || topRight || bottomLeft || bottomRight;
    }

    /**
     * Adds a space only between parts, never before the first.
     */
    private static void appendSeparator(StringBuilder sb) {
        if (sb.length() > 0) sb.append(" ");
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, writing only the non-zero parts with
     * one-letter suffixes, Russian ones when that language is set. Seconds also appear when
     * nothing else was written. 3725 gives 1h 2m 5s, 86400 gives 1d, 0 gives 0s, and negative
     * input gives a fixed zero text.
     */
    public static String formatDuration(long seconds) {

            String day = "d"; // День
            String hour = "h"; // Час
            String minute = "m"; // Минута
            String second = "s"; // Секунда

            if (seconds < 0) {
                if(Main.getSettings().getLanguage() == Language.RU) {
                    return "0 сек";
                } else {
                    return "0 sec";
                }
            }

            // Each step subtracts the whole units already taken, so every later unit holds only
            // the remainder.
            long days = TimeUnit.SECONDS.toDays(seconds);
            seconds -= TimeUnit.DAYS.toSeconds(days);
            long hours = TimeUnit.SECONDS.toHours(seconds);
            seconds -= TimeUnit.HOURS.toSeconds(hours);
            long minutes = TimeUnit.SECONDS.toMinutes(seconds);
            seconds -= TimeUnit.MINUTES.toSeconds(minutes);

        if(Main.getSettings().getLanguage() == Language.RU) {
            day = "д"; // День
            hour = "ч"; // Час
            minute = "м"; // Минута
            second = "с"; // Секунда
        }

            StringBuilder sb = new StringBuilder();

            if (days > 0) {
                sb.append(days).append(day);
            }

            if (hours > 0) {
                appendSeparator(sb);
                sb.append(hours).append(hour);
            }

            if (minutes > 0) {
                appendSeparator(sb);
                sb.append(minutes).append(minute);
            }

            if (seconds > 0 || sb.length() == 0) {
                appendSeparator(sb);
                sb.append(seconds).append(second);
            }

            return sb.toString();
        }
}

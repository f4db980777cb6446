/*
 * Fills the screen's table with the favourites view: one row per server whose lowercased stats key
 * is a profile tag, in sorted order. Each row is a Group holding a label button plus optional
 * badge, quick-start and bot icons, with a mode-info icon in the table cell before it; the press
 * actions keep the server or badge kind captured at build time. Once all rows exist it posts
 * ScrollResetAction, which reads resetScroll and screen.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

import java.util.Objects;

final class ModeListBuilder implements Runnable {
    /**
     * True scrolls to the top after the rebuild; false restores GameModeScreen.savedScrollY.
     */
    final boolean resetScroll;
    final GameModeScreen screen;

    ModeListBuilder(GameModeScreen modeScreen, boolean resetScroll) {
        screen=modeScreen;
        this.resetScroll=resetScroll;
    }

    @Override
    public void run() {
        screen.table.clear();

        Color textGray = new Color(1086406399);

        // A null server list leaves the table empty and posts no scroll action.
        if (Main.getDataStore().getServers() == null) {
            return;
        } else {
            // Sorting a copy leaves the data store's own order unchanged.
            Array dataToSet = new Array(Main.getDataStore().getServers());
            Array newList = new Array();
            Main.getDataStore().getServers();

            dataToSet.sort();

            for (int i = 0; i < dataToSet.size; i++) {
                GameServer obj = (GameServer) dataToSet.get(i);
                if (Main.getProfile().hasTag(obj.getStats().toLowerCase())) {
                    if(Objects.equals(obj.getStats(), "clanhouseskintest")) continue;
                    if(Objects.equals(obj.getStats(), "clanhousetest")) continue;
                    // nameBuilder is used only when it has more than one character; an empty or
                    // single-character builder falls back to getNameText.
                    String menuText = String.valueOf(obj.getNameBuilder().length() > 1 ? obj.getNameBuilder() : obj.getNameText());
                    // Example: nameText "MS - 20 players" gives "SuperNova MS - 20 players", then
                    // "SuperNova MS - 20", then "SuperNova  20"; these key checks are
                    // case-sensitive, unlike the tag check.
                    if (obj.getStats().equals("supernova1"))
                        menuText = ("SuperNova " + String.valueOf(obj.getNameText())).replace(" players", "").replace(" игроков", "").replace(" joueurs", "").replace("MS -", "");
                    if (obj.getStats().equals("supernova2"))
                        menuText = ("SuperNova " + String.valueOf(obj.getNameText())).replace(" players", "").replace(" игроков", "").replace(" joueurs", "").replace("CS -", "");
                    TextLabel tButton = new TextLabel(menuText,
                            FontStyle.MENU, 26, Color.WHITE, GameTexture.LONG_BLUE_BUTTON.getRegion());
                    // Narrow layouts trim the label by 100 px and drop the font to 22.
                    if (!Main.getWorld().isWideLayout()) {
                        tButton.setWidth(tButton.getWidth() - 100);
                        tButton.setFontSize(22);
                    }

                    Group connTable = new Group();
                    connTable.setSize(tButton.getWidth(), tButton.getHeight());
                    connTable.addActor(tButton);

                    TextureRegion modeIcon = obj.getMode().getIcon();
                    if (modeIcon != null) {
                        IconButton infoButton = new IconButton(modeIcon,
                                tButton.getX(), tButton.getY());
                        infoButton.addActor(new IconButton(GameTexture.SIGN_RED.getRegion(), infoButton.getWidth() - 32, 0));
                        // The icon takes its own table cell, pulled 32 px left, ahead of the row's
                        // group in the same table row.
                        screen.table.add(infoButton).padLeft(-32);
                        infoButton.setPressAction(new ShowModeDescriptionAction(this, obj));
                    }

                    TextureRegion langIcon = obj.getLanguageIcon();
                    String[] uncheckedEvents = new String[]{"hardcore1", "megasplit5k1", "crazysplit21",
                            "overlimit1", "overlimit2", "special1", "special2", "russia",
                            "fatboy48", "crazysplit1", "crazysplit20"};
                    Array uncheckedEventsList = Main.getMediaStore().getModeNames();
                    boolean btlrC = false;
                    int btlrPos = 0;
                    for (int ix = 0; ix < uncheckedEventsList.size; ix++) {
                        // Each media-store entry must hold a "/"; the part before it is compared
                        // with the lowercased stats key, and a match chooses the rating badge with
                        // kind 1.
                        String[] ed = ((String) uncheckedEventsList.get(ix)).split("/");
                        String name = ed[0];
                        String readableName = ed[1];
                        if (Objects.equals(name, obj.getStats().toLowerCase())) {
                            btlrC = true;
                            langIcon = GameTexture.BATTLE_RATING.getRegion();
                            btlrPos = 1;
                        }
                    }
                    // Checked after the loop, so the quest star and kind 2 override a rating
                    // match.
                    if (obj.getStats().equalsIgnoreCase(Main.getDataStore().getQuestModeKey())) {
                        langIcon = GameTexture.DQ_FRONT_STAR64.getRegion();
                        btlrC = true;
                        btlrPos = 2;
                    }

                    if (langIcon != null) {
                        IconButton langButton = new IconButton(langIcon);
                        langButton.setSize(50, 50);

                        // The badge's left edge sits 65 px inside the label's right end, so the 50
                        // px icon stops 15 px short of it.
                        langButton.setPosition(tButton.getX() + tButton.getWidth() - 65,
                                tButton.getY(Align.center) + 2, Align.left);

                        // Only a rating or quest match attaches the badge; a plain language icon
                        // is built but not added.
                        if (btlrC) {
                            connTable.addActor(langButton);
                            langButton.setPressAction(new ShowBattleRatingAction(this, btlrPos));
                            langButton.toFront();
                        }
                    }

                    IconButton qStartButton = new IconButton(GameTexture.QUICK_START.getRegion());
                    qStartButton.setPosition(tButton.getX(Align.right),
                            tButton.getY(Align.center), Align.left);

                    // On wide layouts the group widens by the quick-start width, so its table cell
                    // covers the button at the label's right edge.
                    if (Main.getWorld().isWideLayout()) {
                        connTable.addActor(qStartButton);
                        connTable.setWidth(connTable.getWidth() + qStartButton.getWidth());
                    }

                    if (obj.isReady()) {
                        Actor botButton = new IconButton(GameTexture.FLBOT.getRegion());
                        botButton.setSize(40, 40);
                        botButton.setPosition(tButton.getX() + tButton.getWidth() - 56,
                                tButton.getY() + 28);

                        connTable.addActor(botButton);
                    }

                    screen.table.add(connTable);
                    screen.table.row();
                    // The label press calls clearServer then showDetails; quick start calls
                    // clearServer then showLevelOptions with false.
                    tButton.setPressAction(new PlayModeAction(this, obj));
                    qStartButton.setPressAction(new PlayModeNoSaveAction(this, obj));
                }
            }

        }
        // Posted only after every row is added, so the offset is applied to the full table.
        ThreadUtil.runOnMainThread(new ScrollResetAction(this));
    }
}

/*
 * Fills the screen's table with the list view: one row per visible server in sorted order, each an
 * ItemButton with its badge inside a Group, plus an optional mode-info icon in the cell before it,
 * a rating or quest badge, and a quick-start icon on wide layouts. It also rebuilds the settings'
 * listed mode ids to match the rows, then posts OnlineScrollResetAction to restore or zero the
 * scroll offset.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.ItemButton;

import java.util.ArrayList;
import java.util.Objects;

final class OnlineListBuilder implements Runnable {
    final boolean resetScroll;
    final GameModeScreen screen;

    OnlineListBuilder(GameModeScreen modeScreen, boolean resetScroll) {
        screen=modeScreen;
        this.resetScroll=resetScroll;
    }

    @Override
    public void run() {
        // Clearing first makes each call replace the rows instead of adding to them.
        screen.table.clear();

        ArrayList matchIds = Main.getSettings().getListedModeIds();
        // The id list is emptied before the null check, so a missing server list leaves both table
        // and ids empty.
        matchIds.clear();

        Color textGray = new Color(1086406399);

        if (Main.getDataStore().getServers() == null) {
            return;
        } else {
            Array dataToSet = new Array(Main.getDataStore().getServers());
            Array newList = new Array();
            Main.getDataStore().getServers();

            dataToSet.sort();

            for (int i = 0; i < dataToSet.size; i++) {
                GameServer obj = (GameServer) dataToSet.get(i);

                // Hidden servers get neither a row nor an id entry.
                if (!obj.isVisible()) continue;

                String menuText = String.valueOf(obj.getNameBuilder().length() > 1 ? obj.getNameBuilder() : obj.getNameText());
                if (obj.getStats().equals("supernova1"))
                    menuText = ("SuperNova " + String.valueOf(obj.getNameText())).replace(" players", "").replace(" игроков", "").replace(" joueurs", "").replace("MS -", "");
                if (obj.getStats().equals("supernova2"))
                    menuText = ("SuperNova " + String.valueOf(obj.getNameText())).replace(" players", "").replace(" игроков", "").replace(" joueurs", "").replace("CS -", "");
                ItemButton tButton = new ItemButton(obj);
                tButton.showBadge();
                // Ids are added in the same sorted order as the rows.
                matchIds.add(obj.getId());
                // Narrow layouts shorten the button by 100 px and shrink its font.
                if (!Main.getWorld().isWideLayout()) {
                    tButton.setWidth(tButton.getWidth() - 100);
                    tButton.shrinkFont();
                }

                Group connTable = new Group();
                connTable.setSize(tButton.getWidth(), tButton.getHeight());
                connTable.addActor(tButton);

                // The group and the info icon both take the stats key as their actor name.
                connTable.setName(obj.getStats());
                TextureRegion modeIcon = obj.getMode().getIcon();
                if (modeIcon != null) {
                    IconButton infoButton = new IconButton(modeIcon,
                            tButton.getX(), tButton.getY());
                    infoButton.addActor(new IconButton(GameTexture.SIGN_RED.getRegion(), infoButton.getWidth() - 32, 0));
                    // Shares the row with the group: the icon's cell comes first, pulled 32 px
                    // left.
                    screen.table.add(infoButton).padLeft(-32);
                    infoButton.setName(obj.getStats());
                    infoButton.setPressAction(new ShowOnlineDescriptionAction(this, obj));
                }

                TextureRegion langIcon = obj.getLanguageIcon();
                String[] uncheckedEvents = new String[]{"hardcore1", "megasplit5k1", "crazysplit21",
                        "overlimit1", "overlimit2", "special1", "special2", "russia",
                        "fatboy48", "crazysplit1", "crazysplit20"};
                Array uncheckedEventsList = Main.getMediaStore().getModeNames();
                boolean btlrC = false;
                int btlrPos = 0;
                for (int ix = 0; ix < uncheckedEventsList.size; ix++) {
                    String[] ed = ((String) uncheckedEventsList.get(ix)).split("/");
                    String name = ed[0];
                    String readableName = ed[1];
                    // Entries are split at "/", so each needs one; a name equal to the lowercased
                    // stats key picks the rating badge with kind 1.
                    if (Objects.equals(name, obj.getStats().toLowerCase())) {
                        btlrC = true;
                        langIcon = GameTexture.BATTLE_RATING.getRegion();
                        btlrPos = 1;
                    }
                }
                // The quest check runs last, so a case-insensitive key match replaces a rating
                // badge with the star and kind 2.
                if (obj.getStats().equalsIgnoreCase(Main.getDataStore().getQuestModeKey())) {
                    langIcon = GameTexture.DQ_FRONT_STAR64.getRegion();
                    btlrC = true;
                    btlrPos = 2;
                }

                if (langIcon != null) {
                    IconButton langButton = new IconButton(langIcon);
                    langButton.setSize(50, 50);

                    langButton.setPosition(tButton.getX() + tButton.getWidth() - 65,
                            tButton.getY(Align.center) + 2, Align.left);

                    // Without either match, the badge button is created but not added to the
                    // group.
                    if (btlrC) {
                        connTable.addActor(langButton);
                        langButton.setPressAction(new ShowOnlineRatingAction(this, btlrPos));
                        langButton.toFront();
                    }
                }

                IconButton qStartButton = new IconButton(GameTexture.QUICK_START.getRegion());
                qStartButton.setPosition(tButton.getX(Align.right),
                        tButton.getY(Align.center), Align.left);

                // Only wide layouts attach quick start, and the group widens so the cell includes
                // it.
                if (Main.getWorld().isWideLayout()) {
                    connTable.addActor(qStartButton);
                    connTable.setWidth(connTable.getWidth() + qStartButton.getWidth());
                }

                screen.table.add(connTable);
                screen.table.row();
                // Unlike the favourites rows, these press actions skip clearServer: the label
                // opens showDetails, and quick start calls showLevelOptions with false.
                tButton.setPressAction(new PlayOnlineModeAction(this, obj));
                qStartButton.setPressAction(new PlayOnlineModeNoSaveAction(this, obj));
            }

        }
        // Posted after all rows are in the table.
        ThreadUtil.runOnMainThread(new OnlineScrollResetAction(this));
    }
}

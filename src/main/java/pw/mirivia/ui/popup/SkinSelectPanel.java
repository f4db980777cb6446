/*
 * Side panel built from the player's profile and settings. In skin mode it lists favourite skins
 * first, then other skins, then saved accounts not yet shown, each as a 40 px row whose click
 * stores the login and sends it if connected. In every mode it then lays out sticker set icons
 * three to a row, where a click selects that set. The search text in settings filters every list.
 * act reads the counters filled in while populating, and onBuilt scales and moves the panel to the
 * right edge in skin mode.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.AnimatedSkinIcon;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

public final class SkinSelectPanel extends BaseWindow {

    /**
     * Count of 140 px sticker rows that populateContent adds; act uses it in the height.
     */
    private int rowCount;

    /**
     * Count of 40 px nick rows that populateContent adds; act adds them to the height.
     */
    private int entryCount;

    public SkinSelectPanel() {
        // Skin mode picks the title string.
        super(Main.getSettings().isSkinMode() ? Strings.MASTER_PANEL : Strings.STICKER_SETS, true);
    }

    @Override
    protected final void populateContent() {

        // Reset so that, if content is populated again, act sees only the new rows.
        rowCount = 0;
        entryCount = 0;

        // Outside skin mode and when Config.isRanked() is true, the title gets a trailing label
        // and a listener that removes the panel and hides the side panel.
        if (!Main.getSettings().isSkinMode() && Config.isRanked()) {
            TextLabel link = new TextLabel("...", FontStyle.MENU, 40, Color.WHITE, null, titleLabel.getWidth() - 45, 38);
            titleLabel.addActor(link);
            titleLabel.addListener(new CloseMenuListener(this));
        }


        if (Main.getSettings().isSkinMode()) {

            Array<Skin2> skins = Main.getProfile().getSkins();

            if (skins != null) {

                for (Skin2 skin : skins) {

                    // A skin is skipped when it is not a favourite, or when a search is active and
                    // its lowercased nick lacks the lowercased search text (&& binds before ||); a
                    // search for "ab" keeps "Abc".
                    if (!skin.isInFavoritesFlag()
                        || !Main.getSettings().getSearchText().equals("")
                            && !skin.getNick().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
                        continue;

                    TextLabel entry = new TextLabel(skin.getNick(), FontStyle.GAME, 32, Palette.TONE_06, GameTexture.SPINNER2.getRegion(),
                            camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                    entry.setShadow(false);
                    entry.setHeight(40);

                    // The avatar skin comes from the media store by nick, not from the profile
                    // entry.
                    Skin2 loginSkin = Main.getMediaStore().findSkin(skin.getNick());

                    Actor favorite = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
                    favorite.setSize(30, 30);
                    // The favourite icon sits 60 px in from the row's right edge, and the avatar
                    // 40 px from its left.
                    favorite.setX(entry.getWidth() - 60);

                    Actor avatar = new AnimatedSkinIcon(40, 40, loginSkin);
                    avatar.setSize(40, 40);
                    avatar.setX(40);
                    entry.addActor(avatar);

                    // Every skin reaching here is a favourite, so each row in this pass shows the
                    // icon.
                    if (skin.isInFavoritesFlag()) {
                        entry.addActor(favorite);
                    }

                    contentTable.add(entry);
                    contentTable.row();

                    entryCount++;

                    entry.addListener(new OwnedSkinListener(this, skin));
                }

                for (Skin2 skin : skins) {

                    // Second pass: the same search filter, but only non-favourites, so they list
                    // after all favourites.
                    if (skin.isInFavoritesFlag()
                        || !Main.getSettings().getSearchText().equals("") &&
                            !skin.getNick().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
                        continue;

                    TextLabel entry = new TextLabel(skin.getNick(), FontStyle.GAME, 32, Palette.TONE_06, GameTexture.SPINNER2.getRegion(),
                            camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                    entry.setShadow(false);
                    entry.setHeight(40);

                    Skin2 loginSkin = Main.getMediaStore().findSkin(skin.getNick());

                    Actor favorite = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
                    favorite.setSize(30, 30);
                    favorite.setX(entry.getWidth() - 60);

                    Actor avatar = new AnimatedSkinIcon(40, 40, loginSkin);
                    avatar.setSize(40, 40);
                    avatar.setX(40);
                    entry.addActor(avatar);

                    // No skin reaching here is a favourite, so these rows never show the icon.
                    if (skin.isInFavoritesFlag()) {
                        entry.addActor(favorite);
                    }

                    contentTable.add(entry);
                    contentTable.row();

                    entryCount++;

                    entry.addListener(new UnownedSkinListener(this, skin));
                }
            }

            // Add saved nicks that are not listed yet
            for (Map.Entry<String, String> entry : Main.getSettings().getAccountsMap().entrySet()) {

                // Skip nicks already listed in the table
                boolean entryExists = false;

                // Compares the saved nick with each row's actor name, so accounts already shown by
                // the skin passes are not listed twice.
                for (Cell cell : contentTable.getCells()) {

                    if (cell.getActor().getName().equals(entry.getKey())) {

                        entryExists = true;
                        break;
                    }
                }

                if (entryExists)
                    continue;

                // In search mode, hide entries which don't match the search string
                if (!Main.getSettings().getSearchText().equals("")
                    && !entry.getKey().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
                    continue;


                // Add an entry for the saved nick
                TextLabel loginEntry = new TextLabel(entry.getKey(), FontStyle.GAME, 32, Palette.TONE_06, GameTexture.SPINNER2.getRegion(),
                        camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                loginEntry.setShadow(false);
                loginEntry.setHeight(40);

                Skin2 loginSkin = Main.getMediaStore().findSkin(entry.getKey());

                Actor avatar = new AnimatedSkinIcon(40, 40, loginSkin);
                avatar.setSize(40, 40);
                avatar.setX(40);
                loginEntry.addActor(avatar);

                contentTable.add(loginEntry);
                contentTable.row();

                entryCount++;

                // Clicking logs in with this saved nick and its stored password.
                loginEntry.addListener(new ColourEntryListener(this, entry));
            }
        }

        // Populate content data rows
        Array<StickerSet> stickerSets = Main.getProfile().getStickerSets();
        // An active search replaces the full list with the profile's search result.
        if (!Main.getSettings().getSearchText().equals(""))
            stickerSets = Main.getProfile().searchStickerSets(Main.getSettings().getSearchText());

        Group rowGroup = null;

        // Fill in the icon slots
        if (stickerSets != null) {

            // This grid is built in both modes, after any nick rows.
            for (int i = 0; i < stickerSets.size; i++) {

                StickerSet stickerSet = stickerSets.get(i);

                // Group stickers into rows
                if (i % 3 == 0) {
                    // A new 140 px row starts at index 0, 3, 6 and so on, so rowGroup is set
                    // before the first icon is added.
                    rowGroup = new IconButton(GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                    rowGroup.setHeight(140);

                    contentTable.add(rowGroup);
                    contentTable.row();

                    rowCount++;
                }

                // Fill in scaled icon buttons
                TextureRegion region = Main.getCache().getIcon(stickerSet.getIconId(), true);
                // Column x is 22 + column × 170 + 55, which gives 77, 247 and 417.
                IconButton button = new IconButton(region, 22 + i % 3 * 170 + 55, 7f);
                button.setSize(128, 128);
                // When run, the unavailable action reloads this button's region from the cache.
                button.setUnavailableAction(new LoadThumbnailRunnable(this, button, stickerSet));

                // The stored selection gets a red 138 px blob at x 72, 242 or 412, framing the 128
                // px icon by 5 px a side. It is added first, so it draws beneath the icon.
                if (Config.getSelectedSkinId() == stickerSet.getId()) {

                    Actor selected = new IconButton(GameTexture.BLOB.getRegion(), 17 + i % 3 * 170 + 55, 2f);
                    selected.setSize(138, 138);
                    selected.setColor(Color.RED);
                    rowGroup.addActor(selected);
                }

                rowGroup.addActor(button);

                button.addListener(new SkinSelectListener(this, stickerSet));
            }
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (Main.getSettings().isSkinMode()) {
            // Height is 140 px per sticker row plus 40 px per nick row, capped at 1039; 2 rows and
            // 5 nicks give 480.
            int minimumHeight = rowCount * 140 + entryCount * 40;
            if (minimumHeight > 1039)
                minimumHeight = 1039;

            // Places the bottom decoration under the content, a further SPINNER3 texture height
            // plus 48 px below.
            bottomDecor.setY(titleLabel.getY() - minimumHeight - GameTexture.SPINNER3.getRegion().getRegionHeight() - 48);
        }
    }

    @Override
    protected final void onBuilt() {

        // Position the panel on the right side in skin mode
        if (Main.getSettings().isSkinMode()) {
            // Scroll height is the table's minimum height, capped at 1.3 viewport heights.
            scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight * 1.3f));
            // Scales to 0.46 around the origin set below at (viewport width, 0), so the panel
            // shrinks toward the right edge.
            setScale(0.46f, 0.46f);
            // Right-aligns the scroll pane, and below it the title and bottom decoration, to the
            // viewport's width.
            scrollPane.setX(camera.viewportWidth - scrollPane.getWidth());
            titleLabel.setX(camera.viewportWidth - titleLabel.getWidth());
            // Puts the title 48 px above the scroll pane's top.
            titleLabel.setY(scrollPane.getY() + scrollPane.getHeight() - 2 + 50);

            bottomDecor.setX(camera.viewportWidth - bottomDecor.getWidth());
            // The decorations, search field and search icon keep fixed offsets from the title.
            topDecor.setPosition(titleLabel.getX(), titleLabel.getY() - 50);
            decorLine.setPosition(titleLabel.getX() + 140, titleLabel.getY() - 40);
            searchField.setPosition(titleLabel.getX() + 160, titleLabel.getY() - 40);
            searchIcon.setPosition(decorLine.getX() - 50, decorLine.getY());
            // The glow background is stretched far past the viewport and given a fully clear
            // colour.
            glowBackground.setPosition(-camera.viewportWidth * 2, -camera.viewportHeight * 2);
            glowBackground.setSize(camera.viewportWidth * 4, camera.viewportHeight * 6);
            glowBackground.setColor(Color.CLEAR);
            setOrigin(camera.viewportWidth, 0);

            // In skin mode, clicking the title or the bottom decoration removes the panel.
            titleLabel.addListener(new DismissListener2(this));
            bottomDecor.addListener(new DismissButtonListener(this));
        }
    }
}

/*
 * Starts a test session with the local skin when the go-test button is clicked. It stores the
 * trimmed name for skinId, looks the test server up by id and, if absent, builds a GameServer from
 * fixed values paired with the game mode whose id matches. If neither gives a server the click
 * stops there; otherwise the test-skin settings are reset and set, and the level options screen
 * opens for that server. Hover tints the button like the other dialog buttons.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.domains.GameMode2;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.Palette;

final class GoTestSkinListener extends ClickListener {

    private SkinTestDialog dialog;

    GoTestSkinListener(SkinTestDialog window) {
        this.dialog = window;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Saved before the lookup, so the name is stored even when no server is found and the
        // method returns early.
        Main.getSettings().setSettingsPair(dialog.skinId, dialog.nameField.getText().trim());
        GameServer server = Main.getDataStore().findServer("clanhouseskintest");
        if (server == null) {
            // the test server is not in the server list, so build it by hand
            String id = "clanhouseskintest";
            String ip = "skintest.server.example:8080";
            String label = "Skin Test Server ClanHouse: Food3 - 0/100 players";
            String foodLabel = "3";
            String population = "10K";
            String location = "Europe";
            String description = "Server for testing your local skin before buying them at the game app";
            String urlLabel = "clanhouseskintest";
            String about = "";
            String longName = "Skin Test Server";
            String gameModeId = "CLANHOUSE";

            // The host is the part before the first colon and the port the part after it; a string
            // without a colon followed by a number throws here.
            String domain = ip.split(":")[0];
            int port = Integer.valueOf(ip.split(":")[1]);

            // Only a game mode with the CLANHOUSE id yields a server; if the list has none, server
            // stays null and the guard below returns.
            Array<GameMode2> gameModes = Main.getDataStore().getGameModes();
            for (int index = 0; index < gameModes.size; index++) {
                GameMode2 gm = gameModes.get(index);

                if (gm.getId().equals(gameModeId)) {
                    server = new GameServer(
                            id,
                            domain,
                            port,
                            label,
                            foodLabel,
                            population,
                            0,
                            100,
                            location,
                            description,
                            urlLabel,
                            about,
                            longName,
                            gm,
                            "on",
                            "",
                            "",
                            0,
                            "",
                            0
                    );

                    // The first matching mode wins, so later duplicates in the list are ignored.
                    break;
                }
            }
        }
        // Reached with null only when the lookup failed and no game mode matched.
        if (server == null) {
            return;
        }
        // The old test skin is reset first, then the mode flag and the new name and id are
        // written, all before the next screen is opened.
        Main.getSettings().resetTestSkin();
        Main.getSettings().setSkinTestMode(true);
        Main.getSettings().setTestSkin(dialog.nameField.getText().trim(), dialog.skinId);
        // Server is non-null here: either the lookup or the fallback produced it.
        Main.getSettings().setClanHousePassword(server.getId(), "a-ty-hitry");
        Main.getScreens().showLevelOptions(server, false);

    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);

        // Dialog colour times TONE_10 per channel, alpha kept, as for the buy and delete buttons.
        dialog.gotestButton.setColor(
                dialog.getColor().r * Palette.TONE_10.r,
                dialog.getColor().g * Palette.TONE_10.g,
                dialog.getColor().b * Palette.TONE_10.b,
                dialog.getColor().a
        );
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.exit(event, x, y, pointer, fromActor);

        // Plain white undoes the hover tint.
        dialog.gotestButton.setColor(Color.WHITE);
    }
}

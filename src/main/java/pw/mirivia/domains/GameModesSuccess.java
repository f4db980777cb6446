/*
 * Checks and applies a game-mode description reply. The text is read as a JSON object mapping mode
 * id to description, and each value is copied onto the matching GameMode2 in ServerBrowser's list.
 * If the result cannot be read, the tried base URL is charged with a failure and a new
 * fetchGameModes is queued; otherwise the success is recorded and logged.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class GameModesSuccess implements ResponseValidator {

    final ServerBrowser browser;

    private String baseUrl;

    GameModesSuccess(ServerBrowser browser, String serverTag) {
        this.browser = browser;
        this.baseUrl = serverTag;
    }

    @Override
    public final boolean validate(String response) {
        final Json json;
        final HashMap map;

        // A null map fails validation. The queued GameModesSuccessRetry only sends a new request
        // once gameModesRequest has been cleared; until then fetchGameModes returns at its guard.
        if ((map = (HashMap) (json = new Json()).fromJson(HashMap.class, response)) == null) {
            ProxyManager.recordFailure(baseUrl);

            Gdx.app.error("gameModesRequest", "failed via " +
                    baseUrl.replace("https://", "").replace(".game.example/", ""));

            ThreadUtil.runOnMainThread(new GameModesSuccessRetry(this));
            return false;
        }

        final Set entrySet = map.entrySet();
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();

            for (int i = 0; i < browser.gameModes.size; i++) {
                GameMode2 gameMode;

                // Keys match ids ignoring case, so a key of ffa updates the FFA mode. Keys that
                // match no mode are skipped, and modes missing from the reply keep their previous
                // description.
                if ((gameMode = ((GameMode2) browser.gameModes.get(i))).getId()
                        .equalsIgnoreCase(String.valueOf(entry.getKey()))) {
                    gameMode.setDescription(String.valueOf(entry.getValue()));
                }
            }
        }

        baseUrl = baseUrl;
        ProxyManager.recordSuccess();

        // The logged count is the size of the whole mode list, not the number of descriptions that
        // were applied.
        Gdx.app.log("gameModesUpdating", "done (" + browser.gameModes.size + " modes) via " +
                baseUrl.replace("https://", "").replace(".game.example/", ""));
        return true;
    }

}

/*
 * Handles a failed server-list download by replacing ServerBrowser's servers with a list holding
 * one built-in test entry, so getServers has something to return once the request is cleared. It
 * then charges the failure to the base URL that was tried and logs a shortened form of that URL.
 * Last, it queues ServersErrorRetry to fetch the list again.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.ProxyManager;

final class ServersError implements ErrorListener {

    final ServerBrowser browser;

    private String baseUrl;

    ServersError(ServerBrowser browser, String serverTag) {
        this.browser = browser;
        this.baseUrl = serverTag;
    }

    @Override
    public final void onError(Throwable t) {
        // A fresh Array replaces any list from an earlier successful fetch, so after an error only
        // the test entry remains.
        browser.servers = new Array();

        // Built-in skin test server entry
        String testId = "clanhouseskintest";
        String testAddress = "sandbox.play.example:8080";
        String testName = "Skin Test Server ClanHouse: Food3 - 0/100 players";
        String testFood = "3";
        String testMap = "10K";
        String testLocation = "Europe";
        String testDescription = "Server for testing your local skin before buying them at the game app";
        String testStats = "clanhouseskintest";
        String testShortName = "";
        String testModeNumber = "Skin Test Server";
        String testMode = "CLANHOUSE";
        // The fixed address is split at the colon into host and port. The entry has 0 of 100
        // players, an empty stats file, stats title and top name, and 0 for top and ai.
        String testHost = testAddress.split(":")[0];
        int testPort = Integer.valueOf(testAddress.split(":")[1]);
        // The entry is added only if a mode with id CLANHOUSE is in the list; without one, the
        // list stays empty.
        for (int i = 0; i < browser.gameModes.size; i++) {
            GameMode2 gameMode;
            if ((gameMode = (GameMode2) browser.gameModes.get(i)).getId().equals(testMode)) {
                GameServer server = new GameServer(
                        testId,
                        testHost,
                        testPort,
                        testName,
                        testFood,
                        testMap,
                        0,
                        100,
                        testLocation,
                        testDescription,
                        testStats,
                        testShortName,
                        testModeNumber,
                        gameMode,
                        "on",
                        "",
                        "",
                        0,
                        "",
                        0
                );
                browser.servers.add(server);
                break;
            }
        }

        ProxyManager.recordFailure(baseUrl);

        // The replace calls strip the https scheme and a fixed domain suffix, so only the short
        // tag appears in the log.
        Gdx.app.error("gameServersRequest", "failed via " +
                baseUrl.replace("https://", "").replace(".game.example/", ""));

        // The retry only sends a new request once ServersFinish has cleared serversRequest; while
        // that field is set, fetchServers returns at its guard.
        ThreadUtil.runOnMainThread(new ServersErrorRetry(this));
    }

}

/*
 * Turns the server-list reply, an HTML fragment, into ServerBrowser's servers. Each element with
 * an id attribute describes one server through its attributes, and the element's inner HTML
 * becomes the server's name. The list is rebuilt from scratch, starting with a built-in test
 * entry, and only servers whose mode id matches a known GameMode2 are kept. Fewer than two entries
 * counts as a failed fetch: the base URL is charged with the failure and a retry is queued.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class ServersSuccess implements ResponseValidator {

    final ServerBrowser browser;

    private String baseUrl;

    ServersSuccess(ServerBrowser browser, String serverTag) {
        this.browser = browser;
        this.baseUrl = serverTag;
    }

    @Override
    public final boolean validate(String response) {
        // Jsoup parses the text as an HTML document, and getElementsByAttribute selects every
        // element that carries an id, at any depth, in document order.
        Elements elements = Jsoup.parse(response).getElementsByAttribute("id");

        // Assigning a new Array rather than clearing the old one means a reader still holding the
        // previous Array keeps its contents.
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
        String testStatus = "on";
        String testHost = testAddress.split(":")[0];
        int testPort = Integer.valueOf(testAddress.split(":")[1]);
        // The test entry goes in first, and only when a CLANHOUSE mode is present; its values
        // match the fallback entry built in ServersError.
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
                        testStatus,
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

        for (int i = 0; i < elements.size(); i++) {
            String id = ((Element) elements.get(i)).attr("id");
            String value = ((Element) elements.get(i)).attr("value");
            String name = ((Element) elements.get(i)).html();
            String food = ((Element) elements.get(i)).attr("food");
            String map = ((Element) elements.get(i)).attr("map");
            // online, connectlimit, top and ai go through Integer.parseInt with no fallback. Jsoup
            // returns an empty string for a missing attribute, so a missing or non-numeric value
            // throws NumberFormatException out of validate, leaving servers with only the entries
            // added before it.
            int online = Integer.parseInt(((Element) elements.get(i)).attr("online"));
            int connectLimit = Integer.parseInt(((Element) elements.get(i)).attr("connectlimit"));
            String location = ((Element) elements.get(i)).attr("location");
            String description = ((Element) elements.get(i)).attr("descr");
            ((Element) elements.get(i)).attr("autorun");
            String stats = ((Element) elements.get(i)).attr("stats");
            String shortName = ((Element) elements.get(i)).attr("sname");
            String modeNumber = ((Element) elements.get(i)).attr("modenumber");
            String mode = ((Element) elements.get(i)).attr("mode");
            String pvpBot = ((Element) elements.get(i)).attr("pvpbot");
            String serverStatus = ((Element) elements.get(i)).attr("status");
            String serverStatsTitle = ((Element) elements.get(i)).attr("statstitle");
            String serverStatsFile = ((Element) elements.get(i)).attr("statsfile");
            String serverTopName = ((Element) elements.get(i)).attr("topname");
            int top = Integer.parseInt(((Element) elements.get(i)).attr("top"));
            int ai = Integer.parseInt(((Element) elements.get(i)).attr("ai"));
            // data-loc is optional: an empty or non-numeric value leaves dataLoc at 0, and that is
            // what setScore receives.
            int dataLoc = 0;
            try {
                String dataLocStr;
                if ((dataLocStr = ((Element) elements.get(i)).attr("data-loc")) != null && dataLocStr.length() > 0) {
                    dataLoc = Integer.parseInt(dataLocStr);
                }
            } catch (NumberFormatException e) {
                // keep the default of 0
            }
            // value holds the host and port joined by a colon, so a value of a:7001 gives host a
            // and port 7001. A value without a colon throws ArrayIndexOutOfBoundsException here.
            String host = value.split(":")[0];
            int port = Integer.valueOf(value.split(":")[1]);

            // Mode ids are compared case-sensitively here, unlike the case-insensitive match used
            // for descriptions. An element whose mode matches no id is dropped, and break stops at
            // the first matching mode.
            for (int k = 0; k < browser.gameModes.size; k++) {
                GameMode2 gameMode;
                if ((gameMode = (GameMode2) browser.gameModes.get(k)).getId().equals(mode)) {

                    GameServer server = new GameServer(
                            id,
                            host,
                            port,
                            name,
                            food,
                            map,
                            online,
                            connectLimit,
                            location,
                            description,
                            stats,
                            shortName,
                            modeNumber,
                            gameMode,
                            serverStatus,
                            serverStatsFile,
                            serverStatsTitle,
                            top,
                            serverTopName,
                            ai
                    );
                    // Objects.equals compares pvpbot exactly with on, so a value of On or an empty
                    // attribute leaves the server without setReady.
                    if (Objects.equals(pvpBot, "on")) {
                        server.setReady();
                    }
                    server.setScore(dataLoc);
                    browser.servers.add(server);
                    break;
                }
            }
        }

        // size > 1 requires at least one parsed server beyond the test entry. The test entry plus
        // zero parsed servers gives 1 and fails; the test entry plus one gives 2 and succeeds.
        // Without a CLANHOUSE mode there is no test entry, so two parsed servers are needed.
        if (browser.servers.size > 1) {
            baseUrl = baseUrl;

            ProxyManager.recordSuccess();

            Gdx.app.log("updateServers", "done (" + browser.servers.size + " servers) via " +
                    baseUrl.replace("https://", "").replace(".game.example/", ""));

            return true;
        } else {
            // The rebuilt list is kept on failure, so once the request is cleared getServers
            // returns it until a retry replaces it.
            ProxyManager.recordFailure(baseUrl);

            Gdx.app.error("updateServers", "done (" + browser.servers.size + " servers) via " +
                    baseUrl.replace("https://", "").replace(".game.example/", ""));

            // As with the error path, the queued retry sends again only once serversRequest has
            // been cleared.
            ThreadUtil.runOnMainThread(new ServersSuccessRetry(this));
            return false;
        }
    }

}

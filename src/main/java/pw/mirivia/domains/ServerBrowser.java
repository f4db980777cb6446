/*
 * Keeps the client's catalogue of game modes and game servers, and drives the HTTP requests that
 * fill it. Each fetch method picks a random server tag and sends one GET request, storing it in a
 * field that also serves as an in-flight guard. Listener objects in this package parse the reply
 * into gameModes or servers, queue retries on failure and clear the guard when the request
 * completes. Getters return null or -1 while a request is pending, so callers get no data until it
 * has arrived.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ConnectionManager;
import pw.mirivia.network.HttpRequest;

public final class ServerBrowser {

    /**
     * Built in the constructor. GameModesSuccess fills in the descriptions, and the server
     * handlers look modes up here by id, so a server whose mode id is absent is never listed.
     */
    Array /* <GameMode> */ gameModes;

    /**
     * Null until the first server request is handled. ServersSuccess and ServersError replace it
     * with a fresh Array rather than clearing it.
     */
    Array /* <Server> */ servers;

    /**
     * Stays 0 until assigned; getVersion hides it while versionRequest is pending.
     */
    int version;

    /**
     * Set by markFlagged; isReady reads it without taking the lock.
     */
    boolean ready;

    public int onlinePlayers;

    public int onlineServers;

    String region;

    String message = "";

    String lastResponse = "";

    /**
     * Each request field is non-null from the moment its fetch method sends the request until
     * something sets it back to null, as GameModesFinish, ServersFinish and the static helpers
     * below do. While a field is non-null, the matching fetch call returns at once.
     */
    HttpRequest gameModesRequest;

    HttpRequest serversRequest;

    HttpRequest domainsRequest;

    HttpRequest versionRequest;

    HttpRequest jsonRequest;

    /**
     * PVP is added first and CLANHOUSE last. At most one SPECIAL mode is inserted, and the New
     * Year season wins over weekend mode when both are on.
     */
    public ServerBrowser() {
        gameModes = new Array();

        gameModes.add(new GameMode2("PVP", "PvP Arena"));
        if (Main.getSettings().isNewYearSeason()) {
            gameModes.add(new GameMode2("SPECIAL", "New Year Special"));
        } else if (Main.getSettings().isWeekendMode()) {
            gameModes.add(new GameMode2("SPECIAL", "Gigantic Special"));
        }
        gameModes.add(new GameMode2("FFA", "FFA"));
        gameModes.add(new GameMode2("SNAKEHERO", "Snake Hero"));
        gameModes.add(new GameMode2("OVERLIMIT", "Over Limit"));
        gameModes.add(new GameMode2("SUPERNOVA", "SuperNova"));
        gameModes.add(new GameMode2("MINIONWARS", "Minion Wars"));
        gameModes.add(new GameMode2("HARDCORE", "HardCore FFA"));
        gameModes.add(new GameMode2("MEGASPLIT", "MegaSplit FFA"));
        gameModes.add(new GameMode2("MEGASPLIT5K", "MegaSplit 5K"));
        gameModes.add(new GameMode2("BATTLEROYALE", "Battle Royale"));
        gameModes.add(new GameMode2("EGGHUNT", "Egg Hunt"));
        gameModes.add(new GameMode2("SELFFEED", "Self Feed"));
        gameModes.add(new GameMode2("FASTFOOD", "FastFood FFA"));
        gameModes.add(new GameMode2("DUAL", "Dual Mode"));
        gameModes.add(new GameMode2("TEAM", "TEAM"));
        gameModes.add(new GameMode2("TEAMBASEDEFEND", "Team Base Defend"));
        gameModes.add(new GameMode2("CRAZYSPLIT", "CrazySplit"));
        gameModes.add(new GameMode2("EXPERIMENTAL", "EXPERIMENTAL"));
        gameModes.add(new GameMode2("HARDCOREEXP", "HardCore EXP"));
        gameModes.add(new GameMode2("ARENA", "ARENA"));
        gameModes.add(new GameMode2("FATBOY-ARENA", "FATBOY ARENA"));
        gameModes.add(new GameMode2("SNAKERDISH", "SnakerDish"));
        gameModes.add(new GameMode2("CRAZY-FFA", "CRAZY FFA"));
        gameModes.add(new GameMode2("ONESHOT", "OneShot"));
        gameModes.add(new GameMode2("DEATHMATCH", "DEATHMATCH"));
        gameModes.add(new GameMode2("SPACE", "Space Invaders"));
        gameModes.add(new GameMode2("ZOMBIE-FFA", "ZOMBIE"));
        gameModes.add(new GameMode2("VIRUSWARSFFA", "Virus Wars FFA"));
        gameModes.add(new GameMode2("KRAKEN", "Kraken"));
        gameModes.add(new GameMode2("BLACKHOLE", "Black Hole"));
        gameModes.add(new GameMode2("EATFORSPEED", "Eat For Speed"));

        gameModes.add(new GameMode2("CLANHOUSE", "ClanHouse"));

        // ServerBrowserRefresh is scheduled with a 1000 ms delay to start the first round of
        // fetches, so construction itself sends no request.
        ThreadUtil.runAsyncDelayed(1000L, new ServerBrowserRefresh(this));
    }

    /**
     * Fetches the JSON config file. All four listeners receive this browser, and the success and
     * error listeners also receive the chosen server tag.
     */
    public final synchronized void fetchJsonConfig() {
        if (jsonRequest != null) {
            return;
        }

        // The tag is the URL prefix. It is passed on so the listeners can charge success or
        // failure to that same tag.
        final String serverTag = ConnectionManager.randomServerTag();
        final String url = serverTag + "engine/formobile/dqjson.txt";

        jsonRequest = new HttpRequest("GET", url);
        jsonRequest.setValidator(new DqTextHandler(this));
        jsonRequest.setSuccessListener(new DqFetchTask(this, serverTag));
        jsonRequest.setErrorListener(new DqFailureHandler(this, serverTag));
        jsonRequest.setCompletionListener(new DqResetCallback(this));
        jsonRequest.send();
    }

    /**
     * Fetches the app version file, using the iOS-specific file on iOS and the generic one
     * elsewhere; getVersion returns -1 for as long as this request is pending.
     */
    public final synchronized void fetchVersion() {
        if (versionRequest != null) {
            return;
        }

        String fileName;
        if (PlatformUtil.isIOS()) {
            fileName = "engine/formobile/version-ios.txt";
        } else {
            fileName = "engine/formobile/version.txt";
        }

        final String serverTag = ConnectionManager.randomServerTag();
        final String url = serverTag + fileName;

        versionRequest = new HttpRequest("GET", url);
        versionRequest.setValidator(new VersionCodeHandler(this));
        versionRequest.setSuccessListener(new VersionCheckTask(this, serverTag));
        versionRequest.setErrorListener(new VersionFailureHandler(this, serverTag));
        versionRequest.setCompletionListener(new ReloadCallback(this));
        versionRequest.send();
    }

    /**
     * Fetches game-mode descriptions in the user's language: FR, RU and NL have their own files,
     * and any other language falls back to the English one. GameModesSuccess applies the reply,
     * GameModesError queues a retry after a failure, and GameModesFinish clears the guard.
     */
    public final synchronized void fetchGameModes() {
        if (gameModesRequest != null) {
            return;
        }

        final String serverTag = ConnectionManager.randomServerTag();
        String url;
        switch (Main.getSettings().getLanguage()) {
            case FR:
                url = serverTag + "engine/formobile/gamemodes_fr.txt";
                break;
            case RU:
                url = serverTag + "engine/formobile/gamemodes_ru.txt";
                break;
            case NL:
                url = serverTag + "engine/formobile/gamemodes_nl.txt";
                break;
            default:
                url = serverTag + "engine/formobile/gamemodes_en.txt";
                break;
        }

        gameModesRequest = new HttpRequest("GET", url, (byte) 0);
        gameModesRequest.setValidator(new GameModesSuccess(this, serverTag));
        gameModesRequest.setErrorListener(new GameModesError(this, serverTag));
        gameModesRequest.setCompletionListener(new GameModesFinish(this));
        gameModesRequest.send();
    }

    /**
     * Fetches the server list, choosing the file by language in the same way as for game modes.
     * ServersSuccess rebuilds servers from the reply, and ServersError installs a fallback list
     * and retries. ServersFinish clears the guard and then starts fetchDomains.
     */
    public final synchronized void fetchServers() {
        if (serversRequest != null) {
            return;
        }

        final String serverTag = ConnectionManager.randomServerTag();
        String url;
        switch (Main.getSettings().getLanguage()) {
            case FR:
                url = serverTag + "engine/formobile/serversnew_full_fr.txt";
                break;
            case RU:
                url = serverTag + "engine/formobile/serversnew_full_ru.txt";
                break;
            case NL:
                url = serverTag + "engine/formobile/serversnew_full_nl.txt";
                break;
            default:
                url = serverTag + "engine/formobile/serversnew_full_en.txt";
                break;
        }

        serversRequest = new HttpRequest("GET", url, (byte) 0);
        serversRequest.setValidator(new ServersSuccess(this, serverTag));
        serversRequest.setErrorListener(new ServersError(this, serverTag));
        serversRequest.setCompletionListener(new ServersFinish(this));
        serversRequest.send();
    }

    /**
     * Fetches the domain list. ServersFinish starts it after each server-list request completes,
     * and refreshDq clears its guard.
     */
    public final synchronized void fetchDomains() {
        if (domainsRequest != null) {
            return;
        }

        final String serverTag = ConnectionManager.randomServerTag();
        final String url = serverTag + "engine/formobile/domains.txt";

        domainsRequest = new HttpRequest("GET", url, (byte) 0);
        domainsRequest.setValidator(new RewarmupListener(this, serverTag));
        domainsRequest.setErrorListener(new DomainsErrorHandler(this, serverTag));
        domainsRequest.setCompletionListener(new DqRefreshCallback(this));
        domainsRequest.send();
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the lookups done by
     * the response handlers.
     */
    public final synchronized Array /* <GameMode> */ getGameModes() {
        return gameModes;
    }

    /**
     * Returns null while a server request is pending. If no list exists yet, it starts a request
     * and also returns null, so a caller keeps asking until a handler has set servers. During any
     * later refresh it returns null again until that request completes.
     */
    public final synchronized Array /* <GameServer> */ getServers() {
        if (serversRequest != null) {
            return null;
        } else if (servers == null) {
            fetchServers();
            return null;
        } else {
            return servers;
        }
    }

    /**
     * Filters the current list by mode equality into a new Array on each call. A null from
     * getServers is passed through, while an empty Array means there is no server of that mode.
     */
    public final synchronized Array /* <GameServer> */ getServersByMode(GameMode2 mode) {
        Array allServers;
        if ((allServers = getServers()) == null) {
            return null;
        }

        Array /* <GameServer> */ news = new Array();

        Iterator iterator = allServers.iterator();
        while (iterator.hasNext()) {
            GameServer server = (GameServer) iterator.next();

            if (server.getMode().equals(mode)) {
                news.add(server);
            }
        }

        return news;
    }

    /**
     * Compares serverName with each server's getStats value, ignoring case. The loop does not stop
     * at a match, so when there are duplicates the last matching server is returned. Null means
     * the list is unavailable or nothing matched.
     */
    public final GameServer findServer(String serverName) {
        Array allServers;
        if ((allServers = getServers()) == null) {
            return null;
        }

        GameServer findServer = null;

        Iterator iterator = allServers.iterator();
        while (iterator.hasNext()) {
            GameServer server = (GameServer) iterator.next();

            if (server.getStats().equalsIgnoreCase(serverName)) {
                findServer = server;
            }
        }

        return findServer;
    }

    /**
     * -1 marks a pending version request, so callers can tell it apart from a stored version.
     */
    public final synchronized int getVersion() {
        if (versionRequest != null) {
            return -1;
        } else {
            return version;
        }
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * True while a server-list request is in flight, which is also when getServers returns null.
     */
    public final synchronized boolean isLoading() {
        if (serversRequest != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the message field, which starts as an empty string.
     */
    public final String getQuestModeKey() {
        return message;
    }

    /**
     * Clears the JSON config guard so fetchJsonConfig can send again.
     */
    static void resetDq(ServerBrowser browser) {
        browser.jsonRequest = null;
    }

    /**
     * Clears the version guard, after which getVersion returns the stored version instead of -1.
     */
    static void reloadAll(ServerBrowser browser) {
        browser.versionRequest = null;
    }

    /**
     * Clears the domains guard so fetchDomains can send again.
     */
    static void refreshDq(ServerBrowser browser) {
        browser.domainsRequest = null;
    }

    /**
     * Marks the browser ready, which isReady then reports.
     */
    static void markFlagged(ServerBrowser browser) {
        browser.ready = true;
    }

}

/*
 * Manages three sockets: the game WebSocketClient, the PvP lobby LobbyConnection and the
 * RealtimeInfoClient keep-alive. connectToTarget picks the game URL from the proxy mode and either
 * hands off to AutoConnector or defers until ping warmup. Otherwise it uses a direct location
 * host, a fixed proxy host, or the ProxyManager's current proxy. Before each new connection it
 * resets the per-connection state, then connects with a PostLoginTask. Between connections the
 * class keeps per-player maps keyed by index, server strings, ping and count values, and UI flags
 * for other code to read. The lobby and keep-alive sockets are opened and closed through their own
 * synchronized methods.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.TextScrambler;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.chat.GameHud;
import pw.mirivia.domains.GameServer;
import pw.mirivia.domains.ServerParams;
import pw.mirivia.e.ping.AutoConnector;
import pw.mirivia.e.ping.Pick;
import pw.mirivia.e.ping.PingRouter;
import pw.mirivia.e.ping.PingTester;
import pw.mirivia.e.ping.ServerList;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.popup.RoutingSpinnerOverlay;

public final class ConnectionManager {
    /**
     * The game socket. A new instance replaces it on each real connect, and stopListener closes
     * and disposes the old one first.
     */
    private WebSocketClient listener;
    /**
     * Null until startKeepAlive or toggleKeepAlive creates one; stopKeepAlive sets it back to null
     * only when it was open.
     */
    private RealtimeInfoClient keepAlive;
    /**
     * Built in the constructor but not connected there; ensureLobby replaces it when it is closed,
     * closing or has no attachment.
     */
    LobbyConnection lobby;
    private ServerParams serverParams;
    private final ServerInfo serverInfo = new ServerInfo();
    /**
     * Stamped by beginUpdate; stays 0 until the first call.
     */
    private long lastActivityTime;
    private long lastPingTime;
    /**
     * pingNonce is the last random token sent by refreshPingNonce; ping is whatever setPing last
     * stored.
     */
    private int pingNonce, playerCount, onlineCount, ping;
    /**
     * Shared builder handed out by getOnlineText, which adds the label prefix only while it is
     * empty.
     */
    StringBuilder onlineText;

    /**
     * started records whether toggleConnection has sent its first login since stopListener or a
     * new connect cleared it.
     */
    private boolean started, paused, loaded, teamBannerVisible, teamChoiceVisible;
    /**
     * Cleared on every new connection and set by sendProxyAuth.
     */
    boolean proxyAuthorized;
    /**
     * Raw maps keyed by boxed int player index (name, skin, colour) or by string. Only
     * indexedStrings exists at construction; the other three are null until connectToTarget first
     * assigns them, so their setters and getters need a connect attempt first.
     */
    private Map indexedStrings = new HashMap();
    private Map intValues;
    private Map secondaryIntValues;
    Map stringValues;

    /**
     * Creates the game client without a URI. The lobby address is resolved now from the settings
     * and ping router, but that socket is not opened here.
     */
    public ConnectionManager() {
        this.listener = new WebSocketClient();
        this.lobby = new LobbyConnection(getLobbyAddress());
        this.serverParams = new ServerParams();
        this.onlineText = new StringBuilder();

        // Seeding with the current time means refreshPingNonce sends nothing during the first
        // second after construction.
        this.lastPingTime = System.currentTimeMillis();
        this.pingNonce = 0;
        this.playerCount = 0;
    }

    /**
     * Removes each "name=value" pair for the parameter so that two URLs can be compared while
     * ignoring it. When a trailing '&' was matched, the whole match is dropped, including its
     * leading '?' or '&'. Otherwise the leading separator is kept. Example:
     * "h/s?tynda=T&cv=d49000" becomes "h/scv=d49000", and "h/s?cv=1&tynda=T" becomes "h/s?cv=1&".
     */
    private static String buildQueryWithoutParam(String url, String paramName) {
        Pattern p = Pattern.compile("([?&])" + paramName + "=[^&]*(&)?");
        Matcher m = p.matcher(url);
        StringBuffer b = new StringBuffer();
        while(m.find())
            m.appendReplacement(b, m.group(2) == null ? m.group(1) : "");
        m.appendTail(b);
        return b.toString();
    }

    // Adds port 8080 after the host part when the setting is on
    public static String addProxyPort(String host) {
        if (!Main.getSettings().isAltPort()) return host;
        int slash = host.indexOf('/');
        // Inserts the port before the first slash, e.g. "h.example/s1" becomes
        // "h.example:8080/s1"; with no slash the port is simply appended.
        if (slash < 0) return host + ":8080";
        return host.substring(0, slash) + ":8080" + host.substring(slash);
    }

	/**
	 * Returns false only when the open socket already serves this server and nothing changes;
	 * returns true when a connect was started, delegated or deferred. The routes are tried in
	 * order: auto mode, then "off" with a location host, then the fixed proxy table. targetGsId is
	 * used only to pass to the warmup retry.
	 */
	public final boolean connectToTarget(String targetGsId, boolean notify, GameServer server) {
        // Default route, kept when no proxy mode below matches.
        String targetGsIdAddress = "server1.gamehost.example/" + server.getId();
        String platform = "d";
        // The iOS check comes second, so it wins if both checks are true; the letter is joined
        // with 49000, e.g. "cv=a49000" on Android.
        if (PlatformUtil.isAndroid()) platform = "a";
        if (PlatformUtil.isIOS()) platform = "i";
        String gameServerUrl1 = "?tynda=" + Main.getProfile().getToken() + "&serverpass=" + HttpRequest.encodeFormField(String.valueOf(Main.getSettings().getClanHousePassword())) + "&cv=" + platform + 49000;
		// One PostLoginTask serves whichever route ends up connecting.
		PostLoginTask postLoginTask = new PostLoginTask(this, notify, server);

        // Auto mode: hand the connection over to AutoConnector when a pick exists.
        if ("auto".equals(Main.getSettings().getProxyMode())) {
            if (listener.isOpen()) {
                String currentPath = listener.getUri().getPath();
                String taynda = "/" + server.getId();
                // Matches the exact "/id" path or any deeper path under it, e.g. "/pvparena1/9000"
                // for id "pvparena1", and keeps that socket.
                if (currentPath != null && (currentPath.equals(taynda) || currentPath.startsWith(taynda + "/"))) {
                    return false;
                }
            }

            Pick firstPick = PingRouter.pickFor(server);
            if (firstPick != null) {
                // A socket that is still connecting is not closed, so it is stopped too.
                if (!listener.isClosed()) {
                    stopListener();
                }
                // The per-connection state is cleared before delegating, so the new connection
                // starts with empty maps and the logins and whispers run again.
                started = false;
                proxyAuthorized = false;
                secondaryIntValues = new HashMap();
                indexedStrings = new HashMap();
                intValues = new HashMap();
                stringValues = new HashMap();
                Gdx.app.log("Connection", "startListener2: AUTO delegating to AutoConnector (first pick: " + firstPick.entry.name + " @ " + firstPick.pingMs + "ms)");
                // AutoConnector receives the query string and login task but no host; the host
                // choice is made there.
                AutoConnector.start(this, server, gameServerUrl1, postLoginTask, new FailureCallback(this));
                return true;
            }

            // No ping matrix yet: show the spinner and retry this call once warmup finishes.
            if (PingTester.getMatrix() == null) {
                Gdx.app.log("Connection", "auto-mode: no matrix yet, waiting for warmup before connect");
                // Unlike the other routes, this one leaves the current socket and indexedStrings
                // alone.
                RoutingSpinnerOverlay.show();
                // The game screen shows meanwhile and reads these maps.
                secondaryIntValues = new HashMap();
                intValues = new HashMap();
                stringValues = new HashMap();
                final String targetSnapshot = targetGsId;
                final boolean notifySnapshot = notify;
                final GameServer serverSnapshot = server;
                // The retry task receives the same three arguments, captured in final locals.
                PingTester.refresh(new RetryOnWarmupTask(this, targetSnapshot, notifySnapshot, serverSnapshot));
                return true;
            }
            // Matrix present but no pick: fall through to manual routing
            Gdx.app.log("Connection", "auto-mode: matrix present but no pick (gsId=" + server.getId() + ", loc=" + server.getScore() + "); falling back to manual");
        }

        // Proxy mode off: connect directly to the host for the server's location.
        String proxyModeForGeo = Main.getSettings().getProxyMode();
        // Direct routing applies only in "off" mode, never to "pvparena1", and only for a positive
        // location score; a null host from ServerList falls through to the proxy table.
        if ("off".equals(proxyModeForGeo)
                && !Objects.equals(server.getId(), "pvparena1")
                && server.getScore() > 0) {
            String geoHost = ServerList.gameHost(server.getScore());
            if (geoHost != null) {
                if (listener.isOpen()) {
                    String currentPath = listener.getUri().getPath();
                    String taynda = "/" + server.getId();
                    if (currentPath != null && (currentPath.equals(taynda) || currentPath.startsWith(taynda + "/"))) {
                        return false;
                    }
                }
                if (!listener.isClosed()) {
                    stopListener();
                }
                started = false;
                proxyAuthorized = false;
                secondaryIntValues = new HashMap();
                indexedStrings = new HashMap();
                intValues = new HashMap();
                stringValues = new HashMap();
                String geoPath = geoHost + "/" + server.getId();
                URI geoUri = URI.create("ws://" + addProxyPort(geoPath) + gameServerUrl1);
                Gdx.app.log("Connection", "startListener2: " + addProxyPort(geoPath) + " (Direct, loc=" + server.getScore() + ")");
                listener = new WebSocketClient(geoUri);
                listener.connect(postLoginTask);
                return true;
            }
        }

		// The label is used only in the log line below.
		String proxyInfo = " (No Proxy)";
		String addressToUse = targetGsIdAddress;
		if (Objects.equals(Main.getSettings().getProxyMode(), "direct2")) proxyInfo = " (Fast Proxy)";
        if (Objects.equals(Main.getSettings().getProxyMode(), "cf")) proxyInfo = " (Global Proxy)";
        if (Objects.equals(Main.getSettings().getProxyMode(), "rus")) proxyInfo = " (Moscow Proxy)";
        if (Objects.equals(Main.getSettings().getProxyMode(), "ge")) proxyInfo = " (Georgia Proxy)";
        if (Objects.equals(Main.getSettings().getProxyMode(), "frank")) proxyInfo = " (Germany Proxy)";
        if (Objects.equals(Main.getSettings().getProxyMode(), "finland")) proxyInfo = " (Finland Proxy)";
        if (Objects.equals(Main.getSettings().getProxyMode(), "france")) proxyInfo = " (France Proxy)";

		 // Use the correct proxy address based on settings
        // Fast
		if (Objects.equals(Main.getSettings().getProxyMode(), "direct2")) addressToUse = "server5.gamehost.example" + "/" + server.getId();
        // Global
		if (Objects.equals(Main.getSettings().getProxyMode(), "cf")) {
			// Randomly choose between server3 and server4
			String serverPrefix = new Random().nextBoolean() ? "server3" : "server4";
			addressToUse = serverPrefix + ".gamehost.example" + "/" + server.getId();
		}
        // Moscow
		if (Objects.equals(Main.getSettings().getProxyMode(), "rus")) addressToUse = "server7.gamehost.example" + "/" + server.getId();
        // Georgia
		if (Objects.equals(Main.getSettings().getProxyMode(), "ge")) addressToUse = "server6.gamehost.example" + "/" + server.getId();
        // Germany
		if (Objects.equals(Main.getSettings().getProxyMode(), "frank")) addressToUse = "server8.gamehost.example" + "/" + server.getId();
        // Finland
        if (Objects.equals(Main.getSettings().getProxyMode(), "finland")) addressToUse = "server2.gamehost.example" + "/" + server.getId();
        // France
        if (Objects.equals(Main.getSettings().getProxyMode(), "france")) addressToUse = "server9.gamehost.example" + "/" + server.getId();


		// With auto-switch on, ProxyManager's current proxy overrides the settings mode. A current
		// proxy not listed falls back to server1 and the label " (No Proxy + PM)".
		if (Main.getSettings().isProxyAutoSwitch()) {
			addressToUse = targetGsIdAddress;
			proxyInfo = " (No Proxy + PM)";
            // Fast Proxy with Proxy Manager
			if (Objects.equals(ProxyManager.getCurrentProxy(), "direct2")) {
				addressToUse = "server5.gamehost.example" + "/" + server.getId();
				proxyInfo  = " (Fast Proxy + PM)";
			}
            // Global Proxy with Proxy Manager
			if (Objects.equals(ProxyManager.getCurrentProxy(), "cf")) {
				String serverPrefix = new Random().nextBoolean() ? "server3" : "server4";
				addressToUse = serverPrefix + ".gamehost.example" + "/" + server.getId();
				proxyInfo  = " (Global Proxy + PM)";
			}
            // Moscow Proxy with Proxy Manager
			if (Objects.equals(ProxyManager.getCurrentProxy(), "rus")) {
				addressToUse = "server7.gamehost.example" + "/" + server.getId();
				proxyInfo  = " (Moscow Proxy + PM)";
			}
            // Georgia Proxy with Proxy Manager
			if (Objects.equals(ProxyManager.getCurrentProxy(), "ge")) {
				addressToUse = "server6.gamehost.example" + "/" + server.getId();
				proxyInfo  = " (Georgia Proxy + PM)";
			}
            // Germany Proxy with Proxy Manager
			if (Objects.equals(ProxyManager.getCurrentProxy(), "frank")) {
				addressToUse = "server8.gamehost.example" + "/" + server.getId();
				proxyInfo  = " (Germany Proxy + PM)";
			}
            // Finland Proxy with Proxy Manager
            if (Objects.equals(ProxyManager.getCurrentProxy(), "finland")) {
                addressToUse = "server2.gamehost.example" + "/" + server.getId();
                proxyInfo  = " (Finland Proxy + PM)";
            }
            // France Proxy with Proxy Manager
            if (Objects.equals(ProxyManager.getCurrentProxy(), "france")) {
                addressToUse = "server9.gamehost.example" + "/" + server.getId();
                proxyInfo  = " (France Proxy + PM)";
            }
		}

        if (Objects.equals(server.getId(), "pvparena1")) {
            // PvP arena connections carry the port as an extra path segment, e.g.
            // ".../pvparena1/9000".
            addressToUse = addressToUse + "/" + server.getPort();
        }
		// Build the final URI
        URI uri = URI.create("ws://" + addProxyPort(addressToUse) + gameServerUrl1);

		String tyndaParam = "tynda";
		// Ignores only the token: if everything else matches and the socket is open, the
		// connection is kept and the method returns false.
		if (buildQueryWithoutParam(listener.getUri().toString(), tyndaParam).equals(buildQueryWithoutParam(uri.toString(), tyndaParam))) {
			if (listener.isOpen()) return false;
		}
        // In every other case, any socket that is not fully closed is stopped before it is
        // replaced.
        if (!listener.isClosed()) stopListener();

		Gdx.app.log("Connection", "startListener2: " + addProxyPort(addressToUse) + proxyInfo);

		started = false;
		proxyAuthorized = false;
        secondaryIntValues = new HashMap();
		indexedStrings = new HashMap();
		intValues = new HashMap();
		stringValues = new HashMap();
		// A fresh client for every connect; the previous instance is not reused.
		listener = new WebSocketClient(uri);
        listener.connect(postLoginTask);
        return true;
    }
	
	// Stop connection
    public final void stopListener() {
		// Clearing started makes the next toggleConnection take its first-login branch, and the
		// new ServerParams replaces the room values of the closed server.
		Gdx.app.log("Connection", "stopListener");
		started = false;
        listener.close();
        listener.dispose();
        serverParams = new ServerParams();
    }

	/**
	 * The first call starts with the nick, its password and the login token. Later calls, until
	 * stopListener clears started, send the login again: it is what spawns the player anew.
	 */
	public final void toggleConnection() {
		// The flag is the only difference between the branches; both send the same three login
		// fields.
		if (!started) {
			PacketHandler.sendLogin(
				Main.getSettings().getUserName(),
				Main.getSettings().getPassword(),
				Main.getProfile().getToken()
			);
			started = true;
		} else {
			PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
		}
    }
	
    // Disconnect
    public final void disconnectAndNotify() {
        PacketHandler.sendSpectate();
        // The reset runs on the main thread after PacketHandler.sendSpectate() returns.
        ThreadUtil.runOnMainThread(new SetSpectatorTask(this));
    }

    public final boolean isConnected() {
        return this.listener.isOpen();
    }

    public final boolean isConnecting() {
        return listener.isConnecting();
    }

    /**
     * Applies to the current listener instance only; a later connect creates a new one.
     */
    public final void setAutoReconnect(boolean autoReconnect) {
        listener.setAutoReconnect(autoReconnect);
    }

    public final long getLastActivityTime() {
        return lastActivityTime;
    }

    final void beginUpdate() {
        lastActivityTime = System.currentTimeMillis();
    }

    public final ServerParams getSession() {
        return serverParams;
    }

    public final ServerInfo getServerInfo() {
        return serverInfo;
    }

    /** The room values of the current server: its ServerParams (0x5A writes its stats there). */
    public final ServerParams getRoom() { return serverParams; }
    /**
     * These aliases return the same shared objects and value as getSession, getServerInfo and
     * getLastActivityTime, not copies.
     */
    public final ServerParams getServerStats() { return serverParams; }
    public final ServerInfo getServer() { return serverInfo; }
    public final ServerInfo getGameRules() { return serverInfo; }
    public final long getLastUpdateTime() { return getLastActivityTime(); }
    /** A value from the server's JSON strings, such as "$btc"; null when not sent. */
    public final String getQuote(String key) { return getStringValue(key); }

    /** Back to the kept game as a spectator. */
    public final void startOffline() { disconnectAndNotify(); }
    /** Back to the kept game as a player. */
    public final void startBackground() { toggleConnection(); }
    /** No game to go back to: the menus that follow show the online counts. */
    public final void startSession() { toggleKeepAlive(); }

    /** Quitting: closes the game, lobby and realtime sockets at once. */
    public final void shutdown() {
        // Closes the game socket first, then the lobby if it is open, then the keep-alive, which
        // sends "0" before closing.
        stopListener();
        pingLobby();
        stopKeepAlive();
    }

    /**
     * Runs once per connection, after the enter whispers: the connection counts as authorized, so
     * a later PostLoginTask on the same connection does not repeat them.
     */
    final void sendProxyAuth() {
        proxyAuthorized = true;
    }

    /** Rooms are joined over the game socket, see joinRoom. */
    public final ConnectionManager getRoomClient() { return this; }

    /** Names the room joined (the server id, or "pvparena3" for PvP) in a whisper command. */
    public final void joinRoom(String room) {
        // Example: room "s1" is sent as "!rooms1" followed by the CHAT_END string.
        PacketHandler.sendWhisper("!room" + room + Strings.CHAT_END.get());
    }

	public final boolean isPaused() {
        return paused;
    }

	public final void setPaused(boolean paused) {
        this.paused = paused;
    }

	public final void putServerString(String key, String value) {
        this.stringValues.put(key, value);
    }

    /**
     * Returns null for a missing key. The cast expects only String values, as stored by
     * putServerString.
     */
    public final String getStringValue(String key) {
        String value = null;
        if(this.stringValues.get(key) != null) {
            value = (String)this.stringValues.get(key);
        }

        return value;
    }

    public final void setPlayerSkin(int key, int value) {
        this.intValues.put(key, value);
    }

    /**
     * A missing index gives 0, so an unset skin and skin 0 cannot be told apart.
     */
    public final int getPlayerSkin(int key) {
        int value = 0;
        if(this.intValues.get(key) != null) {
            value = ((Integer)this.intValues.get(key)).intValue();
        }

        return value;
    }

    public final void setPlayerColor(int key, int value) {
        this.secondaryIntValues.put(key, value);
    }

    /**
     * A missing index gives 0, the same as getPlayerSkin.
     */
    public final int getPlayerColor(int key) {
        int number = 0;
        if(this.secondaryIntValues.get(key) != null) {
            number = ((Integer)this.secondaryIntValues.get(key)).intValue();
        }
        return number;
    }

	public final void setPlayerName(int key, String value) {
        this.indexedStrings.put(key, value);
    }

    /**
     * A missing index gives the empty string rather than null.
     */
    public final String getPlayerName(int key) {
        String value = "";
        if(this.indexedStrings.get(key) != null) {
            value = (String)this.indexedStrings.get(key);
        }

        return value;
    }

public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    final void setServerParams(ServerParams serverParams) {
        this.serverParams = serverParams;
        // The HUD is laid out again only if it already exists; otherwise the new params are simply
        // stored.
        GameHud gameHUD = Main.getScreens().getHud();
        if (gameHUD != null) gameHUD.layoutHud();
    }
	
    /**
     * Drops one player index from the name, skin and colour maps. The int is boxed, so Map.remove
     * removes by key, not by position. Removing a missing index or from an empty map does nothing.
     */
    public final void removePlayer(int index) {
		synchronized (indexedStrings) {
			if (indexedStrings.size() > 0) {
				if (indexedStrings.get(index) != null) {
					indexedStrings.remove(index);
				}
			}
		}
		synchronized (intValues) {
			if (intValues.size() > 0) {
				if (intValues.get(index) != null) {
					intValues.remove(index);
				}
			}
		}
		synchronized (secondaryIntValues) {
			if (secondaryIntValues.size() > 0) {
				if (secondaryIntValues.get(index) != null) {
					secondaryIntValues.remove(index);
				}
			}
		}
	}
	
	public final void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public final int getPlayerCount() {
        return playerCount;
    }
	
	public final void refreshPingNonce() {
		long time = System.currentTimeMillis();

		// Rate limit: a call 800 ms after the last sent ping returns with nothing changed, while a
		// call 1500 ms after it sends a new ping.
		if (time - lastPingTime < 1000L) return;

		// The token lies in 0 to 10,999,999; it and the send time are stored only after the send
		// call returns.
		int nonce = new Random().nextInt(11000000);

		PacketHandler.sendPingTime(nonce);

		lastPingTime = time;
		pingNonce = nonce;
	}

	public final int getPingToken() {
        return pingNonce;
    }
	
	public final long getPingSentAt() {
		return lastPingTime;
	}

	public final void setPing(int ping) {
		this.ping = ping;
	}

	public final int getPing() {
		return ping;
	}

	public final void setTeamBannerVisible(boolean visible) {
		this.teamBannerVisible = visible;
	}

	public final boolean isShowTeamMarks() {
		return teamBannerVisible;
	}

	public final void setTeamChoiceVisible(boolean visible) {
		this.teamChoiceVisible = visible;
	}

	public final boolean isTeamSelectionOpen() {
		return teamChoiceVisible;
	}
	
	public final void setOnlineCount(int count) {
        onlineCount = count;
		// The count is stored at once, while PlayerCountTask runs later on the libGDX render
		// thread via postRunnable.
		Gdx.app.postRunnable(new PlayerCountTask(this, count));
    }
	
	public final StringBuilder getOnlineText() {
        // If a caller empties the returned builder, the next call writes the prefix again.
        if (onlineText.length() == 0) {
            onlineText.append(Strings.TOTAL_PLAYERS_ONLINE.get());
            onlineText.append(": ");
        }
        return onlineText;
    }
	
	/**
		Realtime Info (Keep-Alive) Connection
	**/
	
	// Starts the realtime info connection if it isn't open.
    public final synchronized void startKeepAlive() {
        // A client that exists but is not open, such as one still connecting, is replaced too.
        if (keepAlive == null || !keepAlive.isOpen()) {
            keepAlive = new RealtimeInfoClient();
            keepAlive.connect();
        }
    }
	
	// Sends "1" when open, otherwise opens a new connection.
	public final synchronized void toggleKeepAlive() {
        // When the socket is not open, this call only creates and connects a client; no "1" is
        // sent until a later call.
        if (keepAlive != null && keepAlive.isOpen()) {
			if (keepAlive != null && keepAlive.isOpen()) {
				keepAlive.send("1");
			}
        } else {
            keepAlive = new RealtimeInfoClient();
            keepAlive.connect();
        }
    }
	
	// Sends "0" when open.
	public final synchronized void markIdle() {
        if (keepAlive != null && keepAlive.isOpen()) {
            keepAlive.send("0");
        }
	}
	
	// Sends "0", then closes the socket. Clears keepAlive
    // so the next startKeepAlive() creates a fresh instance.
    public final synchronized void stopKeepAlive() {
        // A client that is not open is left in the field, and startKeepAlive will replace it
        // later.
        if (keepAlive != null && keepAlive.isOpen()) {
            keepAlive.send("0");
            keepAlive.close();
            keepAlive = null;
        }
    }
	
	/**
	 * Lines later in the method override earlier ones. The auto pick wins outright; otherwise the
	 * settings mode sets the host and ProxyManager's current proxy then overrides it, whether or
	 * not auto-switch is on. Example: settings "rus" and current proxy "ge" give server6. An
	 * unmatched mode and proxy keep server5.
	 */
	private static String getLobbyAddress() {
        if ("auto".equals(Main.getSettings().getProxyMode())) {
            Pick pick = PingRouter.pickBest();
            if (pick != null) {
                String url = "wss://" + pick.entry.host + ":443/pvparenalobby";
                Gdx.app.log("Connection", "getLobbyAddress: AUTO via " + pick.entry.name + " (avg " + pick.pingMs + "ms)");
                return url;
            }
            Gdx.app.log("Connection", "getLobbyAddress: AUTO no pick, falling back to manual");
        }
        String lobbyServer = "wss://server5.gamehost.example:443/pvparenalobby";
        String selectedProxy = Main.getSettings().getProxyMode();
        if (Objects.equals(selectedProxy, "rus")) lobbyServer = "wss://server7.gamehost.example:443/pvparenalobby";
        if (Objects.equals(selectedProxy, "ge")) lobbyServer = "wss://server6.gamehost.example:443/pvparenalobby";
        if (Objects.equals(selectedProxy, "frank")) lobbyServer = "wss://server8.gamehost.example:443/pvparenalobby";
        if (Objects.equals(selectedProxy, "finland")) lobbyServer = "wss://server2.gamehost.example:443/pvparenalobby";
        if (Objects.equals(selectedProxy, "france")) lobbyServer = "wss://server9.gamehost.example:443/pvparenalobby";
        if (Objects.equals(selectedProxy, "cf")) {
            String serverPrefix = new Random().nextBoolean() ? "server3" : "server4";
            lobbyServer = "wss://" + serverPrefix + ".gamehost.example:443/pvparenalobby";
        }
        if (Objects.equals(ProxyManager.getCurrentProxy(), "rus")) lobbyServer = "wss://server7.gamehost.example:443/pvparenalobby";
        if (Objects.equals(ProxyManager.getCurrentProxy(), "ge")) lobbyServer = "wss://server6.gamehost.example:443/pvparenalobby";
        if (Objects.equals(ProxyManager.getCurrentProxy(), "frank")) lobbyServer = "wss://server8.gamehost.example:443/pvparenalobby";
        if (Objects.equals(ProxyManager.getCurrentProxy(), "finland")) lobbyServer = "wss://server2.gamehost.example:443/pvparenalobby";
        if (Objects.equals(ProxyManager.getCurrentProxy(), "france")) lobbyServer = "wss://server9.gamehost.example:443/pvparenalobby";
        if (Objects.equals(ProxyManager.getCurrentProxy(), "cf")) {
            String serverPrefix = new Random().nextBoolean() ? "server3" : "server4";
            lobbyServer = "wss://" + serverPrefix + ".gamehost.example:443/pvparenalobby";
        }
        if (Objects.equals(ProxyManager.getCurrentProxy(), "none")) lobbyServer = "wss://server1.gamehost.example:443/pvparenalobby";
        if (Objects.equals(ProxyManager.getCurrentProxy(), "direct2")) lobbyServer = "wss://server5.gamehost.example:443/pvparenalobby";
		return lobbyServer;
	}
	
    public final synchronized void ensureLobby() {
        // The lobby built in the constructor has no attachment, so the first call always replaces
        // it. While a marked lobby is open or connecting, only the keep-alive is sent "1".
        if (lobby.isClosed() || lobby.isClosing() || lobby.getAttachment() == null) {
            lobby = new LobbyConnection(getLobbyAddress());
            lobby.setAttachment(Boolean.TRUE); // marks its connect as started, so a second call while it connects waits for it
            lobby.connect();
        } else {
			if (keepAlive != null && keepAlive.isOpen()) {
				keepAlive.send("1");
			}
        }
    }
	
    public final synchronized void pingLobby() {
        // Only an open lobby is closed; the field keeps the closed instance, which ensureLobby
        // will replace.
        if (lobby != null && lobby.isOpen()) {
            lobby.close();
        }
    }
	
	public final synchronized LobbyConnection getLobby() {
		return lobby;
	}

	// The PvP lobby socket also carries bets, payments (points conversion) and match requests.
	public final LobbyConnection getConnection() { return getLobby(); }
	/**
	 * All four aliases return the one shared lobby socket.
	 */
	public final LobbyConnection getBetting() { return getLobby(); }
	public final LobbyConnection getPayments() { return getLobby(); }
	public final LobbyConnection getPvpService() { return getLobby(); }

    public static String randomServerTag() {
        // The tag is a digit from 1 to 9. Only "rus", "ge" and "direct2" add "ru", and "cf" adds
        // "cf"; e.g. tag 4 under "ge" puts "4ru" between the two fixed parts.
        int tag = new Random().nextInt(9) + 1;
        String value = TextScrambler.unscramble("shak{wlvA26g]whahh");
        String value2 = TextScrambler.unscramble("pii1whpupgpvd1pqmr+p+i");
        String result = String.valueOf(tag);
        String selectedProxy = ProxyManager.getCurrentProxy();
        if (Objects.equals(selectedProxy, "rus")) {
            result = result + "ru";
        } else if (Objects.equals(selectedProxy, "cf")) {
            result = result + "cf";
        } else if (Objects.equals(selectedProxy, "ge")) {
            result = result + "ru";
        } else if (Objects.equals(selectedProxy, "direct2")) {
            result = result + "ru";
        }
        return value + result + value2;
    }

    public static String buildRandomKey() {
        TextScrambler.unscramble("tt/k{wl=62ww=");
        String start = TextScrambler.unscramble("h::k{wlvA26{ww");
        String middle = TextScrambler.unscramble("nnnvrljvvvj");
        String region = TextScrambler.unscramble("hccfhfdhkdhk");
        String end = TextScrambler.unscramble("i.s1whpupgpvd1pqmr++sm");
        String selectedProxy = Main.getSettings().getProxyMode();
        // Either the settings mode or the current proxy being one of these seven replaces the
        // default region with "ru".
        if (Objects.equals(selectedProxy, "rus") || Objects.equals(selectedProxy, "ge") || Objects.equals(selectedProxy, "frank") || Objects.equals(selectedProxy, "direct2") || Objects.equals(selectedProxy, "cf") || Objects.equals(selectedProxy, "finland") || Objects.equals(selectedProxy, "france")) region = "ru";
        String currentProxy = ProxyManager.getCurrentProxy();
        if (Objects.equals(currentProxy, "rus") || Objects.equals(currentProxy, "ge") || Objects.equals(currentProxy, "frank") || Objects.equals(currentProxy, "direct2") || Objects.equals(currentProxy, "cf") || Objects.equals(currentProxy, "finland") || Objects.equals(currentProxy, "france")) region = "ru";
        Random rnd = new Random();
        // A digit from 1 to 8, placed between the middle part and the region, e.g. "…3ru…".
        int idx = rnd.nextInt(8) + 1;
        rnd.nextBoolean();
        String baseHost = start + middle + idx + region + end;
        return baseHost;
    }

    final void send(byte[] data) {
        // Binary frames go to the current game socket, whichever instance connectToTarget or
        // setListener last installed.
        listener.send(data);
    }

    public final void setListener(WebSocketClient listener) {
        // Swaps the reference without closing or disposing the previous socket; the connection
        // checks and stopListener then act on this instance.
        this.listener = listener;
    }

    public final WebSocketClient getListener() {
        return listener;
    }
}

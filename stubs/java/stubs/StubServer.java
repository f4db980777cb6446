package stubs;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's servers, for local runs and tests: one HTTP port (files, images,
 * statistics, the account service) and one WebSocket port (game servers, PvP lobby, online counter,
 * relay ping echo), both on 127.0.0.1 only. It is a plain stand-in, not a rebuild: it answers only
 * what the client reads, computed from what the client sends and from its own small state, which
 * lives in memory and ends with the process.
 *
 * <p>Start: {@code java -cp target/test-classes:<deps> stubs.StubServer [httpPort [wsPort]]}
 * (defaults 18080 and 18081), then start the program with
 * {@code -Dmirivia.standin=127.0.0.1:18080:18081}, which sends every outside address here.
 *
 * <p>Fixed settings of the stand-in (its "configuration", stated here once): new accounts start
 * with {@link AccountApi#START_BALANCE} coins; prices and the sticker-set catalogue are in
 * {@link AccountApi}; its game servers are {@link #SERVERS}; its version code is 49000. The one
 * setting it reads is the system property {@link #ADMINS}.
 */
public final class StubServer {

	/** The stand-in's game servers: id, display name and mode. All play as FFA. */
	static final String[][] SERVERS = {{"ffa1", "Stand-in FFA 1", "FFA"}, {"ffa2", "Stand-in FFA 2", "FFA"},
			{"team1", "Stand-in Team 1", "TEAM"}, {"clan1", "Stand-in Clan house 1", "CLANHOUSE"}};
	/** The private room (the clan house) and its password. */
	static final String[] PRIVATE_ROOM = {"clan1", "secret1"};
	/** System property: the nicks, comma-separated, that its game servers give admin level 1 when they join; unset, none. */
	static final String ADMINS = "stubs.admins";

	final int httpPort;
	final int wsPort;
	final AccountApi accounts = new AccountApi();
	final LobbyStub lobby = new LobbyStub(this);
	/** Running worlds by socket path without the leading slash, e.g. "ffa1" or "pvparena1/9001". */
	final Map<String, GameStub> games = new LinkedHashMap<>();
	private HttpStub http;
	private SocketStub sockets;

	StubServer(int httpPort, int wsPort) {
		this.httpPort = httpPort;
		this.wsPort = wsPort;
	}

	/** Starts both ports; returns once they listen. */
	public static StubServer start(int httpPort, int wsPort) throws Exception {
		StubServer server = new StubServer(httpPort, wsPort);
		server.http = new HttpStub(server, new InetSocketAddress("127.0.0.1", httpPort));
		server.sockets = new SocketStub(server, new InetSocketAddress("127.0.0.1", wsPort));
		server.sockets.startAndWait();
		for (String[] game : SERVERS) {
			server.game(game[0]);
		}
		return server;
	}

	public void stop() throws Exception {
		http.stop();
		sockets.stop(1000);
		synchronized (games) {
			for (GameStub game : games.values()) {
				game.stop();
			}
		}
	}

	/** The world behind a socket path, made on first use. */
	GameStub game(String path) {
		synchronized (games) {
			return games.computeIfAbsent(path, p -> new GameStub(this, p));
		}
	}

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
		start(httpPort, wsPort);
		System.out.println("Stand-in listening: http://127.0.0.1:" + httpPort + "  ws://127.0.0.1:" + wsPort
				+ "  (run the program with -Dmirivia.standin=127.0.0.1:" + httpPort + ":" + wsPort + ")");
	}
}

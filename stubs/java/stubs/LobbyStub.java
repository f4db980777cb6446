package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.WebSocket;

/**
 * Part of the stand-in for the game's servers (local runs and tests): the PvP lobby. The client
 * sends text commands (two digits and an argument); the lobby answers JSON {"code":n,"data":...}.
 * It keeps who is logged in (with the account id and password), passes invites, stakes and chat
 * between them, pairs players into an arena (a fresh game world at "pvparena1/&lt;port&gt;"; eating
 * the other player there wins 10 rating points from them), and answers the rating list and the
 * points conversion from the accounts' own state.
 */
final class LobbyStub {

	private static final class Session {
		WebSocket socket;
		int key;
		AccountApi.Account account;
		int state;
		int stake;
		int requestTo;
	}

	private final StubServer stub;
	private final Map<WebSocket, Session> sessions = new LinkedHashMap<>();
	private int nextKey = 1;
	private int nextArena = 9001;

	LobbyStub(StubServer stub) {
		this.stub = stub;
	}

	synchronized void open(WebSocket socket) {
		Session session = new Session();
		session.socket = socket;
		session.key = nextKey++;
		sessions.put(socket, session);
	}

	synchronized void close(WebSocket socket) {
		Session session = sessions.remove(socket);
		if (session != null && session.account != null) {
			sendLists();
		}
	}

	synchronized void message(WebSocket socket, String text) {
		Session me = sessions.get(socket);
		if (me == null || text.length() < 2) {
			return;
		}
		String command = text.substring(0, 2);
		String arg = text.substring(2);
		if (command.equals("11") || command.equals("12")) {
			return;
		}
		if (command.equals("21")) {
			login(me, arg);
			return;
		}
		if (me.account == null) {
			send(me, JsonText.obj().put("code", 1).put("data", "").end());
			return;
		}
		AccountApi.Account account = me.account;
		switch (command) {
		case "39":
			sendLists(me);
			break;
		case "14":
			sendLists();
			break;
		case "29":
		case "31":
			me.state = 0;
			me.stake = 0;
			sendLists();
			break;
		case "32":
			me.state = 2;
			for (Session other : sessions.values()) {
				if (other != me && other.account != null && other.state == 2) {
					match(me, other, 10);
					return;
				}
			}
			sendLists();
			break;
		case "33":
		case "38": {
			String[] parts = arg.split(",");
			int id = AccountApi.parseInt(parts[0]);
			if (id == 0) {
				Session target = byAccount(me.requestTo);
				if (target != null) {
					send(target, from(me, 44).end());
				}
				me.requestTo = 0;
				me.state = 0;
				break;
			}
			Session target = byAccount(id);
			if (target == null) {
				break;
			}
			if (command.equals("33") && (target.requestTo == account.id || target.state == 2)) {
				match(me, target, 11);
				break;
			}
			me.requestTo = id;
			me.state = 3;
			send(target, from(me, 43).put("stake", parts.length > 1 ? parts[1] : "0").end());
			break;
		}
		case "35": {
			Session requester = byAccount(AccountApi.parseInt(arg));
			if (requester != null && requester.requestTo == account.id) {
				requester.requestTo = 0;
				requester.state = 0;
				send(requester, from(me, 45).end());
			}
			break;
		}
		case "36":
			me.stake = AccountApi.parseInt(arg);
			me.state = me.stake > 0 ? 5 : 0;
			sendLists();
			break;
		case "37": {
			Session target = byAccount(AccountApi.parseInt(arg));
			if (target != null && target.stake > 0 && target.stake <= account.pvpBalance) {
				match(me, target, 11);
			}
			break;
		}
		case "41": {
			String line = arg.startsWith("\"") && arg.endsWith("\"") && arg.length() > 1 ? arg.substring(1, arg.length() - 1) : arg;
			for (Session other : sessions.values()) {
				if (other.account != null) {
					send(other, from(me, 42).put("data", line).end());
				}
			}
			break;
		}
		case "22": {
			int points = AccountApi.parseInt(arg);
			synchronized (stub.accounts) {
				if (points <= 0 || points > account.balance) {
					send(me, JsonText.obj().put("code", 61).put("data", "").end());
					break;
				}
				account.balance -= points;
				account.pvpBalance += points;
				send(me, JsonText.obj().put("code", 62).put("data", "").put("balance", String.valueOf(account.balance))
						.put("balance_pvp", String.valueOf(account.pvpBalance)).end());
			}
			break;
		}
		case "23": {
			// Selling PvP points for coins: the points plus a 10% commission leave the PvP balance.
			int points = AccountApi.parseInt(arg);
			int total = points + (int) Math.round(points * 0.1);
			synchronized (stub.accounts) {
				if (points <= 0 || total > account.pvpBalance) {
					send(me, JsonText.obj().put("code", 65).put("data", "").end());
					break;
				}
				account.pvpBalance -= total;
				account.balance += points;
				send(me, JsonText.obj().put("code", 67).put("data", "").put("balance", String.valueOf(account.balance))
						.put("balance_pvp", String.valueOf(account.pvpBalance)).end());
			}
			break;
		}
		default:
			break;
		}
	}

	/** "21id:password": code 3 with the balances, 1 for an unknown id, 2 for a wrong password, 4 if already logged in. */
	private void login(Session me, String arg) {
		int colon = arg.indexOf(':');
		String id = colon < 0 ? arg : arg.substring(0, colon);
		AccountApi.Account account = stub.accounts.login(id, colon < 0 ? "" : arg.substring(colon + 1));
		int code = account != null ? 3 : stub.accounts.accounts.containsKey(AccountApi.parseInt(id)) ? 2 : 1;
		if (account != null && byAccount(account.id) != null) {
			code = 4;
		}
		if (code != 3) {
			send(me, JsonText.obj().put("code", code).put("data", "").end());
			return;
		}
		me.account = account;
		send(me, JsonText.obj().put("code", 3).put("data", String.valueOf(account.pvpBalance)).put("balance", String.valueOf(account.balance))
				.put("balance_pvp", String.valueOf(account.pvpBalance)).end());
		sendLists();
	}

	/** An arena game ended with the loser eaten: ratings move by 10 and both hear their new rating (codes 51 and 52). */
	synchronized void arenaResult(AccountApi.Account winner, AccountApi.Account loser) {
		if (winner == null || loser == null) {
			return;
		}
		synchronized (stub.accounts) {
			winner.rating += 10;
			loser.rating -= 10;
		}
		for (Session session : sessions.values()) {
			if (session.account == winner || session.account == loser) {
				session.state = 0;
				send(session, JsonText.obj().put("code", session.account == winner ? 51 : 52)
						.put("data", String.valueOf(session.account.rating)).end());
			}
		}
		sendLists();
	}

	private void match(Session a, Session b, int code) {
		int port = nextArena++;
		for (Session session : new Session[] {a, b}) {
			session.state = 4;
			session.requestTo = 0;
			send(session, JsonText.obj().put("code", code).put("data", String.valueOf(port)).end());
		}
		sendLists();
	}

	private JsonText from(Session me, int code) {
		return JsonText.obj().put("code", code).put("name", me.account.name).put("donid", String.valueOf(me.account.id))
				.put("mastername", me.account.masterName);
	}

	private Session byAccount(int id) {
		for (Session session : sessions.values()) {
			if (session.account != null && session.account.id == id) {
				return session;
			}
		}
		return null;
	}

	private void sendLists() {
		for (Session session : sessions.values()) {
			if (session.account != null) {
				sendLists(session);
			}
		}
	}

	/** Code 21, the players in the lobby (but the invisible ones), and code 16, the rating list of all accounts. */
	private void sendLists(Session to) {
		List<String> players = new ArrayList<>();
		for (Session session : sessions.values()) {
			AccountApi.Account account = session.account;
			if (account != null && (!account.lobbyInvis || session == to)) {
				players.add(JsonText.obj().put("key", session.key).put("uid", account.id).put("name", account.name)
						.put("donid", account.id).put("state", session.state).put("rating", String.valueOf(account.rating))
						.put("mastername", account.masterName).put("level", account.level())
						.put("directrequest", session.requestTo == 0 ? "" : String.valueOf(session.requestTo)).put("stake", session.stake)
						.put("balance_pvp", account.pvpBalance).put("server", "").end());
			}
		}
		send(to, JsonText.obj().put("code", 21).put("data", JsonText.array(players)).end());
		List<AccountApi.Account> ranked;
		synchronized (stub.accounts) {
			ranked = new ArrayList<>(stub.accounts.accounts.values());
		}
		ranked.sort(Comparator.comparingInt(a -> -a.rating));
		List<String> scores = new ArrayList<>();
		for (int i = 0; i < ranked.size(); i++) {
			AccountApi.Account account = ranked.get(i);
			scores.add("[" + account.id + "," + account.rating + "," + (i + 1) + "," + JsonText.q(account.shownName()) + "," + account.level() + "]");
		}
		// The client cuts this list out of the raw text up to "]]}", so it must come last.
		send(to, "{\"code\":16,\"data\":" + JsonText.array(scores) + "}");
	}

	private static void send(Session to, String json) {
		if (to.socket.isOpen()) {
			to.socket.send(json);
		}
	}
}

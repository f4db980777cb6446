package stubs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;

/**
 * Part of the stand-in for the game's servers (local runs and tests): one game server's world,
 * spoken to in the client's binary little-endian protocol (version 24). It keeps food, the
 * players' cells (moving toward the cursor each client sends, growing when they eat, splitting and
 * ejecting on those packets), a leaderboard of the players' masses, and passes chat lines with their
 * language tag to every player. A world ticks 25 times a second.
 */
final class GameStub {

	static final int SIZE = 3000;
	static final int MAX_PLAYERS = 50;
	private static final int FOOD = 200;
	private static final int MAX_CELLS = 16;
	private static final long RECOMBINE_MS = 15000;

	private static final class Cell {
		int id;
		int type;
		double x;
		double y;
		double size;
		double vx;
		double vy;
		int color;
		Player owner;
		long mergeAt;

		double mass() {
			return size * size / 100;
		}
	}

	private static final class Player {
		WebSocket socket;
		int id;
		String nick = "";
		AccountApi.Account account;
		int skin;
		double mouseX = SIZE / 2.0;
		double mouseY = SIZE / 2.0;
		boolean ejecting;
		/** Food eaten since the challenge marker (0xF6), or -1 outside a challenge. */
		int challenge = -1;
		/** Set by a login or spectate packet, when the client's world exists; updates go only to active players. */
		boolean active;
		final List<Cell> cells = new ArrayList<>();
		final Set<Integer> known = new HashSet<>();

		long mass() {
			long mass = 0;
			for (Cell cell : cells) {
				mass += (long) cell.mass();
			}
			return mass;
		}
	}

	private final StubServer stub;
	private final String path;
	private final Map<WebSocket, Player> players = new LinkedHashMap<>();
	private final Map<Integer, Cell> cells = new LinkedHashMap<>();
	private final Random random = new Random();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "stand-in game");
		thread.setDaemon(true);
		return thread;
	});
	private int nextId = 1;
	private int ticks;
	private int kills;

	GameStub(StubServer stub, String path) {
		this.stub = stub;
		this.path = path;
		timer.scheduleAtFixedRate(this::tick, 40, 40, TimeUnit.MILLISECONDS);
	}

	void stop() {
		timer.shutdownNow();
	}

	synchronized int playerCount() {
		return players.size();
	}

	synchronized int foodCount() {
		int food = 0;
		for (Cell cell : cells.values()) {
			food += cell.type == 1 ? 1 : 0;
		}
		return food;
	}

	synchronized int killCount() {
		return kills;
	}

	synchronized void open(WebSocket socket, String resource) {
		// The private room refuses a join without its password: packet 108 (wrong server password),
		// then the socket closes.
		if (path.equals(StubServer.PRIVATE_ROOM[0]) && !resource.contains("serverpass=" + StubServer.PRIVATE_ROOM[1] + "&")) {
			socket.send(new Out().u8(0x6C).bytes());
			socket.close(1000, "Wrong server password");
			return;
		}
		Player player = new Player();
		player.socket = socket;
		player.id = nextId++;
		players.put(socket, player);
		// Protocol version, then the settings (FFA, up to 16 cells, 15 s recombine, split from
		// mass 35), then the world bounds.
		socket.send(new Out().u8(0x62).u8(24).bytes());
		socket.send(new Out().u8(0xC8).u8(1).u8(0).u8(0).u8(MAX_CELLS).u8((int) (RECOMBINE_MS / 1000)).u8(35).u8(0).u8(0).u8(0).bytes());
		socket.send(bounds());
	}

	synchronized void close(WebSocket socket) {
		Player player = players.remove(socket);
		if (player != null) {
			for (Cell cell : player.cells) {
				cells.remove(cell.id);
			}
		}
	}

	synchronized void message(WebSocket socket, ByteBuffer in) {
		Player player = players.get(socket);
		in.order(ByteOrder.LITTLE_ENDIAN);
		if (player == null || !in.hasRemaining()) {
			return;
		}
		int opcode = in.get() & 0xFF;
		if (opcode == 0x00 || opcode == 0x01) {
			player.active = true;
			player.known.clear();
		}
		switch (opcode) {
		case 0x00: {
			// nick ":::::" clan-or-password ":::::" token, UTF-16LE with no terminator
			String[] parts = (readText(in) + " ").split(":::::", -1);
			player.nick = parts[0];
			player.account = stub.accounts.byToken(parts.length > 2 ? parts[2].trim() : "");
			player.skin = stub.accounts.skinFor(player.nick, parts.length > 1 ? parts[1] : "");
			if (player.cells.isEmpty()) {
				Cell cell = spawn(0, 100, random.nextDouble() * SIZE, random.nextDouble() * SIZE, 0xFF000000 | player.nick.hashCode() | 0x404040);
				cell.owner = player;
				player.cells.add(cell);
				player.mouseX = cell.x;
				player.mouseY = cell.y;
			}
			socket.send(bounds());
			if (!player.nick.isEmpty() && Arrays.asList(System.getProperty(StubServer.ADMINS, "").split(",")).contains(player.nick)) {
				// Packet 103: admin level 1 (full moderator), which the admin button and the sticker menu's marker need.
				socket.send(new Out().u8(0x67).u8(1).bytes());
			}
			break;
		}
		case 0x02:
			removeCells(player);
			break;
		case 0x10:
			player.mouseX = in.getDouble();
			player.mouseY = in.getDouble();
			break;
		case 0x11:
			split(player);
			break;
		case 0x0F:
		case 0x15:
			eject(player);
			break;
		case 0x1C:
			player.ejecting = true;
			break;
		case 0x1D:
			player.ejecting = false;
			break;
		case 0x4D:
			chat(player, readText(in));
			break;
		case 0x63:
			// u8 1, then a command or a line such as the coordinates ("**coords:x,y :en")
			in.get();
			chat(player, readText(in));
			break;
		case 0x73:
			socket.send(new Out().u8(0x73).i32(in.getInt()).bytes());
			break;
		case 0x25:
			socket.send(new Out().u8(0x25).str(adminList(player)).bytes());
			break;
		case 0xF6:
			player.challenge = player.account != null && in.getInt() == 1 ? 0 : -1;
			break;
		default:
			break;
		}
	}

	/**
	 * A chat line, which ends in its language tag (" :en"), goes to every player with that tag (a
	 * "!pm id text" line only to that player and back); other commands and untagged text are dropped.
	 */
	private void chat(Player from, String text) {
		Player only = null;
		if (text.startsWith("!pm ")) {
			String[] parts = text.split(" ", 3);
			for (Player player : players.values()) {
				if (parts.length == 3 && String.valueOf(player.id).equals(parts[1])) {
					only = player;
				}
			}
			if (only == null) {
				return;
			}
			text = parts[2];
		} else if (text.startsWith("!")) {
			return;
		}
		if (!text.matches("(?s).+ :[a-z]{2}")) {
			return;
		}
		String lang = text.substring(text.length() - 2);
		// The sender's account id (0 for a guest), then its player id, which a "!pm" names.
		Out out = new Out().u8(0xC7).i32be(from.account == null ? 0 : from.account.id).i32be(from.id).u8(0).i32be(0);
		out.u8(from.cells.isEmpty() ? 255 : from.cells.get(0).color >> 16).u8(from.cells.isEmpty() ? 255 : from.cells.get(0).color >> 8)
				.u8(from.cells.isEmpty() ? 255 : from.cells.get(0).color);
		byte[] line = out.i32(0).u16be(0).u16be(0).u8(0).u8(0).u8(0).u8(0).str(from.nick).str(text).str(text).str(lang).bytes();
		for (Player player : players.values()) {
			if (only == null || player == only || player == from) {
				player.socket.send(line);
			}
		}
	}

	/**
	 * The admin panel's list (0x25): the server's players as a JSON text under "users". It answers
	 * whoever asks, admin or not.
	 */
	private String adminList(Player asking) {
		List<String> users = new ArrayList<>();
		for (Player player : players.values()) {
			users.add(JsonText.obj().put("name", player.nick).put("pid", String.valueOf(player.id)).put("level", "0")
					.put("donateID", String.valueOf(player.account == null ? 0 : player.account.id))
					.put("cells", String.valueOf(player.cells.size())).put("auth", "0").put("pvp", "0")
					.put("spectatedPlayer", "-1").put("ipt", "127.0.0.1").end());
		}
		return JsonText.obj().put("users", JsonText.array(users)).put("config", "Stand-in")
				.put("you", String.valueOf(asking.id)).end();
	}

	private void split(Player player) {
		for (Cell cell : new ArrayList<>(player.cells)) {
			if (cell.mass() < 35 || player.cells.size() >= MAX_CELLS) {
				continue;
			}
			cell.size /= Math.sqrt(2);
			Cell piece = spawn(0, cell.size, cell.x, cell.y, cell.color);
			piece.owner = player;
			double[] dir = direction(cell, player);
			piece.vx = dir[0] * 35;
			piece.vy = dir[1] * 35;
			piece.mergeAt = cell.mergeAt = System.currentTimeMillis() + RECOMBINE_MS;
			player.cells.add(piece);
		}
	}

	private void eject(Player player) {
		for (Cell cell : player.cells) {
			if (cell.mass() < 32) {
				continue;
			}
			cell.size = Math.sqrt(cell.size * cell.size - 1600);
			double[] dir = direction(cell, player);
			Cell mass = spawn(3, Math.sqrt(1200), cell.x + dir[0] * cell.size, cell.y + dir[1] * cell.size, cell.color);
			mass.vx = dir[0] * 25;
			mass.vy = dir[1] * 25;
		}
	}

	private static double[] direction(Cell cell, Player player) {
		double dx = player.mouseX - cell.x;
		double dy = player.mouseY - cell.y;
		double d = Math.max(1e-6, Math.hypot(dx, dy));
		return new double[] {dx / d, dy / d};
	}

	private Cell spawn(int type, double size, double x, double y, int color) {
		Cell cell = new Cell();
		cell.id = nextId++;
		cell.type = type;
		cell.size = size;
		cell.x = x;
		cell.y = y;
		cell.color = color;
		cells.put(cell.id, cell);
		return cell;
	}

	private void removeCells(Player player) {
		for (Cell cell : player.cells) {
			cells.remove(cell.id);
		}
		player.cells.clear();
	}

	private synchronized void tick() {
		try {
			step();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	private void step() {
		ticks++;
		long now = System.currentTimeMillis();
		List<int[]> eats = new ArrayList<>();
		for (Player player : players.values()) {
			if (player.ejecting && ticks % 3 == 0) {
				eject(player);
			}
			for (Cell cell : player.cells) {
				double dx = player.mouseX - cell.x;
				double dy = player.mouseY - cell.y;
				double d = Math.hypot(dx, dy);
				double step = Math.min(d, 60 / Math.pow(cell.size, 0.44));
				if (d > 0) {
					cell.x += dx / d * step;
					cell.y += dy / d * step;
				}
			}
		}
		for (Cell cell : cells.values()) {
			cell.x = Math.max(0, Math.min(SIZE, cell.x + cell.vx));
			cell.y = Math.max(0, Math.min(SIZE, cell.y + cell.vy));
			cell.vx *= 0.85;
			cell.vy *= 0.85;
		}
		List<Cell> eaters = new ArrayList<>();
		for (Player player : players.values()) {
			eaters.addAll(player.cells);
		}
		eaters.sort((a, b) -> Double.compare(b.size, a.size));
		for (Cell eater : eaters) {
			if (!cells.containsKey(eater.id)) {
				continue;
			}
			for (Iterator<Cell> it = cells.values().iterator(); it.hasNext();) {
				Cell food = it.next();
				if (food == eater) {
					continue;
				}
				double d = Math.hypot(food.x - eater.x, food.y - eater.y);
				boolean own = food.owner == eater.owner;
				if (own && (now < food.mergeAt || now < eater.mergeAt)) {
					// Own cells before recombining push each other apart.
					double overlap = eater.size + food.size - d;
					if (overlap > 0 && d > 0 && Math.abs(food.vx) + Math.abs(food.vy) < 1) {
						food.x += (food.x - eater.x) / d * overlap / 2;
						food.y += (food.y - eater.y) / d * overlap / 2;
					}
					continue;
				}
				if ((own || eater.size > food.size * 1.1) && eater.size >= food.size && d < eater.size - food.size * 0.4) {
					eater.size = Math.sqrt(eater.size * eater.size + food.size * food.size);
					it.remove();
					eats.add(new int[] {eater.id, food.id});
					if (food.owner != null) {
						food.owner.cells.remove(food);
						if (!own && food.owner.cells.isEmpty()) {
							kills++;
							stub.accounts.recordFight(path, eater.owner.account, food.owner.account);
							if (path.startsWith("pvparena1/")) {
								stub.lobby.arenaResult(eater.owner.account, food.owner.account);
							}
						}
					}
					if (eater.owner.account != null && !own) {
						synchronized (stub.accounts) {
							eater.owner.account.eaten += (long) food.mass();
						}
						challengeStep(eater.owner);
					}
				}
			}
		}
		for (int i = foodCount(); i < FOOD; i++) {
			spawn(1, 10, random.nextDouble() * SIZE, random.nextDouble() * SIZE, 0xFF000000 | random.nextInt());
		}
		for (Player player : players.values()) {
			if (player.active) {
				player.socket.send(update(player, eats));
			}
		}
		if (ticks % 12 == 0) {
			leaderboard();
		}
	}

	/** A challenge player ate: 0x97 with the count; at the phase's target (its number) 0x98, and the tower moves on. */
	private void challengeStep(Player player) {
		if (player.challenge < 0) {
			return;
		}
		player.challenge++;
		player.socket.send(new Out().u8(0x97).i32(player.challenge).bytes());
		if (player.challenge >= Math.max(player.account.towerPhase, 1)) {
			player.challenge = -1;
			stub.accounts.challengeDone(player.account);
			player.socket.send(new Out().u8(0x98).bytes());
		}
	}

	/** One 0x10 update: eats the client can show, every moving cell and each cell it has not seen, then removals. */
	private byte[] update(Player player, List<int[]> eats) {
		Out out = new Out().u8(0x10);
		List<int[]> shown = new ArrayList<>();
		List<Integer> removed = new ArrayList<>();
		for (int[] eat : eats) {
			if (player.known.contains(eat[1])) {
				if (player.known.contains(eat[0])) {
					shown.add(eat);
				} else {
					removed.add(eat[1]);
				}
			}
		}
		out.i32(shown.size());
		for (int[] eat : shown) {
			out.i32(eat[0]).i32(eat[1]);
		}
		for (Cell cell : cells.values()) {
			if (cell.type == 1 && player.known.contains(cell.id)) {
				continue;
			}
			out.i32(cell.id).u8(cell.type).i32((int) cell.x).i32((int) cell.y).u16((int) cell.size).i32((int) cell.mass())
					.i32(cell.owner != null ? cell.owner.skin : 0).u8(cell.color >> 16).u8(cell.color >> 8).u8(cell.color)
					.u8(cell.owner == player ? 0x20 : 0).u8(0).str(cell.owner != null ? cell.owner.nick : "");
		}
		out.i32(0);
		for (Iterator<Integer> it = player.known.iterator(); it.hasNext();) {
			int id = it.next();
			if (!cells.containsKey(id)) {
				it.remove();
				boolean eaten = false;
				for (int[] eat : shown) {
					eaten |= eat[1] == id;
				}
				if (!eaten && !removed.contains(id)) {
					removed.add(id);
				}
			}
		}
		player.known.addAll(cells.keySet());
		out.i32(removed.size());
		for (int id : removed) {
			out.i32(id);
		}
		return out.bytes();
	}

	/** The top ten players by mass as "name:::skin:::0:::mass" lines; their masses also go to the statistics. */
	private void leaderboard() {
		List<Player> ranked = new ArrayList<>();
		for (Player player : players.values()) {
			if (!player.cells.isEmpty()) {
				ranked.add(player);
				stub.accounts.recordScore(path, player.nick, player.mass());
			}
		}
		ranked.sort((a, b) -> Long.compare(b.mass(), a.mass()));
		Out out = new Out().u8(0x31).i32(Math.min(10, ranked.size()));
		for (Player player : ranked.subList(0, Math.min(10, ranked.size()))) {
			out.i32(player.cells.get(0).id).str(player.nick + ":::" + player.skin + ":::0:::" + player.mass());
		}
		byte[] packet = out.bytes();
		for (Player player : players.values()) {
			player.socket.send(packet);
		}
	}

	private static byte[] bounds() {
		return new Out().u8(0x40).f64(0).f64(0).f64(SIZE).f64(SIZE).bytes();
	}

	private static String readText(ByteBuffer in) {
		StringBuilder text = new StringBuilder();
		while (in.remaining() > 1) {
			char c = in.getChar();
			if (c == 0) {
				break;
			}
			text.append(c);
		}
		return text.toString();
	}

	/** A little-endian packet under construction. */
	static final class Out {
		private ByteBuffer buf = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);

		private ByteBuffer room(int bytes) {
			if (buf.remaining() < bytes) {
				ByteBuffer bigger = ByteBuffer.allocate((buf.capacity() + bytes) * 2).order(ByteOrder.LITTLE_ENDIAN);
				bigger.put(buf.array(), 0, buf.position());
				buf = bigger;
			}
			return buf;
		}

		Out u8(int value) {
			room(1).put((byte) value);
			return this;
		}

		Out u16(int value) {
			room(2).putShort((short) value);
			return this;
		}

		Out u16be(int value) {
			room(2).putShort(Short.reverseBytes((short) value));
			return this;
		}

		Out i32(int value) {
			room(4).putInt(value);
			return this;
		}

		Out i32be(int value) {
			room(4).putInt(Integer.reverseBytes(value));
			return this;
		}

		Out f64(double value) {
			room(8).putDouble(value);
			return this;
		}

		/** UTF-16LE text with a NUL terminator, as the client reads it. */
		Out str(String text) {
			room(text.length() * 2 + 2);
			for (char c : text.toCharArray()) {
				buf.putChar(c);
			}
			buf.putChar('\0');
			return this;
		}

		byte[] bytes() {
			return Arrays.copyOf(buf.array(), buf.position());
		}
	}
}

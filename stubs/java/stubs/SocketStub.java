package stubs;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Part of the stand-in for the game's servers (local runs and tests): the WebSocket port, which
 * dispatches by the request path: /rts the online counter, /pvparenalobby the PvP lobby
 * ({@link LobbyStub}), /pingtester... the relay ping probes (every frame is echoed back), and any
 * other path a game server ({@link GameStub}) named by the path, e.g. /ffa1?tynda=... .
 */
final class SocketStub extends WebSocketServer {

	private static final String REALTIME = "rts";
	private static final String ECHO = "echo";

	private final StubServer stub;
	private final CountDownLatch started = new CountDownLatch(1);
	/** Online-counter sockets that asked for updates ("1"; "0" stops them). */
	private final Set<WebSocket> subscribers = ConcurrentHashMap.newKeySet();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "stand-in online counter");
		thread.setDaemon(true);
		return thread;
	});

	SocketStub(StubServer stub, InetSocketAddress address) {
		super(address);
		this.stub = stub;
		setReuseAddr(true);
	}

	void startAndWait() throws InterruptedException {
		start();
		started.await(10, TimeUnit.SECONDS);
		timer.scheduleWithFixedDelay(() -> subscribers.forEach(this::sendOnline), 3, 3, TimeUnit.SECONDS);
	}

	@Override
	public void stop(int timeout) throws InterruptedException {
		timer.shutdownNow();
		super.stop(timeout);
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket socket, ClientHandshake handshake) {
		String path = handshake.getResourceDescriptor().replaceFirst("[?#].*", "").replaceFirst("^/+", "");
		if (path.equals("rts")) {
			socket.setAttachment(REALTIME);
		} else if (path.equals("pvparenalobby")) {
			socket.setAttachment(stub.lobby);
			stub.lobby.open(socket);
		} else if (path.startsWith("pingtester")) {
			socket.setAttachment(ECHO);
		} else {
			GameStub game = stub.game(path);
			socket.setAttachment(game);
			game.open(socket, handshake.getResourceDescriptor());
		}
	}

	@Override
	public void onClose(WebSocket socket, int code, String reason, boolean remote) {
		Object target = socket.getAttachment();
		subscribers.remove(socket);
		if (target instanceof GameStub) {
			((GameStub) target).close(socket);
		} else if (target instanceof LobbyStub) {
			((LobbyStub) target).close(socket);
		}
	}

	@Override
	public void onMessage(WebSocket socket, String message) {
		Object target = socket.getAttachment();
		if (target == ECHO) {
			socket.send(message);
		} else if (target instanceof LobbyStub) {
			((LobbyStub) target).message(socket, message);
		} else if (target == REALTIME) {
			if (message.equals("1")) {
				subscribers.add(socket);
				sendOnline(socket);
			} else if (message.equals("0")) {
				subscribers.remove(socket);
			}
		}
	}

	@Override
	public void onMessage(WebSocket socket, ByteBuffer message) {
		Object target = socket.getAttachment();
		if (target == ECHO) {
			socket.send(message);
		} else if (target instanceof GameStub) {
			((GameStub) target).message(socket, message);
		}
	}

	@Override
	public void onError(WebSocket socket, Exception e) {
		e.printStackTrace();
	}

	/** The online counter: the total, and per server its players, food and kills, all as numeric strings. */
	private void sendOnline(WebSocket socket) {
		JsonText json = JsonText.obj();
		int total = 0;
		for (String[] server : StubServer.SERVERS) {
			GameStub game = stub.game(server[0]);
			total += game.playerCount();
			json.put(server[0], String.valueOf(game.playerCount())).put(server[0] + "-level", String.valueOf(game.foodCount()))
					.put(server[0] + "-lastlevel", String.valueOf(game.killCount()));
		}
		if (socket.isOpen()) {
			socket.send(json.put("total", String.valueOf(total)).end());
		}
	}
}

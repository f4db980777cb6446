/*
 * Game-facing wrapper that owns one NetworkContext socket and holds the state that socket reads
 * and writes: the one-shot connect listener and the opened and closing flags. These are volatile
 * because socket callbacks run on the library's own thread. Connecting starts the socket directly,
 * or through SocketStartTask on a background thread when a post-login task is given. send drops
 * data while the socket is not open.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import pw.mirivia.app.ThreadUtil;

public final class WebSocketClient {

	private boolean autoReconnect = false;

	volatile ConnectionListener connectListener;

	volatile boolean opened;

	volatile boolean closing;

	/** Contains the real websocket */
	NetworkContext socket;

	public WebSocketClient() {
		this(null);
	}

	public WebSocketClient(final URI serverURI) {
		// A one-entry map carrying the Origin header sent with the handshake.
		Map<String, String> header = new HashMap<String, String>(1);
		header.put("Origin", "http://cellgame.example");
		URI uri;
		if (serverURI != null) {
			uri = serverURI;
		} else {
			// A null URI, as from the no-argument constructor, falls back to a fixed default
			// address.
			uri = URI.create("ws://ws/");
		}
		this.socket = new NetworkContext(this, uri, new org.java_websocket.drafts.Draft_6455(), header);
	}

	public final void setListener(final ConnectionListener listener) {
		this.connectListener = listener;
	}

	/**
	 * Marks the close as expected and drops the listener so no connect result is reported. It does
	 * not close the socket itself; dispose does that.
	 */
	public final void close() {
		this.closing = true;
		this.connectListener = null;
	}

	public final void dispose() {
		this.socket.close();
	}

	public final boolean isAutoReconnect() {
		return this.autoReconnect;
	}

	public final void setAutoReconnect(final boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	public final void connect(final PostLoginTask task) {
		if (task != null) {
			// SocketStartTask receives both this client and the task and runs off the calling
			// thread.
			ThreadUtil.runAsync(new SocketStartTask(this, task));
		} else {
			this.socket.connect();
		}
	}

	public final void scheduleRefresh() {
		// An already closed or closing socket returns early, so repeated calls don't queue
		// duplicate RefreshTasks.
		if (this.socket.isClosed() || this.socket.isClosing()) {
			return;
		}
		this.socket.close();
		ThreadUtil.runOnMainThread(new RefreshTask(this));
	}

	final void send(final byte[] data) {
		// Data sent before open or after close is silently dropped. The catch covers the socket
		// closing between this check and the send.
		if (!this.socket.isOpen()) {
			return;
		}
		try {
			this.socket.send(data);
		} catch (org.java_websocket.exceptions.WebsocketNotConnectedException e) {
			// toString on a byte array prints its type and identity hash, not its contents.
			Gdx.app.error("Websocket", new StringBuilder("Socket is not opened, tried to send smth: ").append(data.toString()).toString());
		}
	}

	public final URI getUri() {
		return this.socket.getURI();
	}

	public final boolean isOpen() {
		return this.socket.isOpen();
	}

	public final boolean isClosed() {
		return this.socket.isClosed();
	}

	public final boolean isConnecting() {
		// Connecting means neither open, closing nor closed, which also covers a socket that was
		// never started.
		return !this.socket.isOpen() && !this.socket.isClosing() && !this.socket.isClosed();
	}
}

/*
 * Adapts the Java-WebSocket client to the game. It reports connection outcomes to the owning
 * WebSocketClient's one-shot connect listener and decides how to react in-game when the connection
 * closes. Binary frames go to PacketHandler in little-endian order, and text frames are only
 * logged. The owner's opened, closing and connectListener fields are shared state. onOpen sets
 * opened and takes the listener, while onClose and onError report to it only if the socket never
 * opened, clearing it first so it fires at most once.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import org.java_websocket.drafts.Draft_6455;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.chat.GameHud;
import pw.mirivia.resources.Strings;

final class NetworkContext extends org.java_websocket.client.WebSocketClient {

	private WebSocketClient owner;

	NetworkContext(final WebSocketClient owner, final URI serverURI, final Draft_6455 logged, final Map<String, String> headers) {
		// The server URI is rewritten by a platform helper before use; 5000 is the connect timeout
		// in milliseconds.
		super(URI.create(pw.mirivia.app.PlatformUtil.standin(serverURI.toString())), logged, headers, 5000);
		this.owner = owner;
	}

	@Override
	public final void onOpen(final org.java_websocket.handshake.ServerHandshake paramd) {
		// The listener is cleared before it is called, so it fires at most once; its exceptions
		// are logged and never reach the socket.
		// A no-argument socket call stood here that 1.5.7 has no form of; Java-WebSocket starts its lost-connection timer itself, so it is left out.
		Gdx.app.log("Socket Connected", paramd.getHttpStatusMessage());
		// Set before the listener is taken, so a later onClose or onError, which both check
		// opened, no longer reports to it.
		this.owner.opened = true;
		final ConnectionListener listener = this.owner.connectListener;
		this.owner.connectListener = null;
		if (listener != null) {
			try {
				listener.onDisconnect();
			} catch (Throwable t) {
				Gdx.app.error("GameSocket", "connect-listener success threw", t);
			}
		}
	}

	@Override
	public final void onClose(final int code, final String reason, final boolean remote) {
		Gdx.app.log("Socket Closed", new StringBuilder("[").append(code).append("] ").append(reason).append(remote ? " remote" : "").toString());
		final ConnectionListener listener = this.owner.connectListener;
		// Only a connection that never opened counts as a failed attempt. The listener gets the
		// code and reason, e.g. "close[1006] " for an empty reason; a null reason is turned into
		// "".
		if (listener != null && !this.owner.opened) {
			this.owner.connectListener = null;
			try {
				listener.onMessage(new StringBuilder("close[").append(code).append("] ").append(reason != null ? reason : "").toString());
			} catch (Throwable t) {
				Gdx.app.error("GameSocket", "connect-listener failure threw", t);
			}
			return;
		}
		// A close after close() was requested and before any open is expected, so nothing is
		// shown.
		if (this.owner.closing && !this.owner.opened) {
			return;
		}
		// Remote closes with 1006 (abnormal closure) or 1002 (protocol error) take the restart
		// path when in game and the port is at most 9000. A URI without a port gives -1, which
		// also passes.
		if ((code == 1006 || code == 1002) && remote && Main.getScreens().isInGame() && uri.getPort() <= 9000) {
			GameHud gameHud;
			// Marks a restart only while the reboot notice is hidden and the play time exceeds
			// 2.0.
			if ((gameHud = Main.getScreens().getHud()) != null && !gameHud.isRebootNoticeVisible() && gameHud.getPlayTime() > 2.0F) {
				ThreadUtil.runOnMainThread(new ReconnectCheckTask(this));
			}
			if (gameHud != null && gameHud.isRebootNoticeVisible()) {
				// With the notice visible, three follow-ups are queued on the main thread:
				// RebootNoticeTask at 1000 ms, RebootWarningTask at 3000 ms and ReconnectTask2 at
				// 5000 ms.
				final int time = 1000;
				ThreadUtil.runOnMainThreadDelayed(time, new RebootNoticeTask(this));
				ThreadUtil.runOnMainThreadDelayed(time * 3, new RebootWarningTask(this));
				ThreadUtil.runOnMainThreadDelayed(time * 5, new ReconnectTask2(this));
			}
			// This path never falls through to the generic close message below.
			return;
		}
		if (Main.getScreens().isInGame()) {
			String message = Strings.CONNECTION_CLOSED.get();
			Main.getSettings().isShowAdminPanel();
			if (reason != null && reason.length() > 0) {
				// A reason of "timeout" gives the closed text followed by ": timeout".
				message += ": " + reason;
				if (reason.contains("Network is unreachable")) {
					// Asks the JVM to prefer the IPv4 stack when the close reason reports an
					// unreachable network.
					System.setProperty("java.net.preferIPv4Stack", "true");
				}
			}
			final GameScreen screen;
			if ((screen = Main.getScreens().getGameScreen()) != null) {
				// The generic message appears only when none of the six settings flags checked
				// below is set. Each set flag shows its own message instead, so several can appear
				// at once.
				if (!Main.getSettings().isCellOverlayEnabled() && !Main.getSettings().isShowAdminPanel()
						&& !Main.getSettings().isShowDebugInfo() && !Main.getSettings().isShowLeaderboard()
						&& !Main.getSettings().isShowMinimap() && !Main.getSettings().isShowStats()) {
					if (!screen.getHud().isRebootNoticeVisible()) {
						// Suppressed while the service hub reports a connection in progress.
						if (!Main.getServiceHub().isConnecting()) {
							screen.showMessage(message, false);
						}
					} else {
						// With the reboot notice visible, pending is cleared and DisconnectTask is
						// scheduled through runAsyncDelayed after 3000 ms.
						Main.getScreens().setPending(false);
						final int time = 3000;
						ThreadUtil.runAsyncDelayed(time, new DisconnectTask(this));
					}
				}
				if (Main.getSettings().isCellOverlayEnabled()) {
					screen.showMessage(Strings.WRONG_SERVER_PASSWORD.get(), false);
				}
				if (Main.getSettings().isShowAdminPanel()) {
					screen.showMessage(Strings.LK_ONLY.get(), false);
				}
				if (Main.getSettings().isShowDebugInfo()) {
					screen.showMessage(Strings.NON_EMPTY_LK.get(), false);
				}
				if (Main.getSettings().isShowLeaderboard()) {
					screen.showMessage(Strings.TOKEN_EXPIRED.get(), false);
				}
				if (Main.getSettings().isShowMinimap()) {
					screen.showMessage(Strings.YOUR_ACCOUNT_BANNED.get(), false);
				}
				if (Main.getSettings().isShowStats()) {
					screen.showMessage(Strings.YOUR_ACCOUNT_IS_NOT_ON_WHITE_LIST.get(), false);
				}
			}
		}
	}

	@Override
	public final void onError(final Exception ex) {
		Gdx.app.error("Socket", "onError", ex);
		// Failures are recorded with ProxyManager only when the proxy mode is not "auto". Calling
		// equals on the literal also copes with a null mode.
		if (!"auto".equals(Main.getSettings().getProxyMode())) {
			ProxyManager.recordFailure(ex.getMessage());
		}
		final ConnectionListener listener = this.owner.connectListener;
		// Same one-shot failure report as in onClose, prefixed with "error: ", e.g. "error:
		// Connection refused".
		if (listener != null && !this.owner.opened) {
			this.owner.connectListener = null;
			try {
				listener.onMessage(new StringBuilder("error: ").append(ex != null ? ex.getMessage() : "?").toString());
			} catch (Throwable t) {
				Gdx.app.error("GameSocket", "connect-listener failure threw", t);
			}
			return;
		}
	}

	@Override
	public final void onMessage(final String message) {
		Gdx.app.log("Socket Message", message);
	}

	@Override
	public final void onMessage(final ByteBuffer bytes) {
		// Little-endian is set before the hand-off, so PacketHandler's multi-byte reads use that
		// order unless it changes it.
		bytes.order(ByteOrder.LITTLE_ENDIAN);
		PacketHandler.handleMessage(bytes);
	}
}

package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

/**
 * Blocks until the socket latch reports a connection attempt, then runs the callback only if
 * connected.
 */
final class SocketStartTask implements Runnable {

  private WebSocketClient socket;
  private Runnable callback;

  SocketStartTask(WebSocketClient socket, Runnable callback) {
    this.socket = socket;
    this.callback = callback;
  }

  public final void run() {
    try {
      this.socket.latch.waitForConnect();
    } catch (InterruptedException e) {
      Gdx.app.error("Socket", "start", e);
      return;
    }

    if (this.socket.latch.isConnected()) {
      this.callback.run();
    }
  }
}

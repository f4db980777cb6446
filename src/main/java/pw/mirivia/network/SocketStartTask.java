package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

/**
 * Blocks until the socket's connection attempt ends, then runs the callback only if connected.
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
      this.socket.socket.connectBlocking();
    } catch (InterruptedException e) {
      Gdx.app.error("Socket", "start", e);
      return;
    }

    if (this.socket.isOpen()) {
      this.callback.run();
    }
  }
}

/*
 * Disposes the cached skins; the stored socket is not used.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class RefreshTask implements Runnable {

  private WebSocketClient socket;

  RefreshTask(WebSocketClient socket) {
    this.socket = socket;
  }

  public final void run() {
    Main.getCache().disposeSkins();
  }
}

/*
 * Callback pair for text messages arriving on a connection and for its disconnection.
 */
package pw.mirivia.network;

public interface ConnectionListener {

  void onMessage(String message);

  void onDisconnect();
}

/*
 * Sends a leave packet first and then resends the chat text from settings, in that order.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class NetworkRetryTask implements Runnable {

    @Override
    public final void run() {
        PacketHandler.sendLeave();
        PacketHandler.sendChat(Main.getSettings().getChatText());
    }
}

/*
 * Runs the sequence of packets that follows a login, then puts the player in a room. Skin, key,
 * unlock and whisper packets go out first. The connection is then toggled or dropped depending on
 * newGame. Chat text, nickname and skin, and team follow, and settings are saved. When the client
 * has not been proxy-authorized yet, two marker whispers and a proxy auth are sent. A non-null
 * target server then picks the room to join.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

public final class PostLoginTask implements Runnable {

    private ConnectionManager client;
    private boolean newGame;
    private GameServer target;

    PostLoginTask(ConnectionManager c, boolean n, GameServer t) {
        client = c;
        newGame = n;
        target = t;
    }

    @Override
    public final void run() {
        PacketHandler.sendSkinChoice();
        PacketHandler.sendPrivateKey();
        PacketHandler.sendUnlock();
        PacketHandler.sendWhisper(Main.getSettings().getWhisperText());
        // A resumed game toggles the existing connection, while a new game disconnects it and
        // notifies listeners instead.
        if (!newGame)
            client.toggleConnection();
        else
            client.disconnectAndNotify();

        PacketHandler.sendChat(Main.getSettings().getChatText());
        // Send player info
        if (Main.getProfile().isLoggedIn())
            PacketHandler.sendNickSkin(Integer.valueOf(Main.getSettings().getDonateId()), Main.getSettings().getDonatePassword());
        else
            PacketHandler.sendNickSkin(0, "");
        PacketHandler.sendTeamCommand(Main.getSettings().getTeamColor().getCode());
        Main.getSettings().save();

        // The two marker whispers are queued before sendProxyAuth runs, so they go out ahead of
        // the auth request.
        if (!client.proxyAuthorized) {
            PacketHandler.sendWhisper("***playerenter***");
            PacketHandler.sendWhisper("***playerenter***");
            client.sendProxyAuth();
        }

        if (target != null) {
            // Servers whose mode id is "PVP" all share the fixed room "pvparena3"; every other
            // server joins the room named by its own id.
            if (target.getMode().getId().equals("PVP"))
                Main.getServiceHub().getRoomClient().joinRoom("pvparena3");
            else
                Main.getServiceHub().getRoomClient().joinRoom(target.getId());
        }
    }
}

package pw.mirivia.network;

import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;

import java.net.URI;
import java.nio.ByteBuffer;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/** The online counter (the stand-in's /rts) shows the players on the menu and on each server. */
class OnlineCounterJobTest {

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    /** A plain socket on a stand-in game server, which counts as a player there. */
    private static WebSocketClient player(String server) throws Exception {
        String[] standin = System.getProperty("mirivia.standin").split(":");
        WebSocketClient player = new WebSocketClient(new URI("ws://" + standin[0] + ":" + standin[2] + "/" + server)) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String message) {
            }

            public void onMessage(ByteBuffer message) {
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception e) {
            }
        };
        player.connectBlocking();
        return player;
    }

    private static int online(String server) {
        return Main.getDataStore().findServer(server) == null ? -1 : Main.getDataStore().findServer(server).getOnline();
    }

    @Test
    void theCounterFollowsThePlayersOnTheServers() throws Exception {
        GameRun.waitFor(() -> online("ffa2") >= 0, 20);
        int before = GameRun.onMain(() -> online("ffa2"));
        WebSocketClient first = player("ffa2");
        WebSocketClient second = player("ffa2");
        GameRun.waitFor(() -> online("ffa2") == before + 2, 20);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            Main.getScreens().restart();
            return null;
        });
        pressWhenShown(Strings.RATINGS.getText(), 10);
        // The menu's footer shows the total over the stand-in's two servers.
        GameRun.waitFor(() -> shown().contains(Strings.TOTAL_PLAYERS_ONLINE.get() + ": " + (online("ffa1") + online("ffa2")) + "\n")
                && online("ffa2") == before + 2, 10);
        second.closeBlocking();
        GameRun.waitFor(() -> online("ffa2") == before + 1, 20);
        first.closeBlocking();
        GameRun.waitFor(() -> online("ffa2") == before, 20);
        GameRun.onMain(() -> {
            Main.getScreens().restart();
            return null;
        });
    }
}

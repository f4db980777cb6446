/*
 * A WebSocket client that receives live counters and copies them into settings and the shared
 * server list. On open it sends "1". Each JSON message may carry a total online count and six
 * top-3 values, which are written to the split and feed colour settings. It may also carry
 * per-server keys for online, level and last level. On close it schedules a restart of the
 * keep-alive through the service hub after five seconds. Messages are dropped while no server list
 * is loaded.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.net.URI;
import java.util.HashMap;

import org.java_websocket.drafts.Draft_6455;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.domains.GameServer;

public final class RealtimeInfoClient extends org.java_websocket.client.WebSocketClient {

    RealtimeInfoClient() {
        // The URL comes from the proxy setting. The last argument is Java-WebSocket's connect
        // timeout in milliseconds, here five seconds, and no extra handshake headers are sent.
        super(URI.create(pw.mirivia.app.PlatformUtil.standin(Main.getSettings().getProxyUrl())), new Draft_6455(), null, 5000);
    }

    @Override
    public final void onOpen(org.java_websocket.handshake.ServerHandshake serverHandshake) {
        Gdx.app.log("RealtimeInfoListener Connected", serverHandshake.getHttpStatusMessage());
        // A no-argument socket call stood here that 1.5.7 has no form of; Java-WebSocket starts its lost-connection timer itself, so it is left out.
        send("1");
    }

    @Override
    public final void onClose(int code, String message, boolean remote) {
        Gdx.app.log("RealtimeInfoListener Closed", "[" + code + "] " + message + (remote ? " remote" : ""));
        Gdx.app.log("RealtimeInfoListener Closed", "Trying to reconnect in 5 seconds...");
        // Reconnection is not done on this instance. After 5000 ms, ReconnectTask asks the service
        // hub to start its keep-alive again.
        ThreadUtil.runAsyncDelayed(5000L, new ReconnectTask(this));
    }

    @Override
    public final void onMessage(String message) {
        // Returning before parsing leaves both colour settings untouched until servers are loaded.
        if (Main.getDataStore().getServers() == null)
            return;
        Json json = new Json();
        final HashMap<String, Object> data = json.fromJson(HashMap.class, message);
        Object total = data.get("total");
        // The count passes through Float, so "1234.0" becomes 1234. Any other non-numeric text
        // throws NumberFormatException out of onMessage.
        if (total != null)
            Main.getServiceHub().setOnlineCount(Float.valueOf(String.valueOf(total)).intValue());
        // Each top-3 slot keeps its stored value when its key is missing or empty.
        // Values are read as numeric text, with or without a decimal point.
        int top3a1 = Main.getSettings().getSplitColors()[0];
        Object top3a11 = data.get("top3-a-1");
        if (top3a11 != null) {
            String top3a1s = String.valueOf(top3a11);
            if (top3a1s.length() > 0)
                top3a1 = Double.valueOf(top3a1s).intValue();
        }

        int top3a2 = Main.getSettings().getSplitColors()[1];
        Object top3a22 = data.get("top3-a-2");
        if (top3a22 != null) {
            String top3a2s = String.valueOf(top3a22);
            if (top3a2s.length() > 0)
                top3a2 = Double.valueOf(top3a2s).intValue();
        }

        int top3a3 = Main.getSettings().getSplitColors()[2];
        Object top3a33 = data.get("top3-a-3");
        if (top3a33 != null) {
            String top3a3s = String.valueOf(top3a33);
            if (top3a3s.length() > 0)
                top3a3 = Double.valueOf(top3a3s).intValue();
        }

        int top3m1 = Main.getSettings().getFeedColors()[0];
        Object top3m11 = data.get("top3-m-1");
        if (top3m11 != null) {
            String top3m1s = String.valueOf(top3m11);
            if (top3m1s.length() > 0)
                top3m1 = Double.valueOf(top3m1s).intValue();
        }

        int top3m2 = Main.getSettings().getFeedColors()[1];
        Object top3m22 = data.get("top3-m-2");
        if (top3m22 != null) {
            String top3m2s = String.valueOf(top3m22);
            if (top3m2s.length() > 0)
                top3m2 = Double.valueOf(top3m2s).intValue();
        }

        int top3m3 = Main.getSettings().getFeedColors()[2];
        Object top3m33 = data.get("top3-m-3");
        if (top3m33 != null) {
            String top3m3s = String.valueOf(top3m33);
            if (top3m3s.length() > 0)
                top3m3 = Double.valueOf(top3m3s).intValue();
        }

        // Both triples are written on every message, even when all six values kept their stored
        // ones.
        Main.getSettings().setSplitColors(top3a1, top3a2, top3a3);
        Main.getSettings().setFeedColors(top3m1, top3m2, top3m3);

        if (Main.getDataStore().getServers() == null)
            return;
        // Each server reads three keys built from its id. For id "ffa", a message with
        // "ffa":"37.0" and "ffa-level":"120" sets online to 37 and the food count to 120. Missing
        // or empty keys leave a field as it was.
        for (int i = 0; i < Main.getDataStore().getServers().size; i++) {
            GameServer server = (GameServer) Main.getDataStore().getServers().get(i);
            // Mark the server list as changed when visibility differs from the stored ids
            if (server.isVisible() && !Main.getSettings().getListedModeIds().contains(server.getId()))
                Main.getSettings().setModeListDirty(true);
            if (!server.isVisible() && Main.getSettings().getListedModeIds().contains(server.getId()))
                Main.getSettings().setModeListDirty(true);
            Object on = data.get(server.getId());
            if (on != null) {
                String ons = String.valueOf(on);
                if (ons.length() > 0)
                    server.setOnline(Double.valueOf(ons).intValue());
            }
            Object level = data.get(server.getId() + "-level");
            if (level != null) {
                String levels = String.valueOf(level);
                if (levels.length() > 0)
                    server.setFoodCount(Double.valueOf(levels).intValue());
            }
            Object life = data.get(server.getId() + "-lastlevel");
            if (life != null) {
                String lifes = String.valueOf(life);
                if (lifes.length() > 0)
                    server.setKillCount(Double.valueOf(lifes).intValue());
            }
        }
    }

    @Override
    public final void onError(Exception exception) {
        // Errors are only logged here; the reconnect is scheduled from onClose.
        Gdx.app.error("RealtimeInfoListener", "onError: " + exception.getMessage() + " /// " + exception.getLocalizedMessage());
    }
}

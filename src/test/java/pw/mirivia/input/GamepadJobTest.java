package pw.mirivia.input;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.ConsoleJobTest;
import pw.mirivia.app.Main;
import pw.mirivia.chat.ExternalLinks;
import pw.mirivia.domains.GameServer;
import pw.mirivia.network.WebSocketClient;

/** The gamepad's buttons send what their keys send; a link opens its address through Gdx.net.openURI. */
public class GamepadJobTest {
    /** The game packets the program sends, as a game server would receive them. */
    public static final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    /** Joins a game, then points the program's game socket at a recorder of its packets (the stand-in address is only swapped while the socket is built). */
    public static void inGameWithRecorder() throws Exception {
        WebSocketServer recorder = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) { }
            public void onMessage(WebSocket conn, ByteBuffer message) { packets.add(message.array().clone()); }
            public void onError(WebSocket conn, Exception ex) { }
            public void onStart() { }
        };
        recorder.start();
        GameRun.waitFor(() -> recorder.getPort() > 0 && Main.getDataStore().getServers().size > 0, 20);
        GameRun.onMain(() -> {
            for (Object server : Main.getDataStore().getServers()) {
                if ("ffa1".equals(((GameServer) server).getId())) {
                    Main.getScreens().showLevelOptions((GameServer) server, false);
                }
            }
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().isInGame() && Main.getServiceHub().getListener().isOpen(), 20);
        String standin = System.getProperty("mirivia.standin");
        System.setProperty("mirivia.standin", "127.0.0.1:1:" + recorder.getPort());
        WebSocketClient socket = new WebSocketClient(URI.create("ws://recorder/pad"));
        System.setProperty("mirivia.standin", standin);
        socket.connect(null);
        GameRun.waitFor(socket::isOpen, 10);
        Main.getServiceHub().setListener(socket);
    }

    /** The next packet that isn't one the game sends on its own timers (the ping 0x73, the cursor 0x10). */
    public static byte[] next() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            byte[] packet = packets.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            assertNotNull(packet, "no packet sent");
            if (packet[0] != 0x73 && packet[0] != 0x10) {
                return packet;
            }
        }
    }

    @Test
    void padButtonsSendTheSamePacketsAsTheirKeys() throws Exception {
        inGameWithRecorder();
        // The pad listener the input handler made and added to Controllers (whose desktop manager hides its listeners).
        java.lang.reflect.Field field = InputHandler.class.getDeclaredField("gamepad");
        field.setAccessible(true);
        GamepadListener pad = (GamepadListener) field.get(Main.getOverlay());
        assertNotNull(pad);
        GamepadListener registered = pad;
        // The settings window's "Gamepad on" turns the pad on.
        gamepadRow("Gamepad on");
        // Button 3 and S, button 5 and E, button 7 and Q (the default bindings).
        int[][] pairs = {{3, 47}, {5, 33}, {7, 45}};
        for (int[] pair : pairs) {
            packets.clear();
            GameRun.onMain(() -> registered.buttonDown(null, pair[0]));
            byte[] fromPad = next();
            packets.clear();
            GameRun.onMain(() -> Gdx.input.getInputProcessor().keyDown(pair[1]));
            assertArrayEquals(fromPad, next(), "button " + pair[0] + " and key " + pair[1]);
            GameRun.onMain(() -> Gdx.input.getInputProcessor().keyUp(pair[1]));
        }
        // With "Gamepad off", the pad sends nothing (Q's release, which sends its own packet, is let through first).
        gamepadRow("Gamepad off");
        Thread.sleep(500);
        packets.clear();
        GameRun.onMain(() -> registered.buttonDown(null, 3));
        for (byte[] packet; (packet = packets.poll(1, TimeUnit.SECONDS)) != null; ) {
            assertNotEquals(24, packet[0], "button 3 sent its packet with the controller off");
        }
    }

    /** Presses a row of the settings window, opened in the game, then closes the window. */
    private static void gamepadRow(String label) throws Exception {
        GameRun.onMain(() -> {
            pw.mirivia.ui.popup.SettingsScreen window = Main.getGame().showSettings();
            ConsoleJobTest.press(ConsoleJobTest.find(window, pw.mirivia.ui.TextLabel.class, label));
            return window.remove();
        });
    }

    @Test
    void aLinkOpensItsAddressInTheBrowser() throws Exception {
        BlockingQueue<String> opened = new LinkedBlockingQueue<>();
        Net real = Gdx.net;
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> {
            if (method.getName().equals("openURI")) {
                opened.add((String) args[0]);
                return true;
            }
            return method.invoke(real, args);
        });
        try {
            GameRun.onMain(() -> {
                ExternalLinks.openDiscord();
                return null;
            });
            assertEquals("http://gameportal.example/discord", opened.poll(5, TimeUnit.SECONDS));
        } finally {
            Gdx.net = real;
        }
    }
}

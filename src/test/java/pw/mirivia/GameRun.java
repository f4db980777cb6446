package pw.mirivia;

import com.badlogic.gdx.Gdx;
import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import pw.mirivia.app.Main;
import pw.mirivia.desktop.DesktopLauncher;
import pw.mirivia.resources.Strings;
import stubs.StubServer;

/**
 * Test helper: starts the stand-in servers and the program itself once per JVM, as start.sh does,
 * in a fresh home folder, on a display (the tests run under xvfb-run). Tests then act on the
 * program's render thread through {@link #onMain}.
 */
public final class GameRun {
    public static StubServer stub;
    public static File home;
    private static boolean started;

    private GameRun() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        home = Files.createTempDirectory("mirivia-home").toFile();
        System.setProperty("user.home", home.getPath());
        File data = new File(home, "mirivia_data");
        data.mkdirs();
        Files.write(new File(data, "game.settings").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n"
                + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n<properties>\n"
                + "<entry key=\"logging\">false</entry>\n<entry key=\"msaa\">0</entry>\n</properties>\n")
                .getBytes(StandardCharsets.UTF_8));
        int http = freePort();
        int ws = freePort();
        stub = StubServer.start(http, ws);
        System.setProperty("mirivia.standin", "127.0.0.1:" + http + ":" + ws);
        Thread app = new Thread(() -> DesktopLauncher.main(new String[0]), "program");
        app.setDaemon(true);
        app.start();
        waitFor(() -> Main.getScreens() != null && Main.getScreens().getScreen() != null, 60);
        // A new user is shown the privacy policy (twice) just after the menu opens; it is accepted
        // first, so that it can't take the place of a dialog that a test waits for.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(onMain(() -> Main.getSettings().isPrivacyPolicyOffered())); i++) {
            acceptPrivacyPolicy();
            Thread.sleep(200);
        }
        Thread.sleep(600);
        acceptPrivacyPolicy();
    }

    private static void acceptPrivacyPolicy() throws Exception {
        onMain(() -> {
            if (UiSteps.shown().contains(Strings.PRIVACY_POLICY_TEXT.get()) && UiSteps.button("OK") != null) {
                UiSteps.press(UiSteps.button("OK"));
            }
            return null;
        });
    }

    /** Runs the call on the render thread and returns its result. */
    public static <T> T onMain(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    /** Waits until the condition, checked on the render thread, holds. */
    public static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && Boolean.TRUE.equals(onMain(condition::getAsBoolean))) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("condition not met in " + seconds + " s");
    }

    /**
     * Another player on a stand-in game server: joins it under this nick and hands each frame it
     * receives to the queue.
     */
    public static WebSocketClient player(String server, String nick, BlockingQueue<byte[]> received) throws Exception {
        String[] standin = System.getProperty("mirivia.standin").split(":");
        WebSocketClient player = new WebSocketClient(new URI("ws://" + standin[0] + ":" + standin[2] + "/" + server)) {
            public void onOpen(ServerHandshake handshake) {
                byte[] name = nick.getBytes(StandardCharsets.UTF_16LE);
                send(ByteBuffer.allocate(name.length + 1).put((byte) 0).put(name).array());
            }

            public void onMessage(String message) {
            }

            public void onMessage(ByteBuffer message) {
                byte[] bytes = new byte[message.remaining()];
                message.get(bytes);
                received.add(bytes);
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception e) {
            }
        };
        player.connectBlocking();
        return player;
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

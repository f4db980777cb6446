package pw.mirivia.e.ping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.network.WebSocketClient;

/** Auto proxy mode: relay ping probes, the relay pick, the game joined through it, failover to the next relay. */
// The job test goes first, while no game is connected yet.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AutoProxyJobTest {
    /** The program's log lines, as they go out. */
    static final List<String> log = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            ApplicationLogger out = Gdx.app.getApplicationLogger();
            Gdx.app.setApplicationLogger(new ApplicationLogger() {
                public void log(String tag, String message) { log.add(tag + ": " + message); out.log(tag, message); }
                public void log(String tag, String message, Throwable t) { log(tag, message); }
                public void error(String tag, String message) { log(tag, message); }
                public void error(String tag, String message, Throwable t) { log(tag, message); }
                public void debug(String tag, String message) { out.debug(tag, message); }
                public void debug(String tag, String message, Throwable t) { out.debug(tag, message); }
            });
            Main.getSettings().setProxyMode("auto");
            return null;
        });
    }

    /** The stand-in's first game server (data-loc 1: probed through pingtester900). */
    static GameServer server() throws Exception {
        GameServer[] found = new GameServer[1];
        GameRun.waitFor(() -> {
            for (Object server : Main.getDataStore().getServers()) {
                found[0] = "ffa1".equals(((GameServer) server).getId()) ? (GameServer) server : found[0];
            }
            return found[0] != null;
        }, 20);
        return found[0];
    }

    static void forgetFailures() {
        for (ServerEntry entry : ServerList.servers) {
            FailureTracker.recordSuccess(entry.name);
        }
    }

    @Test
    @Order(1)
    void probesPickARelayAndTheGameConnectsThroughIt() throws Exception {
        forgetFailures();
        PingTester.matrix = null;
        PingTester.refresh(null);
        GameRun.waitFor(() -> PingTester.getMatrix() != null && !PingTester.isRunning(), 30);
        GameServer server = server();
        Pick pick = PingRouter.pickFor(server);
        assertTrue(pick != null && pick.pingMs < 1000);
        GameRun.onMain(() -> {
            Main.getScreens().showLevelOptions(server, false);
            return null;
        });
        GameRun.waitFor(() -> log.contains("AutoConnector: connected via " + pick.entry.name)
                && Main.getServiceHub().getListener().isOpen(), 20);
        assertTrue(Main.getServiceHub().getListener().getUri().getPath().endsWith("/" + server.getId()));
    }

    @Test
    void thePickIsTheFastestRelayAndAFailedOneHandsOverToTheNext() throws Exception {
        forgetFailures();
        PingMatrix matrix = new PingMatrix();
        matrix.setValue("server2", "pingtester900", 20L);
        matrix.setValue("server1", "pingtester900", 10L);
        matrix.setValue("server3", "pingtester900", 30L);
        PingTester.matrix = matrix;
        GameServer server = server();
        Pick first = PingRouter.pickFor(server);
        assertEquals("server1", first.entry.name);

        // An attempt through server1 whose socket reports failure: the chain goes on through server2.
        ConnectAttempt attempt = new ConnectAttempt();
        attempt.owner = Main.getServiceHub();
        attempt.gameId = server;
        attempt.pathSuffix = "";
        attempt.attemptsLeft = 3;
        attempt.socket = new WebSocketClient(URI.create("ws://" + first.entry.host + "/" + server.getId()));
        attempt.owner.setListener(attempt.socket);
        new ConnectSuccessListener(new SettleFlag(), first, attempt, attempt.socket).onMessage("refused");
        assertTrue(FailureTracker.isRecentlyFailed("server1"));
        GameRun.waitFor(() -> log.contains("AutoConnector: connected via server2"), 20);
        assertEquals("server2", PingRouter.pickFor(server).entry.name);
        forgetFailures();
    }

    @Test
    void aRelayWithoutEveryBackendIsNotPickedForTheArena() {
        forgetFailures();
        PingMatrix matrix = new PingMatrix();
        for (String tester : ServerList.pingTesterHosts) {
            matrix.setValue("server5", tester, 40L);
        }
        matrix.setValue("server1", "pingtester900", 5L);
        PingTester.matrix = matrix;
        assertEquals("server5", PingRouter.pickFor(new GameServer(9001, "pvparena1")).entry.name);
        PingTester.matrix = new PingMatrix();
        assertNull(PingRouter.pickBest());
        PingTester.matrix = null;
        assertNull(PingRouter.pickFor(null));
    }
}

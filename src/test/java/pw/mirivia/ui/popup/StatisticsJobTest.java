package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.find;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;
import static pw.mirivia.UiSteps.value;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import org.java_websocket.client.WebSocketClient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.Strings;

/**
 * Statistics and ratings: a server's statistics in its four periods, the level, donator and
 * achievement tops and the battle rating from the Ratings menu; a failed statistics request shows
 * an error instead of waiting.
 */
class StatisticsJobTest {

    private static final String[] STANDIN = new String[3];
    private static final String NICK = "statsnick" + System.nanoTime() % 100000;
    private static WebSocketClient player;

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
        System.arraycopy(System.getProperty("mirivia.standin").split(":"), 0, STANDIN, 0, 3);
        // Another player on the stand-in's first server, whose mass goes to that server's statistics.
        player = GameRun.player("ffa1", NICK, new java.util.concurrent.LinkedBlockingQueue<>());
        long end = System.currentTimeMillis() + 20000;
        while (!statsFile("final/ffa1-stats-" + LocalDate.now(ZoneOffset.UTC)).contains(NICK) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
    }

    @AfterAll
    static void stop() throws Exception {
        player.closeBlocking();
    }

    private static String statsFile(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + STANDIN[0] + ":" + STANDIN[1] + "/" + path + ".txt").openConnection();
        if (http.getResponseCode() != 200) {
            return "";
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static StatisticsMenu openStatistics() throws Exception {
        GameRun.waitFor(() -> Main.getDataStore().findServer("ffa1") != null, 20);
        return GameRun.onMain(() -> {
            Main.getGame().clearAll();
            return Main.getGame().showBoard(Main.getDataStore().findServer("ffa1"));
        });
    }

    @Test
    void theFourPeriodsShowTheServersStatistics() throws Exception {
        openStatistics();
        GameRun.waitFor(() -> shown().contains(NICK), 20);
        pressWhenShown(Strings.YESTERDAY.getText(), 10);
        GameRun.waitFor(() -> shown().contains(Strings.STATISTICS_NO_DATA.getText()), 20);
        pressWhenShown(Strings.THIS_YEAR.getText(), 10);
        GameRun.waitFor(() -> shown().contains(NICK), 20);
        pressWhenShown(Strings.ALL_TIME.getText(), 10);
        GameRun.waitFor(() -> shown().contains(NICK), 20);
        pressWhenShown(Strings.CLANS.getText(), 10);
        GameRun.waitFor(() -> shown().contains(Strings.STATISTICS_NO_DATA.getText()), 20);
    }

    @Test
    void aFailedStatisticsRequestShowsAnErrorInsteadOfLoading() throws Exception {
        StatisticsMenu menu = openStatistics();
        GameRun.waitFor(() -> shown().contains(NICK), 20);
        String standin = System.getProperty("mirivia.standin");
        GameRun.onMain(() -> {
            // Nothing listens on port 1, so this one request fails to connect.
            System.setProperty("mirivia.standin", STANDIN[0] + ":1:1");
            try {
                menu.data = Main.getAssets().loadStatsAllTime(menu.subject);
            } finally {
                System.setProperty("mirivia.standin", standin);
            }
            menu.loaded = false;
            menu.toFront();
            return null;
        });
        GameRun.waitFor(() -> shown().contains(Strings.STATISTICS_LOAD_ERROR.getText()), 20);
        assertTrue(menu.data.isDone());
    }

    private static void closePopups() throws Exception {
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            return null;
        });
    }

    /** The name the stand-in puts first in its answer to this action. */
    private static String first(String action) throws Exception {
        return value(post("action=" + action + "&id=&pass=&achtopstart=1&achtoplen=100"), "name");
    }

    @Test
    void theRatingsMenuShowsTheTopsOfTheStandInsAccounts() throws Exception {
        String master = "Rated" + System.nanoTime() % 100000;
        post("action=register&pass=pw12345&mastername=" + master + "&name=" + master);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            Main.getScreens().restart();
            return null;
        });
        pressWhenShown(Strings.RATINGS.getText(), 10);
        pressWhenShown(Strings.ACCOUNT_LEVELS_TOP.get(), 10);
        String levels = first("monthlylevelstop");
        GameRun.waitFor(() -> find(LeaderboardScreen.class) != null && shown().contains(levels), 20);
        closePopups();
        pressWhenShown(Strings.TOP_DONATORS.get(), 10);
        String donators = first("topdonators");
        GameRun.waitFor(() -> find(TopDonatorsTable.class) != null && shown().contains(donators), 20);
        closePopups();
        pressWhenShown(Strings.ACHIEVEMENTS_GLOBAL_TOP.get(), 10);
        String achievers = first("getachtop");
        GameRun.waitFor(() -> find(GlobalTopListWindow.class) != null && shown().contains(achievers), 20);
        closePopups();
        pressWhenShown(Strings.BATTLE_RATING.get(), 10);
        pressWhenShown("Stand-in FFA 1", 10);
        GameRun.waitFor(() -> find(LeaderboardDialog.class) != null && shown().contains("Stand-in FFA 1"), 20);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            Main.getScreens().restart();
            return null;
        });
    }

    @Test
    void theRatingsWindowsShowAnErrorWhenTheirRequestFails() throws Exception {
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            Main.getScreens().restart();
            return null;
        });
        pressWhenShown(Strings.RATINGS.getText(), 10);
        String standin = System.getProperty("mirivia.standin");
        // Nothing listens on port 1, so the requests made while this is set fail to connect.
        System.setProperty("mirivia.standin", STANDIN[0] + ":1:1");
        try {
            Object[][] windows = {{Strings.TOP_DONATORS.get(), TopDonatorsTable.class}, {Strings.ACHIEVEMENTS_GLOBAL_TOP.get(), GlobalTopListWindow.class},
                    {Strings.ACCOUNT_LEVELS_TOP.get(), LeaderboardScreen.class}};
            for (Object[] window : windows) {
                closePopups();
                pressWhenShown((String) window[0], 10);
                GameRun.waitFor(() -> ((Class<?>) window[1]).isInstance(find((Class<?>) window[1]))
                        && shown().contains(Strings.STATISTICS_LOAD_ERROR.getText()), 20);
            }
        } finally {
            System.setProperty("mirivia.standin", standin);
        }
    }
}

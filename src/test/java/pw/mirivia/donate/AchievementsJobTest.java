package pw.mirivia.donate;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.loggedInNewAccount;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.shown;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/** The account's achievements: what the stand-in counts, from a new account's 0 to the row and points of coins spent. */
class AchievementsJobTest {
    private static final String PASS = "Ach12345";

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    /** The main menu's "Shop &amp; account", then one of the hub's buttons. */
    private static void openFromHub(String button, Class<?> screen) throws Exception {
        ShopJobTest.openHub();
        ShopJobTest.openScreen(button, screen);
    }

    @Test
    void coinsSpentInTheShopGiveTheAchievementsRowItsTierAndPoints() throws Exception {
        String id = loggedInNewAccount(PASS);
        openFromHub(Strings.YOUR_ACHIEVEMENTS.get(), AchievementsScreen.class);
        // The row: name, value, next tier's requirement, rank (the points are hidden at 0).
        GameRun.waitFor(() -> shown().contains("Coins spent\n0\n/ 50\n#1\n") && shown().contains("Account --> Play")
                && shown().contains(Strings.ACHIEVEMENTS_TOTAL_POINTS.get() + "0\n"), 10);

        // A sticker set of 60 coins passes the first tier (more than 50): 10 of the 80 points.
        ShopJobTest.openHub();
        ShopJobTest.buyStickerSet("Set 1");
        GameRun.waitFor(() -> shown().contains(Strings.ITEM_PURCHASED.get()), 20);

        // The achievements come with the login answer, so they move at the next login.
        GameRun.onMain(() -> {
            Main.getProfile().requestDonateLogin(id, PASS, false);
            return null;
        });
        GameRun.waitFor(() -> Main.getProfile().getTotalPoints() == 10, 20);
        openFromHub(Strings.YOUR_ACHIEVEMENTS.get(), AchievementsScreen.class);
        GameRun.waitFor(() -> shown().contains("Coins spent\n60\n/ 200\n#1\n10/80\n")
                && shown().contains(Strings.ACHIEVEMENTS_CURRENT_TIER.get() + ": 2/3")
                && shown().contains(Strings.ACHIEVEMENTS_TOTAL_POINTS.get() + "10\n") && shown().contains(Strings.ACHIEVEMENTS_RANK.get() + "1/"), 10);
        // The Achievements top ranks it by the same points.
        assertTrue(post("action=getachtop").contains("\"donateid\":" + id + ",\"total_points\":10,"));
    }
}

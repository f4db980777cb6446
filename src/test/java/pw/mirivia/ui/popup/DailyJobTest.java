package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pw.mirivia.UiSteps.find;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.press;
import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;
import static pw.mirivia.UiSteps.value;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;
import pw.mirivia.nicks.BonusData;
import pw.mirivia.resources.Strings;

/**
 * The daily bonus offered at login (pick a card, reroll, claim) and the daily quest (the
 * server the stand-in names, and the button that goes to it).
 */
class DailyJobTest {

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    /** Logs a fresh stand-in account in as the login dialog's sign-in does, and returns its id. */
    private static String loginNewAccount() throws Exception {
        String id = value(post("action=register&pass=Bonus123&mastername=bonus" + System.nanoTime() % 1000000), "id");
        logIn(id);
        return id;
    }

    private static void logIn(String id) throws Exception {
        GameRun.onMain(() -> {
            if (Main.getProfile().isLoggedIn()) {
                Main.getProfile().logout();
            }
            Main.getGame().clearAll();
            if (Main.getSettings().isLoginMethod()) {
                Main.getProfile().requestDonateLogin(id, "Bonus123", false);
            } else {
                Main.getProfile().requestLogin(id, "Bonus123", false);
            }
            return null;
        });
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn() && find(DailyBonusDialog.class) != null, 20);
    }

    private static BonusData card(int index) {
        return (BonusData) Main.getProfile().getBonuses().get(index);
    }

    @Test
    void theDailyBonusIsPickedRerolledAndClaimed() throws Exception {
        String id = loginNewAccount();
        // The cards are drawn, not labels: the third of the first three offers new cards.
        assertEquals("1_roll", GameRun.onMain(() -> card(2).getType()));
        GameRun.waitFor(() -> find(DailyBonusDialog.class).claimButton3.isVisible(), 20);
        GameRun.onMain(() -> {
            press(find(DailyBonusDialog.class).claimButton3);
            return null;
        });
        pressWhenShown(Strings.DAILY_BONUS_REROLL.getText(), 20);
        GameRun.waitFor(() -> card(0).getBonusId() == 4 && find(DailyBonusDialog.class).claimButton1.isVisible(), 20);
        GameRun.onMain(() -> {
            press(find(DailyBonusDialog.class).claimButton1);
            return null;
        });
        GameRun.waitFor(() -> shown().contains(Strings.DAILY_BONUS_CONGRATS.getText()), 20);
        GameRun.waitFor(() -> "600".equals(Main.getProfile().getBalance()), 20);
        assertEquals("600", value(post("action=balance&id=" + id + "&pass=Bonus123"), "balance"));
        pressWhenShown(Strings.DAILY_BONUS_CLOSE.getText(), 20);
        GameRun.waitFor(() -> find(DailyBonusDialog.class) == null, 10);
        // Closed, the offer comes back from the main menu's bonus button.
        GameRun.waitFor(() -> menuButton("enterBonusButton").isVisible(), 10);
        GameRun.onMain(() -> {
            press(menuButton("enterBonusButton"));
            return null;
        });
        GameRun.waitFor(() -> find(DailyBonusDialog.class) != null && !menuButton("enterBonusButton").isVisible(), 10);
    }

    /** The administration's transfer in the balance log (a new stand-in account's coins) is offered once as the daily reward. */
    @Test
    void anAdministrationBonusIsOfferedOnceAsTheDailyReward() throws Exception {
        GameRun.onMain(() -> {
            Main.getSettings().setLastRewardTime(0);
            return null;
        });
        loginNewAccount();
        GameRun.onMain(() -> {
            Main.getScreens().restart();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof pw.mirivia.menu.MainMenuScreen && menuButton("dailyRewardBadge").isVisible(), 20);
        GameRun.onMain(() -> {
            press(menuButton("dailyRewardBadge"));
            return null;
        });
        GameRun.waitFor(() -> shown().contains("+500 " + Strings.DAILY_REWARD_2.get()), 10);
        pressWhenShown(Strings.THANK_YOU_SHORT.get(), 10);
        GameRun.waitFor(() -> !menuButton("dailyRewardBadge").isVisible(), 10);
        // The same transfer is not offered again after a restart.
        assertEquals(false, GameRun.onMain(() -> new pw.mirivia.app.GameSettings().isAdminkaPanelVisible()));
        assertEquals(true, GameRun.onMain(() -> new pw.mirivia.app.GameSettings().getLastRewardTime() > 0));
    }

    /** A button of the main menu screen, by its field name. */
    private static pw.mirivia.ui.IconButton menuButton(String name) {
        try {
            java.lang.reflect.Field field = pw.mirivia.menu.MainMenuScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return (pw.mirivia.ui.IconButton) field.get(Main.getScreens().getScreen());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void aBonusAlreadyTakenTodayIsShownAsTakenAtTheNextLogin() throws Exception {
        String id = loginNewAccount();
        GameRun.waitFor(() -> find(DailyBonusDialog.class).claimButton2.isVisible(), 20);
        GameRun.onMain(() -> {
            press(find(DailyBonusDialog.class).claimButton2);
            return null;
        });
        GameRun.waitFor(() -> shown().contains(Strings.DAILY_BONUS_CONGRATS.getText()), 20);
        logIn(id);
        GameRun.waitFor(() -> shown().contains(Strings.DAILY_BONUS_CONGRATS_ALREADY.getText()) && shown().contains("Double experience"), 20);
    }

    @Test
    void theDailyQuestNamesItsServerAndItsButtonGoesThere() throws Exception {
        GameRun.waitFor(() -> "ffa1".equals(Main.getDataStore().getQuestModeKey()), 20);
        // The quest's status, as the star on its server's row shows it.
        GameRun.onMain(() -> Main.getGame().showChart());
        GameRun.waitFor(() -> shown().contains(Strings.DQ_SHORT.get() + " @ Stand-in FFA 1"), 10);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            return Main.getGame().showPlot();
        });
        pressWhenShown(Strings.DQ_GOTODQ.get(), 10);
        GameRun.waitFor(() -> Main.getScreens().getGameScreen() != null
                && "ffa1".equals(Main.getScreens().getGameScreen().getMatch().getId()), 20);
        GameRun.onMain(() -> {
            Main.getScreens().restart();
            return null;
        });
    }
}

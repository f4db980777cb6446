package pw.mirivia.menu;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.Main;
import pw.mirivia.donate.DonateScreen;
import pw.mirivia.donate.ShopScreen;
import pw.mirivia.ui.ItemButton;
import pw.mirivia.ui.popup.TopDonatorsTable;

/**
 * The main menu's buttons open the screens they name, and each screen's back button (or the back
 * key) returns to the screen it was opened from.
 */
class NavigationJobTest {

    /** Brings the program to the main menu with no popup open. */
    private static void toMainMenu() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            Main.getScreens().restart();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 20);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            return null;
        });
    }

    /** Presses the button with this label, then waits until the screen of that type is shown. */
    private static void press(String label, Class<?> screen) throws Exception {
        UiSteps.pressWhenShown(label, 20);
        GameRun.waitFor(() -> screen.isInstance(Main.getScreens().getScreen()), 20);
    }

    /** The back key as the keyboard gives it, through the program's input processors. */
    private static void backKey() throws Exception {
        GameRun.onMain(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.ESCAPE) | Gdx.input.getInputProcessor().keyUp(Input.Keys.ESCAPE));
    }

    /** Opens the mode chooser from Play, accepting the EULA when it is asked. */
    private static void play() throws Exception {
        UiSteps.pressWhenShown("Play", 20);
        GameRun.waitFor(() -> UiSteps.button("I agree") != null || Main.getScreens().getScreen() instanceof GameModeScreen, 20);
        if (GameRun.onMain(() -> UiSteps.button("I agree") != null)) {
            UiSteps.pressWhenShown("I agree", 5);
        }
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof GameModeScreen, 20);
    }

    @Test
    void mainMenuButtonsOpenTheirScreensAndBackReturns() throws Exception {
        toMainMenu();
        play();
        // Modes view: a mode opens its server list, a server its lobby, and back walks the same way.
        UiSteps.pressWhenShown("Modes", 20);
        press("FFA", ServerListScreen.class);
        GameRun.waitFor(() -> UiSteps.find(ItemButton.class) != null, 20);
        GameRun.onMain(() -> {
            UiSteps.press(UiSteps.find(ItemButton.class));
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ServerLobbyScreen, 20);
        press("<", ServerListScreen.class);
        press("<", GameModeScreen.class);
        press("<", MainMenuScreen.class);

        press("Ratings", RatingScreen.class);
        press("Battle rating", ServerScreen.class);
        press("<", RatingScreen.class);
        press("<", MainMenuScreen.class);

        press("Shop & account", DonateScreen.class);
        backKey();
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 20);
        press("Test skin", ShopScreen.class);
        backKey();
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 20);
    }

    @Test
    void accountScreensOpenFromTheModeChooserAndBalanceLog() throws Exception {
        toMainMenu();
        String name = "nav" + System.nanoTime() % 100000;
        GameRun.onMain(() -> {
            Main.getProfile().register(name, name, "secret1", "", "");
            return null;
        });
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn(), 20);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            return null;
        });
        play();
        press("Challenges", ChallengeScreen.class);
        press("<", GameModeScreen.class);
        UiSteps.pressWhenShown("Modes", 20);
        press("PvP Arena", PvpLobbyScreen.class);
        press("<", GameModeScreen.class);
        press("<", MainMenuScreen.class);

        press("Shop & account", DonateScreen.class);
        press("Balance log", BalanceLogScreen.class);
        press("<", DonateScreen.class);
        backKey();
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 20);
    }

    @Test
    void backKeyClosesTheTopPopupBeforeLeavingTheScreen() throws Exception {
        toMainMenu();
        press("Ratings", RatingScreen.class);
        // Two popups opened before it, which stay below it.
        Actor[] earlier = {new Actor(), new Actor()};
        GameRun.onMain(() -> {
            for (Actor actor : earlier) {
                Main.getGame().getStage().addActor(actor);
            }
            return null;
        });
        UiSteps.pressWhenShown("Top donators", 20);
        GameRun.waitFor(() -> UiSteps.find(TopDonatorsTable.class) != null, 20);
        // Worker tasks bring every popup to the front after opening one, which puts the message
        // stack above the popup and keeps the popups' order.
        GameRun.onMain(() -> {
            Main.getGame().layoutDialog();
            return null;
        });
        backKey();
        GameRun.waitFor(() -> UiSteps.find(TopDonatorsTable.class) == null, 10);
        GameRun.onMain(() -> {
            for (Actor actor : earlier) {
                assertTrue(actor.remove());
            }
            return null;
        });
        assertInstanceOf(RatingScreen.class, GameRun.onMain(() -> Main.getScreens().getScreen()));
        backKey();
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 20);
        assertNull(GameRun.onMain(() -> UiSteps.find(TopDonatorsTable.class)));
    }
}

package pw.mirivia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/** The challenges: the levels, a level played to its result, and the reward of a finished level. */
class ChallengeJobTest {

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    /**
     * Opens the challenges from the main menu's Play and the mode chooser's Challenges button; again
     * while the end of the last game still changes the screen or the tower's answer is older than the title.
     */
    static void openChallenges(String title) throws Exception {
        for (int attempt = 1; ; attempt++) {
            GameRun.onMain(() -> {
                Main.getGame().clearAll();
                Main.getScreens().restart();
                return null;
            });
            try {
                GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 5);
                pressWhenShown(Strings.PLAY.get(), 5);
                // The first Play asks to accept the user agreement.
                GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof GameModeScreen || UiSteps.button("I agree") != null, 5);
                if (GameRun.onMain(() -> UiSteps.button("I agree") != null)) {
                    pressWhenShown("I agree", 5);
                }
                GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof GameModeScreen, 5);
                pressWhenShown(Strings.CHALLENGES.get(), 5);
                GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ChallengeScreen && shown().contains(title), 5);
                return;
            } catch (AssertionError e) {
                if (attempt == 3) {
                    throw new AssertionError("\"" + title + "\" not shown; phase " + GameRun.onMain(() -> Main.getProfile().getChallengeStatus().getPhase()
                            + ", shown:\n" + shown()), e);
                }
            }
        }
    }

    /** Plays the current phase: its level button, Play in the server lobby, then eating until the server counts it done. */
    static void playPhase(int phase) throws Exception {
        // The end of the last phase may still change the screen while the next one is chosen, so
        // a lobby left before its Play acted is opened again.
        for (int attempt = 1; ; attempt++) {
            // An attempt whose game was slow to start may still have finished the phase.
            if (GameRun.onMain(() -> done(phase))) {
                return;
            }
            openChallenges(Strings.LEVEL.get() + " 1 (" + (phase - 1) + "/10)");
            pressWhenShown("#" + phase + ": Eat " + phase + " food", 10);
            // The lobby's own Play, not one of a panel that the last game may still open.
            GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ServerLobbyScreen
                    && UiSteps.buttonIn(Main.getScreens().getScreen().getStage().getRoot(), Strings.PLAY.get()) != null, 15);
            GameRun.onMain(() -> {
                UiSteps.press(UiSteps.buttonIn(Main.getScreens().getScreen().getStage().getRoot(), Strings.PLAY.get()));
                return null;
            });
            try {
                GameRun.waitFor(() -> Main.getScreens().isInGame() && Main.getSettings().isChallenge(), 10);
                break;
            } catch (AssertionError e) {
                if (attempt == 3) {
                    throw e;
                }
            }
        }
        // The mouse holds a point of the window for a while, then another, so the cell the server
        // moves toward it sweeps the field and meets food.
        java.util.Random random = new java.util.Random(phase);
        int[] target = new int[3];
        GameRun.waitFor(() -> {
            if (target[2]++ % 15 == 0) {
                target[0] = random.nextInt(1600);
                target[1] = random.nextInt(900);
            }
            com.badlogic.gdx.Gdx.input.getInputProcessor().mouseMoved(target[0], target[1]);
            return done(phase);
        }, 90);
    }

    /**
     * The next phase, or the next level after the last; an answer being read holds phase 0 for a
     * moment, so "another phase" is not enough.
     */
    private static boolean done(int phase) {
        return phase < 3 ? Main.getProfile().getChallengeStatus().getPhase() == phase + 1
                : Main.getProfile().getChallengeStatus().getLevel() == 2;
    }

    @Test
    void levelsArePlayedToTheirResultAndAFinishedLevelPaysItsReward() throws Exception {
        UiSteps.loggedInNewAccount("tower123");
        openChallenges(Strings.CHALLENGES.get() + ": " + Strings.LEVEL.get() + " 1 (0/10)");
        assertTrue(GameRun.onMain(() -> shown().contains("#1: Eat 1 food") && shown().contains("#3: Eat 3 food")));
        for (int phase = 1; phase <= 3; phase++) {
            playPhase(phase);
        }
        openChallenges(Strings.CONGRATULATIONS.get());
        int before = Integer.parseInt(GameRun.onMain(() -> Main.getProfile().getBalance()));
        pressWhenShown(Strings.CHALLENGES_WANT_MORE.get(), 10);
        GameRun.waitFor(() -> shown().contains(Strings.LEVEL.get() + " 2 (0/10)"), 20);
        assertEquals(before + 50, Integer.parseInt(GameRun.onMain(() -> Main.getProfile().getBalance())));
        // The wait overlay of the next-level request is gone, so the new level can be played.
        assertFalse(GameRun.onMain(() -> Main.getGame().isJoining()));
    }
}

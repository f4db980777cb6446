package pw.mirivia;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;
import pw.mirivia.app.Main;
import pw.mirivia.menu.MainMenuScreen;

class StartTest {
    @Test
    void windowOpensWithTheMainMenu() throws Exception {
        GameRun.start();
        assertInstanceOf(MainMenuScreen.class, GameRun.onMain(() -> Main.getScreens().getScreen()));
    }
}

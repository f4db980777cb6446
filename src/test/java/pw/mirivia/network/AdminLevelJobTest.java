package pw.mirivia.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.Main;
import pw.mirivia.menu.PlayJobTest;

/** The admin level: the stand-in's setting stubs.admins gives a listed nick admin level 1 as it joins, another nick none. */
class AdminLevelJobTest {

    @Test
    void aNickOfTheAdminSettingJoinsAsAnAdminAndAnotherDoesNot() throws Exception {
        String admin = "Listed" + System.nanoTime() % 100000;
        System.setProperty("stubs.admins", "Someone," + admin);
        PlayJobTest.joinGame("Unlisted" + System.nanoTime() % 100000, false);
        assertEquals(false, GameRun.onMain(() -> Main.getProfile().isAdmin()));
        PlayJobTest.joinGame(admin, false);
        GameRun.waitFor(() -> Main.getProfile().isAdmin() && Main.getScreens().getHud().getAdminButton().isVisible(), 10);
    }
}

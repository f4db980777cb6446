package pw.mirivia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.ColorChoice;
import pw.mirivia.app.Main;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.Config;
import pw.mirivia.nicks.Clan;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.popup.ColorChoiceDialog;

/**
 * Play: from the main menu through the mode chooser, a mode's server list and the server
 * lobby into the stand-in's game, steered and played with the mouse and keys as a user does, then
 * the in-game menu, leaving and spectating; a team colour and a private room's password set in the lobby.
 */
public class PlayJobTest {

    /** The first shown actor of the popup stage, the HUD or the current screen whose name starts so, or null. */
    static Actor find(String name) {
        GameScreen game = Main.getScreens().getGameScreen();
        for (Stage stage : new Stage[] {Main.getGame().getStage(), game == null ? null : game.getHud(), Main.getScreens().getScreen().getStage()}) {
            Actor found = stage == null ? null : find(stage.getRoot(), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Actor find(Actor actor, String name) {
        if (!actor.isVisible()) {
            return null;
        }
        if (actor.getName() != null && actor.getName().startsWith(name)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the actor (a button is named by its text), then clicks it as UiSteps.press does. */
    public static void click(String name) throws Exception {
        GameRun.waitFor(() -> find(name) != null, 20);
        GameRun.onMain(() -> {
            UiSteps.press(find(name));
            return null;
        });
    }

    public static void key(int keycode) throws Exception {
        GameRun.onMain(() -> Gdx.input.getInputProcessor().keyDown(keycode) | Gdx.input.getInputProcessor().keyUp(keycode));
    }

    /** From wherever the program is, through the main menu, the mode chooser and a server's lobby into the game as this nick. */
    public static void joinGame(String nick, boolean spectate) throws Exception {
        openLobby("FFA", "Stand-in FFA 1");
        GameRun.onMain(() -> {
            ((ServerLobbyScreen) Main.getScreens().getScreen()).nickField.setText(nick);
            return null;
        });
        click(spectate ? Strings.SPECTATE.get() : Strings.PLAY.get());
        GameRun.waitFor(() -> Main.getScreens().getGameScreen() != null && Main.getServiceHub().isConnected(), 20);
        if (!spectate) {
            GameRun.waitFor(() -> Config.getCount() > 0, 20);
        }
    }

    /** From wherever the program is, through the main menu and the mode chooser to a server's lobby. */
    static void openLobby(String mode, String server) throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            Main.getScreens().restart();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 20);
        // A first run answers the privacy notices, which may take a press of Play.
        for (int i = 0; i < 5 && !GameRun.onMain(() -> Main.getScreens().getScreen() instanceof GameModeScreen); i++) {
            Thread.sleep(1500);
            for (String answer : new String[] {Strings.OK.get(), "I agree", Strings.PLAY.get()}) {
                if (GameRun.onMain(() -> find(answer) != null)) {
                    click(answer);
                    break;
                }
            }
        }
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof GameModeScreen, 20);
        click(Strings.MODES.get());
        click(mode);
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ServerListScreen, 20);
        click(server);
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ServerLobbyScreen, 20);
    }

    @Test
    void aTeamColourPickedInTheLobbyIsKept() throws Exception {
        openLobby("TEAM", "Stand-in Team 1");
        GameRun.onMain(() -> {
            Field team = ServerLobbyScreen.class.getDeclaredField("teamLine");
            team.setAccessible(true);
            UiSteps.press((Actor) team.get(Main.getScreens().getScreen()));
            return null;
        });
        GameRun.waitFor(() -> UiSteps.find(ColorChoiceDialog.class) != null, 10);
        UiSteps.pressWhenShown(ColorChoice.GREEN.toString(), 10);
        GameRun.waitFor(() -> UiSteps.find(ColorChoiceDialog.class) == null, 10);
        assertEquals(ColorChoice.GREEN, GameRun.onMain(() -> Main.getSettings().getTeamColor()));
    }

    @Test
    void aSavedLoginsPasswordFollowsTheNickTypedInTheLobby() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            // The password row hides for an unregistered nick once clans are known, as a bought one is.
            Main.getMediaStore().addCategory(new Clan("Tst", 99, 0, "x", 0, false, true));
            Main.getSettings().setUserName("Saved12");
            Main.getSettings().setPassword("pw12");
            Main.getSettings().saveUserCredentials();
            Main.getSettings().setUserName("Other");
            Main.getSettings().setPassword("");
            return null;
        });
        openLobby("FFA", "Stand-in FFA 1");
        GameRun.onMain(() -> {
            ServerLobbyScreen lobby = (ServerLobbyScreen) Main.getScreens().getScreen();
            lobby.getStage().setKeyboardFocus(lobby.nickField);
            lobby.nickField.setText("Saved1");
            lobby.nickField.setCursorPosition(6);
            return lobby.getStage().keyTyped('2');
        });
        assertEquals("pw12", GameRun.onMain(() -> Main.getSettings().getPassword()));
    }

    /** From the private room's lobby, Play with this password typed. */
    private static void playInPrivateRoom(String password) throws Exception {
        openLobby("ClanHouse", "Stand-in Clan house 1");
        GameRun.onMain(() -> {
            ServerLobbyScreen lobby = (ServerLobbyScreen) Main.getScreens().getScreen();
            lobby.nickField.setText("Clan" + System.nanoTime() % 100000);
            lobby.clanPasswordField.setText(password);
            return null;
        });
        UiSteps.pressWhenShown(Strings.PLAY.get(), 10);
    }

    @Test
    void aPrivateRoomIsJoinedWithItsPassword() throws Exception {
        playInPrivateRoom(" secret1 ");
        GameRun.waitFor(() -> Main.getServiceHub().isConnected() && Main.getServiceHub().getListener() != null
                && String.valueOf(Main.getServiceHub().getListener().getUri()).contains("serverpass=secret1"), 20);
        assertEquals("secret1", GameRun.onMain(() -> Main.getSettings().getClanHousePasswordFor("clan1")));
    }

    /** A wrong password: the room refuses the join with its reason (packet 108), which the program shows when the socket closes. */
    @Test
    void aPrivateRoomRefusesAWrongPasswordAndTheReasonIsShown() throws Exception {
        playInPrivateRoom("wrong");
        GameRun.waitFor(() -> UiSteps.shown().contains(Strings.WRONG_SERVER_PASSWORD.get()), 20);
        assertFalse(GameRun.onMain(() -> UiSteps.shown().contains(Strings.CONNECTION_CLOSED.get())), "no plain close message");
        // The next join clears the reason.
        joinGame("After" + System.nanoTime() % 100000, false);
        assertFalse(GameRun.onMain(() -> Main.getSettings().isCellOverlayEnabled()));
    }

    @Test
    void playSteerSplitEjectThenMenuLeaveAndSpectate() throws Exception {
        String nick = "Play" + System.nanoTime() % 100000;
        joinGame(nick, false);
        // The camera follows the own cell.
        GameRun.waitFor(() -> Main.getWorld().getSquareCamera().position.dst(Config.getCenterSum().x, Config.getCenterSum().y, 0) < 50, 10);
        // The mouse steers: a cursor at the window's right edge moves the cell right.
        float startX = GameRun.onMain(() -> Config.getCenterSum().x);
        GameRun.onMain(() -> Gdx.input.getInputProcessor().mouseMoved(Gdx.graphics.getWidth() - 5, Gdx.graphics.getHeight() / 2));
        GameRun.waitFor(() -> Config.getCenterSum().x > startX + 60 || Config.getCenterSum().x > 2950, 10);
        // Space splits (packet 0x11), W ejects (0x15): two own cells, then less own mass.
        key(Input.Keys.SPACE);
        GameRun.waitFor(() -> Config.getCount() == 2, 10);
        float mass = GameRun.onMain(Config::getMassTotal);
        key(Input.Keys.W);
        GameRun.waitFor(() -> Config.getMassTotal() < mass - 5, 10);
        // The leaderboard lists the player.
        GameRun.waitFor(() -> Main.getScreens().getHud().getLeaderboard().getTopEntry() != null
                && String.valueOf(Main.getScreens().getHud().getLeaderboard().getTopEntry().getName()).contains(nick), 10);
        // Back opens the in-game menu, whose back button leaves to the server's lobby.
        key(Input.Keys.ESCAPE);
        GameRun.waitFor(() -> Main.getGame().getCurrentMenu() != null, 10);
        click("<");
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof ServerLobbyScreen && !Main.getServiceHub().isConnected(), 10);
        // The lobby's spectate button still answers after a game: it joins as a spectator.
        click(Strings.SPECTATE.get());
        GameRun.waitFor(() -> Main.getScreens().getGameScreen() != null && Main.getScreens().getGameScreen().isSpectator()
                && Main.getServiceHub().isConnected(), 20);
        assertEquals(0, (int) GameRun.onMain(Config::getCount));
    }

    @Test
    void cellTypeIdsOfTheCellPacket() {
        assertEquals(CellType.PLAYER, CellType.fromId((byte) 0));
        for (int food : new int[] {0x01, 0x0B, 0x0C, 0x0D, 0x0E}) {
            assertEquals(CellType.FOOD, CellType.fromId((byte) food));
        }
        assertEquals(CellType.VIRUS, CellType.fromId((byte) 2));
        assertEquals(CellType.EJECTED_MASS, CellType.fromId((byte) 3));
        assertEquals(CellType.HERO, CellType.fromId((byte) 0x82));
        assertEquals(CellType.BRAIN, CellType.fromId((byte) 0x83));
        assertThrows(IllegalArgumentException.class, () -> CellType.fromId((byte) 4));
    }
}

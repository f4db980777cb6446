package pw.mirivia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.UiSteps.post;
import static pw.mirivia.UiSteps.press;
import static pw.mirivia.UiSteps.pressWhenShown;
import static pw.mirivia.UiSteps.shown;
import static pw.mirivia.UiSteps.value;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.ClosableTable;
import pw.mirivia.app.Main;
import pw.mirivia.cell.Blob;
import pw.mirivia.cell.Config;
import pw.mirivia.network.LobbyConnection;
import pw.mirivia.resources.Strings;

/** The PvP lobby: login, players, ratings, chat, an invite answered, a match found, stakes and points. */
class PvpLobbyJobTest {

    /** The other player: a plain lobby socket logged in as its own account. */
    static final class Peer extends WebSocketClient {
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        final String id;

        Peer(String id) throws Exception {
            super(new URI("ws://127.0.0.1:" + System.getProperty("mirivia.standin").split(":")[2] + "/pvparenalobby"));
            this.id = id;
            connectBlocking(10, TimeUnit.SECONDS);
            send("21" + id + ":peerpass1");
            await("\"code\":3");
        }

        String await(String part) throws InterruptedException {
            for (String s; (s = got.poll(15, TimeUnit.SECONDS)) != null; ) {
                if (s.contains(part)) {
                    return s;
                }
            }
            throw new AssertionError("lobby sent no " + part);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            got.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }

    @BeforeAll
    static void start() throws Exception {
        GameRun.start();
    }

    static LobbyConnection lobby() {
        return Main.getServiceHub().getLobby();
    }

    static String account(String password) throws Exception {
        return value(post("action=register&pass=" + password + "&mastername=pvp" + System.nanoTime() % 1000000), "id");
    }

    /** Logs a fresh account in as the login dialog does and opens the PvP lobby as the mode list's PvP item does. */
    static String openLobbyAsNewAccount() throws Exception {
        String id = UiSteps.loggedInNewAccount("mypass12");
        GameRun.onMain(() -> {
            Main.getServiceHub().pingLobby();
            Main.getScreens().showPvpLobby();
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof PvpLobbyScreen && lobby().isLoggedIn(), 20);
        return id;
    }

    /** The shown lobby row button that carries a listener of this type. */
    static Actor rowButton(Class<? extends EventListener> type) {
        for (Actor actor : ((PvpLobbyScreen) Main.getScreens().getScreen()).onlinePanel.getContentTable().getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (type.isInstance(listener)) {
                    return actor;
                }
            }
        }
        return null;
    }

    @Test
    void lobbyLogsInShowsRatingChatAndAnAnsweredInviteJoinsTheArena() throws Exception {
        String me = openLobbyAsNewAccount();
        assertTrue(GameRun.onMain(() -> !((PvpLobbyScreen) Main.getScreens().getScreen()).findMatchButton.isDisabled()));
        GameRun.waitFor(() -> lobby().getOwnRating() == 1000, 10);

        Peer peer = new Peer(account("peerpass1"));
        peer.send("41\"hello there" + Strings.CHAT_END.get() + "\"");
        GameRun.waitFor(() -> lobby().getChatLines().toString().contains("hello there"), 10);
        GameRun.onMain(() -> {
            lobby().send("41\"hi back" + Strings.CHAT_END.get() + "\"");
            return null;
        });
        peer.await("hi back");

        // The peer calls; its row gets the accept button, whose dialog's yes answers the call.
        peer.send("33" + me);
        GameRun.waitFor(() -> rowButton(CallInviteListener.class) != null, 10);
        GameRun.onMain(() -> {
            press(rowButton(CallInviteListener.class));
            return null;
        });
        pressWhenShown(Strings.PVP_YES_LETS_FIGHT.get(), 10);
        String port = value(peer.await("\"code\":11"), "data");
        GameRun.waitFor(() -> Main.getScreens().getGameScreen() != null, 15);
        GameRun.waitFor(() -> Main.getServiceHub().getListener() != null
                && String.valueOf(Main.getServiceHub().getListener().getUri()).contains("pvparena1/" + port), 15);
        peer.closeBlocking();
    }

    @Test
    void aLoginAnswerWithoutAPvpBalanceIsReadAndKeepsThePvpBalance() throws Exception {
        openLobbyAsNewAccount();
        GameRun.onMain(() -> {
            lobby().onMessage("{\"code\":3,\"data\":\"7\"}");
            return null;
        });
        assertTrue(GameRun.onMain(() -> lobby().getBalance() == 7 && lobby().getPvpBalance() == 0 && lobby().isLoggedIn()));
    }

    @Test
    void findMatchWithAReadyOpponentJoinsTheArena() throws Exception {
        openLobbyAsNewAccount();
        Peer peer = new Peer(account("peerpass1"));
        peer.send("32");
        GameRun.waitFor(() -> Strings.PVP_FIND_NEW_MATCH_OPP_READY.get().equals(
                pw.mirivia.UiSteps.text(((PvpLobbyScreen) Main.getScreens().getScreen()).findMatchButton)), 10);
        GameRun.onMain(() -> {
            press(((PvpLobbyScreen) Main.getScreens().getScreen()).findMatchButton);
            return null;
        });
        String port = value(peer.await("\"code\":10"), "data");
        GameRun.waitFor(() -> Main.getServiceHub().getListener() != null
                && String.valueOf(Main.getServiceHub().getListener().getUri()).contains("pvparena1/" + port), 15);
        peer.closeBlocking();
        // The arena shows the own cell; the opponent comes in, and the player splits.
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof GameScreen && Config.getCount() > 0, 15);
        WebSocketClient rival = GameRun.player("pvparena1/" + port, "Rival", new LinkedBlockingQueue<>());
        PlayJobTest.key(Input.Keys.SPACE);
        GameRun.waitFor(() -> Config.getCount() == 2, 10);
        // The two close in until the opponent has eaten the player's cells: the game ends, and the
        // program opens the game panel, whose Back leaves to the main menu.
        GameRun.waitFor(() -> {
            if (Config.getCount() > 0) {
                closeIn(rival);
            }
            return UiSteps.button(Strings.BACK.getText()) != null;
        }, 20);
        // A second start check opens the panel again, in place of the first.
        GameRun.onMain(() -> Main.getGame().openGamePanel());
        assertEquals(1L, GameRun.onMain(() -> UiSteps.actors().stream().filter(ClosableTable.class::isInstance).count()));
        pressWhenShown(Strings.BACK.getText(), 10);
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 10);
        // Two seconds after the game's end the program takes the player to the PvP lobby, Back or not.
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof PvpLobbyScreen, 10);
        rival.closeBlocking();
    }

    /** The player's mouse points at the opponent's cell, and the opponent steers at the player's cells. */
    static void closeIn(WebSocketClient rival) {
        Vector2 own = Config.getCenterSum();
        Rectangle bounds = Main.getScreens().getWorldRenderer().getBounds();
        rival.send(ByteBuffer.allocate(17).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x10)
                .putDouble(own.x).putDouble(bounds.height + bounds.y - own.y).array());
        for (Object cell : Main.getScreens().getWorldRenderer().getCells()) {
            if (((Blob) cell).getName().startsWith("Rival")) {
                Vector3 at = Main.getWorld().getSquareCamera().project(new Vector3(((Blob) cell).getX(), ((Blob) cell).getY(), 0));
                Gdx.input.getInputProcessor().mouseMoved((int) MathUtils.clamp(at.x, 0, Gdx.graphics.getWidth() - 1),
                        (int) MathUtils.clamp(Gdx.graphics.getHeight() - at.y, 0, Gdx.graphics.getHeight() - 1));
            }
        }
    }

    @Test
    void aPublicStakeAboveTheOwnPvpBalanceOffersNoFight() throws Exception {
        openLobbyAsNewAccount();
        Peer peer = new Peer(account("peerpass1"));
        peer.send("3650");
        GameRun.waitFor(() -> rowButton(StakeInviteListener.class) != null, 10);
        assertTrue(GameRun.onMain(() -> rowButton(InviteFightListener.class) == null));
        GameRun.onMain(() -> {
            press(rowButton(StakeInviteListener.class));
            return null;
        });
        GameRun.waitFor(() -> shown().contains(Strings.PVP_DONT_HAVE_ENOUGH_BALANCE.get() + "(0"), 10);
        GameRun.onMain(() -> Main.getGame().hideOption());
        peer.closeBlocking();
    }

    @Test
    void pointsAreConvertedWithinTheBalanceOnlyAndTheShopNeedsADonation() throws Exception {
        openLobbyAsNewAccount();
        GameRun.onMain(() -> {
            java.lang.reflect.Field points = PvpLobbyScreen.class.getDeclaredField("pointsGreenIcon");
            points.setAccessible(true);
            press((Actor) points.get(Main.getScreens().getScreen()));
            return null;
        });
        GameRun.waitFor(() -> shown().contains(Strings.PVP_PTS_CANNOT.get()), 10);
        GameRun.onMain(() -> {
            Main.getGame().clearAll();
            lobby().sendCommand("22" + 100000);
            return null;
        });
        GameRun.waitFor(() -> lobby().getChatLines().peek().toString().contains(Strings.PVP_CONVERT_ERROR.get()), 10);
        GameRun.onMain(() -> {
            lobby().sendCommand("22" + 100);
            return null;
        });
        GameRun.waitFor(() -> lobby().getPvpBalance() == 100 && shown().contains("\n100\n"), 10);
        // The account's balance comes from the account service, a moment after the lobby's answer.
        GameRun.waitFor(() -> "400".equals(String.valueOf(Main.getProfile().getBalance())), 10);
    }
}

package pw.mirivia.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.Main;
import pw.mirivia.cell.CellType;
import pw.mirivia.menu.PlayJobTest;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.WrappedLabel;
import pw.mirivia.ui.popup.JailDialog;

/**
 * What the server tells: the stand-in has no cause to kick, ban or reboot, and grants admin
 * levels only to the nicks of its setting (AdminLevelJobTest), so these packets are fed to
 * PacketHandler as NetworkContext.onMessage hands it a frame, in a game joined through the menus.
 * The admin panel's player list comes from the stand-in.
 */
class ServerNoticeJobTest {

    /** Hands a frame to the packet handler on the render thread, as the socket's onMessage does. */
    static void receive(int... bytes) throws Exception {
        ByteBuffer frame = ByteBuffer.allocate(bytes.length);
        for (int b : bytes) {
            frame.put((byte) b);
        }
        receive(frame.array());
    }

    static void receive(byte[] bytes) throws Exception {
        GameRun.onMain(() -> {
            PacketHandler.handleMessage(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
            return null;
        });
    }

    /** The texts of the labels inside the actor. */
    private static String texts(Actor actor) {
        StringBuilder out = new StringBuilder(actor instanceof WrappedLabel ? String.valueOf(((WrappedLabel) actor).getContent()) : "");
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                out.append('\n').append(texts(child));
            }
        }
        return out.toString();
    }

    private static boolean dialogShows(String text) {
        for (Actor actor : Main.getGame().getStage().getActors()) {
            if (actor instanceof JailDialog && texts(actor).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void aKickPacketEndsTheGameWithItsDialog() throws Exception {
        PlayJobTest.joinGame("Kick" + System.nanoTime() % 100000, false);
        receive(0x58, 2);
        String expected = Strings.YOU_HAVE_BEEN_KICKED.get() + ". " + Strings.BAN_REASON_2.get();
        GameRun.waitFor(() -> dialogShows(expected) && !Main.getServiceHub().isConnected(), 10);
    }

    @Test
    void aTimedLocalBanAndAGlobalBanEndTheGameWithTheirDialogs() throws Exception {
        PlayJobTest.joinGame("Ban" + System.nanoTime() % 100000, false);
        // 0x59: reason 3, banned for 120 (a little-endian short).
        receive(0x59, 3, 120, 0);
        String local = Strings.YOU_HAVE_BEEN_BANNED_LOCAL.get() + ". " + Strings.BAN_REASON_3.get();
        GameRun.waitFor(() -> dialogShows(local) && !Main.getServiceHub().isConnected(), 10);
        PlayJobTest.joinGame("Ban" + System.nanoTime() % 100000, false);
        receive(0x5B, 4);
        String global = Strings.YOU_HAVE_BEEN_BANNED_GLOBAL.get() + ". " + Strings.BAN_REASON_4.get();
        GameRun.waitFor(() -> dialogShows(global) && !Main.getServiceHub().isConnected(), 10);
    }

    @Test
    void aRetryPacketLeavesTheRoundThroughTheServer() throws Exception {
        PlayJobTest.joinGame("Retry" + System.nanoTime() % 100000, false);
        // 0x66: the client sends its leave, and the server takes the own cells away; the game may
        // join again soon after, so every frame is watched for the moment without own cells.
        java.util.concurrent.atomic.AtomicBoolean left = new java.util.concurrent.atomic.AtomicBoolean();
        Runnable watch = new Runnable() {
            public void run() {
                left.compareAndSet(false, pw.mirivia.cell.Config.getCount() == 0);
                if (!left.get()) {
                    com.badlogic.gdx.Gdx.app.postRunnable(this);
                }
            }
        };
        receive(0x66);
        com.badlogic.gdx.Gdx.app.postRunnable(watch);
        GameRun.waitFor(left::get, 10);
    }

    @Test
    void rebootNoticeAndAdminLevelReachTheHudAndTheAdminButtonListsThePlayers() throws Exception {
        String nick = "Admin" + System.nanoTime() % 100000;
        PlayJobTest.joinGame(nick, false);
        Field notice = pw.mirivia.chat.GameHud.class.getDeclaredField("rebootNotice");
        notice.setAccessible(true);
        receive(0x6A);
        GameRun.waitFor(() -> rebootNoticeShown(notice), 10);
        receive(0x67, 1);
        GameRun.waitFor(() -> Main.getScreens().getHud().getAdminButton().isVisible(), 10);
        assertEquals(1, (int) GameRun.onMain(() -> Main.getServiceHub().getServerInfo().getPermissionLevel()));
        // The admin button asks the server (0x25) for its players, which its panel lists.
        GameRun.onMain(() -> {
            UiSteps.press(Main.getScreens().getHud().getAdminButton());
            return null;
        });
        GameRun.waitFor(() -> UiSteps.find(pw.mirivia.ui.popup.PlayerListWindow.class) != null && UiSteps.shown().contains(nick), 10);
        // The socket closing during the notice, as the rebooting server's does, takes the notice down a moment later.
        Main.getServiceHub().getListener().socket.close(1001);
        GameRun.waitFor(() -> !rebootNoticeShown(notice), 10);
    }

    private static boolean rebootNoticeShown(Field notice) {
        try {
            return ((Actor) notice.get(Main.getScreens().getHud())).isVisible();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The own sticker slots' "..." marker (and the remove action behind it) is for an admin of the game server only. */
    @Test
    void theStickerMenusAdminMarkerShowsForAnAdminOnly() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            Main.getServiceHub().getServerInfo().setPermissionLevel(0);
            return null;
        });
        pw.mirivia.ui.popup.StickerMenu player = GameRun.onMain(() -> Main.getGame().showButtons());
        assertEquals(false, GameRun.onMain(() -> UiSteps.shownIn(player).contains("...")));
        receive(0x67, 1);
        pw.mirivia.ui.popup.StickerMenu admin = GameRun.onMain(() -> Main.getGame().showButtons());
        assertEquals(true, GameRun.onMain(() -> UiSteps.shownIn(admin).contains("...")));
        GameRun.onMain(admin::remove);
    }

    @Test
    void aCellPacketIsDecodedIntoTheWorld() throws Exception {
        PlayJobTest.joinGame("Cells" + System.nanoTime() % 100000, false);
        // 0x10 (protocol 24): no eats; one virus record; the end mark; no removals.
        ByteBuffer packet = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) 0x10).putInt(0).putInt(987654).put((byte) 2).putInt(400).putInt(500).putShort((short) 60)
                .putInt(36).putInt(0).put((byte) 10).put((byte) 200).put((byte) 10).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(packet.array(), 0, packet.position());
        bytes.write("V".getBytes(StandardCharsets.UTF_16LE));
        bytes.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        receive(bytes.toByteArray());
        GameRun.waitFor(() -> Main.getScreens().getGameScreen().getLevel().getCell(987654) != null, 10);
        assertEquals(CellType.VIRUS, GameRun.onMain(() -> Main.getScreens().getGameScreen().getLevel().getCell(987654).getType()));
    }
}

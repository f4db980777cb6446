package pw.mirivia.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.SnapshotArray;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.client.WebSocketClient;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.Main;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.chat.ChatWidget;
import pw.mirivia.input.GamepadJobTest;
import pw.mirivia.menu.PlayJobTest;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.popup.SkinSelectPanel;

/**
 * Chat in the game: a line typed in the game goes out with its language tag and the
 * stand-in sends it back to every player; lines without the tag of an enabled language are dropped;
 * a line's player menu copies it, calls its sender and whispers to it; stickers of an owned set.
 */
class ChatJobTest {

    /** The lines of the in-game chat, oldest first. */
    private static Object[] messages() throws Exception {
        Field messages = ChatWidget.class.getDeclaredField("messages");
        messages.setAccessible(true);
        return ((SnapshotArray<?>) messages.get(Main.getScreens().getHud().getChat())).toArray();
    }

    /** The texts the in-game chat shows, oldest first. */
    static List<String> lines() throws Exception {
        Field text = ChatMessage.class.getDeclaredField("message");
        text.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object line : messages()) {
            out.add(String.valueOf(text.get(line)));
        }
        return out;
    }

    /** Whether a shown line matches the pattern. */
    private static boolean shows(String text) {
        try {
            return lines().stream().anyMatch(line -> line.matches(text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void aLineTypedInTheGameAndTheCoordinatesComeBackFromTheServer() throws Exception {
        PlayJobTest.joinGame("Chat" + System.nanoTime() % 100000, false);
        String line = "hello " + System.nanoTime() % 100000;
        // Enter opens the chat input, the keys fill it, Enter sends it.
        PlayJobTest.key(Input.Keys.ENTER);
        GameRun.onMain(() -> {
            for (char c : line.toCharArray()) {
                Gdx.input.getInputProcessor().keyTyped(c);
            }
            return null;
        });
        PlayJobTest.key(Input.Keys.ENTER);
        GameRun.waitFor(() -> shows(line), 10);
        // C sends the view's coordinates; they come back as a line the chat shows as "[x,y]".
        PlayJobTest.key(Input.Keys.C);
        GameRun.waitFor(() -> shows("\\[\\d+,\\d+]"), 10);
    }

    /** Right-clicks the last chat line that shows the text and presses the player menu's entry. */
    private static void playerMenuEntry(String text, String entry) throws Exception {
        GameRun.onMain(() -> {
            ChatMessage found = null;
            for (Object line : messages()) {
                if (((ChatMessage) line).getDisplayedMessage().contains(text)) {
                    found = (ChatMessage) line;
                }
            }
            UiSteps.press(found, Input.Buttons.RIGHT);
            return null;
        });
        // The right button's release also reaches the game, which sends its own packet for it.
        Thread.sleep(300);
        GamepadJobTest.packets.clear();
        UiSteps.pressWhenShown(entry, 10);
    }

    @Test
    void theLinesPlayerMenuCopiesTheLineAndCallsItsSender() throws Exception {
        String nick = "Menu" + System.nanoTime() % 100000;
        PlayJobTest.joinGame(nick, false);
        String line = "menu line " + System.nanoTime() % 100000;
        GameRun.onMain(() -> {
            PacketHandler.sendChat(line + Strings.CHAT_END.get());
            return null;
        });
        GameRun.waitFor(() -> shows(line), 10);
        playerMenuEntry(line, Strings.COPY_TO_CLIPBOARD.get());
        GameRun.waitFor(() -> (nick + ": " + line).equals(Gdx.app.getClipboard().getContents()), 10);
        playerMenuEntry(line, Strings.CALL.get());
        GameRun.waitFor(() -> (nick + ", ").equals(Main.getScreens().getHud().getChat().getInput()), 10);
    }

    @Test
    void aWhisperFromTheLinesPlayerMenuReachesItsSender() throws Exception {
        PlayJobTest.joinGame("Whisper" + System.nanoTime() % 100000, false);
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        // Another player on the same server, whose line the program's player answers in private.
        WebSocketClient peer = GameRun.player("ffa1", "Peer1", received);
        try {
            String hello = "peer line " + System.nanoTime() % 100000;
            byte[] text = (hello + Strings.CHAT_END.get() + "\0").getBytes(StandardCharsets.UTF_16LE);
            peer.send(ByteBuffer.allocate(1 + text.length).put((byte) 0x4D).put(text).array());
            GameRun.waitFor(() -> shows(hello), 10);
            playerMenuEntry(hello, Strings.SEND_PM.get());
            String secret = "just for you " + System.nanoTime() % 100000;
            GameRun.onMain(() -> {
                for (char c : secret.toCharArray()) {
                    Gdx.input.getInputProcessor().keyTyped(c);
                }
                return null;
            });
            PlayJobTest.key(Input.Keys.ENTER);
            long end = System.currentTimeMillis() + 10000;
            boolean heard = false;
            while (!heard && System.currentTimeMillis() < end) {
                byte[] frame = received.poll(1, TimeUnit.SECONDS);
                heard = frame != null && frame[0] == (byte) 0xC7 && new String(frame, 1, frame.length - 1, StandardCharsets.UTF_16LE).contains(secret);
            }
            assertTrue(heard);
        } finally {
            peer.closeBlocking();
        }
    }

    @Test
    void theStickerKeyPicksAnOwnedSetAndTheNumberKeysSendItsStickers() throws Exception {
        String pass = "Stick1234";
        String id = UiSteps.value(UiSteps.post("action=register&pass=" + pass + "&mastername=stick" + System.nanoTime() % 100000), "id");
        UiSteps.post("action=buystickerset&id=" + id + "&pass=" + pass + "&setid=2");
        GameRun.onMain(() -> {
            Main.getProfile().requestLogin(id, pass, false);
            return null;
        });
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn() && Main.getProfile().getStickerSets() != null
                && Main.getProfile().getStickerSets().size > 0, 20);
        GamepadJobTest.inGameWithRecorder();
        GamepadJobTest.packets.clear();
        // G opens the side panel of the owned sets; a set chosen there is sent (0xF8, its id).
        PlayJobTest.key(Input.Keys.G);
        GameRun.waitFor(() -> UiSteps.find(SkinSelectPanel.class) != null, 10);
        GameRun.onMain(() -> {
            for (com.badlogic.gdx.scenes.scene2d.Actor actor : UiSteps.actors()) {
                for (Object listener : actor.getListeners()) {
                    if (listener instanceof com.badlogic.gdx.scenes.scene2d.utils.ClickListener && listener.getClass().getSimpleName().equals("SkinSelectListener")) {
                        UiSteps.press(actor);
                        return null;
                    }
                }
            }
            return null;
        });
        assertArrayEquals(new byte[] {(byte) 0xF8, 2, 0, 0, 0}, GamepadJobTest.next());
        // 1 shows the set's first sticker (0xF9, 1).
        PlayJobTest.key(Input.Keys.NUM_1);
        assertArrayEquals(new byte[] {(byte) 0xF9, 1}, GamepadJobTest.next());
    }

    @Test
    void theLinesPlayerMenuAsksTheServerToRemoveItsSendersLinesAndInvitesItToPvp() throws Exception {
        GamepadJobTest.inGameWithRecorder();
        GameRun.onMain(() -> {
            // A line of account 7, player 9.
            Main.getScreens().getHud().getChat().addMessage(7, 9, "Other", "remove me :en", "remove me :en", "en", 0, Color.WHITE, new Date(), 0, 0, 0);
            return null;
        });
        GameRun.waitFor(() -> shows("remove me"), 10);
        playerMenuEntry("remove me", Strings.REMOVE_MSG.get() + "  ");
        assertArrayEquals(new byte[] {38, 1, 7, 0, 0, 0}, GamepadJobTest.next());
        playerMenuEntry("remove me", Strings.REMOVE_MSG_ALL.get() + "  ");
        assertArrayEquals(new byte[] {38, 2, 7, 0, 0, 0}, GamepadJobTest.next());
        playerMenuEntry("remove me", Strings.INVITE_TO_PVP.get());
        byte[] invite = GamepadJobTest.next();
        assertEquals("!pvp 9 :ffa", new String(invite, 1, invite.length - 1, StandardCharsets.UTF_16LE));
    }

    @Test
    void linesWithoutAnEnabledLanguageTagAreDropped() throws Exception {
        PlayJobTest.joinGame("Lang" + System.nanoTime() % 100000, false);
        boolean russian = GameRun.onMain(() -> Main.getSettings().isShowRussianMessages());
        try {
            GameRun.onMain(() -> {
                Main.getSettings().setShowRussianMessages(false);
                ChatWidget chat = Main.getScreens().getHud().getChat();
                for (String text : new String[] {"tagged en :en", "tagged ru :ru", "untagged"}) {
                    chat.addMessage(7, 0, "Other", text, text, text.substring(text.length() - 2), 0, Color.WHITE, new Date(), 0, 0, 0);
                }
                return null;
            });
            List<String> shown = GameRun.onMain(ChatJobTest::lines);
            assertTrue(shown.contains("tagged en"), shown.toString());
            assertFalse(shown.contains("tagged ru") || shown.contains("tagged ru :ru"), shown.toString());
            assertFalse(shown.contains("untagged"), shown.toString());
        } finally {
            GameRun.onMain(() -> {
                Main.getSettings().setShowRussianMessages(russian);
                return null;
            });
        }
    }
}

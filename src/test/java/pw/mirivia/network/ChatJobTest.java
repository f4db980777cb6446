package pw.mirivia.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.SnapshotArray;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.app.Main;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.chat.ChatWidget;
import pw.mirivia.menu.PlayJobTest;
import pw.mirivia.resources.Strings;

/**
 * Job 5, chat in the game: a line typed in the game goes out with its language tag and the
 * stand-in sends it back to every player; lines without the tag of an enabled language are dropped;
 * a line's player menu copies it and calls its sender.
 */
class ChatJobTest {

    /** The texts the in-game chat shows, oldest first. */
    static List<String> lines() throws Exception {
        Field messages = ChatWidget.class.getDeclaredField("messages");
        Field text = ChatMessage.class.getDeclaredField("message");
        messages.setAccessible(true);
        text.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object line : ((SnapshotArray<?>) messages.get(Main.getScreens().getHud().getChat())).toArray()) {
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
            Field messages = ChatWidget.class.getDeclaredField("messages");
            messages.setAccessible(true);
            ChatMessage found = null;
            for (Object line : ((SnapshotArray<?>) messages.get(Main.getScreens().getHud().getChat())).toArray()) {
                if (((ChatMessage) line).getDisplayedMessage().contains(text)) {
                    found = (ChatMessage) line;
                }
            }
            InputEvent event = new InputEvent();
            event.setType(InputEvent.Type.touchDown);
            event.setStage(found.getStage());
            event.setButton(Input.Buttons.RIGHT);
            found.fire(event);
            return null;
        });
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

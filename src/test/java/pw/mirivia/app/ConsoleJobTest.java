package pw.mirivia.app;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Vector2;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.UiSteps;
import pw.mirivia.menu.BaseScreen;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.popup.JailDialog;

/** The version label opens the version dialog, its "~" opens the console, which shows and copies the log. */
public class ConsoleJobTest {

    @Test
    void versionDialogOpensTheConsoleWhichShowsAndCopiesTheLog() throws Exception {
        GameRun.start();
        System.out.println("console-job-marker");
        GameRun.onMain(() -> {
            Main.getDebugTools().hide();
            click(field(BaseScreen.class, Main.getScreens().getScreen(), "versionLabel"));
            return null;
        });
        JailDialog dialog = GameRun.onMain(() -> find(Main.getGame().getStage().getRoot(), JailDialog.class, null));
        assertNotNull(dialog, "version dialog shown");
        GameRun.onMain(() -> press(find(dialog, TextLabel.class, "~")));
        assertTrue(GameRun.onMain(() -> Main.getDebugTools().isOpen()), "console open");
        GameRun.waitFor(() -> find(Main.getDebugTools().getRoot(), pw.mirivia.ui.WrappedLabel.class, null) != null
                && text(find(Main.getDebugTools().getRoot(), pw.mirivia.ui.WrappedLabel.class, null)).contains("console-job-marker"), 10);
        GameRun.onMain(() -> press(find(Main.getDebugTools().getRoot(), TextLabel.class, "Copy to clipboard")));
        assertTrue(GameRun.onMain(() -> Gdx.app.getClipboard().getContents()).contains("console-job-marker"), "log copied");
    }

    /** The grave key toggles the console; a click on the open console reaches its own close button, not the menu below. */
    @Test
    void graveKeyTogglesAndClicksStayOnTheConsole() throws Exception {
        GameRun.start();
        GameRun.onMain(() -> {
            Main.getDebugTools().hide();
            Main.getGame().clearAll();
            Gdx.input.getInputProcessor().keyDown(Input.Keys.GRAVE);
            return null;
        });
        assertTrue(GameRun.onMain(() -> Main.getDebugTools().isOpen()));
        GameRun.onMain(() -> {
            Actor close = find(Main.getDebugTools().getRoot(), pw.mirivia.ui.IconButton.class, null, 42);
            Vector2 at = Main.getDebugTools().stageToScreenCoordinates(close.localToStageCoordinates(new Vector2(21, 21)));
            Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            Main.getDebugTools().act(0);
            return null;
        });
        assertFalse(GameRun.onMain(() -> Main.getDebugTools().isOpen()), "close button closed the console");
        assertNull(GameRun.onMain(() -> Main.getGame().getSettingsScreen() == null ? null
                : Main.getGame().getSettingsScreen().getStage()), "the click did not reach the menu's gear button");
        GameRun.onMain(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.GRAVE));
        assertTrue(GameRun.onMain(() -> Main.getDebugTools().isOpen()));
        GameRun.onMain(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.GRAVE));
        assertFalse(GameRun.onMain(() -> Main.getDebugTools().isOpen()));
    }

    public static Actor field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (Actor) f.get(owner);
    }

    public static String text(Actor actor) {
        for (Class<?> c = actor.getClass(); c != null; c = c.getSuperclass()) {
            for (String name : new String[] {"text", "content"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return String.valueOf(f.get(actor));
                } catch (ReflectiveOperationException e) {
                    // next name
                }
            }
        }
        return "";
    }

    public static <T extends Actor> T find(Group group, Class<T> type, String text) {
        return find(group, type, text, -1);
    }

    /** First actor of the type, depth first, with the text (or any) and the width (or any). */
    static <T extends Actor> T find(Group group, Class<T> type, String text, float width) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && (text == null || text.equals(text(actor))) && (width < 0 || actor.getWidth() == width)) {
                return type.cast(actor);
            }
            if (actor instanceof Group) {
                T found = find((Group) actor, type, text, width);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A left click on the actor's centre, as UiSteps.press makes it; IconButtons run the action on their next act. */
    public static Void press(Actor actor) {
        click(actor);
        actor.act(0);
        return null;
    }

    public static void click(Actor actor) {
        UiSteps.press(actor);
    }
}

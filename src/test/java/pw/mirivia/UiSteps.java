package pw.mirivia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import pw.mirivia.app.Main;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Test steps on the running program: what its two stages (the popups and the current screen) show,
 * a press on a button as a mouse click makes it, and a form posted straight to the stand-in's account
 * service (to make an account a test starts from). Stage calls run on the render thread.
 */
public final class UiSteps {
    private UiSteps() {
    }

    /** The visible actors of the current screen, then of the popup stage drawn over it, depth first. */
    public static List<Actor> actors() {
        List<Actor> out = new ArrayList<>();
        collect(Main.getScreens().getScreen().getStage().getRoot(), out);
        collect(Main.getGame().getStage().getRoot(), out);
        return out;
    }

    private static void collect(Actor actor, List<Actor> out) {
        if (!actor.isVisible()) {
            return;
        }
        out.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, out);
            }
        }
    }

    /** The text an actor shows: a label's content, a text label's text or a field's text, else null. */
    public static String text(Actor actor) {
        try {
            if (actor instanceof WrappedLabel) {
                return String.valueOf(((WrappedLabel) actor).getContent());
            }
            if (actor instanceof TextLabel) {
                Field text = TextLabel.class.getDeclaredField("text");
                text.setAccessible(true);
                return String.valueOf(text.get(actor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return actor instanceof TextField ? ((TextField) actor).getText() : null;
    }

    /** Every text shown on both stages, one a line. */
    public static String shown() {
        return shown(actors());
    }

    /** Every text shown inside one actor, one a line. */
    public static String shownIn(Actor root) {
        List<Actor> inside = new ArrayList<>();
        collect(root, inside);
        return shown(inside);
    }

    private static String shown(List<Actor> actors) {
        StringBuilder all = new StringBuilder();
        for (Actor actor : actors) {
            if (text(actor) != null) {
                all.append(text(actor)).append('\n');
            }
        }
        return all.toString();
    }

    /** The last shown button (the topmost) that shows this text or holds a label with it, or null. */
    public static Actor button(String label) {
        return button(actors(), label);
    }

    /** The button with this text inside one actor (a dialog), or null. */
    public static Actor buttonIn(Actor root, String label) {
        List<Actor> inside = new ArrayList<>();
        collect(root, inside);
        return button(inside, label);
    }

    private static Actor button(List<Actor> actors, String label) {
        Actor found = null;
        for (Actor actor : actors) {
            if (label.equals(text(actor))) {
                Actor button = actor;
                while (button.getListeners().size == 0 && button.getParent() != null) {
                    button = button.getParent();
                }
                found = button;
            }
        }
        return found;
    }

    /** The last shown actor of this type, or null. */
    public static <T> T find(Class<T> type) {
        T found = null;
        for (Actor actor : actors()) {
            if (type.isInstance(actor)) {
                found = type.cast(actor);
            }
        }
        return found;
    }

    /**
     * Presses and releases the left button on the actor's on-screen centre, as a click does: through
     * the program's input processor, so whatever stands over that point takes the click. A control in
     * a scroll pane is scrolled into view first.
     */
    public static void press(Actor actor) {
        press(actor, Input.Buttons.LEFT);
    }

    /** Presses and releases this mouse button on the actor's on-screen centre. */
    public static void press(Actor actor, int button) {
        for (Actor parent = actor.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollPane) {
                ScrollPane pane = (ScrollPane) parent;
                pane.validate();
                Vector2 at = actor.localToAscendantCoordinates(pane.getActor(), new Vector2());
                pane.scrollTo(at.x, at.y, actor.getWidth(), actor.getHeight(), false, true);
                pane.updateVisualScroll();
                pane.invalidate();
                pane.validate();
            }
        }
        Vector2 at = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        Gdx.input.getInputProcessor().touchDown(Math.round(at.x), Math.round(at.y), 0, button);
        Gdx.input.getInputProcessor().touchUp(Math.round(at.x), Math.round(at.y), 0, button);
    }

    /** Waits for the button with this label, then presses it. */
    public static void pressWhenShown(String label, int seconds) throws Exception {
        GameRun.waitFor(() -> button(label) != null, seconds);
        GameRun.onMain(() -> {
            press(button(label));
            return null;
        });
    }

    /** A new stand-in account, logged in by the program as its login dialog does; returns its id. */
    public static String loggedInNewAccount(String pass) throws Exception {
        String id = value(post("action=register&pass=" + pass + "&mastername=acc" + System.nanoTime() % 1000000), "id");
        GameRun.onMain(() -> {
            Main.getProfile().requestDonateLogin(id, pass, false);
            return null;
        });
        GameRun.waitFor(() -> Main.getProfile().isLoggedIn() && id.equals(Main.getSettings().getDonateId()), 20);
        return id;
    }

    /** Posts a form (k=v&amp;...) to the stand-in's account service and returns its answer. */
    public static String post(String form) throws Exception {
        String[] standin = System.getProperty("mirivia.standin").split(":");
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + standin[0] + ":" + standin[1] + "/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A value of a flat JSON answer, e.g. value(answer, "id"). */
    public static String value(String json, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}

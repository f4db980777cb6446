package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRun;
import pw.mirivia.app.ConsoleJobTest;
import pw.mirivia.app.GameSettings;
import pw.mirivia.app.Main;
import pw.mirivia.input.InputAction;
import pw.mirivia.menu.MainMenuScreen;
import pw.mirivia.menu.PlayJobTest;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.NameLabel;
import pw.mirivia.ui.TextLabel;

/**
 * The settings window, opened by the main menu's gear button. A "restart" is a new GameSettings
 * reading the preferences the window wrote.
 */
class SettingsJobTest {

    @Test
    void aToggleChangesItsSettingAndKeepsItAcrossARestart() throws Exception {
        SettingsScreen window = openSettings();
        boolean before = on(() -> Main.getSettings().isShowMass());
        on(() -> press(row(window, "Show mass")));
        assertNotEquals(before, on(() -> Main.getSettings().isShowMass()));
        assertEquals(!before, on(() -> new GameSettings().isShowMass()), "kept after restart");
    }

    /** In a game: the rows decide whether the own cell shows its mass and its name, and the name's colour. */
    @Test
    void rowsDecideTheMassTheNameAndTheNameColourACellDraws() throws Exception {
        String nick = "Rows" + System.nanoTime() % 100000;
        PlayJobTest.joinGame(nick, false);
        List<String> drawn = recordCellTexts();
        SettingsScreen window = on(() -> Main.getGame().showSettings());
        for (boolean mass : new boolean[] {true, false}) {
            if (on(() -> Main.getSettings().isShowMass()) != mass) {
                on(() -> press(row(window, "Show mass")));
            }
            drawn.clear();
            GameRun.waitFor(() -> drawn.stream().anyMatch(text -> text.startsWith(nick + " ")), 10);
            Thread.sleep(200);
            assertEquals(mass, drawn.stream().anyMatch(text -> text.matches("\\d+ .*")), "mass label with Show mass " + mass);
        }
        on(() -> press(row(window, "Show names")));
        drawn.clear();
        Thread.sleep(500);
        assertFalse(drawn.stream().anyMatch(text -> text.startsWith(nick + " ")), "no name with Show names off");
        on(() -> press(row(window, "Show names")));
        // A name colour picked is drawn only while its row is on.
        on(() -> press(row(window, "Name text color")));
        Actor swatch = on(() -> withListener(find(Main.getGame().getStage().getRoot(), ColorPickerDialog.class, null), ColorSwatchSelectListener.class));
        String picked = on(() -> swatch.getColor().toString());
        on(() -> click(swatch));
        for (boolean custom : new boolean[] {true, false}) {
            if (on(() -> Main.getSettings().isBallsNamesFontColorEnabled()) != custom) {
                on(() -> press(row(window, "Custom name text color")));
            }
            drawn.clear();
            String colour = custom ? picked : Color.WHITE.toString();
            GameRun.waitFor(() -> drawn.contains(nick + " " + colour), 10);
        }
        on(window::remove);
    }

    /** Reset all settings returns the options to the defaults GameSettings loads with, and keeps the account's. */
    @Test
    void resetAllSettingsReturnsTheOptionsToTheirDefaults() throws Exception {
        SettingsScreen window = openSettings();
        boolean bottom = on(() -> new GameSettings().isChatAtBottom());
        on(() -> {
            Main.getSettings().setDonateId("4242");
            press(row(window, "Show mass"));
            press(row(window, "Rude filter 80%"));
            press(row(window, "Chat at the bottom"));
            press(row(window, "Custom crosshair color"));
            return press(row(window, "Keep no skins on disk"));
        });
        on(() -> press(row(Main.getGame().getSettingsScreen(), "Reset all settings")));
        GameSettings reset = on(GameSettings::new);
        assertEquals(60, reset.getRudenessLevel());
        assertEquals(bottom, reset.isChatAtBottom());
        assertFalse(reset.isCrosshairColorEnabled());
        assertFalse(on(() -> Main.getSettings().isShowMass()));
        assertEquals(pw.mirivia.app.CacheMode.ALL, on(() -> Main.getSettings().getCacheMode()));
        assertEquals("4242", reset.getDonateId());
        on(() -> {
            Main.getSettings().setDonateId("");
            return null;
        });
    }

    /** Records each text the cells' font draws, with its colour, in place of the font's own drawing only. */
    static List<String> recordCellTexts() throws Exception {
        List<String> drawn = new CopyOnWriteArrayList<>();
        on(() -> {
            BitmapFont font = FontStyle.BLOB.getFont();
            Field field = FontStyle.class.getDeclaredField("font");
            field.setAccessible(true);
            field.set(FontStyle.BLOB, new BitmapFont(font.getData(), font.getRegions(), font.usesIntegerPositions()) {
                @Override
                public GlyphLayout draw(Batch batch, CharSequence text, float x, float y, float width, int align, boolean wrap) {
                    drawn.add(text + " " + getColor());
                    return super.draw(batch, text, x, y, width, align, wrap);
                }
            });
            return null;
        });
        return drawn;
    }

    @Test
    void theDarkThemeRowDarkensTheChatAndLeavesTheNightMode() throws Exception {
        SettingsScreen window = openSettings();
        boolean dark = on(() -> Main.getSettings().isDarkChat());
        boolean night = on(() -> Main.getSettings().isNightMode());
        on(() -> press(row(window, Strings.SETTINGS_DARK_THEME.get())));
        assertEquals(!dark, on(() -> new GameSettings().isDarkChat()));
        assertEquals(night, on(() -> Main.getSettings().isNightMode()));
    }

    @Test
    void theColourPickerSetsAColourThatIsKeptAndDismissingChangesNothing() throws Exception {
        SettingsScreen window = openSettings();
        on(() -> press(row(window, "Ray color")));
        ColorPickerDialog picker = on(() -> find(Main.getGame().getStage().getRoot(), ColorPickerDialog.class, null));
        assertNotNull(picker, "picker open");
        Actor swatch = on(() -> withListener(picker, ColorSwatchSelectListener.class));
        Color picked = on(() -> new Color(swatch.getColor()));
        on(() -> click(swatch));
        assertNull(picker.getStage(), "picker closed after the pick");
        assertEquals(picked, on(() -> new GameSettings().getLuchColor()));
        // A click beside the picker closes it and leaves the colour as it was.
        on(() -> press(row(window, "Ray color")));
        ColorPickerDialog second = on(() -> find(Main.getGame().getStage().getRoot(), ColorPickerDialog.class, null));
        on(() -> Gdx.input.getInputProcessor().touchDown(20, 20, 0, Input.Buttons.LEFT)
                | Gdx.input.getInputProcessor().touchUp(20, 20, 0, Input.Buttons.LEFT));
        assertNull(second.getStage());
        assertEquals(picked, on(() -> new GameSettings().getLuchColor()));
    }

    @Test
    void languageSwitchesTheTextsAndReloadsTheTextures() throws Exception {
        SettingsScreen window = openSettings();
        Texture before = on(() -> GameTexture.KNOB.getRegion().getTexture());
        on(() -> press(row(window, "French")));
        assertEquals(Language.FR, on(() -> new GameSettings().getLanguage()));
        assertEquals(" :fr", on(() -> Strings.CHAT_END.get()), "texts follow the language");
        assertNotEquals(before, on(() -> GameTexture.KNOB.getRegion().getTexture()), "textures reloaded");
        SettingsScreen rebuilt = on(() -> Main.getGame().getSettingsScreen());
        on(() -> press(row(rebuilt, "English")));
        assertEquals(Language.EN, on(() -> new GameSettings().getLanguage()));
    }

    @Test
    void windowModeIsAppliedAndKept() throws Exception {
        SettingsScreen window = openSettings();
        on(() -> press(row(window, "Borderless window")));
        assertTrue(on(() -> new GameSettings().isBorderless() && Main.getSettings().isFullscreen()));
        assertTrue(on(() -> ((NameLabel) row(window, "Borderless window")).hasIcon()), "its radio shows it");
        assertFalse(on(() -> ((NameLabel) row(window, "Fullscreen")).hasIcon()), "only one window-mode radio is on");
        on(() -> press(row(window, "Window")));
        assertTrue(on(() -> new GameSettings().isWindowedMode()));
        assertEquals(Gdx.graphics.getDisplayMode().width * 7 / 10, (int) on(() -> Gdx.graphics.getWidth()), 1);
    }

    @Test
    void keyBindingsRebindClearAndReset() throws Exception {
        openSettings();
        on(() -> press(row(Main.getGame().getSettingsScreen(), "Key bindings")));
        KeybindDialog dialog = on(() -> find(Main.getGame().getStage().getRoot(), KeybindDialog.class, null));
        assertNotNull(dialog, "key binding dialog open");
        // A reserved key is refused and the slot keeps waiting; the next key is bound and kept.
        on(() -> press(slot(dialog, InputAction.SPLIT, 0)));
        on(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.ENTER));
        assertEquals(Strings.KEYBIND_PRESS.get(), on(() -> text(slot(dialog, InputAction.SPLIT, 0))));
        on(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.Q));
        assertEquals(Input.Keys.Q, (int) on(() -> new GameSettings().getKeyBindings().getBindingKeycodes(InputAction.SPLIT)[0]));
        assertEquals("Q", on(() -> text(slot(dialog, InputAction.SPLIT, 0))));
        // A mouse button is bound as a custom code.
        on(() -> press(slot(dialog, InputAction.SPLIT, 1)));
        on(() -> Gdx.input.getInputProcessor().touchDown(20, 20, 0, Input.Buttons.LEFT)
                | Gdx.input.getInputProcessor().touchUp(20, 20, 0, Input.Buttons.LEFT));
        assertEquals(100000, (int) on(() -> new GameSettings().getKeyBindings().getBindingKeycodes(InputAction.SPLIT)[1]));
        assertNotNull(dialog.getStage(), "the click was taken by the capture, not the dimmer");
        // Delete clears the slot.
        on(() -> press(slot(dialog, InputAction.SPLIT, 0)));
        on(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.FORWARD_DEL));
        assertEquals(-1, (int) on(() -> new GameSettings().getKeyBindings().getBindingKeycodes(InputAction.SPLIT)[0]));
        on(() -> press(find(dialog, TextLabel.class, Strings.KEYBIND_RESET.get())));
        int[] reset = on(() -> new GameSettings().getKeyBindings().getBindingKeycodes(InputAction.SPLIT));
        assertEquals(InputAction.SPLIT.getKeyCodes()[0], reset[0]);
        assertEquals(InputAction.SPLIT.getKeyCodes()[1], reset[1]);
        on(dialog::remove);
    }

    /** The two auto-eject modes exclude each other, as GameSettings requires when it loads them. */
    @Test
    void autoEjectModesExcludeEachOtherAndAreKept() throws Exception {
        SettingsScreen window = openSettings();
        if (!on(() -> Main.getSettings().isAutoFeedW())) {
            on(() -> press(row(window, "Auto eject")));
        }
        on(() -> press(row(window, "Auto eject: second mode")));
        GameSettings restarted = on(GameSettings::new);
        assertTrue(restarted.isAutoFeedWsecondMode());
        assertFalse(restarted.isAutoFeedW());
    }

    /** With no saved bindings, the AZERTY setting loads the AZERTY preset (A and Q, Z and W swapped). */
    @Test
    void azertySettingLoadsTheAzertyPresetWhenNoBindingsAreSaved() throws Exception {
        SettingsScreen window = openSettings();
        if (!on(() -> Main.getSettings().isAzertyFix())) {
            on(() -> press(row(window, "AZERTY keyboard")));
        }
        on(() -> {
            Gdx.app.getPreferences("game.settings").remove("keyBindings");
            return null;
        });
        assertEquals(Input.Keys.Q, (int) on(() -> new GameSettings().getKeyBindings().getBindingKeycodes(InputAction.SPLIT_A)[0]));
        on(() -> press(row(window, "AZERTY keyboard")));
        assertEquals(Input.Keys.A, (int) on(() -> new GameSettings().getKeyBindings().getBindingKeycodes(InputAction.SPLIT_A)[0]));
    }

    /** Opens the window with the main menu's gear button. */
    static SettingsScreen openSettings() throws Exception {
        GameRun.start();
        on(() -> {
            Main.getGame().clearAll();
            if (!(Main.getScreens().getScreen() instanceof MainMenuScreen)) {
                Main.getScreens().restart();
            }
            return null;
        });
        GameRun.waitFor(() -> Main.getScreens().getScreen() instanceof MainMenuScreen, 10);
        on(() -> {
            Field gear = MainMenuScreen.class.getDeclaredField("settingsButton");
            gear.setAccessible(true);
            return press((Actor) gear.get(Main.getScreens().getScreen()));
        });
        SettingsScreen window = on(() -> Main.getGame().getSettingsScreen());
        assertNotNull(window, "settings window open");
        assertNotNull(window.getStage());
        return window;
    }

    static <T> T on(Callable<T> call) throws Exception {
        return GameRun.onMain(call);
    }

    /** The window's row or button with the label. */
    static TextLabel row(SettingsScreen window, String label) {
        TextLabel row = find(window, TextLabel.class, label);
        assertNotNull(row, label);
        return row;
    }

    @SuppressWarnings("unchecked")
    static TextLabel slot(KeybindDialog dialog, InputAction action, int index) throws Exception {
        Field f = KeybindDialog.class.getDeclaredField("bindingButtons");
        f.setAccessible(true);
        return ((Map<InputAction, TextLabel[]>) f.get(dialog)).get(action)[index];
    }

    static Actor withListener(Group group, Class<? extends EventListener> type) {
        for (Actor actor : group.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (type.isInstance(listener)) {
                    return actor;
                }
            }
            if (actor instanceof Group) {
                Actor found = withListener((Group) actor, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Actor actor) {
        return ConsoleJobTest.text(actor);
    }

    static <T extends Actor> T find(Group group, Class<T> type, String text) {
        return ConsoleJobTest.find(group, type, text);
    }

    static Void press(Actor actor) {
        return ConsoleJobTest.press(actor);
    }

    static Void click(Actor actor) {
        ConsoleJobTest.click(actor);
        return null;
    }
}

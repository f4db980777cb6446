package pw.mirivia.input;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/** The rules the key-binding dialog and the keyBindings preference rest on. */
class KeyBindingsTest {

    @Test
    void savedTextRoundTripsWithMouseCodesAndEmptySlots() {
        KeyBindings bindings = KeyBindings.parse("");
        bindings.setBinding(InputAction.SPLIT, 0, InputAction.toCustomCode(Input.Buttons.MIDDLE));
        bindings.clearBinding(InputAction.SPLIT, 1);
        bindings.setBinding(InputAction.EJECT_MASS, 1, Input.Keys.E);
        KeyBindings read = KeyBindings.parse(bindings.serialize());
        assertArrayEquals(new int[] {100002, -1}, read.getBindingKeycodes(InputAction.SPLIT));
        assertEquals(Input.Keys.E, read.getBindingKeycodes(InputAction.EJECT_MASS)[1]);
        assertEquals(InputAction.SPLIT, read.getAction(100002));
        assertEquals(bindings.serialize(), read.serialize());
        assertEquals("Mouse 2", KeyBindings.getKeyName(100002));
        assertEquals("-", KeyBindings.getKeyName(-1));
        assertEquals("Q", KeyBindings.getKeyName(Input.Keys.Q));
    }

    @Test
    void unknownActionsAndBadCodesAreSkippedAndTheRestKeepsItsDefaults() {
        KeyBindings read = KeyBindings.parse("NO_SUCH_ACTION=1,2;SPLIT=x,5;EJECT_MASS=33;garbage");
        assertEquals(InputAction.SPLIT.getKeyCodes()[0], read.getBindingKeycodes(InputAction.SPLIT)[0]);
        assertArrayEquals(new int[] {33, 100000}, read.getBindingKeycodes(InputAction.EJECT_MASS));
        assertNull(read.getAction(12345));
    }

    @Test
    void azertyPresetSwapsAWithQAndZWithWAndResetRestoresTheDefaults() {
        KeyBindings bindings = KeyBindings.parse("");
        bindings.applyPreset(DefaultKeybinds.AZERTY);
        assertEquals(Input.Keys.Q, bindings.getBindingKeycodes(InputAction.SPLIT_A)[0]);
        for (InputAction action : InputAction.values()) {
            int[] defaults = action.getKeyCodes();
            for (int i = 0; i < defaults.length && i < 2; i++) {
                int code = defaults[i];
                int expected = code == Input.Keys.A ? Input.Keys.Q : code == Input.Keys.Q ? Input.Keys.A
                        : code == Input.Keys.Z ? Input.Keys.W : code == Input.Keys.W ? Input.Keys.Z : code;
                assertEquals(expected, bindings.getBindingKeycodes(action)[i], action + " " + code);
            }
        }
        bindings.resetToDefaults(DefaultKeybinds.DEFAULTS);
        assertEquals(Input.Keys.A, bindings.getBindingKeycodes(InputAction.SPLIT_A)[0]);
    }
}

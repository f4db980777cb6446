package pw.mirivia.input;

import com.badlogic.gdx.Input;

import java.util.EnumMap;
import java.util.Map;

/**
 * Two key slots per input action, kept as text in the keyBindings preference, for example
 * "SPLIT=62,100001;EJECT_MASS=51,100000". -1 is an empty slot; codes of 100000 and up are mouse
 * buttons.
 */
public final class KeyBindings {
    private static final int SLOTS = 2;

    private final Map<InputAction, int[]> bindings = new EnumMap<>(InputAction.class);

    private KeyBindings() {
        resetToDefaults(DefaultKeybinds.DEFAULTS);
    }

    /**
     * Reads saved text; actions it does not name keep their defaults, unknown names are skipped.
     */
    public static KeyBindings parse(final String text) {
        final KeyBindings keyBindings = new KeyBindings();
        for (String entry : text.split(";")) {
            final String[] parts = entry.split("=");
            if (parts.length != 2) {
                continue;
            }
            try {
                final int[] codes = keyBindings.getBindingKeycodes(InputAction.valueOf(parts[0]));
                final String[] values = parts[1].split(",");
                for (int i = 0; i < SLOTS && i < values.length; i++) {
                    codes[i] = Integer.parseInt(values[i]);
                }
            } catch (IllegalArgumentException e) {
                // Unknown action or a code that is not a number
            }
        }
        return keyBindings;
    }

    public final String serialize() {
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<InputAction, int[]> entry : bindings.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(entry.getKey().name()).append('=')
                    .append(entry.getValue()[0]).append(',').append(entry.getValue()[1]);
        }
        return sb.toString();
    }

    /**
     * Returns the action bound to the code, or null.
     */
    public final InputAction getAction(final int keyCode) {
        for (Map.Entry<InputAction, int[]> entry : bindings.entrySet()) {
            for (int code : entry.getValue()) {
                if (code == keyCode) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Returns the action's slots themselves, so changing them changes the binding.
     */
    public final int[] getBindingKeycodes(final InputAction action) {
        return bindings.get(action);
    }

    public final void setBinding(final InputAction action, final int index, final int keyCode) {
        bindings.get(action)[index] = keyCode;
    }

    public final void clearBinding(final InputAction action, final int index) {
        bindings.get(action)[index] = -1;
    }

    /**
     * Binds every action to the preset's default codes; missing slots stay empty.
     */
    public final void resetToDefaults(final DefaultKeybinds preset) {
        for (InputAction action : InputAction.values()) {
            final int[] defaults = preset.getKeyCodes(action);
            final int[] codes = new int[SLOTS];
            for (int i = 0; i < SLOTS; i++) {
                codes[i] = i < defaults.length ? defaults[i] : -1;
            }
            bindings.put(action, codes);
        }
    }

    public final void applyPreset(final DefaultKeybinds preset) {
        resetToDefaults(preset);
    }

    /**
     * Returns "-" for an empty slot, "Mouse N" for a mouse button and the libGDX key name
     * otherwise.
     */
    public static String getKeyName(final int keyCode) {
        if (keyCode == -1) {
            return "-";
        }
        if (InputAction.isCustomCode(keyCode)) {
            return "Mouse " + InputAction.fromCustomCode(keyCode);
        }
        final String name = Input.Keys.toString(keyCode);
        return name != null ? name : String.valueOf(keyCode);
    }
}

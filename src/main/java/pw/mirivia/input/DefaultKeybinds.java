package pw.mirivia.input;

/**
 * Binding presets. DEFAULTS keeps every action's default codes; AZERTY moves the letter keys whose
 * places differ from QWERTY (A and Q, Z and W).
 */
public enum DefaultKeybinds {
    DEFAULTS(new int[0]),
    AZERTY(new int[] {29, 45, 45, 29, 54, 51, 51, 54});

    /**
     * Pairs of key codes: each first code of a default binding becomes the second.
     */
    private final int[] swaps;

    private DefaultKeybinds(final int[] swaps) {
        this.swaps = swaps;
    }

    /**
     * Returns the action's default codes with this preset's swaps applied.
     */
    public final int[] getKeyCodes(final InputAction action) {
        final int[] codes = action.getKeyCodes();
        for (int i = 0; i < codes.length; i++) {
            for (int j = 0; j < swaps.length; j += 2) {
                if (codes[i] == swaps[j]) {
                    codes[i] = swaps[j + 1];
                    break;
                }
            }
        }
        return codes;
    }
}

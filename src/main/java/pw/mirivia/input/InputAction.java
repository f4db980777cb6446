package pw.mirivia.input;

import pw.mirivia.resources.Strings;

/**
 * Enumerates bindable input actions with their default key codes.
 * Custom key codes are offset by {@link #CUSTOM_CODE_OFFSET} to avoid
 * collisions with standard key codes.
 */
public enum InputAction
{
    /**
     * Each entry takes a display name and one or more default codes; a value at or above 100000 is
     * a custom code, so SPLIT's 100001 is custom code 1, not a standard key.
     */
    SPLIT                       (Strings.ACT_SPLIT,                     62, 100001)

    , EJECT_MASS                (Strings.ACT_EJECT_MASS,                51, 100000)

    , SPLIT_A                   (Strings.ACT_SPLIT_A,                   29)

    , SPLIT_S                   (Strings.ACT_SPLIT_S,                   47)

    , SPLIT_D                   (Strings.ACT_SPLIT_D,                   32)

    , SPLIT_Z                   (Strings.ACT_SPLIT_Z,                   54)

    , EJECT_MASS_MINION         (Strings.ACT_EJECT_MASS_MINION,         33)

    , MINION_Q                   (Strings.ACT_MINION_Q,                 45)

    , RELEASE_VIRUS             (Strings.ACT_RELEASE_VIRUS,             50)

    , DUAL_SWITCH               (Strings.ACT_DUAL_SWITCH,               61)

    , TOGGLE_PAUSE              (Strings.ACT_TOGGLE_PAUSE,              34)

    , STICKER_MENU              (Strings.ACT_STICKER_MENU,              35)

    , REMOVE_DEAD_CELLS         (Strings.ACT_REMOVE_DEAD_CELLS,         46)

    , SEND_COORDS               (Strings.ACT_SEND_COORDS,               31)

    , TOGGLE_RAY                (Strings.ACT_TOGGLE_RAY,                53)

    , ZOOM_IN                   (Strings.ACT_ZOOM_IN,                   81)

    , ZOOM_OUT                  (Strings.ACT_ZOOM_OUT,                  69)

    , ZOOM_RESET                (Strings.ACT_ZOOM_RESET,                70, 100002)

    , STICKER_1                   (Strings.ACT_STICKER_1,               8, 145)
    , STICKER_2                   (Strings.ACT_STICKER_2,               9, 146)
    , STICKER_3                   (Strings.ACT_STICKER_3,               10, 147)
    , STICKER_4                   (Strings.ACT_STICKER_4,               11, 148)
    , STICKER_5                   (Strings.ACT_STICKER_5,               12, 149)
    , STICKER_6                   (Strings.ACT_STICKER_6,               13, 150)
    , STICKER_7                   (Strings.ACT_STICKER_7,               14, 151)
    , STICKER_8                   (Strings.ACT_STICKER_8,               15, 152)
    , STICKER_9                   (Strings.ACT_STICKER_9,               16, 153)
    , STICKER_0                   (Strings.ACT_STICKER_0,               7, 144)

    ;





    // Key code offset used to separate custom codes from
    // standard key codes in the same key space.
    private final static int CUSTOM_CODE_OFFSET = 100000;

    /**
     * Holds every default code for the action, in the order given, standard and custom mixed.
     */
    private final int[] keyCodes;

    private final Strings action;


    /**
     * Create a new input actions with visible name and default key codes.
     *
     * @param action Visible name of the action.
     * @param keyCodes Default key codes of the action.
     */
    private InputAction(final Strings action, final int... keyCodes)
    {
        this.action = action;
        this.keyCodes = keyCodes;
    }

    /**
     * Return the name of action as seen in the UI.
     *
     * @return The name of the action.
     */

    public final String getActionName()
    {
        return this.action.get();
    }

    /**
     * Return the default key codes of the action.
     *
     * @return Array of default key codes.
     */

    public final int[] getKeyCodes()
    {
        // A copy is returned so callers cannot change the defaults that all users of this constant
        // share.
        return this.keyCodes.clone();
    }

    /**
     * Check if supplied key code is a custom one.
     *
     * @param keyCode Key code to check
     * @return True if this is a custom code, false if this is a libGDX key code.
     */
    public static boolean isCustomCode(int keyCode)
    {
        // Any code from 100000 up counts as custom, so standard key codes must stay below the
        // offset.
        return keyCode >= CUSTOM_CODE_OFFSET;
    }

    /**
     * Transform a libGDX key code into a custom one so it can be handled
     * as a different type of input.
     *
     * @param keyCode The libGDX key code to transform.
     * @return A unique custom code.
     */
    public static int toCustomCode(int keyCode)
    {
        // Example: key code 62 becomes 100062; a negative input gives a value below the offset and
        // is not seen as custom.
        return keyCode + CUSTOM_CODE_OFFSET;
    }

    /**
     * Transform a custom code into a libGDX key code.
     *
     * @param keyCode A custom code to convert back into libGDX key code.
     * @return libGDX key code
     */

    public static int fromCustomCode(int keyCode)
    {
        // Reverses toCustomCode, so 100002 gives 2; a code that is not custom yields a negative
        // result.
        return keyCode - CUSTOM_CODE_OFFSET;
    }
}

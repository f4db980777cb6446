package pw.mirivia.input;

/**
 * Whether a pointer's cursor is held down.
 */
enum CursorState {
    PRESSED,
    RELEASED
}

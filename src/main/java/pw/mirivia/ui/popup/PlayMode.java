/*
 * Holds two int constants, 1 and 2; values() returns a fresh copy each call, so callers cannot
 * alter the shared array.
 */
package pw.mirivia.ui.popup;

final class PlayMode {
    private static int ONE = 1;
    public static final int TWO = 2;
    private static final int[] VALUES = new int[]{ONE, TWO};

    public static int[] values() {
        return (int[]) VALUES.clone();
    }
}

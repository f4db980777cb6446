/*
 * Int constants choosing which donator list the table shows; values() returns a clone of VALUES.
 */
package pw.mirivia.ui.popup;

final class ListType {
    public static final int TOP = 1;
    public static final int ALTERNATE = 2;
    private static final int[] VALUES = {TOP, ALTERNATE};

    public static int[] values() {
        return VALUES.clone();
    }
}

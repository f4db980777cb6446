/*
 * Two stake mode constants, 1 and 2; values() returns a copy of the shared array.
 */
package pw.mirivia.ui.popup;

final class StakeMode {
    public static final int firstValue = 1;
    private static int secondValue = 2;
    private static final int[] allValues = {firstValue, secondValue};

    public static int[] values() {
        return allValues.clone();
    }
}

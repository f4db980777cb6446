/*
 * Input mode codes are tap 1, hold 2 and drag 3; values() returns a copy, so the shared array
 * stays unchanged.
 */
package pw.mirivia.input;

public final class InputMode
{
	public final static int MODE_TAP, MODE_DRAG;
	private static int MODE_HOLD;

	static
	{
		MODE_TAP = 1;
		MODE_HOLD = 2;
		MODE_DRAG = 3;

		ALL_MODES = new int[]{
			MODE_TAP, MODE_HOLD, MODE_DRAG
		};
	}

	private static final int[] ALL_MODES;

	public static int[] values()
	{
		return ALL_MODES.clone();
	}
}

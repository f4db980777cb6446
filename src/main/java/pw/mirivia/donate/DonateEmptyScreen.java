/*
 * A DonateScreen2 subclass whose show adds nothing to the parent's.
 */
package pw.mirivia.donate;

/**
 * Donate screen.
 */
public final class DonateEmptyScreen extends DonateScreen2 {

	@Override
	public final void show() {
		super.show();
	}
}

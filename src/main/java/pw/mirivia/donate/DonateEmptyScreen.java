package pw.mirivia.donate;

/**
 * Donate screen.
 */
public final class DonateEmptyScreen extends DonateAbstractScreen {

	/**
	 * Adds nothing to the setup of the base screen.
	 */
	@Override
	public final void show() {
		super.show();
	}
}

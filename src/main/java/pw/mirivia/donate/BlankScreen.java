/*
 * Screen that shows the shared donate screen content and adds nothing of its own.
 */
package pw.mirivia.donate;

public final class BlankScreen extends DonateScreen2 {

    @Override
    public final void show() {
        super.show();
    }
}

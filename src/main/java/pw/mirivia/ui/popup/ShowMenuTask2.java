/*
 * Runnable that forwards each run to toggleTwoFingersZoomOption on the SettingsScreen given to its
 * constructor.
 */
package pw.mirivia.ui.popup;

final class ShowMenuTask2 implements Runnable
{
    private SettingsScreen owner;

    ShowMenuTask2(SettingsScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.toggleTwoFingersZoomOption();
    }
}

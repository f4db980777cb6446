/*
 * Press action that hides the console panel it was given.
 */
package pw.mirivia.console;

final class CloseAction implements Runnable
{
    private ConsolePanel panel;

    CloseAction(ConsolePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void run()
    {
        panel.hide();
    }
}

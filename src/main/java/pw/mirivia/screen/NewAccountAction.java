/*
 * A Runnable whose run body is empty, so running it changes nothing.
 */
package pw.mirivia.screen;

final class NewAccountAction implements Runnable
{
    @Override
    public final void run()
    {
    }
}

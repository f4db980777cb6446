/*
 * Runnable that does nothing; the no-argument RegistrationDialog constructor passes it.
 */
package pw.mirivia.screen;

final class NoopRunnable2 implements Runnable {
    @Override
    public final void run() {}
}

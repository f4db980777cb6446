/*
 * One-method callback carrying a single no-argument completion notification.
 */
package pw.mirivia.e.ping;

public interface DoneCallback { void onDone(); }

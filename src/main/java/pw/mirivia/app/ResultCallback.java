/*
 * Single-method callback that receives an untyped result, which receivers must cast.
 */
package pw.mirivia.app;

public interface ResultCallback {
    void onResult(Object result);
}

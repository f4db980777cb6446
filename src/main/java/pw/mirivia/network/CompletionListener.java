/*
 * Callback that HttpResponseHandler runs once a request ends, whether it succeeded or failed.
 */
package pw.mirivia.network;

public interface CompletionListener {

  void onComplete();
}

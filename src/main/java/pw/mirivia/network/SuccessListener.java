/*
 * Callback run after the validator accepts a response.
 */
package pw.mirivia.network;

public interface SuccessListener {

  void onSuccess();
}

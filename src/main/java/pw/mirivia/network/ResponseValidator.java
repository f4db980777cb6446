/*
 * Decides whether a response body counts as a success.
 */
package pw.mirivia.network;

public interface ResponseValidator {

  boolean validate(String response);
}

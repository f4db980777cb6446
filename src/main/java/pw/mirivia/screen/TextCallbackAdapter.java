/*
 * Casts the result to String and passes it to RegistrationDialog.promptPasswordCreate; a
 * non-String result throws ClassCastException.
 */
package pw.mirivia.screen;

import pw.mirivia.app.ResultCallback;

final class TextCallbackAdapter implements ResultCallback {

	@Override
	public final void onResult(Object result) {
		RegistrationDialog.promptPasswordCreate((String) result);
	}
}

package pw.mirivia.screen;

import pw.mirivia.app.ResultCallback;

/**
 * Passes a text result on to be shown as a message.
 */
final class TextCallbackAdapter implements ResultCallback<String> {

	@Override
	public final void onResult(String result) {
		RewarmupListener.showMessage(result);
	}
}

/*
 * Error listener for a failed next-level request. It builds the NEXTLEVEL_FAILED text with the
 * throwable's non-empty message appended after a colon, and the text is neither shown nor logged
 * here.
 */
package pw.mirivia.network;

import pw.mirivia.resources.Strings;

final class NextLevelErrorCallback implements ErrorListener {
    private GameScreen game;

    NextLevelErrorCallback(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void onError(final Throwable t) {
        String errorMsg = Strings.NEXTLEVEL_FAILED.get();
        if (t.getMessage() != null && t.getMessage().length() > 0) {
            errorMsg += ": " + t.getMessage();
        }
    }
}

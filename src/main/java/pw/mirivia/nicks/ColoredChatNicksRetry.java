/*
 * Re-runs the owner's colored chat nicks request once the one-second delay after an empty body has
 * passed.
 */
package pw.mirivia.nicks;

final class ColoredChatNicksRetry implements Runnable {

    private ColoredChatNicksResponse response;

    ColoredChatNicksRetry(ColoredChatNicksResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateColoredChatNicks();
    }
}

/*
 * Writes the raw colored chat nicks body over the local coloredchatnicks file, with append set to
 * false. ColoredChatNicksResponse schedules it after at least one group was parsed.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class ColoredChatNicksSave implements Runnable {

    private ColoredChatNicksResponse response;
    private String body;

    ColoredChatNicksSave(ColoredChatNicksResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/coloredchatnicks.txt").writeString(body, false);
    }
}

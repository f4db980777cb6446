/*
 * Overwrites the local clan transparent nicks file with the raw body, since append is false.
 * ClanTransparentNicksResponse runs it off the calling thread once at least one clan id was
 * parsed.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class ClanTransparentNicksSave implements Runnable {

    private ClanTransparentNicksResponse response;
    private String body;

    ClanTransparentNicksSave(ClanTransparentNicksResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/clantransparentnicks.js").writeString(body, false);
    }
}

/*
 * Overwrites the stored clan id file with the raw response body; append is false, so each save
 * replaces the previous copy. ClanIdsResponse runs it asynchronously after a non-empty parse.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class ClanIdsSave implements Runnable {

    private ClanIdsResponse response;
    private String body;

    ClanIdsSave(ClanIdsResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/clansidsmobile.txt").writeString(body, false);
    }
}

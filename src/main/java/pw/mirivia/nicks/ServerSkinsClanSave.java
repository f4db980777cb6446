/*
 * Replaces the local serverskins_clan_nocode file with the raw body, since append is false.
 * ServerSkinsClanResponse runs it asynchronously once at least one entry was parsed.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class ServerSkinsClanSave implements Runnable {

    private ServerSkinsClanResponse response;
    private String body;

    ServerSkinsClanSave(ServerSkinsClanResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/serverskins_clan_nocode.txt").writeString(body, false);
    }
}

/*
 * Overwrites the local HD personal skins file with the raw body, since append is false.
 * ServerSkinsHdResponse runs it off the calling thread after a non-empty parse.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class ServerSkinsHdSave implements Runnable {

    private ServerSkinsHdResponse response;
    private String body;

    ServerSkinsHdSave(ServerSkinsHdResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/serverskinsHD_pers_nocode_case.txt").writeString(body, false);
    }
}

/*
 * Overwrites the local sticker_management file with the raw body, since append is false.
 * StickerManagementResponse runs it asynchronously once at least one entry was parsed.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class StickerManagementSave implements Runnable {

    private StickerManagementResponse response;
    private String body;

    StickerManagementSave(StickerManagementResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/sticker_management.txt").writeString(body, false);
    }
}

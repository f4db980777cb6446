/*
 * Overwrites the local sticker_sets_extended file with the raw body, since append is false.
 * StickerSetsResponse runs it asynchronously after at least one set was parsed.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class StickerSetsSave implements Runnable {

    private StickerSetsResponse response;
    private String body;

    StickerSetsSave(StickerSetsResponse listener, String responseBody) {
        response = listener;
        body = responseBody;
    }

    @Override
    public void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/sticker_sets_extended.txt").writeString(body, false);
    }
}

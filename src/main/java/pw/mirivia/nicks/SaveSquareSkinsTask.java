/*
 * Background job that writes the raw square skins response to its file in local storage,
 * overwriting the previous contents rather than appending.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class SaveSquareSkinsTask implements Runnable {

    private String content;
    private SquareSkinsSuccessHandler owner;

    SaveSquareSkinsTask(SquareSkinsSuccessHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/squareskins_json.txt").writeString(this.content, false);
    }
}

/*
 * Background job that writes the raw multi skins response to its file in local storage,
 * overwriting the previous contents rather than appending.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class SaveMultiSkinsTask implements Runnable {

    private String content;
    private MultiSkinsSuccessHandler owner;

    SaveMultiSkinsTask(MultiSkinsSuccessHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/multiskins_json.txt").writeString(this.content, false);
    }
}

/*
 * Runnable that overwrites a fixed file under the app's local storage with the given text, since
 * append is false; the owner field is stored but run does not use it.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

/**
 * Deferred task that persists the serverskins response.
 */
final class ServerSkinsWriteTask implements Runnable {
    private ServerSkinsPersResponse owner;
    private String content;

    ServerSkinsWriteTask(ServerSkinsPersResponse owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/serverskins_pers_nocode_case.txt").writeString(content, false);
    }
}

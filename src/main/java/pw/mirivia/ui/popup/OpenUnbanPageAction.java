/*
 * Opens the unban help page through Gdx.net, choosing the Russian page when the language setting
 * is RU and the English page for every other language.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

import pw.mirivia.resources.Language;

final class OpenUnbanPageAction implements Runnable {
    private JailDialog dialog;

    OpenUnbanPageAction(JailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (pw.mirivia.app.Main.getSettings().getLanguage() == Language.RU) {
            Gdx.net.openURI("https://game.example/unban/");
        } else {
            Gdx.net.openURI("https://game.example/unban-en/");
        }
    }
}

/*
 * Opens the payment page in the system browser through Gdx.net.openURI, then hides the options
 * panel on the main game view.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Language;

final class OpenPaymentPageTask implements Runnable {
    private GameScreen game;

    OpenPaymentPageTask(GameScreen g) {
        this.game = g;
    }

    @Override
    public final void run() {
        String lang = "en";
        // Only Russian selects "ru"; every other language falls back to "en" in the query.
        if (Main.getSettings().getLanguage() == Language.RU) {
            lang = "ru";
        }
        // The stored donate ID is appended without encoding as the id query parameter, after the
        // language code.
        Gdx.net.openURI(pw.mirivia.app.PlatformUtil.standin("https://payments.cellgame.example/?settedLang=" + lang + "&id=" + Main.getSettings().getDonateId()));
        Main.getGame().hideOption();
    }
}

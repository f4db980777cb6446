/*
 * Static helpers that each open one fixed web address through Gdx.net.openURI; the class keeps no
 * state.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

public final class ExternalLinks {
    public static void openReportPage() {
        Gdx.net.openURI("https://link.gameportal.example/report");
    }

    public static void openDiscord() {
        Gdx.net.openURI("http://gameportal.example/discord");
    }

    public static void openRecoveryPage() {
        // The recovery page has a Russian variant, chosen when the language setting's string form
        // equals "ru"; any other value opens the default page.
        if(Main.getSettings().getLanguage().toString().equals("ru")) {
            Gdx.net.openURI("http://gameportal.example/recovery-ru/");
        } else {
            Gdx.net.openURI("http://gameportal.example/recovery/");
        }
    }

    public static void openPcSite() {
        Gdx.net.openURI("https://pc.gameportal.example/");
    }

    public static void openGooglePlay() {
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
    }

    public static void openAppStore() {
        Gdx.net.openURI("https://itunes.apple.com/us/app/example-game/idAPP_STORE_ID");
    }
}

/*
 * Opens a fixed report form address in the system browser, then closes the option dialog.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;

final class ReportUrlOpener implements Runnable {
    private ReportDialogOpener owner;
    ReportUrlOpener(ReportDialogOpener owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        //Open default browser with a given url
        Gdx.net.openURI("https://link.blobarena.example/chat-report");
        Main.getGame().hideOption();
    }
}

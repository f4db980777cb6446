/*
 * Declining only calls hideOption; unlike the accept path, it neither sends a command nor calls
 * hideTop.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ConvertDeclineRunnable implements Runnable {
    private ConvertConfirmPrompt confirm;

    ConvertDeclineRunnable(ConvertConfirmPrompt confirm) {
        this.confirm = confirm;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}

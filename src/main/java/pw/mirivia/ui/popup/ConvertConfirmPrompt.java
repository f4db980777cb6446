/*
 * Asks the player to confirm a chosen conversion with a yes/no dialog that is handed
 * ConvertAcceptRunnable and ConvertDeclineRunnable. The option field is package-visible so the
 * accept step can read its pointsText.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ConvertConfirmPrompt implements Runnable {
    final ConvertOption option;

    ConvertConfirmPrompt(ConvertOption option) {
        this.option = option;
    }

    @Override
    public final void run() {
        Main.getGame().showDialog(Strings.PVP_CONVERT_TITLE.getText(), null, Strings.YES.getText(), Strings.NO.getText(), new ConvertAcceptRunnable(this), new ConvertDeclineRunnable(this), null);
    }
}

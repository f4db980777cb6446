/*
 * Runs when the nick slider closes and refills the lobby's nick field with the name stored in
 * Config.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.cell.Config;

final class SetNickAction implements Runnable {

    private NickClickListener listener;
    SetNickAction(NickClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.panel.nickField.setText(Config.getName2());
    }
}

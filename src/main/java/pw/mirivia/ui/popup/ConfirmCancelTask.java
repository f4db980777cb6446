/*
 * Cancel outcome of the confirmation dialog. It closes the dialog, brings back the player list in
 * place of the reasons, restores the title and clears the three selection fields, exactly as the
 * "no" outcome does.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ConfirmCancelTask implements Runnable {
    private ConfirmActionListener listener;

    ConfirmCancelTask(ConfirmActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
        this.listener.owner.banReasonsScrollPane.setVisible(false);
        this.listener.owner.playersScrollPane.setVisible(true);
        this.listener.owner.title.setText(Strings.ADMINKA_TITLE.get());
        this.listener.owner.selectedExtra = null;
        this.listener.owner.selectedName = null;
        this.listener.owner.selectedDonateId = null;
        // Scroll focus moves back to the player list because that pane was hidden while the
        // reasons were shown.
        Main.getGame().getStage().setScrollFocus(this.listener.owner.playersScrollPane);
    }
}

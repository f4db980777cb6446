/*
 * "Yes" outcome of the confirmation dialog. It whispers the kick or ban command built from the
 * window's selection, resets the window to its player list, and schedules ReloadAfterCommandTask.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.Strings;

final class SendCommandTask implements Runnable {
    private ConfirmActionListener listener;

    SendCommandTask(final ConfirmActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The command is "/", the action, the player id, the listener's index, then " :" and the
        // lowercase language. For example, "kick", "42" and 3 give "/kick 42 3 :" followed by the
        // language.
        PacketHandler.sendWhisper("/" + this.listener.owner.selectedDonateId + " " +
                this.listener.owner.selectedExtra + " " + this.listener.playerIndex + " :"
                + Main.getSettings().getLanguage().toString().toLowerCase());
        Main.getGame().hideOption();
        this.listener.owner.banReasonsScrollPane.setVisible(false);
        this.listener.owner.playersScrollPane.setVisible(true);
        this.listener.owner.title.setText(Strings.ADMINKA_TITLE.get());
        // The selection is cleared only after the command string has been built from it.
        this.listener.owner.selectedExtra = null;
        this.listener.owner.selectedName = null;
        this.listener.owner.selectedDonateId = null;
        Main.getGame().getStage().setScrollFocus(this.listener.owner.playersScrollPane);
        // The reload runs one second later, through ThreadUtil's delayed async call.
        ThreadUtil.runAsyncDelayed(1000L, new ReloadAfterCommandTask(this));
    }
}

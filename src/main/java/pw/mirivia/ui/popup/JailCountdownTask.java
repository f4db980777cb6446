package pw.mirivia.ui.popup;

import java.util.TimerTask;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;

 /**
  * Runs once per second on the Timer thread, and ticks the ban down and updates the labels on the
  * render thread.
  */
 final class JailCountdownTask extends TimerTask{
    private JailDialog dialog;

    JailCountdownTask(JailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The tick runs on the render thread, which also builds and draws the dialog.
        ThreadUtil.runOnMainThread(() -> {
            if (dialog.banDays > 0) {
                dialog.countdownRunning = true;
                dialog.banDays--;
                dialog.banTimeLabel.setContent(Strings.BAN_TIME_LEFT.get() + String.valueOf(dialog.banDays) + " "
                        + Strings.SECONDS.get());
            }
            // When the ban reaches 0 the timer is cancelled for good, and the jail button is turned
            // into a return button that runs the primary callback.
            if (dialog.banDays == 0) {
                dialog.timer.cancel();
                dialog.countdownRunning = false;
                dialog.banTimeLabel.setContent(Strings.BAN_OVER.get());
                dialog.canGoBackLabel.setContent(Strings.CAN_GO_BACK.get());
                dialog.playAtJailButton.setPressAction(dialog.callback);
                dialog.playAtJailButton.setText(Strings.RETURN_TO.get());
            }
        });
    }
}

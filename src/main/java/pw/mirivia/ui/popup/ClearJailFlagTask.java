/*
 * One-shot timer task that clears the game's jailed flag; JailDialog's first constructor schedules
 * it 500 ms after building.
 */
package pw.mirivia.ui.popup;

import java.util.TimerTask;

final class ClearJailFlagTask extends TimerTask{
    private JailDialog dialog;

    ClearJailFlagTask(JailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        pw.mirivia.app.Main.getGame().jailed = false;
    }
}

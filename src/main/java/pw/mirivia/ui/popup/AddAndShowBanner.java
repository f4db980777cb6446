/*
 * Runnable that adds the given banner label to the dialog's window2 group and then makes both that
 * banner and the hint label visible, in that order.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

final class AddAndShowBanner implements Runnable {
    private DailyBonusDialog dialog;
    private TextLabel banner;
    private WrappedLabel hint;

    AddAndShowBanner(DailyBonusDialog dialog, TextLabel banner, WrappedLabel hint) {
        this.dialog = dialog;
        this.banner = banner;
        this.hint = hint;
    }

    @Override
    public final void run() {
        dialog.window2.addActor(banner);
        banner.setVisible(true);
        hint.setVisible(true);
    }
}

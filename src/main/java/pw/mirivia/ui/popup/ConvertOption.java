/*
 * Press action for one affordable preset button in PvpExchangeDialog2. It writes this preset's
 * commission and total into the dialog's labels and arms the hidden agree button to open the
 * confirmation prompt.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.Strings;

final class ConvertOption implements Runnable {
    private int commissionAmount;
    private int totalAmount;
    final String pointsText;

    private PvpExchangeDialog2 dialog;

    ConvertOption(PvpExchangeDialog2 dialog, int commissionAmount, int totalAmount, String pointsText) {
        this.dialog = dialog;
        this.commissionAmount = commissionAmount;
        this.totalAmount = totalAmount;
        this.pointsText = pointsText;
    }

    /**
     * Each press replaces the agree button's action, so the last preset pressed decides what gets
     * confirmed. For example, preset "25" shows commission 3 (Math.round of 2.5), total 28, and a
     * button reading agree (25 pts).
     */
    @Override
    public final void run() {
        dialog.commissionLabel.setContent("+ " + Strings.PVP_COMMISSION.getText() + " " + commissionAmount);
        dialog.commissionLabel.setX(-40.0F);
        dialog.totalLabel.setContent("= " + Strings.PVP_TOTAL.getText() + " " + totalAmount);
        dialog.totalLabel.setX(-40.0F);
        dialog.agreeButton.setVisible(true);
        dialog.agreeButton.setText(Strings.PVP_AGREE.getText() + " (" + pointsText + " " + Strings.PVP_PTS.getText() + ")");
        dialog.agreeButton.setPressAction(new ConvertConfirmPrompt(this));
    }
}

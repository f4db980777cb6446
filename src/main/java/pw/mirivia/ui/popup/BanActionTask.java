/*
 * Switches the admin player-list window from the player list to the reason list and stores the
 * chosen player, marking the pending action as a ban for the confirmation step.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.Strings;

final class BanActionTask implements Runnable {
    private PlayerListWindow owner;

    private String playerName;
    private String playerId;

    BanActionTask(PlayerListWindow owner, String playerName, String playerId) {
        this.owner = owner;
        this.playerName = playerName;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        owner.title.setText(Strings.ADMINKA_CHOOSE_BAN_REASON.get());
        owner.playersScrollPane.setVisible(false);
        owner.banReasonsScrollPane.setVisible(true);
        owner.selectedName = playerName;
        owner.selectedExtra = playerId;
        // ConfirmActionListener reads "ban" to pick its wording, and SendCommandTask uses it as
        // the command name, giving "/ban".
        owner.selectedDonateId = "ban";
    }
}

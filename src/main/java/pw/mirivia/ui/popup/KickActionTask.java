/*
 * Switches the admin window from the player list to the reason list and stores the chosen player,
 * marking the pending action as a kick for the confirmation step.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resources.Strings;

final class KickActionTask implements Runnable {
    private PlayerListWindow owner;

    private String playerName;
    private String playerId;

    KickActionTask(PlayerListWindow owner, String playerName, String playerId) {
        this.owner = owner;
        this.playerName = playerName;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        owner.title.setText(Strings.ADMINKA_CHOOSE_KICK_REASON.get());
        owner.playersScrollPane.setVisible(false);
        owner.banReasonsScrollPane.setVisible(true);
        owner.selectedName = playerName;
        owner.selectedExtra = playerId;
        // "kick" selects the kick wording in the dialog and becomes the command name, giving
        // "/kick".
        owner.selectedDonateId = "kick";
    }
}

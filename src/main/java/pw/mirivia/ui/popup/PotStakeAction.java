/*
 * Runnable for a pot stake button. It sends a stake match request with the dialog's stakeLimit,
 * this button's amount and the opponent name, then hides input and hands the challenge to the PvP
 * lobby.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class PotStakeAction implements Runnable {

	private String amount;
	private StakeOptionsBuilder owner;

	PotStakeAction(StakeOptionsBuilder owner, String amount) {
		this.owner = owner;
		this.amount = amount;
	}

	@Override
	public void run() {
		Main.getServiceHub().getPvpService().requestStakeMatch(Integer.parseInt(String.valueOf(owner.dialog.stakeLimit)),
				Integer.parseInt(amount), String.valueOf(owner.dialog.opponentName));
		Main.getGame().hideInput();
		Main.getScreens().getPvpLobby().setListener(owner.dialog.challenge);
	}

}

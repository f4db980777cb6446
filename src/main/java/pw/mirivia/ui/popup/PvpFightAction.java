/*
 * Runnable for the let's-fight button. It requests a plain match with the dialog's stakeLimit and
 * opponent name, registers the challenge with the PvP lobby, then hides input.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class PvpFightAction implements Runnable {

	private PvpChallengeDialog dialog;

	PvpFightAction(PvpChallengeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Main.getServiceHub().getPvpService().requestMatch(dialog.stakeLimit, dialog.opponentName);
		Main.getScreens().getPvpLobby().setListener(dialog.challenge);
		Main.getGame().hideInput();
	}

}

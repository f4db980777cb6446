/*
 * Runnable that labels the player "name(id)", or uses a non-empty custom message instead, passes
 * the parsed id and label to rejectRequest, then hides the game's option.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PvpStakeDeclineTask implements Runnable {
	private PvpStakeInviteListener invite;

	PvpStakeDeclineTask(PvpStakeInviteListener invite) {
		this.invite = invite;
	}

	@Override
	public final void run() {
		String name = invite.playerName + "(" + invite.playerId + ")";
        if (invite.customMessage.length() > 0) name = invite.customMessage;
		invite.connection.rejectRequest(Integer.valueOf(invite.playerId).intValue(), name);
		Main.getGame().hideOption();
	}
}

/*
 * Runnable that labels the inviter "name(id)", or uses a non-empty custom message instead, then
 * passes the parsed id and label to rejectRequest and hides the game's option.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PvpInviteAcceptTask implements Runnable {
	private PvpInviteListener invite;

	PvpInviteAcceptTask(PvpInviteListener invite) {
		this.invite = invite;
	}

	@Override
	public final void run() {
		String name = invite.playerName + "(" + invite.playerId + ")";
        if (invite.customMessage.length() > 0) name = invite.customMessage;
		// A player id that is not numeric makes Integer.valueOf throw NumberFormatException.
		invite.connection.rejectRequest(Integer.valueOf(invite.playerId).intValue(), name);
		Main.getGame().hideOption();
	}
}

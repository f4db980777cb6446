/*
 * Runnable that labels the player "name(id)", or uses a non-empty custom message instead, then
 * passes the parsed id and label to acceptStake.
 */
package pw.mirivia.network;

final class PvpStakeAcceptTask implements Runnable {

	private PvpStakeInviteListener invite;

	PvpStakeAcceptTask(PvpStakeInviteListener invite) {
		this.invite = invite;
	}

	@Override
	public final void run() {
		String name = invite.playerName + "(" + invite.playerId + ")";
        if (invite.customMessage.length() > 0) name = invite.customMessage;
		invite.connection.acceptStake(Integer.valueOf(invite.playerId).intValue(), name);
	}
}

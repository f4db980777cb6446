/*
 * Runnable that parses the invite's player id as an int and passes it to the connection's
 * requestPvpMatch.
 */
package pw.mirivia.network;

final class PvpInviteDeclineTask implements Runnable {
	private PvpInviteListener invite;

	PvpInviteDeclineTask(PvpInviteListener invite) {
		this.invite = invite;
	}

	@Override
	public final void run() {
		invite.connection.requestPvpMatch(Integer.valueOf(invite.playerId).intValue());
	}
}

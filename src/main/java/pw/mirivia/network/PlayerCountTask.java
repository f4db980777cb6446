/*
 * Rewrites the owner's shared onlineText builder in place to read the localized total-players
 * label, a colon and the count, e.g. "<label>: 1532".
 */
package pw.mirivia.network;

import pw.mirivia.resources.Strings;

final class PlayerCountTask implements Runnable {

	private int count;

	private ConnectionManager owner;

	PlayerCountTask(final ConnectionManager owner1, final int count1) {
		this.owner = owner1;
		this.count = count1;
	}

	@Override
	public final void run() {
		// Truncated to zero first so the old text is replaced rather than appended to.
		this.owner.onlineText.setLength(0);
		this.owner.onlineText.append(Strings.TOTAL_PLAYERS_ONLINE.get());
		this.owner.onlineText.append(": ");
		this.owner.onlineText.append(this.count);
	}
}

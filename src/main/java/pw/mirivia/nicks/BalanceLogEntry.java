package pw.mirivia.nicks;

/**
 * One line of the account balance log: time in epoch seconds, entry type, details and amount.
 */
public final class BalanceLogEntry {

	private int time;
	private String type;
	private String details;
	private String amount;

	public BalanceLogEntry(int time, String type, String details, String amount) {
		this.time = time;
		this.type = type;
		this.details = details;
		this.amount = amount;
	}

	public final int getTime() {
		return time;
	}

	public final String getType() {
		return type;
	}

	public final String getDetails() {
		return details;
	}

	public final String getAmount() {
		return amount;
	}
}

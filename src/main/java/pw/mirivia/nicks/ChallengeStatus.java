/*
 * Plain holder of a player's challenge phase, level and last-played time, filled by setters and
 * described as a readable sentence by toString.
 */
package pw.mirivia.nicks;

/**
 * Represents a player's challenge status.
 * 
 */
public final class ChallengeStatus {

	private int phase;
	private int level;
	/**
	 * Has no getter; only toString reads it.
	 */
	private float lastTimePlayed;

	/**
	 * Gets the phase.
	 */
	public final int getPhase() {
		return phase;
	}

	/**
	 * Gets the level.
	 */
	public final int getLevel() {
		return level;
	}

	public final void setPhase(int phase) {
		this.phase = phase;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setLastTimePlayed(float lastTimePlayed) {
		this.lastTimePlayed = lastTimePlayed;
	}

	@Override
	public final String toString() {
		return "Your challenge status: Level = " + level + ", phase = " + phase + ", last time played = " + lastTimePlayed
				+ ".";
	}

}

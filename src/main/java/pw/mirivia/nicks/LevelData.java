/*
 * Holds a player's level progress exactly as set from outside. It stores the score, current level,
 * completed levels, what is left to the next level in score and in percent, and the finished part,
 * level size and current progress in score and percent. Only level and completed levels have
 * getters, and toString prints every field except completedLevels.
 */
package pw.mirivia.nicks;

public final class LevelData {

	private float score;
	private int level; // Current player level.
	private int completedLevels; // How many levels has already been completed.
	private float leftToReach; // How many score left to reach the new level.
	private int leftPerc; // How many percents left to reach the new level.
	/**
	 * The float values are stored as given; this class does no arithmetic, so any relation between
	 * score, levelSize and the percent fields is kept by whoever sets them.
	 */
	private float finishedPart; 
	private int finishedPerc; 
	private float levelSize; 
	private float currentFinished;
	private int currentFinishedPerc;

	public final void setScore(float score) {
		this.score = score;
	}

	public final int getLevel() {
		return level;
	}

	public final int getCompletedLevels() {
		return completedLevels;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setCompletedLevels(int completedLevels) {
		this.completedLevels = completedLevels;
	}

	public final void setLeftToReach(float leftToReach) {
		this.leftToReach = leftToReach;
	}

	public final void setLeftPerc(int leftPerc) {
		this.leftPerc = leftPerc;
	}

	public final void setFinishedPart(float finishedPart) {
		this.finishedPart = finishedPart;
	}

	public final void setFinishedPerc(int finishedPerc) {
		this.finishedPerc = finishedPerc;
	}

	public final void setLevelSize(float levelSize) {
		this.levelSize = levelSize;
	}

	public final void setCurrentFinished(float currentFinished) {
		this.currentFinished = currentFinished;
	}

	public final void setCurrentFinishedPerc(int currentFinishedPerc) {
		this.currentFinishedPerc = currentFinishedPerc;
	}

	@Override
	public final String toString() {
		return "LevelData [score=" + score + ", level=" + level + ", lefttoreach=" + leftToReach + ", leftperc="
				+ leftPerc + ", finishedpart=" + finishedPart + ", finishedperc=" + finishedPerc + ", levelsize="
				+ levelSize + ", currentfinished=" + currentFinished + ", currentfinishedperc=" + currentFinishedPerc
				+ "]";
	}

}

package pw.mirivia.nicks;

/**
 * One level of the challenge tower: its phase, titles, task type and target, and the server it
 * is played on.
 */
public final class ChallengeLevel {

	private int level;
	private int phase;
	private String label;
	private String title;
	private String titleRu;
	private String type;
	private int target;
	private String mapName;

	public ChallengeLevel(int level, int phase, String label, String title, String titleRu, String type, int target, String mapName) {
		this.level = level;
		this.phase = phase;
		this.label = label;
		this.title = title;
		this.titleRu = titleRu;
		this.type = type;
		this.target = target;
		this.mapName = mapName;
	}

	public final int getPhase() {
		return phase;
	}

	public final String getLabel() {
		return label;
	}

	public final String getTitle() {
		return title;
	}

	public final String getTitleRu() {
		return titleRu;
	}

	public final String getType() {
		return type;
	}

	public final int getTarget() {
		return target;
	}

	public final String getMapName() {
		return mapName;
	}
}

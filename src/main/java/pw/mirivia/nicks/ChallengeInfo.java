package pw.mirivia.nicks;

/**
 * Texts of one challenge-tower level: the reward body shown once it is completed, and the info
 * shown while it is played, in English and Russian.
 */
public final class ChallengeInfo {

	private int level;
	private String bodyEn;
	private String bodyRu;
	private String infoEn;
	private String infoRu;

	public ChallengeInfo(int level, String bodyEn, String bodyRu, String infoEn, String infoRu) {
		this.level = level;
		this.bodyEn = bodyEn;
		this.bodyRu = bodyRu;
		this.infoEn = infoEn;
		this.infoRu = infoRu;
	}

	public final String getBodyEn() {
		return bodyEn;
	}

	public final String getBodyRu() {
		return bodyRu;
	}

	public final String getInfoEn() {
		return infoEn;
	}

	public final String getInfoRu() {
		return infoRu;
	}
}

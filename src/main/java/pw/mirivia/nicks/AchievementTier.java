/*
 * Holds one achievement tier: its tier number, the required amount, a reward text with an optional
 * numeric reward, and the points it gives. Setters fill it field by field, and equality and
 * hashing both cover all five fields, so equal tiers always hash alike.
 */
package pw.mirivia.nicks;

import java.util.Objects;

public final class AchievementTier {

	private int tier;
	private long required;
	private String reward;
	/**
	 * Boxed so it can be null; equals and hashCode compare it null-safely through Objects.
	 */
	private Integer rewardNumber;
	private int points;

	public final void setTier(int tier) {
		this.tier = tier;
	}

	public final long getRequired() {
		return this.required;
	}

	public final void setRequired(long required) {
		this.required = required;
	}

	public final void setReward(String reward) {
		this.reward = reward;
	}

	public final void setRewardNumber(Integer rewardNumber) {
		this.rewardNumber = rewardNumber;
	}

	public final int getPoints() {
		return this.points;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact same class, so only another AchievementTier can be equal.
		if (o == null || getClass() != o.getClass())
			return false;
		AchievementTier that = (AchievementTier) o;
		return tier == that.tier && required == that.required && points == that.points
				&& Objects.equals(reward, that.reward) && Objects.equals(rewardNumber, that.rewardNumber);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(tier, required, reward, rewardNumber, points);
	}

	@Override
	public final String toString() {
		return "AchievementTier{" + "tier=" + tier + ", required=" + required + ", reward='" + reward + '\''
				+ ", rewardNumber=" + rewardNumber + ", points=" + points + '}';
	}
}

/*
 * Draws one leaderboard row: a player name with up to two numeric badges and an optional year
 * icon. In the session's alternative leaderboard mode the name is centred, team marker rows are
 * red, and names ending in "(*)" are orange with the marker removed; badges sit just left of the
 * centred text. Otherwise the row is left aligned, with year icon, first badge, second badge and
 * name laid out from left to right, each shifted by the widths before it. The setters build the
 * badge labels and the icon, and draw positions them every frame.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

/**
 * The row of each player in the leaderboard.
 */
public class LeaderboardEntry extends Actor {
	private Leaderboard leaderboard;

	private final int rank;

	/** The name of the player in this row. */
	private String playerName;
	/** The title of the player in this row. */
	private String title;
	/** The year code of this player. */
	private String yearCode;

	/**
	 * Built by setBadge; it stays null until a positive count is given.
	 */
	private TextLabel badge;
	/**
	 * Built by setSecondBadge. It is drawn only when badge also exists, so a second badge on its
	 * own never appears.
	 */
	private TextLabel secondBadge;

	/** Icon shown for certain year codes. */
	private IconButton yearIcon;

	/**
	 * Constructor.
	 *
	 * @param leaderboard The leaderboard this player row is a part of
	 * @param rank        The row's rank
	 * @param playerName  The name of the player this row belongs to
	 * @param title       The title of the player
	 */
	public LeaderboardEntry(Leaderboard leaderboard, int rank, String playerName, String title) {
		this.leaderboard = leaderboard;

		this.rank = rank;
		this.playerName = playerName;
		this.title = title;

		// The row is the leaderboard's width less 5 wide and rowHeight tall.
		this.setSize(leaderboard.getWidth() - 5, leaderboard.rowHeight);
		this.setY(getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if (Main.getServiceHub().getSession().isAlternativeLeaderboard()) {
			Color rowColor = getColor();
			String playerName = this.playerName;
			if (this.playerName.equalsIgnoreCase("*** Team 1 ***") || this.playerName.equalsIgnoreCase("*** Team 2 ***")) {
				rowColor = Color.RED;
			}
			// The length check keeps substring from failing on short names. Cutting four
			// characters also drops the character before the marker, so "Bob (*)" is shown as
			// "Bob".
			if (this.playerName.length() > 3 && this.playerName.substring(this.playerName.length() - 3).equalsIgnoreCase("(*)")) {
				rowColor = Color.ORANGE;
				playerName = this.playerName.substring(0, this.playerName.length() - 4);
			}
			// The text baseline is 10 px below the row's top, as in every branch below.
			GlyphLayout layout = FontStyle.GAME.drawMultiLineColored(playerName, leaderboard.rowHeight, rowColor, getX(), getY() - 10 + getHeight(), (int) getWidth(), Align.center);
			if (this.badge != null && layout != null && this.secondBadge == null) {
				// The badge ends 3 px left of where the centred name begins: the centring offset
				// (width - text width) / 2, minus the badge width, minus 3.
				this.badge.setPosition(getX() + (getWidth() - layout.width) / 2 - this.badge.getWidth() - 3, getY() + 3);
				badge.draw(batch, parentAlpha);
			}
			if (this.badge != null && layout != null && this.secondBadge != null) {
				// With two badges, the pair shifts left by the second badge's width and sits 1 px
				// apart, so the second badge ends 2 px before the name.
				this.badge.setPosition(getX() + (getWidth() - layout.width) / 2 - this.badge.getWidth() - 3 - this.secondBadge.getWidth(), getY() + 1);
				this.secondBadge.setPosition(this.badge.getX() + this.badge.getWidth() + 1, getY() + 1);
				this.badge.draw(batch, parentAlpha);
				this.secondBadge.draw(batch, parentAlpha);
			}
			return;
		}

		// Each element starts after the previous one's width plus a 1 or 2 px gap. With an 18 px
		// year icon and a 20 px badge, the name starts at x + 18 + 1 + 20 + 2 = x + 41.
		if (this.badge != null) {
			if (this.yearIcon != null) {
				this.yearIcon.setPosition(getX(), getY());
				this.yearIcon.draw(batch, parentAlpha);

				this.badge.setPosition(getX() + yearIcon.getWidth() + 1, getY() + 1);
				this.badge.draw(batch, parentAlpha);
				if (this.secondBadge == null) {
					FontStyle.GAME.setColor(getColor());
					FontStyle.GAME.drawTruncated(playerName, leaderboard.rowHeight, getX() + yearIcon.getWidth() + 1 + this.badge.getWidth() + 2, getY() - 10 + getHeight(), (int) getWidth(), Align.left);
				}

				if (this.secondBadge != null) {
					this.secondBadge.setPosition(this.yearIcon.getX() + yearIcon.getWidth() + 1 + this.badge.getWidth() + 1, getY() + 1);
					this.secondBadge.draw(batch, parentAlpha);

					FontStyle.GAME.setColor(getColor());
					FontStyle.GAME.drawTruncated(playerName, leaderboard.rowHeight, getX() + yearIcon.getWidth() + 1 + this.badge.getWidth() + 2 + this.secondBadge.getWidth() + 2, getY() - 10 + getHeight(), (int) getWidth(), Align.left);
				}
			} else {
				this.badge.setPosition(getX(), getY() + 1);
				this.badge.draw(batch, parentAlpha);
				if (this.secondBadge == null) {
					FontStyle.GAME.setColor(getColor());
					FontStyle.GAME.drawTruncated(playerName, leaderboard.rowHeight, getX() + this.badge.getWidth() + 2, getY() - 10 + getHeight(), (int) getWidth(), Align.left);
				}
				if (this.secondBadge != null) {
					this.secondBadge.setPosition(this.badge.getX() + this.badge.getWidth() + 1, getY() + 1);
					this.secondBadge.draw(batch, parentAlpha);

					FontStyle.GAME.setColor(getColor());
					FontStyle.GAME.drawTruncated(playerName, leaderboard.rowHeight, getX() + this.badge.getWidth() + 2 + this.secondBadge.getWidth() + 2, getY() - 10 + getHeight(), (int) getWidth(), Align.left);
				}
			}
		} else if (this.yearIcon != null) {
			// Without badges the name is indented 5 px, and also placed after the year icon when
			// there is one.
			this.yearIcon.setPosition(getX(), getY());
			this.yearIcon.draw(batch, parentAlpha);

			FontStyle.GAME.setColor(getColor());
			FontStyle.GAME.drawTruncated(playerName, leaderboard.rowHeight, getX() + 5 + this.yearIcon.getWidth() + 1, getY() - 10 + getHeight(), (int) getWidth(), Align.left);
		} else {
			FontStyle.GAME.setColor(getColor());
			FontStyle.GAME.drawTruncated(playerName, leaderboard.rowHeight, getX() + 5, getY() - 10 + getHeight(), (int) getWidth(), Align.left);
		}
	}

	@Override
	public String getName() {
		return playerName;
	}

	@Override
	public void setName(String name) {
		playerName = name;
	}

	/**
	 * Only three specific codes create an 18x18 icon; any other code leaves yearIcon as it was.
	 * The code must not be null, because equals is called on it.
	 */
	public final void setYearCode(String code) {
		this.yearCode = code;

		if (this.yearCode.equals("6805")) {
			this.yearIcon = new IconButton(GameTexture.YEAR_DOUBLE_TOP_1.getRegion(), 14, 14);
			this.yearIcon.setSize(18, 18);
		}
		if (this.yearCode.equals("283983")) {
			this.yearIcon = new IconButton(GameTexture.YEAR_P1.getRegion(), 14, 14);
			this.yearIcon.setSize(18, 18);
		}
		if (this.yearCode.equals("296443")) {
			this.yearIcon = new IconButton(GameTexture.YEAR_C2.getRegion(), 14, 14);
			this.yearIcon.setSize(18, 18);
		}
	}

	public final void setBadge(int points) {
		String countString;
		// A count of zero or less returns early and keeps any badge already set.
		if (points <= 0) {
			return;
		}
		countString = String.valueOf(points);
		// 999 is shown as the infinity sign. Being one character, it uses the small circle
		// texture, but it is sized 20x15.
		if (countString.equals("999")) {
			countString = "\u221E";
		}
		this.badge = new TextLabel(countString, FontStyle.GAME, 13f, Color.BLACK, countString.length() > 1 ? GameTexture.CIR2.getRegion() : GameTexture.CIR1.getRegion());
		this.badge.setColor(Color.GOLDENROD);
		this.badge.setShadow(false);
		// Width grows with the digits: 7 is 14x14, 42 is 20x14 and 150 is 28x14. The wider circle
		// texture is used for two or more characters.
		if (countString.length() > 2) {
			this.badge.setSize(28, 14);
		} else if (countString.length() > 1) {
			this.badge.setSize(20, 14);
		} else {
			this.badge.setSize(14, 14);
		}
		if (countString.equals("\u221E")) {
			this.badge.setSize(20, 15);
		}
	}

	public final void setSecondBadge(int points) {
		String countString;
		if (points <= 0) {
			return;
		}
		countString = String.valueOf(points);
		if (countString.equals("999")) {
			countString = "\u221E";
		}
		this.secondBadge = new TextLabel(countString, FontStyle.GAME, 13f, Color.BLACK, countString.length() > 1 ? GameTexture.CIR2.getRegion() : GameTexture.CIR1.getRegion());
		// Sizing follows setBadge, but the second badge is green instead of goldenrod.
		Color badgeColor = new Color(0x008800ff);
		this.secondBadge.setColor(badgeColor);
		this.secondBadge.setShadow(false);
		if (countString.length() > 2) {
			this.secondBadge.setSize(28, 14);
		} else if (countString.length() > 1) {
			this.secondBadge.setSize(20, 14);
		} else {
			this.secondBadge.setSize(14, 14);
		}
		if (countString.equals("\u221E")) {
			this.secondBadge.setSize(20, 15);
		}
	}
}

/*
 * Rebuilds the PvP top panel from the lobby's score list, one row per entry: rank, a wins badge, a
 * name, a strength icon with an adjusted score, and a bonus icon with a rating. The rating is half
 * the lobby's position value for the entry's ID, and the score shown has that rating subtracted.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.network.ScoreEntry;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

final class RankTableRefresh implements Runnable {
	
	private PvpLobbyScreen	owner;
	
	RankTableRefresh(PvpLobbyScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Table 					table;
		WrappedLabel 			label;
		TextLabel 				badge;
		IconButton 				icon;
		ScoreEntry 				entry;
		String 					name;
		float 					rating 		= 0.0f;
		Array<ScoreEntry> 		entries;
		Color 					color;
		
		table = owner.pvpTopPanel.getContentTable();
		table.clear();
		
		// The Array copy constructor gives the loop its own list of entries instead of iterating
		// the lobby's array.
		entries = new Array<ScoreEntry>(Main.getServiceHub().getLobby().getScores());
		
		for (int i = 0; i < entries.size; i++) {
			
			entry = entries.get(i);
			
			// Entries with position 0 are drawn black and numbered by list index, e.g. the third
			// entry shows № 3; the others are red and show their own position.
			color = entry.getPosition() == 0 ? Color.BLACK : Color.RED;
			
			label = new WrappedLabel(	entry.getPosition() == 0 ? "№ " + String.valueOf(i + 1)
					: "№ " + entry.getPosition(), FontStyle.GAME, 24, color);
			label.setWidth(70);
			table.add(label);

			String txt = String.valueOf(entry.getWins());
			// The wins badge is sized like the level badge in the opponent list: 14, 20 or 28 wide
			// for one, two, or three and more digits.
			badge = new TextLabel(txt, FontStyle.GAME, 13.0f, Color.BLACK, txt.length() > 1 ? GameTexture.CIR2.getRegion() : GameTexture.CIR1.getRegion());
			badge.setColor(Color.YELLOW);
			badge.setShadow(false);
			if (txt.length() > 2) {
				badge.setSize(28, 14);
			} else if (txt.length() > 1) {
				badge.setSize(20, 14);
			} else {
				badge.setSize(14, 14);
			}
			table.padRight((30 - badge.getWidth()) / 2.0f).add(badge).padRight((30 - badge.getWidth()) / 2.0f);

			// A null or empty label falls back to "ID " followed by the numeric ID.
			if (entry.getLabel() != null && entry.getLabel().length() > 0) {
				name = entry.getLabel();
			} else {
				name = "ID " + String.valueOf(entry.getId());
			}
			label = new WrappedLabel(name, FontStyle.GAME, 24, color);
			label.setWidth(280);
			table.add(label);
			
			icon = new IconButton(GameTexture.PVP_STREN.getRegion());
			icon.setSize(16, 16);
			table.add(icon).padRight(6);
			
			// Example: a position value of 25 gives a rating of 12.5, so a score of 100 shows as
			// (int)87.5 = 87, and the bonus column shows 12.5.
			rating = Main.getServiceHub().getLobby().getPositionById(entry.getId()) * 0.5f;
			label = new WrappedLabel(String.valueOf((int)(entry.getScore() - rating)), FontStyle.GAME, 24, color);
			label.setWidth(80);
			table.add(label);
			
			icon = new IconButton(GameTexture.PVP_BONUS.getRegion());
			icon.setSize(16, 16);
			table.add(icon).padRight(6);
			
			label = new WrappedLabel(String.valueOf(rating), FontStyle.GAME, 24, color);
			label.setWidth(80);
			table.add(label);

			// padTop(10) applies to the cells of the row that starts here.
			table.row().padTop(10);
			
		}
		
		table.padBottom(5);
		
	}
	
}

/*
 * Rebuilds the PvP lobby's opponent panel from the lobby's friends list, one table row per player
 * with a positive ID. Each row holds a level badge, a name label and a status label, plus one
 * action icon unless the motto is Premium. The icons and the status label get listeners that carry
 * this object and the row's player. FreePvpConfirm writes owner.listener, and on the next run that
 * player's name turns red and the call icon becomes the cancel icon.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

final class OpponentListRefresh implements Runnable {
	
	final PvpLobbyScreen	owner;
	
	OpponentListRefresh(PvpLobbyScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Table 					table;
		WrappedLabel 			label;
		TextLabel 				badge;
		IconButton 				icon;
		PlayerSummary 			player;
		String 					status;
		String 					txt;
		Color 					color;
		
		table = owner.serverPanel.getContentTable();
		// Clearing first makes each run a full rebuild, so rows are never appended twice.
		table.clear();
		
		owner.findStakeButton.setText(Strings.PVP_FIND_NEW_MATCH_STAKE.getText());
		
		Array<PlayerSummary> opponents = Main.getServiceHub().getLobby().getFriends();
		// reverse() works in place on the Array that getFriends returned, so rows are laid out in
		// the reverse of its order.
		opponents.reverse();
		for (int i = 0; i < opponents.size; i++) {
			
			player = opponents.get(i);
			// Entries with an ID of zero or below get no row.
			if (player.getDonId() <= 0) {
				continue;
			}
			
			color = player.equals(owner.listener) ? Color.RED : Color.BLACK;
			
			txt = String.valueOf(player.getLevel());
			// CIR1 backs one-digit levels and CIR2 longer ones; the width then grows with the
			// digit count, e.g. level 7 gives 14, level 42 gives 20 and level 105 gives 28.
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
			// The badge cell gets a right pad of (30 - width)/2, e.g. 5 for a 20-wide badge, and
			// the table's own right padding is set to the same value.
			table.padRight((30 - badge.getWidth()) / 2.0f).add(badge).padRight((30 - badge.getWidth()) / 2.0f);

			// The nickname is preferred; without one the name is shown with the ID in parentheses,
			// e.g. Name (123).
			if (player.getNickname() != null && player.getNickname().length() > 0) {			
				label = new WrappedLabel(player.getNickname(), FontStyle.GAME, 20, color);	
			} else {
				label = new WrappedLabel(player.getName() + " (" + player.getDonId() + ")", FontStyle.GAME, 20, color);
			}
			label.setWidth(240);
			table.add(label);
			
			status = player.getStateLabel();
			// State 8 swaps the state label for the motto, prefixed with @ and with clanhouse
			// shortened, e.g. clanhouse5 becomes @CH:5; two mottos get fixed texts instead.
			if (player.getState() == 8) {
				status = "@" + player.getMotto().replace("clanhouse", "CH:");
				if (player.getMotto().equals("clanhouseskintest")) {
					status = "Testing skins";
				}
				if (player.getMotto().equals("Premium")) {
					status = Strings.LOCATION_HIDDEN_SHORT.getText();
				}
			}
			// This status label is the one that later gets the hover and server-join listeners.
			label = new WrappedLabel(status, FontStyle.GAME, 20, player.getColor());
			label.setWidth(250);
			table.add(label);
			
			icon = new IconButton(GameTexture.PVP_CALL.getRegion());
			icon.setSize(24, 24);
			icon.setColor(1, 1, 1, 0.5f);
			
			IconButton icon2 = new IconButton(GameTexture.EASTER_EGG.getRegion());
			icon2.setSize(24, 24);

			IconButton icon3 = new IconButton(GameTexture.DONATE_CLOSE_BUTTON.getRegion());
			icon3.setSize(24, 24);
			
			// premium
			if (!Objects.equals(player.getMotto(), "Premium")) {
				if (player.getState() == 8) {
					if (owner.listener != null && owner.listener.getDonId() == player.getDonId()) {
						table.add(icon3).padRight(6);
					} else {
						table.add(icon).padRight(6);
					}
				} else {
					table.add(icon2).padRight(6);
				}
			}
			
			icon3.addListener(new CallButtonHoverListener(this, icon3));
			icon3.addListener(new CancelRequestClickListener(this, player));

			icon.addListener(new CallButtonFadeListener(this, icon));
			icon.addListener(new FreePvpClickListener(this, player));
			
			// Only the status labels of state-8 players outside the skin test house become
			// clickable.
			if (player.getState() == 8 && !player.getMotto().equals("clanhouseskintest")) {
				label.addListener(new NameHoverColorListener(this, label));
				label.addListener(new ServerJoinClickListener(this, player));
			}
			
			// padTop(7) applies to the cells of the row that starts here.
			table.row().padTop(7);
			
		}
		
		table.padBottom(5);
		
	}
	
}

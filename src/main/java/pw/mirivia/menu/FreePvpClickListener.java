/*
 * Left-click handler for the call icon on lobby rows: it asks whether to start a free PvP match
 * with that player, running FreePvpConfirm on yes and FreePvpDecline on no.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class FreePvpClickListener extends ClickListener {

	/**
	 * Package-visible so FreePvpConfirm can read the clicked player and reach the lobby screen
	 * through the row builder.
	 */
	final PlayerSummary 				entry;
	final OpponentListRefresh			parent;
	
	FreePvpClickListener(OpponentListRefresh parent, PlayerSummary entry) {
		this.parent = parent;
		this.entry = entry;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		if (button != Buttons.LEFT) {
			return false;
		}
		
		// A click on the local player's own row is ignored, found by comparing the settings'
		// donate ID with this entry's ID.
		if (Main.getSettings().getDonateId().equals(String.valueOf(entry.getDonId()))) {
			return false;
		}
		
		// start pvp
		
		Main.getGame().showDialog(
				Strings.PVP_SIMPLE_MATCH.getText(), 
				Strings.PVP_DO_YOU_WANT_FREE_PVP.getText(), 
				Strings.YES.getText(), 
				Strings.NO.getText(), 
				new FreePvpConfirm(this), 
				new FreePvpDecline(this), 
				null);
		
		return false;
		
	}
	
}

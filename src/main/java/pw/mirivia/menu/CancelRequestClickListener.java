/*
 * Left-click handler for the cancel-request icon in an opponent row: it opens a yes/no dialog that
 * names the player, running CancelRequestConfirm on yes and CancelRequestDecline on no.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class CancelRequestClickListener extends ClickListener {

	private PlayerSummary 				entry;
	private OpponentListRefresh			parent;
	
	CancelRequestClickListener(OpponentListRefresh parent, PlayerSummary entry) {
		this.parent = parent;
		this.entry = entry;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		if (button != Buttons.LEFT) {
			return false;
		}
		
		// A click on the local player's own row is ignored; the match compares the settings'
		// donate ID with the entry's ID turned into a string.
		if (Main.getSettings().getDonateId().equals(String.valueOf(entry.getDonId()))) {
			return false;
		}
		
		Main.getGame().showDialog(
				Strings.PVP_CANCEL_REQUEST.getText(), 
				Strings.PVP_CANCEL_REQUEST_EXT.getText() + entry.getDisplayName() + "?", 
				Strings.YES.getText(), 
				Strings.NO.getText(), 
				new CancelRequestConfirm(this), 
				new CancelRequestDecline(this), 
				null);
		
		// Returns false even after opening the dialog, so this listener does not take the touch
		// for the rest of the gesture.
		return false;
		
	}
	
}

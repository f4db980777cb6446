/*
 * Left-click handler for a state-8 player's status label: it looks up the server named by the
 * player's motto and asks whether to go there, with ServerJoinConfirm and ServerJoinDecline as the
 * answers. A Premium motto gets a hidden-location notice, and a motto with no matching server gets
 * an alert closed by NoServersOkAction.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.Strings;

final class ServerJoinClickListener extends ClickListener {

	private PlayerSummary 				entry;
	private OpponentListRefresh			parent;
	
	ServerJoinClickListener(OpponentListRefresh parent, PlayerSummary entry) {
		this.parent = parent;
		this.entry = entry;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		if (button != Buttons.LEFT) {
			return false;
		}
		
		// A click on the local player's own row is ignored.
		if (Main.getSettings().getDonateId().equals(String.valueOf(entry.getDonId()))) {
			return false;
		}
		
		if (Objects.equals(entry.getMotto(), "Premium")) {
			Main.getGame().showNotice(Strings.LOCATION_HIDDEN_LONG.getText());
			// Only this path returns true and takes the touch; every other path returns false.
			return true;
		}
		
		GameServer server = Main.getDataStore().findServer(entry.getMotto());
		if (server != null) {
			
			// The dialog title is the motto with clanhouse expanded, e.g. clanhouse5 becomes
			// ClanHouse: 5.
			String txt = entry.getMotto().replace("clanhouse", "ClanHouse: ");
			
			Main.getGame().showDialog(
					txt, 
					Strings.PVP_GO_TO_SERVER_CONFIRM.getText(), 
					Strings.YES.getText(), 
					Strings.NO.getText(), 
					new ServerJoinConfirm(this, server), 
					new ServerJoinDecline(this), 
					null);
			
		} else {
			Main.getGame().showAlert(Strings.NO_SERVERS.getText(), Strings.OK.getText(), new NoServersOkAction(this));
		}
		
		return false;
		
	}
	
}

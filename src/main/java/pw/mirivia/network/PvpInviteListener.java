/*
 * Click listener for a PvP invite. It holds the lobby connection and the inviter's id, name and
 * optional custom message as final fields that its two tasks read. A click opens the game's yes/no
 * dialog with the invite strings, passing a PvpInviteDeclineTask and then a PvpInviteAcceptTask
 * built on this listener.
 */
package pw.mirivia.network;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PvpInviteListener extends ClickListener {
	final LobbyConnection connection;
	final String playerId;
	final String playerName;
	final String customMessage;

	PvpInviteListener(LobbyConnection listener, String playerId, String playerName, String customMessage) {
		this.connection = listener;
		this.playerId = playerId;
		this.playerName = playerName;
		this.customMessage = customMessage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), Strings.PVP_GO_.get(), Strings.YES.get(), Strings.NO.get(), new PvpInviteDeclineTask(this), new PvpInviteAcceptTask(this), null);
	}
}

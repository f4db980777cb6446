/*
 * Click listener for a staked PvP invite. The stake appears only in the dialog text: a stake of 50
 * gives the PVP_GO_ text, a space, PVP_STAKE, "50" and PVP_PTS. The dialog receives a
 * PvpStakeAcceptTask and then a PvpStakeDeclineTask. The constructor takes the name before the id,
 * the reverse of PvpInviteListener.
 */
package pw.mirivia.network;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PvpStakeInviteListener extends ClickListener {
	private int stake;
	final LobbyConnection connection;
	final String playerName;
	final String playerId;
	final String customMessage;

	PvpStakeInviteListener(LobbyConnection listener, int stake, String playerName, String playerId, String customMessage) {
		this.connection = listener;
		this.stake = stake;
		this.playerName = playerName;
		this.playerId = playerId;
		this.customMessage = customMessage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Main.getGame().showDialog(Strings.PVP_INVITE_MESSAGE.get(), Strings.PVP_GO_.get() + " " + Strings.PVP_STAKE.get() + stake + Strings.PVP_PTS.get(), Strings.YES.get(), Strings.NO.get(), new PvpStakeAcceptTask(this), new PvpStakeDeclineTask(this), null);
	}
}

/*
 * Keeps the client's WebSocket link to the PvP lobby. On open it logs in and starts a keep-alive
 * timer, then turns each incoming JSON message into lobby state and chat output by its numeric
 * code. The player, friend and score lists are rebuilt whole from codes 21, 22 and 16 under the
 * object's lock, and the lobby screen is told to refresh after each rebuild. Outgoing requests are
 * short strings made of a two-digit prefix followed by arguments, and all of them go through the
 * overridden send, which drops text while the socket is closed. Chat lines are timestamped and
 * colour-tagged in addChatLine and kept in one growing list. Balances, login state, the latest
 * invite button and the port for the next arena join are shared fields set by the handlers and
 * exposed through getters.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Strings;

public final class LobbyConnection extends WebSocketClient {
	/**
	 * Online player list, rebuilt whole by parsePlayers on each code 21 message; 512 is only the
	 * starting capacity.
	 */
	private Array<PlayerSummary> players = new Array(512);
	private Array<PlayerSummary> friends;

	private Array<ScoreEntry> scores = new Array(512);
	/**
	 * Maps a score entry's id to the position number from the same score row; it is cleared and
	 * refilled together with scores, and read through getPositionById.
	 */
	private IntMap<Integer> positionById;

	/**
	 * Formatted chat lines, one per addChatLine call; nothing in this class ever clears it.
	 */
	private Array<String> chatLines = new Array(512);

	/**
	 * The player's own score row, picked out in parseScores by matching its id to the donate id;
	 * it stays null until such a row arrives, and the getOwn methods fall back to defaults until
	 * then.
	 */
	@SuppressWarnings("unused")
	private ScoreEntry currentScore;
	private boolean loggedIn;
	/**
	 * Port number taken from the data of codes 10, 11 and 13, set before the arena join task is
	 * scheduled.
	 */
	int newPort;
	/**
	 * Points balance, set from the data of a code 3 login reply and reset to 0 on close.
	 */
	private int balance;
	private int pvpBalance;
	/**
	 * Latest invite notification; its user object holds the sender's donate id so that a code 44
	 * cancel can match it.
	 */
	private Actor inviteButton;

	public final int getPvpBalance() {
		return pvpBalance;
	}

	public final void setPvpBalance(int pvpBalance) {
		this.pvpBalance = pvpBalance;
	}

	LobbyConnection(String url) {
		// Connects with the RFC 6455 draft, no extra headers and a 5000 ms connect timeout.
		super(URI.create(pw.mirivia.app.PlatformUtil.standin(url)), new Draft_6455(), null, 5000);
	
		positionById = new IntMap(512);
		friends = new Array(1024);
		
	}

	@Override
	public final void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
		
		// Open handler. The order is: notify chat, send login "11"+lobby login, then
		// "21"+donateId:masterPassword, then "39".
		Gdx.app.log("PvP Lobby Connected", handshake.getHttpStatusMessage());
		this.addSystemMessage(Strings.PVP_LOADING_SYSTEM.get(), 1);
		// A no-argument socket call stood here that 1.5.7 has no form of; Java-WebSocket starts its lost-connection timer itself, so it is left out.
		this.send(new StringBuilder("11").append(Main.getSettings()
				.getDonateId())
				.toString());
		this.send(new StringBuilder("21").append(Main.getSettings().getDonateId()).append(":")
				.append(Main.getSettings().getDonatePassword()).toString());
		// After the three login messages, a new Timer sends the keep-alive every 20 seconds, first
		// after 20 seconds; each onOpen call creates another timer.
		this.send("39");
		(new Timer()).scheduleAtFixedRate(new KeepAliveTask(this), 20000L, 20000L);
	}

	@Override
	public final void onClose(int code, String reason, boolean remote) {
		Gdx.app.log("LobbyListener Closed", new StringBuilder("[").append(code).append("] ").append(reason).append(remote ? " remote" : "").toString());
		// Only the points balance is zeroed; loggedIn and pvpBalance keep their last values, and
		// the lobby screen is asked to redraw its balance.
		this.addSystemMessage(Strings.PVP_DISCONNECTED.get(), 1);
		this.balance = 0;
		Main.getScreens().getPvpLobby().updatePvpBalance();
	}

	@Override
	public final void onError(Exception error) {
		
		// Matched on the exact exception message text; only this case gets the fixed offline
		// notice instead of the raw message.
		if ("Connection refused: connect".equals(error.getMessage())) {
			Gdx.app.error("LobbyListener", "Couldn't connect. PvP lobby is offline. Contact the game support!");
			this.addChatLine("Error", "Couldn't connect. PvP lobby is offline. Contact the game support!", 1);
			return;
		}
		
		Gdx.app.error("LobbyListener", "onError", error);
		this.addChatLine("Error", error.getMessage(), 1);
	}

	@Override
	public final void onMessage(String message) {
		Json json = new Json();
		
		// libgdx Json reads untyped numbers into the map as Float, so once passed through
		// String.valueOf, codes and numeric fields arrive as text such as "3.0".
		HashMap packet = (HashMap) json.fromJson(HashMap.class, message);
		Object code;
		if ((code = packet.get("code")) != null) {
			// The float text is parsed back and truncated, e.g. code 3.0 becomes "3.0" and then 3;
			// a message without a code field is ignored entirely.
			int codeValue = Float.valueOf(String.valueOf(code)).intValue();
			String data = String.valueOf(packet.get("data"));
			switch(codeValue) {
			case 1:
				this.addSystemMessage(Strings.PVP_NOT_LOGINED.get(), 1);
				this.loggedIn = false;
				Main.getScreens().getPvpLobby().setLoggedIn(this.loggedIn);
				return;
			case 2:
				this.addSystemMessage(Strings.PVP_WRONG_MASTER_PASSWORD.get(), 1);
				this.loggedIn = false;
				Main.getScreens().getPvpLobby().setLoggedIn(this.loggedIn);
				return;
			case 3:
				// pointsValue is unused; the points balance comes from "data". Without a
				// balance_pvp field the PvP balance is left as it was.
				String pointsValue = String.valueOf(packet.get("balance"));
				String pvpValue = String.valueOf(packet.get("balance_pvp"));
				this.addSystemMessage(Strings.PVP_LOGIN_SUCCESSFULL.get(), 1);
				this.loggedIn = true;
				Main.getScreens().getPvpLobby().setLoggedIn(this.loggedIn);
				// The points balance comes from data, e.g. "120.0" gives 120.
				this.balance = Float.valueOf(data).intValue();
				if (packet.get("balance_pvp") != null) {
					this.pvpBalance = (int)Float.parseFloat(pvpValue);
					Main.getScreens().getPvpLobby().updatePvpBalance();
				}

				Main.getScreens().getPvpLobby().updatePvpBalance();
				// After login, sends the same message welcomeBack sends and schedules
				// LobbyStateTask with a 1000 ms delay.
				this.send("31");
				ThreadUtil.runAsyncDelayed(1000L, new LobbyStateTask(this));
				return;
			case 4:
				this.addSystemMessage(Strings.PVP_DUPLICATE_LOGIN.get(), 1);
				this.loggedIn = false;
				Main.getScreens().getPvpLobby().setLoggedIn(this.loggedIn);
				return;
			// Codes in this group fall through to the default and are ignored, as is any code
			// without a case.
			case 5:
			case 7:
			case 8:
			case 9:
			case 12:
			case 14:
			case 15:
			case 17:
			case 18:
			case 19:
			case 20:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 64:
			default:
				break;
			case 6:
				this.addSystemMessage(Strings.PVP_DONATE_ID_IS_BANNED.get(), 1);
				this.loggedIn = false;
				Main.getScreens().getPvpLobby().setLoggedIn(this.loggedIn);
				return;
			case 10:
				this.addSystemMessage(Strings.PVP_OPPONENT_FOUND.get(), 1);
				// Data is the port for the match. If the open overlay is not the one named PVP, it
				// is marked closing and MenuCloseTask is queued for three seconds later; any open
				// overlay is closed, and the arena join runs after three seconds.
				this.newPort = Float.valueOf(data).intValue();
				System.out.println(new StringBuilder("newport = ").append(this.newPort).toString());
				if (Main.getOverlay().isOpen()) {
					if(!Main.getOverlay().getActive().getName().equals("PVP")) {
						Main.getOverlay().setClosing(true);
						ThreadUtil.runAsyncDelayed(3000L, new MenuCloseTask(this));
					}

					Main.getOverlay().close();
				}

				ThreadUtil.runAsyncDelayed(3000L, new PvpArenaJoinTask(this));
				return;
			case 11:
				this.addSystemMessage(Strings.PVP_INVITE_ACCEPTED.get(), 4);
				// Same flow as a found opponent, but the game's messages are cleared to show a
				// wait notice, MenuCloseRetryTask handles the menu, and the rejoin waits four
				// seconds.
				this.newPort = Float.valueOf(data).intValue();
				Main.getGame().clearMessages();
				Main.getGame().showMessage((CharSequence)(Strings.WAIT.get()));
				if (Main.getOverlay().isOpen()) {
					if (!(Main.getOverlay().getActive().getName().equals("PVP"))) {
						Main.getOverlay().setClosing(true);
						ThreadUtil.runAsyncDelayed(3000L, new MenuCloseRetryTask(this));
					}
					Main.getOverlay().close();
				
				} 

				ThreadUtil.runAsyncDelayed(4000L, new PvpArenaRejoinTask(this));
				return;
			case 13:
				this.addSystemMessage(Strings.PVP_CONNECTION_ERROR.get(), 1);
				// The port from data replaces newPort, and the join is retried after only 200 ms.
				this.newPort = Float.valueOf(data).intValue();
				ThreadUtil.runAsyncDelayed(200L, new PvpArenaJoinRetryTask(this));
				return;
			case 16:
				// The score list is cut out of the raw message text
				String dataKey = "\"data\":";
				// For {"code":16,"data":[[5,1200,1,"A",""]]} the cut runs from just after "data":
				// up to and including the closing "]]", giving [[5,1200,1,"A",""]]; the text must
				// contain "data": exactly and end the list with "]]}".
				this.parseScores(message.substring(message.indexOf(dataKey) + dataKey.length(), message.indexOf("]]}") + 2));
				return;
			case 21:
				this.parsePlayers(data);
				return;
			case 22:
				this.parseFriends(data);
				return;
			case 42:
				// A sender's master name, when present, replaces the "name(donid)" label; style 0
				// makes addChatLine drop the last four characters of the text.
				String senderName = String.valueOf(packet.get("name"));
				String senderId = String.valueOf(packet.get("donid"));
				Object senderMasterName;
				if ((senderMasterName = packet.get("mastername")) != null) {
					this.addChatLine(String.valueOf(senderMasterName), data, 0);
				} else {
					this.addChatLine(senderName + "(" + senderId + ")", data, 0);
				}

				return;
			case 43:
				// The stake may be missing (String.valueOf gives "null"), blank or fractional; it
				// is floored, so "25.7" gives a stake invite of 25 points, while "0.5", blank or
				// missing give a plain request.
				String stakeText = String.valueOf(packet.get("stake")).trim();
				double stake = 0.0;
				if (stakeText.length() > 0 && !stakeText.equals("null")) {
					stake = Double.parseDouble(stakeText);
				}
				int stakePoints;
				if ((stakePoints = (int)Math.floor(stake)) > 0) {
					this.showPvpInvite(String.valueOf(packet.get("name")), String.valueOf(packet.get("donid")), String.valueOf(packet.get("mastername")), stakePoints);
				} else {
					this.showPvpRequest(String.valueOf(packet.get("name")), String.valueOf(packet.get("donid")), String.valueOf(packet.get("mastername")));
				}

				return;
			case 44:
				this.cancelPvpRequest(String.valueOf(packet.get("name")), String.valueOf(packet.get("donid")), String.valueOf(packet.get("mastername")));
				return;
			case 45:
				String declinerName = String.valueOf(packet.get("name"));
				String declinerId = String.valueOf(packet.get("donid"));
				String declinerMasterName = String.valueOf(packet.get("mastername"));
				String declinedBy = declinerName + " (" + declinerId + ")";
				// A non-empty master name replaces the "name (donid)" label; this label has a
				// space before the bracket, unlike the labels built elsewhere in this class.
				if (declinerMasterName.length() > 0) {
					declinedBy = declinerMasterName;
				}

				this.addSystemMessage(declinedBy + " " + Strings.PVP_HAS_DECLINED.get(), 4);
				Main.getGame().showMessage(declinedBy + " " + Strings.PVP_HAS_DECLINED.get());
				Main.getScreens().getPvpLobby().onRequestDeclined();
				return;
			case 51:
				this.addSystemMessage(Strings.PVP_WIN_NEW_RATING.get() + data, 2);
				return;
			case 52:
				this.addSystemMessage(Strings.PVP_LOST_NEW_RATING.get() + data, 2);
				return;
			case 53:
				this.addSystemMessage(Strings.PVP_RATING_UPDATE_ERROR.get(), 2);
				return;
			case 54:
				String wonPvpBalance = String.valueOf(packet.get("balance_pvp"));
				// The balance changes only when balance_pvp is present; a value such as "340.0" is
				// shown and stored as 340.
				if (packet.get("balance_pvp") != null) {
					this.addSystemMessage(Strings.PVP_WIN_NEW_BALANCE.get() + (int)(Float.parseFloat(String.valueOf(wonPvpBalance))), 2);
					this.pvpBalance = (int)(Float.parseFloat(String.valueOf(wonPvpBalance)));
					Main.getScreens().getPvpLobby().updatePvpBalance();
				}

				return;
			case 55:
				String lostPvpBalance = String.valueOf(packet.get("balance_pvp"));
				if (packet.get("balance_pvp") != null) {
					this.addSystemMessage(Strings.PVP_LOST_NEW_BALANCE.get() + (int)(Float.parseFloat(String.valueOf(lostPvpBalance))), 2);
					this.pvpBalance = (int)(Float.parseFloat(String.valueOf(lostPvpBalance)));
					Main.getScreens().getPvpLobby().updatePvpBalance();
				}

				return;
			case 61:
				this.addSystemMessage(Strings.PVP_CONVERT_ERROR.get(), 1);
				return;
			case 62:
				this.addSystemMessage(Strings.PVP_CONVERT_SUCCESS.get(), 2);
				// Codes 62 and 67 both report a finished conversion and refresh both balances from
				// the message's balance and balance_pvp fields.
				this.updateBalances(String.valueOf(packet.get("balance")), String.valueOf(packet.get("balance_pvp")));
				return;
			case 63:
				this.addSystemMessage(Strings.PVP_MIN_DONATE.get(), 1);
				return;
			case 65:
				this.addSystemMessage(Strings.PVP_CONVERT_ERROR.get(), 1);
				return;
			case 66:
				this.addSystemMessage(Strings.PVP_MIN_DONATE.get(), 1);
				return;
			case 67:
				this.addSystemMessage(Strings.PVP_CONVERT_SUCCESS.get(), 2);
				this.updateBalances(String.valueOf(packet.get("balance")), String.valueOf(packet.get("balance_pvp")));
				break;
			}
		}

	}

	private void updateBalances(CharSequence points, CharSequence pvpPoints) {
		if (pvpPoints != null) {
			this.pvpBalance = (int)(Float.parseFloat(String.valueOf(pvpPoints)));
		}

		Main.getScreens().getPvpLobby().updatePvpBalance();
		this.addSystemMessage(Strings.PVP_NEW_BALANCE.get() + String.valueOf((int)(Float.parseFloat(String.valueOf(pvpPoints)))) + ".", 2);
		if (points != null) {
			// Points are truncated to an int and written to the profile as text, e.g. "1500.0"
			// becomes "1500".
			int pointsValue = (int)(Float.parseFloat(String.valueOf(points)));
			Main.getProfile().setBalance(String.valueOf(pointsValue));
			this.addSystemMessage(Strings.PVP_NEW_BALANCE_PTS.get() + String.valueOf(pointsValue) + ".", 2);
		}

	}

	private synchronized void parseScores(String jsonText) {
		// Both score structures are cleared first, so each code 16 message fully replaces the
		// previous list.
		this.scores.clear();
		this.positionById.clear();
		Json json = new Json();
		List entries = json.fromJson(List.class, jsonText);
		Iterator iterator = entries.iterator();

		while(iterator.hasNext()) {
			Array entry;
			// Each row is an array of id, score, position, name and level, in that order; the id
			// goes through its string form, so 42.0 gives 42.
			int id = Float.valueOf(String.valueOf((entry = (Array)iterator.next()).get(0))).intValue();
			float score = (Float)entry.get(1);
			int position = ((Float)entry.get(2)).intValue();
			String name = String.valueOf(entry.get(3));
			String levelText;
			// An empty level field gives level 0.
			int level = (levelText = String.valueOf(entry.get(4))).length() > 0?Float.valueOf(levelText).intValue():0;

			this.scores.add(new ScoreEntry(id, score, level, name));
			this.positionById.put(id, position);
		}

		// The player's own row (its id is the donate id) gives the menus their rating and league.
		this.currentScore = null;
		for (ScoreEntry entry : this.scores) {
			// The comparison is on text, so the donate id must equal the id's decimal form
			// exactly; the last matching row wins.
			if (String.valueOf(entry.getId()).equals(Main.getSettings().getDonateId())) this.currentScore = entry;
		}
		ScoreEntry current = this.currentScore;
		Main.getScreens().getPvpLobby().updateScores();
		
	}

	private synchronized void parsePlayers(String jsonText) {
		Json json = new Json();
		
		this.players.clear();
	
		List entries = (List) json.fromJson(List.class, jsonText);
		
		for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
			JsonValue entry = (JsonValue)iterator.next();
			// Missing fields take the given defaults: 0 for numbers, empty text for name,
			// directrequest and server, "null" for rating and null for the master name.
			this.players.add(new PlayerSummary(entry.getInt("key", 0), entry.getInt("uid", 0), entry.getString("name", ""), entry.getInt("donid", 0), entry.getInt("state", 0), entry.getString("rating", "null"), entry.getString("mastername", (String)null), entry.getInt("level", 0), entry.getString("directrequest", ""), entry.getInt("stake", 0), entry.getInt("balance_pvp", 0), entry.getString("server", "")));
		}

		Main.getScreens().getPvpLobby().updatePlayers();
		
	}

	private synchronized void parseFriends(String jsonText) {
		// Each entry holds key, uid, name, server, donid, state, stake, balance_pvp, rating, mastername, level and directrequest
		Json json = new Json();
		this.friends.clear();
		List entries = (List) json.fromJson(List.class, jsonText);
	
		for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
			JsonValue entry = (JsonValue)iterator.next();
			// Built with the same field defaults as parsePlayers.
			this.friends.add(new PlayerSummary(entry.getInt("key", 0), entry.getInt("uid", 0), entry.getString("name", ""), entry.getInt("donid", 0), entry.getInt("state", 0), entry.getString("rating", "null"), entry.getString("mastername", (String)null), entry.getInt("level", 0), entry.getString("directrequest", ""), entry.getInt("stake", 0), entry.getInt("balance_pvp", 0), entry.getString("server", "")));
		}

		Main.getScreens().getPvpLobby().updateFriends();
	}

	/**
	 * Ignored while the settings ignore PvP invites. With auto-accept on and a screen showing, the
	 * request is accepted at once. Otherwise a notification button is made, tagged with donateId,
	 * so a later cancel (code 44) can find and remove it. Only the latest button is remembered.
	 */
	private synchronized void showPvpInvite(String name, String donateId, String masterName, int stake) {
		if (Main.getSettings().isIgnorePvpInvites()) {
			return;
		}
		String displayName = name + "(" + donateId + ")";
		if (masterName.length() > 0) {
			displayName = masterName;
		}
		if(Main.getSettings().isAutoAcceptPvp() && Main.getScreens().getScreen() != null) { 
			this.showRequestedBy(Float.valueOf(donateId).intValue(), displayName);
			return;
		}

		this.addChatLine(displayName, Strings.PVP_GO_WITH_STAKE.get() + stake + Strings.PVP_PTS, 4);
		this.inviteButton = Main.getGame().showMessage(Strings.PVP_INVITE.get() + " (" + stake + Strings.PVP_PTS.get() + ")");
		this.inviteButton.setUserObject(donateId);
		this.inviteButton.addListener(new PvpStakeInviteListener(this, stake, name, donateId, masterName));
	}

	/**
	 * Same handling as showPvpInvite without a stake: ignored when invites are ignored,
	 * auto-accepted when that is set and a screen is shown, otherwise announced in chat with a
	 * PvpInviteListener button.
	 */
	private synchronized void showPvpRequest(String name, String donateId, String masterName) {
		if (Main.getSettings().isIgnorePvpInvites()) {
			return;
		}
		String displayName = name + "(" + donateId + ")";
		if (masterName.length() > 0) {
			displayName = masterName;
		}
		if(Main.getSettings().isAutoAcceptPvp() && Main.getScreens().getScreen() != null) {
			this.showRequestedBy(Float.valueOf(donateId).intValue(), displayName);
			return;
		}

		this.addChatLine(displayName, Strings.PVP_GO.get(), 4);
		this.inviteButton = Main.getGame().showMessage(Strings.PVP_INVITE.get());
		this.inviteButton.setUserObject(donateId);
		this.inviteButton.addListener(new PvpInviteListener(this, donateId, name, masterName));
	}

	/**
	 * Announces the cancel, then removes the invite button only if it was made for this sender's
	 * donate id; otherwise a game message reports the cancel instead.
	 */
	private synchronized void cancelPvpRequest(String name, String donateId, String masterName) {
		String displayName = name + "(" + donateId + ")";
		if (masterName.length() > 0) {
			displayName = masterName;
		}

		this.addSystemMessage(displayName + Strings.PVP_HAS_CANCELLED_PVP_REQUEST.get(), 4);
		if (this.inviteButton != null && this.inviteButton.getUserObject().equals(donateId)) {
			this.inviteButton.remove();
			this.inviteButton = null;
		} else {
			Main.getGame().showMessage(name + "(" + donateId + ")" + Strings.PVP_HAS_CANCELLED_PVP_REQUEST.get());
		}

	}

	/**
	 * Sends "13" followed by the id, e.g. "1342" for id 42.
	 */
	public final void requestPlayerInfo(String id) {
		this.send("13".concat(String.valueOf(id)));
	}

	/**
	 * Sends "29" and queues LobbyRefreshTask 100 ms later on the main thread.
	 */
	public final void cancelLooking() {
		this.addSystemMessage(Strings.PVP_LOOKING_CANCEL.get(), 1);
		this.send("29");
		ThreadUtil.runOnMainThreadDelayed(100L, new LobbyRefreshTask(this));
	}

	public final void welcomeBack() {
		this.addSystemMessage(Strings.PVP_WELCOME_BACK.get(), 1);
		this.send("31");
	}

	public final void lookingForOpponent() {
		this.addSystemMessage(Strings.PVP_LOOKING_FOR_OPPONENT.get(), 1);
		this.send("32");
	}

	/**
	 * Sends "33" with the id; showRequestedBy and showAcceptedCall send the same message and
	 * differ only in their chat text.
	 */
	public final void requestPvpMatch(int id) {
		this.addSystemMessage(Strings.PVP_YOU_ARE_REQUESTED.get() + id + Strings.PVP_FOR_A_PVP_MATCH.get(), 4);
		this.send("33".concat(String.valueOf(id)));
	}

	public final void showRequestedBy(int id, CharSequence name) {
		this.addSystemMessage(Strings.PVP_YOU_ARE_REQUESTED.get() + name + Strings.PVP_FOR_A_PVP_MATCH.get(), 4);
		this.send("33".concat(String.valueOf(id)));
	}

	public final void showAcceptedCall(int id, CharSequence name) {
		this.addSystemMessage(Strings.PVP_ACCEPTED_THE_CALL.get() + name, 4);
		this.send("33".concat(String.valueOf(id)));
	}

	/**
	 * Sends "330", which is the request message with id 0.
	 */
	public final void cancelOwnRequest() {
		this.addSystemMessage(Strings.PVP_YOU_HAVE_CANCELLED_YOUR_REQUEST.get(), 4);
		this.send("330");
	}

	public final void rejectRequest(int id, String name) {
		this.addSystemMessage(Strings.PVP_YOU_HAVE_REJECTED.get() + name, 4);
		this.send("35".concat(String.valueOf(id)));
	}

	/**
	 * Sends "36" with the stake, e.g. a stake of 50 gives "3650".
	 */
	public final void publicStake(int stake) {
		this.addSystemMessage(stake + " " + Strings.PVP_PTS.get() + " " + Strings.PVP_PUBLIC_STAKE_MADE.get(), 4);
		this.send("36".concat(String.valueOf(stake)));
	}

	public final void acceptStake(int id, CharSequence name) {
		this.addSystemMessage(Strings.PVP_ACCEPTED_THE_CALL.get() + name, 4);
		this.send("37".concat(String.valueOf(id)));
	}

	public final void offerPvp(int id, int stake, String name) {
		this.addSystemMessage(Strings.PVP_YOU_HAVE_OFFERED.get() + name + Strings.PVP_TO_PLAY_FOR.get() + stake + Strings.PVP_PTS.get(), 4);
		// Id and stake are separated by a comma, e.g. id 7 and stake 50 give "387,50".
		this.send(new StringBuilder("38").append(id).append(",").append(stake).toString());
	}

	@Override
	public final void send(String text) {
		// Text is dropped without notice while the socket is not open; the catch logs a send that
		// still fails after the check.
		if (this.getConnection().isOpen()) {
			try {
				super.send(text);
			} catch (org.java_websocket.exceptions.WebsocketNotConnectedException notConnected) {
				Gdx.app.error("LobbySocket", "Socket is not opened, tried to send string: ".concat(String.valueOf(text)));
			}
		}

	}

	@Override
	public final void send(byte[] bytes) {
		// Same guard as the text form; the log shows the array's identity string, not its bytes.
		if (this.getConnection().isOpen()) {
			try {
				super.send(bytes);
			} catch (org.java_websocket.exceptions.WebsocketNotConnectedException notConnected) {
				Gdx.app.error("LobbySocket", new StringBuilder("Socket is not opened, tried to send byte: ").append(bytes.toString()).toString());
			}
		}

	}

	public final void addSystemMessage(String text, int style) {
		this.addChatLine("System", text, style);
	}

	private void addChatLine(String sender, String text, int style) {
		StringBuilder line = new StringBuilder();
		String time;

		// Russian uses a 24-hour clock; other languages use a 12-hour clock with a day-period
		// marker, e.g. 14:05:09 against 02:05:09 PM.
		if (Main.getSettings().getLanguage() == Language.RU) {
			time = "HH:mm:ss";
		} else {
			time = "hh:mm:ss aaa";
		}

		time = (new SimpleDateFormat(time)).format(new Date());
		// Style 0 trims the last four characters of the text and adds no colour; 1, 2 and 4 prefix
		// a colour markup tag; 3 and any other value add none.
		if (style == 0) {
			text = text.substring(0, text.length() - 4);
		} else if (style == 1) {
			line.append("[RED]");
		} else if (style == 2) {
			line.append("[FOREST]");
		} else if (style == 3) {
			;
		} else if (style == 4) {
			line.append("[GOLDENROD]");
		}

		line.append(time);
		line.append(": ");
		line.append(sender);
		line.append(": ");
		line.append(text);
		// The line reads colour tag, time, sender and text, e.g. "[RED]14:05:09: System: text",
		// and the chat view is refreshed after each line is added.
		this.chatLines.add(line.toString());
		Main.getScreens().getPvpLobby().updateChat(false);
	}

	/**
	 * The getters return the live arrays, not copies, so later parse calls clear and refill what
	 * callers hold.
	 */
	public final synchronized Array getPlayers() {
		return this.players;
	}

	public final synchronized Array getFriends() {
		return this.friends;
	}

	public final synchronized Array getScores() {
		return this.scores;
	}

	public final synchronized Array getChatLines() {
		return this.chatLines;
	}

	/**
	 * Ids absent from the last score list give position 0.
	 */
	public final synchronized int getPositionById(int id) {
		return ((Integer)this.positionById.get(id, Integer.valueOf(0))).intValue();
	}

	public final int getBalance() {
		return this.balance;
	}

	public final boolean isLoggedIn() {
		return this.loggedIn;
	}

	/**
	 * Until parseScores finds the player's own row, these return "", -1 and 0.
	 */
	public final String getOwnName() {
		return this.currentScore == null ? "" : this.currentScore.getLabel();
	}

	public final int getOwnRating() {
		return this.currentScore == null ? -1 : (int) this.currentScore.getScore();
	}

	public final int getOwnLevel() {
		return this.currentScore == null ? 0 : this.currentScore.getWins();
	}

	/**
	 * The methods from here on are one-line aliases that forward to the methods above.
	 */
	public final boolean isReady() { return isOpen(); }
	public final void reset() { welcomeBack(); }
	public final void sendCommand(String text) { send(text); }
	public final void showMessage(String text, int style) { addSystemMessage(text, style); }
	public final void showNotice(String text, int style) { addSystemMessage(text, style); }
	public final void placeBet(int stake) { publicStake(stake); }
	public final void requestMatch(int id, CharSequence name) { showRequestedBy(id, name); }
	public final void requestStakeMatch(int id, int stake, String name) { offerPvp(id, stake, name); }
	

}

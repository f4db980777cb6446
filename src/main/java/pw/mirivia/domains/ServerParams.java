package pw.mirivia.domains;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

/**
 * class describing server parameters
 * 
 * 
 */
public final class ServerParams {

	/** Server game mode */
	private final GameMode gameMode;

	/** Server physics version */
	private final byte physicsVersion;

	/** Crazysplits limit */
	private final byte crazySplits;

	/** Player max cells */
	@SuppressWarnings("unused")
	private final byte playerMaxCells;

	/** Player recombine time */
	private final byte playerRecombineTime;

	/** Player minimal mass to split */
	@SuppressWarnings("unused")
	private final byte playerMinMassSplit;

	/** Viruswars minimal mass */
	private final byte virusWarsMinMass;

	/** Tourney max players */
	@SuppressWarnings("unused")
	private final byte tourneyMaxPlayers;

	/** Snaker dish parameter */
	@SuppressWarnings("unused")
	private final byte snakerDish;

	/** Dual parameter */
	private final byte dual;

	/** Player minimal mass to eat */
	private final byte playerMinMassEat;

	/** Player maximal mass to split */
	@SuppressWarnings("unused")
	private final byte playerMaxMassSplit;

	/** Players at server */
	private int playersOnline;

	/** Uptime */
	private int uptime;

	/** Skin ID of the leader */
	private int leaderSkinId;

	/** Player cell count */
	private int playerCellCount;

	/** Leader skin variant */
	private int leaderSkinVariant;

	/** Player split count */
	private int playerSplitCount;

	/** Player minimal mass to eject */
	private int playerMinMassEject;

	/** Player recombine count */
	private int playerRecombineCount;

	/** Player cell limit, -1 by default */
	private int playerCellLimit;

	/** Skin name of the leader */
	private String leaderSkinName;

	/** Level text */
	private String levelText;

	/** Server host */
	private String serverHost;

	/** Server URL */
	private String serverUrl;

	/** Server region */
	private String serverRegion;

	/** Number of rooms */
	private int roomCount;

	/** Team size */
	private int teamSize;

	/** Visibility flag, 1 means visible */
	private int visibleFlag;

	/** Max players per team */
	private int maxPlayersPerTeam;

	/** Record rank */
	private int recordRank;

	/** Record size */
	private int recordSize;

	/** Players server max */
	private int playerLimit;

	/** Record ratio */
	private float recordRatio;

	/** Server scale */
	private float scale;

	/** Show maximal mass of player */
	private transient boolean showMaxMass;

	/** Mark zero blob */
	private transient boolean markZeroBlob;

	/** Use alternative leaderboard */
	private transient boolean alternativeLeaderboard;

	/**
	 * Creates new Server params
	 */
	public ServerParams() {
		// Game mode 0 is not mapped by GameMode.fromId, so gameMode is null and showMaxMass comes
		// out true; scale defaults to 1.0.
		this((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (int) 0, (int) 0, (int) 0, (int) 0, (int) 0, 1.0f);
	}

	/**
	 * Creates new Server params
	 * 
	 * @param gameMode
	 *            Game mode of the server
	 * @param physicsVersion
	 *            Physics version
	 * @param crazySplits
	 *            Crazysplits
	 * @param playerRecombineTime
	 * @param virusWarsMinMass
	 * @param dual
	 */
	public ServerParams(final byte gameMode, final byte physicsVersion, final byte crazySplits,
			final byte playerMaxCells, final byte playerRecombineTime, final byte playerMinMassSplit,
			final byte virusWarsMinMass, final byte tourneyMaxPlayers, final byte snakerDish, final byte dual,
			final byte playerMinMassEat, final byte playerMaxMassSplit, final int roomCount, final int teamSize,
			final int visibleFlag, final int maxPlayersPerTeam, final int playerLimit, final float scale) {
		/*
		 * Store game mode
		 */
		this.gameMode = GameMode.fromId(gameMode);
		/*
		 * Store physics version
		 */
		this.physicsVersion = physicsVersion;
		/*
		 * Crazysplits
		 */
		this.crazySplits = crazySplits;
		/*
		 * Player max cells
		 */
		this.playerMaxCells = playerMaxCells;
		/*
		 * Player recombine time
		 */
		this.playerRecombineTime = playerRecombineTime;
		/*
		 * Player minimal mass to split
		 */
		this.playerMinMassSplit = playerMinMassSplit;
		/*
		 * Viruswars minimal mass
		 */
		this.virusWarsMinMass = virusWarsMinMass;
		/*
		 * Tourney players
		 */
		this.tourneyMaxPlayers = tourneyMaxPlayers;
		/*
		 * Snaker dish
		 */
		this.snakerDish = snakerDish;
		/*
		 * Dual
		 */
		this.dual = dual;
		/*
		 * Player minimal mass to eat
		 */
		this.playerMinMassEat = playerMinMassEat;
		/*
		 * Player maximal mass to split
		 */
		this.playerMaxMassSplit = playerMaxMassSplit;
		/*
		 * Number of rooms
		 */
		this.roomCount = roomCount;
		/*
		 * Leader skin
		 */
		this.leaderSkinName = null;
		// The leader skin name starts as null, not empty, so callers of getLeaderSkinName must
		// handle null.
		this.leaderSkinId = 0;
		/*
		 * Player counters
		 */
		this.playerSplitCount = 0;
		this.playerMinMassEject = 0;
		/*
		 * Team settings
		 */
		this.leaderSkinVariant = 0;
		this.teamSize = teamSize;
		this.maxPlayersPerTeam = maxPlayersPerTeam;
		this.visibleFlag = visibleFlag;
		/*
		 * Temp data
		 */
		this.playerRecombineCount = 0;
		this.playerCellCount = 0;
		// -1 means no cell limit has been received yet.
		this.playerCellLimit = -1;
		/*
		 * Player limit
		 */
		this.playerLimit = playerLimit;
		/*
		 * Server scale
		 */
		this.scale = scale;
		/*
		 * Initialize player stats
		 */
		this.recordRank = -1;
		// -1 in all three record fields means no record has been set yet.
		this.recordRatio = -1;
		this.recordSize = -1;
		/*
		 * Initialize fields
		 */
		this.levelText = "";
		this.serverUrl = "";
		this.serverHost = "";
		this.serverRegion = "";
		/*
		 * Show the maxMass
		 */
		this.showMaxMass = (this.gameMode != GameMode.BLACKHOLE 
				&& this.gameMode != GameMode.SNAKERDISH 
				&& this.gameMode != GameMode.DEATHMATCH
				&& this.gameMode != GameMode.EATFORSPEED_ARCADE 
				&& this.gameMode != GameMode.EATFORSPEED_RACE 
				&& this.gameMode != GameMode.ZOMBIE 
				&& this.gameMode != GameMode.ARENA 
				&& this.gameMode != GameMode.FATBOY
				&& this.gameMode != GameMode.SPACEINVADERS 
				&& this.gameMode != GameMode.TEAM
				&& this.gameMode != GameMode.KRAKEN);
		/*
		 * Alternative marker
		 */
		this.markZeroBlob = ((this.gameMode == GameMode.VIRUSWARSFFA) 
				|| (this.gameMode == GameMode.CRAZYSPLIT) 
				|| (this.crazySplits == 1));
		/*
		 * Alternative leaderboard
		 */
		this.alternativeLeaderboard = ((this.gameMode == GameMode.EATFORSPEED_ARCADE) 
				|| (this.gameMode == GameMode.EATFORSPEED_RACE) 
				|| (this.gameMode == GameMode.ZOMBIE) 
				|| (this.gameMode == GameMode.ARENA) 
				|| (this.gameMode == GameMode.FATBOY) 
				|| (this.gameMode == GameMode.SPACEINVADERS) 
				|| (this.gameMode == GameMode.TEAM) 
				|| (this.gameMode == GameMode.KRAKEN)
				|| (this.gameMode == GameMode.BATTLEROYALE)
				|| (this.gameMode == GameMode.TEAMBASEDEFEND));
		/*
		 * Get current screen instance
		 */
		final GameScreen curGameScreen = Main.getScreens().getGameScreen();
		/*
		 * Check and update 
		 */
		if(curGameScreen != null) {
			/*
			 * Get player control type
			 */
			final String type = curGameScreen.getMatch().getMode().getId();
			/*
			 * Check
			 */
			if(type.equals("PVP")) {
				/*
				 * Use alternative leaderboard
				 */
				this.alternativeLeaderboard = true;
			}
		}
	}

	/**
	 * Obtains server URL
	 * 
	 * @return Server URL
	 */
	public final String getServerUrl() {
		return serverUrl;
	}

	/**
	 * @return the maxPlayersPerTeam
	 */
	public final int getMaxPlayersPerTeam() {
		return maxPlayersPerTeam;
	}

	/**
	 * Indicates the visibility flag
	 * 
	 * @return True if the flag equals 1
	 */
	public final boolean isVisibleFlag() {
		// Only the exact value 1 counts as visible; any other value, 2 included, is hidden.
		if (visibleFlag == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Stores server URL in this object
	 * 
	 * @param serverUrl
	 *            Server URL to store
	 */
	public final void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * Obtains server host
	 * 
	 * @return server host or empty string
	 */
	public final String getServerHost() {
		return serverHost;
	}

	/**
	 * Stores server host
	 * 
	 * @param serverHost
	 *            the server host to set
	 */
	public final void setServerHost(final String serverHost) {
		this.serverHost = serverHost;
	}

	/**
	 * Obtains server region
	 * 
	 * @return server region or empty string
	 */
	public final String getServerRegion() {
		return serverRegion;
	}

	/**
	 * Stores server region
	 * 
	 * @param serverRegion
	 *            the server region to store
	 */
	public final void setServerRegion(final String serverRegion) {
		this.serverRegion = serverRegion;
	}

	/**
	 * @return the teamSize
	 */
	public final int getTeamSize() {
		return this.teamSize;
	}

	/**
	 * @return Current level label
	 */
	public final String getLevelText() {
		return this.levelText;
	}

	/**
	 * Stores server level label
	 * 
	 * @param levelText
	 *            the level label to store
	 */
	public final void setLevelText(final String levelText) {
		/*
		 * Check text
		 */
		if (levelText.contains("Level: ")) {
			/*
			 * Store it
			 */
			this.levelText = levelText;
		}
	}

	/**
	 * Obtains number of rooms
	 * 
	 * @return number of rooms
	 */
	public final int getRoomCount() {
		// Passed in by the constructor and never changed afterwards.
		return this.roomCount;
	}

	/**
	 * @return the playerCellCount
	 */
	public final int getPlayerCellCount() {
		return playerCellCount;
	}

	/**
	 * @param playerCellCount
	 *            the playerCellCount to set
	 */
	public final void setPlayerCellCount(final int playerCellCount) {
		this.playerCellCount = playerCellCount;
	}

	/**
	 * Obtains game mode
	 * 
	 * @return the gameMode
	 */
	public final GameMode getGameMode() {
		// May be null when the mode id is unknown to GameMode.fromId.
		return gameMode;
	}

	/**
	 * @return the crazySplits
	 */
	public final byte getCrazySplits() {
		return crazySplits;
	}

	/**
	 * @return the virusWarsMinMass
	 */
	public final byte getVirusWarsMinMass() {
		return virusWarsMinMass;
	}

	/**
	 * @return the snakerDish
	 */
	public final byte getSnakerDish() {
		return snakerDish;
	}

	/**
	 * Obtains dual mode
	 * 
	 * @return the dual
	 */
	public final byte getDual() {
		return dual;
	}

	/**
	 * Obtains player minimal mass to eat
	 * 
	 * @return the playerMinMassEat
	 */
	public final byte getPlayerMinMassEat() {
		return playerMinMassEat;
	}

	/**
	 * @return the showMaxMass
	 */
	public final boolean isShowMaxMass() {
		return showMaxMass;
	}

	/**
	 * @return the markZeroBlob
	 */
	public final boolean isMarkZeroBlob() {
		return markZeroBlob;
	}

	/**
	 * Obtains settings of alternative leaderboard mode
	 * 
	 * @return the alternativeLeaderboard
	 */
	public final boolean isAlternativeLeaderboard() {
		return alternativeLeaderboard;
	}

	/**
	 * Stores player record
	 * 
	 * @param rank
	 *            player rank
	 * @param size
	 *            player size
	 * @param ratio
	 *            player ratio
	 */
	public final void setRecord(final int rank, final int size, final float ratio) {
		// All three fields are written together so they stay consistent.
		this.recordSize = size;
		this.recordRatio = ratio;
		this.recordRank = rank;
	}

	/**
	 * Obtains player rank
	 * 
	 * @return player rank for display
	 */
	public final int getRecordRank() {
		return this.recordRank;
	}

	/**
	 * Obtains player size record
	 * 
	 * @return player size record
	 */
	public final int getRecordSize() {
		return this.recordSize;
	}

	/**
	 * Obtains record ratio
	 * 
	 * @return player ratio
	 */
	public final float getRecordRatio() {
		return this.recordRatio;
	}

	/**
	 * Obtains server players
	 * 
	 * @return players number
	 */
	public final int getPlayersOnline() {
		return playersOnline;
	}

	/**
	 * @param playersOnline
	 *            the playersOnline to set
	 */
	public final void setPlayersOnline(final int playersOnline) {
		this.playersOnline = playersOnline;
	}

	/**
	 * @return the playerMinMassEject
	 */
	public final int getPlayerMinMassEject() {
		return playerMinMassEject;
	}

	/**
	 * @param playerMinMassEject
	 *            the playerMinMassEject to set
	 */
	public final void setPlayerMinMassEject(final int playerMinMassEject) {
		this.playerMinMassEject = playerMinMassEject;
	}

	/**
	 * @return the playerSplitCount
	 */
	public final int getPlayerSplitCount() {
		return playerSplitCount;
	}

	/**
	 * @param playerSplitCount
	 *            the playerSplitCount to set
	 */
	public final void setPlayerSplitCount(final int playerSplitCount) {
		this.playerSplitCount = playerSplitCount;
	}

	/**
	 * @return the playerCellLimit
	 */
	public final int getPlayerCellLimit() {
		return playerCellLimit;
	}

	/**
	 * @param playerCellLimit
	 *            the playerCellLimit to set
	 */
	public final void setPlayerCellLimit(final int playerCellLimit) {
		this.playerCellLimit = playerCellLimit;
	}

	/**
	 * @return the playerRecombineCount
	 */
	public final int getPlayerRecombineCount() {
		return playerRecombineCount;
	}

	/**
	 * @param playerRecombineCount
	 *            the playerRecombineCount to set
	 */
	public final void setPlayerRecombineCount(final int playerRecombineCount) {
		this.playerRecombineCount = playerRecombineCount;
	}

	/**
	 * @return the server Uptime
	 */
	public final int getUptime() {
		return uptime;
	}

	/**
	 * @param uptime
	 *            the uptime to set
	 */
	public final void setUptime(final int uptime) {
		this.uptime = uptime;
	}

	/**
	 * @return the leaderSkinId
	 */
	public final int getLeaderSkinId() {
		return leaderSkinId;
	}

	/**
	 * Obtains player limit
	 * 
	 * @return the playerLimit
	 */
	public final int getPlayerLimit() {
		return playerLimit;
	}

	/**
	 * Obtains scale of server
	 * 
	 * @return scale
	 */
	public final float getScale() {
		return scale;
	}

	/**
	 * @return the leaderSkinVariant
	 */
	public final int getLeaderSkinVariant() {
		return leaderSkinVariant;
	}

	/**
	 * @return the leaderSkinName
	 */
	public final String getLeaderSkinName() {
		return leaderSkinName;
	}

	/**
	 * @param leaderSkinId
	 *            the leaderSkinId to set
	 * @param leaderSkinVariant
	 *            the leaderSkinVariant to set
	 * @param leaderSkinName
	 *            the leaderSkinName to set
	 */
	public final void setLeaderSkin(final int leaderSkinId, final int leaderSkinVariant,
			final String leaderSkinName) {
		this.leaderSkinId = leaderSkinId;
		this.leaderSkinVariant = leaderSkinVariant;
		this.leaderSkinName = leaderSkinName;
	}

	/*
	 * Room stats (packet 0x5A): uptime, total mass, player limit, players online, bombs and food
	 * mass, shown in the HUD's server line.
	 */
	private int totalMass;
	private int bombCount;
	private int foodMass;

	public final void setDurationMinutes(final int uptime) {
		this.uptime = uptime;
	}

	public final int getUptimeMinutes() {
		return uptime;
	}

	public final void setPlayerCount(final int playersOnline) {
		this.playersOnline = playersOnline;
	}

	public final int getOnlineCount() {
		return playersOnline;
	}

	public final void setPlayerLimit(final int playerLimit) {
		this.playerLimit = playerLimit;
	}

	public final void setTimer(final int totalMass) {
		this.totalMass = totalMass;
	}

	public final int getTotalMass() {
		return totalMass;
	}

	public final void setRoomFlags(final int bombCount) {
		this.bombCount = bombCount;
	}

	public final int getBombCount() {
		return bombCount;
	}

	public final void setRoomScore(final int foodMass) {
		this.foodMass = foodMass;
	}

	public final int getFoodMass() {
		return foodMass;
	}

	/*
	 * The player's own PvP-lobby record: login state, name, rating and league (level). The rating
	 * is -1 while the lobby's score list has no row for the player.
	 */
	public final boolean isLoggedIn() { return Main.getServiceHub().getLobby().isLoggedIn(); }
	public final String getNickname() { return Main.getServiceHub().getLobby().getOwnName(); }
	public final int getRatingValue() { return Main.getServiceHub().getLobby().getOwnRating(); }
	public final int getLeague() { return Main.getServiceHub().getLobby().getOwnLevel(); }
	public final String getRankName() { return getNickname(); }
	public final int getRating() { return getRatingValue(); }
	public final int getRankTier() { return getLeague(); }

	/* Room values the server sends in its JSON strings, kept in ServerInfo. */
	public final int getTeamCount() { return Main.getServiceHub().getServerInfo().getTeamCount(); }
	public final int getMaxMass() { return Main.getServiceHub().getServerInfo().getMaxMass(); }
	public final String getInfoText() { return Main.getServiceHub().getServerInfo().getNovaHeader(); }

	@Override
	public final String toString() {
		// Physics and mass-related bytes are included for debugging; the record fields and the
		// strings are not.
		return "ServerParams [gameMode=" + gameMode + ", physicsVersion=" + physicsVersion + ", crazySplits=" + crazySplits
				+ ", playerMaxCells=" + playerMaxCells + ", playerRecombineTime=" + playerRecombineTime + ", playerMinMassSplit="
				+ playerMinMassSplit + ", virusWarsMinMass=" + virusWarsMinMass + ", tourneyMaxPlayers=" + tourneyMaxPlayers
				+ ", snakerDish=" + snakerDish + ", dual=" + dual + ", playersOnline=" + playersOnline + ", uptime=" + uptime
				+ ", leaderSkinId=" + leaderSkinId + ", showMaxMass=" + showMaxMass 
				+ ", markZeroBlob=" + markZeroBlob
				+ ", alternativeLeaderboard=" + alternativeLeaderboard + "]";
	}
}

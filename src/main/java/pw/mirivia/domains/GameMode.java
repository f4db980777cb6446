package pw.mirivia.domains;

/**
 * class describing all possible server game modes
 * 
 * 
 */
public enum GameMode {
	/** FreeForAll */
	FFA,
	/** Arena Mode */
	ARENA,
	/** BlackHole mode */
	BLACKHOLE,
	/** ClanHouse mode */
	CLANHOUSE,
	/** CrazyFFA mode */
	CRAZYFFA,
	/** CrazySplit modes */
	CRAZYSPLIT,
	/** DeathMatch Mode */
	DEATHMATCH,
	/** Experimental mode */
	EXPERIMENTAL,
	/** EXTREME Mode */
	EXTREME,
	/** Eat For Speed Race */
	EATFORSPEED_RACE,
	/** Eat For Speed Arcade */
	EATFORSPEED_ARCADE,
	/** FastFoodFFA Mode */
	FASTFOODFFA,
	/** FatBoy Mode */
	FATBOY,
	/** HardCoreFFA Mode */
	HARDCOREFFA,
	/** Hardcore Exp Mode */
	HARDCOREEXP,
	/** MegaSplit mode */
	MEGASPLIT,
	/** OneShot modes */
	ONESHOT,
	/** Space Invaders modes */
	SPACEINVADERS,
	/** TEAM mode */
	TEAM,
	/** VirusWars mode */
	VIRUSWARSFFA,
	/** Zombie mode */
	ZOMBIE,
	/** New Year special mode */
	NEWYEARSPECIAL,
	/** SNAKER mode */
	SNAKERDISH,
	/** Kraken mode */
	KRAKEN,
	/** DUAL ARENA mode */
	DUAL_ARENA,
	/** DUAL Special mode */
	DUAL,
	/** Battle Royale mode */
	BATTLEROYALE,
	/** Team base defend mode */
	TEAMBASEDEFEND,
	/** Overlimit mode */
	OVERLIMIT,
	/** Egghunt mode */
	EGGHUNT,
	/** Self feed mode */
	SELFFEED,
	/** Special SuperNova mode */
	SUPERNOVA,
	/** Special SuperNova Solo mode */
	SUPERNOVA_SOLO,
	/** Special SnakeHero mode */
	SNAKEHERO;

	/**
	 * Obtains game mode based on type
	 * 
	 * @param val
	 *            Game mode type
	 * @return Name if game mode exists, or null of unknown
	 */
	public final static GameMode fromId(final byte val) {
		// Ids run from 1 to 34 and follow declaration order, offset by one. A new constant needs
		// its own case here; otherwise the id maps to null.
		switch (val) {
		case 1:
			return FFA;
		case 2:
			return ARENA;
		case 3:
			return BLACKHOLE;
		case 4:
			return CLANHOUSE;
		case 5:
			return CRAZYFFA;
		case 6:
			return CRAZYSPLIT;
		case 7:
			return DEATHMATCH;
		case 8:
			return EXPERIMENTAL;
		case 9:
			return EXTREME;
		case 10:
			return EATFORSPEED_RACE;
		case 11:
			return EATFORSPEED_ARCADE;
		case 12:
			return FASTFOODFFA;
		case 13:
			return FATBOY;
		case 14:
			return HARDCOREFFA;
		case 15:
			return HARDCOREEXP;
		case 16:
			return MEGASPLIT;
		case 17:
			return ONESHOT;
		case 18:
			return SPACEINVADERS;
		case 19:
			return TEAM;
		case 20:
			return VIRUSWARSFFA;
		case 21:
			return ZOMBIE;
		case 22:
			return NEWYEARSPECIAL;
		case 23:
			return SNAKERDISH;
		case 24:
			return KRAKEN;
		case 25:
			return DUAL_ARENA;
		case 26:
			return DUAL;
		case 27:
			return BATTLEROYALE;
		case 28:
			return TEAMBASEDEFEND;
		case 29:
			return OVERLIMIT;
		case 30:
			return EGGHUNT;
		case 31:
			return SELFFEED;
		case 32:
			return SUPERNOVA;
		case 33:
			return SUPERNOVA_SOLO;
		case 34:
			return SNAKEHERO;
		default:
			// Unknown ids, 0 included, give null; ServerParams then treats the mode as none of the
			// listed ones.
			return null;
		}
	}
}

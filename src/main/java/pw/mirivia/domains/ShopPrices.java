package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;

import java.text.SimpleDateFormat;

import pw.mirivia.app.Main;
import pw.mirivia.network.ConnectionManager;
import pw.mirivia.network.HttpRequest;

/**
 * class describing currently avaiable pts prices for mobile version
 * 
 *
 */
public final class ShopPrices {

	/** NICK SKIN PRICE (CREATE) */
	private int nickSkinCreate;
	/** NICK SKIN PRICE (EDIT) */
	private int nickSkinEdit;
	/** NICK SKIN PRICE (UPGRADE) */
	private int nickSkinUpgrade;
	/** NICK SKIN HD PRICE (CREATE) */
	private int nickSkinHdCreate;
	/** NICK SKIN HD PRICE (EDIT) */
	private int nickSkinHdEdit;
	/** NICK PASS PRICE (CREATE) */
	private int nickPassCreate;
	/** NICK PASS PRICE (EDIT) */
	private int nickPassEdit;
	/** CLAN SKIN PRICE (CREATE) */
	private int clanSkinCreate;
	/** CLAN SKIN PRICE (EDIT) */
	private int clanSkinEdit;
	/** CLAN PASS PRICE (CREATE) */
	private int clanPassCreate;
	/** CLAN PASS PRICE (EDIT) */
	private int clanPassEdit;
	/** INVISIBLE NICK PRICE */
	private int invisibleNickCreate;
	/** ROTATING SKIN PRICE */
	private int rotatingSkinCreate;

	/** Time when prices were last parsed */
	long lastFetchTime;

	/** NICK SKIN PRICE (CREATE) ORIGINAL */
	private int nickSkinCreateNormal;
	/** NICK SKIN PRICE (EDIT) ORIGINAL */
	private int nickSkinEditNormal;
	/** NICK SKIN PRICE (UPGRADE) ORIGINAL */
	private int nickSkinUpgradeNormal;
	/** NICK SKIN HD PRICE (CREATE) ORIGINAL */
	private int nickSkinHdCreateNormal;
	/** NICK SKIN HD PRICE (EDIT) ORIGINAL */
	private int nickSkinHdEditNormal;
	/** NICK PASS PRICE (CREATE) ORIGINAL */
	private int nickPassCreateNormal;
	/** NICK PASS PRICE (EDIT) ORIGINAL */
	private int nickPassEditNormal;
	/** CLAN SKIN PRICE (CREATE) ORIGINAL */
	private int clanSkinCreateNormal;
	/** CLAN SKIN PRICE (EDIT) ORIGINAL */
	private int clanSkinEditNormal;
	/** CLAN PASS PRICE (CREATE) ORIGINAL */
	private int clanPassCreateNormal;
	/** CLAN PASS PRICE (EDIT) ORIGINAL */
	private int clanPassEditNormal;
	/** INVISIBLE NICK PRICE ORIGINAL */
	private int invisibleNickCreateNormal;
	/** ROTATING SKIN PRICE ORIGINAL */
	private int rotatingSkinCreateNormal;

	/** True if prices loaded from server, false otherwise */
	boolean loaded = false;

	/**
	 * Creates new shop prices instance
	 */
	public ShopPrices() {
		/*
		 * Load updated prices
		 */
		final String url = ConnectionManager.randomServerTag();
		// The first load adds no query string, so an intermediate cache may serve a stale copy;
		// refresh() appends a timestamp to avoid that.
		HttpRequest request = new HttpRequest("GET", url + "engine/formobile/prices.txt");
		// The validator parses the JSON body and fills every price field, then sets loaded and
		// lastFetchTime; it runs before the success listener.
		request.setValidator(new PricesJsonHandler(this));
		request.setSuccessListener(new PricesDoneCallback(this, url));
		// On failure the fields keep their default of zero and loaded stays false, so hasChanges()
		// reports false.
		request.setErrorListener(new PriceUrlErrorHandler(this, url));
		request.send();
	}

	/**
	 * Obtains prices from server side and update them in this class
	 */
	public final void refresh(final Runnable callback) {
		/*
		 * Check time interval
		 */
		if (System.currentTimeMillis() - lastFetchTime < 1 * 60 * 1000) {
			// Requests within sixty seconds of the last successful parse are dropped and the
			// callback is never run.
			Gdx.app.log("pricesUpdating", "Too early, need to wait 1 minute!");
			/*
			 * Exit
			 */
			return;
		}
		// A fresh random server is picked on each refresh, so retries can reach a different host
		// than the first load.
		final String url = ConnectionManager.randomServerTag();
		/*
		 * Create Refresh URL request
		 */
		HttpRequest request = new HttpRequest("GET", url + "engine/formobile/prices.txt?" + new SimpleDateFormat("yyyyMMddHHmsS").format(Main.getSettings().getUtcCalendar().getTime()));
		// Refresh uses a different validator from the first load; the timestamp in the query
		// string above only makes each URL unique and is not parsed.
		request.setValidator(new SettingsParser(this, callback));
		request.setSuccessListener(new ReloadCallback2(this, url));
		request.setErrorListener(new PriceErrorHandler(this, url));
		request.send();
	}

	/**
	 * @return the nickSkinHdCreate
	 */
	public final int getNickSkinHdCreate() {
		// Current price, which may differ from the matching Normal value while a discount is
		// active.
		return nickSkinHdCreate;
	}

	/**
	 * @return the nickSkinHdCreateNormal
	 */
	public final int getNickSkinHdCreateNormal() {
		return nickSkinHdCreateNormal;
	}

	/**
	 * @param nickSkinHdCreate
	 *            the nickSkinHdCreate to set
	 */
	public final void setNickSkinHdCreate(final int nickSkinHdCreate) {
		this.nickSkinHdCreate = nickSkinHdCreate;
	}

	/**
	 * @param nickSkinHdCreateNormal
	 *            the nickSkinHdCreateNormal to set
	 */
	public final void setNickSkinHdCreateNormal(final int nickSkinHdCreateNormal) {
		this.nickSkinHdCreateNormal = nickSkinHdCreateNormal;
	}

	/**
	 * @return the nickSkinHdEdit
	 */
	public final int getNickSkinHdEdit() {
		return nickSkinHdEdit;
	}

	/**
	 * @return the nickSkinHdEditNormal
	 */
	public final int getNickSkinHdEditNormal() {
		return nickSkinHdEditNormal;
	}

	/**
	 * @param nickSkinHdEdit
	 *            the nickSkinHdEdit to set
	 */
	public final void setNickSkinHdEdit(final int nickSkinHdEdit) {
		this.nickSkinHdEdit = nickSkinHdEdit;
	}

	/**
	 * @param nickSkinHdEditNormal
	 *            the nickSkinHdEditNormal to set
	 */
	public final void setNickSkinHdEditNormal(final int nickSkinHdEditNormal) {
		this.nickSkinHdEditNormal = nickSkinHdEditNormal;
	}

	/**
	 * @return the nickSkinCreate
	 */
	public final int getNickSkinCreate() {
		return nickSkinCreate;
	}

	/**
	 * @return the nickSkinCreateNormal
	 */
	public final int getNickSkinCreateNormal() {
		return nickSkinCreateNormal;
	}

	/**
	 * @param nickSkinCreate
	 *            the nickSkinCreate to set
	 */
	public final void setNickSkinCreate(final int nickSkinCreate) {
		this.nickSkinCreate = nickSkinCreate;
	}

	/**
	 * @param nickSkinCreateNormal
	 *            the nickSkinCreateNormal to set
	 */
	public final void setNickSkinCreateNormal(final int nickSkinCreateNormal) {
		this.nickSkinCreateNormal = nickSkinCreateNormal;
	}

	/**
	 * @return the nickSkinUpgrade
	 */
	public final int getNickSkinUpgrade() {
		return nickSkinUpgrade;
	}

	/**
	 * @return the nickSkinUpgradeNormal
	 */
	public final int getNickSkinUpgradeNormal() {
		return nickSkinUpgradeNormal;
	}

	/**
	 * @param nickSkinUpgrade
	 *            the nickSkinUpgrade to set
	 */
	public final void setNickSkinUpgrade(final int nickSkinUpgrade) {
		this.nickSkinUpgrade = nickSkinUpgrade;
	}

	/**
	 * @param nickSkinUpgradeNormal
	 *            the nickSkinUpgradeNormal to set
	 */
	public final void setNickSkinUpgradeNormal(final int nickSkinUpgradeNormal) {
		this.nickSkinUpgradeNormal = nickSkinUpgradeNormal;
	}

	/**
	 * @return the nickSkinEdit
	 */
	public final int getNickSkinEdit() {
		return nickSkinEdit;
	}

	/**
	 * @return the nickSkinEditNormal
	 */
	public final int getNickSkinEditNormal() {
		return nickSkinEditNormal;
	}

	/**
	 * @param nickSkinEdit
	 *            the nickSkinEdit to set
	 */
	public final void setNickSkinEdit(final int nickSkinEdit) {
		this.nickSkinEdit = nickSkinEdit;
	}

	/**
	 * @param nickSkinEditNormal
	 *            the nickSkinEditNormal to set
	 */
	public final void setNickSkinEditNormal(final int nickSkinEditNormal) {
		this.nickSkinEditNormal = nickSkinEditNormal;
	}

	/**
	 * @return the nickPassCreate
	 */
	public final int getNickPassCreate() {
		return nickPassCreate;
	}

	/**
	 * @return the nickPassCreateNormal
	 */
	public final int getNickPassCreateNormal() {
		return nickPassCreateNormal;
	}

	/**
	 * @param nickPassCreate
	 *            the nickPassCreate to set
	 */
	public final void setNickPassCreate(final int nickPassCreate) {
		this.nickPassCreate = nickPassCreate;
	}

	/**
	 * @param nickPassCreateNormal
	 *            the nickPassCreateNormal to set
	 */
	public final void setNickPassCreateNormal(final int nickPassCreateNormal) {
		this.nickPassCreateNormal = nickPassCreateNormal;
	}

	/**
	 * @return the nickPassEdit
	 */
	public final int getNickPassEdit() {
		return nickPassEdit;
	}

	/**
	 * @return the nickPassEditNormal
	 */
	public final int getNickPassEditNormal() {
		return nickPassEditNormal;
	}

	/**
	 * @param nickPassEdit
	 *            the nickPassEdit to set
	 */
	public final void setNickPassEdit(final int nickPassEdit) {
		this.nickPassEdit = nickPassEdit;
	}

	/**
	 * @param nickPassEditNormal
	 *            the nickPassEditNormal to set
	 */
	public final void setNickPassEditNormal(final int nickPassEditNormal) {
		this.nickPassEditNormal = nickPassEditNormal;
	}

	/**
	 * @return the clanSkinCreate
	 */
	public final int getClanSkinCreate() {
		return clanSkinCreate;
	}

	/**
	 * @return the clanSkinCreateNormal
	 */
	public final int getClanSkinCreateNormal() {
		return clanSkinCreateNormal;
	}

	/**
	 * @param clanSkinCreate
	 *            the clanSkinCreate to set
	 */
	public final void setClanSkinCreate(final int clanSkinCreate) {
		this.clanSkinCreate = clanSkinCreate;
	}

	/**
	 * @param clanSkinCreateNormal
	 *            the clanSkinCreateNormal to set
	 */
	public final void setClanSkinCreateNormal(final int clanSkinCreateNormal) {
		this.clanSkinCreateNormal = clanSkinCreateNormal;
	}

	/**
	 * @return the clanSkinEdit
	 */
	public final int getClanSkinEdit() {
		return clanSkinEdit;
	}

	/**
	 * @return the clanSkinEditNormal
	 */
	public final int getClanSkinEditNormal() {
		return clanSkinEditNormal;
	}

	/**
	 * @param clanSkinEdit
	 *            the clanSkinEdit to set
	 */
	public final void setClanSkinEdit(final int clanSkinEdit) {
		this.clanSkinEdit = clanSkinEdit;
	}

	/**
	 * @param clanSkinEditNormal
	 *            the clanSkinEditNormal to set
	 */
	public final void setClanSkinEditNormal(final int clanSkinEditNormal) {
		this.clanSkinEditNormal = clanSkinEditNormal;
	}

	/**
	 * @return the clanPassCreate
	 */
	public final int getClanPassCreate() {
		return clanPassCreate;
	}

	/**
	 * @return the clanPassCreateNormal
	 */
	public final int getClanPassCreateNormal() {
		return clanPassCreateNormal;
	}

	/**
	 * @param clanPassCreate
	 *            the clanPassCreate to set
	 */
	public final void setClanPassCreate(final int clanPassCreate) {
		this.clanPassCreate = clanPassCreate;
	}

	/**
	 * @param clanPassCreateNormal
	 *            the clanPassCreateNormal to set
	 */
	public final void setClanPassCreateNormal(final int clanPassCreateNormal) {
		this.clanPassCreateNormal = clanPassCreateNormal;
	}

	/**
	 * @return the clanPassEdit
	 */
	public final int getClanPassEdit() {
		return clanPassEdit;
	}

	/**
	 * @return the clanPassEditNormal
	 */
	public final int getClanPassEditNormal() {
		return clanPassEditNormal;
	}

	/**
	 * @param clanPassEdit
	 *            the clanPassEdit to set
	 */
	public final void setClanPassEdit(final int clanPassEdit) {
		this.clanPassEdit = clanPassEdit;
	}

	/**
	 * @param clanPassEditNormal
	 *            the clanPassEditNormal to set
	 */
	public final void setClanPassEditNormal(final int clanPassEditNormal) {
		this.clanPassEditNormal = clanPassEditNormal;
	}

	/**
	 * @return the invisibleNickCreate
	 */
	public final int getInvisibleNickCreate() {
		return invisibleNickCreate;
	}

	/**
	 * @return the invisibleNickCreateNormal
	 */
	public final int getInvisibleNickCreateNormal() {
		return invisibleNickCreateNormal;
	}

	/**
	 * @param invisibleNickCreate
	 *            the invisibleNickCreate to set
	 */
	public final void setInvisibleNickCreate(final int invisibleNickCreate) {
		this.invisibleNickCreate = invisibleNickCreate;
	}

	/**
	 * @param invisibleNickCreateNormal
	 *            the invisibleNickCreateNormal to set
	 */
	public final void setInvisibleNickCreateNormal(final int invisibleNickCreateNormal) {
		this.invisibleNickCreateNormal = invisibleNickCreateNormal;
	}

	/**
	 * @return the rotatingSkinCreate
	 */
	public final int getRotatingSkinCreate() {
		return rotatingSkinCreate;
	}

	/**
	 * @return the rotatingSkinCreateNormal
	 */
	public final int getRotatingSkinCreateNormal() {
		return rotatingSkinCreateNormal;
	}

	/**
	 * @param rotatingSkinCreate
	 *            the rotatingSkinCreate to set
	 */
	public final void setRotatingSkinCreate(final int rotatingSkinCreate) {
		this.rotatingSkinCreate = rotatingSkinCreate;
	}

	/**
	 * @param rotatingSkinCreateNormal
	 *            the rotatingSkinCreateNormal to set
	 */
	public final void setRotatingSkinCreateNormal(final int rotatingSkinCreateNormal) {
		this.rotatingSkinCreateNormal = rotatingSkinCreateNormal;
	}

	public final boolean arePricesLoaded() {
		return loaded;
	}

	/**
	 * Indicates changes in server prices
	 * 
	 * @return true if prices was changed, or false if no
	 */
	public final boolean hasChanges() {
		/*
		 * Check if prices loaded from server side
		 */
		if (!loaded) {
			/*
			 * Not loaded
			 */
			return false;
		}
		/*
		 * Check prices
		 */
		if (nickSkinCreate != nickSkinCreateNormal) {
			// Any single field that differs from its Normal counterpart is enough; the order of
			// the checks does not affect the result.
			return true;
		}
		if (clanPassCreate != clanPassCreateNormal) {
			return true;
		}
		if (nickSkinEdit != nickSkinEditNormal) {
			return true;
		}
		if (nickSkinHdCreate != nickSkinHdCreateNormal) {
			return true;
		}
		if (nickSkinHdEdit != nickSkinHdEditNormal) {
			return true;
		}
		if (nickSkinUpgrade != nickSkinUpgradeNormal) {
			return true;
		}
		if (nickPassCreate != nickPassCreateNormal) {
			return true;
		}
		if (nickPassEdit != nickPassEditNormal) {
			return true;
		}
		if (clanSkinCreate != clanSkinCreateNormal) {
			return true;
		}
		if (clanSkinEdit != clanSkinEditNormal) {
			return true;
		}
		if (clanPassEdit != clanPassEditNormal) {
			return true;
		}
		if (invisibleNickCreate != invisibleNickCreateNormal) {
			return true;
		}
		if (rotatingSkinCreate != rotatingSkinCreateNormal) {
			return true;
		}
		// Reached only when loaded is true and all thirteen pairs match.
		return false;
	}

}

package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.SuccessListener;

/**
 * Parses the received DQ entries and starts their countdown.
 * 
 *
 */
final class DqFetchTask implements SuccessListener {
	
	/**
	 * Owner
	 */
	final ServerBrowser owner;
	
	/**
	 * Used URL
	 */
	private String url;
	
	/**
	 * Creates new handler.
	 * @param status
	 * @param url 
	 */
	DqFetchTask(ServerBrowser status, String url) {
		// The countdown tasks reach the browser through this field, owner.owner, so it is
		// package-visible.
		this.owner = status;
		this.url = url;
	}

	@Override
	public final void onSuccess() {
		/*
		 * Mark success URL
		 */
		ProxyManager.recordSuccess();
		/*
		 * Parsing DQ
		 */
		final String testStr = this.owner.region;
		// Non-greedy, so each quoted string is matched on its own; for example "a" "b" gives two
		// matches, not one.
		final Pattern pattern = Pattern.compile("\".*?\"");
		final Matcher matcher = pattern.matcher(testStr);
		// Ordered array with an initial capacity of 64; it grows if more entries arrive.
		final Array<String> dqList = new Array<String>(true, 64);
		while(matcher.find()) {
			/*
			 * Quoted match
			 */
			String clearMessage = matcher.group();
			/*
			 * Remove quotes
			 */
			clearMessage = clearMessage.substring(1, clearMessage.length() - 1);
			/*
			 * Check
			 */
			if(clearMessage.length() == 0) continue;
			/*
			 * Add message
			 */
			dqList.add(new JsonReader().parse(clearMessage).toString());
		}
		/*
		 * Remove current values
		 */
		this.owner.onlinePlayers = 0;
		// Both counters are reset before parsing, so an empty list leaves them at zero.
		this.owner.onlineServers = 0;
		/*
		 * Show received DQs
		 */
		Gdx.app.log("updateDQ", "Total DQs: " + dqList.size + " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
		/*
		 * First entry
		 */
		if (dqList.size > 0) {
			/*
			 * Split by spaces
			 */
			String[] markerData = dqList.get(0).split(" ");
			/*
			 * Store message
			 */
			this.owner.message = markerData[0];
			/*
			 * Countdown calc
			 */
			this.owner.onlinePlayers = Integer.parseInt(markerData[5]) * 60 - 120;
		}
		/*
		 * Check for second entry and store it
		 */
		if (dqList.size > 1) {
			/*
			 * Split by spaces
			 */
			String[] markerData = dqList.get(1).split(" ");
			/*
			 * Store message
			 */
			this.owner.lastResponse = markerData[0];
			/*
			 * Countdown calc
			 */
			this.owner.onlineServers = Integer.parseInt(markerData[5]) * 60 - 120;
		}
		/*
		 * Schedule countdown
		 */
		final Timer countdownTimer = new Timer();
		// Counts down every second starting one second from now; each fetch starts a new timer
		// thread, and timers from earlier fetches keep running.
		countdownTimer.scheduleAtFixedRate(new DqCountdownTask(this, countdownTimer), 1000L, 1000L);
	}

}

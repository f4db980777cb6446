/*
 * Builds and sends the game's statistics requests and returns an AsyncResult for each. A matching
 * validator fills that result with parsed data, or an error listener fills it with a message.
 * Account and achievement charts are POSTed as form fields to the donate URL. The daily,
 * yesterday, current-year and all-time tables are fetched by GET from a base address chosen by
 * proxy settings. Each request creates its own AsyncResult and gives the same one to both its
 * handlers. The static parseTopRow is shared by the four HTML table callbacks.
 */
package pw.mirivia.e.image;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.app.TextScrambler;
import pw.mirivia.domains.GameServer;
import pw.mirivia.network.GameScreen;
import pw.mirivia.network.HttpRequest;
import pw.mirivia.network.ProxyManager;

public final class StatsApi
{
	/**
	 * Asks for the monthly level chart; the validator fills the result with an ArrayPairTwo, and
	 * the error listener sets a load error.
	 */
	public final AsyncResult getMonthScores()
	{
		String id = "";
		if (Main.getSettings().getDonateId() != null)
			id = Main.getSettings().getDonateId();
		String pass = "";
		if (Main.getSettings().getDonatePassword() != null)
			pass = Main.getSettings().getDonatePassword();
        // A logged-out profile sends empty id and pass even when settings hold stored values. Null
        // settings are also sent as empty strings.
        if (!Main.getProfile().isLoggedIn()) {
            id = "";
            pass = "";
        }
        // LinkedHashMap keeps the form fields in insertion order: action, id, pass.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", "monthlylevelstop");
        map.put("id", id);
        map.put("pass", pass);
        Main.getProfile();
		HttpRequest httpRequest = new HttpRequest("POST", GameScreen.getDonateUrl(), map);
		final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new MonthlyStopCallback(this, result));
		httpRequest.setErrorListener(new MonthlyStopErrorHandler(this, result));
		// Both handlers already hold the result that is returned here, so the caller reads
		// whatever value or error they set on it.
		httpRequest.send();
		return result;
	}
	/**
	 * Asks for the donator chart; on failure the error listener logs and sets a load error on the
	 * result.
	 */
	public final AsyncResult getMonthlyDonators()
	{
		String id = "";
		if (Main.getSettings().getDonateId() != null)
			id = Main.getSettings().getDonateId();
		String pass = "";
		if (Main.getSettings().getDonatePassword() != null)
			pass = Main.getSettings().getDonatePassword();
        if (!Main.getProfile().isLoggedIn()) {
            id = "";
            pass = "";
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", "topdonators");
        map.put("id", id);
        map.put("pass", pass);
        Main.getProfile();
		HttpRequest httpRequest = new HttpRequest("POST", GameScreen.getDonateUrl(), map);
		final AsyncResult result = new AsyncResult();
        // TopDonatorsCallback keeps the raw self string instead of turning it into a boolean.
        httpRequest.setValidator(new TopDonatorsCallback(this, result));
		httpRequest.setErrorListener(new TopDonatorsErrorHandler(this, result));
		httpRequest.send();
		return result;
	}
    /**
     * Chooses the base address for the statistics file requests. It starts from the unscrambled
     * default. When the proxy mode setting or the current proxy is "rus", "direct2" or "ge", it
     * uses the same address with "stat." replaced by "ruenter.". The checks run in order and later
     * ones override earlier ones. So a current proxy of "none" restores the default even when the
     * proxy mode setting is "rus".
     */
    private static String getBaseUrl() {
        String base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss");
        String mode = Main.getSettings().getProxyMode();
        if (Objects.equals(mode, "rus")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss").replace("stat.", "ruenter.");}
        if (Objects.equals(mode, "direct2")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss").replace("stat.", "ruenter.");}
        if (Objects.equals(mode, "ge")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss").replace("stat.", "ruenter.");}
        if (Objects.equals(ProxyManager.getCurrentProxy(), "rus")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss").replace("stat.", "ruenter.");}
        if (Objects.equals(ProxyManager.getCurrentProxy(), "direct2")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss").replace("stat.", "ruenter.");}
        if (Objects.equals(ProxyManager.getCurrentProxy(), "ge")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss").replace("stat.", "ruenter.");}
        if (Objects.equals(ProxyManager.getCurrentProxy(), "none")) {base = TextScrambler.unscramble("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss");}
        return base;
    }
    public final AsyncResult loadStatsToday(GameServer pserver) {
        Calendar calendar = Main.getSettings().getUtcCalendar();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so one is added: a stored 3 becomes 4 and is padded
        // below to "04".
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Single-digit values get a leading zero, so day 7 becomes "07" while day 12 stays "12".
        if (month.length() == 1) {
            month = month.length() == 1 ? "0" + month : month;
        }
        if (day.length() == 1) {
            day = day.length() == 1 ? "0" + day : day;
        }
        String url = "final/" + pserver.getId() + "-stats-" + year + "-" + month + "-" + day + ".txt";
        // A map name longer than one character replaces the dated path with final/<map name>.txt.
        // An empty or one-character name keeps the dated path. getMapName must not return null
        // here.
        if (pserver.getMapName().length() > 1) {
            url = "final/" + pserver.getMapName() + ".txt";
        }
        HttpRequest httpRequest = new HttpRequest("GET", StatsApi.getBaseUrl() + url);
        final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new DailyStatsCallback(this, result));
        // StatsErrorHandler reports a 404 reply as no data and any other failure as a load error.
        httpRequest.setErrorListener(createErrorHandler(result));
        httpRequest.send();
        return result;
    }
    /**
     * Same as loadStatsToday, but the calendar is moved back one day before the date parts are
     * read. Calendar.add rolls month and year, so the first day of a month yields the last day of
     * the previous one. The reply goes to YesterdayStatsCallback.
     */
    public final AsyncResult loadStatsYesterday(GameServer pserver) {
        Calendar calendar = Main.getSettings().getUtcCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if (month.length() == 1) {
            month = month.length() == 1 ? "0" + month : month;
        }
        if (day.length() == 1) {
            day = day.length() == 1 ? "0" + day : day;
        }
        String url = "final/" + pserver.getId() + "-stats-" + year + "-" + month + "-" + day + ".txt";
        if (pserver.getMapName().length() > 1) {
            url = "final/" + pserver.getMapName() + ".txt";
        }
        HttpRequest httpRequest = new HttpRequest("GET", StatsApi.getBaseUrl() + url);
        final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new YesterdayStatsCallback(this, result));
        httpRequest.setErrorListener(createErrorHandler(result));
        httpRequest.send();
        return result;
    }
    /**
     * Requests currentyear/<server id>-currentyear.txt, or currentyear/<map name>.txt when the map
     * name has more than one character. The reply is parsed by CurrentYearStatsCallback.
     */
    public final AsyncResult loadStatsThisYear(GameServer pserver) {
        String url = "currentyear/" + pserver.getId() + "-currentyear.txt";
        if (pserver.getMapName().length() > 1) {
            url = "currentyear/" + pserver.getMapName() + ".txt";
        }
        HttpRequest httpRequest = new HttpRequest("GET", StatsApi.getBaseUrl() + url);
        final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new CurrentYearStatsCallback(this, result));
        httpRequest.setErrorListener(createErrorHandler(result));
        httpRequest.send();
        return result;
    }
    /**
     * Requests alltime/<server id>-alltime.txt, or the map-named file under the same rule as the
     * other loaders. The reply is parsed by AllTimeStatsCallback.
     */
    public final AsyncResult loadStatsAllTime(GameServer pserver) {
        String url = "alltime/" + pserver.getId() + "-alltime.txt";
        if (pserver.getMapName().length() > 1) {
            url = "alltime/" + pserver.getMapName() + ".txt";
        }
        HttpRequest httpRequest = new HttpRequest("GET", StatsApi.getBaseUrl() + url);
        final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new AllTimeStatsCallback(this, result));
        httpRequest.setErrorListener(createErrorHandler(result));
        httpRequest.send();
        return result;
    }
    /**
     * Each call makes a new handler bound to the given result, so the four file requests never
     * share one.
     */
    private StatsErrorHandler createErrorHandler(AsyncResult result) {
        return new StatsErrorHandler(this, result);
    }
	/**
	 * Requests places from start 0 with length 100 of the chart for achievement i, parsed by
	 * SingleAchTopCallback. achtopid is sent only when the profile is logged in and a non-empty
	 * donate id is stored. No password is sent.
	 */
	public final AsyncResult getAchievementTop(int i)
	{
		String donateId = "";
		if(Main.getProfile().isLoggedIn() && Main.getSettings().getDonateId() != null) donateId = Main.getSettings().getDonateId();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", "getsingleachtop");
        map.put("achtopstart", "0");
        map.put("achtoplen", "100");
        map.put("achid", String.valueOf(i));
        if (!donateId.equals("")) map.put("achtopid", donateId);
        Main.getProfile();
		HttpRequest httpRequest = new HttpRequest("POST", GameScreen.getDonateUrl(), map);
		final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new SingleAchTopCallback(this, result));
		httpRequest.setErrorListener(new SingleAchTopErrorHandler(this, result));
		httpRequest.send();
		return result;
	}
	/**
	 * Requests the global achievement chart with start 1 and length 100, parsed by AchTopCallback.
	 * achtopid is added under the same login rule as in getAchievementTop.
	 */
	public final AsyncResult getGlobalTop()
	{
		String donateId = "";
		if(Main.getProfile().isLoggedIn() && Main.getSettings().getDonateId() != null) donateId = Main.getSettings().getDonateId();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", "getachtop");
        map.put("achtopstart", "1");
        map.put("achtoplen", "100");
        if (!donateId.equals("")) {
            map.put("achtopid", donateId);
        }
        Main.getProfile();
		HttpRequest httpRequest = new HttpRequest("POST", GameScreen.getDonateUrl(), map);
		final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new AchTopCallback(this, result));
		httpRequest.setErrorListener(new AchTopErrorHandler(this, result));
		httpRequest.send();
		return result;
	}
	/**
	 * Uses the same login and form handling as getMonthScores, with action alltimelevelstop.
	 * Replies go to RatingCallback and failures to AllTimeStopErrorHandler.
	 */
	public final AsyncResult getAllTimeScores()
	{
		String id = "";
		if (Main.getSettings().getDonateId() != null)
		{
			id = Main.getSettings().getDonateId();
		}
		String pass = "";
		if (Main.getSettings().getDonatePassword() != null)
			pass = Main.getSettings().getDonatePassword();
        if (!Main.getProfile().isLoggedIn()) {
            id = "";
            pass = "";
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", "alltimelevelstop");
        map.put("id", id);
        map.put("pass", pass);
        Main.getProfile();
		HttpRequest httpRequest = new HttpRequest("POST", GameScreen.getDonateUrl(), map);
		final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new RatingCallback(this, result));
		httpRequest.setErrorListener(new AllTimeStopErrorHandler(this, result));
		httpRequest.send();
		return result;
	}
	/**
	 * Requests the account rating for the server named by i. Stored id and pass are sent only
	 * while logged in, followed by the servername field. AccountRatingCallback parses the reply.
	 */
	public final AsyncResult request(String i)
	{
		String id = "";
		if (Main.getSettings().getDonateId() != null)
		{
			id = Main.getSettings().getDonateId();
		}
		String pass = "";
		if (Main.getSettings().getDonatePassword() != null)
			pass = Main.getSettings().getDonatePassword();
        if (!Main.getProfile().isLoggedIn()) {
            id = "";
            pass = "";
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", "accountrating");
        map.put("id", id);
        map.put("pass", pass);
        map.put("servername", i);
        Main.getProfile();
		HttpRequest httpRequest = new HttpRequest("POST", GameScreen.getDonateUrl(), map);
		final AsyncResult result = new AsyncResult();
        httpRequest.setValidator(new AccountRatingCallback(this, result));
		httpRequest.setErrorListener(new AccountRatingErrorHandler(this, result));
		httpRequest.send();
		return result;
	}
    /**
     * Reads one table row as place, user and score from its first three td cells. Fewer than three
     * cells throw IndexOutOfBoundsException, and a non-numeric place or score throws
     * NumberFormatException.
     */
    static PlayerInfo parseTopRow(Element element) {
        Elements columns = element.getElementsByTag("td");
        Element place = columns.get(0);
        Element user = columns.get(1);
        Element score = columns.get(2);
        int placeValue = Integer.valueOf(place.text());
        String userName = user.text();
        long scoreValue = Long.parseLong(score.text());
        // The link is the href of the first element in the user cell, the cell itself included,
        // that has one, with "globalstatistics/" removed. So an href of globalstatistics/abc gives
        // "abc", and a cell with no href gives an empty string.
        String link = user.getAllElements().attr("href").replace("globalstatistics/", "");
        return new PlayerInfo(placeValue, scoreValue, userName, link);
    }
}

/*
 * Parses the HTML daily statistics page that StatsApi.loadStatsToday fetches. The "toppers" table
 * becomes a players list and the "topclans" table becomes a clans list, with every row converted
 * by StatsApi.parseTopRow. When a table is missing, its list is left empty rather than raising an
 * error. Both lists are delivered together as an ArrayPairThree on the shared AsyncResult.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ResponseValidator;

final class DailyStatsCallback implements ResponseValidator {
    private StatsApi owner;
    private AsyncResult result;
    DailyStatsCallback(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }
    @Override
    public final boolean validate(String response) {
        Document document = Jsoup.parse(response);
        Element topPlayersTable;
        Element topClansTable;
        Elements topPlayersRows;
        Array<PlayerInfo> topPlayers;
        if ((topPlayersTable = document.getElementById("toppers")) != null) {
            topPlayersRows = topPlayersTable.getElementsByTag("tr");
            topPlayers = new Array<>();
            // Header rows (with th cells) are skipped; every other row goes to parseTopRow, which
            // throws on non-numeric cells.
            for (int i = 0; i < topPlayersRows.size(); ++i) {
                if (!topPlayersRows.get(i).getElementsByTag("th").isEmpty()) {
                    continue;
                }
                topPlayers.add(StatsApi.parseTopRow(topPlayersRows.get(i)));
            }
        } else {
            topPlayers = new Array<>();
        }
        if ((topClansTable = document.getElementById("topclans")) != null) {
            topPlayersRows = topClansTable.getElementsByTag("tr");
            Array<PlayerInfo> topClans = new Array<>();
            // Here every tr is parsed, with no check for th cells. A clans table row with fewer
            // than three td cells, or with a non-numeric place or score, makes parseTopRow throw.
            for (int i = 0; i < topPlayersRows.size(); ++i) {
                topClans.add(StatsApi.parseTopRow(topPlayersRows.get(i)));
            }
            result.setValue(new ArrayPairThree(owner, topPlayers, topClans));
            return true;
        }
        // Only used when the page has no clans table. The players list is delivered with an empty
        // clans list, not as an error.
        Array<PlayerInfo> topClans = new Array<>();
        result.setValue(new ArrayPairThree(owner, topPlayers, topClans));
        return true;
    }
}

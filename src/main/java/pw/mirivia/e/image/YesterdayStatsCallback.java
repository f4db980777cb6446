/*
 * Parses the HTML statistics page for the previous day, fetched by StatsApi.loadStatsYesterday,
 * into a players list from "toppers" and a clans list from "topclans". Rows go through
 * StatsApi.parseTopRow. A missing table leaves its list empty instead of failing. Both lists are
 * set on the shared AsyncResult as one ArrayPairThree.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ResponseValidator;

final class YesterdayStatsCallback implements ResponseValidator {
    private StatsApi owner;
    private AsyncResult result;
    YesterdayStatsCallback(StatsApi param1, AsyncResult param2) {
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
            // Header rows (with th cells) are skipped; each other tr must hold a numeric place and
            // score, or parseTopRow throws.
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
            // The clans table gets no header check, so each of its rows needs at least three td
            // cells with a numeric place and score.
            for (int i = 0; i < topPlayersRows.size(); ++i) {
                topClans.add(StatsApi.parseTopRow(topPlayersRows.get(i)));
            }
            result.setValue(new ArrayPairThree(owner, topPlayers, topClans));
            return true;
        }
        // Taken only when no clans table exists. The players list still reaches the caller, with
        // an empty clans list beside it.
        Array<PlayerInfo> topClans = new Array<>();
        result.setValue(new ArrayPairThree(owner, topPlayers, topClans));
        return true;
    }
}

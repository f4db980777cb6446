/*
 * Turns the JSON reply of the global achievement chart into PlayerInfo entries and marks the entry
 * whose id matches the stored donate id. It also starts an avatar download for each entry. The
 * list reaches callers of StatsApi.getGlobalTop through the AsyncResult, wrapped in an EntryList.
 * A reply without an "achtop" key gives an empty EntryList.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Iterator;
import java.util.Objects;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.network.ResponseValidator;

final class AchTopCallback implements ResponseValidator {

    private StatsApi owner;
    private AsyncResult result;

    AchTopCallback(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }

    @Override
    public final boolean validate(String response) {
        String json = response;
        Array<PlayerInfo> infos = new Array<>();
        java.util.HashMap data;
        if ((data = new Json().fromJson(java.util.HashMap.class, json)).containsKey("achtop")) {
            JsonValue achTop = (JsonValue) data.get("achtop");
            // The start, count and total values are read and dropped. JsonValue.getString throws
            // when a named child is missing, so the reply must still carry all three.
            achTop.getString("start");
            achTop.getString("count");
            achTop.getString("total");
            Iterator<JsonValue> p = achTop.get("players").iterator();
            while (p.hasNext()) {
                JsonValue jsonValue;
                int donateId = (jsonValue = p.next()).getInt("donateid");
                int score = jsonValue.getInt("total_points");
                int rank = jsonValue.getInt("rank");
                String name = jsonValue.getString("name");
                String link = jsonValue.getString("picture");
                boolean slf = false;
                // The stored donate id must be non-empty and non-null before it is parsed, and a
                // non-numeric id such as "abc" makes Integer.parseInt throw. With id "42", only
                // the entry whose donateid is 42 is flagged.
                if (!Objects.equals(Main.getSettings().getDonateId(), "") && Main.getSettings().getDonateId() != null) {
                    if (donateId == Integer.parseInt(Main.getSettings().getDonateId())) {
                        slf = true;
                    }
                }
                infos.add(new PlayerInfo(rank, donateId, score, name, link, slf));
                // The download is requested after the entry is added, once per player, in chart
                // order.
                Main.getCache().downloadAvatar(link);
            }
        }
        result.setValue(new EntryList(owner, infos));
        return true;
    }
}

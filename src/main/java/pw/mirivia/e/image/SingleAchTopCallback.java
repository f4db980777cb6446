/*
 * Parses the JSON reply for the chart of a single achievement, requested by
 * StatsApi.getAchievementTop, into PlayerInfo entries. It flags the entry of the stored donate id
 * and starts an avatar download for each entry. Entries come from the "data" array inside
 * "achtop". They reach the caller wrapped in an EntryList, which is empty if the reply has no
 * "achtop" key.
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

final class SingleAchTopCallback implements ResponseValidator {

    private StatsApi owner;
    private AsyncResult result;

    SingleAchTopCallback(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }

    @Override
    public final boolean validate(String response) {
        String json = response;
        Array<PlayerInfo> infos = new Array<>();
        java.util.HashMap data;
        if ((data = new Json().fromJson(java.util.HashMap.class, json)).containsKey("achtop")) {
            JsonValue achTop;
            achTop = (JsonValue) data.get("achtop");
            achTop.get("meta");
            Iterator<JsonValue> p = achTop.get("data").iterator();
            while (p.hasNext()) {
                JsonValue jsonValue;
                int donateId = (jsonValue = p.next()).getInt("donate_id");
                // Field names differ from the global chart: here they are donate_id and score. The
                // score is read as a long.
                long score = jsonValue.getLong("score");
                int rank = jsonValue.getInt("rank");
                String name = jsonValue.getString("name");
                String link = jsonValue.getString("picture");
                boolean slf = false;
                // The self check matches the global chart: a non-empty, non-null stored id is
                // parsed and compared with donate_id. A non-numeric stored id throws.
                if (!Objects.equals(Main.getSettings().getDonateId(), "") && Main.getSettings().getDonateId() != null) {
                    if (donateId == Integer.parseInt(Main.getSettings().getDonateId())) {
                        slf = true;
                    }
                }
                infos.add(new PlayerInfo(rank, donateId, score, name, link, slf));
                Main.getCache().downloadAvatar(link);
            }
        }
        result.setValue(new EntryList(owner, infos));
        return true;
    }
}

/*
 * Parses the JSON reply of the monthly level chart, requested by StatsApi.getMonthScores, into
 * PlayerInfo entries of place, level, name and a self flag. These are set on the AsyncResult as an
 * ArrayPairTwo.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Iterator;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ResponseValidator;

final class MonthlyStopCallback implements ResponseValidator {
    private StatsApi owner;
    private AsyncResult result;
    MonthlyStopCallback(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }
    @Override
    public final boolean validate(String response) {
        String json = response;
        Array<PlayerInfo> infos = new Array<>();
        java.util.HashMap data;
        if ((data = new Json().fromJson(java.util.HashMap.class, json)).containsKey("rating")) {
            Iterator<JsonValue> p = ((Array<JsonValue>) data.get("rating")).iterator();
            while (p.hasNext()) {
                JsonValue jsonValue;
                int lvl = (jsonValue = p.next()).getInt("level");
                int place = jsonValue.getInt("place");
                String name = jsonValue.getString("name");
                String self = jsonValue.getString("self");
                boolean slf = false;
                // Only the exact value "1" marks the current player here, so a self of "2" gives
                // false. The account rating parser treats "2" as true.
                if (self.equals("1")) {
                    slf = true;
                }
                infos.add(new PlayerInfo(place, lvl, name, slf));
            }
        }
        // Without a "rating" key the empty list is still set as the value, and the same list fills
        // both pair slots.
        result.setValue(new ArrayPairTwo(owner, infos, infos));
        return true;
    }
}

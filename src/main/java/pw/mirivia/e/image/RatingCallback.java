/*
 * Parses the JSON reply of the all-time level chart, requested by StatsApi.getAllTimeScores. Each
 * "rating" element becomes a PlayerInfo of place, level, name and self flag. The list is delivered
 * as an ArrayPairTwo.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ResponseValidator;

final class RatingCallback implements ResponseValidator {

    private StatsApi owner;
    private AsyncResult result;

    RatingCallback(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }

    @Override
    public final boolean validate(String response) {
        String json = response;
        Array<PlayerInfo> infos = new Array<>();
        HashMap data;
        if ((data = new Json().fromJson(HashMap.class, json)).containsKey("rating")) {
            Iterator<JsonValue> p = ((Array<JsonValue>) data.get("rating")).iterator();
            while (p.hasNext()) {
                JsonValue jsonValue;
                int lvl = (jsonValue = p.next()).getInt("level");
                int place = jsonValue.getInt("place");
                String name = jsonValue.getString("name");
                String self = jsonValue.getString("self");
                boolean slf = false;
                // A row counts as the current player only when self is exactly "1"; "0", "2" or
                // any other text gives false.
                if (self.equals("1")) {
                    slf = true;
                }
                infos.add(new PlayerInfo(place, lvl, name, slf));
            }
        }
        // A reply lacking "rating" still completes the result, with an empty list in both pair
        // slots.
        result.setValue(new ArrayPairTwo(owner, infos, infos));
        return true;
    }
}

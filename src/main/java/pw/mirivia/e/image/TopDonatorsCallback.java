/*
 * Parses the JSON reply of the donator chart, requested by StatsApi.getMonthlyDonators, into
 * PlayerInfo entries of place, total, name and self marker. They are delivered as an ArrayPairTwo
 * holding the same list twice. A reply without "rating" gives an empty list.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Iterator;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ResponseValidator;

final class TopDonatorsCallback implements ResponseValidator {
    private StatsApi owner;
    private AsyncResult result;
    TopDonatorsCallback(StatsApi param1, AsyncResult param2) {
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
                // The "total" field is read as an int and passed in the slot where the level
                // charts pass the level.
                int lvl = (jsonValue = p.next()).getInt("total");
                int place = jsonValue.getInt("place");
                String name = jsonValue.getString("name");
                String self = jsonValue.getString("self");
                // The self marker stays a string: "0" stays "0", and any other value, such as "3",
                // is passed on unchanged.
                String slf = "0";
                if (!self.equals("0")) {
                    slf = self;
                }
                infos.add(new PlayerInfo(place, lvl, name, slf));
            }
        }
        result.setValue(new ArrayPairTwo(owner, infos, infos));
        return true;
    }
}

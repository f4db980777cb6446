/*
 * Parses the JSON reply of the account rating request, sent by StatsApi.request, into PlayerInfo
 * entries and sets them on the shared AsyncResult. Each element of the "rating" array supplies
 * rating, place, color, kills, deaths, name and a self marker. A reply without a "rating" key
 * still completes the result, with an empty list.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Iterator;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ResponseValidator;

final class AccountRatingCallback implements ResponseValidator {
    private StatsApi owner;
    private AsyncResult result;
    AccountRatingCallback(StatsApi param1, AsyncResult param2) {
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
                float rating = (jsonValue = p.next()).getFloat("rating");
                int place = jsonValue.getInt("place");
                int color = jsonValue.getInt("color");
                int kills = jsonValue.getInt("kills");
                int deaths = jsonValue.getInt("deaths");
                String name = jsonValue.getString("name");
                String self = jsonValue.getString("self");
                boolean slf = false;
                // Any self value other than "0" marks the row as the current player, so "1" and
                // "2" both give true. JsonValue.getString throws if the self field is missing.
                if (!self.equals("0")) {
                    slf = true;
                }
                infos.add(new PlayerInfo(rating, place, name, slf, color, kills, deaths));
            }
        }
        // The same list fills both slots of ArrayPairOne, and it is set as a value even when
        // empty.
        result.setValue(new ArrayPairOne(owner, infos, infos));
        return true;
    }
}

package com.wellatro.news.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A city of the city list: its name, its local channel id, its position, and whether the row is
 * only an index tag (a letter heading such as "#").
 */
public class City implements Serializable {
    public static final long serialVersionUID = 1L;

    public String cityName;
    public String cityCid;
    public String longitude;
    public String latitude;

    /** A heading row: its name and channel id are the same one-character index. */
    public boolean isTag() {
        return cityName != null && cityName.length() == 1 && cityName.equals(cityCid);
    }

    /** The stored form that {@link #parseData(String)} reads back. */
    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", cityName);
            jo.put("cid", cityCid);
            jo.put("longitude", longitude);
            jo.put("latitude", latitude);
        } catch (JSONException ignored) {
            // only strings are put
        }
        return jo.toString();
    }

    /** Reads a city stored by {@link #toString()}; null for text that is not one. */
    public static City parseData(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            City city = new City();
            city.cityName = jo.optString("name", null);
            city.cityCid = jo.optString("cid", null);
            city.longitude = jo.optString("longitude", null);
            city.latitude = jo.optString("latitude", null);
            return city;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}

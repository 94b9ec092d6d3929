/*
 * Keeps a short history of cities, stored as one semicolon-separated string under CITY_HISTORY_TAG
 * through the getString/putString methods inherited from UrlRequest, plus a current city held only
 * in memory. saveToHistory rewrites the whole string on each call, and getHistoryCities parses it
 * back in stored order, oldest first. The shared instance is created lazily with double-checked
 * locking on the volatile field, though the public constructor also lets callers build separate
 * instances over any config name.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.City;

import java.util.ArrayList;
import java.util.List;

public class CityHistory extends UrlRequest{
    private static final String CITY_HISTORY_TAG = "city_history_list";

    public static volatile CityHistory instance;
    public City currentCity;

    public static CityHistory getInstance() {
        if (instance == null) {
            synchronized (CityHistory.class) {
                if (instance == null) {
                    instance = new CityHistory("city_history_config");
                }
            }
        }
        return instance;
    }
    
    public CityHistory(String cityHistoryConfig) {
        super(cityHistoryConfig);
    }

    public void saveToHistory(City city) {
        if (city == null) {
            return;
        }
        // Each entry is whatever City.toString returns; because entries are later split on ';',
        // getHistoryCities can only recover an entry that City.parseData accepts.
        final String cityJson = city.toString();
        String cityHistory = getString(CITY_HISTORY_TAG, "");
        if (TextUtils.isEmpty(cityHistory)) {
            putString(CITY_HISTORY_TAG, cityJson + ";");
            return;
        }
        String[] cityArray = cityHistory.split(";");
        final List<String> tempList = new ArrayList<>();
        for (int i = 0; i < cityArray.length; i++) {
            if (!TextUtils.isEmpty(cityArray[i])) {
                City old = City.parseData(cityArray[i]);
                // Any stored entry with the same cityCid is dropped, so saving a city already
                // present moves it to the end instead of duplicating it; for example, "A;B;C;"
                // saving B becomes "A;C;B;".
                if (old != null && !TextUtils.equals(city.cityCid, old.cityCid)) {
                    tempList.add(cityArray[i]);
                }
            }
        }

        // Keep at most three cities, dropping the oldest one.
        if (tempList.size() == 3) {
            // Index 0 is the oldest entry, so saving D over "A;B;C;" gives "B;C;D;".
            tempList.remove(0);
        }
        tempList.add(cityJson);

        cityHistory = "";
        for (int i = 0; i < tempList.size(); i++) {
            cityHistory += tempList.get(i) + ";";
        }
        putString(CITY_HISTORY_TAG, cityHistory);
    }

    public List<City> getHistoryCities() {
        final List<City> cityList = new ArrayList<>();
        City city;
        final String cityHistory = getString(CITY_HISTORY_TAG, "");
        final String[] cityArray = cityHistory.split(";");
        // An empty stored value splits into a single empty element, so that case still reaches
        // City.parseData below, and only non-null results are kept.
        if (cityArray.length == 0) {
            return cityList;
        }
        for (int i = 0; i < cityArray.length; i++) {
            city = City.parseData(cityArray[i]);
            if (city != null) {
                cityList.add(city);
            }
        }
        return cityList;
    }

    public City getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(City currentCity) {
        this.currentCity = currentCity;
    }
}

/*
 * Holds the activity, the city and an auto-select flag for a city request; the fields are public
 * and mutable even though getters are provided.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;

public class CityRequest {
    public AppCompatActivity activity;
    public City city;
    public boolean autoSelect;

    public CityRequest(AppCompatActivity activity, City city, boolean autoSelect) {
        this.activity = activity;
        this.city = city;
        this.autoSelect = autoSelect;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public City getCity() {
        return city;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }
}

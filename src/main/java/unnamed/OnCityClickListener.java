package unnamed;

import com.wellatro.news.data.City;

/**
 * Told when the user picks a city in the city list (a listed city or the located one).
 */
public interface OnCityClickListener {
    void onCityClick(City city);
}

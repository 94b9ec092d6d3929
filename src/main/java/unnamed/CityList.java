/*
 * Wraps a list of cities as a paged item list, passing false to the base class.
 */
package unnamed;

import com.wellatro.news.data.City;

import java.util.List;

public class CityList extends PagedItemList<City> {
    public CityList(List<City> list) {
        super(list, false);
    }
}

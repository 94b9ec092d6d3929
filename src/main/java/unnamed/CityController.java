package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.ui.CityIndexViewHolder;
import com.wellatro.news.ui.settings.city.ui.CityLocationViewHolder;
import com.wellatro.news.ui.settings.city.ui.CityNameViewHolder;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the city picker (CityFragment): the "#" row that heads the list shows the located
 * and recent cities, the other one-letter rows are index headings, the rest are cities. A tapped
 * city goes to the presenter, which applies it.
 */
public class CityController extends RecyclerView.Adapter<BaseViewHolder<City>>
        implements ComicAlbumSource<City>, OnCityClickListener {
    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_INDEX = 1;
    public static final int TYPE_CITY = 2;

    public final AppCompatActivity activity;
    /** Injected after construction (CityPresenterInjector). */
    public CityPresenter presenter;
    public final List<City> cities = new ArrayList<>();

    public CityController(AppCompatActivity activity) {
        this.activity = activity;
    }

    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        City city = cities.get(position);
        if (city.isTag()) {
            return "#".equals(city.cityName) ? TYPE_LOCATION : TYPE_INDEX;
        }
        return TYPE_CITY;
    }

    @Override
    public BaseViewHolder<City> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOCATION:
                return new CityLocationViewHolder(parent, this);
            case TYPE_INDEX:
                return new CityIndexViewHolder(parent);
            default:
                return new CityNameViewHolder(parent, this);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<City> holder, int position) {
        holder.bind(cities.get(position), null);
    }

    /** Every answer (full list or search result) replaces the list. */
    @Override
    public void resetList(List<City> items, boolean flag) {
        cities.clear();
        if (items != null) {
            cities.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return cities.isEmpty();
    }

    @Override
    public void onCityClick(City city) {
        if (presenter != null) {
            presenter.selectCity(city);
        }
    }
}

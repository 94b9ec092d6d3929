package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The city picker list of NewCityActivity: the cities (with the located and recent ones on top)
 * in a refresh list; a tapped city is applied by the presenter, either as the activity's result
 * (requestCityOnly) or as a new local channel. Presenter, adapter and list come from the city
 * component (ComponentHolder, CityRequest).
 */
public class CityFragment extends BaseRefreshFragment2<City> {
    public static final String ARG_CITY = "current_city";
    public static final String ARG_CID = "current_cid";
    public static final String ARG_REQUEST_CITY_ONLY = "request_city_only";

    /** Injected by CityViewInjector. */
    public CityPresenter presenter;
    public CityController controller;
    public CityRefreshView refreshView;

    public static CityFragment newInstance(String currentCity, String currentCid, boolean requestCityOnly) {
        Bundle args = new Bundle();
        args.putString(ARG_CITY, currentCity);
        args.putString(ARG_CID, currentCid);
        args.putBoolean(ARG_REQUEST_CITY_ONLY, requestCityOnly);
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        City city = new City();
        boolean requestCityOnly = false;
        if (args != null) {
            city.cityName = args.getString(ARG_CITY);
            city.cityCid = args.getString(ARG_CID);
            requestCityOnly = args.getBoolean(ARG_REQUEST_CITY_ONLY, false);
        }
        ComponentHolder.getInstance()
                .getComponent55(new CityRequest((AppCompatActivity) getActivity(), city, requestCityOnly))
                .inject(this);
        presenter.setCityView(this);
    }

    @Override
    public IRefreshPagePresenter<City> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public ComicAlbumSource<City> createRefreshAdapter() {
        return controller;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshView;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.initialize();
    }

    /** The list has arrived: the head row (located and recent cities) is bound again. */
    public void onCityListLoaded() {
        if (controller != null && !controller.isEmpty()) {
            controller.notifyItemChanged(0);
        }
    }
}

package com.wellatro.news.ui.settings.city.presentation;

import com.wellatro.news.data.City;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseListPresenter;
import unnamed.CityDataSource;
import unnamed.CityDataSource2;
import unnamed.CityList;
import unnamed.CityPresenter2;
import unnamed.PhoneTokenData;

/**
 * Refresh presenter of the city picker. The request is the search text (PhoneTokenData.token,
 * empty = all cities), the answer a CityList.
 */
public class CityRefreshPresenter extends RefreshPresenter<City, PhoneTokenData, CityList> {

    public CityRefreshPresenter(CityDataSource dataSource, CityPresenter2 converter) {
        // The refresh use case reads the cities from the data source (through CityDataSource2's
        // cache); the converter is the list use case. The base class's other constructor
        // arguments are passed as null.
        super(null, new BaseListPresenter<City, PhoneTokenData, CityList>(new CityDataSource2(dataSource),
                Schedulers.io(), AndroidSchedulers.mainThread()), null, null, converter);
    }
}

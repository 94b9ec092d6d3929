package com.wellatro.news.ui.settings.city.presentation;

import com.wellatro.news.data.City;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CityConverter;
import unnamed.CityDataSource;
import unnamed.CityRequest;
import unnamed.CityResponse;

public class CityRefreshPresenter extends RefreshPresenter<City, CityRequest, CityResponse> {

    public CityRefreshPresenter(CityDataSource dataSource, CityConverter converter) {
        // Only the data source and converter are supplied. The base class's other constructor
        // arguments are passed as null.
        super(null, dataSource, null, null, converter);
    }
}

/*
 * Binds a section header row. Its index text is carried in the City item's cityName field.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.City;
import com.wellatro.terra.BaseViewHolder;

public class CityIndexViewHolder extends BaseViewHolder<City> {
    public TextView indexView;

    public CityIndexViewHolder(ViewGroup parent) {
        super(parent, R.layout.city_index_layout);
        indexView = (TextView) findView(R.id.city_index);
    }

    @Override
    public void bindItem(City city) {
        indexView.setText(city.cityName);
    }
}

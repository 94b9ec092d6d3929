/*
 * Shows one city's name as a list row. bindItem keeps the City so that a tap passes it to the
 * OnCityClickListener and then disables the row.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.City;
import com.wellatro.terra.BaseViewHolder;

import unnamed.OnCityClickListener;

public class CityNameViewHolder extends BaseViewHolder<City> implements View.OnClickListener {

    public TextView nameView;
    public City city;

    public OnCityClickListener listener;

    public CityNameViewHolder(ViewGroup parent, OnCityClickListener listener) {
        super(parent, R.layout.city_name_layout);
        itemView.setOnClickListener(this);
        nameView = (TextView) findView(R.id.city_name);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // city is whatever bindItem last stored, so a tap before any bind passes null.
        listener.onCityClick(city);
        itemView.setEnabled(false);
    }

    @Override
    public void bindItem(City city) {
        this.city = city;
        nameView.setText(city.cityName);
    }
}

/*
 * Fills the picker's header row with a tappable located city and up to three tappable history
 * cities. bindItem shows or hides each part from CityHistory and tags each tappable view with its
 * City. onClick reports a stats event and hands that tag to the OnCityClickListener.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.City;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.CityHistory;
import unnamed.EventReport;
import unnamed.OnCityClickListener;

/**
 * Header row showing the located current city and up to three recent cities, all read from
 * CityHistory at bind time.
 */
public class CityLocationViewHolder extends BaseViewHolder<City> implements View.OnClickListener {
    public YdTextView gpsNameView;
    public LinearLayout gpsLayout;
    public YdTextView gpsLocationView;

    public YdTextView historyLocationNameView;
    public LinearLayout historyCityLayout;
    public YdTextView historyCity1View;
    public YdTextView historyCity2View;
    public YdTextView historyCity3View;

    public City currentCity;
    public List<City> historyCities;

    public OnCityClickListener listener;

    public CityLocationViewHolder(ViewGroup parent, OnCityClickListener listener) {
        super(parent, R.layout.city_location_layout);
        // The whole row also routes here. A tap outside the gps and history views takes the
        // non-gps branch but picks no city.
        itemView.setOnClickListener(this);
        this.listener = listener;

        gpsNameView = (YdTextView) findView(R.id.gpsName);
        gpsLayout = (LinearLayout) findView(R.id.gpsLayout);
        gpsLocationView = (YdTextView) findView(R.id.gpsLocation);

        historyLocationNameView = (YdTextView) findView(R.id.historyLoactionName);
        historyCityLayout = (LinearLayout) findView(R.id.historyCityLayout);
        historyCity1View = (YdTextView) findView(R.id.historyCity1);
        historyCity2View = (YdTextView) findView(R.id.historyCity2);
        historyCity3View = (YdTextView) findView(R.id.historyCity3);


        gpsLayout.setOnClickListener(this);          // gps 地址
        historyCity1View.setOnClickListener(this);   // 历史地址 1
        historyCity2View.setOnClickListener(this);   // 历史地址 2
        historyCity3View.setOnClickListener(this);   // 历史地址 3
    }

    /**
     * The label and its layout are shown or hidden together, and GONE frees their space.
     */
    public final void setGpsVisible(boolean gpsVisible) {
        gpsNameView.setVisibility(gpsVisible ? View.VISIBLE : View.GONE);
        gpsLayout.setVisibility(gpsVisible ? View.VISIBLE : View.GONE);
    }

    public final void setHistoryVisible(boolean historyVisible) {
        historyLocationNameView.setVisibility(historyVisible ? View.VISIBLE : View.GONE);
        historyCityLayout.setVisibility(historyVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Every click, including one on the bare row, reports the same event and card. Only the
        // page value tells a gps tap apart from the others.
        if (view == gpsLayout) {
            EventReport.EventBuilder builder = new EventReport.EventBuilder(2502);
            builder.setCard(5112);
            builder.setPage(6037);
            builder.submit();
        } else {
            EventReport.EventBuilder builder = new EventReport.EventBuilder(2502);
            builder.setCard(5112);
            builder.setPage(6038);
            builder.submit();
        }
        // A tap on the row itself stops here after reporting, so it picks no city and leaves the
        // row enabled.
        if (view == itemView) {
            return;
        }
        // The tag comes from bindItem. A history view is tagged only when a city fills its slot.
        listener.onCityClick((City) view.getTag());
        // Only the row itself is disabled. The gps and history views keep their own enabled state.
        itemView.setEnabled(false);
    }

    @Override
    public void bindItem(City city) {
        // The bound item is ignored; the content always comes from CityHistory.
        currentCity = CityHistory.getInstance().getCurrentCity();
        // The gps layout is shown and tagged only for a named current city, so a visible gps
        // layout carries a City tag.
        if (currentCity == null || TextUtils.isEmpty(currentCity.cityName)) {
            setGpsVisible(false);
        } else {
            setGpsVisible(true);
            gpsLocationView.setText(currentCity.cityName);
            gpsLayout.setTag(currentCity);
        }

        historyCities = CityHistory.getInstance().getHistoryCities();
        if (historyCities == null || historyCities.size() == 0) {
            setHistoryVisible(false);
        } else {
            setHistoryVisible(true);
            // Exactly three slots are walked, so the layout's first three children must be
            // YdTextViews. History cities past the third are not shown. An empty slot becomes
            // INVISIBLE so the others keep their positions: with two history cities, slots 0 and 1
            // show and slot 2 keeps its space blank.
            for (int i = 0; i < 3; i++) {
                TextView historyCityView = (YdTextView) historyCityLayout.getChildAt(i);
                if (historyCities.size() > i) {
                    historyCityView.setText(historyCities.get(i).cityName);
                    historyCityView.setVisibility(View.VISIBLE);
                    historyCityView.setTag(historyCities.get(i));
                } else {
                    historyCityView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}

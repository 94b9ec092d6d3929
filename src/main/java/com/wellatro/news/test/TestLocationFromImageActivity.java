/*
 * Shows the latitude and longitude held by LocationProvider's single instance. If no location is
 * known yet, the activity registers as a listener and fills the views when notified; otherwise it
 * fills them at once.
 */
package com.wellatro.news.test;

import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LocationProvider;

public class TestLocationFromImageActivity extends HipuBaseAppCompatActivity implements LocationProvider.LocationListener {
    public TextView mLatitudeView;
    public TextView mLongitudeView;

    public final void initLocation() {
        // The views are looked up before any call to onLocationChanged, which writes to them.
        mLatitudeView = (TextView) findViewById(R.id.latitude);
        mLongitudeView = (TextView) findViewById(R.id.longitude);
        TextView cityView = (TextView) findViewById(R.id.city);
        if (!LocationProvider.getInstance().hasLocation()) {
            LocationProvider.getInstance().addListener(this);
        } else {
            onLocationChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_from_image_test);
        initLocation();
    }

    @Override
    public void onLocationChanged() {
        // The labels read "latitude:" and "longitude:"; the values are read fresh from the
        // provider on each call.
        mLatitudeView.setText("纬度：" + LocationProvider.getInstance().getLatitude());
        mLongitudeView.setText("经度：" + LocationProvider.getInstance().getLongitude());
        Location location = new Location("noGPSLocation");
        location.setLatitude(LocationProvider.getInstance().getLatitude());
        location.setLongitude(LocationProvider.getInstance().getLongitude());
    }
}

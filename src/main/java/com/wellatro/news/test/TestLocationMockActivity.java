/*
 * Test screen for location mocking. It shows LocationHelper's cached values, lets a switch turn
 * mock location on or off, and reverse-geocodes typed coordinates through AMap's GeocodeSearch. A
 * successful lookup is written back through LocationHelper, as address details and the last
 * location, and shown as a multi-line summary. onCreate looks up the views first, because initData
 * fills them and bindListeners attaches to the switch.
 */
package com.wellatro.news.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.json.JSONException;

import unnamed.LocationHelper;
import unnamed.LogUtils3;

public class TestLocationMockActivity extends HipuBaseAppCompatActivity {

    public AppCompatEditText latitudeInput;
    public AppCompatEditText longitudeInput;

    public TextView resultView;
    public SwitchCompat mockSwitch;

    /**
     * Created on the first lookup and updated in place after that; the search callback reads this
     * same object when it saves.
     */
    public LatLonPoint location;

    @Override
    public void onBack(View v) {
        super.onBack(v);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_mock_location_layout);
        setToolbarTitleText("mock Location 测试");
        initView();
        initData();
        bindListeners();
    }

    public final void bindListeners() {
        // The switch state is passed straight to LocationHelper on every change.
        mockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> LocationHelper.setUseMockLocation(isChecked));
    }

    public void getLocationInfo(View view) {
        String latitude = latitudeInput.getText().toString();
        String longitude = longitudeInput.getText().toString();
        // The loading text is shown first and is replaced by the result or a failure message.
        resultView.setText("加载中...");
        // An empty field shows a toast instead of searching. Text that is not a number makes
        // parseDouble throw NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            if (location == null) {
                location = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            } else {
                location.setLatitude(Double.parseDouble(latitude));
                location.setLongitude(Double.parseDouble(longitude));
            }
            // 200 is passed as the query's search radius.
            RegeocodeQuery query = new RegeocodeQuery(location, 200, GeocodeSearch.AMAP);
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // AMap reports success with code 1000; any other code, a null result or a null
                    // address shows the failure text.
                    if (rCode == 1000) {
                        if (result != null) {
                            RegeocodeAddress address = result.getRegeocodeAddress();
                            if (address == null) {
                                resultView.setText("数据请求失败...");
                                return;
                            }
                            try {
                                // A JSONException here is only logged; saving and display still go
                                // ahead.
                                LocationHelper.applyRegeocodeAddress(address, location);
                                LocationHelper.applyRegeocodeDetails(address);
                            } catch (JSONException e) {
                                LogUtils3.logException(e);
                            }
                            // The coordinates are cast to float before saving, so they keep less
                            // precision than the doubles.
                            LocationHelper.saveLastLocation((float)location.getLatitude(), (float)location.getLongitude(), address.getFormatAddress());
                            String province = address.getProvince();
                            String city = address.getCity();
                            // Beijing, Shanghai, Tianjin and Chongqing are province-level cities,
                            // so the province name is shown as the city.
                            if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
                                city = province;
                            }
                            city = "省份 : " + province + "\n" +
                                    "城市 : " + city + "\n"+
                                    "城市编码 : " + address.getCityCode() +"\n"+
                                    "区域 : " + address.getDistrict() + "\n"+
                                    "区域编码 : " + address.getAdCode() + "\n"+
                                    "街道 : " + address.getStreetNumber().getStreet() +"\n"+
                                    "地址 : " + address.getFormatAddress()+"\n";
                            resultView.setText(city);
                        } else {
                            resultView.setText("数据请求失败...");
                        }
                    } else {
                        resultView.setText("数据请求失败...");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            // The search runs asynchronously; its result arrives in the listener set above.
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            Toast.makeText(this, "经纬度不能为空", Toast.LENGTH_SHORT).show();
            resultView.setText("加载失败...");
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initData() {
        double latitude = LocationHelper.getCachedLatitude();
        double longitude = LocationHelper.getCachedLongitude();
        // Appending "" gives Java's default text form of the double, for example 39.9 becomes
        // "39.9".
        latitudeInput.setText(latitude + "");
        longitudeInput.setText(longitude + "");
        String location =  "省份 : " + LocationHelper.getEncodedProvince()+"\n"+
                "城市 : " + LocationHelper.getAddress()+"\n"+
                "城市编码 : " + LocationHelper.getCityCode()+"\n"+
                "地址 : " + LocationHelper.getCachedRegeoJson() + "\n";
        resultView.setText(location);
        // The switch starts at the stored mock setting; bindListeners is attached later, so this
        // setChecked does not call LocationHelper.
        boolean enabled = LocationHelper.isMockLocationEnabled();
        mockSwitch.setChecked(enabled);
    }

    public final void initView() {
        latitudeInput = (AppCompatEditText) findViewById(R.id.latitude_et);
        longitudeInput = (AppCompatEditText) findViewById(R.id.longitude_et);
        resultView = (TextView) findViewById(R.id.result_tv);
        mockSwitch = (SwitchCompat) findViewById(R.id.switch_button);
    }
}

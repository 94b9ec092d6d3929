/*
 * Keeps the device's last position and reverse-geocoded address in static fields shared across the
 * app, backed by a SharedPreferences file for settings and timestamps. initialize must run first,
 * because it sets the context and prefs; without prefs, the persistence calls return early.
 * requestLocation asks the AMap client for one high-accuracy fix, caches the coordinates and a
 * JSON address, may replace them with saved mock coordinates, and may start reverseGeocode.
 * searchAddress runs an asynchronous reverse-geocode that fills regeoJson, the codes and the area
 * arrays, and then the single registered callback receives the position and the JSON text.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.wellatro.news.common.exception.DebugException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {

    /**
     * When notifyCallback finds a callback set, it calls onLocationReceived and then
     * onLocationFinished, in that order.
     */
    public interface LocationCallback {
        void onLocationReceived(double lat, double lon, String info);

        void onLocationFinished();
    }

    /**
     * Only one callback is held. A later setCallback replaces it, and null is ignored, so
     * setCallback cannot clear it.
     */
    public static LocationCallback callback;
    /**
     * Set when requestLocation starts and cleared when its listener fires; while it is true,
     * further requests are dropped.
     */
    public static boolean locating;
    /**
     * Both coordinates start at 0, and getLocation treats 0 for both as having no fix yet.
     */
    public static double latitude;
    public static double longitude;
    public static String cityCode = ""; // 城市编码
    /**
     * Stored URL-encoded as UTF-8, like userAddress.
     */
    public static String geoAddress = "";
    public static String userAddress = "";
    public static String locationString = "";
    public static String adCode = "";
    public static String city = "";
    /**
     * Loaded from and saved to the use_mock_location preference. When it is true, requestLocation
     * substitutes the saved last_latitude and last_longitude.
     */
    public static boolean useMockLocation = false;
    /**
     * Built either from a location fix by buildLocationJson or by reverse geocoding, and may be
     * null. Its text is what callbacks receive as info.
     */
    public static JSONObject regeoJson;
    public static JSONArray businessAreas = new JSONArray();
    public static JSONArray aoiList = new JSONArray();
    public static Context context;
    public static AppConfig app;
    public static SharedPreferences prefs;

    /**
     * Must run before any method that needs context or prefs; it also restores the mock-location
     * switch.
     */
    public static void initialize() {
        app = AppConfig.getInstance();
        context = app.getContext();
        prefs = app.getApplication().getSharedPreferences("location_setting", Context.MODE_PRIVATE);
        useMockLocation = prefs.getBoolean("use_mock_location", false);
    }

    public static void setGeoAddress(String address) {
        updateGeoAddress(address);
    }

    public static double getCachedLatitude() {
        return latitude;
    }

    public static double getCachedLongitude() {
        return longitude;
    }

    /**
     * The address is stored URL-encoded, and app is told only if initialize has set it.
     */
    public static void setUserAddress(String address) {
        try {
            userAddress = URLEncoder.encode(address, "utf-8");
            if (app != null) {
                app.onAddressChanged();
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils3.logException(e);
        }
    }

    public static JSONArray getBusinessAreas() {
        return businessAreas;
    }

    public static JSONArray getAoiList() {
        return aoiList;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static String getCityCode() {
        return cityCode;
    }

    /**
     * Null is ignored, and so is an address equal to the stored text; anything else is encoded,
     * stored and reported to app.
     */
    public static void updateGeoAddress(String address) {
        if (address != null && !address.equals(geoAddress)) {
            try {
                geoAddress = URLEncoder.encode(address, "utf-8");
                if (app != null) {
                    app.onAddressChanged();
                }
            } catch (UnsupportedEncodingException e) {
                LogUtils3.logException(e);
            }
        }
    }

    public static void setCallback(LocationCallback callback) {
        if (callback != null) {
            LocationHelper.callback = callback;
        }
    }

    public static void notifyCallback(double lat, double lng, String info) {
        if (callback == null) {
            return;
        }

        callback.onLocationReceived(lat, lng, info);
        callback.onLocationFinished();
    }

    /**
     * The report is expired when more than 86,400,000 ms (24 h) have passed since
     * last_report_time. A missing time reads as 0, so the first call returns true. Without prefs
     * it returns false.
     */
    public static boolean isReportExpired() {
        if (prefs == null) {
            return false;
        }

        long lastReportTime = prefs.getLong("last_report_time", 0);
        return System.currentTimeMillis() - lastReportTime > 24 * 60 * 60 * 1000;
    }

    public static void updateLastReportTime() {
        if (prefs == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // apply() writes in the background, so prefs show the value at once while the disk write
        // follows later.
        prefs.edit().putLong("last_report_time", currentTime).apply();
    }

    public static void saveLocateTime() {
        if (prefs == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        prefs.edit().putLong("last_locate_time", currentTime).apply();
    }

    public static void saveGeoInfo(String info) {
        if (prefs == null) {
            return;
        }

        prefs.edit().putString("last_geo_info", info).apply();
    }

    /**
     * The search is asynchronous, so this method returns before the listener runs; it uses the
     * context set by initialize.
     */
    public static void searchAddress(final LatLonPoint latLonPoint, final boolean forceUpdate) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        query.setExtensions("all");
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A result code other than 1000, or a result without a formatted address, still
                // notifies the callback, with the cached position and whatever regeoJson already
                // holds.
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null || result.getRegeocodeAddress()
                        .getFormatAddress() == null) {
                    String info = getRegeoJson() != null ? getRegeoJson().toString() : null;
                    notifyCallback(getLatitude(), getLongitude(), info);
                    return;
                }

                RegeocodeAddress address = result.getRegeocodeAddress();
                try {
                    // Coordinates, codes and the base JSON are replaced only when forced or in
                    // mock mode; otherwise only the details are added to the existing regeoJson.
                    if (forceUpdate || isUseMockLocation()) {
                        applyRegeocodeAddress(address, latLonPoint);
                    }
                    // Any exception from either step is swallowed, so the callback below is still
                    // reached.
                    applyRegeocodeDetails(address);
                } catch (Exception ignored) {
                }

                String info = getRegeoJson() != null ? getRegeoJson().toString() : null;
                notifyCallback(getLatitude(), getLongitude(), info);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Overwrites the cached coordinates with the queried point and rebuilds regeoJson from
     * scratch, so detail keys from earlier calls are dropped.
     */
    public static void applyRegeocodeAddress(RegeocodeAddress address, LatLonPoint point) throws JSONException {
        latitude = point.getLatitude();
        longitude = point.getLongitude();

        regeoJson = new JSONObject();
        String province = address.getProvince();
        city = address.getCity();
        String resolvedCity = city;
        // For the four listed municipalities, the province name is used as the city.
        if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
            resolvedCity = province;
        }

        regeoJson.put("province", province);
        regeoJson.put("city", resolvedCity);
        regeoJson.put("cityCode", address.getCityCode());
        regeoJson.put("district", address.getDistrict());
        regeoJson.put("districtCode", address.getAdCode());
        regeoJson.put("street", address.getStreetNumber().getStreet());
        regeoJson.put("address", address.getFormatAddress());

        // For example, province P, city C, district D and address A give "P,C,D,A", which
        // updateGeoAddress stores encoded; getEncodedProvince later reads P back from it.
        String geoInfo = province + "," + resolvedCity + "," + address.getDistrict() + "," + address.getFormatAddress();
        updateGeoAddress(geoInfo);
        cityCode = address.getCityCode();
        adCode = address.getAdCode();
    }

    /**
     * Adds keys to the existing regeoJson rather than creating one, so regeoJson must already be
     * set.
     */
    public static void applyRegeocodeDetails(RegeocodeAddress address) throws JSONException {
        // Built from the cached coordinates, which match the queried point only when
        // applyRegeocodeAddress ran just before.
        locationString = latitude + "," + longitude;
        regeoJson.put("township", address.getTownship());

        List<BusinessArea> businessList = address.getBusinessAreas();
        JSONArray businessArray = new JSONArray();
        if (businessList != null) {
            for (BusinessArea area : businessList) {
                JSONObject item = new JSONObject();
                item.put("location", area.getCenterPoint().toString());
                item.put("name", area.getName());
                businessArray.put(item);
            }
        }
        regeoJson.put("businessarea", businessArray);
        // businessAreas is replaced even when the list is null, and then becomes an empty array.
        businessAreas = businessArray;

        List<AoiItem> aoiItems = address.getAois();
        JSONArray aoiArray = new JSONArray();
        // Stays true when the AOI list is null; in that case aoiList and the AOI key keep their
        // earlier values.
        boolean isAoiEmpty = true;
        if (aoiItems != null) {
            for (AoiItem aoi : aoiItems) {
                JSONObject item = new JSONObject();
                item.put("id", aoi.getAoiId());
                item.put("name", aoi.getAoiName());
                item.put("location", aoi.getAoiCenterPoint().toString());
                item.put("area", aoi.getAoiArea());
                aoiArray.put(item);
            }
            isAoiEmpty = aoiItems.isEmpty();
            regeoJson.put("AOI", aoiArray);
            aoiList = aoiArray;
        }

        List<PoiItem> poiItems = address.getPois();
        JSONArray poiArray = new JSONArray();
        if (poiItems != null) {
            for (PoiItem poi : poiItems) {
                JSONObject item = new JSONObject();
                item.put("id", poi.getPoiId());
                item.put("location", poi.getLatLonPoint());
                item.put("distance", poi.getDistance());
                item.put("type", poi.getTypeDes());
                item.put("title", poi.getTitle());
                poiArray.put(item);
            }
            // The POI event is sent only when the POI list is non-null. Detail reads, for example,
            // GPS_EMPTY:false,AOI_EMPTY:true,POI_EMPTY:false, and GPS counts as empty only when
            // both coordinates are exactly 0.
            boolean isPoiEmpty = poiItems.isEmpty();
            boolean isLatLonEmpty = latitude == 0 && longitude == 0;
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("empty", isPoiEmpty ? "true" : "false");
            String detail = "GPS_EMPTY:" + isLatLonEmpty + ",AOI_EMPTY:" + isAoiEmpty + ",POI_EMPTY:" + isPoiEmpty;
            eventParams.put("detail", detail);
            AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "POI", eventParams);

            regeoJson.put("POI", poiArray);
        }
    }

    public static void notifyLocation(double lat, double lng, String info) {
        notifyCallback(lat, lng, info);
    }

    /**
     * Does nothing while a request is already running, or when fine location permission is
     * missing.
     */
    public static void requestLocation(final AMapLocationListener listener) {
        if (locating || !PermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        locating = true;
        try {
            final AMapLocationClient locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // A single high-accuracy fix is requested; the listener stops and destroys the client
            // after it.
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Cleared first, so a new request can start even after a failed fix. The
                    // locate time is saved on every callback, failures included.
                    locating = false;
                    refreshLocateTime();
                    // A null or failed fix caches nothing and does not reach the passed listener.
                    if (location != null && location.getErrorCode() == 0) {
                        setCachedLatitude(location.getLatitude());
                        setCachedLongitude(location.getLongitude());
                        String lastAddress = getLastAddress();
                        String newAddress = location.getAddress();
                        // These are read after the real fix is cached, so when no mock coordinates
                        // were saved, the defaults equal the new fix.
                        float mockLatitude = getPrefs().getFloat("last_latitude", (float) getLatitude());
                        float mockLongitude = getPrefs().getFloat("last_longitude", (float) getLongitude());
                        if (isUseMockLocation()) {
                            LocationHelper.setCachedLatitude(mockLatitude);
                            LocationHelper.setCachedLongitude(mockLongitude);
                            location.setLatitude(mockLatitude);
                            location.setLongitude(mockLongitude);
                        }
                        // buildLocationJson also updates the city, geoAddress and codes. When it
                        // returns null because there is no city, regeoJson is cleared.
                        JSONObject locationJson = buildLocationJson(location);
                        setRegeoJson(locationJson);

                        // This is false only when the new address is empty and equal to the saved
                        // one; in that case the day-long report expiry decides.
                        boolean addressChanged = !TextUtils.equals(lastAddress, newAddress) || !TextUtils.isEmpty(
                                newAddress);
                        if (addressChanged || shouldReportLocation()) {
                            // Saves the possibly mocked coordinates with the real address. Reverse
                            // geocoding then runs only for a verified account and without forcing,
                            // so outside mock mode it only adds details.
                            saveLastLocation((float) getLatitude(), (float) getLongitude(), newAddress);
                            if (UserDataStore.getInstance().isAccountVerified()) {
                                try {
                                    reverseGeocode(new LatLonPoint(getLatitude(), getLongitude()), false);
                                } catch (Throwable e) {
                                    DebugException.throwIt(e.getMessage());
                                }
                            }
                        }

                        // The listener receives the location after any mock substitution.
                        if (listener != null) {
                            listener.onLocationChanged(location);
                        }
                    }

                    // Runs after failed fixes too, so the client is released once its callback has
                    // fired.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }

                @Nullable
                public final JSONObject buildLocationJson(AMapLocation location) {
                    if (location == null) {
                        return null;
                    }

                    // The city is cached even when empty. An empty city returns null, and no other
                    // field is updated.
                    final String city = location.getCity();
                    setCity(city);
                    if (TextUtils.isEmpty(city)) {
                        return null;
                    }

                    getLastAddress();

                    JSONObject json = new JSONObject();
                    try {
                        json.put("province", location.getProvince());
                        json.put("city", location.getCity());
                        json.put("cityCode", location.getCityCode());
                        json.put("district", location.getDistrict());
                        json.put("districtCode", location.getAdCode());
                        json.put("street", location.getStreet());
                        json.put("address", location.getAddress());
                        json.put("extras", location.getExtras());

                        // Goes through setGeoAddress, so it is stored URL-encoded and app is
                        // notified when the value changes.
                        String geoInfo = location.getProvince() + "," + location.getCity() +
                                "," + location.getDistrict() + "," + location.getAddress();
                        LocationHelper.setGeoAddress(geoInfo);
                        LocationHelper.setCityCode(location.getCityCode());
                        LocationHelper.setAdCode(location.getAdCode());
                    } catch (Exception ignored) {
                    }

                    return json;
                }
            });
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        } catch (Throwable e) {
            DebugException.throwIt(e.getMessage());
        }
    }

    public static void notifyWithCachedLocation(final Context context) {
        notifyCallback(getLatitude(), getLongitude(), "");
    }

    /** Resolves the address of the last known position again (the weather card shows it). */
    public static void refreshWeatherAddress(Context context) {
        // Passing true makes searchAddress rebuild the coordinates and base JSON, not only the
        // details.
        reverseGeocode(new LatLonPoint(getLatitude(), getLongitude()), true);
    }

    /** Hands the last known position to the callback; nothing happens before a first fix. */
    public static void getLocation(java.util.function.Consumer<android.location.Location> callback) {
        if (getLatitude() == 0 && getLongitude() == 0) {
            return;
        }
        android.location.Location location = new android.location.Location("cache");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        callback.accept(location);
    }

    public static void reverseGeocode(LatLonPoint point, boolean forceUpdate) {
        searchAddress(point, forceUpdate);
    }

    /**
     * Takes effect from the next fix, and is persisted only when prefs exist; otherwise initialize
     * restores false on the next start.
     */
    public static void setUseMockLocation(boolean enabled) {
        useMockLocation = enabled;
        if (prefs != null) {
            prefs.edit().putBoolean("use_mock_location", enabled).apply();
        }
    }

    public static boolean isMockLocationEnabled() {
        return useMockLocation;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static String getCity() {
        return city;
    }

    /**
     * Both values are URL-encoded, and a non-empty user-set address wins over the geocoded one.
     */
    public static String getAddress() {
        if (!TextUtils.isEmpty(userAddress)) {
            return userAddress;
        }
        return geoAddress;
    }

    public static String getUserAddress() {
        return userAddress;
    }

    /** The region the device is in, for web pages: the cached city, "" when none is known. */
    public static String getRegion() {
        String c = getCity();
        return c == null ? "" : c;
    }

    public static String getLocationString() {
        return locationString;
    }

    public static JSONObject getCachedRegeoJson() {
        return regeoJson;
    }

    public static JSONObject getRegeoJson() {
        return regeoJson;
    }

    /**
     * Returns "" rather than null when no JSON is cached.
     */
    public static String getRegeoJsonString() {
        return regeoJson == null ? "" : regeoJson.toString();
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static boolean shouldReportLocation() {
        return isReportExpired();
    }

    public static JSONObject setRegeoJson(JSONObject property) {
        regeoJson = property;
        return property;
    }

    public static String getLastAddress() {
        return readLastAddress();
    }

    public static String getLocationTag(Context context) {
        return "";
    }

    public static boolean isUseMockLocation() {
        return useMockLocation;
    }

    public static void refreshLocateTime() {
        saveLocateTime();
    }

    /**
     * Decodes the current address, takes the text before the first comma and encodes it again. For
     * a decoded "P,C,D,A" it returns encoded P, and for an empty address it returns "".
     */
    public static String getEncodedProvince() {
        String province = null;
        try {
            province = URLDecoder.decode(getAddress(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils3.logException(e);
        }

        String encoded = "";
        if (!TextUtils.isEmpty(province)) {
            String[] parts = province.split(",");
            if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                encoded = parts[0];
            }
        }

        try {
            return URLEncoder.encode(encoded, "utf-8");
        } catch (Exception e) {
            LogUtils3.logException(e);
            return "";
        }
    }

    /**
     * Returns "" without prefs, but null when prefs exist and no address was saved.
     */
    public static String readLastAddress() {
        if (prefs == null) {
            return "";
        }
        return prefs.getString("last_address", null);
    }

    /**
     * Stored as floats with about 7 significant digits, so 116.397128 is kept as about 116.39713.
     */
    public static void saveLastLocation(float lat, float lng, String address) {
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putFloat("last_latitude", lat)
                .putFloat("last_longitude", lng)
                .putString("last_address", address)
                .apply();
    }

    /**
     * Each setter below returns the value it stored.
     */
    public static boolean setLocating(boolean par) {
        locating = par;
        return par;
    }

    public static String setCityCode(String property) {
        cityCode = property;
        return property;
    }

    public static String setAdCode(String property) {
        adCode = property;
        return property;
    }

    /** Replaces the cached city (NavibarHomeActivity clears it on the first back press). */
    public static void updateCity(String city) {
        setCity(city);
    }

    public static String setCity(String property) {
        city = property;
        return property;
    }

    public static double setCachedLongitude(double property) {
        longitude = property;
        return property;
    }

    public static double setCachedLatitude(double property) {
        latitude = property;
        return property;
    }
}

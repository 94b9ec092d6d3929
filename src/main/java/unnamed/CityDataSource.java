/*
 * Loads the city list from the local city database and looks up the current city from the device
 * location. queryCities wraps a blocking cursor read in an Observable that emits one list and
 * completes. fetchCityByLocation calls the local channel service and stores the city it finds as
 * the current one in the CityHistory singleton. Both share that singleton: a city stored by
 * fetchCityByLocation later makes queryCities put a "#" entry at the front.
 */
package unnamed;

import android.database.Cursor;

import com.wellatro.news.data.City;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * function: Data source of cities.
 * <p>
 */
public class CityDataSource {
    public interface Callback2 {
        void onFinished();
    }

    /** Told once the city for the location has been asked for and stored. */
    public interface CompleteCallback {
        void onAllCompleted();
    }

    /**
     * The work runs on subscription, on whatever scheduler the caller picks; a subscriber that is
     * already disposed gets nothing.
     */
    public Observable<List<City>> queryCities(PhoneTokenData data) {
        return Observable.<List<City>>create(new ObservableOnSubscribe<List<City>>() {
            @Override
            public void subscribe(ObservableEmitter<List<City>> e) throws Exception {
                if (e == null || e.isDisposed()) {
                    return;
                }

                // The token of the given data selects the rows; a null cursor ends the stream with
                // an error instead of an empty list.
                Cursor cursor = CityDatabase.queryCities(data.token);
                if (cursor == null) {
                    e.onError(new NullDataException("cursor is empty"));
                    return;
                }
                List<City> list = new ArrayList<>();
                // Rows that parse to null are skipped, so the list can be shorter than the cursor;
                // a closed or empty cursor gives an empty list.
                if (!cursor.isClosed() && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        City city = CityDatabase.parseCity(cursor);
                        if (city != null) {
                            list.add(city);
                        }
                        cursor.moveToNext();
                    }
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
                // a "#" entry heads the list when a current or recent city exists
                if (CityHistory.getInstance().getCurrentCity() != null ||
                        !(CityHistory.getInstance().getHistoryCities().size() == 0)) {
                    City dividerInfo = new City();
                    dividerInfo.cityName = "#";
                    dividerInfo.cityCid = "#";
                    list.add(0, dividerInfo);
                }
                // One list is emitted and then completion, so each subscription sees a single
                // value.
                e.onNext(list);
                e.onComplete();
            }
        });
    }

    /**
     * Asks the server for the channel matching a location and, on success, stores it as the
     * current city; the callback runs after both success and failure, so callers can wait on it.
     */
    public void fetchCityByLocation(final double longitude, final double latitude, final Callback2 callback) {
        Map<String, String> map = new HashMap<>();
        // If either coordinate is zero, no coordinates are sent and the request goes out with an
        // empty parameter map, yet the stored city still records both values as given, such as
        // "0.0".
        if (latitude != 0 && longitude != 0) {
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
        }
        ApiClient.createService(LocalChannelApi.class)
                .getLocalChannels(map)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject != null) {
                            String status = jsonObject.optString("status");
                            int code = jsonObject.optInt("code");
                            // Only status "success" in any case together with code 0 counts; any
                            // other reply leaves the current city unchanged but still runs the
                            // callback.
                            if ("success".equalsIgnoreCase(status) && code == 0) {
                                JSONObject cityJsonObject = jsonObject.optJSONObject("result");
                                if (cityJsonObject != null) {
                                    City curCity = new City();
                                    curCity.cityName = cityJsonObject.optString("channel_name");
                                    curCity.cityCid = cityJsonObject.optString("channel_id");
                                    curCity.longitude = String.valueOf(longitude);
                                    curCity.latitude = String.valueOf(latitude);
                                    CityHistory.getInstance().setCurrentCity(curCity);
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, the failure is logged in debug builds and the callback is
                        // still called.
                        if (LogUtils3.isDebugEnabled()) {
                            LogUtils3.verbose("CityLocalDataSource", "Throwable = " + throwable.getMessage());
                        }
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
    }

    /** fetchCityByLocation for the callers that wait with a CompleteCallback (may be null). */
    public void updateLocation(double longitude, double latitude, final CompleteCallback callback) {
        // Adapts the one-method callback to Callback2 with a method reference, keeping a null
        // callback null so fetchCityByLocation skips the call.
        fetchCityByLocation(longitude, latitude, callback == null ? null : callback::onAllCompleted);
    }
}

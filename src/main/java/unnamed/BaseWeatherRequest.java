/*
 * Base for weather requests: subclasses share the weather-info endpoint under UrlConfig's base URL
 * and read their request data through a final getter.
 */
package unnamed;

import android.content.Context;

public abstract class BaseWeatherRequest<T, V> extends BaseRequest2<T, V> {
    public BaseWeatherRequest(Context context, T data) {
        super(context, data);
    }

    @Override
    public String getUrl() {
        return UrlConfig.getBaseUrl() + "/weather/weatherInfo?";
    }

    public final T getData() {
        return data;
    }
}

/*
 * Picks the view holder for a weather card. Cards that cTypeIs reports as "weather_push" get the
 * push holder, and every other weather card gets the standard one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.PushWeatherCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.weather.WeatherCardViewHolder;
import com.wellatro.news.ui.newslist.data.WeatherCard;

public class WeatherCardBinder extends CardViewHolderFactory<WeatherCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        // Lists both holder classes that getViewHolderClass can return.
        return new Class<?>[]{WeatherCardViewHolder.class, PushWeatherCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeatherCard card) {
        if (card.cTypeIs("weather_push")) {
            return PushWeatherCardViewHolder.class;
        }
        return WeatherCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return WeatherCard.class;
    }
}

/*
 * Contract for building a Card from a non-null JSON object.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public interface CardFactory {
    Card createFrom(@NonNull JSONObject JSONObject);
}

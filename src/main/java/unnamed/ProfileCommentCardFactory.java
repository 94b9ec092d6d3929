/*
 * Builds a Card from raw JSON by delegating to NewProfileComment.fromJson, through both the
 * CardFactory method and the static parseCard.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.NewProfileComment;

import org.json.JSONObject;

public class ProfileCommentCardFactory implements CardFactory {
    @Override
    public Card createFrom(@NonNull JSONObject rawData) {
        return parseCard(rawData);
    }

    public static Card parseCard(JSONObject json_card) {
        return NewProfileComment.fromJson(json_card);
    }
}

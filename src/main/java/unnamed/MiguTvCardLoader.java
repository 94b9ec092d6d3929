/*
 * Connects a JSON-carrying action to a new MiguTvCard and passes it to a helper as a card click.
 * init wraps the refresh data and context in an advertisement-card delegate and sets it on the
 * same helper, replacing any earlier delegate.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONObject;

public class MiguTvCardLoader implements ActionListener2<MiguTvCardLoader.MiguTvPayload> {

    public MiguTvCardHelper dispatcher = MiguTvCardHelper.create();

    public static class MiguTvPayload implements ActionData {
        public JSONObject json;
    }

    public MiguTvCardLoader() {

    }


    @Override
    public void setProvider(ActionEvent2<MiguTvPayload> event) {
        if (event == null) {
            return;
        }
        // A new card is built from the payload's JSON on every event, so no card state carries
        // over between clicks.
        MiguTvPayload payload = event.getData();
        MiguTvCard card = new MiguTvCard();
        MiguTvCard.parseDisplayConfig(card, payload.json);
        dispatcher.onCardClick((Card) card);
    }


    @Override
    public void init(RefreshData event, Context context) {
        if (event == null) {
            // A null refresh argument is replaced with empty data, so the delegate always gets a
            // non-null object.
            event = RefreshData.emptyData("");
        }
        AdvertisementCardDelegate adCardDelegate = new AdvertisementCardDelegate(event, context);
        dispatcher.setDelegate(adCardDelegate);
    }
}

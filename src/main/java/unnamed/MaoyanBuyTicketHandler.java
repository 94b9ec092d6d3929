/*
 * Opens ticket-card links in the in-app web view with a top toolbar and sends a statistics event
 * for each link opened. A tap on the card body uses the card URL or, failing that, the first
 * bottom button's link. openButton opens the button at a given position and uses that button's id
 * as the event label.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MaoyanButton;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;

public class MaoyanBuyTicketHandler extends NewsListCardPresenter<MaoyanBuyTicketCard> {

    @Override
    public void onCardClick(MaoyanBuyTicketCard card) {
        String url = card.url;
        // Fallback: with no card URL the first bottom button's link is used; with no buttons or an
        // empty link, nothing opens and no event is sent.
        if (TextUtils.isEmpty(url)) {
            if (card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
                return;
            }
            url = ((MaoyanButton) card.getBottomButtons().get(0)).link;
            if (TextUtils.isEmpty(url)) {
                return;
            }
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(url);
        builder.setToolbarType("top");
        HipuWebViewActivity.launch(builder);

        StatisticsEvent.EventBuilder eventbuilder = new StatisticsEvent.EventBuilder(2502);
        eventbuilder.setPageId(38);
        eventbuilder.setEventLabel("Details");
        eventbuilder.setCategory(141);
        eventbuilder.send();
    }

    public void openButton(MaoyanBuyTicketCard card, int position) {
        // Requires position < size; two buttons and position 2 give 2 < 3, so the method returns.
        if (card.getBottomButtons() == null || card.getBottomButtons().size() < position + 1) {
            return;
        }

        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(((MaoyanButton) card.getBottomButtons().get(position)).link);
        builder.setToolbarType("top");
        HipuWebViewActivity.launch(builder);

        StatisticsEvent.EventBuilder eventbuilder = new StatisticsEvent.EventBuilder(2502);
        eventbuilder.setPageId(38);
        eventbuilder.setEventLabel(((MaoyanButton) card.getBottomButtons().get(position)).buttonId);
        eventbuilder.setCategory(141);
        eventbuilder.send();
    }
}

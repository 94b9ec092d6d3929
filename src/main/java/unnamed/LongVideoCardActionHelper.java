package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;

/**
 * Action helper of the long video cards (movie, show, teleplay): a tap on the card opens the
 * album like any news card, a tap on one episode of the series opens that episode's page.
 */
public class LongVideoCardActionHelper extends NewsListCardPresenter<LongVideoCard> {

    /** Opens the album page of the card and reports the click. */
    public void openLongVideo(LongVideoCard card) {
        if (card == null) {
            return;
        }
        reportCardClick(card);
        openCard(card, false);
    }

    /**
     * Opens one episode: its own page when it has a URL, else the album page of the card.
     */
    public void openSerial(LongVideoCard card, LongVideoSerialInfo serialInfo) {
        if (serialInfo == null || TextUtils.isEmpty(serialInfo.url)) {
            openLongVideo(card);
            return;
        }
        if (card != null) {
            reportCardClick(card);
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(serialInfo.url)
                .setTitle(serialInfo.title == null ? "" : serialInfo.title)
                .setToolbarType("top");
        HipuWebViewActivity.launch(builder);
    }
}

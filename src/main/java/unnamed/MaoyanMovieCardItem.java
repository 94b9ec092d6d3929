/*
 * Handles taps on a movie card. The card body opens its film URL and each bottom button opens its
 * own link, both in HipuWebViewActivity with a top toolbar. Both then report event 2502 on page 38
 * with card type 140.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;

public class MaoyanMovieCardItem extends NewsListCardPresenter<MaoyanMovieCard> {
    @Override
    public void onCardClick(MaoyanMovieCard data) {
        // When the film URL is empty, no page opens and nothing is reported.
        if (TextUtils.isEmpty(data.getFilmUrl())) {
            return;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(data.getFilmUrl());
        builder.setToolbarType("top");
        HipuWebViewActivity.launch(builder);

        StatisticsEvent.EventBuilder report = new StatisticsEvent.EventBuilder(2502);
        report.setPage(38);
        report.setActionSource("Details");
        report.setCardType(140);
        report.send();
    }

    public void onBottomButtonClick(MaoyanMovieCard data, int pos) {
        // Skips when pos is past the end: with 2 buttons, pos 2 gives 2 < 3 and returns. The
        // report's action source is the button's id, not Details.
        if (data.getBottomButtons() == null || data.getBottomButtons().size() < pos + 1) {
            return;
        }

        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(data.getBottomButtons().get(pos).link);
        builder.setToolbarType("top");
        HipuWebViewActivity.launch(builder);

        StatisticsEvent.EventBuilder report = new StatisticsEvent.EventBuilder(2502);
        report.setPage(38);
        report.setActionSource(data.getBottomButtons().get(pos).buttonId);
        report.setCardType(140);
        report.send();
    }
}

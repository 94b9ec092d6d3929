/*
 * Card helper for a news list. It opens a news page for a card, reports a click when a card is
 * hidden, and runs a thumb-up through a use case. The shared prepareOpen step runs before either
 * page is started. It marks the card visited and read, consumes pending popup tips, and releases
 * any playing video view. Context, refreshData and listView come from the inherited helper.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsLikeJikeCardPresenter extends CardItemHelper<NewsLikeJike>
        implements CardListener3<Card>, CardHandler<Card> {
    public void onCardAction(Card card) {
    }

    @Override
    public void onCardShown(Card card) {

        if (card == null) {
            return;
        }

        // prepareOpen runs before startActivity, so the bookkeeping is done before the page opens.
        prepareOpen(card);

        Intent intent = new Intent(context, NewsActivity.class);

        // These extras carry the source type, the card and the News page type. openCommentsPage
        // sends the same card extras plus a scroll flag, but no source type or push meta.
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        PushMeta pushMeta = refreshData.pushMeta;
        // Push metadata is attached only when refreshData carries it.
        if (pushMeta != null) {
            intent.putExtra("push_meta", pushMeta);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCardHidden(Card card) {
        if (card == null) {
            return;
        }
        // The click is reported under the refresh's uniqueId, together with the card.
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);

    }

    @Override
    public void handle(Card card) {

    }

    @Override
    public boolean canHandle(Card card) {
        if (card == null) {
            return false;
        }
        // A card already marked down returns false before any side effect.
        if (card.isDown == true) {
            return false;
        }
        // Past the checks, this method acts as well as answering. It logs the event, marks the
        // card thumbed up locally before the request is made, then starts the use case.
        AnalyticsReporter.reportEvent(context, "newsLikeJikeThumbUp");
        card.thumbUp();

        // The use case works on the io scheduler, delivers on the main thread, and is tied to the
        // list presenter's lifecycle owner.
        LifecycleUseCase<CardSnapshot, CardHolder> thumbUpUseCase = new ThumbUpUseCase(listView.getPresenter()
                .getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());

        RefreshData refreshData = this.refreshData;
        // The snapshot holds the card, source type and channel id. The observer overrides nothing,
        // so the outcome is handled only by ResultObserver's defaults.
        thumbUpUseCase.execute(CardSnapshot.create(card, refreshData.sourceType, refreshData.channel.id),
                new ResultObserver<CardHolder>() {
                });
        return true;
    }


    public final void prepareOpen(com.wellatro.news.data.card.Card card) {

        // Visits are recorded per card id and channel id.
        UserDataStore.getInstance().markDocVisited(card.id, refreshData.channel.id);
        PopupTipsManager.getInstance().consumeTips();
        //----consume PopupTips--------
        //用来统计news是不是已经点击 只统计docId
        UserPreferences.getInstance().addReadDocId(card.cType, card.id);
        VideoManager.getInstance().hideAndReleaseVideoView();
        //跳到document页的时候关掉可能正在浮动播放的Video
    }

    public void openCommentsPage(Card card) {
        if (card == null) {
            return;
        }
        prepareOpen(card);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        // The only extra beyond the plain open is this flag, which asks the page to go to the
        // comments.
        intent.putExtra("scroll_to_comment", true);
        context.startActivity(intent);
    }

}

/*
 * Responds to actions on a celebrity card using context, listView and refreshData inherited from
 * CardItemHelper. canHandle applies a thumb-up, and handle reports thumb-up or its cancel
 * depending on the card's isUp state. Other methods open NewsActivity or the profile feed and send
 * statistics events tagged with page 17 and card type 98.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeiboCelebrityActionHandler extends CardItemHelper<WeiboCelebrityCard>
        implements ItemAnimationCallback<WeiboCelebrityCard>, CardListener3<WeiboCelebrityCard>, CardHandler<WeiboCelebrityCard>, CardContainer<WeiboCelebrityCard> {

    @Override
    public boolean canHandle(WeiboCelebrityCard weiboCelebrityCard) {
        // Returns false, changing nothing, for a null card or one already marked down.
        if (weiboCelebrityCard == null) {
            return false;
        }
        if (weiboCelebrityCard.isDown) {
            return false;
        }
        AnalyticsReporter.reportEvent(context, "tweet_pictureThumbUp");
        // The card is updated locally before the request starts, and the snapshot is built after
        // that call.
        weiboCelebrityCard.thumbUp();

        LifecycleUseCase<CardSnapshot, CardHolder> thumbUpUseCase = new ThumbUpUseCase(listView.getPresenter().getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        // The use case runs on the io scheduler and delivers on the main thread. The observer
        // overrides nothing, so the result is not acted on here.
        thumbUpUseCase.execute(CardSnapshot.create(weiboCelebrityCard, refreshData.sourceType, refreshData.channel.id),
                new ResultObserver<CardHolder>() {
                });

        return true;
    }

    @Override
    public void handle(WeiboCelebrityCard weiboCelebrityCard) {
        // isUp sends impression event 3080 and reports a cancelled thumb-up. Otherwise a scope
        // event with the group and channel ids from refreshData is logged and a thumb-up is
        // reported.
        if (weiboCelebrityCard.isUp) {
            // 发状态为up
            LogReporter.logCardImpEvent(3080, null,
                    weiboCelebrityCard, getPageId(), getCardType(weiboCelebrityCard));
            AnalyticsReporter.reportThumbUpCancel(context);
        } else {
            LogReporter.logCardScopeEvent(getPageId(), refreshData.groupId,
                    refreshData.groupFromId, weiboCelebrityCard.id, refreshData.channel.id,
                    weiboCelebrityCard.log_meta,
                    weiboCelebrityCard.impId, refreshData.channel.fromId, weiboCelebrityCard.cType,
                    getCardType(weiboCelebrityCard),
                    weiboCelebrityCard);

            AnalyticsReporter.reportThumbUp(context);
        }
    }

    public static WeiboCelebrityActionHandler create() {
        return new WeiboCelebrityActionHandler();
    }

    public void openCommentPage(WeiboCelebrityCard weiboCelebrityCard) {
        if (weiboCelebrityCard == null) return;

        // "pop_write_comment_window" set to 1 goes in the "extra_info" bundle, and refreshData is
        // passed too. onCardShown opens the same activity without either.
        Bundle bundle = new Bundle();
        bundle.putInt("pop_write_comment_window", 1);
        Intent i = new Intent(context,
                NewsActivity.class);
        i.putExtra("newsData", weiboCelebrityCard);
        i.putExtra("pageType", Card.PageType.News);
        i.putExtra("displayType", weiboCelebrityCard.displayType);
        i.putExtra("refresh_data", refreshData);
        i.putExtra("extra_info", bundle);
        this.context.startActivity(i);
    }

    @Override
    public void onDeselect(WeiboCelebrityCard weiboCelebrityCard, ItemAnimationCallback.ResultCallback resultCallback) {
        if (weiboCelebrityCard == null) return;

        // The profile opens only when the card has a channel, but event 300 is sent in every
        // non-null case, with page 17 and card type 98 written directly.
        if (weiboCelebrityCard.weMediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(
                    context, weiboCelebrityCard.weMediaChannel.fromId);
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPageId(17);
        builder.setCardType(98);
        builder.setChannelFromId(refreshData.channel.fromId);
        builder.setChannelId(refreshData.channel.id);
        builder.setImpId(weiboCelebrityCard.impId);
        builder.send();
    }

    @Override
    public void onSelect(WeiboCelebrityCard weiboCelebrityCard, ItemAnimationCallback.ResultCallback resultCallback) {

    }

    @Override
    public void onDisappear(WeiboCelebrityCard weiboCelebrityCard, ItemAnimationCallback.ResultCallback resultCallback) {

    }

    @Override
    public void onAppear(WeiboCelebrityCard weiboCelebrityCard, ItemAnimationCallback.ResultCallback resultCallback) {

    }

    @Override
    public void onCardShown(WeiboCelebrityCard weiboCelebrityCard) {
        if (weiboCelebrityCard == null) {
            return;
        }
        Intent i = new Intent(context,
                NewsActivity.class);
        i.putExtra("newsData", weiboCelebrityCard);
        i.putExtra("pageType", Card.PageType.News);
        i.putExtra("displayType", weiboCelebrityCard.displayType);
        this.context.startActivity(i);
    }

    @Override
    public void onCardHidden(WeiboCelebrityCard weiboCelebrityCard) {

        // Unlike the other methods, this one has no null check, and it takes the group ids from
        // the card rather than from refreshData.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setPageId(getPageId());
        builder.setCardType(getCardType(weiboCelebrityCard));
        builder.setChannelId(refreshData.channel.id);
        builder.setChannelFromId(refreshData.channel.fromId);
        builder.setDocId(weiboCelebrityCard.id);
        builder.setGroupFromId(weiboCelebrityCard.groupFromId);
        builder.setGroupId(weiboCelebrityCard.groupId);
        builder.setImpId(weiboCelebrityCard.impId);
        builder.send();
    }

    @Override
    public int getPageId() {
        return 17;
    }

    @Override
    public int getCardType(WeiboCelebrityCard weiboCelebrityCard) {
        return 98;
    }

    public void reportInputBoxClick(WeiboCelebrityCard weiboCelebrityCard) {
        // Logs a click on the input box as event 912 with source "inputbox", using the card's doc
        // and impression ids.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(912);
        builder.setPageId(getPageId());
        builder.setCardType(getCardType(weiboCelebrityCard));
        builder.setSource("inputbox");
        builder.setChannelFromId(refreshData.channel.fromId);
        builder.setChannelId(refreshData.channel.id);
        builder.setDocId(weiboCelebrityCard.id);
        builder.setImpId(weiboCelebrityCard.impId);
        builder.send();
    }
}

/*
 * Presents news list cards. It binds them and routes a tapped card to a web page, an article page
 * or NewsActivity. It also reports hides, clicks and deletions. State comes from the base class
 * (context, refreshData, listView) plus pageEnumId, which is read from the context when that is a
 * PageEnumProvider. openCard keeps a fixed order: track the visit, release video, let local
 * documents take over, route by type, then report the click.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

public class NewsListCardPresenter<GenericCard extends Card> extends CardItemHelper<GenericCard> implements CardListener3<GenericCard>, CardItem2<GenericCard>,
        CardItemCallback<GenericCard>, TemplateActionHandler<GenericCard>, TemplateEventHandler<GenericCard> {

    /**
     * Stays 0 unless the context is a PageEnumProvider; unbind logging and the AmazingCommentCard
     * event both send it.
     */
    public int pageEnumId = 0;
    /**
     * Not assigned in this class; startNewsActivity forwards whatever value other code has set,
     * null by default.
     */
    public String actionSrc;

    public NewsListCardPresenter(NewsListView listView, Context context, RefreshData refreshData) {
        super(listView, context, refreshData);
        if (this.context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) this.context).getPageEnumId();
        }
    }

    public NewsListCardPresenter() {
    }

    @Override
    public void setDelegate(AdvertisementCardDelegate delegate) {
        super.setDelegate(delegate);
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
    }


    @Override
    public void bind(GenericCard card, ConfigItem configItem) {
        // A null card is ignored rather than dispatched.
        if (card == null) {
            return;
        }
        dispatchCardWithDetail(card, configItem, true);
    }

    public void onCardClick(GenericCard card) {
        if(card == null){
            return;
        }
        // Cards whose cardPosition contains browse_only go straight to the article page, skipping
        // openCard's visit tracking and click report.
        if(card.cardPosition.contains("browse_only")){
            openArticleInWebView(card);
        }else {
            openCard(card, false);
        }
    }

    public void recordCardAction(GenericCard card, int fromCardDetail) {
        CardClickReporter.getInstance().reportCardClick(refreshData.uniqueId,
                card, fromCardDetail);
    }

    public void openWithComments(GenericCard card) {
        openCard(card, true);
    }

    @Override
    public void onCardShown(GenericCard card) {
    }

    @Override
    public void onCardHidden(GenericCard card) {
        reportCardClick(card);
    }

    @Override
    public void unbind(GenericCard card) {
        // Logs a deletion from the news list with fixed actionSrc and option values.
        // refreshData.channel is read without a null check here, so it must be set.
        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", "newsLisView");
        contentValues.put("option", "-1");
        contentValues.put("channelId", refreshData.channel.id);
        LogReporter.logValuesWithCounts(pageEnumId, getCardType(card), contentValues);
        AnalyticsReporter.reportDeleteNews(context, "newsListView");
    }

    public int getCardType(GenericCard card) {
        return CardTypes.getCardViewType(card);
    }

    public int getPageEnumId5() {
        return pageEnumId;
    }

    /**
     * card 打开的方式路由：
     */
    public final void openCard(GenericCard card, boolean hasCommentModule) {
        if (card == null) {
            return;
        }

        UserDataStore.getInstance().markDocVisited(card.id, refreshData.channel.id);
        PopupTipsManager.getInstance().incrementTipTriggerCount();
        UserPreferences.getInstance().addReadDocId(card.cType, card.id);
        VideoManager.getInstance().hideAndReleaseVideoView();
        // When the local handler consumes the card, the method returns before routing and before
        // the click report.
        if (LocalDocRouter.handleLocalDoc(card)) {
            return;
        }

        // Routing order: mediaType 3 or app_promotion opens the card URL in a web view; hotevent
        // with a URL opens that URL; the remaining types other than novel go to NewsActivity.
        if (card.mediaType == 3 || card.cTypeIs("app_promotion")) {
            openCardUrl(card);
        } else if (card.cTypeIs("novel")) {
            NovelCard novelCard = (NovelCard) card;
        } else if (card.cTypeIs("hotevent") && !TextUtil.isEmpty(card.url)) {
            // Example: url x?a=1 with channelFromId F and channelId C becomes
            // x?a=1&fromid=F&channelid=C. The ampersand is added whatever the url already holds.
            HipuWebViewActivity.launchUrlDoc(context, card, card.url + "&fromid=" + card.channelFromId + "&channelid=" + card.channelId, context.getResources().getString(R.string.hot_event));
            
        } else {
        	startNewsActivity(card, hasCommentModule);
        }

        // Runs after every route above; only the local document return skips it.
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
    }

    public final void reportCardClick(GenericCard card) {
        ContentValues contentValues = new ContentValues();
        // logmeta and impid are added only when non-empty; itemid is always sent.
        if (!TextUtil.isEmpty(card.log_meta)) {
            contentValues.put("logmeta", card.log_meta);
        }
        if (!TextUtil.isEmpty(card.impId)) {
            contentValues.put("impid", card.impId);
        }
        contentValues.put("itemid", card.id);

        // AmazingCommentCard clicks go out as a StatisticsEvent with page id, doc id and
        // impression id. Other cards use the simple card log, and both paths then send the two
        // reports below.
        if (card instanceof AmazingCommentCard) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801)
                    .pageId(pageEnumId)
                    .action(1001)
                    .docId(card.id)
                    .impId(card.impId);
            eventBuilder.send();
        } else {
            LogReporter.logCardSimple(3004, null, card);
        }

        AnalyticsReporter.reportEvent(context, "clickListDoc");

        NewsReporter.reportCardEvent(context, card, listView, refreshData.sourceType, refreshData.keyword);
    }

    public final String getWendaTitle(Card card) {
        String wenda_title = "";
        // Only wenda cards get a title; any other card gets an empty string, which openCardUrl
        // uses as the toolbar title.
        if (card.cTypeIs("wenda")) {
            wenda_title = this.context.getResources().getString(
                    R.string.fenda_title);
        }
        return wenda_title;
    }

    public void openCardUrl(GenericCard card) {
        if (card == null || TextUtil.isEmpty(card.url)) {
            return;
        }

        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.addCard(card)
                .setUrl(card.url)
                .setTitle(getWendaTitle(card)).setToolbarType("top");
        builder.setLogMeta(card.log_meta);
        builder.setImpId(card.impId);

        HipuWebViewActivity.launch(builder);
    }

    public final void openArticleInWebView(GenericCard cards) {
        if (null != cards && !TextUtil.isEmpty(cards.url)) {
            // card.url only has to be non-empty. The page actually opened is built from docid with
            // an s=superb query, and its title is left empty.
            String urlDoc = "https://www.article-site.example/article/" + cards.docid + "?s=superb";

            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
            builder.setUrl(urlDoc);
            builder.setToolbarType("top");
            builder.setTitle("");
            HipuWebViewActivity.launch(builder);
        }

    }

    public final boolean startNewsActivity(GenericCard card, boolean hasCommentModule) {
        // Packs the card and the list's refresh context into the intent; channelid and push_meta
        // are added only when present.
        Intent intent = new Intent(context, NewsActivity.class);

        intent.putExtra("newsData", card);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("deeplink_preset_id", refreshData.presetId);
        Channel channel = refreshData.channel;
        if (channel != null) {
            intent.putExtra("channelid", channel.id);
        }
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", card instanceof VideoLiveCard);
        intent.putExtra("scroll_to_comment", hasCommentModule);
        intent.putExtra("pageType", CardPageTypes.getPageType(card));
        intent.putExtra("actionSrc", actionSrc);
        PushMeta pushMeta = refreshData.pushMeta;
        if (pushMeta != null && !TextUtil.isEmpty(pushMeta.rstype)) {
            intent.putExtra("push_meta", pushMeta);
        }
        intent.putExtra("is_from_push_news", context instanceof NewsActivity);
        // Only an Activity context starts the screen and plays the slide-in transition. Otherwise
        // nothing starts and false is returned, which openCard ignores.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            return true;
        }
        return false;
    }


}

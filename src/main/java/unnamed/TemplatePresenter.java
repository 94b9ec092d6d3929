/*
 * Presenter for template cards in a news list. Opening a template goes through handleCardAction,
 * which feeds the action, card, params, context3 and refreshData to a CardDataBuilder, binds it,
 * then releases any shown video. The many click methods are aliases that end in openTemplate, in
 * reportClick(layer, template) via addTemplateAfter, or in reportClick(template). Every report
 * goes to CardClickReporter under refreshData's uniqueId, or "" when there is no refreshData.
 * reserveLive posts a match reservation on an io thread and answers through ReserveCallback on the
 * main thread. unbind needs setDelegate to have run first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class TemplatePresenter<T extends BaseTemplate> extends CardItemHelper<T> implements CardItemCallback<T>, CardListener3<T>, CardBinder<T>,
        TemplateActionHandler<T>, TemplateEventHandler<T> {
    /**
     * Set only through setDelegate and its aliases; unbind reads its context.
     */
    public AdvertisementCardDelegate templateListener;
    /**
     * Context handed to the card builders: the constructor argument, replaced by the delegate's
     * context in setDelegate.
     */
    public Context context3;

    /**
     * Uses the no-argument constructor, so context3 stays null until setDelegate runs.
     */
    public static TemplatePresenter newInstance() {
        return new TemplatePresenter();
    }

    public TemplatePresenter(NewsListView newsListView, Context context, String pageId, RefreshData refreshData) {
        super(newsListView, context, refreshData);
        this.context3 = context;
    }

    public TemplatePresenter() {

    }

    @Override
    public void setDelegate(AdvertisementCardDelegate listener) {
        super.setDelegate(listener);
        this.templateListener = listener;
        context3 = listener.context;
    }

    /**
     * A null template is ignored.
     */
    @Override
    public void bind(BaseTemplate template, ConfigItem config) {
        if (template == null) {
            return;
        }
        dispatchCardWithDetail(template, config, true);
    }

    /**
     * Runs the template's own action with its action params, like openTemplate but without a null
     * check.
     */
    @Override
    public void onCardShown(BaseTemplate template) {
        handleCardAction(template, template.action, template.getTemplateActionParamJsonObject());
    }

    public void dispatchCardAction(com.wellatro.news.data.card.Card card, String baseAction, JSONObject params) {
        handleCardAction(card, baseAction, params);
    }

    /**
     * An empty action does nothing, and then no video is hidden either. The builder is fully
     * configured before bind(), and the video is released only afterwards.
     */
    public final void handleCardAction(com.wellatro.news.data.card.Card card, String baseAction, JSONObject jb) {
        if (TextUtils.isEmpty(baseAction)) {
            return;
        }
        CardDataBuilder builder = new CardDataBuilder();
        builder.setSourceTag(baseAction);
        builder.createProvider(card, jb);
        builder.setContext(context3);
        builder.setRefreshData(refreshData);
        builder.bind();
        hideVideo();
    }

    public final void hideVideo() {
        VideoManager.getInstance().hideAndReleaseVideoView();
    }

    /**
     * The request runs on an io thread, while the callback and toast run on the main thread.
     */
    public void reserveLive(@NonNull JSONObject jb, final ReserveCallback callback) {
        ApiClient.create(OlympicApi.class)
                .postMatchOrder(jb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver2<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        callback.onReserveResult(true);
                        ToastUtil.showToastIfNotEmpty("直播开启前将为您发送通知", true);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // An ApiException with error code 1620 is answered like a success; every
                        // other failure reports false. super.onFailure still runs in both cases.
                        if (throwable instanceof ApiException && ((ApiException) throwable).errorCode == 1620) {
                            callback.onReserveResult(true);
                            ToastUtil.showToastIfNotEmpty("直播开启前将为您发送通知", true);
                        } else {
                            callback.onReserveResult(false);
                            ToastUtil.showToastIfNotEmpty("暂时无法预约", false);
                        }
                        super.onFailure(throwable);
                    }
                });
    }


    @Override
    public void onCardHidden(BaseTemplate template) {
        // Reports a template click when the card is hidden.
        CardClickReporter.getInstance().reportTemplateClick(refreshData == null ? "" : refreshData.uniqueId, template);
    }

    /**
     * Logs the template as deleted from the news list. The page enum id is 0 unless the delegate's
     * context is a PageEnumProvider, and channelId is "" when refreshData has no channel.
     */
    @Override
    public void unbind(BaseTemplate template) {
        Context context3 = templateListener.context;
        int enumId = 0;
        if (context3 instanceof PageEnumProvider) {
            enumId = ((PageEnumProvider) context3).getPageEnumId();
        }

        ContentValues cv = new ContentValues();
        cv.put("actionSrc", "newsLisView");
        cv.put("option", "-1");

        String channelId = "";
        if(refreshData != null && refreshData.channel != null){
            channelId = refreshData.channel.id;
        }
        cv.put("channelId", channelId);
        LogReporter.logValuesWithCounts(enumId, CardTypes.getCardViewType(template), cv);

        AnalyticsReporter.reportDeleteNews(context3, "newsListView");
    }

    public void addTemplateAction(BaseTemplate from, String to, JSONObject jsonObject, int delay) {
        // Reports a move from one template to action "to", passing its params and delay through.
        CardClickReporter.getInstance().reportTemplateAction(refreshData == null ? "" : refreshData.uniqueId, from, to, jsonObject, delay);

    }

    public void addTemplateAt(BaseTemplate from, int at) {
        CardClickReporter.getInstance().reportTemplateClick(refreshData == null ? "" : refreshData.uniqueId, from, at);
    }

    public void addTemplateAfter(BaseTemplate before, BaseTemplate after) {
        // Templates whose action is "push" are not reported; a null action counts as not equal.
        if (TextUtils.equals("push", after.action)) {
            return;
        }
        CardClickReporter.getInstance().reportCardTransition(refreshData == null ? "" : refreshData.uniqueId, before, after);
    }

    public void reportTemplate(BaseTemplate template) {
        // Reports a reservation click.
        CardClickReporter.getInstance().reportReservationClick(refreshData == null ? "" : refreshData.uniqueId, template);
    }

    // The template views call the presenter's two click steps under several names: one runs the
    // clicked template's action, the other reports the click of a template inside its layer.

    /** Runs the clicked template's action. */
    public void openTemplate(BaseTemplate template) {
        // A null template is ignored.
        if (template != null) {
            dispatchCardAction(template, template.action, template.getTemplateActionParamJsonObject());
        }
    }

    /**
     * Runs the action of a template inside a sideways-scrolling card, after reporting the click
     * with the card's position in the list.
     */
    public void openScrollableTemplate(BaseTemplate template, int position) {
        addTemplateAt(template, position);
        openTemplate(template);
    }

    /**
     * Like the next four one-argument methods, this only forwards to openTemplate.
     */
    public void handleCardAction(BaseTemplate template) {
        openTemplate(template);
    }

    public void handleClick(BaseTemplate template) {
        openTemplate(template);
    }

    public void onTemplateClick(BaseTemplate template) {
        openTemplate(template);
    }

    public void onItemClick(BaseTemplate template) {
        openTemplate(template);
    }

    public void open(BaseTemplate template) {
        openTemplate(template);
    }

    /** Reports the click of {@code template} inside {@code layer}, the layer it belongs to. */
    public void reportClick(BaseTemplate layer, BaseTemplate template) {
        // Nothing is reported when either template is null.
        if (layer != null && template != null) {
            addTemplateAfter(layer, template);
        }
    }

    /**
     * Both two-argument aliases take the layer first and forward to reportClick(layer, template).
     */
    public void onTemplateClick(BaseTemplate layer, BaseTemplate template) {
        reportClick(layer, template);
    }

    public void onItemClick(BaseTemplate layer, BaseTemplate template) {
        reportClick(layer, template);
    }

    /** The template views pass the clicked template first and its layer second. */
    public void handleLayerClick(BaseTemplate template, BaseTemplate layer) {
        reportClick(layer, template);
    }

    /** Reports a click on the template itself. */
    public void reportClick(BaseTemplate template) {
        CardClickReporter.getInstance().reportTemplateClick(refreshData == null ? "" : refreshData.uniqueId, template);
    }

    /**
     * Both this and afterTemplateClick forward to reportClick(template).
     */
    public void onLayerClick(BaseTemplate layer) {
        reportClick(layer);
    }

    public void afterTemplateClick(BaseTemplate template) {
        reportClick(template);
    }

    /** The user gave feedback (e.g. not interested) on the template: handled like a bound option. */
    public void handleFeedback(BaseTemplate template, ConfigItem config) {
        bind(template, config);
    }

    /** After feedback the template leaves the list: logged as deleted. */
    public void afterFeedback(BaseTemplate template) {
        unbind(template);
    }

    /**
     * The reserve aliases forward to reportTemplate and reserveLive unchanged.
     */
    public void reportReserve(BaseTemplate template) {
        reportTemplate(template);
    }

    public void reserveMatch(@NonNull JSONObject jb, ReserveCallback callback) {
        reserveLive(jb, callback);
    }

    /**
     * Both listener aliases forward to setDelegate.
     */
    public void setTemplateListener(AdvertisementCardDelegate listener) {
        setDelegate(listener);
    }

    public void addTemplate(AdvertisementCardDelegate listener) {
        setDelegate(listener);
    }

    /**
     * May be null for an instance made by newInstance before setDelegate.
     */
    public Context getContext() {
        return context3;
    }

    /**
     * Gets true on success or on error code 1620 and false otherwise, on the main thread.
     */
    public interface ReserveCallback {
        void onReserveResult(boolean result);
    }

}

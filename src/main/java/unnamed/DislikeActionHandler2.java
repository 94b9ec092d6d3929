/*
 * Serves the "dislike" action for dynamic views through a lazily created singleton. fetchTopics
 * finds the card data and view named in the request and shows dislike feedback through
 * DislikeFeedbackProvider. For each option chosen, it runs a CardActionUseCase that records the
 * dislike. The returned Observable emits either an immediate parameter error or one success
 * response per selection. The use case runs on its own io and main-thread schedulers and posts a
 * PushStatusEvent when it yields a card. Requests with any other key fail with
 * ActionNotFoundException.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.common.RefreshDataProvider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DislikeActionHandler2 implements TopicApi {

    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that skips
     * the lock still sees a fully built instance.
     */
    public static volatile DislikeActionHandler2 instance;

    public DislikeFeedbackProvider dislikeHelper = new DislikeFeedbackProvider();
    public AppEventRegistry activityProvider = AppEventRegistry.getInstance();

    public static DislikeActionHandler2 getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DislikeActionHandler2.class) {
                if (instance == null) {
                    instance = new DislikeActionHandler2();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle t) {
        if (!TextUtils.equals(t.key, "dislike")) {
            return Observable.error(new ServiceManager.ActionNotFoundException());
        }

        // The instanceId both looks up the card's JSON object and, together with ref, locates the
        // matching view in the current activity.
        JSONObject jsonObject = (JSONObject) DynamicViewFinder.getDynamicObject(t.data.optString("instanceId"));
        final Card card = CardParser3.parseCard(jsonObject);
        final View view = DynamicViewFinder.findViewByRef(AppEventRegistry.getInstance().getCurrentActivity(), t.data.optString("ref"), t.data.optString("instanceId"));
        View currentView = view;

        final AppCompatActivity activity = (AppCompatActivity) activityProvider.getCurrentActivity();
        RefreshData refreshData = null;
        String refreshDataStr = t.data.optString("refreshdata");
        if (!TextUtils.isEmpty(refreshDataStr)) {
            refreshData = RefreshDataProvider.getInstance().getData(refreshDataStr);
        }
        // A missing or unknown refreshdata key falls back to RefreshData.emptyData, so refreshData
        // is never null past this point when its channel and source type are read.
        if (refreshData == null) {
            refreshData = RefreshData.emptyData("fake refresh data");
        }

        // Any missing piece yields a parameter error result as a normal emission, not as an
        // Observable error.
        if (activity == null || activity.isFinishing() || card == null || currentView == null) {
            return Observable.just(ApiErrorResults.paramsErrorResult);
        }

        // Copied into a final local so the anonymous Function below can capture it.
        final RefreshData refreshData1 = refreshData;

        // Subscription happens on the Android main thread; each option the feedback Observable
        // emits leads to one use-case run and one success response.
        return dislikeHelper.createFeedbackObservable(activity, card, currentView)
                .flatMap(new Function<ConfigItem, ObservableSource<ApiResponse3>>() {
                    @Override
                    public ObservableSource<ApiResponse3> apply(ConfigItem configItem) throws Exception {
                        UseCase<CardActionUseCase.CardActionParams, CardHolder> dislikeUseCase = new CardActionUseCase(activity, Schedulers.io(), AndroidSchedulers.mainThread());
                        // When the chosen option carries no label2, a content card's WeMediaFromId
                        // is used as the referrer instead; other card types keep the empty value.
                        if (StringUtils3.isEmpty(configItem.getLabel2())) {
                            if (card instanceof ContentCard) {
                                String fromId = ((ContentCard) card).WeMediaFromId;
                                configItem.setLabel2(fromId);
                            }
                        }

                        ResultObserver<CardHolder> callback = new ResultObserver<CardHolder>() {
                            @Override
                            public void onNext(CardHolder cardHolder) {
                                EventBus.getDefault().post(new PushStatusEvent(0));
                            }
                        };

                        // Enabled options send label2 as referrer and label as source, while the
                        // other branch sends the option's value as comment id instead; both
                        // request a refresh.
                        if (configItem.isEnabled()) {
                            CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
                            builder.setCard(card);
                            builder.setChannelId(refreshData1.channel.id);
                            builder.setReferrer(configItem.getLabel2());
                            builder.setSourceFrom(configItem.getLabel());
                            builder.setSourceType(refreshData1.sourceType);
                            builder.setRefresh(true);
                            CardActionUseCase.CardActionParams params = builder.build();
                            dislikeUseCase.execute(params, callback);
                        } else {
                            CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
                            builder.setCard(card);
                            builder.setChannelId(refreshData1.channel.id);
                            builder.setSourceType(refreshData1.sourceType);
                            builder.setCommentId(configItem.getValue());
                            builder.setRefresh(true);
                            CardActionUseCase.CardActionParams params = builder.build();
                            dislikeUseCase.execute(params, callback);
                        }

                        // Success is returned right after the use case is started, without waiting
                        // for it to finish.
                        return Observable.just(ApiErrorResults.successResult);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());

    }
}

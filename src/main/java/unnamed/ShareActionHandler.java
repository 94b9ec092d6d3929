/*
 * Answers two share actions from a bridge request. doc opens a share dialog for a card looked up
 * by instance id, and qrCodeShare builds a QuickNewsCard from the request data and shares it. Both
 * need the top activity to be a FragmentActivity that is not finishing; otherwise a params-error
 * result is emitted at once. Any other action yields an error Observable with
 * ActionNotFoundException. The share work waits until subscription and runs on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class ShareActionHandler implements TopicApi {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ShareActionHandler instance;

    public AppEventRegistry activityStack = AppEventRegistry.getInstance();

    public static ShareActionHandler getInstance() {
        if (instance == null) {
            synchronized (ShareActionHandler.class) {
                if (instance == null) {
                    instance = new ShareActionHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(final JsonBundle bundle) {
        String action = bundle.key;
        if (TextUtils.equals(action, "doc")) {
            // The activity is captured when fetchTopics is called, not when the Observable is
            // subscribed, so the finishing check can be out of date by the time the dialog is
            // shown.
            final Activity activity = activityStack.getTopActivity();
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                // Observable.create routes any exception thrown inside subscribe, such as a failed
                // card parse, to the subscriber's onError instead of emitting success.
                return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse3> emitter) throws Exception {
                        String id = bundle.data.optString("instanceId");
                        JSONObject jo = (JSONObject) DynamicViewFinder.getDynamicObject(id);
                        Card card = CardParser3.parseCard(jo);
                        BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannelByFromId(card.channelFromId));
                        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
                        builder.setShareDataAdapter(adapter);
                        builder.setOptionEnabled(true);
                        ShareDialogFragment f = ShareDialogFragment.newInstance(builder);
                        // Shown with a null tag; success is emitted only after show() returns.
                        f.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                        emitter.onNext(ApiErrorResults.successResult);
                        emitter.onComplete();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            } else {
                // No UI is touched here, and the error result is delivered as soon as a subscriber
                // subscribes.
                return Observable.just(ApiErrorResults.paramsErrorResult);
            }
        } else if (TextUtils.equals(action, "qrCodeShare")) {
            final Activity activity = activityStack.getTopActivity();
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse3> emitter) throws Exception {
                        QuickNewsCard quickNewsCard = new QuickNewsCard();
                        quickNewsCard = (QuickNewsCard) quickNewsCard.createFrom(bundle.data);
                        QuickNewsShare.create().share(activity, quickNewsCard.summary, quickNewsCard);
                        emitter.onNext(ApiErrorResults.successResult);
                        emitter.onComplete();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            } else {
                return Observable.just(ApiErrorResults.paramsErrorResult);
            }
        }
        return Observable.error(new ServiceManager.ActionNotFoundException());
    }
}

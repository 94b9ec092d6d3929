/*
 * Builds the presenter and use-case objects for the immersive video screen from a view and the
 * launching Intent. createPresenter reads the Intent extras and picks one of two presenters by the
 * immerse_data_source extra. It wires in the list, paging, ref-count, release and card-interactor
 * objects that the create methods build over one VideoLiveListSource and the given schedulers. The
 * topic branch takes its cards from CardCache, so it depends on cards having been placed there
 * before the screen starts.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.content.video.VideoImmerseBasePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.VideoImmersePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseTopicPresenter;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Scheduler;

import java.util.ArrayList;

public class VideoImmerseModule {
    public final VideoImmerseView view;
    public final Intent intent;

    public VideoImmerseModule(VideoImmerseView view, Intent intent) {
        this.view = view;
        this.intent = intent;

    }

    public VideoImmerseContract.Presenter createPresenter(
            BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>> cardPresenter,
            PagedUseCase<Card, CardRequestParams, PagedItemList<Card>> nextCardPresenter,
            IncreaseRefCountUseCase backgroundPresenter,
            ReleaseUseCase singlePresenter,
            BaseCardInteractor cardInteractor) {

        // channelid falls back to from_id when it is missing or empty, so the presenter gets a
        // channel id even if only from_id was passed.
        String title = intent.getStringExtra("immerse_title");
        String fromID = intent.getStringExtra("from_id");
        String channelID = intent.getStringExtra("channelid");
        if (TextUtils.isEmpty(channelID)) {
            channelID = fromID;
        }
        // Defaults apply when an extra is absent: disable_op becomes 3, and both immerse type
        // extras become 0, which selects the single-card branch below.
        int disableOpType = intent.getIntExtra("disable_op", 3);
        int mFromType = intent.getIntExtra("immerse_from_type", 0);
        int dataSourceType = intent.getIntExtra("immerse_data_source", 0);
        String deepLinkPresetId = intent.getStringExtra("deeplink_preset_id");

        // Data source 1 builds a topic presenter from card lists taken from CardCache rather than
        // from the Intent.
        if (dataSourceType == 1) {
            VideoImmerseTopicPresenter imPresenter = new VideoImmerseTopicPresenter(view, mFromType, cardPresenter, nextCardPresenter, backgroundPresenter, singlePresenter, cardInteractor, title, deepLinkPresetId);
            try {
                ArrayList<Card> mCardList = CardCache.getCards();
                ArrayList<Card> mConfigCardList = CardCache.getPendingCards();
                // The shared cache is emptied as soon as its two lists have been taken.
                CardCache.clear();
                int index = intent.getIntExtra("immerse_play_card_position", 0);
                imPresenter.setChannelInfo(channelID, fromID, disableOpType, "g181");
                imPresenter.setTopicData(mCardList, mConfigCardList, index);
            } catch (Exception e) {
                // Any failure while reading the cache or setting topic data is logged and yields
                // null, so callers must handle a missing presenter.
                LogUtils.errorWithThrowable("VideoImmerseModule", "VideoImmerseTopicPresenter 字段错误", e);
                return null;
            }
            // This repeats the call inside the try with the resolved channel id, which is fromID
            // only when no channelid extra was given.
            imPresenter.setChannelInfo(channelID, fromID, disableOpType, "g181");
            return imPresenter;
        }

        // A missing extra stays null and is passed to the presenter as is.
        Card card = (Card) intent.getSerializableExtra("card");
        if (card instanceof VideoLiveCard) {
            ((VideoLiveCard) card).actionSrc = "immersiveVideo";
        }
        VideoImmerseBasePresenter iviPresenter = new VideoImmersePresenter(view, card, mFromType, cardPresenter, nextCardPresenter, backgroundPresenter, singlePresenter, cardInteractor, title, deepLinkPresetId);
        iviPresenter.setChannelInfo(channelID, fromID, disableOpType, "g181");
        intent.getIntExtra("source_type", 0);
        try {
            // The cast sits inside the try, so a push_meta of another type is logged and the
            // presenter is still returned without push data.
            iviPresenter.pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return iviPresenter;
    }

    public BaseListPresenter<Card, CardRequestParams,
            PagedItemList<Card>> createCardLoader(VideoLiveListSource repository,
                                                  Scheduler 	subscribeScheduler, Scheduler observerScheduler) {
        // Each factory method wraps the same VideoLiveListSource with the given schedulers, and
        // the results match createPresenter's parameters.
        return  new BaseListPresenter<Card, CardRequestParams, PagedItemList<Card>>(repository, subscribeScheduler, observerScheduler);
    }

    public BaseCardInteractor createDetailRepository(
            VideoLiveListSource repository,
            Scheduler 	subscribeScheduler,
                        Scheduler observerScheduler) {

        return new BaseCardInteractor(repository, subscribeScheduler, observerScheduler);
    }

    public IncreaseRefCountUseCase createBackgroundRepository(
            VideoLiveListSource repository, Scheduler scheduler) {

        // One scheduler fills both scheduler parameters.
        return new IncreaseRefCountUseCase(
                repository, scheduler, scheduler);
    }

    public PagedUseCase<Card, CardRequestParams,
            PagedItemList<Card>> createNextCardLoader(VideoLiveListSource repository,
                                                      Scheduler subscribeScheduler,
                                                      Scheduler observerScheduler) {

        return new PagedUseCase<>(repository, subscribeScheduler, observerScheduler);
    }

    public ReleaseUseCase createSingleRepository(VideoLiveListSource repository,
                                                 Scheduler scheduler) {

        // As in createBackgroundRepository, one scheduler fills both scheduler parameters.
        return new ReleaseUseCase(
                repository, scheduler, scheduler);
    }

}

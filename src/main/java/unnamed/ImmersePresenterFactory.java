/*
 * Builds the immersive-video presenter from an Intent's extras. createPresenter reads the title,
 * fromId, op and type codes, optional push metadata and an optional card, and gives a live-video
 * card a source label from resolveSource. It then constructs and binds a
 * VideoImmerseChannelPresenter. The two create…Transformer helpers build the list presenter and
 * paged use case that createPresenter takes as arguments, so callers create those first.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.content.video.VideoImmerseChannelPresenter;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Scheduler;

public class ImmersePresenterFactory {

    public VideoImmerseView view;
    public Intent intent;

    public ImmersePresenterFactory(VideoImmerseView view, Intent intent) {
        this.view = view;
        this.intent = intent;
    }

    public VideoImmerseContract.Presenter createPresenter(
            BaseListPresenter<Card, ImmerseItem, NewsListRequest> fcTransformer,
            PagedUseCase<Card, ImmerseItem, NewsListRequest> dcTransformer,
            IncreaseRefCountUseCase refCountUseCase, ReleaseUseCase releaseUseCase, BaseCardInteractor interactor) {
        String name = intent.getStringExtra("immerse_title");
        String fromId = intent.getStringExtra("from_id");
        // Missing extras fall back to defaults: disable_op 3, immerse_from_type 0 and source_type
        // 0. The casts below require push_meta and card to be absent or of the cast types.
        int disableOp = intent.getIntExtra("disable_op", 3);
        int type = intent.getIntExtra("immerse_from_type", 0);

        int from = intent.getIntExtra("source_type", 0);
        PushMeta pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        Card card = (Card) intent.getSerializableExtra("card");
        // Only a VideoLiveCard gets actionSrc, and a null card or a card of another type is passed
        // on unchanged.
        if (card instanceof VideoLiveCard) {
            ((VideoLiveCard) card).actionSrc = resolveSource(from, type, pushMeta);
        }

        VideoImmerseChannelPresenter presenter = new VideoImmerseChannelPresenter(view, card, type, fcTransformer, dcTransformer, refCountUseCase,
                releaseUseCase, interactor, name);
        // The same fromId is passed as both of the first two arguments, with the fixed string
        // "g181" last.
        presenter.bindChannel(fromId, fromId, disableOp, "g181");
        presenter.pushMeta = pushMeta;

        return presenter;
    }

    public BaseListPresenter<Card, ImmerseItem, NewsListRequest> createFcTransformer(ChannelNewsLoader2 newsloader2,
                                                                                     Scheduler subscribe, Scheduler observe) {
        return new BaseListPresenter<>(newsloader2, subscribe, observe);
    }

    public PagedUseCase<Card, ImmerseItem, NewsListRequest> createDcTransformer(ChannelNewsLoader2 newsloader2,
                                                                                Scheduler subscribe, Scheduler observe) {
        return new PagedUseCase<>(newsloader2, subscribe, observe);
    }

    /**
     * Push metadata overrides everything. Next, type 1 gives fromDiscover. Otherwise the from code
     * decides: 0 gives immersiveVideo, 1 or 2 give themeTopic, and any other value gives an empty
     * string. For example, from 2 with type 1 and no push gives fromDiscover, not themeTopic.
     */
    public final String resolveSource(int from, int type, PushMeta pushMeta) {
        String result = "";
        switch (from) {
            case 0:
                result = "immersiveVideo";
                break;
            case 1:
            case 2:
                result = "themeTopic";
                break;
        }
        if (pushMeta != null) {
            result = "fromPush";
        } else if (1 == type)
            result = "fromDiscover";

        return result;
    }
}

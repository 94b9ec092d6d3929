/*
 * Turns a fixed set of JSON samples into VideoLiveCard objects in round-robin order, keeps the
 * first two it hands out, and uses the first card to request recommended videos. getFirstCard must
 * run before fetchRecommendations, which reads the firstCard field directly. The response's
 * recommend_video array goes to dispatchCards. It parses every entry into a Card on the io
 * scheduler, gathers them into one list and delivers that list, or the first error, to the
 * registered CardsCallback on the Android main thread.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoLiveCardLoader {
    /**
     * Log tag passed to the error logger when a sample fails to parse.
     */
    public final String TAG = VideoLiveCardLoader.class.getSimpleName();

    /**
     * Three JSON object strings in the form VideoLiveCard.fromJSON reads. parseNextCard walks them
     * by index and wraps back to the first, so the order of the entries decides which card becomes
     * firstCard and which becomes secondCard.
     */
    public final String SAMPLE_CARDS_JSON[] = {"{\n" +
            "\"date\": \"2018-03-21 17:11:26\",\n" +
            "\"docid\": \"V_01Vfar7S\",\n" +
            "\"meta\": \"170806765_1521623886107_9762\",\n" +
            "\"title\": \"[user2video]受阅士兵冲上看台用枪狂扫 内阁大员全部报销 总司令被打成筛子\",\n" +
            "\"debug\": \"user2video\\t170806765 {\\\"predictId\\\":\\\"207874-170806765-1521623884221\\\",\\\"videoLength\\\":\\\"177.0\\\",\\\"vfactor\\\":\\\"video-modelselect\\\",\\\"allPoint\\\":\\\"170806765 \\\",\\\"mashtype\\\":\\\"ch-rel\\\",\\\"userType\\\":\\\"LW\\\",\\\"factor\\\":\\\"video\\\",\\\"demand\\\":\\\"p13n\\\",\\\"point\\\":\\\"\\\",\\\"federation_mash_type\\\":\\\"video_profile\\\",\\\"document_item_mash_type\\\":\\\"video_profile\\\",\\\"dedup_level\\\":\\\"2\\\",\\\"dedup_type\\\":\\\"channel\\\"}\",\n" +
            "\"ctype\": \"video_live\",\n" +
            "\"dtype\": 21,\n" +
            "\"impid\": \"170806765_1521623886107_9762\",\n" +
            "\"pageid\": \"CF_g184_t24661\",\n" +
            "\"itemid\": \"V_01Vfar7S\",\n" +
            "\"display_flag\": 0,\n" +
            "\"feedback_forbidden\": false,\n" +
            "\"wemedia_id\": 655304,\n" +
            "\"display_mode\": \"inline\",\n" +
            "\"dislike_reasons\": [\"埃及\", \"军史\", \"军事视频\", \"旧闻、重复\", \"内容质量差\"],\n" +
            "\"dislike_fromids\": [\"u902\", \"u8570\", \"v25352\", \"\", \"\"],\n" +
            "\"tags\": [],\n" +
            "\"keywords\": [\"以色列\", \"埃及\"],\n" +
            "\"image_urls\": [\"http:\\/\\/img.news.example\\/get-image\\/0LTb13mNSwS\"],\n" +
            "\"source\": \"环球军情台\",\n" +
            "\"duration\": 177,\n" +
            "\"video_url\": \"http:\\/\\/video.news.example\\/video\\/get-url?key=user_upload\\/1520895109287d7a5515adff2848a9d02bfa446089334.mp4\",\n" +
            "\"vsct\": [\"vsct\\/\\/军事\\/军事历史\"],\n" +
            "\"summary\": \"受阅士兵冲上看台用枪狂扫 内阁大员全部报销 总司令被打成筛子\",\n" +
            "\"wm_copyright\": \"原创\",\n" +
            "\"upload_images\": [\"http:\\/\\/img.news.example\\/get-image\\/0LTb13mNSwS\"],\n" +
            "\"url\": \"http:\\/\\/www.news.example\\/mp\\/content?id=51406471\",\n" +
            "\"b_native\": true,\n" +
            "\"video_urls\": [{\n" +
            "\"default\": false,\n" +
            "\"size\": 7903757,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/1520895109287d7a5515adff2848a9d02bfa446089334.mp4_sd.mp4\",\n" +
            "\"quality\": 0\n" +
            "}, {\n" +
            "\"default\": true,\n" +
            "\"size\": 11259071,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/1520895109287d7a5515adff2848a9d02bfa446089334.mp4_bd.mp4\",\n" +
            "\"quality\": 1\n" +
            "}, {\n" +
            "\"default\": false,\n" +
            "\"size\": 22662625,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/1520895109287d7a5515adff2848a9d02bfa446089334.mp4_hd.mp4\",\n" +
            "\"quality\": 2\n" +
            "}],\n" +
            "\"category\": \"军事\",\n" +
            "\"like\": 956,\n" +
            "\"up\": 390,\n" +
            "\"down\": 51,\n" +
            "\"comment_count\": 74,\n" +
            "\"auth\": true,\n" +
            "\"is_gov\": false,\n" +
            "\"content_type\": \"video\",\n" +
            "\"b_political\": false,\n" +
            "\"title_sn\": 0,\n" +
            "\"image\": \"http:\\/\\/img.news.example\\/get-image\\/0LTb13mNSwS\",\n" +
            "\"wemedia_info\": {\n" +
            "\"image\": \"http:\\/\\/img.news.example\\/get-image\\/0IFSR1KfcdU\",\n" +
            "\"name\": \"环球军情台\",\n" +
            "\"channel_id\": \"m655304\",\n" +
            "\"summary\": \"纵观天下之兵，洞察环球志略\",\n" +
            "\"media_domain\": \"军事\",\n" +
            "\"source_type\": 1,\n" +
            "\"plus_v\": 0,\n" +
            "\"authentication\": \"\",\n" +
            "\"rank\": 5,\n" +
            "\"fromId\": \"m655304\",\n" +
            "\"type\": \"media\"\n" +
            "},\n" +
            "\"vsct_show\": [\"军事历史\"],\n" +
            "\"play_position\": 1,\n" +
            "\"finish_play\": \"base\"\n" +
            "\t}", "{\n" +
            "\"date\": \"2018-03-21 17:04:46\",\n" +
            "\"docid\": \"V_01VOKccE\",\n" +
            "\"meta\": \"170806765_1521623886107_9762\",\n" +
            "\"title\": \"[user2video]网友：“小米6，想要爱你真的好难”！\",\n" +
            "\"debug\": \"user2video\\t170806765 {\\\"predictId\\\":\\\"207874-170806765-1521623884221\\\",\\\"videoLength\\\":\\\"155.0\\\",\\\"vfactor\\\":\\\"video-model2newscf\\\",\\\"allPoint\\\":\\\"170806765 \\\",\\\"mashtype\\\":\\\"ch-rel\\\",\\\"userType\\\":\\\"LW\\\",\\\"factor\\\":\\\"video\\\",\\\"demand\\\":\\\"p13n\\\",\\\"point\\\":\\\"\\\",\\\"federation_mash_type\\\":\\\"video_profile\\\",\\\"document_item_mash_type\\\":\\\"video_profile\\\",\\\"dedup_level\\\":\\\"2\\\",\\\"dedup_type\\\":\\\"channel\\\"}\",\n" +
            "\"ctype\": \"video_live\",\n" +
            "\"dtype\": 21,\n" +
            "\"impid\": \"170806765_1521623886107_9762\",\n" +
            "\"pageid\": \"CF_g184_t24661\",\n" +
            "\"itemid\": \"V_01VOKccE\",\n" +
            "\"display_flag\": 0,\n" +
            "\"feedback_forbidden\": false,\n" +
            "\"wemedia_id\": 328308,\n" +
            "\"display_mode\": \"inline\",\n" +
            "\"dislike_reasons\": [\"小米6\", \"科技\", \"科技视频\", \"旧闻、重复\", \"内容质量差\"],\n" +
            "\"dislike_fromids\": [\"t30411\", \"c6\", \"v25338\", \"\", \"\"],\n" +
            "\"tags\": [],\n" +
            "\"keywords\": [\"小米手机\"],\n" +
            "\"image_urls\": [\"http:\\/\\/img.news.example\\/get-image\\/0LNOXxL1VuC\"],\n" +
            "\"source\": \"数码前沿号\",\n" +
            "\"duration\": 155,\n" +
            "\"video_url\": \"http:\\/\\/video.news.example\\/video\\/get-url?key=user_upload\\/1520567839265e8c48434741c08a7ed50304570e4c5ea.mp4\",\n" +
            "\"vsct\": [\"vsct\\/\\/科技\\/手机\"],\n" +
            "\"summary\": \"小米6手机无疑在去年的中端旗舰手机市场是比较出色的，一方面是因为这款手机的配置，6GB+64GB上市价格仅2499元的价位，一度成为最为便宜的骁龙835机型，可以说也是无论是性能还是性价比方面都颇为出色！\",\n" +
            "\"wm_copyright\": \"原创\",\n" +
            "\"upload_images\": [\"http:\\/\\/img.news.example\\/get-image\\/0LNOXxL1VuC\"],\n" +
            "\"url\": \"http:\\/\\/www.news.example\\/mp\\/content?id=51092785\",\n" +
            "\"b_native\": true,\n" +
            "\"video_urls\": [{\n" +
            "\"default\": false,\n" +
            "\"size\": 5061573,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/1520567839265e8c48434741c08a7ed50304570e4c5ea.mp4_sd.mp4\",\n" +
            "\"quality\": 0\n" +
            "}, {\n" +
            "\"default\": true,\n" +
            "\"size\": 6966213,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/1520567839265e8c48434741c08a7ed50304570e4c5ea.mp4_bd.mp4\",\n" +
            "\"quality\": 1\n" +
            "}, {\n" +
            "\"default\": false,\n" +
            "\"size\": 13999575,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/1520567839265e8c48434741c08a7ed50304570e4c5ea.mp4_hd.mp4\",\n" +
            "\"quality\": 2\n" +
            "}],\n" +
            "\"category\": \"科技\",\n" +
            "\"like\": 14,\n" +
            "\"comment_count\": 7,\n" +
            "\"up\": 1,\n" +
            "\"auth\": true,\n" +
            "\"is_gov\": false,\n" +
            "\"content_type\": \"video\",\n" +
            "\"b_political\": false,\n" +
            "\"title_sn\": 0,\n" +
            "\"image\": \"http:\\/\\/img.news.example\\/get-image\\/0LNOXxL1VuC\",\n" +
            "\"wemedia_info\": {\n" +
            "\"image\": \"http:\\/\\/img.news.example\\/get-image\\/0CXTrOotN0y\",\n" +
            "\"name\": \"数码前沿号\",\n" +
            "\"channel_id\": \"m328308\",\n" +
            "\"summary\": \"最好看的科技视频，就在数码前沿号！\",\n" +
            "\"media_domain\": \"科技\",\n" +
            "\"source_type\": 1,\n" +
            "\"plus_v\": 0,\n" +
            "\"authentication\": \"\",\n" +
            "\"rank\": 3,\n" +
            "\"fromId\": \"m328308\",\n" +
            "\"type\": \"media\"\n" +
            "},\n" +
            "\"vsct_show\": [\"手机\"],\n" +
            "\"play_position\": 1,\n" +
            "\"finish_play\": \"base\"\n" +
            "\t}", "{\n" +
            "\"date\": \"2018-03-21 16:58:06\",\n" +
            "\"docid\": \"V_01WKgKdl\",\n" +
            "\"meta\": \"170806765_1521623886107_9762\",\n" +
            "\"title\": \"[推广]日本男子发明重口味神器，获得国家专利，已有一千万人使用\",\n" +
            "\"debug\": \"推广\\t {\\\"fid\\\":\\\"t24661\\\",\\\"feedback_forbidden\\\":\\\"false\\\",\\\"federation_mash_type\\\":\\\"stickie\\\",\\\"dedup_type\\\":\\\"channel\\\",\\\"document_item_mash_type\\\":\\\"stickie\\\",\\\"mashtype\\\":\\\"ch-rel\\\",\\\"factor\\\":\\\"stickie-video\\\",\\\"dedup_level\\\":\\\"2\\\"}\",\n" +
            "\"ctype\": \"video_live\",\n" +
            "\"dtype\": 21,\n" +
            "\"impid\": \"170806765_1521623886107_9762\",\n" +
            "\"pageid\": \"CF_g184_t24661\",\n" +
            "\"itemid\": \"V_01WKgKdl\",\n" +
            "\"display_flag\": 0,\n" +
            "\"feedback_forbidden\": false,\n" +
            "\"wemedia_id\": 616890,\n" +
            "\"display_mode\": \"inline\",\n" +
            "\"dislike_reasons\": [\"发明\", \"科技视频\", \"日本\", \"旧闻、重复\", \"重口味\"],\n" +
            "\"dislike_fromids\": [\"e73018\", \"v25338\", \"u771\", \"\", \"\"],\n" +
            "\"tags\": [],\n" +
            "\"keywords\": [\"日本\"],\n" +
            "\"image_urls\": [\"http:\\/\\/img.news.example\\/get-image\\/0LfaOTBkL0C\"],\n" +
            "\"source\": \"奇思妙想馆\",\n" +
            "\"duration\": 85,\n" +
            "\"video_url\": \"http:\\/\\/video.news.example\\/video\\/get-url?key=user_upload\\/152151916857125fe8346da76c60516988eb809bb9434.mp4\",\n" +
            "\"vsct\": \"科技\\/其他\",\n" +
            "\"summary\": \"“山田一郎”发明神器叫做“Haitemitara”，使用的方法简单，将包装打开，然后像穿鞋子一样，把脚放进封严，坐在椅子上，玩上两个小时后，你就可以非常舒爽的开始抠脚了，只不过这画面太美，太过刺激，让我有些反胃。\",\n" +
            "\"wm_copyright\": \"原创\",\n" +
            "\"upload_images\": [\"http:\\/\\/img.news.example\\/get-image\\/0LfaOTBkL0C\"],\n" +
            "\"url\": \"http:\\/\\/www.news.example\\/mp\\/content?id=52123015\",\n" +
            "\"b_native\": true,\n" +
            "\"video_urls\": [{\n" +
            "\"default\": false,\n" +
            "\"size\": 3962050,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/152151916857125fe8346da76c60516988eb809bb9434.mp4_sd.mp4\",\n" +
            "\"quality\": 0\n" +
            "}, {\n" +
            "\"default\": true,\n" +
            "\"size\": 5694717,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/152151916857125fe8346da76c60516988eb809bb9434.mp4_bd.mp4\",\n" +
            "\"quality\": 1\n" +
            "}, {\n" +
            "\"default\": false,\n" +
            "\"size\": 11234528,\n" +
            "\"url\": \"http:\\/\\/cdn.news.example\\/user_upload\\/152151916857125fe8346da76c60516988eb809bb9434.mp4_hd.mp4\",\n" +
            "\"quality\": 2\n" +
            "}],\n" +
            "\"category\": \"科技\",\n" +
            "\"up\": 32,\n" +
            "\"like\": 62,\n" +
            "\"down\": 3,\n" +
            "\"comment_count\": 17,\n" +
            "\"auth\": true,\n" +
            "\"is_gov\": false,\n" +
            "\"content_type\": \"video\",\n" +
            "\"b_political\": false,\n" +
            "\"title_sn\": 0,\n" +
            "\"image\": \"http:\\/\\/img.news.example\\/get-image\\/0LfaOTBkL0C\",\n" +
            "\"wemedia_info\": {\n" +
            "\"image\": \"http:\\/\\/img.news.example\\/get-image\\/0HIrUNjVGuu\",\n" +
            "\"name\": \"奇思妙想馆\",\n" +
            "\"channel_id\": \"m616890\",\n" +
            "\"summary\": \"两分钟带您看遍 世界大创意\",\n" +
            "\"media_domain\": \"科技\",\n" +
            "\"source_type\": 1,\n" +
            "\"plus_v\": 0,\n" +
            "\"authentication\": \"\",\n" +
            "\"rank\": 2,\n" +
            "\"fromId\": \"m616890\",\n" +
            "\"type\": \"media\"\n" +
            "},\n" +
            "\"play_position\": 1,\n" +
            "\"finish_play\": \"base\"\n" +
            "\t}"};


    /**
     * Read when a dispatch finishes rather than when it starts, so a listener set or cleared while
     * parsing is in progress decides who is called; with null, results and errors are dropped.
     */
    public CardsCallback listener;
    /**
     * Position of the next sample to parse. parseNextCard keeps it between 0 and the array length
     * minus one by resetting it to 0 after the last entry.
     */
    public int index;

    /**
     * Filled once, lazily, by getFirstCard and then reused; fetchRecommendations takes its source
     * doc id, id and hot flag from this card.
     */
    public VideoLiveCard firstCard;
    /**
     * Filled once, lazily, by getSecondCard. It is the entry after firstCard only when
     * getFirstCard ran first on a fresh loader.
     */
    public VideoLiveCard secondCard;

    /**
     * A successful dispatch gives onCardsLoaded one call carrying every parsed card in array
     * order. A failed dispatch gives onFailure one call, and no cards are delivered. Both run on
     * the Android main thread because of observeOn in dispatchCards.
     */
    public interface CardsCallback {
        void onCardsLoaded(List<Card> cardList);

        void onFailure(Throwable e);
    }

    /**
     * The index is advanced only after fromJSON succeeds. If parsing throws, the error is logged,
     * null is returned and the index stays the same, so the next call tries the same entry again.
     * Trace with three entries: index 0 returns entry 0 and moves to 1; index 2 returns entry 2,
     * moves to 3 and is reset to 0. An index already at or beyond the length returns null and is
     * left as it is.
     */
    public final VideoLiveCard parseNextCard(){
        try {
            // Guards the array access, since index is a public field and could be set from
            // outside.
            if (index < SAMPLE_CARDS_JSON.length) {
                VideoLiveCard card = VideoLiveCard.fromJSON(new JSONObject(SAMPLE_CARDS_JSON[index]));
                index++;
                if (index >= SAMPLE_CARDS_JSON.length) {
                    index = 0;
                }
                return card;
            }
        }catch (Exception e){
            Logger4.errorWithThrowable(TAG, e.getMessage(),e);
        }
        return null;
    }
    /**
     * On a fresh loader, calling getFirstCard and then getSecondCard yields entries 0 and 1.
     * Calling getSecondCard first gives it entry 0 and gives firstCard entry 1. A null result is
     * not cached, so the next call parses again.
     */
    public VideoLiveCard getFirstCard() {
        if (firstCard == null) {
            firstCard = parseNextCard();
        }
        return firstCard;
    }

    public VideoLiveCard getSecondCard() {
        if (secondCard == null) {
            secondCard = parseNextCard();
        }
        return secondCard;
    }

    /**
     * Reads the firstCard field, not getFirstCard, so this depends on getFirstCard having already
     * filled it. The first card's source doc id, id and hot flag identify the video whose
     * recommendations are requested.
     */
    public void fetchRecommendations() {
        VideoLiveCard videoLiveCard = firstCard;
        NewsApiRequests.fetchRecommendVideos(videoLiveCard.srcDocId, videoLiveCard.id, videoLiveCard.isFromHot, new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int even, JSONObject responseExt) {
                // optJSONArray returns null when the key is missing or is not an array;
                // dispatchCards treats that case, and an empty array, as nothing to deliver.
                JSONArray array = responseExt.optJSONArray("recommend_video");
                dispatchCards(array);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, "");
    }

    public void setListener(CardsCallback listener) {
        this.listener = listener;
    }

    /**
     * Flowable.range(0, length) emits the indexes 0 to length minus one, and each one is parsed in
     * turn, so a three-element array gives indexes 0, 1 and 2 and a three-card list. toList makes
     * the listener get a single call rather than one per card. subscribeOn moves the parsing onto
     * the io scheduler, and observeOn moves delivery to the main thread. A null or empty array
     * returns here, and then neither callback is called.
     */
    public final void dispatchCards(JSONArray n) {
        if (n == null || n.length() <= 0) return;
        Flowable.range(0, n.length()).map(new Function<Integer, Card>() {
            @Override
            public Card apply(Integer integer) throws Exception {
                // If getJSONObject throws for a non-object element, or parseCard returns null,
                // which RxJava 2 map rejects with a NullPointerException, the whole stream ends
                // with an error. No partial list reaches onCardsLoaded.
                return CardParser3.parseCard(n.getJSONObject(integer));
            }
        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Card>>() {
                    @Override
                    public void accept(List<Card> cardList) {
                        // The null check runs on the main thread at delivery time, after the
                        // parsing on the io thread has finished.
                        if (listener != null) {
                            listener.onCardsLoaded(cardList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Receives any error raised while parsing, so a single bad element turns
                        // the whole batch into one onFailure call.
                        if (listener != null) {
                            listener.onFailure(throwable);
                        }
                    }
                });

    }
}

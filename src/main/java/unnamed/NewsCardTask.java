package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskCancelException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fetches one article (its full card) by doc id from "contents/content": the article page
 * (NewsActivity), the comment pages (to complete a partial card) and HipuService (to cache the
 * top news) use it. The setters choose the parts the page wants besides the document (comments,
 * related news, tags, header, share data) and describe where the page was opened from. The
 * answer's "documents" become cards; "buckets" holds the experiment buckets the server put the
 * user in. A prefetched task (DocPrefetchManager) is picked up later through observeResult.
 */
public class NewsCardTask extends BaseApiTask {

    /** The server's code for a document that was taken down. */
    public static final int CODE_REMOVED = 102;

    public String docId;
    public String sourceTag;
    public String source;
    public int silentUser;
    public boolean fromPush;
    public boolean prefetch;
    public boolean refreshOnLaunch;
    public boolean autoPlayed;
    public boolean needComments;
    public boolean needRelated;
    public boolean needShare;
    public boolean needTags;
    public boolean needHeader;
    public boolean pictureGallery;

    /** The answer's documents as cards; null while there is no answer with documents. */
    public List<Card> cards;
    public Map<String, String> buckets;

    /** Replays this task, once finished, to every observeResult subscriber. */
    private final BehaviorSubject<BaseTask> finished = BehaviorSubject.create();

    public NewsCardTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("contents/content");
        taskName = "contents/content";
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSilentUser(int silentUser) {
        this.silentUser = silentUser;
    }

    public void setFromPush() {
        fromPush = true;
    }

    /** Marks the request as a prefetch made while a video already plays on the page. */
    public void setPrefetch() {
        prefetch = true;
    }

    public void setRefreshOnLaunch() {
        refreshOnLaunch = true;
    }

    /** Set when the page auto-played the article's media before the answer was handled. */
    public void markAutoPlayed() {
        autoPlayed = true;
    }

    public void setNeedComments(boolean needComments) {
        this.needComments = needComments;
    }

    public void setNeedRelated(boolean needRelated) {
        this.needRelated = needRelated;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public void setNeedTags(boolean needTags) {
        this.needTags = needTags;
    }

    public void setNeedHeader(boolean needHeader) {
        this.needHeader = needHeader;
    }

    public void setPictureGallery(boolean pictureGallery) {
        this.pictureGallery = pictureGallery;
    }

    /** Writes the request parameters from the setters; runs again before every execution. */
    public void prepareRequest() {
        if (!TextUtils.isEmpty(docId)) {
            apiUrlBuilder.putParam("docid", docId);
        }
        if (!TextUtils.isEmpty(sourceTag)) {
            apiUrlBuilder.putParam("source_tag", sourceTag);
        }
        if (!TextUtils.isEmpty(source)) {
            apiUrlBuilder.putParam("source", source);
        }
        if (fromPush) {
            apiUrlBuilder.putParam("from_push", true);
            apiUrlBuilder.putParam("silence", silentUser);
        }
        if (prefetch) {
            apiUrlBuilder.putParam("prefetch", true);
        }
        if (refreshOnLaunch) {
            apiUrlBuilder.putParam("refresh", true);
        }
        apiUrlBuilder.putParam("need_comments", needComments);
        apiUrlBuilder.putParam("need_related", needRelated);
        apiUrlBuilder.putParam("need_share", needShare);
        apiUrlBuilder.putParam("need_tags", needTags);
        apiUrlBuilder.putParam("need_header", needHeader);
        if (pictureGallery) {
            apiUrlBuilder.putParam("picture_gallery", true);
        }
    }

    @Override
    public void execute() throws TaskExecuteException, TaskCancelException {
        prepareRequest();
        super.execute();
    }

    /** Runs the task on the task dispatcher. */
    public void start() {
        dispatch();
    }

    @Override
    public void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray documents = json.optJSONArray("documents");
        if (documents != null) {
            List<Card> parsed = new ArrayList<>();
            for (int i = 0; i < documents.length(); i++) {
                Card card = CardParser.parseCard(documents.optJSONObject(i));
                if (card != null) {
                    parsed.add(card);
                }
            }
            cards = parsed;
        }
        JSONObject bucketJson = json.optJSONObject("buckets");
        if (bucketJson != null) {
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = bucketJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, bucketJson.optString(key));
            }
            buckets = map;
        }
    }

    @Override
    public void notifyFinished() {
        super.notifyFinished();
        finished.onNext(this);
    }

    /**
     * Calls the consumer on the main thread with this task once it has finished (at once when it
     * already has).
     */
    public Disposable observeResult(Consumer<BaseTask> consumer) {
        return finished.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public List<Card> getCards() {
        return cards;
    }

    public List<Card> getCardList() {
        return cards;
    }

    public List<Card> getResultList() {
        return cards;
    }

    public Map<String, String> getBuckets() {
        return buckets;
    }

    /**
     * The ids this task asked for. When the answer is CODE_REMOVED they are the documents that
     * were taken down; on success the page drops its older copies of them.
     */
    public String[] getRemovedIds() {
        return TextUtils.isEmpty(docId) ? new String[0] : new String[] {docId};
    }

    public TaskResult getStatus() {
        return getResult();
    }

    public TaskResult getTaskResult() {
        return getResult();
    }

    public ApiResponse2 getApiResponse() {
        return getApiResult();
    }
}

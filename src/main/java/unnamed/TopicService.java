package unnamed;

import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of the little-video topic search (TopicSearchView): one page of topics whose
 * name matches the keyword, starting at offset; the view takes pages of 20. The reply
 * (QueryTopicsModel, read by Gson) carries "result" (the topics) and "hasmore".
 * The path is not in the tree: it follows the reply's package (api.talk) and
 * the "area/verb-noun" pattern of the neighbouring requests (channel/search-channel, ugc/news-list).
 */
public interface TopicService {

    @GET("talk/query-topics?count=20")
    Observable<QueryTopicsModel> queryTopics(@Query("keyword") String keyword, @Query("offset") int offset);
}

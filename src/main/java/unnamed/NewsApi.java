/*
 * Declares three RxJava streams, for news, video and comments, each emitting CommentList2.
 */
package unnamed;

import io.reactivex.Observable;

public interface NewsApi {

    Observable<CommentList2> fetchNews(ConfigurableRequest request);

    Observable<CommentList2> fetchVideo(ConfigurableRequest request);

    Observable<CommentList2> fetchComments(ConfigurableRequest request);
}

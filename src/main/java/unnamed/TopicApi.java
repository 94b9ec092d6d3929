/*
 * Single call that fetches topics from a data bundle as an Observable response.
 */
package unnamed;

import io.reactivex.Observable;

public interface TopicApi {
    Observable<ApiResponse3> fetchTopics(JsonBundle data);
}

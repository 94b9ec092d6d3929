/*
 * Connects the favourites data source to the news server. Each operation turns favourites and tags
 * into id and title lists, calls a static NewsApiRequests method, and turns the JSON reply into a
 * numeric result code, plus parsed lists where there are any, for the caller's callback. Tag
 * additions and removals all go through updateLikeTags, whose second and third arguments carry the
 * titles to add and to remove. Favourite listings from getFavoriteById and queryFavorites share
 * one reply adapter. That adapter also rebuilds the shared tags catalogue and uses it to give each
 * favourite's tags their titles. getInstance hands out one lazily created instance, so every
 * caller going through it shares that catalogue.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteTagManager implements FavoriteDataSource{
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    public static FavoriteTagManager instance;
    /**
     * The user's tag catalogue. It is cleared and refilled whenever a favourites reply with a body
     * reaches createFavoritesCallback, and its uid-to-title pairs are used to name or drop each
     * favourite's tags.
     */
    public List<Tag> tags = new ArrayList<>();
    public static FavoriteTagManager getInstance() {
        if (instance == null) {
            instance = new FavoriteTagManager();
        }
        return instance;
    }

    /**
     * Sends the single tag's title as an addition to every given favourite. Null or empty
     * favourites report 0 at once, with no request. On a reply, only status 0 reaches the
     * callback, as 0 with no tag list; a failed request reports -1.
     */
    @Override
    public void saveFavoriteTag(List<Favorite> favorites, Tag tag, TagsCallback callback) {
        List<String> favoriteIds = new ArrayList<>();

        if (favorites == null || favorites.isEmpty()) {
            if (callback != null) {
                callback.onResult(0, null);
            }
            return;
        }
        for (Favorite favorite : favorites) {
            favoriteIds.add(favorite.mFavoriteId);
        }
        List<String> addTags = new ArrayList<>();
        addTags.add(tag.mTitle);
        // Null for the removals argument, so this request only adds.
        NewsApiRequests.updateLikeTags(favoriteIds, addTags, null, new NewsApiRequests.JsonCallback() {

            @Override
            public void onFailure(int statusCode, String message) {
                if (callback != null) {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onResult(int httpStatusCode, JSONObject jsonObject) {

                if (httpStatusCode == 0) {

                    if (callback != null) {
                        callback.onResult(0, null);
                    }
                }
            }
        });
    }

    /** The server knows the user by the session, so there is nothing to bind. */
    @Override
    public void bindAccount(long userId) {
    }

    /**
     * Deletes the favourites on the server through dislikeUsers. A failure reports 1 with all
     * favourites in the third argument; any reply, whatever its status, reports 0 with all of them
     * in the second. Neither the list nor the callback is null-checked, so both must be given.
     */
    @Override
    public void deleteFavorites(List<Favorite> favorites, FavoritesUpdateCallback callback) {
        List<String> favoriteIds = new ArrayList<>();
        for (Favorite favorite : favorites) {
            favoriteIds.add(favorite.mFavoriteId);
        }
        NewsApiRequests.dislikeUsers(favoriteIds, new NewsApiRequests.JsonCallback() {

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onResult(1, null, favorites);
            }

            @Override
            public void onResult(int httpStatusCode, JSONObject jsonObject) {
                callback.onResult(0, favorites, null);
            }
        });

    }

    /**
     * The id becomes the starting point for fetchLikedNewsSince, and the reply is parsed by the
     * same adapter that queryFavorites uses.
     */
    @Override
    public void getFavoriteById(long id, final FavoritesCallback callback) {
        NewsApiRequests.fetchLikedNewsSince(id, createFavoritesCallback(callback));
    }

    /**
     * Each subscription sends its own count request and always ends with onSuccess, never onError.
     * It emits -1 when the request fails, -2 for a non-zero status or a missing body, and
     * otherwise the "total" field.
     */
    @Override
    public Single<Integer> getCount() {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) {
                NewsApiRequests.fetchLikeCount(new NewsApiRequests.JsonCallback() {
                    @Override
                    public void onFailure(int statusCode, String message) {
                        emitter.onSuccess(-1);
                    }

                    @Override
                    public void onResult(int httpStatusCode, JSONObject jsonObject) {
                        if (httpStatusCode != 0 || jsonObject == null) {
                            emitter.onSuccess(-2);
                            return;
                        }
                        // Stays -1 when "total" is absent or not an int, so -1 also covers a reply
                        // without a usable count.
                        int total = -1;
                        try {
                            total = jsonObject.getInt("total");
                        } catch (JSONException e) {
                            //do nothing
                        }
                        emitter.onSuccess(total);
                    }
                });
            }
        });
    }

    /**
     * Passes page, count and URL straight to fetchLikedNews and parses the reply with the shared
     * favourites adapter.
     */
    @Override
    public void queryFavorites(int page, int count, String newsUrl, final FavoritesCallback callback) {
        if (TextUtils.isEmpty(newsUrl)) {
            NewsApiRequests.fetchLikedNews(page, count, newsUrl, createFavoritesCallback(callback));
        } else {
            NewsApiRequests.fetchLikedNews(page, count, newsUrl, createFavoritesCallback(callback));
        }
    }

    /**
     * Wraps the one tag in a list and delegates, so the callback gets removeFavoriteTags' parsed
     * tag list.
     */
    @Override
    public void deleteTag(List<Favorite> favorites, Tag tag, TagsCallback callback) {
        List<Tag> tags = new ArrayList<>();
        tags.add(tag);
        removeFavoriteTags(favorites, tags, callback);
    }

    /** Puts each tag (by title) on each favourite on the server. */
    @Override
    public void addTags(List<Favorite> favorites, List<Tag> tags, final TagsCallback callback) {
        // Null or empty input on either side reports 0 with no request.
        if (favorites == null || favorites.isEmpty() || tags == null || tags.isEmpty()) {
            if (callback != null) {
                callback.onResult(0, null);
            }
            return;
        }
        List<String> favoriteIds = new ArrayList<>();
        for (Favorite favorite : favorites) {
            favoriteIds.add(favorite.mFavoriteId);
        }
        List<String> addTags = new ArrayList<>();
        for (Tag tag : tags) {
            addTags.add(tag.mTitle);
        }
        NewsApiRequests.updateLikeTags(favoriteIds, addTags, null, new NewsApiRequests.JsonCallback() {

            @Override
            public void onFailure(int statusCode, String message) {
                if (callback != null) {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onResult(int httpStatusCode, JSONObject jsonObject) {
                if (callback != null) {
                    // The raw status code is passed on, so here a non-zero code reaches the
                    // caller, unlike in saveFavoriteTag.
                    callback.onResult(httpStatusCode, null);
                }
            }
        });
    }

    /**
     * Removes the given tag titles from the favourites, then rebuilds the user's tags from the
     * reply. A failed request reports its status code and a non-zero reply code is passed on;
     * otherwise the result is 0 with the parsed tags. The callback is null-checked only on the
     * non-zero path, so callers must supply one.
     */
    public void removeFavoriteTags(List<Favorite> favorites, List<Tag> tags, final TagsCallback callback) {
        List<String> favoriteIds = new ArrayList<>();
        for (Favorite favorite : favorites) {
            favoriteIds.add(favorite.mFavoriteId);
        }
        List<String> removeTags = new ArrayList<>();
        for (Tag tag : tags) {
            removeTags.add(tag.mTitle);
        }

        NewsApiRequests.updateLikeTags(favoriteIds, null, removeTags, new NewsApiRequests.JsonCallback() {

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onResult(statusCode, null);
            }

            @Override
            public void onResult(int httpStatusCode, JSONObject jsonObject) {

                if (httpStatusCode != 0) {

                    if (callback != null) {
                        callback.onResult(httpStatusCode, null);
                    }

                    return;
                }
                List<Tag> tags = new ArrayList<>();
                try {
                    // A missing "usertags" key throws and lands in the catch, so the callback
                    // still gets 0 with whatever had been parsed.
                    JSONArray tagsArray = jsonObject.getJSONArray("usertags");
                    if (tagsArray == null || tagsArray.length() == 0) {
                        callback.onResult(0, tags);
                        return;
                    }

                    // The user id comes from the first "result" entry and is stamped on every tag.
                    // An empty array throws before any tag is built, which gives an empty list.
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    JSONObject resultJson = resultArray.getJSONObject(0);
                    long userid = resultJson.getLong("userid");

                    for (int i = 0; i < tagsArray.length(); i++) {
                        // A bad entry stops the loop at that point. With three entries where the
                        // second lacks "uid", only the first tag is kept, because the exception
                        // fires before the add.
                        JSONObject tagJSON = tagsArray.getJSONObject(i);

                        if (tagJSON != null) {
                            Tag tag = new Tag(tagJSON.getString("tagname"));
                            tag.mUserId = userid;
                            tag.mID = tagJSON.getString("uid");
                            tags.add(tag);
                        }
                    }
                } catch (JSONException e) {
                  //do nothing
                }

                // Reports 0 even after a parse error.
                callback.onResult(0, tags);
            }
        });
    }
    /**
     * 更新标签
     */
    @Override
    public void updateTags(Favorite favorite, List<Tag> addTags, List<Tag> removeTags, final TagsCallback callback) {
        // Adds and removes tag titles on one favourite in a single request. Both lists must be
        // non-null, since each is iterated. Unlike removeFavoriteTags, an empty "usertags" array
        // reports 0 with a null list rather than an empty one.
        List<String> add = new ArrayList<>();
        List<String> remove = new ArrayList<>();
        for (Tag tag : addTags) {
            add.add(tag.mTitle);
        }
        for (Tag tag : removeTags) {
            remove.add(tag.mTitle);
        }
        List<String> favoriteIds = new ArrayList<>();
        favoriteIds.add(favorite.mFavoriteId);
        NewsApiRequests.updateLikeTags(favoriteIds, add, remove, new NewsApiRequests.JsonCallback() {

            @Override
            public void onFailure(int statusCode, String message) {
                if (callback != null) {
                    callback.onResult(statusCode, null);
                }
            }

            @Override
            public void onResult(int httpStatusCode, JSONObject jsonObject) {

                // With no callback, the reply is ignored once the request has been made.
                if (callback == null) {
                    return;
                }

                if (httpStatusCode != 0) {
                    callback.onResult(httpStatusCode, null);
                    return;
                }
                List<Tag> tags = new ArrayList<>();
                try {
                    JSONArray tagsArray = jsonObject.getJSONArray("usertags");
                    if (tagsArray == null || tagsArray.length() == 0) {
                          callback.onResult(0, null);
                        return;
                    }

                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    JSONObject resultJson = resultArray.getJSONObject(0);
                    long userid = resultJson.getLong("userid");

                    for (int i = 0; i < tagsArray.length(); i++) {
                        JSONObject tagJson = tagsArray.getJSONObject(i);

                        if (tagJson != null) {
                            Tag tag = new Tag(tagJson.getString("tagname"));
                            tag.mUserId = userid;
                            tag.mID = tagJson.getString("uid");
                            tags.add(tag);
                        }
                    }
                } catch (JSONException e) {
                    //do nothing
                }

                if (callback != null) {
                    // httpStatusCode is always 0 here, because non-zero codes returned earlier.
                    callback.onResult(httpStatusCode, tags);
                }
            }
        });
    }

    /**
     * Builds the reply adapter shared by getFavoriteById and queryFavorites. A failed request
     * gives its status code and an empty list. A reply is parsed whatever its status: the tags
     * catalogue is rebuilt from "usertags", and each "result" entry becomes a Favorite whose tags
     * are renamed from the catalogue or dropped. The status code then comes back with the
     * favourites that survive.
     */
    public final NewsApiRequests.JsonCallback createFavoritesCallback(final FavoritesCallback callback) {

        return new NewsApiRequests.JsonCallback() {
            @Override
            public void onFailure(int statusCode, String errorMessage) {
                callback.onResult(statusCode, new ArrayList<Favorite>());
            }

            @Override
            public void onResult(int httpStatusCode, JSONObject jsonObject) {
                List<Favorite> favorites = new ArrayList<>();
                // Read before any parsing, so an account must exist in UserDataStore whenever a
                // reply arrives.
                long currentUserId = UserDataStore.getInstance().getAccount().userId;
                if (jsonObject != null ) {
                    // Cleared only when a body exists; a null body leaves the previous catalogue
                    // in place and yields an empty list.
                    tags.clear();
                    JSONArray tagsArray = jsonObject.optJSONArray("usertags");

                    if (tagsArray != null && tagsArray.length() != 0) {
                        for (int i = 0; i < tagsArray.length(); i++) {
                            JSONObject tagJson = tagsArray.optJSONObject(i);

                            if (tagJson != null) {
                                String tagName = tagJson.optString("tagname");
                                String tagId = tagJson.optString("uid");
                                // Entries missing either the name or the uid are skipped, so every
                                // catalogue tag can be matched by id.
                                if (!TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(tagId)) {
                                    Tag tag = new Tag(tagName);
                                    tag.mID = tagId;
                                    tag.mUserId = currentUserId;
                                    tags.add(tag);
                                }
                            }
                        }
                    }

                    JSONArray resultArray = jsonObject.optJSONArray("result");

                    // The catalogue has already been refreshed, even when no favourites come back.
                    if (resultArray == null || resultArray.length() == 0) {
                        callback.onResult(httpStatusCode, new ArrayList<Favorite>());
                        return;
                    }

                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject favJson = resultArray.optJSONObject(i);

                        if (favJson != null) {
                            Favorite favorite = FavoriteParser.parse(favJson);

                            if (favorite != null) {
                                List<Tag> favTags = favorite.mTagsList;
                                if (favTags != null && !favTags.isEmpty()) {
                                    // The iterator allows unmatched tags to be removed while the
                                    // favourite's list is being walked.
                                    Iterator<Tag> favTagsIt = favorite.mTagsList.listIterator();

                                    while (favTagsIt.hasNext()) {
                                        Tag favTag = favTagsIt.next();
                                        boolean matchTag = false;

                                        for (Tag tag : tags) {
                                            // Matches by uid, ignoring case, and copies the
                                            // catalogue title: a favourite tag "A1" takes the
                                            // title of catalogue tag "a1". A tag whose uid is not
                                            // in the catalogue is removed. favTag.mID must be
                                            // non-null here.
                                            if (favTag.mID.equalsIgnoreCase(tag.mID)) {
                                                favTag.mTitle = tag.mTitle;
                                                matchTag = true;
                                                break;
                                            }
                                        }

                                        if (!matchTag) {
                                            favTagsIt.remove();
                                        }
                                    }
                                }

                                // Zero is taken as an unset owner and replaced with the current
                                // user.
                                if (favorite.mUserId == 0) {
                                    favorite.mUserId = currentUserId;
                                }

                                // Favourites without an id are left out of the result.
                                if (!TextUtils.isEmpty(favorite.mFavoriteId)) {
                                    favorites.add(favorite);
                                }
                            }
                        }
                    }
                }

                callback.onResult(httpStatusCode, favorites);
            }
        };
    }

    /**
     * Throws on every call, so this source cannot be used to load tags.
     */
    @Override
    public void loadTags(TagListener tagListener) {

        throw new RuntimeException("never call me");
    }
}

/*
 * Caches emoticon entries and their displayable subset, and resolves an entry by its description.
 * loadEmotionResource looks in the cache first. On a miss it calls fetchEmotions, which requests
 * the expressions JSON, parses it, replaces both static lists and hands the displayable list to
 * the callback. Other helpers strip or extract #gif# tags from comment text, matching without
 * regard to case by lowering the text first.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.comment.emotion.Emotion;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmotionUtils {
    /**
     * Shared static cache read by loadEmotionResource and replaced as a whole by each successful
     * fetch.
     */
    public static List<Emotion> emotions = new ArrayList<>();
    /**
     * Entries from the last fetched list whose isDisplay is true.
     */
    public static List<Emotion> displayEmotions = new ArrayList<>();
    /**
     * Non-greedy, so two tags in one text give two matches instead of one spanning both; it
     * matches only lowercase markers, which is why callers lower the text.
     */
    public static final Pattern GIF_PATTERN = Pattern.compile("(#gif#.*?#gif#)");


    /**
     * Returns the first entry whose description equals emotionDesc. TextUtils.equals treats two
     * nulls as equal, and a null or empty list gives null.
     */
    public static Emotion findEmotionByDesc(String emotionDesc, List<Emotion> emotions) {
        if (emotions != null && !emotions.isEmpty()) {
            int i = 0;

            for (int l = emotions.size(); i < l; ++i) {
                Emotion emotion = emotions.get(i);
                if (TextUtils.equals(emotionDesc, emotion.getDesc())) {
                    return emotion;
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the object or its expressions array is missing, otherwise a list that may
     * be empty; items for which Emotion.fromJson returns null are dropped.
     */
    public static List<Emotion> parseEmotions(JSONObject object) {
        if (object != null && object.optJSONArray("expressions") != null) {
            List<Emotion> list = new ArrayList<>();
            JSONArray eArray = object.optJSONArray("expressions");

            for (int i = 0; i < eArray.length(); ++i) {
                JSONObject item = eArray.optJSONObject(i);
                Emotion emotion = Emotion.fromJson(item);
                if (emotion != null) {
                    list.add(emotion);
                }
            }

            return list;

        } else {
            return null;
        }
    }

    /**
     * Keeps displayable entries in their original order; result must not be null.
     */
    public static List<Emotion> filterDisplayable(List<Emotion> result) {
        List<Emotion> displayable = new ArrayList<>();
        Iterator<Emotion> iterator = result.iterator();

        while (iterator.hasNext()) {
            Emotion emotion = iterator.next();
            if (emotion.isDisplay()) {
                displayable.add(emotion);
            }
        }

        return displayable;
    }

    public static List<Emotion> getDisplayEmotions() {
        return displayEmotions;
    }

    public static List<Emotion> setDisplayEmotions(List<Emotion> list) {
        displayEmotions = list;
        return list;
    }

    public static List<Emotion> setEmotions(List<Emotion> list) {
        emotions = list;
        return list;
    }

    public static List<Emotion> getDisplayEmotionsCache() {
        return displayEmotions;
    }

    public static List<Emotion> getDisplayable(List<Emotion> list) {
        return filterDisplayable(list);
    }

    public static Emotion findEmotion(String desc, List<Emotion> list) {
        return findEmotionByDesc(desc, list);
    }

    public interface EmotionResultCallback {
        void onEmotionResolved(String res, boolean display);
    }

    public interface EmotionListCallback {
        void onEmotionsLoaded(List<Emotion> emotions);
    }

    /**
     * Removes each tag while keeping the original case of the remaining text. Example: "Hi
     * #GIF#Smile#gif# there" lowers to match "#gif#smile#gif#" (15 chars), found at index 3, so
     * raw slice 3..18 "#GIF#Smile#gif#" is removed, giving "Hi  there".
     */
    public static String stripGifTags(String rawText) {
        if (TextUtils.isEmpty(rawText)) {
            return rawText;
        } else {
            String loweredComment = rawText.toLowerCase();
            int gifPrefixIndex = loweredComment.indexOf("#gif#");
            int gifSuffixIndex = loweredComment.indexOf("#gif#");
            String temp1;
            int temp2;
            if (gifPrefixIndex >= 0 && gifSuffixIndex >= 0 && gifPrefixIndex <= gifSuffixIndex) {
                Matcher matcher = GIF_PATTERN.matcher(loweredComment);

                while (matcher.find()) {
                    temp1 = matcher.toMatchResult().group(0);
                    temp2 = temp1.length();
                    // earlier tags are already removed, so locate the tag in the current text
                    int start = rawText.toLowerCase().indexOf(temp1);
                    if (start < 0) {
                        continue;
                    }
                    int end = temp2 + start;
                    String realGifName = rawText.substring(start, end);
                    rawText = rawText.replace(realGifName, "");
                }

            }
            return rawText;
        }
    }

    /**
     * Returns the lowercased name inside the first tag, or null for empty text or no full tag;
     * "#gif#Wave#gif#" gives "wave".
     */
    public static String extractGifName(String text) {
        if (!TextUtils.isEmpty(text)) {
            String lowered = text.toLowerCase();
            int prefixIndex = lowered.indexOf("#gif#");
            int suffixIndex = lowered.indexOf("#gif#");
            if (prefixIndex >= 0 && suffixIndex >= 0 && prefixIndex <= suffixIndex) {
                Matcher matcher = GIF_PATTERN.matcher(lowered);
                if (matcher.find()) {
                    String tag = matcher.toMatchResult().group(0);
                    return tag.replace("#gif#", "");
                }
            }
        }

        return null;
    }

    /**
     * On a cache hit the callback runs at once; on a miss it runs only after a successful fetch,
     * because onError does nothing.
     */
    public static void loadEmotionResource(final String desc, final @NonNull EmotionResultCallback callback) {
        Emotion emotion = findEmotionByDesc(desc, emotions);
        if (emotion != null) {
            callback.onEmotionResolved(emotion.getRes(), emotion.isDisplay());
        } else {
            fetchEmotions(new EmotionListCallback() {
                @Override
                public void onEmotionsLoaded(List<Emotion> emotions) {
                    // Searches the displayable list handed to the callback, so an entry that is
                    // not displayable resolves to a null resource and false.
                    Emotion found = findEmotion(desc, emotions);
                    String res = found != null ? found.getRes() : null;
                    boolean display = found != null && found.isDisplay();
                    callback.onEmotionResolved(res, display);
                }
            });
        }
    }

    public static void fetchEmotions(final EmotionListCallback callback) {
        ApiClient.requestApi(CommentApi.class).getExpressions().compose(RxTransformers.<JSONObject>applySchedulers(null)).map(new Function<JSONObject, List<Emotion>>() {
            @Override
            public List<Emotion> apply(JSONObject object) throws Exception {
                return parseEmotions(object);
            }
        }).subscribe(new Observer<List<Emotion>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(List<Emotion> emotions) {
                // Both caches are replaced before the callback runs, so the callback and later
                // lookups see the new lists.
                setEmotions(emotions);
                setDisplayEmotions(getDisplayable(emotions));

                if (callback != null) {
                    callback.onEmotionsLoaded(getDisplayEmotionsCache());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

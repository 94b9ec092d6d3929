/*
 * Loads emotion groups from the app's assets once, indexes them by their bracketed description
 * text, and turns that text into image spans for display and editing. loadEmotions fills the
 * shared static group list and description map, which every lookup, span builder and EditText
 * helper reads, so it must run first; with an empty index, text is left untouched. Span drawables
 * are cached under description plus text size behind soft references, so they can be reclaimed and
 * are rebuilt on the next miss.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.oppo.news.R;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmotionHelper {

    /**
     * Sorted group list; it stays empty until a load succeeds, which is also how loadEmotions
     * detects an earlier load.
     */
    public static final List<EmotionGroup> emotionGroups = new ArrayList<EmotionGroup>();
    /**
     * Keyed by each emotion's description; a later group with the same description overwrites an
     * earlier one.
     */
    public static final Map<String, Emotion> emotionsByDesc = new HashMap<>();
    public static final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();
    /**
     * Lazily matches from a '[' to the nearest following ']', so "[a][b]" yields two tokens.
     */
    public static final Pattern bracketPattern = Pattern.compile("(\\[.*?])");

    public static List<EmotionGroup> getEmotionGroups() {
        return Collections.unmodifiableList(emotionGroups);
    }

    public static void init() {
        loadEmotions();
    }

    public static synchronized void loadEmotions() {
        // A non-empty list means an earlier call already loaded, so repeat calls are no-ops; if
        // loading produced nothing, the next call retries.
        if (!emotionGroups.isEmpty()) {
            return;
        }

        final List<EmotionGroup> groups = EmotionAssetLoader.loadAllGroups();
        if (groups != null && !groups.isEmpty()) {
            emotionGroups.addAll(groups);
        }
        // Requires EmotionGroup to be Comparable; the sort fixes the order that getEmotionGroups
        // exposes and that getResType searches.
        Collections.sort(emotionGroups);
        indexEmotions(emotionGroups);
    }

    @Nullable
    public static Drawable getEmotionDrawable(int resTypeFallback, Emotion emotion, boolean thumb) {
        // The delete key always loads as a local drawable resource (type 1), whatever type its
        // group has.
        if (emotion == Emotion.DEL) {
            resTypeFallback = 1;
        }
        return loadDrawable(resTypeFallback, thumb ? emotion.getPriview() : emotion.getRes());
    }

    public static Emotion getEmotion(String desc) {
        return emotionsByDesc.get(desc);
    }

    @Nullable
    public static Drawable loadDrawable(int resType, String resName) {
        // An empty name or the literal "0x0" yields no drawable.
        if (TextUtils.isEmpty(resName) || "0x0".equals(resName)) {
            return null;
        }

        Drawable drawable = null;
        switch (resType) {
            case 1:
                /* 本地drawable图片资源 */
                try {
                    int resId = ResourceUtil.getIdentifier(resName, "drawable", AppContext2.getPackageName());
                    drawable = ResourceUtil.getDrawable(resId);
                } catch (Exception e) {
                    if ("delete_emotion".equals(resName)) {
                        return ResourceUtil.getDrawable(R.drawable.delete_emotion);
                    }
                }
                break;
            case 2:
                drawable = ResourceUtil.getDrawableByPath(resName);
                break;
            case 3:
                // sd card
                drawable = new BitmapDrawable(ResourceUtil.getResources(), BitmapFactory.decodeFile(resName));
                break;
            // Type 0, which getResType returns for an emotion in no loaded group, lands here and
            // throws.
            default:
                throw new IllegalArgumentException("resType not supported:" + resType);
        }
        return drawable;
    }

    @Nullable
    public static Drawable getCachedDrawable(String name) {
        // Returns null both when the key is absent and when its soft reference has been cleared.
        if (drawableCache.containsKey(name)) {
            return drawableCache.get(name).get();
        }
        return null;
    }

    public static void cacheDrawable(@NonNull String name, @NonNull Drawable drawable) {
        SoftReference<Drawable> reference = new SoftReference<>(drawable);
        drawableCache.put(name, reference);
    }

    public static void insertEmotion(EditText editText, Emotion emotion) {
        int start = editText.getSelectionStart();
        Editable editable = editText.getText();
        CharSequence span = buildEmotionSpan(emotion, (int) editText.getTextSize());
        // Replaces any selected text; with an empty selection this is a plain insertion.
        editable.replace(start, editText.getSelectionEnd(), span);
        editText.setText(editable);
        int maxLen = editText.getText().length();
        // Places the cursor just after the inserted description, clamped to the text length; for
        // example, inserting "[smile]" at 4 moves it to 11.
        start += emotion.getDesc().length();
        editText.setSelection(start > maxLen ? maxLen : start);
    }

    public static boolean deleteEmotionBeforeCursor(EditText editText) {
        /* 删除表情 */
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // With a selection, the selection itself is deleted; otherwise the character before the
        // cursor, or a whole emotion token, is deleted.
        if (start == end) {
            String text = editable.toString().substring(0, end);
            if (end > 0) {
                start = end - 1;
                // Trace: in "hi[smile]" with the cursor at 9, char 8 is ']' and the last '[' is at
                // 2. If "[smile]" is indexed, start becomes 2 and all seven characters go; an
                // unknown token deletes only the ']'.
                if (text.charAt(start) == ']') {
                    int open = text.lastIndexOf('[');
                    if (open >= 0) {
                        String name = text.substring(open, end);
                        if (emotionsByDesc.containsKey(name)) {
                            start = open;
                        }
                    }
                }
            } else {
                // A cursor at position 0 has nothing before it; -1 signals no deletion and a false
                // result.
                end = -1;
            }
        }

        if (end < 0) {
            return false;
        }

        editable.delete(start, end);
        editText.setText(editable);
        editText.setSelection(start);
        return true;
    }

    public static CharSequence buildEmotionSpan(Emotion emotion, int textSize) {
        final String desc = emotion.getDesc();

        /* cache drawable */
        final String cacheKey = desc + "_" + textSize;
        // The key joins description and text size, e.g. "[smile]_30"; the drawable is built and
        // cached only on a miss.
        Drawable temp = getCachedDrawable(cacheKey);
        if (temp == null) {
            int resType = getResType(emotion);
            temp = getEmotionDrawable(resType, emotion, false);
            cacheDrawable(cacheKey, temp);
        }

        final int padding = 3;
        Drawable drawable = new InsetDrawable(temp, padding, 0, padding, 0);
        // Sizes the image from the text size: for textSize 30, the height is 36 and the width 42,
        // with 3 pixels of inset on the left and right.
        int emotionSize = (int) (textSize / 1.0f) + padding * 2;
        int pad = emotionSize + padding * 2;
        drawable.setBounds(0, 0, pad, emotionSize);

        SpannableString ss = new SpannableString(desc);
        final int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        // The span covers exactly the description, so the text keeps its original characters and
        // length.
        ss.setSpan(new CenteredImageSpan(drawable), 0, desc.length(), flag);
        return ss;
    }

    /**
     * @return 0 - not found
     */
    public static int getResType(Emotion emotion) {
        // Returns the type of the first group, in sorted order, that contains the emotion.
        for (EmotionGroup eg : emotionGroups) {
            if (eg.getEmotions().contains(emotion)) {
                return eg.getResType();
            }
        }
        return 0;
    }

    public static CharSequence replaceEmotionText(CharSequence text, float textSize) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        final String s = text.toString();
        int start = s.indexOf('[');
        int end = s.indexOf(']');
        // Quick exit: without a '[' before the first ']', the input is returned unchanged; e.g.
        // "a]b[c]" is left as is.
        if (start < 0 || end < 0 || start > end) {
            return text;
        }

        Editable editable = new SpannableStringBuilder(text);
        Matcher matcher = bracketPattern.matcher(text);
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            String emotion = matchResult.group(0);
            start = matchResult.start(0);
            end = matchResult.end(0);

            // Only indexed tokens are replaced. Because a span's text equals the matched token,
            // lengths stay the same and later match offsets still line up with the builder.
            if (emotionsByDesc.containsKey(emotion)) {
                Emotion emo = emotionsByDesc.get(emotion);
                int size = (int) textSize;
                CharSequence span = buildEmotionSpan(emo, size);
                editable.replace(start, end, span);
            }
        }
        return editable;
    }

    public static void indexEmotions(Iterable<EmotionGroup> groups) {
        for (EmotionGroup group : groups) {
            for (Emotion emotion : group.getEmotions()) {
                emotionsByDesc.put(emotion.getDesc(), emotion);
            }
        }
    }

    /**
     * Reads each entry of the emotions asset folder as one group described by the
     * emotionGroup.json inside it.
     */
    public static class EmotionAssetLoader {

        private static final String EMOTION_DIR = "emotions";

        public static List<EmotionGroup> loadAllGroups() {
            try {
                final AssetManager manager = ResourceUtil.getResources().getAssets();
                final String[] files = manager.list(EMOTION_DIR);
                if (files == null || files.length <= 0) {
                    return null;
                }
                final List<EmotionGroup> emotionGroups = new ArrayList<>();
                for (String file : files) {
                    if (TextUtils.isEmpty(file)) {
                        continue;
                    }
                    String loc = EMOTION_DIR + "/" + file;
                    EmotionGroup group = loadGroup(manager, loc);
                    if (group != null) {
                        emotionGroups.add(group);
                    }
                }
                return emotionGroups;
            } catch (IOException e) {
                LogUtils3.logException(e);
            }

            return null;
        }

        @Nullable
        public static EmotionGroup loadGroup(AssetManager manager, String dir) throws IOException {
            String path = dir + "/" + "emotionGroup.json";
            InputStream is = manager.open(path);
            String json = KeyboardUtils.readStream(is);
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            Gson gson = new Gson();
            EmotionGroup group = gson.fromJson(json, EmotionGroup.class);
            if (group == null) {
                return null;
            }

            /* build local path */
            group.setTypeThumbnail(dir + "/" + group.getTypeThumbnail());
            // The thumbnail path above and each emotion's resource name are prefixed with the
            // group's asset folder, such as emotions/x/; the DEL and NULL markers keep their
            // names.
            List<Emotion> emotions = group.getEmotions();
            for (Emotion emotion : emotions) {
                if (emotion != Emotion.DEL && emotion != Emotion.NULL) {
                    emotion.setRes(dir + "/" + emotion.getRes());
                }
            }

            return group;
        }

    }
}

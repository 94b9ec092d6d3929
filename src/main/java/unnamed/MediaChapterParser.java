package unnamed;

import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.voice.entity.MediaChapterItem;

import org.json.JSONException;

import java.util.List;

/**
 * Reads the chapter list file that older versions kept for an audio album: a JSON array of
 * chapters. The first freeCount chapters are the album's free ones.
 */
public class MediaChapterParser {

    public static List<MediaChapterItem> parseChapters(String json, int freeCount) throws JSONException {
        List<MediaChapterItem> items = JsonUtil.parseList(json, MediaChapterItem.class);
        if (items == null) {
            throw new JSONException("no chapter list: " + json);
        }
        for (int i = 0; i < items.size(); i++) {
            MediaChapterItem item = items.get(i);
            if (i < freeCount) {
                item.mIsFree = true;
            }
        }
        return items;
    }
}

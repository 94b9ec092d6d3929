/*
 * Parses a paged chapter list: JsonListMapper gets the key, tag, page key tag and item builder
 * unchanged, and each JSON item becomes a ComicChapter through ComicChapter.fromJson.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import org.json.JSONObject;

/**
 * 章节列表请求
 */
public class ComicChapterRequest<RESPONSE extends PagedItemList<ComicChapter>>
        extends JsonListMapper<ComicChapter, RESPONSE> {

    public ComicChapterRequest(String key, String tag, String pageKeyTag, ItemBuilder<ComicChapter, RESPONSE> itemBuilder) {
        super(key, tag, pageKeyTag, itemBuilder);
    }


    @Override
    public ComicChapter parseItem(JSONObject jsonObject) {
        return ComicChapter.fromJson(jsonObject);
    }

}

/*
 * Parses the idea-fetch JSON for one book into an IdeaCache. parseBatch first creates the cache in
 * parsedBatch, then fills it from two top-level objects. The chapter_counts object gives
 * per-chapter counts keyed by position, and the data object gives idea arrays keyed by chapter and
 * then position. Keys that do not parse as numbers are skipped without failing the batch, but a
 * missing chapter_counts object throws JSONException out of parseBatch. Each parsed IdeaEntry is
 * stamped with this parser's book id and percent mode.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.idea.bean.IdeaCache;
import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdeaJsonParser extends HttpJsonChannel
{

    public BookItem bookItem;
    public boolean isPercentMode;

    /**
     * Holds the output of one parse. Both helpers write into it, so parseBatch must create it
     * before calling them, and each parseBatch call replaces it.
     */
    public IdeaCache parsedBatch;
    public IdeaJsonParser(BookItem bookItem, boolean isPerce)
    {
        this.bookItem = bookItem;
        isPercentMode = isPerce;
    }

    @Override
    public Object reportError(String json) throws JSONException
    {
        return parseBatch(json);
    }

    /**
     * Example: {"3":{"0.25":2,"0.5":1},"x":{},"4":5} gives chapter 3 the map {0.25=2, 0.5=1},
     * skips "x", and gives chapter 4 an empty map because its value is not an object.
     */
    private ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> parseChapterCounts(JSONObject jObj) throws JSONException
    {
        ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> indexCounts = new ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>>();

        // 需要parse chapter_counts 节点
        JSONObject jChapterCounts = jObj.getJSONObject("chapter_counts");

        Iterator<String> chapterIdsIterator = jChapterCounts.keys();
        while (chapterIdsIterator.hasNext())
        {
            String chapterIdStr = chapterIdsIterator.next();
            String innerStr = jChapterCounts.optString(chapterIdStr);
            int chapterIndex;
            try
            {
                chapterIndex = Integer.parseInt(chapterIdStr);

                // The chapter is recorded as soon as its key parses, so a chapter whose value is
                // not an object is still listed among the chapter ids.
                parsedBatch.addChapterId(chapterIndex);
            } catch (Exception e)
            {
                // parse 错误
                continue;
            }

            // optString returns a nested object as its JSON text, so the brace check tells an
            // object from a plain value before the text is parsed again.
            if (innerStr.startsWith("{") && innerStr.endsWith("}"))
            {
                // 按位置统计的数量
                ConcurrentHashMap<Double, Integer> pcntCounts = new ConcurrentHashMap<Double, Integer>();
                JSONObject jobjCount = new JSONObject((innerStr));
                Iterator<String> percentIterator = jobjCount.keys();
                while (percentIterator.hasNext())
                {
                    String percentStr = percentIterator.next();
                    // Pairs with a non-numeric key, or with a value getInt cannot read, are
                    // dropped silently and the rest of the chapter is kept.
                    try {
                        double pcnt = Double.parseDouble(percentStr);
                        int youIdeaOthers = jobjCount.getInt(percentStr);
                        pcntCounts.put(pcnt, youIdeaOthers);
                    }
                    catch (Exception e)
                    {
                    }
                }
                indexCounts.put(chapterIndex, pcntCounts);
            }
            else
            {
                // 非对象格式时只记录空表
                ConcurrentHashMap<Double, Integer> pcntCounts = new ConcurrentHashMap<Double, Integer>(1);
                indexCounts.put(chapterIndex, pcntCounts);
            }
        }

        return indexCounts;
    }

    public IdeaCache parseBatch(String json) throws JSONException
    {
        JSONObject jObj = new JSONObject(json);

        parsedBatch = new IdeaCache();
        parsedBatch.putCounts(parseChapterCounts(jObj));
        parsedBatch.setIdeas(parseIdeaData(jObj));

        return parsedBatch;
    }

    private ArrayList<IdeaEntry> parseIdeaData(JSONObject jObj) throws JSONException
    {
        ArrayList<IdeaEntry> inflated = new ArrayList<IdeaEntry>();

        // data 节点
        JSONObject jData = jObj.optJSONObject("data");
        Iterator<String> dataIterator = jData.keys();
        while (dataIterator.hasNext())
        {
            String chapterIndexStr = dataIterator.next();
            String sub = jData.optString(chapterIndexStr);
            int chapterIndex;
            try
            {
                chapterIndex = Integer.parseInt(chapterIndexStr);
            } catch (Exception e)
            {
                continue;
            }

           // Every numeric chapter key is marked pending before its value is checked, so it is
           // listed even if no ideas parse for it.
           parsedBatch.addPendingId(chapterIndex);

            if(sub.startsWith("{") && sub.endsWith("}"))
            {
                JSONObject jPositionIdeas = new JSONObject(sub);
                Iterator<String> positionItor = jPositionIdeas.keys();
                while (positionItor.hasNext())
                {
                    String positionStr = positionItor.next();
                    // Position keys are read as doubles: a key "0.3" gives percent 0.3 to every
                    // entry in its array, while a non-numeric key skips the whole array.
                    double positionVal = 0;
                    try {
                        positionVal = Double.parseDouble(positionStr);
                    }
                    catch (Exception e)
                    {
                        continue;
                    }

                    JSONArray jIdeaArray = jPositionIdeas.optJSONArray(positionStr);
                    for(int i = 0; i < jIdeaArray.length(); ++i)
                    {
                        IdeaEntry ideaItem;

                        // Each element is read as a string, so an object element reaches
                        // IdeaEntry.fromJson as its JSON text.
                        String ideaItemStr = jIdeaArray.optString(i);
                        ideaItem = IdeaEntry.fromJson(ideaItemStr);
                        // These assignments come after fromJson, so book id, chapter, position and
                        // mode always come from this parser and the JSON keys, not from the entry
                        // body.
                        ideaItem.bookId = bookItem.mBookID;
                        ideaItem.chapterId = chapterIndex;
                        ideaItem.percent = positionVal;
                        ideaItem.percentMode = isPercentMode;

                        inflated.add(ideaItem);
                    }
                }
            }
        }

        return inflated;
    }
}

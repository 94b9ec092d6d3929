/*
 * Gson model of a book detail response: top-level book fields mapped from the server keys, with
 * word count, serial flag, update time and chapter total kept as strings that the activity parses,
 * and one page of chapters nested under the "chapter" key.
 */
package com.wellatro.news.ui.novel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookInfoData {

    public enum ChapterType {
        NORMAL,
        TITLE_INDEX,
        TITLE_SUBINDEX
    }

    @SerializedName("bookname")
    public String bookName;
    @SerializedName("authorname")
    public String authorName;
    @SerializedName("intro")
    public String intro;
    @SerializedName("cover")
    public String cover;
    @SerializedName("wordscount")
    public String wordsCount;
    @SerializedName("serial")
    public String serial;
    @SerializedName("category")
    public List<String> category;
    @SerializedName("updatetime")
    public String updateTime;
    @SerializedName("maxpartnum")
    public String maxPartNum;
    @SerializedName("chapters")
    public BookChapters chapters;

    public static class BookChapters {
        @SerializedName("chapter")
        public List<ChapterItem2> chapterList;

        public static class ChapterItem2 {
            @SerializedName("chaptername")
            public String chapterName;

            @SerializedName("url")
            public String url;

            /**
             * Has no server key mapping; the activity sets it to NORMAL for each loaded chapter.
             */
            public ChapterType type;
        }
    }
}

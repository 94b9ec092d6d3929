/*
 * Carries an image resource id and a message for a tip row in the comic list. There are two fixed
 * variants: an error tip that uses the network guide drawable with a message from the caller, and
 * an empty tip that uses the empty-message drawable with the default no-content string.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;

import unnamed.ContextHolder4;

public class ComicTipBean extends ComicAlbum {
    public static final long serialVersionUID = -5313525873868904953L;

    public final int resId;
    public final String message;

    public ComicTipBean(int resId, String message) {
        this.resId = resId;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getResId() {
        return resId;
    }


    public static class ComicErrorTipBean extends ComicTipBean {
        public static final long serialVersionUID = 8032732799922524620L;

        public ComicErrorTipBean(String message) {
            super(R.drawable.guide_internet, message);
        }
    }

    public static class ComicEmptyTipBean extends ComicTipBean {
        public static final long serialVersionUID = -1357242445582405798L;

        public ComicEmptyTipBean() {
            // The text is resolved once, when the bean is built, from whatever context
            // ContextHolder4.getCurrentContext returns at that moment.
            super(R.drawable.empty_message, ContextHolder4.getCurrentContext().getString(R.string.no_content_default));
        }
    }
}

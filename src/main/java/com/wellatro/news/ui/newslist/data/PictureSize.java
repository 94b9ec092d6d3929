package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * The size of a picture of a joke or short-content card and its kind (1 GIF, 0 still picture).
 * A very tall still picture is cut to a 3:2 box with a "show full" hint.
 */
public class PictureSize implements Serializable {
    public static final long serialVersionUID = 1L;

    /** Pictures taller than this many times their width are cut. */
    public static final float LONG_IMAGE_RATIO = 3f;

    public int width;
    public int height;
    public int type;

    public boolean isNeedCut() {
        return type != 1 && width > 0 && height > width * LONG_IMAGE_RATIO;
    }
}

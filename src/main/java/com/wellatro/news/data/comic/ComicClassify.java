package com.wellatro.news.data.comic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the comic classify screen: the items to show (albums, and on the first page the
 * filter bean and an empty tip) and the filter dimensions the server offers.
 */
public class ComicClassify implements Serializable {
    public static final long serialVersionUID = 1L;

    @SuppressWarnings("rawtypes")
    public ArrayList contentList = new ArrayList();
    public List<CategoryContext> categoryList = new ArrayList<>();
}

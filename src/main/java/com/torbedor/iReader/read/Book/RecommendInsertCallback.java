/*
 * Passes recommendation placements from a Recommender into the reader's layout core and drops them
 * when the reader has no core; loadRecommend installs one per reader.
 */
package com.torbedor.iReader.read.Book;

import unnamed.Recommender;

public class RecommendInsertCallback implements Recommender.Callback {

    public final BaseBookReader reader;

    public RecommendInsertCallback(BaseBookReader reader) {
        this.reader = reader;
    }

    @Override
    public void insertRecommend(String pageIndex, int color, int type) {
        if (reader.mLayoutCore != null) {
            reader.mLayoutCore.insertRecomend(pageIndex, color, type);
        }
    }
}

/*
 * Handles cloud bookmarks after a sync: if the first bookmark lies after the current reading
 * position, it asks the activity to show the sync-bookmark prompt. Errors are ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import java.util.ArrayList;

import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.cloud3.vo.SyncCallback;
import com.torbedor.iReader.tools.StringUtils2;

public class BookmarkSyncCallback implements SyncCallback {
	public final ActivityCartoon activity;
    public BookmarkSyncCallback(ActivityCartoon activity) {
	    this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList bookmarks) {
        int size = bookmarks != null ? bookmarks.size() : 0;
        if (size > 0) {
            // Only index 0 is ever read, because the loop bound is 1 and the body ends with break,
            // so later bookmarks have no effect.
            for (int i = 0; i < 1; i++) {
                CloudBookmark bm = (CloudBookmark) bookmarks.get(i);
                // A null bookmark, an empty position or a missing presenter each skip the prompt
                // without any feedback.
                if (bm != null && !StringUtils2.isEmpty(bm.readPosition) && ActivityCartoon.getPresenter(activity) != null) {
                    boolean sameBook = ActivityCartoon.getPresenter(activity).isAfterReadPosition(bm.readPosition);
                    if (sameBook) {
                        ActivityCartoon.showSyncBookmark(activity, bm);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(int error) {
	    // Do nothing
    }
}

/*
 * Acts only when the head is fully expanded, that is when percentage is exactly 1.0. If a
 * read-time refresh is pending, it clears the flag; with the config switch off it then refreshes
 * the read-time view and returns. In every other expanded case it asks the head presenter to
 * update with 4.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.ConfigSwitch;

public class HeadScrollCallback implements ViewShelfHeadParent.OnHeadScrollListener {

    public HeadScrollCallback(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollPercent(float percentage) {
        if (1.0 == percentage) {//Only expanded state able to refresh read time.
            if(APP.mNeedRefreshReadTime){
                APP.mNeedRefreshReadTime = false;
                if (!ConfigSwitch.isEnabled()) {
                    BookShelfFragment.getReadTimeView(fragment).refresh(true);
                    return;
                }
            }
            BookShelfFragment.getHeadPresenter(fragment).update(4);
        }
    }

    public final BookShelfFragment fragment;

}

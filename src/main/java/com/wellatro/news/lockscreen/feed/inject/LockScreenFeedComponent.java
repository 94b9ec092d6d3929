/*
 * Declares the injection entry point that fills a LockScreenFeedFragment's dependencies.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;

public interface LockScreenFeedComponent {
    //中文注释：频道fragment Inject
    void inject(LockScreenFeedFragment fragment);

}

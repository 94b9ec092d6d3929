package com.wellatro.news.util.activitylifecycle.activityrecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks what kind of page an activity is, so that ActivityStackManager can keep the number of
 * open pages of each kind in check. Read at run time through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityType {

    ActivityContentType value() default ActivityContentType.DEFAULT_ACTIVITY;

    enum ActivityContentType {
        DEFAULT_ACTIVITY,
        NAVI_HOME_ACTIVITY,
        NEWS_CONTENT_ACTIVITY,
        FEED_LIST_ACTIVITY,
        SEARCH_ACTIVITY
    }
}

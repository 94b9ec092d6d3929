/*
 * Tracks live activities through lifecycle callbacks and caps how many stay open by finishing the
 * oldest. Each created activity except the navi-home type is pushed onto allActivities (cap 15)
 * and, by its ActivityType annotation, onto a feed-list, search or news-content stack (caps 4, 2
 * and 6). A push onto a full stack polls its oldest entry and finishes it. Resuming an activity
 * moves it to the end of its typed stack, and resuming a search page also empties the feed-list
 * stack and finishes those pages 500 ms later. Destroying removes the activity from allActivities
 * and its typed stack.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType.ActivityContentType;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Activity栈管理类，对两个等级（普通等级：关心情况仅限于栈中activity数量，控制总数量在某个阈值以下，
 *                          高等级：分别控制FeedList页面，Search页面，新闻内容页面的数量）
 */
public final class ActivityStackManager extends ActivityLifecycleBase {

   //普通等级的栈，所有出现的Activity都被压入此栈, 不包括NAVI_HOME类型的页面
    public LinkedList<WeakReference<Activity>> allActivities;

    //高等级的栈，分别存放FeedList、Search、新闻内容三种页面

    public LinkedList<WeakReference<Activity>> feedListActivities;

    /**
     * Created lazily on the first push of that type, so every callback null-checks it first.
     */
    public Deque<WeakReference<Activity>> searchActivities;

    public Deque<WeakReference<Activity>> newsContentActivities;

    /**
     * Set when the navi-home activity is created and cleared when it is destroyed; that activity
     * is never pushed onto any stack.
     */
    public boolean naviHomeActive;

    /**
     * Eagerly built single instance, returned by getInstance.
     */
    public static final ActivityStackManager instance = new ActivityStackManager();

    //高等级栈中不同的Activity的最大数量，超过这个阈值就把最早压入的Activity移除
    private static final int FEEDLIST_ACTIVITY_LIMIT = 4;
    /**
     * Example: with 2 search pages held, creating a third polls the oldest from the front and
     * finishes it, so 2 remain after the new one is added.
     */
    private static final int SERCHACTIVITY_ACTIVITY_LIMIT =2;
    private static final int NEWSCONTENT_ACTIVITY_LIMIT =6;

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public boolean isNaviHomeActive() {
        return naviHomeActive;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A null activity is ignored before getContentType, which would otherwise dereference it.
        if (activity == null) {
            return;
        }
        ActivityContentType type = getContentType(activity);
        if (type == ActivityContentType.NAVI_HOME_ACTIVITY) {
            naviHomeActive = true;
            return;
        }

        if (allActivities == null) {
            allActivities = new LinkedList<>();
        }
        //将activity放入栈
        pushActivity(activity, allActivities, 15);

        //放入高等级栈的不同种类
        switch (type) {
            case FEED_LIST_ACTIVITY:
                if (feedListActivities == null) {
                    feedListActivities = new LinkedList<>();
                }

                pushActivity(activity, feedListActivities, FEEDLIST_ACTIVITY_LIMIT);
                break;
            case NEWS_CONTENT_ACTIVITY:
                if (newsContentActivities == null) {
                    newsContentActivities = new LinkedList<>();
                }
                pushActivity(activity, newsContentActivities,NEWSCONTENT_ACTIVITY_LIMIT);
                break;
            case SEARCH_ACTIVITY:
                if (searchActivities == null) {
                    searchActivities = new LinkedList<>();
                }
                pushActivity(activity, searchActivities, SERCHACTIVITY_ACTIVITY_LIMIT);
                break;
            default:
                break;
        }
        String message = "list size is "+allActivities.size();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Nothing moves when nothing is tracked, the resumed activity is finishing, or the last
        // entry of allActivities has been collected.
        if (allActivities == null || activity == null || activity.isFinishing() || allActivities.isEmpty()
                || allActivities.getLast() == null || allActivities.getLast().get() == null) {
            return;
        }
        Activity last = allActivities.getLast().get();
        // allActivities is never reordered here, only appended to and trimmed, so its last entry
        // is the most recently created activity. Resuming that same activity changes nothing.
        if (last == null || last.isFinishing() || last == activity) {
            return;
        }
        ActivityContentType type = getContentType(activity);
        switch (type) {
            case FEED_LIST_ACTIVITY:
                if (feedListActivities == null) {
                    return;
                }
                moveActivityToTop(feedListActivities, activity);
                    break;

            case NEWS_CONTENT_ACTIVITY:
                if (newsContentActivities == null) {
                    return;
                }
                moveActivityToTop(newsContentActivities, activity);
                break;

            case SEARCH_ACTIVITY:
                if (searchActivities == null) {
                    return;
                }

                // Every feed-list entry is taken out of the stack right away through the iterator,
                // but the pages are only finished 500 ms later, from the separate pending list.
                if (feedListActivities !=null) {
                    // 把FeedList栈中的Activity全部取出，延迟finish
                    Iterator<WeakReference<Activity>> iterator = feedListActivities.iterator();
                    Collection<WeakReference<Activity>> pending = new LinkedList<WeakReference<Activity>>();
                    while (iterator.hasNext()) {
                        pending.add(iterator.next());
                        iterator.remove();
                    }
                    // The pending list is copied into a final variable so the delayed Runnable can
                    // capture it.
                    final Collection<WeakReference<Activity>> finalPending = pending;
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAll(finalPending);
                        }
                    },500L);
                }
                moveActivityToTop(searchActivities, activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityContentType type = getContentType(activity);
        // Navi-home continues to the removal below, where removeActivity simply finds nothing and
        // returns false.
        if (type == ActivityContentType.NAVI_HOME_ACTIVITY) {
            naviHomeActive = false;
        }

        // With nothing tracked there is nothing to remove from any stack, including the typed
        // ones.
        if (allActivities == null || allActivities.isEmpty()) {
            return;
        }

        removeActivity(allActivities, activity);
        switch (type) {
            case FEED_LIST_ACTIVITY:
                if (feedListActivities == null) {
                    return;
                }
                removeActivity(feedListActivities, activity);
                break;
            case SEARCH_ACTIVITY:
                if (searchActivities == null) {
                    return;
                }
                removeActivity(searchActivities, activity);
                break;
            case NEWS_CONTENT_ACTIVITY:
                if (newsContentActivities == null) {
                    return;
                }
                removeActivity(newsContentActivities, activity);
                break;
            default:
                break;
        }
    }

    /**
     * Appends the activity to the end of stack, first polling and finishing the front entry when
     * the stack already holds maxNum entries. Null or finishing activities, a null stack and a
     * non-positive maxNum are ignored. A SearchChannelActivity first finishes every other
     * SearchChannelActivity in this stack and finishes and removes feed-list entries, but only
     * while allActivities holds more than two entries. The new activity itself is counted in
     * allActivities only after its own push there completes.
     */
    public final void pushActivity(Activity activity, Deque<WeakReference<Activity>> stack, int maxNum) {
        if (activity == null || activity.isFinishing() || stack == null || maxNum <= 0) {
            return;
        }
        if (activity instanceof SearchChannelActivity) {
            // Matching search entries are finished but not removed here; they stay in the stack
            // until removeActivity drops them.
            Iterator<WeakReference<Activity>> iterator = stack.descendingIterator();
            while(iterator.hasNext()){
                Activity tmp = iterator.next().get();
                if (tmp instanceof SearchChannelActivity) {
                    if (allActivities.size()>2 && !tmp.isFinishing()) {
                         tmp.finish();
                    }
                }
            }
            if (feedListActivities !=null) {
                Iterator<WeakReference<Activity>> it = feedListActivities.descendingIterator();
                while (it.hasNext()) {
                    WeakReference<Activity> t = it.next();
                    if ((allActivities.size()>2  && !t.get().isFinishing())) {
                        t.get().finish();
                        it.remove();
                    }
                }
            }
        }
        // Example: a search stack [A, B] at limit 2 polls A from the front and finishes it unless
        // it is already finishing, then appends C to give [B, C]. Exceptions from finish are
        // swallowed so C is still added.
        if (stack.size() >= maxNum) {
            WeakReference<Activity> tmp = stack.poll();
            if (tmp != null && tmp.get() != null) {
                Activity activityTmp = tmp.get();
                if (!activityTmp.isFinishing()) {
                    try {
                        activityTmp.finish();
                    } catch (Exception e) {
                        // catch any error
                    }
                }

            }
        }
        stack.add(new WeakReference<>(activity));
    }

    /**
     * Returns true only when the activity was found below the end and re-added at the end as a
     * fresh weak reference. It returns false when the activity is already last or absent, the
     * stack is empty, the last entry has been collected, or the activity is finishing. The search
     * runs from the end, so the most recent matching entry is the one moved.
     */
    public static boolean moveActivityToTop(Deque<WeakReference<Activity>> stack, Activity activity) {
        if (stack == null || stack.isEmpty() || stack.getLast() == null || stack.getLast().get() == null || activity == null || activity.isFinishing()) {
            return false;
        }
        if (stack.getLast().get() == activity) {
            return false;
        }
        Iterator<WeakReference<Activity>> iterator = stack.descendingIterator();
        WeakReference<Activity> tmp;
        while (iterator.hasNext()) {
            tmp = iterator.next();
            if (tmp != null && tmp.get() == activity) {
                iterator.remove();
                stack.addLast(new WeakReference<>(activity));
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the matching entry nearest the end and returns whether one was found; an
     * earlier duplicate stays in place.
     */
    public static boolean removeActivity(Deque<WeakReference<Activity>> stack, Activity activity) {
        if (stack == null || activity == null) {
            return false;
        }
        Iterator<WeakReference<Activity>> iterator = stack.descendingIterator();
        WeakReference<Activity> tmp;
        while (iterator.hasNext()) {
            tmp = iterator.next();
            if (tmp != null && tmp.get() == activity) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the ActivityType annotation of the runtime class. Unannotated classes map to
     * DEFAULT_ACTIVITY, which each switch here leaves to its default branch.
     */
    public static ActivityContentType getContentType(Activity activity) {
        Annotation inAnnotation = activity.getClass().getAnnotation(ActivityType.class);
        if (inAnnotation != null) {
            return ((ActivityType) inAnnotation).value();
        }
        return ActivityType.ActivityContentType.DEFAULT_ACTIVITY;
    }

    /**
     * Skips cleared references and activities already finishing, so each live activity gets finish
     * at most once per call.
     */
    public static void finishActivities(Iterable<WeakReference<Activity>> activities) {
        for (WeakReference<Activity> tmp : activities) {
            if (tmp != null && tmp.get() != null && !tmp.get().isFinishing()) {
                tmp.get().finish();
            }
        }
    }
    /**
     * Delegates unchanged to finishActivities.
     */
    public static void finishAll(Iterable<WeakReference<Activity>> activities) {
        finishActivities(activities);
    }
}

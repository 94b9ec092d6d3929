/*
 * Keeps one process-wide play state (type, book id, optional Bundle, showing flag) for the
 * floating audio entry and pushes it to every registered PlayTrendsView. Views are held through
 * weak references in a static list: addView registers one and forces a refresh, and removeView
 * drops it along with cleared references. showEntry, refreshEntry and showBundleEntry write the
 * state, then notifyViews makes each live view visible, recolors it, starts or ends its animation
 * and sets the shared click listener. showEntry, refreshEntry, addView, removeView and
 * showBundleEntry reject calls off the Android main thread by reporting a custom crash and then
 * throwing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频浮动入口工具类
 */

public class AudioPlayEntryUtils {

    /**
     * Mutable snapshot shared by all views: type holds a book type such as 26 or 27, or 99 for the
     * Bundle-driven entry set by showBundleEntry; showing decides whether views animate.
     */
    public static class AudioPlayState {
        public int type;
        public int bookId;
        public Bundle bundle;
        public boolean showing;
    }

    /**
     * Null until ensureState runs or a refresh finds a current chapter; notifyViews hides every
     * view while it is null.
     */
    public static AudioPlayState state;

    /**
     * Created lazily by addView. Weak references let views be collected without an explicit
     * removeView; notifyViews, removeView and animateViews skip or prune cleared references.
     */
    public static List<WeakReference<PlayTrendsView>> views;

    /**
     * Cached by getClickListener, so one PlayEntryClickListener instance is shared by every view.
     */
    public static View.OnClickListener clickListener;

    //1 展示音频播放入口
    public static void showEntry(int bookType, int bookID) {
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException("AudioPlayEntryUtils.addView method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }
        // Book types 1 and 2 map to 26 and 27, and other values pass through. Example:
        // showEntry(2, 100) removes the record for (27, 100) and, if nothing is showing, stores
        // type 27 and book 100.
        if (bookType == 1) {
            bookType = 26;
        } else if (bookType == 2) {
            bookType = 27;
        }

        // For types 26 and 27, the book's recommendation record (its getRecommendSpKey entry, as
        // FileDownloadManager.removeRecommedData drops it) is removed.
        if (26 == bookType || 27 == bookType) {
            com.torbedor.iReader.DB.BookWindowSpHelper.getInstance().remove(FileDownloadManager.getRecommendSpKey(bookType, bookID));
        }

        ensureState();
        // An entry that is already showing keeps its book, and views are not notified; showing
        // itself is never set here, so views are notified with whatever showing value the state
        // already has.
        if (state.showing) {
            return;
        }
        state.type = bookType;
        state.bookId = bookID;
        notifyViews();
    }

    public static AudioPlayState getState() {
        return state;
    }

    /**
     * Compares each referent by identity and skips null references; it expects views to be
     * non-null, which addView ensures before calling it.
     */
    public static boolean containsView(PlayTrendsView view) {
        for (WeakReference<PlayTrendsView> reference : views) {
            if (reference == null) {
                continue;
            }
            if (reference.get() == view) {
                return true;
            }
        }
        return false;
    }

    public static View.OnClickListener getClickListener() {
        if (clickListener == null) {
            clickListener = new PlayEntryClickListener();
        }
        return clickListener;
    }

    public static void ensureState() {
        if (state == null) {
            state = new AudioPlayState();
        }
    }

    //初始化一次动画全部调用
    public static void refresh() {
        // Passing false lets refreshEntry return early when nothing has changed.
        refreshEntry(false);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    //根据当前播放的章节刷新入口状态
    public static void refreshEntry(boolean show) {
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException("AudioPlayEntryUtils.addView method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }
        ChapterBean bookBean = null;
        // The current chapter is read only when the player reports state 3; in every other state
        // bookBean stays null.
        if (VoicePlayer.getInstance().getPlayState() == 3) {
            bookBean = VoicePlayer.getInstance().currentChapter;

            // Same record removal as in showEntry, but using the chapter's own type, with no 1/2
            // mapping.
            if (26 == bookBean.mType || 27 == bookBean.mType) {
                com.torbedor.iReader.DB.BookWindowSpHelper.getInstance().remove(FileDownloadManager.getRecommendSpKey(bookBean.mType, bookBean.mBookId));
            }
        }

        // Unless forced with show, the refresh is skipped when nothing changes: no chapter and
        // nothing showing, or the same type and book already showing. Example: state (27, 100,
        // showing) with chapter (27, 100) returns here; chapter (27, 101) falls through and
        // replaces the book.
        if (!show && state != null) {
            if (bookBean == null  && !state.showing) {
                return;
            }
            if (bookBean != null && state.showing && bookBean.mType == state.type
                    && bookBean.mBookId == state.bookId) {
                return;
            }
        }

        // A chapter always wins and marks the entry showing. Without one, showing is cleared,
        // except for a Bundle entry (type 99), which only showBundleEntry turns off.
        if (bookBean != null) {
            ensureState();
            state.type = bookBean.mType;
            state.bookId = bookBean.mBookId;
            state.showing = true;
        } else if (state != null && 99 != state.type) {
            state.showing = false;
        }
        notifyViews();
    }

    /**
     * With state null every live view is hidden. Otherwise each view is made visible, so when
     * showing is false a view stays visible with its animation ended rather than being hidden.
     */
    public static void notifyViews() {
        if (views == null || views.size() < 1) {
            return;
        }
        for (WeakReference<PlayTrendsView> reference : views) {
            if (reference.get() == null) {
                continue;
            }
            if (state == null) {
                reference.get().setVisibility(View.GONE);
            } else {
                reference.get().setVisible();
                reference.get().updateThemeColor();
                if (state.showing) {
                    reference.get().startAnim();
                } else {
                    reference.get().endAnim();
                }
                reference.get().setOnClickListener(getClickListener());
            }
        }

    }

    public static void removeView(PlayTrendsView playView) {
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException("AudioPlayEntryUtils.removeView method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }
        if (playView == null) {
            return;
        }
        if (views == null || views.size() < 1) {
            return;
        }

        // Walks backwards so that removing index i does not shift entries still to be checked;
        // null and cleared references are pruned along with playView.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i) == null || views.get(i).get() == null || views.get(i).get() == playView) {
                views.remove(i);
            }
        }
    }

    public static void addView(PlayTrendsView addView) {
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException("AudioPlayEntryUtils.addView method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }
        if (addView == null) {
            return;
        }
        if (views == null) {
            views = new ArrayList<>();
        }
        // Only a new view triggers refreshEntry(true), which notifies views even when the state is
        // unchanged, so the added view picks up the current state at once.
        if (!containsView(addView)) {
            views.add(new WeakReference<>(addView));
            refreshEntry(true);
        }
    }

    //自定义数据 720 版本
    @VersionCode(720)
    public static void showBundleEntry(boolean show, Bundle bundle) {
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException("AudioPlayEntryUtils.addView method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }
        if (bundle == null) {
            return;
        }
        // A hide request is ignored while a book entry (any type but 99) holds the state, so it
        // cannot clear a playing book. With a null state, hiding changes nothing but still
        // notifies views, which then hide.
        if (!show && state != null) {
            if (state.type != 99) {
                return;
            }
        }
        // Showing creates the state if needed and replaces type, bundle and showing; the previous
        // book id is left in place.
        if (show) {
            ensureState();
            state.type = 99;
            state.bundle = bundle;
            state.showing = true;
        } else if (state != null) {
            state.type = 99;
            state.bundle = bundle;
            state.showing = false;
        }
        notifyViews();
    }

    /**
     * 统一管理播放动画view
     */
    public static void animateViews(boolean anim) {
        // Acts only while the entry is showing. With anim true, views running an animation have it
        // ended; with false, views that have no animation get one started.
        if (views == null || views.size() < 1) {
            return;
        }
        if (state == null || !state.showing) {
            return;
        }
        for (WeakReference<PlayTrendsView> reference : views) {
            if (reference == null || reference.get() == null) {
                continue;
            }
            if (anim) {
                if (reference.get().getAnimation() != null && reference.get().getIsAniming()) {
                    reference.get().endAnim();
                }
            } else {
                if (reference.get().getAnimation() == null) {
                    reference.get().startAnim();
                }
            }
        }
    }
}

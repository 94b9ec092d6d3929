/*
 * Keeps a stack of video page items per Activity and answers questions about the top item. push
 * and clearActivityStack select which activity's stack is current, and peek, pop and every query
 * act on that last selected stack instead of taking an activity. Stacks live in a WeakHashMap
 * keyed by Activity, so the map itself does not keep an activity alive. The paused flag is stored
 * for callers and read by no other method here.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.wellatro.video.model.IVideoData;

import java.util.Stack;
import java.util.WeakHashMap;

public final class PageStackManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile PageStackManager instance;
    public Stack<PageItem> currentStack;
    public final WeakHashMap<Activity, Stack<PageItem>> stacksByActivity = new WeakHashMap<>();
    public boolean paused;

    public static PageStackManager getInstance() {
        if (instance == null) {
            synchronized (PageStackManager.class) {
                if (instance == null) {
                    instance = new PageStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 向当前页面栈中添加一个页面元素。
     *
     * @param activity 页面所在的Activity实例。
     * @param element 页面元素，包含视频信息。
     */
    public void push(Activity activity, PageItem element) {
        // 检查页面元素是否有效，包括检查视频数据是否可用
        if (element == null || element.getVideoData() == null || element.getVideoData().isNullable()) {
            // A rejected element returns before the stack lookup, so the current stack stays
            // whatever it was.
            return;
        }

        // 获取或创建与当前Activity相关联的页面栈
        currentStack = stacksByActivity.get(activity);
        if (currentStack == null) {
            currentStack = new Stack<>();
            stacksByActivity.put(activity, currentStack);
        }

        // 检查栈顶页面是否与要添加的页面相同，如果相同，则不添加重复的页面
        if (!currentStack.isEmpty() && currentStack.peek() != null &&
                currentStack.peek().getVideoData() != null &&
                currentStack.peek().getVideoData().getPlayUrl().equalsIgnoreCase(element.getVideoData().getPlayUrl())) {
            // A push whose play URL equals the top's, ignoring case, is dropped, so two such items
            // never sit adjacent and the existing top stays.
            return;
        }

        // 将页面元素添加到栈顶
        currentStack.push(element);
    }

    public boolean isRootOnly() {
        // True with no selected stack or with at most one item, for example a single pushed page.
        return currentStack == null || currentStack.size() <= 1;
    }

    /**
     * 判断当前是否处于暂停状态。
     *
     * @return `true`表示当前处于暂停状态，否则为`false`。
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 获取当前页面栈的栈顶页面项。
     * 如果当前页面栈为空或栈顶页面项为null，则返回null。
     *
     * @return 栈顶页面项或null。
     */
    @Nullable
    public PageItem peek() {
        // 检查当前页面栈是否为空，以及是否存在栈顶元素。
        if (currentStack == null || currentStack.isEmpty()) {
            return null;
        }
        // 返回栈顶元素。
        return currentStack.peek();
    }

    /**
     * 从当前栈中弹出一个PageItem并返回。
     * 如果栈为空或栈顶元素为null，则返回null。
     *
     * @return 栈顶的PageItem或null。
     */
    @Nullable
    public PageItem pop() {
        if (currentStack == null || currentStack.isEmpty()) {
            // Without this guard, Stack.pop would throw EmptyStackException on an empty stack.
            return null;
        }
        return currentStack.pop();
    }

    public void clearActivityStack(Activity activity) {
        // This also switches the current stack. For an activity with no stack it becomes null,
        // after which peek returns null and isRootOnly returns true.
        currentStack = stacksByActivity.get(activity);
        if (currentStack != null) {
            currentStack.clear();
        }
    }

    /**
     * 判断栈顶页面项是否属于给定的播放器视图，且栈中至少有两个页面项。
     *
     * @param view 用于比较的视频播放器视图。
     * @return boolean 满足条件时为true，否则为false。
     */
    public boolean hasTopOfType(VideoPlayerView view) {
        // 如果当前栈为空，则返回false
        if (currentStack == null) {
            return false;
        }
        // 如果栈顶视图存在且与当前视图相同，并且栈的大小至少为2，则返回true
        return peek() != null && peek().getPlayerView() == view && currentStack.size() >= 2;
    }

    /**
     * 获取当前栈顶视频的类型。
     *
     * @return 如果栈顶视频或其来源信息不可用，则返回-3；否则，返回栈顶视频的类型。
     */
    public int getTopVideoType() {
        // 当前栈不存在时返回-3
        if (currentStack == null) {
            return -3;
        }
        // 检查栈顶视频及其来源信息是否可用
        if (peek() != null && peek().getVideoData() != null && peek().getVideoData().getAdConfig() != null && !peek().getVideoData().getAdConfig().isPlaying()) {
            // 返回栈顶视频的类型
            return peek().getVideoData().getAdConfig().getType();
        }
        // 否则默认返回-3
        return -3;
    }

    /**
     * 判断给定的视频及其播放器视图是否是当前播放栈的顶部。
     *
     * @param view 视频播放器视图。
     * @param video 视频对象。
     * @return 如果给定的视频和视图是播放栈的顶部，则返回true；否则返回false。
     */
    public boolean isTopVideo(VideoPlayerView view, IVideoData video) {
        // 如果播放栈为null，直接返回false，表示无法判断是否为顶部
        if (currentStack == null) {
            return false;
        }
        // 通过peek()方法获取播放栈的顶部元素，并检查是否存在，
        // 同时比较视图和视频对象是否同时匹配顶部元素
        return peek() != null && peek().getPlayerView() == view && peek().getVideoData() == video;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}

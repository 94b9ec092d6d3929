/*
 * Drives the page views inside a cartoon reader container, either a list or a pager. It marks
 * which child pages are on screen and pushes zoom mode, lock and level to each page's
 * ZoomImageView. It sends message 272 with list positions to a handler on its own background
 * thread. attachContainer has to come first: it starts that thread once, schedules page updaters
 * after 300 and 700 ms, and applies zoom state. Static helpers post and cancel message codes on
 * APP's current handler, and releaseResources recycles the adapters' pages and stops the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonPage;
import com.torbedor.iReader.cartoon.ui.CartoonPageAdapter;
import com.torbedor.iReader.cartoon.ui.CartoonPagerAdaper;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.iReader.cartoon.view.ZoomImageView;

import java.util.List;

public class CartoonPageController {
    public ViewGroup container;
    /**
     * Created lazily by attachContainer and cleared by releaseResources; the handler runs on its
     * looper.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    // 缩放模式
    public int zoomMode;
    // 缩放锁定
    public boolean zoomLocked;
    // 当前缩放等级
    public int zoomLevel = 0;

    /**
     * Receives bindPath and releaseLoader calls and is handed to the pager adapter on refresh.
     */
    public CartoonPage pageListener;

    public static ViewGroup getContainer(CartoonPageController controller) {
        return controller.container;
    }

    /**
     * Because the mode passed is unchanged, the zoom call here only has an effect when zoomLocked
     * was false, and then it locks zoom.
     */
    public void attachContainer(ViewGroup newContainer) {
        this.container = newContainer;
        // 启动后台处理线程
        if (handlerThread == null) {
            // Created only once, so attaching a new container reuses the running thread and
            // handler.
            handlerThread = new HandlerThread("handler-thread");
            handlerThread.start();
            handler = new CartoonDanmuHandler(this, handlerThread.getLooper());
        }
        postDelayedUpdate();
        applyZoomState(this.zoomMode, true);
        if (container != null) {
            container.postDelayed(new ChildCountUpdater(this), 700);
        }
    }

    /**
     * A page counts as visible if its bottom lies within the container, its top does, or it spans
     * both edges. With container top 0 and bottom 1000, a cell with top -200 and height 500 ends
     * at 300, so it is visible.
     */
    public void updateVisiblePages(int visibleChildCount) {
        if (this.container != null && visibleChildCount > 0) {
            for (int index = 0; index < visibleChildCount; index++) {
                CartoonPageView cell = (CartoonPageView) this.container.getChildAt(index);
                if (cell != null) {
                    if ((cell.getTop() + cell.getPageHeight() > this.container.getTop()
                            && cell.getTop() + cell.getPageHeight() <= this.container.getBottom())
                            || (cell.getTop() < this.container.getBottom() && cell.getTop() >= this.container.getTop())
                            || (cell.getTop() <= this.container.getTop()
                            && cell.getTop() + cell.getPageHeight() >= this.container.getBottom())) {
                        cell.setPageVisible(true);
                        if (this.container instanceof CartoonListView) {
                            CartoonListView listView = (CartoonListView) this.container;
                            if (listView.getAdapter() != null) {
                                // Positions are sent only for list views in zoom mode 0, as first
                                // visible position plus the child index.
                                if (zoomMode == 0) {
                                    // 列表的方法
                                    int position = ((CartoonListView) this.container).getFirstVisiblePosition();
                                    Message message = Message.obtain();
                                    message.what = 272;
                                    message.obj = position + index;
                                    // The handler is null after releaseResources, so the message
                                    // is then skipped.
                                    if (handler != null) {
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    } else {
                        cell.setPageVisible(false);
                    }
                }
            }
        }
    }

    public void postDelayedUpdate() {
        if (container != null) {
            container.postDelayed(new CartoonPagesUpdater(this), 300);
        }
    }

    public int getZoomMode() {
        return zoomMode;
    }

    /**
     * No-op when both values are unchanged. The fields are stored even with no container, and
     * pending 920027 and 920029 messages are cancelled before views update. Modes 0 and -1 turn
     * zoom off, and a lock turns interaction off.
     */
    public void applyZoomState(int newZoomMode, boolean newLocked) {
        if (zoomMode == newZoomMode && zoomLocked == newLocked) {
            return;
        }
        zoomMode = newZoomMode;
        zoomLocked = newLocked;
        if (container == null) {
            return;
        }

        removeDelayedMessages();
        for (int index = 0; index < container.getChildCount(); index++) {
            if (container.getChildAt(index) instanceof CartoonPageView) {
                CartoonPageView cell = (CartoonPageView) container.getChildAt(index);
                ZoomImageView imageView = (ZoomImageView) cell.findViewById(R.id.cartoon_viewpager_item_iv);
                if (imageView != null) {
                    imageView.setZoomState(zoomMode != 0 && zoomMode != -1,
                            !zoomLocked);
                }
            }
        }
    }

    /**
     * Unlike applyZoomState, a missing container means the new level is not stored at all.
     */
    public void setZoomLevel(int newLevel) {
        if (container == null || zoomLevel == newLevel) {
            return;
        }
        zoomLevel = newLevel;
        for (int index = 0; index < container.getChildCount(); index++) {
            if (container.getChildAt(index) instanceof CartoonPageView) {
                CartoonPageView cell = (CartoonPageView) container.getChildAt(index);
                ZoomImageView imageView = (ZoomImageView) cell.findViewById(R.id.cartoon_viewpager_item_iv);
                if (imageView != null) {
                    imageView.setZoomLevel(zoomLevel);
                }
            }
        }
    }

    public void setPageListener(CartoonPage pageListener) {
        this.pageListener = pageListener;
    }

    public void setZoomMode(int modeValue) {
        applyZoomState(modeValue, zoomLocked);
    }

    public void setZoomLocked(boolean lockedValue) {
        applyZoomState(zoomMode, lockedValue);
    }

    public void forwardPageEvent(String path) {
        if (this.pageListener != null) {
            this.pageListener.bindPath(path);
        }
    }

    /**
     * False does nothing. A list gets one 272 message per visible adapter position; a pager asks
     * its adapter to refresh around the current item.
     */
    public void notifyVisibleItems(boolean forceRefresh) {
        if (!forceRefresh) {
            return;
        }
        if (container instanceof CartoonListView) {
            int firstVisible = ((CartoonListView) container).getFirstVisiblePosition();
            int visibleCount = container.getChildCount();
            for (int index = firstVisible; index < firstVisible + visibleCount; index++) {
                Message message = Message.obtain();
                message.what = 272;
                message.obj = index;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        } else if (container instanceof CartoonViewPager) {
            CartoonPagerAdaper adapter = (CartoonPagerAdaper) ((CartoonViewPager) container).getCartoonAdapter();
            if (adapter != null) {
                adapter.refreshPages(this.pageListener, adapter.getCurrentItem());
            }
        }
    }

    public void dismissLoading() {
        APP.cancelProgressDialog();
        if (this.pageListener != null) {
            this.pageListener.releaseLoader();
        }
    }

    public CartoonPage getPageListener() {
        return this.pageListener;
    }

    /**
     * Clears all four codes, then posts 920027 after the long-press timeout and 920029 200 ms
     * later; with a 500 ms timeout they fire at 500 and 700 ms.
     */
    public static void scheduleDelayedMessages() {
        removeAllMessages();
        APP.getCurrHandler().sendEmptyMessageDelayed(
                920027, ViewConfiguration.getLongPressTimeout());
        APP.getCurrHandler().sendEmptyMessageDelayed(
                920029, ViewConfiguration.getLongPressTimeout() + 200);
    }

    /**
     * The immediate pair 920028 and 920030 replaces any pending delayed or immediate messages.
     */
    public static void sendImmediateMessages() {
        removeAllMessages();
        APP.getCurrHandler().sendEmptyMessage(920028);
        APP.getCurrHandler().sendEmptyMessage(920030);
    }

    public static void removeAllMessages() {
        removeDelayedMessages();
        removeImmediateMessages();
    }

    public static void removeDelayedMessages() {
        APP.getCurrHandler().removeMessages(920027);
        APP.getCurrHandler().removeMessages(920029);
    }

    public static void removeImmediateMessages() {
        APP.getCurrHandler().removeMessages(920028);
        APP.getCurrHandler().removeMessages(920030);
    }

    /**
     * Recycles the non-null pages of both adapters, then drops the handler and thread; a later
     * attachContainer starts a fresh thread.
     */
    public void releaseResources(CartoonPageAdapter pagesAdapter, CartoonPagerAdaper pagerAdapter) {
        if (pagesAdapter != null) {
            List<CartoonPage> pageList = pagesAdapter.getPageItems();
            int size = pageList == null ? 0 : pageList.size();
            for (int index = 0; index < size; index++) {
                CartoonPage page;
                if ((page = pageList.get(index)) != null) {
                    page.recycle();
                }
            }
        }
        if (pagerAdapter != null) {
            List<CartoonPage> pageList = pagerAdapter.getPageItems();
            int size = pageList == null ? 0 : pageList.size();
            for (int index = 0; index < size; index++) {
                CartoonPage page;
                if ((page = pageList.get(index)) != null) {
                    page.recycle();
                }
            }
        }

        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }

        if (handlerThread != null) {
            // quit stops the looper without delivering messages still queued.
            handlerThread.quit();
            handlerThread = null;
        }
    }
}

/*
 * Drives danmu display for a cartoon page across up to six lane controllers. The constructor
 * builds six DanmuController lanes with staggered timings, and layout positions them top to bottom
 * and drops any lane that does not fit. Danmus arrive through DanmuApi requests, whose listeners
 * call back into loadDanmus. loadDanmus filters them to the current page and hands each to its
 * lane. draw, setAlpha, start, pause and resume fan out to every lane, and danmuCount and paused
 * carry state between loading and those calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class DanmuManager {
    /**
     * 控制的弹幕条数
     */
    public int danmuCount;
    /**
     * 控制状态
     */
    public boolean paused;




    public int[] lanes;
    /**
     * One controller per lane, indexed by vertical slot; layout can remove trailing entries, so
     * the size may drop below six and danmu arcs are remapped to fit.
     */
    public List<DanmuController> danmuItems;

    /**
     * Stays Integer.MAX_VALUE until the first layout call sets it.
     */
    public int top = Integer.MAX_VALUE;
    public int height;
    public DanmuApi loader;
    /**
     * Last publish request from sendDanmu, kept so cancelRequest can cancel it; list and count
     * loads are not stored here.
     */
    public com.torbedor.net.NetRequest activeRequest;
    public View view;

    /**
     * Even lanes get 4000 and odd lanes 6000, so neighbouring lanes alternate; lane 3, for
     * example, gets 6000.
     */
    public final long getDelayFor(int i) {
        if (i % 2 == 0) {
            return 4 * 1000L;
        }
        return 6 * 1000L;
    }

    public DanmuManager() {
        this(null);
    }

    public DanmuManager(View view) {
        this.view = view;

        loader = new DanmuApi();
        danmuItems = new ArrayList<>();
        lanes = DanmuUtil.createLaneOrder(6);

        for (int i = 0; i < 6; i++) {
            // Lane i gets delay getDelayFor(i) and offset lanes[i] * 500, so a lane at index 2
            // with order value 4 would get delay 4000 and offset 2000.
            DanmuController controller = new DanmuController(
                    this.view,
                    getDelayFor(i),
                    lanes[i] * 500L);
            danmuItems.add(controller);
        }
    }

    public void start() {
        int count = (danmuItems == null ? 0 : danmuItems.size());
        for (int i = 0; i < count; i++) {
            danmuItems.get(i).startUpdates();
        }
        paused = false;
    }

    public void draw(Canvas canvas) {
        int count = (danmuItems == null ? 0 : danmuItems.size());
        for (int i = 0; i < count; i++) {
            danmuItems.get(i).drawDanmu(canvas);
        }
    }


    /**
     * Stores top and height, then places lane i at top + padding + i * (laneSpacing + laneHeight),
     * laneHeight tall. Padding is dropped when the area is shorter than topPadding + laneHeight.
     * With top 0, bottom 200, padding 20, lane height 40 and spacing 10, lane 3 would end at 210.
     * So lane 3 and any later lane are removed, and lanes 0 to 2 stay.
     */
    public void layout(int left, int top, int right, int bottom) {
        this.top = top;
        height = bottom - top;
        int count = (danmuItems == null ? 0 : danmuItems.size());
        if (count > 0) {
            boolean showInMid = bottom - top < DanmuUtil.topPadding + DanmuUtil.laneHeight;
            int startPadding = showInMid ? 0 : DanmuUtil.topPadding;
            // Walks from the last lane down so removing index i never shifts a lane not yet
            // visited.
            for (int i = count - 1; i >= 0; i--) {
                int safeTop = top + startPadding + (DanmuUtil.laneSpacing + DanmuUtil.laneHeight) * i;
                int safeBottom = safeTop + DanmuUtil.laneHeight;
                if (safeBottom > bottom) {
                    if (danmuItems.get(i).getDanmuList() != null) {
                        danmuItems.get(i).getDanmuList().size();
                    }
                    // Removal is permanent; a later layout with more room does not bring the lane
                    // back.
                    danmuItems.remove(i);
                } else {
                    danmuItems.get(i).onPositionChanged(left, safeTop, right, safeBottom);
                }
            }
        }

        //如果只有一个弹幕容器，则暂停
        if (danmuItems != null && danmuItems.size() == 1) {
            danmuItems.get(0).pauseUpdates();
        }
    }

    public void setView(View view) {
        if (this.view != view) {
            this.view = view;
            for (int i = 0; i < danmuItems.size(); i++) {
                danmuItems.get(i).setView(this.view);
            }
        }
    }

    /**
     * Does nothing while danmuCount is zero. Otherwise it asks every lane to schedule its next
     * tick and clears paused, which lets a later resume run again.
     */
    public void pause() {
        if (!hasDanmus()) {
            return;
        }
        int count = (danmuItems == null ? 0 : danmuItems.size());
        for (int i = 0; i < count; i++) {
            danmuItems.get(i).scheduleTick();
        }
        paused = false;
    }

    /**
     * Runs once per cleared paused flag: it empties every lane and sets paused, so repeated calls
     * do nothing until pause or start clears it.
     */
    public void resume() {
        if (paused) {
            return;
        }
        int count = (danmuItems == null ? 0 : danmuItems.size());
        for (int i = 0; i < count; i++) {
            danmuItems.get(i).clearAll();
        }
        paused = true;
    }

    public void cancelRequest() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    public final boolean hasDanmus() {
        return danmuCount > 0;
    }

    public void setAlpha(int alpha) {
        int count = (danmuItems == null ? 0 : danmuItems.size());
        for (int i = 0; i < count; i++) {
            danmuItems.get(i).setAlpha(alpha);
        }
    }

    /**
     * 读取弹幕
     */
    public void loadChapterDanmus(final CartoonBookPages.CartoonPage page) {
        if (page == null || page.owner == null) {
            return;
        }

        // Cache then network when DanmuUtil.isExpired judges page.lastAccess past the 300000
        // window, cache only otherwise.
        int policy = DanmuUtil.isExpired(page.lastAccess, 300000L)
                ? com.torbedor.net.NetRequest.CachePolicy.CACHE_THEN_NET.getCode()
                : com.torbedor.net.NetRequest.CachePolicy.CACHE_ONLE.getCode();
        // Both callbacks get this manager and the page; the request is not kept in activeRequest,
        // so cancelRequest does not reach it.
        loader.requestDanmuList(
                page.owner.bookId,
                page.owner.pageCount,
                page.pageIndex,
                policy,
                new DanmuHttpListener(this, page),
                new DanmuCacheChecker(this, page));
    }

    /**
     * 处理下载后的弹幕
     */
    public final void loadDanmus(ArrayList<Danmu> danmus, String bookId, int chapterId, int pageId, boolean refresh) {
        // Counts every entry, including ones skipped below, and this count alone decides between
        // pause and resume at the end.
        danmuCount = danmus == null ? 0 : danmus.size();
        for (int i = 0; i < danmuCount; i++) {
            Danmu danmu = danmus.get(i);
            // Keeps a danmu only if it matches bookId, chapterId and pageId as strings and its arc
            // is 0 to 5; bookId must not be null.
            if (danmu == null ||
                    !bookId.equals(danmu.bookId) ||
                    !String.valueOf(chapterId).equals(danmu.chapterId) ||
                    !String.valueOf(pageId).equals(danmu.bookPage) ||
                    danmu.arc < 0 || danmu.arc >= 6) {
                continue;
            }
            //允许在这里对弹幕内容做编辑
            danmu.formatContent();
            int arc = danmu.arc;
            if (danmuItems.size() == 0) {
                LOG.E("mDanmuPath", " mdanmuPath size = 0");
                continue;
            }
            // After layout has removed lanes, arc wraps by modulo: with four lanes left, arc 5
            // goes to lane 1.
            if (arc >= danmuItems.size()) {
                arc = danmu.arc % danmuItems.size();
            }
            if (danmuItems.get(arc) != null) {
                //值存储弹幕，添加到容器中
                danmuItems.get(arc).addDanmu(danmu);
            }
        }
        // A non-empty list starts lane ticks through pause; an empty list clears the lanes through
        // resume.
        if (danmuCount > 0) {
            APP.sendEmptyMessage(920015);
            pause();
        } else {
            resume();
        }
    }

    /**
     * 发送弹幕
     */
    public void sendDanmu(String content, CartoonBookPages.CartoonPage page) {
        if (page == null || page.owner == null
                || TextUtils.isEmpty(content)) {
            return;
        }
        APP.showProgressDialog(APP.getString(R.string.launch_danmu));
        activeRequest = loader.publishDanmu(
                content,
                page.owner.bookId,
                page.owner.pageCount,
                page.pageIndex,
                new DanmuEventListener(this, page));

        // The click event is logged as soon as the request is issued, before its outcome is known.
        EventMapData mapData = new EventMapData();
        mapData.page_type = "reading";
        mapData.page_name = page.owner.bookName;
        mapData.page_key = page.owner.bookId;
        mapData.cli_res_type = "danmaku_launch";
        Util.clickEvent(mapData);
    }

    public void fetchChapterDanmus(CartoonBookPages.CartoonPage page) {
        if (page != null && page.owner != null) {
            // Unlike loadChapterDanmus, freshness here is judged by the book's lastUpdate, not the
            // page's lastAccess.
            boolean needRefresh = DanmuUtil.isExpired(page.owner.lastUpdate, 300000L);
            int policy = needRefresh
                    ? com.torbedor.net.NetRequest.CachePolicy.CACHE_THEN_NET.getCode()
                    : com.torbedor.net.NetRequest.CachePolicy.CACHE_ONLE.getCode();
            loader.requestDanmuCount(page.owner.bookId,
                    page.owner.pageCount,
                    policy,
                    new ChapterLoadSuccessCallback(this, page),
                    new CartoonCacheChecker(this, page));
        }
    }

    public int getHeight() {
        return height;
    }

    public int getTop() {
        return top;
    }

    /** The API that loads and parses this manager's danmus (for its HTTP listeners). */
    public static DanmuApi getLoader(DanmuManager manager) {
        return manager.loader;
    }

    /** The lane controllers, one per lane. */
    public static List<DanmuController> getItems(DanmuManager manager) {
        return manager.danmuItems;
    }

    /** Counts one more danmu on the page (a published one) and returns the new count. */
    public static int incrementCount(DanmuManager manager) {
        return ++manager.danmuCount;
    }

    /** Hands a loaded danmu list to loadDanmus (for the HTTP listener and the cache checker). */
    public static void delegateLoadDanmus(DanmuManager manager, ArrayList<Danmu> danmus, String bookId, int chapterId,
                                          int pageId, boolean refresh) {
        manager.loadDanmus(danmus, bookId, chapterId, pageId, refresh);
    }

}

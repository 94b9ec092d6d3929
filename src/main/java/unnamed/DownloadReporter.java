/*
 * Builds one analytics map per download-related screen view or tap and sends it through
 * BEvent.showEvent for exposures or BEvent.clickEvent for taps, each time with true and null.
 * Every method makes a fresh ArrayMap and sets page_type and cli_res_type. Most also set page_name
 * and page_key, and some add biz_type, cli_res_id, cli_res_name or type. No state is kept between
 * calls, so the methods can be called in any order.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class DownloadReporter {

    /**
     * 批量下载入口曝光
     */
    public static void reportBatchShowExposure(int bizType, int contentId) {
        // The raw ArrayMap lets the int contentId go in as a boxed Integer, where the typed String
        // maps in later methods take only strings.
        ArrayMap logMaps = new ArrayMap<>();
        // bizType 27 and bizType 26 each get their own biz_type label; any other value leaves the
        // biz_type key out of the map.
        if (27 == bizType) {
            logMaps.put("biz_type", "knowledge_pay");
        } else if (26 == bizType) {
            logMaps.put("biz_type", "treader");
        }
        logMaps.put("page_type", "batch_download");
        // page_key holds the numeric content id, unlike the list pages, which send an empty
        // string.
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "show");
        // Entry exposures go through showEvent; the two tap methods below send the same keys
        // through clickEvent.
        BEvent.showEvent(logMaps, true, null);
    }

    /**
     * 批量下载入口点击
     */
    public static void reportBatchDownloadTap(int bizType, int contentId) {
        ArrayMap logMaps = new ArrayMap<>();
        if (27 == bizType) {
            logMaps.put("biz_type", "knowledge_pay");
        } else if (26 == bizType) {
            logMaps.put("biz_type", "treader");
        }
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_key", contentId);
        // "download" marks a tap while idle; the next method sends "downloading" for a tap while a
        // download is running.
        logMaps.put("cli_res_type", "download");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 批量下载入口下载中点击
     */
    public static void reportBatchDownloadingTap(int bizType, int contentId) {
        ArrayMap logMaps = new ArrayMap<>();
        if (27 == bizType) {
            logMaps.put("biz_type", "knowledge_pay");
        } else if (26 == bizType) {
            logMaps.put("biz_type", "treader");
        }
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_key", contentId);
        // Differs from the previous method only in this cli_res_type value.
        logMaps.put("cli_res_type", "downloading");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 批量下载页曝光
     */
    public static void reportBatchPageShow(int contentId) {
        // The batch page events carry a page_name and no biz_type, unlike the entry events above.
        ArrayMap logMaps = new ArrayMap<>();
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_name", "\u6f2b\u753b\u6279\u91cf\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "show");
        BEvent.showEvent(logMaps, true, null);
    }

    /**
     * 下载完成列表/下载中列表页曝光
     *
     * @param currentTabPosition 0 为下载完成页面 1为下载中页面
     */
    public static void reportDownloadListShow(int currentTabPosition) {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        // Only 0 gives "downloaded"; any other value, including 2 or -1, reports "downloading".
        logMaps.put("page_type", currentTabPosition == 0 ?
                "downloaded" : "downloading");
        // page_name follows the same tab test as page_type, so the two always agree.
        logMaps.put("page_name", currentTabPosition == 0 ?
                "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u9875" : "\u6f2b\u753b\u4e0b\u8f7d\u4e2d\u9875");
        // page_key is sent as an empty string rather than left out.
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "show");
        BEvent.showEvent(logMaps, true, null);
    }

    /**
     * 我的下载页曝光
     */
    public static void reportMyDownloadShow(int currentTabPosition) {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "my_download");
        logMaps.put("cli_res_type", "show");
        // The same tab test fills a separate "type" key here, while page_type stays fixed at
        // my_download.
        logMaps.put("type", currentTabPosition == 0 ?
                "downloaded" : "downloading");
        BEvent.showEvent(logMaps, true, null);
    }

    /**
     * 下载列表章节Item点击
     */
    public static void reportChapterContentClick(String albumId, int sectionPositionAbsolute) {
        ArrayMap logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u7ae0\u8282\u9875");
        logMaps.put("page_key", albumId);
        logMaps.put("cli_res_type", "content");
        // cli_res_id here is the section's absolute position as an int, stored through the raw
        // map.
        logMaps.put("cli_res_id", sectionPositionAbsolute);
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载完成目录入口点击
     */
    public static void reportMyDownloadAlbumClick(int bizType, String cslId, String bookName) {
        // The String-typed map fits the string ids here; the bizType rule matches the entry
        // methods.
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        if (27 == bizType) {
            logMaps.put("biz_type", "knowledge_pay");
        } else if (26 == bizType) {
            logMaps.put("biz_type", "treader");
        }
        logMaps.put("page_type", "my_download");
        logMaps.put("cli_res_type", "album");
        logMaps.put("cli_res_id", cslId);
        logMaps.put("cli_res_name", bookName);
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载管理
     */
    public static void reportDownloadedManage() {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        // The manage, delete and batch-delete methods for the downloaded page send identical maps
        // except for cli_res_type.
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "manage");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载完成中删除
     */
    public static void reportDownloadedDelete() {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "delete");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载完成列表批量删除
     */
    public static void reportDownloadedBatchDelete() {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "batch_delete");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载正在下载清空
     */
    public static void reportDownloadClear() {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        // The clear, pause and start methods for the downloading page likewise differ only in
        // cli_res_type.
        logMaps.put("page_type", "downloading");
        logMaps.put("page_name", "\u6f2b\u753b\u4e0b\u8f7d\u4e2d\u9875");
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "clear");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 正在下载页暂停
     */
    public static void reportDownloadPause() {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloading");
        logMaps.put("page_name", "\u6f2b\u753b\u4e0b\u8f7d\u4e2d\u9875");
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "pause");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 正在下载页开始
     */
    public static void reportDownloadStart() {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloading");
        logMaps.put("page_name", "\u6f2b\u753b\u4e0b\u8f7d\u4e2d\u9875");
        logMaps.put("page_key", "");
        logMaps.put("cli_res_type", "start");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载完成列表目录章节目录删除
     */
    public static void reportChapterDelete(String contentId) {
        // The chapter-page methods use the passed content id string as page_key.
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u7ae0\u8282\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "delete");
        BEvent.clickEvent(logMaps, true, null);
    }


    /**
     * 下载完成列表目录章节管理
     */
    public static void reportChapterManage(String contentId) {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u7ae0\u8282\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "manage");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载完成列表目录章节批量删除
     */
    public static void reportChapterBatchDelete(String contentId) {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u7ae0\u8282\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "batch_delete");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 下载完成列表目录章节页曝光
     */
    public static void reportChapterShow(String contentId) {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u7ae0\u8282\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "show");
        // The chapter-page exposure goes through showEvent; the other chapter-page actions use
        // clickEvent.
        BEvent.showEvent(logMaps, true, null);
    }

    /**
     * 下载完成列表点击
     */
    public static void reportBookmarkClick(String cslId, String bookName) {
        ArrayMap<String, String> logMaps = new ArrayMap<>();
        logMaps.put("page_type", "downloaded");
        logMaps.put("page_name", "\u6f2b\u753b\u5df2\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", "");
        // "bk" taps also record the book name and id, with page_key left empty.
        logMaps.put("cli_res_type", "bk");
        logMaps.put("cli_res_name", bookName);
        logMaps.put("cli_res_id", cslId);
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 批量下载页下载中点击
     */
    public static void reportBatchDownloadingClick(int contentId) {
        ArrayMap logMaps = new ArrayMap<>();
        // The batch-page tap methods send the same page fields and differ only in cli_res_type.
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_name", "\u6f2b\u753b\u6279\u91cf\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "downloading");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 批量下载页下载点击
     */
    public static void reportBatchDownloadClick(int contentId) {
        ArrayMap logMaps = new ArrayMap<>();
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_name", "\u6f2b\u753b\u6279\u91cf\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "download");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 批量下载&批量购买
     */
    public static void reportBatchBuyClick(int contentId) {
        ArrayMap logMaps = new ArrayMap<>();
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_name", "\u6f2b\u753b\u6279\u91cf\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", contentId);
        logMaps.put("cli_res_type", "buy");
        BEvent.clickEvent(logMaps, true, null);
    }

    /**
     * 批量下载&全部选中/取消全部选中
     */
    public static void reportBatchSelectAll(int contentId, boolean isSelectAll) {
        ArrayMap logMaps = new ArrayMap<>();
        logMaps.put("page_type", "batch_download");
        logMaps.put("page_name", "\u6f2b\u753b\u6279\u91cf\u4e0b\u8f7d\u9875");
        logMaps.put("page_key", contentId);
        // true reports "select_all" and false reports "clear_all".
        logMaps.put("cli_res_type", isSelectAll ? "select_all" : "clear_all");
        BEvent.clickEvent(logMaps, true, null);
    }
}

/*
 * Holds the playback context reported for a video view: where playback started, how it was
 * triggered, its presentation type and mode, and a sub-entry source. Callers set the public fields
 * and use the string constants here as their values. The class is Serializable, so the record can
 * be passed along with the content it describes.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/*
 *  PlayInfo:
 *  actionSrc:播放视频相关新闻的入口
 *  playMethod:播放的方式
 *  playType:播放的类型
 */

public class MediaOnlineReportData implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final String ACTION_SRC_NEWS_LIST_VIEW = "newsListView";
    public static final String ACTION_SRC_TOP_NEWS_LIST_VIEW = "topNewsListView";
    public static final String ACTION_SRC_SEARCH_PAGE = "search_page";
    /**
     * ACTION_SRC_HOT_LIST and ACTION_SRC_FROM_HOT hold the same string, so a report reads the same
     * whichever of the two is used.
     */
    public static final String ACTION_SRC_HOT_LIST = "HotListView";
    public static final String ACTION_SRC_RELATED_NEWS = "relatedNews";
    public static final String ACTION_SRC_RELATED_VIDEO = "relatedVideos";
    public static final String ACTION_SRC_FROM_HOT = "HotListView";
    public static final String ACTION_SRC_FROM_PUSH = "fromPush";

    public static final String PLAY_TYPE_INLINE = "inline";//新闻列表页面小模式播放
    public static final String PLAY_TYPE_INPAGE = "inpage";
    public static final String PLAY_TYPE_IMMERSIVE = "immersive";//大模式播放
    public static final String PLAY_TYPE_FULL_IMMERSIVE = "full_immersive";

    public static final String PLAY_METHOD_MANUAL_SWITCH = "manual_switch";//手动切换视频
    public static final String PLAY_METHOD_AUTO_SWITCH = "auto_switch";
    public static final String PLAY_METHOD_AUTO_REPEAT = "auto_repeat";

    public static final String PLAY_MODE_DEFAULT = "default";//默认
    public static final String PLAY_MODE_SILENT = "silent";

    public static final String SRC_TYPE_VIDEO_COLLECTION = "video_collection";//从视频专辑页面进入的

    public String actionSrc = ACTION_SRC_NEWS_LIST_VIEW;//播放视频相关新闻的入口
    /**
     * Has no default, so playType stays null until a caller sets it; the other fields start from
     * the defaults shown.
     */
    public String playType;
    public String playMode = PLAY_MODE_DEFAULT;
    public String playMethod = PLAY_METHOD_MANUAL_SWITCH;
    public String srcType = "";//子分类的入口
}

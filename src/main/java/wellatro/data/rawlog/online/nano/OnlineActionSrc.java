/*
 * Lists the integer codes for where a logged action came from, running from 0 for unknown through
 * 20 with no gaps. As with the action codes, the source-only annotation marks int values and
 * leaves the constants as inlined ints.
 */
package wellatro.data.rawlog.online.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Data Log Action Source
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OnlineActionSrc {
    int ACTIONSRC_UNKNOWN = 0;

    int discoveryPage = 1;
    int discoveryList = 2;
    int topNewsListView = 3;
    int newsListView = 4;
    int relatedVideos = 5;
    int relatedNews = 6;
    int fromPush = 7;
    int searchPage = 8;
    int themeTopic = 9;
    int relatedPictures = 10;
    int userProfile = 11;
    int audioTab = 12;
    int relatedAudios = 13;
    int fromDeeplink = 14;
    int HotListView = 15;
    int CommunityFeidianListView = 16;
    int posterSave = 17;
    int dailyNewsPage = 18;
    int themeDetailPage = 19;
    int microArticleListView = 20;
}

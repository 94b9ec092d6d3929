/*
 * Maps a channel type number to a list view name string; types without a case get "newsListView".
 */
package unnamed;

public class NewsListViewNameMapper {

    public static String getListViewName(int channelType) {
        // This starting value is kept only for types 3 and 4, whose shared case does not reassign
        // it. Examples: 4 gives "wordNewsListView", both 11 and 30 give "pushNewsListView", and 12
        // falls to the default "newsListView".
        String listViewName = "wordNewsListView";
        switch (channelType) {
            case 2:
                listViewName = "topNewsListView";
                break;
            case 3:
            case 4:
                break;
            case 5:
                listViewName = "hotNewsListView";
                break;
            case 6:
                listViewName = "topicNewsListView";
                break;
            case 7:
                listViewName = "relateNewsListView";
                break;
            case 8:
                listViewName = "sourceNewsListView";
                break;
            case 9:
                listViewName = "favoriteNewsListView";
                break;
            case 10:
                listViewName = "recommendNewsListView";
                break;
            case 11:
            case 30:
                listViewName = "pushNewsListView";
                break;
            case 14:
                listViewName = "messageList";
                break;
            case 15:
                listViewName = "readingHistoryListView";
                break;
            case 16:
                // Type 16 gives "pushNewsList", which is not the "pushNewsListView" returned for
                // 11 and 30.
                listViewName = "pushNewsList";
                break;
            case 18:
                listViewName = "jokeList";
                break;
            case 20:
                listViewName = "widgetNewsList";
                break;
            case 21:
                listViewName = "beaturyList";
                break;
            case 22:
                listViewName = "groupNewsList";
                break;
            case 23:
                listViewName = "audio";
                break;
            case 24:
                listViewName = "vertical";
                break;
            case 25:
                listViewName = "circle";
                break;
            case 26:
                listViewName = "pushRecommendChannelNewsListView";
                break;
            default:
                listViewName = "newsListView";
                break;
        }
        return listViewName;
    }
}

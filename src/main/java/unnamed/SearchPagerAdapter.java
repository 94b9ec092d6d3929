package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

/**
 * Pager of SearchResultFragment: the three result tabs of a search, "overall", "video" and
 * "wemedia" (the names SearchResultFragment reports for positions 0 to 2). Each tab is a
 * KeywordSearchFragment over the searched keyword; the tab's name goes to the keyword feed as its
 * ctype (channel/news-list-for-keyword), the overall tab sends none. The tab ctypes are inferred
 * from SearchResultFragment's tab names, the tree holds no other list of them.
 * The tabs are fixed, so the group-driven reloads of ChannelPagerAdapter2 are switched off, as in
 * ChannelPagerAdapter3.
 */
public class SearchPagerAdapter extends ChannelPagerAdapter2 {
    public static final String[] TAB_TYPES = {"overall", "video", "wemedia"};
    public static final String[] TAB_NAMES = {"\u7efc\u5408", "\u89c6\u9891", "\u81ea\u5a92\u4f53"};

    public String keyword;
    public String keywordId;
    public String keywordType;
    public String channelId;
    public String actionSource;
    public String groupId;
    public String groupFromId;
    public int sourceType;

    public SearchPagerAdapter(FragmentManager fm, Activity activity, NaviChannelFragment host,
                              String groupId, String groupFromId, PagerListener pagerListener) {
        super(fm, activity, host, groupId, groupFromId, pagerListener);
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    /** The fixed result tabs; the channel id is the tab type. */
    @Override
    public void loadChannels() {
        getChannels().clear();
        for (int i = 0; i < TAB_TYPES.length; i++) {
            Channel channel = new Channel();
            channel.id = TAB_TYPES[i];
            channel.name = TAB_NAMES[i];
            getChannels().add(channel);
        }
    }

    @Override
    public void refreshChannels() {
    }

    /**
     * Takes the search from the result page's arguments (keys of SearchResultPageActivity's
     * fillFragmentArgs) and the keyword the page searches for.
     */
    public void restoreState(Bundle args, String keyword) {
        this.keyword = keyword;
        this.keywordId = args.getString("wordId");
        this.keywordType = args.getString("keywordtype");
        this.channelId = args.getString("channelid");
        this.actionSource = args.getString("actionSource");
        this.sourceType = args.getInt("source_type");
        if (args.containsKey("group_id")) {
            this.groupId = args.getString("group_id");
        }
        if (args.containsKey("group_from_id")) {
            this.groupFromId = args.getString("group_from_id");
        }
    }

    @Override
    public Fragment getItem(int position) {
        Channel channel = getChannel(position);
        if (channel == null) {
            return null;
        }
        KeywordData.Builder builder = KeywordData.newBuilder();
        builder.keywordId = keywordId;
        KeywordData data = builder
                .setKeyword(keyword)
                .setKeywordType(keywordType)
                .setChannelId(channelId)
                .setActionSource(actionSource)
                .setGroupId(groupId)
                .setGroupFromId(groupFromId)
                .setSourceType(sourceType)
                .setCType(position == 0 ? null : channel.id)
                .build();
        return KeywordSearchFragment.newInstance(data);
    }
}

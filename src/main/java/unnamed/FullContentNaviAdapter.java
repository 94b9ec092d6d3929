/*
 * Pager adapter whose pages are the children of a navigation card. getCount, getItem and
 * getPageTitle all index the same list. getItem builds a new fragment for each request from the
 * item's template: a web view fragment for URL, a vertical detail fragment for VERTICAL and a
 * channel fragment for CHANNEL. Titles come straight from each item.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import java.util.ArrayList;
import java.util.List;

public class FullContentNaviAdapter extends BaseFragmentPagerAdapter {
    public List<FullContentNaviItem> items;

    public FullContentNaviAdapter(FragmentManager fm, AppBarLayout appBarLayout, @NonNull FullContentNaviCard fullContentNaviCard) {
        super(fm);
        items = fullContentNaviCard.getChildren();
        // A missing children list becomes an empty list, so getCount returns 0 instead of
        // throwing.
        if (items == null) {
            items = new ArrayList<>(0);
        }
    }

    public FullContentNaviItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int pos) {
        FullContentNaviItem item = items.get(pos);

        switch (item.template) {
            case URL: {
                YdWebViewFragment fragment = new YdWebViewFragment();
                Bundle bundle = new Bundle();
                // For URL pages, actionId is the address the web view loads, and nested scrolling
                // is turned on for it.
                bundle.putString("url", item.actionId);
                bundle.putBoolean("nested_scrolling_enabled", true);
                fragment.setArguments(bundle);
                return fragment;
            }
            case VERTICAL: {
                VerticalData.Builder builder = VerticalData.newBuilder();
                // For VERTICAL pages, actionId is used as the vertical's ID.
                builder.setVerticalId(item.actionId);
                return VerticalMovieDetailFragment.newInstance(builder.build());
            }
            case CHANNEL: {
                Channel channel = item.convertToChannel();
                ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
                builder.setChannel(channel);
                // Group IDs are read from the AppConfig singleton when each page is built, so
                // later changes to them reach only pages built afterwards.
                builder.setGroupId(AppConfig.getInstance().groupId);
                builder.setGroupFromId(AppConfig.getInstance().groupFromId);
                builder.setSourceType(1);
                builder.setLocation(ChannelData.Location.NAVI_CHANNEL);
                ChannelData channelData = builder.build();
                return ChannelPushFragment.newInstance(channelData);
            }
            default:
                // Templates other than the three above yield no fragment.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}

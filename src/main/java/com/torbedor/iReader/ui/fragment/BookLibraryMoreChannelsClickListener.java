/*
 * Opens the channel manager screen when the more-channels button is clicked. It passes that screen
 * the current page index, the current channel's id and the full channel list. A behaviour event is
 * logged before the launch and a top navigation click event after it.
 */
package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;

public class BookLibraryMoreChannelsClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public BookLibraryMoreChannelsClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BEvent.event("channel-all");
        Bundle bundle = new Bundle();
        bundle.putInt("currSelected", BookLibraryFragment.getViewPager(fragment).getCurrentItem());
        // The adapter's channel list must hold an entry at the current pager index, since the id
        // is read from that entry.
        bundle.putString("currSelectedKey", ((Channel) BookLibraryFragment.getChannelAdapter(fragment).getChannels().get(BookLibraryFragment.getViewPager(fragment).getCurrentItem())).id);
        bundle.putParcelableArrayList("original_channels", BookLibraryFragment.getChannelAdapter(fragment).getChannels());
        // The screen is started for a result with code 2, and gestures are disabled by the query
        // parameter appended to the fragment address.
        PluginLauncher.startForResult(fragment.getActivity(), PluginLauncher.getFragmentUrl("ChannelManagerFragment") + "?enableGesture=false",
                         bundle, 2, true);
        Util.overridePendingTransition(fragment.getActivity(), R.anim.push_bottom_in, R.anim.push_bottom_out);

        EventMapData mapData = new EventMapData();
        mapData.page_type = "top_nav";
        mapData.cli_res_type = "more";
        Util.clickEvent(mapData);
    }

}

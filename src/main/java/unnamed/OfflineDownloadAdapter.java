/*
 * Backs an expandable list in which the user picks channels, grouped by user group, for offline
 * download. reloadGroups fills two parallel lists, groups and channelsByGroup, and every view
 * method and click handler reads the same index from both, so they have to keep the same length
 * and order. Rows show a check icon from each item's selected flag; tapping a child row or a
 * group's check button flips flags and calls notifyDataSetChanged to redraw. buildSelectedChannels
 * then collects the chosen channel ids per group name, and setInflater has to be called before the
 * list draws any row.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.offline.OfflineSetting;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class OfflineDownloadAdapter extends BaseExpandableListAdapter {
    /**
     * One entry per shown group; entry i belongs with channelsByGroup entry i.
     */
    public final List<ChannelGroupItem> groups = new ArrayList<ChannelGroupItem>();
    public LayoutInflater inflater;
    /**
     * Holds one List of OfflineSetting.OfflineChnItem per group, typed as Object and cast back on
     * each read.
     */
    public final ArrayList<Object> channelsByGroup = new ArrayList<Object>();
    public final DownloadServiceChecker serviceChecker;

    /**
     * Overwritten by each getChildView call, so these hold the row bound last.
     */
    public List<OfflineSetting.OfflineChnItem> currentChannels;
    public OfflineSetting.OfflineChnItem currentChannel;

    public OfflineDownloadAdapter(DownloadServiceChecker serviceChecker) {
        this.serviceChecker = serviceChecker;
    }
    /**
     * getChild, getGroup and the id methods return null or 0; rows reach their data through view
     * tags set in getChildView instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        this.currentChannels = (List<OfflineSetting.OfflineChnItem>) channelsByGroup.get(groupPosition);
        this.currentChannel = currentChannels.get(childPosition);

        View item;
        if (convertView != null) {
            item = convertView;
        } else {
            item = inflater.inflate(
                    R.layout.offline_download_channel_item_common, null);
        }

        TextView tv = (TextView) item.findViewById(R.id.txtTitle);
        tv.setText(this.currentChannel.chnName);

        ImageView chooseImageView = (ImageView) item.findViewById(R.id.btnChoose);
        // The progress text, bar and label are cleared and hidden only for an unselected channel.
        if (this.currentChannel.selected) {
            chooseImageView.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
        } else {
            chooseImageView.setImageResource(R.drawable.check);

            TextView tvProgress= (TextView)item.findViewById(R.id.txtProgress);
            tvProgress.setText("");
            ProgressBar progessBar = (ProgressBar) item.findViewById(R.id.progressbar);
            progessBar.setVisibility(View.INVISIBLE);
            progessBar.setProgress(0);
            TextView progessTxt = (TextView) item.findViewById(R.id.progressTxt);
            progessTxt.setText("");
            progessTxt.setVisibility(View.INVISIBLE);
        }

        item.setOnClickListener(itemClickListener);

        View itemLine = item.findViewById(R.id.itemLine);
        float skinScale = ScreenUtil.getDensity();
        // The first child's divider starts at 27dp and later ones at 49dp, with 20dp on the right;
        // at density 2 that is a 54px or 98px left margin.
        int leftMargin = 0;
        if (childPosition == 0)
            leftMargin = 27;
        else
            leftMargin = 49;
        setMargins(itemLine, (int) (leftMargin * skinScale), 0, (int)(20 * skinScale), 0);

        // These tags let the shared itemClickListener recover the clicked row's positions and
        // data.
        item.setTag(R.id.tag_first, groupPosition);
        item.setTag(R.id.tag_second, childPosition);
        String channelType = groups.get(groupPosition).name;
        OfflineSetting.OfflineChnItem chnItem = (OfflineSetting.OfflineChnItem) ((ArrayList) channelsByGroup.get(groupPosition)).get(childPosition);

        item.setTag(R.id.tag_third, channelType);
        item.setTag(R.id.tag_fourth, chnItem);

        return item;
    }

    /**
     * Views whose layout params carry no margins are left unchanged.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * One listener for all child rows; it reads tag_first and tag_second from the clicked view to
     * find the group and channel.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While the download service runs, taps change nothing.
            if (serviceChecker.isServiceRunning()) {
                return;
            }
            int groupPosition = (Integer) v.getTag(R.id.tag_first);
            int childPosition = (Integer) v.getTag(R.id.tag_second);

            final ChannelGroupItem group = groups.get(groupPosition);
            final OfflineSetting.OfflineChnItem chn = ((ArrayList<OfflineSetting.OfflineChnItem>) channelsByGroup
                    .get(groupPosition)).get(childPosition);
            // Toggles the channel and resets its progress to 0 in both directions.
            if (chn.selected) {
                chn.selected = false;
                chn.progress = 0;
            } else {
                chn.selected = true;
                chn.progress = 0;
            }

            // The group flag turns on only when every channel in it is selected, and any
            // deselection turns it off.
            if (chn.selected) {
                group.selected = true;
                for (OfflineSetting.OfflineChnItem c : (List<OfflineSetting.OfflineChnItem>) channelsByGroup.get(groupPosition)) {
                    if (!c.selected) {
                        group.selected = false;
                        break;
                    }
                }
            } else {
                group.selected = false;
            }

            notifyDataSetChanged();
        }
    };

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the channel list stored at the same index as the group.
        return ((Collection) channelsByGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View v;
        if (convertView != null)
            v = convertView;
        else {
            v = inflater.inflate(R.layout.offline_download_group_item_common, null);
        }
        final ChannelGroupItem group = groups.get(groupPosition);

        YdNetworkImageView imageView = (YdNetworkImageView) v.findViewById(R.id.titleImage);
        imageView.setImageUrl(group.imageUrl, 8, true);

        YdImageView expand_icon = (YdImageView) v.findViewById(R.id.expand_icon);
        expand_icon.setVisibility(View.VISIBLE);

        TextView tv = (TextView) v.findViewById(R.id.txtTitle);
        tv.setText(group.name);

        ImageView image_downloadall = (ImageView) v.findViewById(R.id.btnChoose);
        if (group.selected) {
            image_downloadall.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
        } else {
            image_downloadall.setImageResource(R.drawable.check);
        }
        if (isExpanded)
            expand_icon.setImageResource(R.drawable.up);
        else
            expand_icon.setImageResource(R.drawable.down);

        // A fresh listener per bind captures this group and groupPosition; the tap flips the group
        // flag and copies it to every channel, leaving progress untouched.
        image_downloadall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (serviceChecker.isServiceRunning()) {
                    return;
                }
                group.selected = !group.selected;
                for (OfflineSetting.OfflineChnItem chn : (List<OfflineSetting.OfflineChnItem>) channelsByGroup.get(groupPosition)) {
                    chn.selected = group.selected;
                }
                notifyDataSetChanged();
            }
        });

        return v;
    }

    public void setInflater(LayoutInflater inflater, Activity act) {
        this.inflater = inflater;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from selecting rows itself; the choice is carried by the
        // selected flags.
        return false;
    }

    public class ChannelGroupItem {
        public String name;
        public String imageUrl;
        public boolean selected;

        public ChannelGroupItem(String nm, String image) {
            this.name = nm;
            this.imageUrl = image;
            this.selected = false;
        }
    }

    /**
     * Groups are visited in list order and LinkedHashMap keeps that order; groups with no selected
     * channel are left out, so an empty map means nothing was chosen, and two groups with the same
     * name end with the later group's ids.
     */
    public LinkedHashMap<String, ArrayList<String>> buildSelectedChannels() {
        LinkedHashMap<String, ArrayList<String>> result = new LinkedHashMap<String, ArrayList<String>>();
        for (int i = 0; i < this.groups.size(); ++i) {
            final ChannelGroupItem group = this.groups.get(i);
            ArrayList<String> chnIds = new ArrayList<String>();
            for (OfflineSetting.OfflineChnItem item : (List<OfflineSetting.OfflineChnItem>) this.channelsByGroup.get(i)) {
                if (item.selected) {
                    chnIds.add(item.chnId);
                }
            }
            if (!chnIds.isEmpty()) {
                result.put(group.name, chnIds);
            }
        }
        return result;
    }

    public void reloadGroups() {
        // Both lists are cleared and then refilled in step, one channel list per kept group, which
        // keeps their indexes aligned.
        this.groups.clear();
        this.channelsByGroup.clear();

        // The first user group names the default group, whether or not isSelectableGroup keeps it.
        Group defaultGroup = UserDataStore.getInstance().getUserDataCache().getUserGroups().get(0);
        // Counts preselected default-group channels across the whole loop, not per group.
        int count = 0;
        for (Group curGroup : UserDataStore.getInstance().getUserDataCache().getUserGroups()) {
            if (!isSelectableGroup(curGroup)) {
                continue;
            }

            ChannelGroupItem groupItem = new ChannelGroupItem(curGroup.name, curGroup.image);
            groups.add( groupItem );

            List<OfflineSetting.OfflineChnItem> channelsForOfflineDownload = new ArrayList<OfflineSetting.OfflineChnItem>();
            for (Channel chn : ChannelManager.getInstance().getChannelsInGroup(curGroup.id)) {
                if (!isSelectableChannel(chn)) {
                    continue;
                }
                // While the service runs, every channel starts unselected.
                if (this.serviceChecker.isServiceRunning()) {
                    channelsForOfflineDownload.add(new OfflineSetting.OfflineChnItem(chn.id, chn.name, false));
                } else {
                    // Only the first two channels of the default group start out selected.
                    if (count == 2) {
                        channelsForOfflineDownload.add(new OfflineSetting.OfflineChnItem(chn.id, chn.name, false));
                        continue;
                    }
                    boolean defalutSelect = false;
                    // Matching is by name, so any kept group sharing the default group's name also
                    // preselects channels until count reaches 2.
                    if (TextUtils.equals(defaultGroup.name, curGroup.name)) {
                        ++count;
                        defalutSelect = true;
                    }
                    channelsForOfflineDownload.add(new OfflineSetting.OfflineChnItem(chn.id, chn.name, defalutSelect));
                }
            }
            this.channelsByGroup.add( channelsForOfflineDownload );
        }
    }

    /**
     * The grouptype checks against the three groupext values are case-sensitive and the others
     * ignore case; a null grouptype or fromId matches none of them, so such a group is kept.
     */
    public final boolean isSelectableGroup(Group group) {
        if ("groupext3".equals(group.grouptype))
            return false;
        if ("groupext4".equals(group.grouptype))
            return false;
        if ("groupext5".equals(group.grouptype))
            return false;
        if ("groupurl".equalsIgnoreCase(group.grouptype))
            return false;
        if ("group_fake".equalsIgnoreCase(group.grouptype))
            return false;
        if ("g203".equalsIgnoreCase(group.fromId))
            return false;
        if ("g216".equalsIgnoreCase(group.fromId))
            return false;
        if ("g184".equalsIgnoreCase(group.fromId))
            return false;
        return true;
    }

    /**
     * Rejects by type ignoring case, by Channel.isStockChannel, and by one fixed channel name; a
     * null type or name matches none of the string checks.
     */
    public final boolean isSelectableChannel(Channel channel) {
        if ("picture".equalsIgnoreCase(channel.type))
            return false;
        if ("joke".equalsIgnoreCase(channel.type))
            return false;
        if ("video".equalsIgnoreCase(channel.type))
            return false;
        if ("audio".equalsIgnoreCase(channel.type))
            return false;
        if ("url_channel".equalsIgnoreCase(channel.type))
            return false;
        if ("media".equalsIgnoreCase(channel.type))
            return false;
        if (Channel.isStockChannel(channel))
            return false;
        if ("\u89c6\u9891".equalsIgnoreCase(channel.name))
            return false;
        return true;
    }

    /**
     * Lets the adapter check for a running download; while one runs, taps are ignored and
     * reloadGroups preselects nothing.
     */
    public interface DownloadServiceChecker {
        boolean isServiceRunning();
    }

}

/*
 * Presents a column card and its child items: the column is set first, then openItem opens one
 * child's detail page and openChannel opens the column's channel. getItems returns an empty list
 * when no column is set, so openItem returns quietly before setColumn. Both open paths send
 * analytics before navigating, and they use context and refreshData, which this class does not
 * declare.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;

public class ColumnCardPresenter extends NewsListCardPresenter<ColumnCard>{

    public ColumnCard column;

    public static ColumnCardPresenter create(){
        return new ColumnCardPresenter();
    }

    public void setColumn(ColumnCard column) {
        this.column = column;
    }

    public void openItem(int position) {
        // Out-of-range positions are ignored, including every position when no column is set and
        // the list is empty.
        if(position < 0 || position >= getItems().size()){
            return;
        }

        ColumnItemCard item = getItems().get(position);
        // Items without an id are not opened.
        if(item == null || TextUtil.isEmpty(item.id)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("docId", item.id);
        AnalyticsReporter.reportEvent(context, "clickColumnCard");

        CardClickReporter.getInstance().reportCardClickEvent(refreshData.uniqueId,column,item);

        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", 1);
        // The whole item goes in as an extra, so ColumnItemCard must be storable in an Intent as
        // Serializable or Parcelable.
        intent.putExtra("newsData", item);
        context.startActivity(intent);
    }

    public void openChannel() {
        if(context == null){
            return;
        }

        // Only an Activity context that is not finishing opens the channel; any other context does
        // nothing.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isFinishing()){
                return;
            }

            // The search entry and a pending event id are set before the channel opens.
            SearchActionTracer.getInstance().setCurSearchEntry("channel_finance_fm");
            SearchActionTracer.getInstance().createPendingEventId();

            Channel channel = new Channel();
            channel.name = column.mChannelName;
            // Both id and fromId take the column's from-id.
            channel.id = channel.fromId = column.mFromId;
            channel.unshareFlag = column.mChannelUnshare;

            // The page-enum log is written only for that activity subclass, with 50 passed
            // unchanged.
            if (context instanceof HipuBaseAppCompatActivity) {
                LogReporter.logChannelCardEventDefault(((HipuBaseAppCompatActivity)context).getPageEnumId(), 50,
                        channel, column, null, null, null);
            }

            ContentValues values = new ContentValues();
            values.put("chnId", channel.id);
            values.put("chnPos", "columnCard");

            ChannelLauncher.openNormalChannel(activity, channel, "");
        }
    }

    public ArrayList<ColumnItemCard> getItems(){
        // A fresh empty list lets callers size and index the result without null checks.
        if(column == null){
            return new ArrayList<>();
        }
        return column.getChildren();
    }
}

/*
 * Abstract base for download list rows. The constructor copies the already-built child views of a
 * DownloadItemLayout into public fields, so subclasses only implement bind and never look views up
 * themselves. The pixel sizes are read through PluginRely once, when the class is first loaded,
 * and every holder shares them. The listener stays null until setListener is called after
 * construction.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.BookCoverView;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * 下载相关ViewHolder 基类
 */
public abstract class BaseDownloadViewHolder<T extends DownloadData>
        extends RecyclerView.ViewHolder {
    public static final int menuItemWidth = PluginRely.getDimen(R.dimen.menu_setting_item_width_80);
    public static final int menuLineHeight = PluginRely.getDimen(R.dimen.menu_setting_lineitem_height_60);
    public static final int downloadViewHeight = PluginRely.getDimen(R.dimen.download_manage_view_height);
    public static final int dp20 = PluginRely.getDimen(R.dimen.dp_20);
    public static final int dp16 = PluginRely.getDimen(R.dimen.dp_16);

    public static final int dp1 = PluginRely.getDimen(R.dimen.dp_1);
    /**
     * Divider thickness is dp1 capped at 2 pixels: a dp1 of 3 pixels gives a divider of 2, and a
     * dp1 of 1 stays 1.
     */
    public static final int dividerHeight = Math.min(2, dp1);

    public Context context;
    public LinearLayout contentLayout;
    public BookCoverView coverView;
    public TextView titleView;
    public TextView bookNameView;
    public TextView statusView;
    public ImageView deleteIcon;
    public TextView pauseHintView;


    public ImageView selectIcon;
    public ThreeStateCheckBox checkBox;
    public View itemDivider;

    public ItemActionListener listener;

    /**
     * Only references are copied here; the views themselves stay inside itemView, which is also
     * handed to the RecyclerView.ViewHolder superclass.
     */
    public BaseDownloadViewHolder(Context context, DownloadItemLayout itemView) {
        super(itemView);
        this.context = context;
        this.titleView = itemView.titleView;
        this.bookNameView = itemView.bookNameView;
        this.statusView = itemView.statusView;

        this.coverView = itemView.coverView;
        this.contentLayout = itemView.contentLayout;
        this.itemDivider = itemView.itemDivider;

        this.checkBox = itemView.checkBox;
        this.selectIcon = itemView.selectIcon;

        this.deleteIcon = itemView.deleteIcon;
        this.pauseHintView = itemView.pauseHintView;
    }


    public abstract void bind(BaseDownloadViewHolder holder, T data, boolean selectMode);

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener<T> {
        void onItemClicked(T data);

        void onItemStopped(T data);

        void onAllChecked();

    }


}

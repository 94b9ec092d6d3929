/*
 * Binds one reading history entry to a row showing its cover, title, author and the last chapter
 * read. The row has two modes, chosen by editController.hasReadingHistory(). When that is true,
 * the row shows a checkbox whose state is read from and saved to editController. Otherwise it
 * shows the continue-reading label, and a tap opens the reader and sends a statistics event.
 * bindItem must run before any tap, because onClick reads item.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.ui;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ComicHistoryManager;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.ScreenUtil;

public class ComicReadingHistoryViewHolder extends BaseViewHolder<ComicReadingHistory> implements View.OnClickListener {

    public ComicHistoryManager editController;
    public ComicReadingHistory item;
    public YdNetworkImageView coverImage;
    public YdTextView titleView;
    public YdTextView authorView;
    public YdTextView historyView;
    public YdTextView continueView;
    public YdCheckedBox checkBox;

    public ComicReadingHistoryViewHolder(ViewGroup parent, ComicHistoryManager editController) {
        super(parent, R.layout.comic_my_comic_item_layout);
        this.editController = editController;
        initViews();
        itemView.setOnClickListener(this);
    }

    public final void initViews() {
        checkBox = itemView.findViewById(R.id.comic_check);
        coverImage = itemView.findViewById(R.id.comic_cover);
        YdTextView typeView = itemView.findViewById(R.id.comic_type);
        titleView = itemView.findViewById(R.id.comic_title);
        authorView = itemView.findViewById(R.id.comic_author_or_history);
        historyView = itemView.findViewById(R.id.comic_history_or_update);
        continueView = itemView.findViewById(R.id.comic_continue_reading);
    }

    public final void updateSelectionState() {
        if (editController.hasReadingHistory()) {
            continueView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // The selected state is read back from editController, so a recycled view shows the
            // correct state for its new item.
            checkBox.setSelected(editController.containsHistory(item));
        } else {
            continueView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            // Clearing the checkbox here stops a hidden box from carrying an old selection into
            // the next mode.
            checkBox.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (editController.hasReadingHistory()) {
            boolean isSelected = checkBox.isSelected();
            // The checkbox view is toggled and the new value is recorded with editController in
            // the same step.
            checkBox.setSelected(!isSelected);
            editController.saveHistory(item, !isSelected);
        } else {
            // Opens the reader at this row's current adapter position, then reports a
            // comic-category event carrying the item's doc id.
            editController.openComicReader(item.getDocId(), item.getTitle(), getAdapterPosition());
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(26);
            builder.setPageId(5026);
            builder.setCategory("comic");
            builder.setDocId(item.getDocId());
            builder.send();
        }
    }

    @Override
    public void bindItem(ComicReadingHistory item) {
        this.item = item;
        // The cover is requested at 98 by 181 dp, converted to pixels.
        coverImage.setFallbackUrl2(item.getCover_v()).setLoadSize(ScreenUtil.dip2px(98f), ScreenUtil.dip2px(181f))
                .setImageType(5)
                .setDirectUrl(false).build();
        titleView.setText(item.getTitle());
        authorView.setText(item.getAuthor());
        // The label is built from the order number of the last chapter read.
        String historyInfo = String.format("看至%d话", item.getReading_chapter_order_num());
        historyView.setText(historyInfo);
        // This runs after item is stored, because it reads item.
        updateSelectionState();
    }
}

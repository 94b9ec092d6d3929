/*
 * Binds one favorite comic, paired with its reading history, into a list row, and handles taps on
 * that row. The shared selection manager decides the row's mode. In edit mode a tap toggles the
 * item's selection and shows a checkbox. Otherwise a tap opens the comic and then sends a
 * statistics event. bindItem fills the cover, the title and the newest-chapter text, then syncs
 * the selection state. It always ends by writing a reading-progress label taken from the history
 * chapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.ui;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class ComicFavoriteViewHolder extends
        BaseViewHolder<ComicFavoriteWithHistoryBean> implements View.OnClickListener {
    /**
     * Set on every bindItem call, and read by onClick and updateSelectionState. It is null before
     * the first bind or when a null item was bound.
     */
    public ComicFavoriteWithHistoryBean item;
    public final YdNetworkImageView coverImage;
    public final YdCheckedBox checkBox;
    public final YdTextView titleView;
    public final YdTextView authorView;
    public final YdTextView updateView;
    public final YdTextView continueView;
    /**
     * Shared with the other rows. It owns the edit-mode flag and the set of selected items, so
     * this row keeps no selection state of its own.
     */
    public final ComicFavoriteSelectionManager selectionManager;

    public ComicFavoriteViewHolder(ViewGroup parent, ComicFavoriteSelectionManager manager) {
        super(parent, R.layout.comic_my_comic_item_layout);
        selectionManager = manager;
        checkBox = itemView.findViewById(R.id.comic_check);
        coverImage = itemView.findViewById(R.id.comic_cover);
        YdTextView typeView = itemView.findViewById(R.id.comic_type);
        titleView = itemView.findViewById(R.id.comic_title);
        authorView = itemView.findViewById(R.id.comic_author_or_history);
        updateView = itemView.findViewById(R.id.comic_history_or_update);
        continueView = itemView.findViewById(R.id.comic_continue_reading);
        // The whole row is the tap target, so there are no separate listeners on the cover or the
        // text views.
        itemView.setOnClickListener(this);
    }

    /**
     * Building with an empty fallback URL clears a recycled cover. The author/history label is
     * left alone, so callers that want it blank also call clearAuthor.
     */
    public final void resetContent() {
        coverImage.setFallbackImageUrl("").build();
        titleView.setText("");
        updateView.setText("");
        continueView.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
    }

    public final void clearAuthor() {
        authorView.setText("");
    }

    @Override
    public void onClick(View view) {
        // Edit mode is checked first, so a tap while editing never opens the comic.
        if (selectionManager.isEditMode()) {
            // The new state is the inverse of what the checkbox shows. That is only correct if
            // updateSelectionState has already synced the checkbox with the manager.
            selectionManager.setItemSelected(item, !checkBox.isSelected());
        } else if (item != null && item.getComicFavoriteBean() != null) {
            // The adapter position is read at tap time, so it reflects moves since the bind.
            selectionManager.openComic(getContext(), item.getComicFavoriteBean().mSourceDocId,
                    item.getComicFavoriteBean().getTitle(), getAdapterPosition());

            // The event is sent after the open call and carries the same doc id.
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(26);
            event.setType(5025);
            event.setContentType("comic");
            event.setDocId(item.getComicFavoriteBean().mSourceDocId);
            event.send();
        }
    }


    public final void updateSelectionState() {
        if (selectionManager.isEditMode()) {
            continueView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setSelected(selectionManager.isItemSelected(item));
        } else {
            continueView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            // Clearing the selected flag outside edit mode keeps a stale check from showing when
            // edit mode is entered again.
            checkBox.setSelected(false);
        }
    }

    @Override
    public void bindItem(ComicFavoriteWithHistoryBean item) {
        this.item = item;

        // A null item clears every view, the author/history label included, and skips the progress
        // label below.
        if (item == null) {
            resetContent();
            clearAuthor();
            return;
        }

        ComicFavoriteBean comic = item.getComicFavoriteBean();
        // When the comic part is missing, only the content is reset. The progress label below is
        // still written from the history.
        if (comic == null) {
            resetContent();
        } else {
            int roundedCornerRadius = 5;

            // The load size is 98 × 131 dp, converted to pixels for the current screen.
            coverImage.setFallbackImageUrl(comic.getCoverV())
            .setLoadSize(ScreenUtil.dpToPx(98.0f), ScreenUtil.dpToPx(131.0f))
            .setRadius(roundedCornerRadius)
            .setRoundTopCorner(false)
            .build();
            titleView.setText(comic.getTitle());

            ComicChapter newestChapter = comic.getNewestChapter();
            // With no newest chapter, the update text is blanked so a recycled row does not show
            // the previous comic's chapter.
            if (newestChapter == null) {
                updateView.setText("");
            } else {
                updateView.setText(getContext().getString(R.string.comic_update_info,
                        newestChapter.orderNum));

            }
            // The selection state is only refreshed when comic data exists, so it follows the
            // content set just above.
            updateSelectionState();
        }

        ComicChapter history = item.getComicChapter();
        // Without a history chapter the label uses 1. With a history chapter whose orderNum is 12,
        // the %d becomes 12. The label goes into authorView.
        String continueReadString = String.format("看至%d话", history == null ? 1 : history.orderNum);
        authorView.setText(continueReadString);
    }

}

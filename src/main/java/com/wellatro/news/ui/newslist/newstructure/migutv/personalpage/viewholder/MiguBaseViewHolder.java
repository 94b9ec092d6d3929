/*
 * Shared base holder for rows on the personal pages. It looks up the checkbox, cover, removed
 * label, title and summary views once, registers itself as the row's click listener, and ties
 * checkbox visibility to the presenter's edit mode. Subclasses call super.bindItem first so
 * visibility is refreshed on each bind, then fill the views from their own card type and override
 * onClick.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.MiguPlayController;

public class MiguBaseViewHolder extends BaseViewHolder<ContentCard> implements View.OnClickListener {
    /**
     * Shared with the list; its editMode flag and its selected cards drive how subclasses bind
     * rows and react to taps.
     */
    public MiguBasePresenter presenter;
    public MiguPlayController cardLauncher;
    public YdCheckedBox checkBox;

    public YdNetworkImageView coverImage;
    public TextView removedLabel;
    public YdTextView titleView;
    public YdTextView summaryView;

    public MiguBaseViewHolder(ViewGroup parent, int layoutId, MiguBasePresenter presenter) {
        super(parent, layoutId);
        this.presenter = presenter;
        checkBox = (YdCheckedBox) findView(R.id.migu_check);

        coverImage = (YdNetworkImageView) findView(R.id.card_movie_list_item_cover);
        removedLabel = (TextView) findView(R.id.removed);
        titleView = (YdTextView) findView(R.id.title);
        summaryView = (YdTextView) findView(R.id.summary);

        itemView.setOnClickListener(this);
        // Starts hidden. The checkbox only appears once bindItem sees that the presenter is in edit
        // mode.
        checkBox.setVisibility(View.GONE);

        cardLauncher = new MiguPlayController();
    }

    /**
     * Read on every bind rather than once, so switching editMode takes effect as rows are rebound.
     */
    public void updateCheckBoxVisibility() {
        if (presenter.editMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItem(ContentCard card) {
        updateCheckBoxVisibility();
    }

    @Override
    public void onClick(View v) {

    }
}

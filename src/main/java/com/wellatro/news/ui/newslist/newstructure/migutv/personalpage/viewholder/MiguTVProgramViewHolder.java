/*
 * Binds a TV channel card into a personal-page row and handles taps with the same three-way choice
 * as the movie row. In edit mode a tap toggles selection, and a removed channel gets a toast.
 * Otherwise the channel gets a history record (favorites presenter only), is opened through
 * MiguPlayController and is reported as a statistics event. All channel data is read from the
 * card's mDisplayInfo, whose action value serves as the channel id for history, launch parameters
 * and statistics.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

import unnamed.MiguHistoryManager;
import unnamed.NightModePrefs;
import unnamed.ToastUtil;
import unnamed.StatisticsEvent;

public class MiguTVProgramViewHolder extends MiguBaseViewHolder {
    public MiguChannelCard channelCard;

    public MiguTVProgramViewHolder(ViewGroup parent, MiguBasePresenter presenter) {
        super(parent, R.layout.migu_tv_program_item_layout, presenter);
    }

    @Override
    public void onClick(View v) {
        if (presenter.editMode) {
            // Flips the selection against the checkbox state that bindItem copied from the
            // presenter.
            presenter.toggleSelection(channelCard, !checkBox.isSelected());
        } else if (channelCard.removed) {
            ToastUtil.showToastById(R.string.migu_tv_program_removed_tip, false);
        } else {
            if (presenter instanceof MiguFavoritePresenter) {
                // The history entry is built from display info and stamped with the current time;
                // its last two fields are empty strings.
                MiguChannelHistory mc = new MiguChannelHistory(channelCard.mDisplayInfo.action,
                        channelCard.mDisplayInfo.headerName,
                        channelCard.mDisplayInfo.url,
                        channelCard.mDisplayInfo.actionType,
                        channelCard.mDisplayInfo.headerImage,
                        channelCard.isFavorite,
                        System.currentTimeMillis(),
                        "",
                        "");
                MiguHistoryManager.getInstance().addChannelHistory(mc);
            }

            MiguBundleParams params = new MiguBundleParams();
            params.prdCountId = channelCard.mDisplayInfo.action;
            params.tvName = channelCard.mDisplayInfo.headerName;
            params.requestTime = 0;
            params.isFavorite = channelCard.isFavorite;
            // The cast needs the clicked view's context to be an Activity.
            cardLauncher.openChannelCard((Activity) v.getContext(), channelCard);

            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
            // 502 under the favorites presenter and 503 otherwise, matching the movie row.
            int channel = presenter instanceof MiguFavoritePresenter ? 502 : 503;
            eventBuilder.setPage(channel);
            eventBuilder.setContentType("电视");
            eventBuilder.addParam("tv_channel_id", channelCard.mDisplayInfo.action);
            eventBuilder.dispatch();
        }
    }

    @Override
    public void bindItem(ContentCard card) {
        super.bindItem(card);
        if (!(card instanceof MiguChannelCard)) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
            channelCard = (MiguChannelCard) card;
            checkBox.setSelected(presenter.getSelectedCards().contains(channelCard));
            titleView.setText(channelCard.mDisplayInfo.headerName);
            // Cover setup is chained before the night-mode check, and build runs last so the
            // placeholder picked below is part of the request.
            coverImage.setStrokeColor(1).setFallbackUrl2(channelCard.mDisplayInfo.headerImage).setErrorScaleType(ImageView.ScaleType.CENTER_CROP).setFadeIn(true);
            // The error placeholder follows the night-mode setting in effect at bind time.
            if (!NightModePrefs.getInstance().isNightMode()) {
                coverImage.setErrorResId(R.drawable.migu_placeholder);
            } else {
                coverImage.setErrorResId(R.drawable.migu_placeholder_nt);
            }
            coverImage.build();

            removedLabel.setVisibility(channelCard.removed ? View.VISIBLE : View.GONE);
        }
    }
}

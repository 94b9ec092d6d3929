/*
 * Shows one comic album as a card. bind fills the first tag, title, popularity, author, and a
 * full-width cover. It shows the newest chapter, comment count and recommendation summary only
 * when each is present. Taps on the complete-set icon or label open the complete set. Taps
 * anywhere else on the row open the album detail. Every tap sends the same click statistics event
 * first, built from the bound album.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.ComicCardActionHelper;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class ComicHomeSingleCardViewHolder extends
        BaseItemViewHolderWithExtraData<ComicAlbum, ComicCardActionHelper> implements View.OnClickListener {
    public YdNetworkImageView coverImage;
    public TextView typeView;
    public TextView titleView;
    public TextView heatView;
    public TextView authorView;
    public TextView chapterView;
    public TextView commentView;
    public TextView recommendView;

    public ComicHomeSingleCardViewHolder(ViewGroup parent) {
        // The action helper is built from the parent's context and handed to the base class, which
        // exposes it to onClick as actionHelper.
        super(parent, R.layout.comic_home_comic_item, ComicCardActionHelper.create(parent.getContext()));
        init();
    }

    /**
     * Reads docid, pageId and channelName from the bound item, so it relies on bind having run.
     */
    public final void reportClick() {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(26);
        event.setType(17);
        event.setPage(5066);
        event.setContentType("comic");
        event.setDocId(item.docid);
        event.setPageId(item.pageId);
        event.setChannelName(item.channelName);
        event.send();
    }

    public final void init() {
        typeView = findView(R.id.comic_home_item_type);
        titleView = findView(R.id.comic_home_item_title);
        heatView = findView(R.id.comic_home_item_heat);
        authorView = findView(R.id.comic_home_item_author);
        coverImage = findView(R.id.comic_home_item_image);
        chapterView = findView(R.id.comic_home_item_chapter_name);
        commentView = findView(R.id.comic_home_item_comment_num);
        recommendView = findView(R.id.comic_recommendation);

        // The row itself and the two complete-set views share this listener. The row is handled by
        // the default branch of onClick.
        setClickListeners(itemView,
                findView(R.id.comic_home_item_complete_set_icon),
                findView(R.id.comic_home_item_complete_set));
    }

    public final void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Both complete-set ids fall through to the same handling, so the icon and the label
        // behave the same.
        case R.id.comic_home_item_complete_set_icon:
        case R.id.comic_home_item_complete_set: {
            reportClick();
            actionHelper.openCompleteSet(item, getAdapterPosition(), true);
            break;
        }
        default: {
            reportClick();
            // Any view id not listed above, the row itself included, opens the album detail.
            actionHelper.openDetail(item, getAdapterPosition(), true);
            break;
        }
        }
    }

    @Override
    public void bind(ComicAlbum comicAlbum, @Nullable AdvertisementCardDelegate adCardDelegate) {
        super.bind(comicAlbum, adCardDelegate);

        List<String> tagsList = comicAlbum.albumTags;
        // A null or empty tag list hides the tag view. Otherwise only the first tag is shown.
        if (tagsList == null || tagsList.isEmpty()) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(comicAlbum.albumTags.get(0));
        }
        titleView.setText(comicAlbum.title);
        heatView.setText(comicAlbum.popularity);
        // The source is formatted into the author string resource, through getFormattedString.
        authorView.setText(getFormattedString(R.string.comic_author, comicAlbum.source));
        // The cover loads at full screen width and 211 dp height, with a corner radius of 5.
        coverImage.setFallbackImageUrl(comicAlbum.coverH)
                .setLoadSize(ScreenUtil.getScreenWidth(), ScreenUtil.dpToPx(211))
                .setRadius(5)
                .setRoundTopCorner(false)
                .build();

        // With no newest chapter, the chapter view is hidden rather than blanked.
        if (comicAlbum.newestChapter == null) {
            chapterView.setVisibility(View.GONE);
        } else {
            chapterView.setVisibility(View.VISIBLE);
            chapterView.setText(comicAlbum.newestChapter.title);
        }

        // A count of exactly 0 hides the view. Any other value is shown as its decimal text, so 37
        // displays as "37".
        if (comicAlbum.commentCount == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(String.valueOf(comicAlbum.commentCount));
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the recommendation
        // view.
        if (TextUtils.isEmpty(comicAlbum.recommendationSummary)) {
            recommendView.setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setText(comicAlbum.recommendationSummary);
        }
    }

    public final String getFormattedString(@StringRes int id, Object... args) {
        // The varargs array is passed on as the format arguments for the string resource's
        // placeholders.
        return getResources().getString(id, args);
    }
}

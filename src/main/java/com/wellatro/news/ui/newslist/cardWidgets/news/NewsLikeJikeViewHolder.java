/*
 * Binds a NewsLikeJike card: an author header, a title, a summary, one image and a
 * user-interaction panel. The constructor finds the views and registers this holder as the click
 * listener for the header, the content container and the panel's comment, share and thumb-up
 * buttons. bind fills the header, then the text and image, then the panel. Between onAttach and
 * onDetach, a receiver registered through NightModeBroadcasts recolours the title and swaps the
 * read-doc icon. onClick drops taps that DateUtils.isFastClick(500L) flags, then routes on the
 * view id.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActions;
import unnamed.DateUtils;
import unnamed.ItemAnimationCallback;
import unnamed.NewsLikeJikeCardPresenter;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;
import unnamed.WeMediaFollowHandler;
import unnamed.WeMediaView;

public class NewsLikeJikeViewHolder
        extends BaseItemViewHolderWithExtraData<NewsLikeJike, NewsLikeJikeCardPresenter>
        implements View.OnClickListener,
            CardUserInteractionPanel.ShareClickListener,
            CardUserInteractionPanel.CommentClickListener,
            CardUserInteractionPanel.ThumbUpClickListener {
    /**
     * Computed once at class load as 60% of the shorter screen side. For example, 1080 by 2340
     * gives min 1080, times 0.6, so 648 px.
     */
    public static final int IMAGE_WIDTH = (int) (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) * 0.6);

    /**
     * A new receiver is created in each onAttach and unregistered in onDetach, so attach and
     * detach must alternate.
     */
    public BroadcastReceiver readStateReceiver;

    public View headerContainer;
    public YdRoundedImageView profileImage;
    public ImageView verifiedIcon;
    public YdTextView authorName;
    public YdTextView publishDate;
    public YdTextView authorDesc;
    public YdProgressButton followButton;
    /**
     * Set in the constructor to a WeMediaFollowHandler. A header tap calls onDeselect on it with
     * the current item.
     */
    public final ItemAnimationCallback<WeMediaView> animationCallback;

    public YdTextView titleView;
    public YdRatioImageView image;
    public YdTextView summaryView;
    public TextView readDocView;
    public CardUserInteractionPanel userInteractionPanel;

    public NewsLikeJikeViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_like_jike, new NewsLikeJikeCardPresenter());
        initHeaderViews();
        initContentViews();
        animationCallback = new WeMediaFollowHandler(itemView.getContext());
    }

    /**
     * A tap on the comment area opens the comments page, reports the card hidden and greys the
     * title. Returning true takes the click over from the panel.
     */
    @Override
    public boolean onCommentClick() {
        actionHelper.openCommentsPage(item);
        actionHelper.onCardHidden(item);
        markTitleRead();
        return true;
    }

    public void markTitleRead() {
        setTitleTextColor(titleView, true);
    }

    public final void initContentViews() {
        titleView = findView(R.id.title);
        image = findView(R.id.image);
        // Fixes the view width to IMAGE_WIDTH. The 0.65 length-to-width ratio then sets its
        // height, so 648 px wide gives about 421 px high.
        image.getLayoutParams().width = IMAGE_WIDTH;
        image.setLengthWidthRatio(0.65f);
        // The whole content container, not only the image, opens the article through onClick.
        findView(R.id.content_container).setOnClickListener(this);

        summaryView = findView(R.id.summary);
        readDocView = findView(R.id.readDoc);
        // The read-doc icon is picked from the night-mode setting at construction. The receiver
        // picks it again when a broadcast arrives.
        readDocView.setCompoundDrawablesWithIntrinsicBounds(0, 0, NightModePrefs.getInstance().isNightMode() ? R.drawable.read_doc_nt : R.drawable.read_doc, 0);
    }

    public final void initHeaderViews() {
        headerContainer = findView(R.id.jike_header_view_container);
        headerContainer.setOnClickListener(this);
        profileImage = findView(R.id.header_profile);
        verifiedIcon = findView(R.id.header_icon_v);
        authorName = findView(R.id.header_author_name);
        publishDate = findView(R.id.header_publish_date);
        authorDesc = findView(R.id.header_author_desc);
        userInteractionPanel = findView(R.id.user_interaction_panel);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnShareClickListener(this);
        userInteractionPanel.setOnThumbUpClickListener(this);
        followButton = findView(R.id.header_user_follow);
        // The follow button is hidden here and nothing in this class shows it again.
        followButton.setVisibility(View.GONE);
    }

    public final void bindTextAndImage() {
        if (!TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title);
            // Sticky items look up the visited state of their stickied doc id; other items use
            // their own id.
            boolean isRead = UserDataStore.getInstance()
                    .isDocVisited(item.isSticky() ? item.getStickiedDocId() : item.id);
            setTitleTextColor(titleView, isRead);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.summary)) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(item.summary);
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // Only the first image URL is shown; a null or empty list hides the image.
        if (null != item.imageUrls && item.imageUrls.size() >= 1) {
            image.setVisibility(View.VISIBLE);
            // Decodes at the view size, for example 648 by (int) (648 * 0.65) = 421.
            image.setCustomizedImageSize(IMAGE_WIDTH, (int) (IMAGE_WIDTH * 0.65f));
            image.setImageUrl(item.imageUrls.get(0), 5, false);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onShareClick() {
        CardActions.reportShare(getContext(), item);
        // Reports the share and returns false, unlike onCommentClick, so the click is not taken
        // over from the panel.
        return false;
    }

    public final void bindHeader() {
        // The header needs both wemdiaInfo and its weMediaChannel; if either is null the whole
        // header is GONE.
        if (null != item.wemdiaInfo && null != item.wemdiaInfo.weMediaChannel) {
            headerContainer.setVisibility(View.VISIBLE);
            final Channel channel = item.wemdiaInfo.weMediaChannel;
            profileImage.setRoundedEnabled(true);
            profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            profileImage.setImageUrl(channel.image, 4,
                    true, true);
            verifiedIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(channel.wemediaVPlus));
            authorName.setText(channel.name);
            publishDate.setText(
                    DateUtils.formatDate(item.date, getContext(),
                            (UserDataStore.getInstance()).lastDiffTime));
            if (!TextUtils.isEmpty(channel.authentication)) {
                authorDesc.setVisibility(View.VISIBLE);
                authorDesc.setText(" • " + channel.authentication);
            } else {
                // INVISIBLE rather than GONE keeps the description's space, so the header layout
                // does not shift.
                authorDesc.setVisibility(View.INVISIBLE);
            }

        } else {
            headerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        final Context context = getContext();
        readStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The guard skips broadcasts that arrive with no item bound or an item without an
                // id.
                if (null != item && !TextUtils.isEmpty(item.id)) {
                    // Checks visited state by item.id.
                    setTitleTextColor(titleView, UserDataStore.getInstance().isDocVisited(item.id));
                    readDocView.setCompoundDrawablesWithIntrinsicBounds(0, 0, NightModePrefs.getInstance().isNightMode() ? R.drawable.read_doc_nt : R.drawable.read_doc, 0);
                }
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, readStateReceiver);
    }

    @Override
    public void onClick(View view) {
        if (DateUtils.isFastClick(500L)) {
            return;
        }

        final int id = view.getId();
        switch (id) {
            case R.id.jike_header_view_container:
                // The header tap goes to animationCallback rather than to actionHelper.
                if (null != animationCallback) {
                    ((ItemAnimationCallback)animationCallback)
                            .onDeselect(item, null);
                }
                break;

            case R.id.content_container:
                if (null != actionHelper) {
                    // the presenter opens the article (onCardShown) and reports the click
                    // (onCardHidden) under its card-listener names
                    ((NewsLikeJikeCardPresenter) actionHelper).onCardShown(item);
                    actionHelper.onCardHidden(item);
                    markTitleRead();
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), readStateReceiver);
    }

    public void onShow() {

    }

    public void onHide() {

    }

    @Override
    public void onRecycled() {

    }

    @Override
    public boolean onThumbUpClick() {
        // canHandle performs the thumb-up in the presenter
        actionHelper.canHandle(item);
        return false;
    }

    @Override
    public void bind(NewsLikeJike item,
                     @Nullable final AdvertisementCardDelegate adDelegate) {
        // bindHeader and bindTextAndImage read the item field, not the parameter, so they run
        // after super.bind.
        super.bind(item, adDelegate);
        bindHeader();
        bindTextAndImage();
        // The panel is bound last, with the same item and ad delegate.
        userInteractionPanel.bind(item, adDelegate);
    }

    /**
     * Picks one of four colours from read state and night mode. For example, a read title in night
     * mode gets content_text_readed_nt. A null view is ignored.
     */
    public void setTitleTextColor(TextView textView, boolean isRead) {
        if (textView == null) {
            return;
        }
        if (isRead) {
            if (NightModePrefs.getInstance().isNightMode()) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                textView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }
}

/*
 * Shows a recently-listened card from the shared play history: the latest track on the left and
 * two tiles on the right, one for favourites and one for listening history. bind() and each
 * EventMarker posted on the EventBus call refreshData(), which copies history data into the card
 * and collapses the item to zero height when any needed field is empty. The holder subscribes in
 * onAttach and unsubscribes in onDetach, so updates arrive only while it is attached. Clicks pass
 * the card to the action helper, and the favourites tile chooses its page by whether the card has
 * favourites.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.EventMarker;
import unnamed.PlayHistoryManager;
import unnamed.ScreenUtil;
import unnamed.TextUtil;
import unnamed.XimaRecentlyListenActions;

public class XiMaFMRecentlyListenViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMRecentlyListenCard, XimaRecentlyListenActions> implements View.OnClickListener {
    public YdRatioImageView discImage;
    public YdRatioImageView leftImage;
    public ViewGroup rightUpLayout;
    public YdRatioImageView rightUpImage;
    public YdTextView rightUpLine1;
    public YdTextView rightUpLine2;
    public ViewGroup rightDownLayout;
    public YdRatioImageView rightDownImage;
    public YdTextView rightDownLine1;
    public YdTextView rightDownLine2;
    /**
     * The item height used when the card is shown; refreshData sets it to 0 to hide the card.
     */
    public int collapsedHeight;

    public XiMaFMRecentlyListenViewHolder(final ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_recently_listen_v2, new XimaRecentlyListenActions());
        collapsedHeight = ScreenUtil.dipToPx(135.0F);
        initViews();
    }

    public final void initViews() {
        discImage = findView(R.id.left_disc);
        leftImage = findView(R.id.left);
        YdImageView playIcon = findView(R.id.playstatus);
        rightUpLayout = findView(R.id.right_up);
        rightUpImage = findView(R.id.right_up_image);
        rightUpLine1 = findView(R.id.right_up_line1);
        rightUpLine2 = findView(R.id.right_up_line2);
        rightDownLayout = findView(R.id.right_down);
        rightDownImage = findView(R.id.right_down_image);
        rightDownLine1 = findView(R.id.right_down_line1);
        rightDownLine2 = findView(R.id.right_down_line2);
        // Only these three views take clicks, and each one leads to onClick's switch.
        leftImage.setOnClickListener(this);
        rightUpLayout.setOnClickListener(this);
        rightDownLayout.setOnClickListener(this);
    }


    /**
     * Copies fields from the first two play-history entries into item, then decides whether to
     * show the card and fills the views. A null or empty history leaves the item's earlier values,
     * so the hide check uses whatever the card already held.
     */
    public final void refreshData() {
        PlayHistory firstHistoryPlay;
        PlayHistory secondHistoryPlay;
        List<PlayHistory> histories = PlayHistoryManager.getInstance().getPlayHistories();
        if (histories != null && histories.size() != 0) {
            firstHistoryPlay = histories.get(0);
            if (firstHistoryPlay != null) {
                // An entry without a history album leaves the matching item fields unchanged.
                if (firstHistoryPlay.getHistoryAlbum() != null) {
                    PlayHistoryAlbum playHistoryAlbum = firstHistoryPlay.getHistoryAlbum();
                    final long albumID = playHistoryAlbum.getAlbumId();
                    long trackID = playHistoryAlbum.getTrackId();
                    item.trackName = playHistoryAlbum.getTrackTitle();
                    item.albumId = albumID;
                    item.trackId = trackID;
                    item.docId = PlayHistoryManager.getInstance().getDocId(albumID);
                    item.isPaid = PlayHistoryManager.getInstance().isAlbumPaid(albumID);
                    item.trackOrderNumber = PlayHistoryManager.getInstance().getTrackOrder(trackID);
                    item.albumImage = playHistoryAlbum.getAlbumCoverUrlMiddle();
                }
            }

            // With a single history entry, index 0 is used again, so both slots describe the same
            // track and the card is not hidden for lack of a second entry.
            int secondIndex = 1;
            if (histories.size() == 1) {
                secondIndex = 0;
            }
            secondHistoryPlay = histories.get(secondIndex);
            if (secondHistoryPlay != null) {
                if (secondHistoryPlay.getHistoryAlbum() != null) {
                    PlayHistoryAlbum playHistoryAlbum = secondHistoryPlay.getHistoryAlbum();
                    final long albumID = playHistoryAlbum.getAlbumId();
                    long trackID = playHistoryAlbum.getTrackId();
                    item.secondTrackName = playHistoryAlbum.getTrackTitle();
                    item.secondAlbumId = albumID;
                    item.secondTrackId = trackID;
                    item.secondDocId = PlayHistoryManager.getInstance().getDocId(albumID);
                    item.secondIsPaid = PlayHistoryManager.getInstance().isAlbumPaid(albumID);
                    item.secondTrackOrderNumber = PlayHistoryManager.getInstance().getTrackOrder(trackID);
                    item.secondAlbumImage = playHistoryAlbum.getAlbumCoverUrlMiddle();
                }
            }
        }

        // Any one empty value from either slot hides the whole card, including a doc id that
        // PlayHistoryManager could not find.
        boolean hideSelf = TextUtil.isEmpty(item.trackName)
                || TextUtil.isEmpty(item.docId)
                || TextUtil.isEmpty(item.albumImage)
                || TextUtil.isEmpty(item.secondTrackName)
                || TextUtil.isEmpty(item.secondDocId)
                || TextUtil.isEmpty(item.secondAlbumImage);

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // A height of 0 hides the card without removing it from the list, and a later refresh can
        // restore collapsedHeight.
        lp.height = hideSelf ? 0 : collapsedHeight;
        itemView.setLayoutParams(lp);

        if (hideSelf) {
            return;
        }

        // image
        leftImage.setFallbackUrl2(item.albumImage).setDirectUrl(true).setBlur(60, 24).build();
        discImage.setFallbackUrl2(item.albumImage).setCircle(true).setDirectUrl(true).build();

        //right
        rightUpLine1.setText("我的收藏");
        // With no favourites, the tile shows a prompt text and a local drawable instead of a
        // favourite's image and title.
        if (item.mFavoritesCardsList == null || item.mFavoritesCardsList.size() == 0) {
            rightUpLine2.setText("快去收藏吧");
            rightUpImage.setImageDrawable(getResources3().getDrawable(R.drawable.recently_listen_favourite));
        } else {
            News firstFavorite = item.mFavoritesCardsList.get(0);
            // A null first favourite leaves the tile as it was last bound.
            if (firstFavorite != null) {
                rightUpImage.setFallbackUrl2(firstFavorite.image).build();
                rightUpLine2.setText(firstFavorite.title);
            }
        }

        rightDownLine1.setText("收听历史");
        if (item != null && !TextUtil.isEmpty(item.secondAlbumImage)) {
            // The direct-URL flag is set when the cover starts with "http", which also matches
            // https.
            rightDownImage.setFallbackUrl2(item.secondAlbumImage).setDirectUrl(item.secondAlbumImage.startsWith("http")).build();
            rightDownLine2.setText(item.secondTrackName);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Paired with the unregister in onDetach so a detached, recycled holder stops getting
        // refresh events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // The left image replays the latest track using the fields refreshData stored in
                // item.
                actionHelper.playTrack(getContext4(), item);
                break;

            case R.id.right_down:
                actionHelper.openMoreAudioPage(getContext4(), item);
                break;
            case R.id.right_up:
                // With no favourites, the leaderboard page is opened instead.
                if (item != null) {
                    if (item.mFavoritesCardsList != null && item.mFavoritesCardsList.size() != 0) {
                        actionHelper.openMyAudioPage(getContext4(), item);
                    } else {
                        actionHelper.openLeaderboardPage(getContext4(), item);
                    }
                }
                break;
            default:
                actionHelper.openMoreAudioPage(getContext4(), item);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, as the view updates in refreshData require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(EventMarker event) {
        refreshData();
    }

    @Override
    public void bind(XiMaFMRecentlyListenCard item, AdvertisementCardDelegate extraData) {
        // A null card keeps the previous binding and does not call refreshData, which would write
        // into item.
        if (item == null) {
            return;
        }
        super.bind(item, extraData);
        refreshData();
    }
}

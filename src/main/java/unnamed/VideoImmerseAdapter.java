/*
 * RecyclerView adapter for a video list that mixes several kinds of rows in one Object list:
 * Integer load-state rows, String title rows, Card videos and advertisement cards.
 * getUserItemViewType maps each row to a view type, onCreateUserViewHolder builds the matching
 * holder, and onBindUserViewHolder binds it. Both of those switch on the same numbers, so all
 * three must change together. The presenter's type decides whether cards are drawn in the
 * immersive layout (type 0) or the normal layout. The pendingFirstBind flag lets only the first
 * bound row after a list replacement ask for its video to open.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdBaseViewHolder;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.holder.VideoImmerseHolder;
import com.wellatro.news.ui.content.video.holder.VideoImmerseInfoHolder;
import com.wellatro.news.ui.content.video.holder.VideoImmerseTextHolder;
import com.wellatro.news.ui.content.video.holder.VideoNormalHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;

import java.util.List;

public class VideoImmerseAdapter extends HeaderFooterAdapter<Object> implements NewsListView {
    public VideoImmerseContract.Presenter videoPresenter;
    public ListViewHost newsListView;
    public VideoImmerseView videoPlayer;
    public ViewHolderFactory adHelper;
    /**
     * True after construction and after each replaceList; the first card or ad bound afterwards
     * clears it. Only the row at position 0 can use it to request opening.
     */
    public boolean pendingFirstBind = true;
    public final RefreshData refreshData;

    public VideoImmerseAdapter(List<Object> data, VideoImmerseView videoPlayer, VideoImmerseContract.Presenter videoPresenter, RefreshData refreshParams) {
        // replaceList runs before the presenter is set. Its diff only compares list items and does
        // not touch videoPresenter.
        replaceList(data);
        setVideoPlayer(videoPlayer);
        setVideoPresenter(videoPresenter);
        adHelper = CardTypeRegistry.getInstance();
        this.refreshData = refreshParams;
    }

    /**
     * After the diffed update, notifyDataSetChanged rebinds every row anyway, and pendingFirstBind
     * is reset so that the new first row is treated as freshly opened.
     */
    public void replaceList(List<Object> list) {
        diffAndUpdate(list);
        pendingFirstBind = true;
        notifyDataSetChanged();
    }

    public final void diffAndUpdate(List<Object> newList) {
        // Compares the current dataList with the new list using equals on both identity and
        // content, then hands the new list and the callback to updateData.
        DiffUtil.Callback callback = new ListDiffCallback(dataList, newList);
        updateData(newList, callback);
    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public ListViewHost getNewsList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return videoPresenter;
    }

    /**
     * The checks run in a fixed order, so an object that matches more than one type takes the
     * first match. Integer rows give 1. Ads give the registry type plus 1000. Cards give 0 when
     * the presenter type is 0 and 3 otherwise. Strings give 2. Anything else gives -1.
     */
    @Override
    public int getUserItemViewType(int position) {
        Object data = dataList.get(position);
        if (data instanceof Integer) {
            return 1;
        } else if (data instanceof AdvertisementCard) {
            // The 1000 offset keeps ad types apart from the fixed row types: a registry type of 5
            // becomes 1005, and onCreateUserViewHolder subtracts 1000 to get 5 back.
            return adHelper.getItemViewType(data) + 1000;
        } else if (data instanceof Card && videoPresenter.getType() == 0) {
            return 0;
        } else if (data instanceof Card) {
            return 3;
        } else if (data instanceof String) {
            return 2;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void removeRow(View filteredRow) {
        // The removed view itself is not used; any non-null view makes the presenter reload its
        // data.
        if (filteredRow == null) {
            return;
        }
        videoPresenter.updateData();
    }

    /**
     * Presenter type 0 means the immersive style: it picks the immersive card holder and the white
     * title text.
     */
    public final boolean isImmerseType() {
        return videoPresenter.getType() == 0;
    }


    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {
        this.newsListView = newsListView;
    }

    @Override
    public void resetList(List<Card> list, boolean empty) {

    }

    public final void setVideoPlayer(VideoImmerseView videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setVideoPresenter(VideoImmerseContract.Presenter videoPresenter) {
        this.videoPresenter = videoPresenter;
    }

    @Override
    public void onBindUserViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Positions outside dataList are ignored, so a bind that arrives after the list has shrunk
        // does nothing.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        switch (getItemViewType(position)) {
            case 2:
                String text = (String) dataList.get(position);
                VideoImmerseTextHolder textHolder = (VideoImmerseTextHolder) holder;
                textHolder.bindText(text, position);
                break;
            case 0:
                Card card = (Card) dataList.get(position);
                // A null card cannot be bound, so its row is removed. This is skipped while the
                // RecyclerView is computing layout, because RecyclerView rejects adapter change
                // notifications at that point.
                if (card == null) {
                    if (newsListView != null && (newsListView.getView() instanceof RecyclerView) && ((RecyclerView) newsListView.getView()).isComputingLayout()) {
                        return;
                    }

                    dataList.remove(position);
                    notifyItemChanged(position);
                    return;
                }
                VideoImmerseHolder immerseHolder = (VideoImmerseHolder) holder;
                immerseHolder.bindCard(card, position);
                // Only the first row shows the divider.
                immerseHolder.setDividerVisible(position == 0);
                // The open request is sent only for position 0 and only on the first bind after a
                // list replacement. Rebinding row 0 later passes false.
                immerseHolder.setOpenNeeded(position == 0 && pendingFirstBind);
                if (card instanceof VideoLiveCard) {
                    // A live card whose stream VideoManager reports as a pending source hides its
                    // play button; every other live card shows it.
                    if (VideoManager.getInstance().isPendingSource(((VideoLiveCard) card).videoUrl)) {
                        immerseHolder.playButton.setVisibility(View.GONE);
                    } else {
                        immerseHolder.playButton.setVisibility(View.VISIBLE);
                    }
                }
                // Any bound card clears the flag, even one that is not at position 0, so a list
                // whose first visible bind is at row 3 never requests opening.
                if (pendingFirstBind) {
                    pendingFirstBind = false;
                }
                break;
            case 3:
                Card tmpCard = (Card) dataList.get(position);
                // The null-card handling here matches the immersive branch.
                if (tmpCard == null) {
                    if (newsListView != null && (newsListView.getView() instanceof RecyclerView) && ((RecyclerView) newsListView.getView()).isComputingLayout()) {
                        return;
                    }
                    dataList.remove(position);
                    notifyItemChanged(position);
                    return;
                }
                VideoNormalHolder normalHolder = (VideoNormalHolder) holder;
                normalHolder.bindCard(tmpCard, position);
                if (tmpCard instanceof VideoLiveCard) {
                    if (VideoManager.getInstance().isPendingSource(((VideoLiveCard) tmpCard).videoUrl)) {
                        normalHolder.playButton.setVisibility(View.GONE);
                    } else {
                        normalHolder.playButton.setVisibility(View.VISIBLE);
                    }
                }
                if (pendingFirstBind) {
                    pendingFirstBind = false;
                }
                break;
            case 1:
                Integer loadState = (Integer) dataList.get(position);
                VideoImmerseInfoHolder infoHolder = (VideoImmerseInfoHolder) holder;
                infoHolder.bindLoadState(loadState, position);
                break;
            default:
                // Only ad types above 1000 are bound here, and only into AdBaseViewHolder
                // instances. Any other holder is left unbound.
                if (getItemViewType(position) > 1000) {
                    final AdvertisementCard ad = (AdvertisementCard) dataList.get(position);
                    if (holder instanceof AdBaseViewHolder) {
                        final AdBaseViewHolder adHolder = (AdBaseViewHolder) holder;
                        // A new delegate is created on every bind, using the list view's context.
                        // This requires setNewsListView to have been called before any ad row is
                        // bound.
                        AdvertisementCardDelegate adCallback = new AdvertisementCardDelegate(refreshData, newsListView.getView().getContext());
                        adCallback.setPresenter(VideoImmerseAdapter.this);
                        adHolder.bindAd(ad, adCallback);
                        // Tapping the ad's mask plays the ad's video in the holder's own item
                        // view.
                        View.OnClickListener playListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoPlayer.playVideo(adHolder.itemView, ad, true);
                            }
                        };
                        adHolder.setMaskClickListener(playListener);
                        if (pendingFirstBind) {
                            pendingFirstBind = false;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Starts from a plain BaseViewHolder2, which is returned unchanged for a view type that no
        // case handles, including -1.
        RecyclerView.ViewHolder holder = new BaseViewHolder2(context);
        switch (viewType) {
            case 2:
                TextView textView = new TextView(parent.getContext());
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) textView.getLayoutParams();
                if (layoutParams == null) {
                    // A height of 45dp is used only when the new TextView has no layout params of
                    // its own.
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(45.0f));
                }
                // In immersive mode, or when the status bar is supported, the title gets
                // horizontal margins and a top margin equal to the status bar height.
                if (isImmerseType() || SystemBarUtil2.isStatusBarSupported()) {
                    layoutParams.setMargins(ScreenUtil.dipToPx(51.0f), SystemBarUtil2.getStatusBarHeight(), ScreenUtil.dipToPx(125.0f), 0);
                }
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Title text is white in immersive mode and gray otherwise, bold, uses the head
                // bar text size and is cut to one line with an ellipsis.
                textView.setTextColor(parent.getContext().getResources().getColor(isImmerseType() ? R.color.white_ffffff : R.color.gray_999999));
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimension(R.dimen.headbar_text_size));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                holder = new VideoImmerseTextHolder(textView);
                break;
            case 0:
                holder = new VideoImmerseHolder(LayoutInflater.from(context).inflate(R.layout.layout_video_immerse_item, parent, false));
                VideoImmerseHolder immerseHolder = (VideoImmerseHolder) holder;
                immerseHolder.setVideoListener(videoPlayer);
                // Each card holder gets its own VideoLiveCardPresenter built around this adapter
                // and the shared refreshData.
                immerseHolder.setActionHelper(new VideoLiveCardPresenter(this, null, context, refreshData));
                break;
            case 3:
                VideoLiveWithLargeImageCardView vn = new VideoLiveWithLargeImageCardView(parent.getContext());
                VideoNormalHolder videoViewHolder = new VideoNormalHolder(vn);
                holder = videoViewHolder;
                videoViewHolder.setVideoListener(videoPlayer);
                videoViewHolder.setRefreshData(refreshData);
                videoViewHolder.setActionHelper(new VideoLiveCardPresenter(this, null, context, refreshData));
                break;
            case 1:
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_video_immerse_info_item, parent, false);
                holder = new VideoImmerseInfoHolder(itemView);
                VideoImmerseInfoHolder infoHolder = (VideoImmerseInfoHolder) holder;
                // The load-state row talks straight to the video presenter.
                infoHolder.setPresenter(videoPresenter);
                break;
            default:
                if (viewType > 1000) {
                    holder = adHelper.createViewHolder(parent, viewType - 1_000);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach and detach events reach only BaseViewHolder5 holders, which receive onAttach and
        // onDetach.
        if (holder instanceof BaseViewHolder5) {
            ((BaseViewHolder5) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder5) {
            ((BaseViewHolder5) holder).onDetach();
        }
    }

    /**
     * DiffUtil callback over two snapshots of the row list. It treats two rows as the same item
     * with the same content only when equals holds, so changed rows are reported as removals and
     * insertions rather than in-place updates.
     */
    public static class ListDiffCallback extends DiffUtil.Callback {
        public final List<Object> newList;
        public final List<Object> oldList;

        public ListDiffCallback(List<Object> oldList, List<Object> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItemData = oldList.get(oldItemPosition);
            Object newItemData = newList.get(newItemPosition);
            return oldItemData.equals(newItemData);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItemData = oldList.get(oldItemPosition);
            Object newItemData = newList.get(newItemPosition);
            return oldItemData.equals(newItemData);
        }
    }
}

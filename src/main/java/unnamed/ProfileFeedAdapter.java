/*
 * Shows a user profile feed in a RecyclerView by wrapping each CommentItem in a TypedItem whose
 * type selects the view holder. resetList converts raw items through wrapItem and adds a shared
 * divider after each one outside video mode. updateHeader keeps an optional header at the top. The
 * update methods change items in place and notify only when isSafeToNotify allows, which needs
 * setRecyclerView to have been called. setPresenter fixes video mode and must precede calls that
 * use the presenter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.news.profile.viewholder.ProfileCommentViewHolder;
import com.wellatro.news.profile.viewholder.ProfileFooterViewHolder;
import com.wellatro.news.profile.viewholder.jike.ProfileJikeViewHolder;
import com.wellatro.news.profile.viewholder.joke.ProfileJokeViewHolder;
import com.wellatro.news.profile.viewholder.video.ProfileMultiVideoViewHolder;
import com.wellatro.news.profile.viewholder.video.ProfileSingleVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

import java.util.ArrayList;
import java.util.List;

public class ProfileFeedAdapter extends HeaderFooterAdapter<TypedItem>
        implements ComicAlbumSource<CommentItem> {

    public final AdvertisementCardDelegate registry;
    /**
     * One shared divider instance, of type 8, is appended after every item outside video mode.
     */
    public final TypedItem divider = new TypedItem(8, false);
    public ICProfileFeedPresenter presenter;
    public RecyclerView recyclerView;
    public boolean videoMode;
    public boolean showHeader;
    public int feedCount;

    /**
     * Hands this adapter to the registry through setPresenter; the same registry is then passed to
     * each bind call.
     */
    public ProfileFeedAdapter(Context context,
                              AdvertisementCardDelegate registry) {
        this.registry = registry;
        this.registry.setPresenter(this);
    }

    public void setPresenter(ICProfileFeedPresenter presenter) {
        this.presenter = presenter;
        // Video mode is on only when the feed id equals video. It makes wrapItem use type 10 for
        // video cards and stops resetList adding dividers.
        videoMode = TextUtils.equals(this.presenter.getFeedId(), "video");
        // feedCount holds the presenter's channel type and is what getFeedCount returns.
        feedCount = this.presenter.getChannelType();
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        // The header is fixed up first, then the whole list is redrawn, since items may have
        // shifted by one.
        updateHeader();
        notifyDataSetChanged();
    }

    public ICProfileFeedPresenter getPresenter() {
        return presenter;
    }

    @Override
    public long getUserItemId(int position) {
        TypedItem item = dataList.get(position);
        int i = item.type;
        // Content types take the hash of their feed id, so the id follows the item's feed. Other
        // types use the type number itself, so every divider shares id 8 and the header id 6.
        return (i == 2 || i == 3 || i == 7 || i == 9 || i == 10)
                ? ((CommentItem) item.value).getProfileInfo().feedId.hashCode()
                : item.type;
    }

    @Override
    public int getUserItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    // Adds or removes the type 6 header item at position 0 according to showHeader.
    public final void updateHeader() {
        if (dataList.size() >= 1 && dataList.get(0).type == 6) {
            if (showHeader) {
                return;
            }
            dataList.remove(0);
        }

        // An empty list never gets a header, and neither does a lone item of type 5. Any other
        // list gains one at position 0 when showHeader is set, e.g. [comment, divider] becomes
        // [header, comment, divider].
        if (dataList.size() == 1) {
            if (dataList.get(0).type == 5) {
                return;
            }
            if (showHeader) {
                dataList.add(0, new TypedItem(6, new Object()));
            }
        } else if (dataList.size() > 1) {
            if (showHeader) {
                dataList.add(0, new TypedItem(6, new Object()));
            }
        }
    }

    public int getFeedCount() {
        return feedCount;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypedItem item = dataList.get(position);
        // Only holders of BaseItemViewHolderWithExtraData are bound. Types 2, 11 and 7 are wrapped
        // in a ProfileCommentWrapper first, and all others pass their raw value.
        if (holder instanceof BaseItemViewHolderWithExtraData) {
            if (item.type == 2) {
                ProfileCommentWrapper wrapper = new ProfileCommentWrapper();
                wrapper.setProfileComment((ProfileComment) item.value);
                ((BaseItemViewHolderWithExtraData) holder).bind(wrapper, registry);
            } else if (item.type == 11) {
                ProfileCommentWrapper wrapper = new ProfileCommentWrapper();
                wrapper.setNewProfileComment((NewProfileComment) item.value);
                ((BaseItemViewHolderWithExtraData) holder).bind(wrapper, registry);
            } else if (item.type == 7) {
                ProfileCommentWrapper wrapper = new ProfileCommentWrapper();
                wrapper.setJikeCard((JikeCard) item.value);
                ((BaseItemViewHolderWithExtraData) holder).bind(wrapper, registry);
            } else {
                ((BaseItemViewHolderWithExtraData) holder).bind(item.value, registry);
            }
        }
    }

    // View types: 2 comment, 3 joke, 6 header, 7 jike, 8 divider, 9 single video, 10 multi video, 11 new comment.
    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6:
                return new FollowMoreViewHolder(parent);
            case 2:
            case 11:
                return new ProfileCommentViewHolder(parent);
            case 7:
                return new ProfileJikeViewHolder(parent);
            case 3:
                return new ProfileJokeViewHolder(parent);
            case 8:
                return new ProfileFooterViewHolder(parent);
            case 9:
                return new ProfileSingleVideoViewHolder(parent);
            case 10:
                return new ProfileMultiVideoViewHolder(parent);
        }
        // Any unlisted view type, such as 5, falls back to DefaultHolder.
        return new DefaultHolder(parent);
    }

    public boolean hasMoreData() {
        return presenter.isEmpty();
    }

    public final boolean isSafeToNotify() {
        // Stopping the scroll first and then refusing while RecyclerView computes layout avoids
        // the exception RecyclerView throws for notifications during layout; recyclerView must be
        // set beforehand.
        recyclerView.stopScroll();
        return !recyclerView.isComputingLayout();
    }

    /**
     * Overwrites nickname and avatar on every CommentItem's profile info with the values of the
     * account from UserDataStore, then redraws everything. It does nothing if the list is empty or
     * there is no account.
     */
    public void refreshAccountInfo() {
        if (dataList.size() < 1) return;

        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account == null) return;

        for (int i = 0; i < dataList.size(); i++) {
            TypedItem item = dataList.get(i);
            Object value = item.value;
            if (value instanceof CommentItem) {
                UgcInfo profile = ((CommentItem) value).getProfileInfo();
                if (profile != null) {
                    profile.nikeName = account.nickName;
                    profile.profile = account.profileImage;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void resetList(List<CommentItem> mlist, boolean isCache) {
        // Unsupported items, for which wrapItem returns null, are dropped together with their
        // divider.
        List<TypedItem> list = new ArrayList<>();
        if (mlist != null) {
            for (CommentItem item : mlist) {
                TypedItem typedItem = wrapItem(item);
                if (typedItem != null) {
                    list.add(typedItem);
                    if (!videoMode) {
                        list.add(divider);
                    }
                }
            }
        }

        updateHeader();

        updateData(list, null);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Picks the view type from the concrete card class, checked in the order jike, joke, video,
     * comment, new comment; anything else, including data that is not a CommentItem, yields null.
     */
    public final TypedItem wrapItem(Object data) {
        int type = -1;
        if (data instanceof CommentItem) {
            CommentItem item = (CommentItem) data;
            if (item instanceof ProfileJikeCard) {
                type = 7;
            } else if (item instanceof ProfileJokeCard) {
                type = 3;
            } else if (item instanceof ProfileVideoLiveCard) {
                type = videoMode ? 10 : 9;
            } else if (item instanceof ProfileComment) {
                type = 2;
            } else if (item instanceof NewProfileComment) {
                type = 11;
            }
        }
        if (type == -1) return null;

        return new TypedItem(type, data);
    }

    /**
     * Only the first type 2 comment with a matching mCommentUtk is updated. The count changes even
     * when notifying is unsafe, and then the row shows it only on a later rebind.
     */
    public void updateCommentLikes(String commentUtk, boolean isLiked, int likeCount) {
        for (int i = 0; i < dataList.size(); i++) {
            TypedItem item = dataList.get(i);
            if (item.type == 2) {
                ProfileComment comment = (ProfileComment) item.value;
                if (TextUtils.equals(comment.mCommentUtk, commentUtk)) {
                    comment.likeCount = likeCount;
                    if (isSafeToNotify()) {
                        notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Searches jike, joke and single-video cards (types 7, 3 and 9) for the first matching id and
     * stores config.getMaxRetries() in its up field.
     */
    public void updateCardUp(NetworkTaskConfig config) {
        for (int i = 0; i < dataList.size(); i++) {
            TypedItem item = dataList.get(i);
            if (item.type == 7
                    || item.type == 3
                    || item.type == 9) {
                Card card = (Card) item.value;
                if (TextUtils.equals(card.id, config.getId())) {
                    card.up = config.getMaxRetries();
                    if (isSafeToNotify()) {
                        notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Matches the first type 2 comment whose id equals docId and replaces its comment count,
     * notifying only when safe.
     */
    public void updateCommentCount(String docId, int commentCount) {
        for (int i = 0; i < dataList.size(); i++) {
            TypedItem item = dataList.get(i);
            if (item.type == 2) {
                ProfileComment comment = (ProfileComment) item.value;
                if (comment.id.equals(docId)) {
                    comment.commentCount = commentCount;
                    if (isSafeToNotify()) {
                        notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Removes only the first item whose profile info has this feed id, notifying at its position;
     * empty feed ids are ignored.
     */
    public void removeFeedItem(String feedId) {
        if (!TextUtils.isEmpty(feedId)) {
            int index = -1;
            for (int i = 0; i < dataList.size(); i++) {
                Object value = dataList.get(i).value;
                if (value instanceof CommentItem) {
                    ProfileInfo info = ((CommentItem) value).getProfileInfo();
                    if (TextUtils.equals(feedId, info.feedId)) {
                        index = i;
                        dataList.remove(i);
                        recyclerView.stopScroll();
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }
            // Also drop the divider that followed the removed item.
            if (index != -1) {
                // The following divider has shifted into the same index, so that index is checked
                // and removed a second time.
                if (getItemViewType(index) == 8) {
                    dataList.remove(index);
                    recyclerView.stopScroll();
                    notifyItemRemoved(index);
                }
            }

            // An empty list after removal makes the presenter show its no-data state.
            if (dataList.isEmpty()) {
                presenter.showNoData();
            }
        }
    }
}

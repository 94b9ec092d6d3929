/*
 * Shows a friend list in a RecyclerView from two lists. Callers fill sourceItems through
 * setFriends and updateFooter, while items holds the cloned snapshot that is actually displayed.
 * refresh diffs items against sourceItems with DiffUtil, rebuilds items from clones and dispatches
 * fine-grained notifications, so changes to sourceItems appear only after a refresh. Each
 * IndexedValue's index doubles as the view type: 1 for a friend, 4 for the loading footer, and any
 * other type uses the empty view. Item clicks and follow taps go to the presenter when one is set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<BaseCardViewHolder3> {
	/**
	 * The displayed entries, read by every adapter callback; only updateItems rewrites this list.
	 */
	public final List<IndexedValue> items = new ArrayList<>();
	//源列表
	public final List<IndexedValue> sourceItems = new ArrayList<>();
	/**
	 * A single footer instance reused across updates, whose boolean value carries the loading
	 * state. Displayed copies are clones, so setting the flag shows only after the next refresh.
	 */
	public final  IndexedValue footerItem = new IndexedValue<>(4, false);

	public final FriendListContract presenter;

	public FriendListAdapter(FriendListContract presenter) {
		this.presenter = presenter;
		// Stable ids come from getItemId.
		setHasStableIds(true);
	}

	/**
	 * 更新底部加载中
	 */
	public final void updateFooter(boolean isLoading) {
		// With no entries, an empty-state item of type 5 is added instead of a footer, using the
		// presenter's text or the default no-friend string, and isLoading is ignored. That item
		// makes the list non-empty, so a second call without a clear appends a footer after it.
		if (sourceItems.isEmpty()) {
			int resId = presenter != null ? presenter.getEmptyTextRes() : R.string.me_no_friend;
			sourceItems.add(new IndexedValue(5, ResourceUtil.getString(resId)));
		}else {
			// Removing and re-adding moves the footer behind friends that were appended after it,
			// so it is always last.
			final int index = sourceItems.indexOf(footerItem);
			if(index == -1){
				sourceItems.add(footerItem);
			}else{
				sourceItems.remove(index);
				sourceItems.add(footerItem);
			}
			if(isLoading){
				footerItem.value = true;
			}else{
				footerItem.value = false;
			}
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onViewAttachedToWindow(BaseCardViewHolder3 holder) {
		if(holder instanceof BaseCardViewHolder3){
			((BaseCardViewHolder3)holder).onShow();
		}
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public void onViewDetachedFromWindow(BaseCardViewHolder3 holder) {
		if(holder instanceof BaseCardViewHolder3){
			((BaseCardViewHolder3)holder).onHide();
		}
		super.onViewDetachedFromWindow(holder);
	}

	public void updateItems(final List<IndexedValue> newItems) {
		try {
			// The diff has to be computed before items is cleared, because calculateDiff runs
			// synchronously over the old list passed here; true also detects moves.
			DiffUtil.Callback callback = new ListDiffCallback(items, newItems);
			DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
			items.clear();
			for (IndexedValue indexedValue : newItems) {
				// Cloning keeps later changes to source entries, such as the footer flag, away
				// from the displayed list until the next refresh. Entries whose clone is null are
				// dropped.
				indexedValue = indexedValue.clone();
				if(indexedValue != null) {
					items.add(indexedValue);
				}
			}
			result.dispatchUpdatesTo(new ListUpdateCallback() {
				@Override
				public void onInserted(int position, int count) {
					notifyItemRangeInserted(position, count);
				}

				@Override
				public void onRemoved(int position, int count) {
					notifyItemRangeRemoved(position, count);
				}

				@Override
				public void onMoved(int fromPosition, int toPosition) {
					notifyItemMoved(fromPosition, toPosition);
				}

				@Override
				public void onChanged(int position, int count, Object payload) {
					notifyItemRangeChanged(position, count, payload);
				}
			});
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		IndexedValue item = items.get(position);
		// Friends get the hash of mUtk as their id; every other item uses its view type, so ids
		// stay unique only while each non-friend type appears at most once.
		if (item.index == 1) {
			UserFriend userFriend = (UserFriend) item.value;
			return userFriend.mUtk.hashCode();
		} else {
			return item.index;
		}
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).index;
	}

	/**
	 * Synchronized so that concurrent refreshes cannot interleave while items is being rebuilt.
	 */
	public synchronized void refresh() {
		updateItems(sourceItems);
	}

	@Override
	public void onBindViewHolder(BaseCardViewHolder3 holder, int position) {
		IndexedValue indexedValue = items.get(position);
		holder.bindData(indexedValue.value);
	}

	@Override
	public BaseCardViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseCardViewHolder3 holder;

		switch (viewType) {
			case 4:
				holder = new LoadingFooterHolder(parent);
				break;
			case 1:
				// actionListener is a field initializer, so it is already set by the time any
				// holder is created.
				holder = new UserFriendViewHolder(actionListener, parent);
				break;
			default:
				holder = new NoFeedsViewHolder(parent);
		}
		return holder;
	}

	public final UserFriendViewHolder.UserFriendActionListener actionListener = new UserFriendViewHolder.UserFriendActionListener() {
		@Override
		public void onItemClick(UserFriend userFriend) {
			if(presenter != null){
				presenter.openProfile(userFriend);
			}
		}

		@Override
		public boolean isFollowable() {
			return presenter != null && presenter.isSelfFollowList();
		}

		@Override
		public void onFollowClick(UserFriend userFriend, FriendListContract.FollowStateListener followStateListener) {
			if(presenter != null){
				presenter.followUser(userFriend, followStateListener);
			}
		}
	};

	/**
	 * 设置Friends
	 */
	public void setFriends(List<UserFriend> friends, boolean hasMore, boolean isFirstPage){
		// 如果是首页加载则清除原来
		if (isFirstPage) {
			// A first page also discards the old footer and empty-state item, and updateFooter
			// below re-adds the right one.
			sourceItems.clear();
		}
		if (friends != null) {
			// Entries that are not UserFriend are skipped, because toItem returns null for them.
			for (Object friend : friends) {
				IndexedValue indexedValue = toItem(friend);
				if (indexedValue != null) {
					sourceItems.add(indexedValue);
				}
			}
		}
		// hasMore becomes the footer's loading flag, and refresh then pushes the rebuilt source
		// list to the screen.
		updateFooter(hasMore);
		refresh();
	}


	/**
	 * Maps UserFriend to view type 1; any other object, including null, yields null.
	 */
	public final IndexedValue toItem(Object object){
		int viewType = -1;
		if (object instanceof UserFriend) {
			viewType = 1;
		}
		if (viewType == -1) {
			return null;
		}
		return new IndexedValue(viewType, object);
	}
}

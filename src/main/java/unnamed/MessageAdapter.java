/*
 * RecyclerView adapter for a message list whose rows are IndexedValue2 pairs: the index is the
 * view type and the value is the data handed to the holder. setMessages rebuilds the list. It
 * appends either an empty-state row or a load-more row, and can prepend a permission row.
 * onCreateViewHolder maps each view type to a holder class. The holders report clicks back through
 * itemListener or their own callbacks to the MessageView2 action handler. Stable ids come from
 * message ids for message rows and from the type number for the helper rows.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<BaseCardViewHolder3> {
  /**
   * These helper row types share the view-type number space with the message rows (5 to 16), so
   * their values must stay distinct from those.
   */
  private static final int TYPE_MSG_LOADING = 1;
  private static final int TYPE_MSG_BOTTOM = 2;
  private static final int TYPE_PERMISSION = 3;

  public final Context context;
  public final List<IndexedValue2> items = new ArrayList<>();
  public final MessageView2 actionHandler;

  public MessageAdapter(Context context, @NonNull MessageView2 actionHandler) {
    this.context = context;
    this.actionHandler = actionHandler;
  }

  /**
   * Shared by most message holders; each callback gets an adapter position and checks it against
   * items, returning early when it is out of range because the list can shrink, for example when
   * the permission row is removed.
   */
  public final MessageViewHolder.ItemActionListener itemListener =
      new MessageViewHolder.ItemActionListener() {
        @Override
        public void onMenuClicked(int position) {
          if (position < 0 || position >= items.size()) return;
          BaseMessage message = (BaseMessage) items.get(position).value;
          if (message == null) return;
          PushJumpManager.getInstance().resumeCountdown();
          actionHandler.removeMessage(message);
        }

        @Override
        public void onDeleteClicked(int position) {
          if (position < 0 || position >= items.size()) return;
          BaseMessage message = (BaseMessage) items.get(position).value;
          if (message == null) return;
          PushJumpManager.getInstance().resumeCountdown();
          actionHandler.showMessage(message);
        }

        @Override
        public void onUserClicked(int position) {
          if (position < 0 || position >= items.size()) return;
          BaseMessage message = (BaseMessage) items.get(position).value;

          // For a NestedMessage the utk comes from its first inner entry and falls back to the
          // outer message's utk when empty. Any exception, such as a null message or an empty info
          // list, leaves utk empty, so the click does nothing.
          String utk;
          try {
            if (message instanceof NestedMessage) {
              //嵌套消息,取第一个的utk,若为空,取message的utk
              utk = ((NestedMessage<?>) message).info.get(0).utk;
              if (TextUtils.isEmpty(utk)) {
                utk = message.utk;
              }
            } else {
              utk = message.utk;
            }
          } catch (Exception e) {
            utk = "";
          }
          if (TextUtils.isEmpty(utk)) return;
          PushJumpManager.getInstance().resumeCountdown();
          actionHandler.showError(utk);
        }
      };

  public IndexedValue2 getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    // Rows of types 5 to 13 use the message's id. Every other type, including the loading, bottom
    // and permission rows and types 14 and 16, returns its type number as the id.
    IndexedValue2 value = items.get(position);
    int type = value.index;
    switch (type) {
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
        BaseMessage message = (BaseMessage) value.value;
        return Integer.valueOf(message.id);
      default:
        return type;
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).index;
  }

  @Override
  public void onBindViewHolder(BaseCardViewHolder3 holder, int position) {
    // Null holders and stale positions are ignored instead of throwing.
    if (holder == null || position < 0 || position >= items.size()) return;

    holder.bindData(items.get(position).value);
  }

  /**
   * Each message row's holder binds the message class that NotificationPresenter's MessageBucket
   * puts at its index (7: followers, type 90; 14: share notice, 21; 16: liked posts, 110).
   */
  @Override
  public BaseCardViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseCardViewHolder3 holder;
    switch (viewType) {
      case TYPE_MSG_LOADING:
        holder = new LoadHistoryHolder(new LoadHistoryHolder.LoadMoreListener() {
          @Override
          public void onMoreClick() {
            actionHandler.hideLoading();
          }
        }, parent);
        break;

      case TYPE_PERMISSION:
        holder = new NotificationPermissionViewHolder(new NotificationPermissionViewHolder.NotificationCallback() {
          @Override
          public void openSettings() {
            // Both dismiss actions remove position 0, which holds the permission row whenever
            // setMessages inserted it. The handler is called before the row is removed and the
            // removal animated.
            actionHandler.retry();
            // 去除列表第一个项
            items.remove(0);
            notifyItemRemoved(0);
          }

          @Override
          public void close() {
            actionHandler.loadMore();
            // 去除列表第一个项
            items.remove(0);
            notifyItemRemoved(0);
          }

          @Override
          public void show() {
            actionHandler.refresh();
          }
        }, parent);
        break;

      case 6:
        holder = new FansMessageViewHolder(itemListener,parent);
        break;

      case 5:
        holder = new ReplyCommentViewHolder(context, itemListener, parent);
        break;

      case 8:
        holder = new FavoriteCommentViewHolder(context, itemListener, parent);
        break;

      case 9:
        holder = new NestedFavoriteCommentViewHolder(context, itemListener, parent);
        break;

      case 7:
        holder = new NestedFansViewHolder(itemListener, parent);
        break;

      case 11:
          holder = new CommentMessageViewHolder(itemListener, parent);
          break;

      // Types 10 and 12 use the same notification holder, each with its own click listener that
      // passes the message to updateMessage instead of using itemListener.
      case 10:
        holder =
            new NotificationViewHolder(new NotificationViewHolder.OnItemClickListener() {
              @Override
              public void onItemClick(int position) {
                if (position < 0 || position >= items.size()) return;
                BaseMessage message = (BaseMessage) items.get(position).value;
                if (message == null) return;
                actionHandler.updateMessage(message);
              }
            }, parent);
        break;

      case 13:
        holder = new FavoriteMessageViewHolder(itemListener, parent);
        break;

      case 14:
        holder = new ShareNoticeViewHolder(itemListener, parent);
        break;

      case 12:
        holder =
            new NotificationViewHolder(new NotificationViewHolder.OnItemClickListener() {
              @Override
              public void onItemClick(int position) {
                if (position < 0 || position >= items.size()) return;
                BaseMessage message = (BaseMessage) items.get(position).value;
                if (message == null) return;
                actionHandler.updateMessage(message);
              }
            }, parent);
        break;

      case 16:
        holder = new NestedFavoriteViewHolder(itemListener, parent);
        break;
      // Unknown view types fall back to a NoFeedViewHolder with no listener instead of failing.
      default:
        holder = new NoFeedViewHolder(null, parent);
        break;
    }

    return holder;
  }

  /**
   * Replaces the whole list and refreshes everything at once. Example: three messages with hasMore
   * true give [m1, m2, m3, loading]. If the handler then reports isLoading() and not isEmpty(),
   * the permission row goes in front, giving five rows. A null or empty list gives just the bottom
   * row, and hasMore is then ignored.
   */
  public void setMessages(List<IndexedValue2> messages, boolean hasMore) {
    items.clear();
    if ((messages == null || messages.isEmpty())) {
      items.add(new IndexedValue2(TYPE_MSG_BOTTOM, null));
    } else {
      items.addAll(messages);
      if (hasMore) {
        // The loading row stores hasMore, which is always true at this point, as its bound value.
        items.add(new IndexedValue2(TYPE_MSG_LOADING, hasMore));
      }
    }

    if (actionHandler.isLoading()) {
      if (!actionHandler.isEmpty()) {
        items.add(0, new IndexedValue2(TYPE_PERMISSION, null));
      }
    }
    notifyDataSetChanged();
  }
}

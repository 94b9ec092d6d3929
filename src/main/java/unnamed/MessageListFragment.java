/*
 * Shows messages in a RecyclerView and logs a statistics event the first time each message scrolls
 * into view. onCreateView builds the list and loading icon, onActivityCreated then creates the
 * NotificationPresenter, the adapter and the exposure scroll listener, onVisibleToUser starts the
 * presenter and onDestroyView destroys it. The presenter drives the screen through the
 * FollowListView callbacks, and the visible-item maps plus the set of reported ids are shared
 * between the scroll listener and reportExposedItems.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.deeplink.DeepLinkActionData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;

import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class MessageListFragment extends TabPageFragment implements FollowListView {
  public RecyclerView recyclerView;
  public MessageAdapter adapter;
  public YdNetworkImageView loadingIcon;
  public MessageView2 presenter;

  /**
   * Set only by newInstance; it picks the Notice or Interaction source of every statistics event.
   */
  public String channelType;
  //当前可见item信息
  public TreeMap<Integer, ExposureItem> visibleItems;
  //记录上次可见的item信息
  public TreeMap<Integer, ExposureItem> prevVisibleItems;
  // 已上报的曝光信息
  public HashSet<String> reportedIds = new HashSet<>();

  /**
   * Assigns channelType straight on the new instance, the only place this class sets it.
   */
  @Deprecated public static MessageListFragment newInstance(String channelType) {
    MessageListFragment fragment = new MessageListFragment();
    fragment.channelType = channelType;

    return fragment;
  }

  public static void forwardExposure(MessageListFragment messageListFragment,
      TreeMap<Integer, ExposureItem> items) {
    messageListFragment.reportExposedItems(items);
  }

  public static TreeMap<Integer, ExposureItem> getVisibleItems(MessageListFragment messageListFragment) {
    return messageListFragment.visibleItems;
  }

  public static TreeMap<Integer, ExposureItem> getPrevVisibleItems(
      MessageListFragment messageListFragment) {
    return messageListFragment.prevVisibleItems;
  }

  @Override public void setPresenter(MessageView2 presenter) {
    this.presenter = presenter;
  }

  /** The presenter shows its results only while the fragment is attached. */
  @Override public boolean isAlive() {
    return isAdded();
  }

  @Override public void showLoading() {
    PermissionSettingUtil.GoNotificationSetting(getActivity());
  }

  @Override public void hideLoading() {
    loadingIcon.setVisibility(View.GONE);
  }

  /**
   * The whole list is redrawn after every update, whatever clearOld is.
   */
  @Override public void showList(List<IndexedValue2> messages, boolean clearOld) {
    adapter.setMessages(messages, clearOld);
    adapter.notifyDataSetChanged();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so recyclerView already exists; this presenter replaces any one
    // given to setPresenter, and trackNestedMessage relies on it being a NotificationPresenter.
    presenter = new NotificationPresenter(this, channelType, getActivity());
    adapter = new MessageAdapter(getActivity(), presenter);
    // Both maps are created before the scroll listener is added, so the listener never sees them
    // null.
    visibleItems = new TreeMap<>();
    prevVisibleItems = new TreeMap<>();

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Each scroll first passes the current and previous visible maps to ExposureHelper with
        // 0.0 as the last argument, then reports whatever the current map holds; messages already
        // reported are filtered out in reportExposedItems.
        ExposureHelper.reportExposure(recyclerView, getVisibleItems(MessageListFragment.this),
            getPrevVisibleItems(MessageListFragment.this), 0.0);
        MessageListFragment.forwardExposure(MessageListFragment.this,
            getVisibleItems(MessageListFragment.this));
      }
    });

    recyclerView.setAdapter(adapter);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_message_list_fragment, container, false);
    initViews(view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.destroy();
  }

  @Override public void onVisibleToUser() {
    super.onVisibleToUser();
    // The presenter is started each time the page becomes visible, not once.
    presenter.start();
  }

  public final void initViews(View root) {
    recyclerView = (RecyclerView) root.findViewById(R.id.contentView);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any scroll of the list resumes the PushJumpManager countdown, independent of exposure
        // tracking.
        PushJumpManager.getInstance().resumeCountdown();
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext());
    recyclerView.setLayoutManager(layoutManager);
    loadingIcon = (YdNetworkImageView) root.findViewById(R.id.loading_icon);

    // The placeholder drawable follows the night mode setting at the moment the views are created.
    loadingIcon.setStrokeColor(Color.TRANSPARENT).setPlaceholderResId(
        NightModePrefs.getInstance().isNightMode() ? R.drawable.loading_normal_nt
            : R.drawable.loading_normal).build();
  }

  public final void trackMessageClick(BaseMessage message) {
    StatisticsEvent.Builder builder =
        new StatisticsEvent.Builder(929);
    builder.setPage(158);
    // Source is Notice when channelType equals the escaped literal and Interaction otherwise.
    builder.setSource(channelType.equals("\u901a\u77e5") ? "Notice"
        : "Interaction");
    builder.addParam("message_id", message.id);
    builder.addParam("message_type", message.type);

    String docId = getDocId(message);
    // doc_id is only sent when getDocId resolves a non-empty id.
    if (!TextUtils.isEmpty(docId)) {
      builder.addParam("doc_id", docId);
    }

    builder.send();
  }

  public final String getDocId(BaseMessage message) {
    // Each message type keeps its document id in a different place, and types not listed return
    // null. Example: a notification with action 7 or 2 returns its actionParam, while any other
    // action returns null.
    switch (message.getMessageType()) {
      case 1:
        return ((ReplyCommentMessage) message).docid;

      case 2:
        return ((FavoriteCommentMessage) message).docid;

      case 11:
        return ((FavoriteContentMessage) message).docid;

      case 7:
        return ((CommentMessage) message).docid;

      case 0:
        NotificationMessage notificationMessage = (NotificationMessage) message;
        if (notificationMessage.action == 7
            || notificationMessage.action == 2) {
          return notificationMessage.actionParam;
        }
        break;

      case 21: {
        ShareNoticeMessage shareMessage = ((ShareNoticeMessage) message);
        // The share message's deep link parameter is parsed as JSON and its docid read; optString
        // gives an empty string when docid is absent, which trackMessageClick then leaves out.
        if (!TextUtils.isEmpty(shareMessage.mAction) && !TextUtils.isEmpty(
            shareMessage.mActionParam)) {
          JSONObject jsonObject = DeepLinkActionData.toJsonObject(shareMessage.mActionParam);

          if (jsonObject != null) {
            return jsonObject.optString("docid");
          }
        }

        break;
      }
      default:
        break;
    }

    return null;
  }

  public final void trackNestedMessage(BaseMessage message) {
    StatisticsEvent.Builder builder =
        new StatisticsEvent.Builder(930);
    builder.setPage(158);
    builder.setSource(channelType.equals("\u901a\u77e5") ? "Notice"
        : "Interaction");
    builder.addParam("message_id", message.id);
    builder.addParam("message_type", message.type);
    // The cast relies on the presenter being the NotificationPresenter created in
    // onActivityCreated.
    builder.setTag(((NotificationPresenter) presenter).getMessageTag(message));
    builder.send();
  }

  public final void reportExposedItems(TreeMap<Integer, ExposureItem> exposureItems) {
    for (ExposureItem item : exposureItems.values()) {
      int adapterPosition = item.position;
      // Positions at or beyond the adapter's count are skipped to avoid reading past the list.
      if (adapterPosition >= adapter.getItemCount()) {
        continue;
      }
      Object itemData = adapter.getItem(adapterPosition).value;
      BaseMessage message = itemData instanceof BaseMessage ? (BaseMessage) itemData : null;
      // Ids are recorded before sending, so a message visible across many scrolls is reported once
      // per fragment instance. Nested messages use the 930 event with a presenter tag, and the
      // others use the 929 event.
      if (message != null && !reportedIds.contains(message.id)) {
        reportedIds.add(message.id);
        if (message instanceof NestedMessage) {
          trackNestedMessage(message);
        } else {
          trackMessageClick(message);
        }
      }
    }
  }
}

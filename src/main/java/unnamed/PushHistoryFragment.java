/*
 * Refreshable list of past push messages whose adapter, list view and presenter are injected in
 * onCreateView and handed to the base class through its create* hooks. allowPullToRefresh reports
 * true only when both the app's push setting and system notifications are on. An event carrying an
 * enabled BooleanFlag turns push on, opening notification settings first if needed. The
 * pushEnabled and settingsOpened fields keep the success toast from appearing from both that event
 * and the later resume.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 消息列表Fragment，展示历史推送消息
 */
public class PushHistoryFragment extends BaseRefreshFragment2<Card> {
    public ListViewHost refreshList;
    public NewsListView refreshAdapter;
    public PushHistoryPresenter pushHistoryPresenter;
    public boolean settingsOpened;
    public PushHistoryPresenter.OnHistoryLoadedListener pushListener;
    public boolean pushEnabled;

    public static PushHistoryFragment newInstance() {
        return new PushHistoryFragment();
    }

    @Override
    public boolean allowPullToRefresh() {
        return PushHelper.getInstance().getPushEnabled() && YdPushUtil.areNotificationsEnabled2();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView2 emptyView = super.createEmptyView();
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setErrorStr(getResources().getString(R.string.empty_push_message));
        return emptyView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        // footerView is an inherited field; it is overwritten here and, when not null, set to show
        // the load-finished tip.
        footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.showNoMoreTip(R.string.list_load_finished);
        }
        return footerView;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        pushHistoryPresenter.setLifecycleOwner(this);
        return pushHistoryPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ComponentHolder.getInstance()
                .getComponent19(new AppModule(getContext()))
                .inject(this);
        // The presenter is dereferenced here, so the injection on the line above must come first.
        pushHistoryPresenter.setOnHistoryLoadedListener(pushListener);
        EventBus.getDefault().register(this);

        // pushEnabled records that push was already on when the view was created, so onResume does
        // not toast for a state the user did not just change.
        if (PushHelper.getInstance().getPushEnabled() && YdPushUtil.areNotificationsEnabled2()) {
            pushEnabled = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEmptyViewClick() {
        pushHistoryPresenter.reloadWithAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushCheck(BooleanFlag booleanFlag) {
        if (booleanFlag.getEnabled()) {
            if (!YdPushUtil.areNotificationsEnabled2()) {
                try {

                    if (getActivity() != null) {
                        // settingsOpened is set only after the settings screen has been launched.
                        // Any exception from the attempt is swallowed and the flow continues.
                        PermissionSettingUtil.GoNotificationSetting(getActivity());
                        settingsOpened = true;
                    }
                } catch (Exception e) {
                }
            }

            if (!PushHelper.getInstance().getPushEnabled()) {
                PushHelper.getInstance().setPushEnabled(true);
                UserPreferences.getInstance().setEnablePush(true);
                if (refreshView != null) {
                    refreshView.setAllowPullToRefresh(true);
                }
                // A bind request is dispatched only when the push manager's name equals this exact
                // string.
                if (TextUtils.equals("xiaomiPush", PushManager2.getInstance().getPushName())) {
                    new XiaomiPushBindRequest(null).dispatch();
                }
                PushHelper.getInstance().resumePushService();
                // When settings were opened, the toast is left to onResume. For example, an event
                // arrives with notifications and push both off: settings open and no toast shows
                // here. On return with both on, pushEnabled is still false, so onResume toasts
                // once.
                if (!settingsOpened)
                    ToastUtil.showToastIfNotEmpty("成功开启推送提醒", true);
                pushHistoryPresenter.updateData();
                pushHistoryPresenter.onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume with both switches on and refreshView present, so the data
        // reloads each time, not only the first.
        if (PushHelper.getInstance().getPushEnabled() && YdPushUtil.areNotificationsEnabled2()) {
            if (refreshView != null) {
                refreshView.setAllowPullToRefresh(true);
                if (!pushEnabled) {
                    ToastUtil.showToastIfNotEmpty("成功开启推送提醒", true);
                    pushEnabled = true;
                }
                pushHistoryPresenter.updateData();
                pushHistoryPresenter.onRefresh();
            }
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Each time the page becomes visible, an empty EventBase is posted to the default bus.
        EventBus.getDefault().post(new EventBase());
    }
}

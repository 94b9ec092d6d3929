/*
 * Lists the users the account has blocked and lets the user open a message to one or unblock them.
 * onResume calls initData. If LoginService holds a Blacklist with no dirty users, initData copies
 * it into the adapter's list. Otherwise it fetches the "blocklist" from AccountApi, stores the
 * result in LoginService and calls initData again to render from that cache. Unblocking sends an
 * "unblock" request, removes the user from the cached Blacklist and reloads the same way. One
 * lazily created loading dialog covers each request and is dismissed when the request completes.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.data.blacklist.BlacklistUser;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ApiClient;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.MessageHandler;
import unnamed.ResultObserver2;
import unnamed.RxTransformers;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class BlackListActivity extends HipuBaseAppCompatActivity {
    /**
     * The adapter's backing list. initData clears and refills it from the cached Blacklist before
     * notifying the adapter.
     */
    public final List<BlacklistUser> blacklistUsers = new ArrayList<BlacklistUser>();
    public ListView listView;
    public Dialog loadingDialog;

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            boolean shouldReturn = ((Activity) context).isFinishing();
            if (shouldReturn) {
                return;
            }
        }
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        setToolbarTitleText(getString(R.string.blacklist));

        listView = findViewById(R.id.list);
        listView.setAdapter(new BlacklistAdapter());

        View emptyView = findViewById(R.id.empty);
        // The ListView shows this view by itself whenever the adapter reports zero rows, for
        // example after every user is unblocked.
        listView.setEmptyView(emptyView);
    }

    public final void initData() {
        LoginService accountService = ComponentRegistry.get(LoginService.class);
        Blacklist blacklist = accountService.getBlacklist();

        // A cached list counts as usable only when it exists and has no dirty users. An empty
        // cached list is still used and clears all rows.
        boolean hasLocalBlacklist = blacklist != null && !blacklist.hasDirtyUsers();
        if (hasLocalBlacklist) {
            blacklistUsers.clear();
            if (!blacklist.isEmpty()) {
                blacklistUsers.addAll(blacklist.getUsers());
            }
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        } else {
            ApiClient.create(AccountApi.class)
                    .blockOperation("blocklist")
                    .compose(RxTransformers.applySchedulers(this))
                    .subscribe(new ResultObserver2<Blacklist>() {
                        @Override
                        public void onSuccess(Blacklist blacklist) {
                            LoginService accountService = ComponentRegistry.get(LoginService.class);
                            accountService.setBlacklist(blacklist);
                            // Re-enters initData, which now finds the freshly stored Blacklist and
                            // renders from it.
                            reloadData(BlackListActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToastById(R.string.query_blacklist_fail, false);
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is dismissed on completion; errors only show a toast.
                            dismissLoading();
                        }
                    });
            // Called right after subscribing, so the dialog is up while the request is pending.
            showLoading();
        }
    }

    public static void reloadData(BlackListActivity activity) {
        activity.initData();
    }

    public void showLoading() {
        // The dialog is built on first use and reused; a dialog that is already showing is not
        // shown again.
        if (loadingDialog == null) {
            loadingDialog = new YdLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt each time the user returns to this screen.
        initData();
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Reads the activity's blacklistUsers directly, so row count and items always match the last
     * initData.
     */
    public class BlacklistAdapter extends BaseAdapter implements View.OnClickListener {

        public final LayoutInflater inflater = LayoutInflater.from(BlackListActivity.this);

        @Override
        public int getCount() {
            return blacklistUsers.size();
        }

        @Override
        public BlacklistUser getItem(int i) {
            return blacklistUsers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled. The holder is created once per inflated view and taken back from
            // the view's tag afterwards.
            if (v == null) {
                v = inflater.inflate(R.layout.item_blacklist_user, viewGroup, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            BlacklistUser user = getItem(i);
            holder.nameText.setText(user.getNickname());
            holder.avatarView.setImageUrl(user.getProfile(), 3, true);

            // Each clickable view is tagged with the row's user so one shared onClick knows which
            // user was tapped. Tags and listeners are reset on every bind because recycled views
            // carry the previous row's data.
            holder.nameText.setTag(user);
            holder.avatarView.setTag(user);
            holder.removeButton.setTag(user);
            holder.nameText.setOnClickListener(this);
            holder.avatarView.setOnClickListener(this);
            holder.removeButton.setOnClickListener(this);

            return v;
        }

        @Override
        public void onClick(View v) {
            final BlacklistUser user = (BlacklistUser) v.getTag();
            final int id = v.getId();

            // Tapping the avatar or the name opens a message to that user through MessageHandler,
            // keyed by the user's utk.
            if (id == R.id.image || id == R.id.name) {
                ComponentRegistry.get(MessageHandler.class)
                        .showMessage(BlackListActivity.this, user.getUtk());
            } else if (id == R.id.remove_from_blacklist) {
                ApiClient.create(AccountApi.class)
                        .updateBlockStatus("unblock", user.getUtk())
                        .compose(RxTransformers.applySchedulers(BlacklistAdapter.this))
                        .subscribe(new ResultObserver2<Blacklist>() {
                            @Override
                            public void onSuccess(Blacklist blacklist) {
                                LoginService accountService = ComponentRegistry.get(LoginService.class);
                                Blacklist blacklist2 = accountService.getBlacklist();
                                // The user is removed from the cached Blacklist by utk rather than
                                // taken from the response. reloadData then renders the list from
                                // that cache.
                                blacklist2.removeUser(user.getUtk());

                                reloadData(BlackListActivity.this);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToastById(R.string.remove_from_blacklist_fail, false);
                            }

                            @Override
                            public void onComplete() {
                                dismissLoading();
                            }
                        });
                showLoading();

                // The unblock statistic is sent when the request is started, before its result is
                // known.
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3265);
                builder.setAction("LiftBlack");
                builder.send();
            }
        }

        /**
         * Caches the three row views so getView does not search the layout on every bind.
         */
        public class ViewHolder {
            public YdRoundedImageView avatarView;
            public TextView nameText;
            public View removeButton;

            public ViewHolder(View convertView) {
                avatarView = convertView.findViewById(R.id.image);
                nameText = convertView.findViewById(R.id.name);
                removeButton = convertView.findViewById(R.id.remove_from_blacklist);
            }
        }
    }
}

/*
 * Shows and edits the signed-in account's profile: nickname, a shortened introduction, avatar and
 * the Sina Weibo binding state, all read from the account in UserDataStore. Edits are handed to
 * the ProfileEditActions presenter as string commands, and a StateChangeEvent on EventBus reloads
 * the three profile views. Binding runs bindWeibo on a background thread through BindSinaTask,
 * logs in through LoginService and, on success, refreshes the binding label and shares the app to
 * Weibo. The bound flag, recomputed by refreshBindState on each resume and after a bind or unbind,
 * decides whether a tap binds or offers to unbind.
 */
package com.wellatro.news.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.SinaWeiboShareData;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ComponentRegistry;
import unnamed.ShareCallbackHandler;
import unnamed.AccountUtils;
import unnamed.UserDataStore;
import unnamed.ShareManager;
import unnamed.ShareInfo2;
import unnamed.PopupViewContract;
import unnamed.LogReporter;
import unnamed.AppConstants;
import unnamed.ShareAppHelper;
import unnamed.LoginService;
import unnamed.ContextHolder4;
import unnamed.ToastUtil;
import unnamed.PermissionDenied;
import unnamed.AccountCookie;
import unnamed.ThreadUtil;
import unnamed.OnRequestResult;
import unnamed.ProfileImageUtils;
import unnamed.ResourceUtil;
import unnamed.DownloadView;
import unnamed.ProgressView;
import unnamed.ProfileEditActions;
import unnamed.AnalyticsReporter;
import unnamed.StateChangeEvent;
import unnamed.EmptyLoginListener;

/**
 * 我的资料编辑
 */
@Deprecated
public class ProfilePageActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.OnSwipingListener, ProgressView {
    /**
     * View references found in onCreate; they stay null until setContentView has run there, so the
     * refresh methods work only after it.
     */
    public TextView bindSinaText;
    public TextView nicknameText;
    public TextView introductionText;
    public ImageView avatarView;
    public Button signOffButton;
    public View progressLayout;

    /**
     * Receives the edit commands EditNickname, EditIntroduction, PicEditProfileImg and
     * CameraEditProfileImg, as well as forwarded activity results; onCreate creates it after the
     * views are found.
     */
    public DownloadView presenter;

    /**
     * A null context or a finishing activity makes this a no-op. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK because it has no task to start the page into.
     */
    public static void launch(@NonNull Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ProfilePageActivity.class);
        intent.putExtra(HIDE_EXTRA_OPTION, true);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static final int PERMISSIONS_REQUEST_CAMERA_ID = 4010;
    private static final String HIDE_EXTRA_OPTION = "hideExtraOption";
    /**
     * Only shows a toast for each outcome; the CameraEditProfileImg command is sent from
     * onRequestPermissionSuccess.
     */
    public final BaseActivity.PermissionCallback permissionCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            ToastUtil.showToast(R.string.request_camera_msg, false);
        }

        @Override
        public void onPermissionDenied() {
            ToastUtil.showToast(R.string.user_need_turn_on_camera_permission, false);
        }
    };
    /**
     * True when the account has a binding in slot 0. Only refreshBindState sets it, and onBindSina
     * reads it to choose between the unbind dialog and the bind task.
     */
    public boolean bound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_page_layout);
        bindSinaText = (TextView) findViewById(R.id.bindSina);
        nicknameText = (TextView) findViewById(R.id.nickname);
        introductionText = (TextView) findViewById(R.id.introduction);
        avatarView = (ImageView) findViewById(R.id.profile_img);
        signOffButton = (Button) findViewById(R.id.btnSignOff);
        progressLayout = findViewById(R.id.progressBar_layout);
        // The progress overlay starts hidden; bindWeibo shows it and the login completion callback
        // hides it.
        showProgress(false);

        // launch always puts this extra as true, so a page opened through launch never shows the
        // optional rows.
        if (getIntent().getBooleanExtra(HIDE_EXTRA_OPTION, false)) {
            findViewById(R.id.optionalItems).setVisibility(View.GONE);
        }
        // The sign-off button is visible only when FEATURE_ENABLED is false.
        if (AppConstants.FEATURE_ENABLED) {
            signOffButton.setVisibility(View.GONE);
        } else {
            signOffButton.setVisibility(View.VISIBLE);
        }

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), getPageName());
        if (AppConstants.FEATURE_ENABLED) {
            signOffButton.setVisibility(View.GONE);
        }

        // The binding title, the Weibo row and the divider are shown whatever the flags above say.
        findViewById(R.id.bind_title).setVisibility(View.VISIBLE);
        findViewById(R.id.weibo_bind_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.bind_divider).setVisibility(View.VISIBLE);

        // Fills the views from the stored account; the registration that follows lets
        // StateChangeEvents refresh them later, and onDestroy undoes it.
        refreshProfile();
        EventBus.getDefault().register(this);

        presenter = new ProfileEditActions(this, this.getPageEnumId());
        // The activity serves the presenter as its item listener as well as its context.
        presenter.setItemListener(this);
    }

    @Override
    public int getPageEnumId() {
        // Fixed page id passed to the presenter and to LogReporter in shareToSinaWeibo.
        return 35;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so that EventBus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Click handler that asks for confirmation first; only the positive button leads to signOff.
     */
    public void onSignOff(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.signoff)
                .setMessage(R.string.signoff_confirm)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.signoff, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signOff();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Shows the PopupViewContract component taken from ComponentRegistry, then closes this page.
     */
    public final void signOff() {
        ComponentRegistry.get(PopupViewContract.class).show(this);
        finish();
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out-to-the-right exit with no enter animation for the page below.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void onEditNickname(View view) {
        // The command strings must match what ProfileEditActions handles; the avatar commands are
        // sent from onChangeAvatar and onRequestPermissionSuccess.
        presenter.showMessage("EditNickname");
    }

    public void onEditIntroduction(View view) {
        presenter.showMessage("EditIntroduction");
    }

    public void onBindSina(View view) {
        // The choice follows the bound flag as it was left by the last refreshBindState call.
        if (bound) {
            showUnbindDialog();
        } else {
            startBindTask();
        }
    }

    public void onReadingHistory(View view) {
        startActivity(new Intent(this, HistoryActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void onMessageCenter(View view) {
        startActivity(new Intent(this, MessageListActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public final void refreshProfile() {
        loadAvatar();
        updateNickname();
        updateIntroduction();
    }

    public final void startBindTask() {
        // bindWeibo runs on a background thread; BindSinaTask drops the request while another bind
        // is marked as running.
        new BindSinaTask(this).execute();
    }

    /**
     * Called from a background thread, so the progress overlay is switched on through
     * runOnUiThread.
     */
    public final void bindWeibo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(true);
            }
        });

        HipuAccount account = UserDataStore.getInstance().getAccount();
        boolean isBinding = false;
        // Only a guest account, on a build where FEATURE_ENABLED is false, logs in in binding
        // mode. For example, a guest with the flag false gives isBinding true, and a registered
        // account gives false.
        if (!AppConstants.FEATURE_ENABLED && account.isGuest()) {
            isBinding = true;
        }
        // Copied into an effectively final local so that the anonymous listener can read it.
        boolean finalIsBinding = isBinding;
        ComponentRegistry.get(LoginService.class).login(this, isBinding, new EmptyLoginListener() {
            @Override
            public void onLoginComplete() {
                // Hides the overlay that was shown at the start of bindWeibo.
                showProgress(false);
            }

            @Override
            public void onLoginFail(int errcode, String msg) {
                ToastUtil.showToast(R.string.bind_weibo_failed, false);
            }

            @Override
            public void onLoginSuccess(AccountCookie cookie) {
                // Only in binding mode is the new cookie applied and RESULT_OK with
                // accountChanged=true handed back to the caller. In either mode the binding label
                // is refreshed and the Weibo share is attempted.
                if(finalIsBinding) {
                    ComponentRegistry.get(LoginService.class).applyCookie(cookie);
                    Intent intent = new Intent();
                    intent.putExtra("accountChanged", true);
                    setResult(RESULT_OK, intent);
                }
                ShareAppHelper.sharingEnabled = true;
                refreshBindState();
                shareToSinaWeibo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
        // Rechecks the binding on every resume so that the label matches changes made while this
        // page was hidden.
        refreshBindState();
    }

    /**
     * Holds the activity weakly so that a pending background run does not keep a closed page
     * alive; if the activity is gone when the runnable starts, nothing happens.
     */
    public static class BindSinaTask {
        public final WeakReference<ProfilePageActivity> activityRef;
        /**
         * Static, so it is shared by every task: execute schedules nothing while it is set.
         */
        public static final AtomicBoolean running = new AtomicBoolean();

        public BindSinaTask(ProfilePageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void execute() {
            if (!running.get()) {
                ThreadUtil.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        ProfilePageActivity activity = activityRef.get();
                        if (activity != null) {
                            // Set only while bindWeibo runs on this background thread, and cleared
                            // after that call returns.
                            running.set(true);
                            activity.bindWeibo();
                            running.set(false);
                        }
                    }
                });
            }
        }
    }

    public final void showUnbindDialog() {
        // Returns without showing anything when AccountUtils reports that unbinding is disabled.
        if (AccountUtils.isUnbindDisabled()) {
            return;
        }

        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(getString(R.string.unbind_dialog_message, getString(R.string.bind_sina_weibo)));
        builder.setLeftText(getString(R.string.cancel));
        builder.setRightText(getString(R.string.ok));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                HipuAccount account = UserDataStore.getInstance().getAccount();
                // Removes binding slot 0, the slot refreshBindState checks, then saves the account
                // and refreshes the label so that bound becomes false.
                account.removeBinding(0);
                account.save();
                dialog.dismiss();
                refreshBindState();
            }
        });
        Dialog dialog = builder.build(this);
        dialog.show();
    }

    public final void refreshBindState() {
        // Slot 0 is the same slot that showUnbindDialog removes.
        if (UserDataStore.getInstance().getAccount().getBinding(0) != null) {
            bindSinaText.setText(R.string.profile_cancel_bind);
            //noinspection deprecation
            bindSinaText.setTextColor(getResources().getColor(R.color.content_other_text));
            bound = true;
        } else {
            bindSinaText.setText(R.string.profile_bind);
            //noinspection deprecation
            bindSinaText.setTextColor(getResources().getColor(R.color.link_text));
            bound = false;
        }
    }

    public final void updateIntroduction() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        String newIntro = account.introduction;
        // Shows at most ten characters followed by an ellipsis. For example, a 14-character
        // introduction becomes its first 10 plus "...", while one of 10 or fewer characters, an
        // empty one or a null one passes through unchanged.
        if (!TextUtils.isEmpty(newIntro) && account.introduction.length() > 10) {
            newIntro = account.introduction.substring(0, 10) + "...";
        }
        introductionText.setText(newIntro);
    }

    public final void updateNickname() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        nicknameText.setText(account.nickname);
    }

    public final void loadAvatar() {
        // ProfileImageUtils does the loading; this method only supplies avatarView as the target.
        ProfileImageUtils.setProfileImage(avatarView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the presenter is a ProfileEditActions, which is the type
        // onCreate creates.
        if (presenter instanceof ProfileEditActions) {
            ((ProfileEditActions) presenter).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onChangeAvatar(View view) {
        SimpleSelectorDialog.Builder builder = new SimpleSelectorDialog.Builder();
        builder.addItems(getString(R.string.device_gallery),
                getString(R.string.device_camera),
                getString(R.string.cancel));
        builder.setListener(new SimpleSelectorDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(Dialog dialog, String item) {
                // A null item returns without dismissing the dialog. Cancel matches neither
                // branch, so it only dismisses.
                if (item == null) {
                    return;
                }
                // Gallery sends its command straight away, while camera goes through the
                // permission request first.
                if (item.equals(getString(R.string.device_gallery))) {
                    presenter.showMessage("PicEditProfileImg");
                } else if (item.equals(getString(R.string.device_camera))) {
                    requestCameraPermission();
                }
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.build(this);
        dialog.show();
    }

    public final void requestCameraPermission() {
        checkPermission(PERMISSIONS_REQUEST_CAMERA_ID, Manifest.permission.CAMERA, R.string.request_camera_msg, permissionCallback);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Runs on the main thread; only a StateChangeEvent refreshes the views, and every other
        // IBaseEvent is ignored.
        if (event instanceof StateChangeEvent) {
            loadAvatar();
            updateNickname();
            updateIntroduction();
        }
    }

    @PermissionDenied(requestCode = PERMISSIONS_REQUEST_CAMERA_ID)
    public void onRequestPermissionFailed() {
        // Runs when the camera request is denied and shows mPermissionDlg, which comes from the
        // base class.
        mPermissionDlg.show();
    }

    @Override
    @OnRequestResult(requestCode = PERMISSIONS_REQUEST_CAMERA_ID)
    public void onRequestPermissionSuccess() {
        presenter.showMessage("CameraEditProfileImg");
    }

    public final void shareToSinaWeibo() {
        final String shareAppMessage = ResourceUtil.getString(R.string.share_app_message);
        final ShareInfo2 shareAppInfo = ShareManager.getInstance().getAppShareInfo();

        // Nothing is shared or reported unless the third-party token is valid. The post holds the
        // share message followed by the app share URL, plus its image.
        if (AccountUtils.isThirdPartyTokenValid()) {
            SinaWeiboShareData.Builder builder =
                    new SinaWeiboShareData.Builder(AccountUtils.getThirdPartyAccessToken(), YdShareDataType.DEFAULT);
            builder.setText(shareAppMessage + shareAppInfo.getUrl());
            builder.setImageUrl(shareAppInfo.getImageUrl());
            ShareManager.getInstance().share(ProfilePageActivity.this,
                    builder.build(),
                    YdSocialMedia.SINA_WEIBO,
                    new ShareCallbackHandler(ProfilePageActivity.this, null, YdSocialMedia.SINA_WEIBO, false, null)
            );
            // Reported right after the share is started, whatever the share's outcome.
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "sendSinaWeiboAfterBind");
            LogReporter.logOptionalEvent(83, getPageEnumId(), "sendSinaWeiboAfterBind", null, 0);
        }
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void showPreviousItem() {
        // Swipe callbacks: swiping to the previous item acts as back, while next and double-click
        // do nothing.
        onBack(null);
    }

    @Override
    public void onDoubleClicked() {
    }

    @Override
    public void setPresenter(@NonNull DownloadView presenter) {
    }

    @Override
    public void showProgress(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    /**
     * Empty hook that onResume calls before the binding refresh.
     */
    public final void onResumeHook() {
    }
}

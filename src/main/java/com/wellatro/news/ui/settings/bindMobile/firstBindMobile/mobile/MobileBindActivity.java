/*
 * Hosts a two-step mobile binding flow in a toolbar activity: a number-entry step, then a code
 * step pushed onto the back stack. The static launchers store an optional result callback in a
 * static field and put the vcode and a real-name flag in the intent. onCreate reads these and a
 * deeplink flag, then adds the entry step. Toolbar back pops the code step if it is showing, and
 * otherwise goes through onBackPressed. For a deeplink launch, onBackPressed first asks for
 * confirmation over a dimmed overlay. Cancelling and success both end in onBindMobileFinish, which
 * reports to the callback and finishes. The callback is cleared once the activity is finishing.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.richmanrace.QuitLoginDialog;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import unnamed.BindCallback;
import unnamed.BindMobileCallback;
import unnamed.BindMobileCodeFragment;
import unnamed.BindMobileStep1Fragment;
import unnamed.StatisticsEvent;

public class MobileBindActivity extends HipuBaseAppCompatActivity implements BindMobileStep1Fragment.BindStep1Listener, BindMobileCallback {

    /**
     * Read only from the "bind_mobile_by_richman_race_deeplink" extra, which neither launcher here
     * puts, so it is false for launches made through this class.
     */
    private boolean isRichmanRaceDeeplink; // deeplink 打开的红人欢淘页，需要加二次弹窗
    /**
     * Starts the flow without touching pendingListener or adding a vcode, so mVcode reads as null
     * in onCreate.
     */
    public static void launch(Activity context) {
        if (context == null || context.isFinishing()) {
            return;
        }
        Intent intent = new Intent(context, MobileBindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static so the callback can pass from a launcher to the new instance. All instances share it,
     * and the latest launchWithVcode call wins.
     */
    private static BindCallback pendingListener;

    public static void launchWithListener(Activity context, boolean shouldBindtoVerify, @Nullable BindCallback listener) {
        // An empty string is sent as the vcode.
        launchWithVcode(context, "", shouldBindtoVerify, listener);
    }

    public static void launchWithVcode(Activity context, @Nullable String vcode, boolean shouldBindtoVerify, @Nullable BindCallback listener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // Stored before startActivity so the callback is in place by the time the activity is
        // created and can finish.
        pendingListener = listener;
        Intent intent = new Intent(context, MobileBindActivity.class);
        intent.putExtra("vcode", vcode);
        intent.putExtra("need_real_name_when_publish_something", shouldBindtoVerify);
        context.startActivity(intent);
    }

    /**
     * Public and read from the intent in onCreate. Nothing in this class reads it after that.
     */
    public String mVcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobile_fragment_activity_layout);

        boolean publishComments = false;

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent, as with launch().
            publishComments = intent.getBooleanExtra("need_real_name_when_publish_something", false);
            mVcode = intent.getStringExtra("vcode");
            isRichmanRaceDeeplink = intent.getBooleanExtra("bind_mobile_by_richman_race_deeplink", false);
        }

        setToolbarTitleText("绑定手机号");

        // The listener is passed by setter on this instance, not through arguments.
        BindMobileStep1Fragment fragment = BindMobileStep1Fragment.newInstance(publishComments);
        fragment.setListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commitNowAllowingStateLoss();
    }


    /**
     * Clears the callback only on a real finish, so a destroy caused by a configuration change
     * keeps it for the new instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            pendingListener = null;
        }
    }


    @Override
    public int getPageEnumId() {
        // Used as the page id of both quit-dialog statistics events below.
        return 111;
    }

    @Override
    public void onBack(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // The back stack is non-empty only while the code step is showing, because
        // onBindMobileStep1Success is the only place that adds to it. Popping returns to number
        // entry.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (isRichmanRaceDeeplink) {
            // Dims the screen by adding a full-size black view as the topmost child of the decor
            // view. The tag lets the dialog callback find that view again and remove it.
            if (decorView instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) decorView;

                View v = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                v.setBackgroundColor(getResources().getColor(R.color.black_cc000000));
                v.setTag("quit_login_dlg_tag");
                vg.addView(v, vg.getChildCount(), params);
            }

            // Both answers remove the overlay first. True means the user confirmed quitting: the
            // flow is cancelled and action 1012 is logged. False keeps the user on the page and
            // logs action 1011.
            QuitLoginDialog dlg = new QuitLoginDialog(this, true, result -> {
                if (decorView instanceof ViewManager) {
                    ViewManager vm = (ViewManager) decorView;
                    View v = decorView.findViewWithTag("quit_login_dlg_tag");
                    if (v != null) {
                        vm.removeView(v);
                    }
                }

                if (result) {
                    finishAsCancelled();

                    StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(1904);
                    eb.setPageEnumId(getPageEnumId());
                    eb.setActionType(1012);
                    eb.dispatch();
                } else {
                    StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(1904);
                    eb.setPageEnumId(getPageEnumId());
                    eb.setActionType(1011);
                    eb.dispatch();
                }
            });
            dlg.show();
        } else {
            finishAsCancelled();
        }
    }

    /**
     * Calls the super method, not the override, so the confirmation dialog is not shown again. If
     * the code step is on the back stack the super call pops it, but onBindMobileFinish(false)
     * then finishes the whole screen anyway. So a system back on the code step ends the flow,
     * while toolbar back only returns to number entry.
     */
    private void finishAsCancelled() {
        super.onBackPressed();
        onBindMobileFinish(false);
    }

    @Override
    public void onBindMobileStep1Success(BindMobileInfo bindMobileInfo) {
        // Without a number the code step cannot be shown, so the entry step stays.
        if (bindMobileInfo == null
                || TextUtils.isEmpty(bindMobileInfo.getMobileNumber())) {
            return;
        }

        BindMobileCodeFragment newFragment = BindMobileCodeFragment.newInstance(bindMobileInfo);
        newFragment.setListener(this);

        // commit runs later and throws IllegalStateException if the state has already been saved.
        // In that case the code step is simply not shown and the user stays on number entry.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left,
                            R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right
                    )
                    .replace(R.id.container, newFragment).addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            //stop crash
        }


    }


    /** The user binds the number although it belongs to another account: on to the code step. */
    @Override
    public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        // Goes through the same path as a successful entry step, so the code step is also pushed
        // onto the back stack here.
        onBindMobileStep1Success(info);
    }

    /** The user gives up this number: back to the previous step to enter another one. */
    @Override
    public void bindTipGiveUpBindCurrentNewMobile() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBindMobileFinish(boolean success) {
        // Reports exactly one of onSuccess or onFailed, if a callback is set, then finishes with
        // the slide-out-right exit.
        if (success) {
            if (pendingListener != null) {
                pendingListener.onSuccess();
            }
        } else {
            if (pendingListener != null) {
                pendingListener.onFailed();
            }
        }

        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }
}

/*
 * Describes a plugin entry point, either an Activity class or a BaseFragment class, together with
 * the Bundle it receives, and starts it from a given Activity. launch and launchForResult choose
 * the route by type. Activities go through createIntent. Fragments are shown in place by the
 * current ActivityBase's cover fragment manager when possible; otherwise the Bundle is forwarded
 * to ActivityContainer. Routes that start an activity write BUNDLE_KEY_SKIP_START_ACTIVITY into
 * arguments, so launching mutates the shared Bundle.
 */
package com.torbedor.iReader.plugin.dync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.ActivityContainer;
import com.torbedor.iReader.ui.activity.ActivityNotFullScreen;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public class PluginLaunchInfo {
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_FRAGMENT = 2;
    /**
     * Only TYPE_ACTIVITY and TYPE_FRAGMENT are handled. For any other value, launch returns false
     * and createIntent and createFragment return null.
     */
    public int type;
    public Class targetClass;
    public Bundle arguments;
    public String pluginName;

    /**
     * Instantiates targetClass through its no-argument constructor and attaches arguments. It
     * returns null for activity entries. If instantiation or the cast fails, the throwable goes to
     * CrashHandler.throwCustomCrash, and if that returns, the result is null.
     */
    public BaseFragment createFragment() {
        if (type == TYPE_FRAGMENT) {
            // The search plugin also receives a PluginPlatform under platForm. This step is
            // skipped when arguments is null.
            if ("pluginweb_search".equalsIgnoreCase(pluginName)) {
                if (arguments != null) {
                    arguments.putSerializable("platForm", new PluginPlatform(
                            "pluginweb_search"));
                }
            }

            try {
                BaseFragment fragment = (BaseFragment) targetClass.newInstance();
                fragment.setArguments(arguments);
                return fragment;
            } catch (Throwable e) {
                CrashHandler.throwCustomCrash(e);
            }
        }
        return null;
    }

    public boolean launch(Activity context) {
        if (context == null)
            return false;
        // arguments must be non-null here because the flag is written before createIntent is
        // called, even though createIntent itself tolerates null.
        if (type == TYPE_ACTIVITY) {
            arguments.putBoolean("BUNDLE_KEY_SKIP_START_ACTIVITY", true);
            context.startActivity(createIntent(context));
            // ClubPlayerActivity slides in from the bottom; every other activity slides in from
            // the left.
            if (targetClass == ClubPlayerActivity.class) {
                Util.overridePendingTransition(context, R.anim.push_bottom_in, 0);
            } else {
                Util.overridePendingTransition(context, R.anim.push_left_in, 0);
            }
            return true;
        } else if (type == TYPE_FRAGMENT) {
            // In-place display requires the context to be an ActivityBase that is also the current
            // activity; the fragment is then started with request code 0.
            if ((context instanceof ActivityBase) && context == APP.getCurrActivity()) {
                ((ActivityBase) context).getCoverFragmentManager().startDyncFragmentForResult(createFragment(), 0);
            } else {
                arguments.putBoolean("BUNDLE_KEY_SKIP_START_ACTIVITY", true);
                Intent intent = new Intent(context, ActivityContainer.class);
                intent.putExtras(arguments);
                context.startActivity(intent);
                Util.overridePendingTransition(context, R.anim.push_left_in, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds an explicit intent for targetClass with arguments as extras. It returns null for
     * fragment entries.
     */
    public Intent createIntent(Activity context) {
        if (type == TYPE_ACTIVITY) {
            if ("pluginweb_search".equalsIgnoreCase(pluginName)) {
                if (arguments != null) {
                    arguments.putSerializable("platForm", new PluginPlatform(
                            "pluginweb_search"));
                }
            }

            Intent intent = new Intent(context, targetClass);
            if (arguments != null) {
                intent.putExtras(arguments);
            }
            return intent;
        }
        return null;
    }

    /**
     * Like launch, but results go to requestCode. Fragment entries also honour the newActivity,
     * inAnim and outAnim entries of arguments. isNewCoverFragment is only passed on to the cover
     * fragment manager.
     */
    public boolean launchForResult(boolean isNewCoverFragment, Activity context, int requestCode) {
        if (context == null)
            return false;
        if (launchNotFullScreen(context, requestCode)) {
            return true;
        }
        if (type == TYPE_ACTIVITY) {
            arguments.putBoolean("BUNDLE_KEY_SKIP_START_ACTIVITY", true);
            context.startActivityForResult(createIntent(context), requestCode);
            if (targetClass == ClubPlayerActivity.class) {
                Util.overridePendingTransition(context, R.anim.push_bottom_in, R.anim.anim_none);
            } else {
                Util.overridePendingTransition(context, R.anim.push_left_in, 0);
            }
            return true;
        } else if (type == TYPE_FRAGMENT) {
            // newActivity forces the ActivityContainer route even when the fragment could be shown
            // in place.
            boolean mustNewActivity = arguments != null && arguments.getBoolean("newActivity", false);

            if ((context instanceof ActivityBase) && context == APP.getCurrActivity() && !mustNewActivity) {
                ((ActivityBase) context).getCoverFragmentManager().startDyncFragmentForResult(isNewCoverFragment, createFragment(), requestCode);
            } else {
                Intent intent = new Intent(context, ActivityContainer.class);
                arguments.putBoolean("BUNDLE_KEY_SKIP_START_ACTIVITY", true);
                intent.putExtras(arguments);
                // isFromLogin is the inverse of newActivity. It is therefore true when the
                // container was chosen only because the context is not the current ActivityBase.
                intent.putExtra("isFromLogin", !(arguments != null && arguments.getBoolean("newActivity")));
                context.startActivityForResult(intent, requestCode);
                Util.overridePendingTransition(context, arguments.getInt("inAnim", R.anim.push_left_in),
                        arguments.getInt("outAnim", 0) );
            }
            return true;
        }
        return false;
    }

    /**
     * Routes to ActivityNotFullScreen when arguments carries BUNDLE_KEY_NOT_FULLSCREEN. A
     * requestCode of -1 means no result is wanted, so startActivity is used. Returns false when
     * the flag is absent, letting the caller continue with its normal routing.
     */
    private boolean launchNotFullScreen(Activity context, int requestCode) {
        if (arguments != null && arguments.getBoolean("BUNDLE_KEY_NOT_FULLSCREEN", false)) {
            if (context == null)
                return false;
            arguments.putBoolean("BUNDLE_KEY_SKIP_START_ACTIVITY", true);
            Intent intent = new Intent(context, ActivityNotFullScreen.class);
            intent.putExtras(arguments);
            if (-1 == requestCode) {
                context.startActivity(intent);
            } else {
                context.startActivityForResult(intent, requestCode);
            }
            Util.overridePendingTransition(context, R.anim.slide_in_bottom_500, 0);
            return true;
        }
        return false;
    }

    /**
     * Shorthand for launchForResult with isNewCoverFragment set to true.
     */
    public boolean startForResult(Activity context, int requestCode) {
        return launchForResult(true, context, requestCode);
    }
}

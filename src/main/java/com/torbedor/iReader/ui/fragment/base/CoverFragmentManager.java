package com.torbedor.iReader.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.BaseSupportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of reader fragments shown one over the other ("covers") in one screen: an
 * ActivityBase, or a BaseSupportFragment such as the news app's NovelFragment. Each started
 * fragment is added to the screen's FragmentManager without a container; once its view exists the
 * view is put on top of a {@link FragmentViewContainer}. Finishing a fragment takes it off the
 * stack and hands its result to the fragment below when it was started for a result.
 */
public class CoverFragmentManager {

    private final Context mContext;
    private final BaseSupportFragment mHostFragment;
    private final List<BaseFragment> mStack = new ArrayList<>();
    private final List<BaseFragment> mForResult = new ArrayList<>();
    private final List<BaseFragment> mAnimateIn = new ArrayList<>();
    private final SparseArray<BaseFragment> mActivityRequests = new SparseArray<>();
    private FragmentViewContainer mContainer;
    private FragmentManager mFragmentManager;
    private boolean mCallbacksRegistered;
    private int mTagCounter;

    /** The stack of an activity: fragments go into the activity's ContainerView (or a new one). */
    public CoverFragmentManager(Activity activity) {
        mContext = activity;
        mHostFragment = null;
    }

    /** The stack inside a host fragment, which runs its own fragment host. */
    public CoverFragmentManager(BaseSupportFragment hostFragment) {
        mHostFragment = hostFragment;
        mContext = hostFragment.getHostActivity();
    }

    public Context getContext() {
        return mContext;
    }

    public BaseFragment getTopFragment() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** The fragment lastIndex steps below the top one (0 is the top), or null when there is none. */
    public BaseFragment getFragmentByLastIndex(int lastIndex) {
        int index = mStack.size() - 1 - lastIndex;
        return index >= 0 && index < mStack.size() ? mStack.get(index) : null;
    }

    public int getFragmentCount() {
        return mStack.size();
    }

    public List<BaseFragment> getFragments() {
        return new ArrayList<>(mStack);
    }

    private FragmentManager fragmentManager() {
        if (mFragmentManager == null) {
            if (mHostFragment != null) {
                mFragmentManager = mHostFragment.getHostFragmentManager();
            } else if (mContext instanceof FragmentActivity) {
                mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            }
        }
        if (mFragmentManager != null && !mCallbacksRegistered) {
            mCallbacksRegistered = true;
            mFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    if (f instanceof BaseFragment && mStack.contains(f)) {
                        attachView((BaseFragment) f);
                    }
                }
            }, false);
        }
        return mFragmentManager;
    }

    /** The container of this stack: the one set before, else the activity's ContainerView, else a new frame over the activity's content. */
    private FragmentViewContainer container() {
        if (mContainer == null && mHostFragment == null && mContext instanceof Activity) {
            useActivityContainer((Activity) mContext);
        }
        if (mContainer == null && mHostFragment != null && mHostFragment.getView() instanceof ViewGroup) {
            useParent((ViewGroup) mHostFragment.getView());
        }
        return mContainer;
    }

    private void useActivityContainer(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (content.getChildCount() > 0 && content.getChildAt(0) instanceof FragmentViewContainer) {
            mContainer = (FragmentViewContainer) content.getChildAt(0);
        } else {
            useParent(content);
        }
    }

    private void useParent(ViewGroup parent) {
        if (parent instanceof FragmentViewContainer) {
            mContainer = (FragmentViewContainer) parent;
            return;
        }
        FragmentViewContainer container = new FragmentViewContainer(parent.getContext());
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer = container;
    }

    public void startFragment(BaseFragment fragment) {
        push(fragment, true);
    }

    /** Starts the fragment in the given view, which from now on holds this stack. */
    public void startFragment(BaseFragment fragment, ViewGroup parent) {
        if (parent != null) {
            useParent(parent);
        }
        push(fragment, false);
    }

    /** Starts the fragment as the (first) content of the activity. */
    public void startFragment(BaseFragment fragment, Activity activity) {
        if (mContainer == null && activity != null) {
            useActivityContainer(activity);
        }
        push(fragment, getFragmentCount() > 0);
    }

    /** The fragment's result goes to the fragment below it (onFragmentResult) when it finishes. */
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        fragment.setRequestCode(requestCode);
        mForResult.add(fragment);
        push(fragment, true);
    }

    /** A plug-in's fragment, started for a result on this stack. */
    public void startDyncFragmentForResult(BaseFragment fragment, int requestCode) {
        startDyncFragmentForResult(true, fragment, requestCode);
    }

    /**
     * A plug-in's fragment: as a new cover on this stack, or (isNewCoverFragment false) inside the
     * top fragment when that one hosts a stack of its own.
     */
    public void startDyncFragmentForResult(boolean isNewCoverFragment, BaseFragment fragment, int requestCode) {
        if (fragment == null) {
            return;
        }
        BaseFragment top = getTopFragment();
        if (!isNewCoverFragment && top instanceof BaseSupportFragment && top.getCoverFragmentManager() != null
                && top.getCoverFragmentManager() != this) {
            top.getCoverFragmentManager().startFragmentForResult(fragment, requestCode);
            return;
        }
        startFragmentForResult(fragment, requestCode);
    }

    private void push(BaseFragment fragment, boolean animate) {
        if (fragment == null || mStack.contains(fragment)) {
            return;
        }
        FragmentManager fm = fragmentManager();
        if (fm == null) {
            LOG.E("CoverFragmentManager", "no fragment host for " + fragment.getClass().getName());
            return;
        }
        fragment.setCoverFragmentManager(this);
        mStack.add(fragment);
        if (animate && mStack.size() > 1) {
            mAnimateIn.add(fragment);
        }
        fm.beginTransaction().add(fragment, "cover_" + (++mTagCounter)).commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called while the manager runs its own transactions; the view comes with them.
        }
        if (fragment.getView() != null) {
            attachView(fragment);
        }
    }

    private void attachView(BaseFragment fragment) {
        View view = fragment.getView();
        FragmentViewContainer container = container();
        if (view == null || container == null || view.getParent() == container) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A cover takes the touches meant for the screens under it.
        view.setClickable(true);
        int index = container.getChildCount();
        int above = mStack.indexOf(fragment) + 1;
        if (above < mStack.size()) {
            View upper = mStack.get(above).getView();
            int upperIndex = upper == null ? -1 : container.indexOfChild(upper);
            if (upperIndex >= 0) {
                index = upperIndex;
            }
        }
        container.addView(view, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAnimateIn.remove(fragment) && fragment.onCreateAnimation(true) == 0) {
            container.animateIn(view, targetOf(fragment));
        }
    }

    private static FragmentViewContainer.AnimTarget targetOf(final BaseFragment fragment) {
        return new FragmentViewContainer.AnimTarget() {
            @Override
            public void setAnimating(boolean animating) {
                fragment.setIsAnimating(animating);
            }
        };
    }

    public void finishFragment(BaseFragment fragment) {
        finish(fragment, false);
    }

    public void finishFragmentWithAnimation(BaseFragment fragment) {
        finish(fragment, true);
    }

    private void finish(BaseFragment fragment, boolean animate) {
        int index = mStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        fragment.setIsFinishing(true);
        mStack.remove(index);
        View view = fragment.getView();
        FragmentViewContainer container = mContainer;
        if (view != null && container != null && view.getParent() == container) {
            if (animate && index == mStack.size() && fragment.onCreateAnimation(false) == 0) {
                container.animateOut(view, targetOf(fragment));
            } else {
                container.removeView(view);
            }
        }
        FragmentManager fm = fragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        boolean forResult = mForResult.remove(fragment);
        BaseFragment below = index > 0 ? mStack.get(index - 1) : null;
        if (forResult && below != null) {
            below.onFragmentResult(fragment.getRequestCode(), fragment.getResultCode(), fragment.getResultData());
        }
        // An activity that shows nothing but this stack closes with its last fragment.
        if (mStack.isEmpty() && mHostFragment == null && container instanceof ContainerView
                && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            Activity activity = (Activity) mContext;
            if (forResult) {
                activity.setResult(fragment.getResultCode(), fragment.getResultData());
            }
            activity.finish();
        }
    }

    /** Puts newFragment where oldFragment was and closes the old one. */
    public void replaceFragment(BaseFragment oldFragment, BaseFragment newFragment) {
        int index = mStack.indexOf(oldFragment);
        if (index < 0) {
            startFragment(newFragment);
            return;
        }
        if (mForResult.remove(oldFragment)) {
            newFragment.setRequestCode(oldFragment.getRequestCode());
            mForResult.add(newFragment);
        }
        FragmentManager fm = fragmentManager();
        newFragment.setCoverFragmentManager(this);
        mStack.set(index, newFragment);
        View oldView = oldFragment.getView();
        if (oldView != null && mContainer != null && oldView.getParent() == mContainer) {
            mContainer.removeView(oldView);
        }
        fm.beginTransaction().remove(oldFragment).add(newFragment, "cover_" + (++mTagCounter))
                .commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // the new view arrives with the running transaction
        }
        if (newFragment.getView() != null) {
            attachView(newFragment);
        }
    }

    /** Gives the back key to the top fragment, then closes it when it is a cover. */
    public boolean onBackPress() {
        BaseFragment top = getTopFragment();
        if (top == null) {
            return false;
        }
        if (top.onBackPress()) {
            return true;
        }
        if (mStack.size() > 1) {
            top.finish();
            return true;
        }
        return false;
    }

    public void startActivity(BaseFragment fragment, Intent intent) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivity(intent);
        } else if (mContext != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /** The result comes back through {@link #dispatchActivityResult} to the fragment. */
    public void startActivityForResult(BaseFragment fragment, Intent intent, int requestCode) {
        mActivityRequests.put(requestCode, fragment);
        if (mHostFragment != null) {
            mHostFragment.startActivityForResult(intent, requestCode, null);
        } else if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }

    /** Hands an activity result to the fragment that asked for it; false when none did. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        BaseFragment fragment = mActivityRequests.get(requestCode);
        if (fragment == null) {
            return false;
        }
        mActivityRequests.remove(requestCode);
        fragment.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}

package com.torbedor.iReader.ui.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Presenter of a reader fragment. It holds its fragment (the view) from construction until
 * {@link #destroyUI()}, which the fragment calls after onDestroy; BaseFragment forwards its
 * lifecycle and its handler messages here. The lifecycle methods are hooks for the subclasses.
 */
public class FragmentPresenter<V extends BaseFragment> {

    public V mView;

    public FragmentPresenter(V view) {
        mView = view;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    public V getView() {
        return mView;
    }

    /** True while the fragment is held and still attached to an activity. */
    public boolean isViewAttached() {
        return mView != null && mView.getActivity() != null;
    }

    /** Drops the fragment; later isViewAttached() is false. */
    public void destroyUI() {
        mView = null;
    }

    /** Messages sent to the fragment's handler; true when handled. */
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}

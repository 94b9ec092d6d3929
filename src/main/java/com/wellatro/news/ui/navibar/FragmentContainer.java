/*
 * Hosts several fragments in one frame and controls which one is primary and how their views are
 * stacked. setPrimaryFragment either reuses a fragment found by tag, moving its entry to the front
 * of entries, or appends and adds a new one. It then swaps menu visibility and the user-visible
 * hint, runs the transaction at once and requests layout. Each onMeasure then rebuilds
 * orderedChildren from entries, and getChildDrawingOrder reads that list.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentContainer extends FrameLayout{

    public static class FragmentEntry{
        public Fragment fragment;
        public FragmentEntry(Fragment fragment){
            this.fragment = fragment;
        }
    }
    /**
     * Order matters: new fragments are appended, reused ones move to index 0, and onMeasure places
     * their views in this order.
     */
    public final List<FragmentEntry> entries = new ArrayList<FragmentEntry>();
    public Fragment primaryFragment;
    /**
     * Both lists are rebuilt on every measure pass; fragmentViews is only scratch space for that
     * pass.
     */
    public List<View> orderedChildren = new ArrayList<View>();
    public List<View> fragmentViews = new ArrayList<View>();

    public FragmentContainer(@NonNull Context context) {
        super(context);
    }

    public FragmentContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Reports where child i sits in the orderedChildren list built by the latest onMeasure.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        return orderedChildren.indexOf(getChildAt(i));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both fields are public and non-final, so they may have been set to null from outside.
        if(orderedChildren == null){
            orderedChildren = new ArrayList<View>();
        } else {
            orderedChildren.clear();
        }
        if(fragmentViews == null) {
            fragmentViews = new ArrayList<View>();
        } else {
            fragmentViews.clear();
        }
        // Non-fragment children keep their order; fragment views are placed first, in entry order
        for(int i = 0, j = getChildCount(); i < j; i++) {
            View child = getChildAt(i);
            if(indexOfFragmentView(child) == -1) {
                orderedChildren.add(child);
            } else {
                fragmentViews.add(child);
            }
        }
        // Walking backwards while inserting at 0 keeps entry order. With entries [A, B] and
        // children [X, viewB, viewA], the first loop gives [X], then B and A are inserted, giving
        // [viewA, viewB, X].
        for(int i = entries.size() - 1; i >= 0; i--) {
            Fragment fragment = entries.get(i).fragment;
            View fragmentRootView = fragment.getView();
            if(fragmentViews.contains(fragmentRootView)) {
                orderedChildren.add(0, fragmentRootView);
            }
        }
    }

    /**
     * Makes the fragment with this tag primary, creating it from the argument only when no
     * fragment has that tag yet.
     */
    public void setPrimaryFragment(FragmentManager fragmentManager, Fragment fragment, String tag){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment find = fragmentManager.findFragmentByTag(tag);
        if(find != null){
            FragmentEntry entry = null;
            Iterator<FragmentEntry> iterator = entries.iterator();
            while (iterator.hasNext()){
               entry = iterator.next();
               if(find == entry.fragment){
                   iterator.remove();
                   break;
               }
            }
            if(entry != null){
                entries.add(0, entry);
            }
            // The found instance replaces the argument, so a new fragment passed in is ignored
            // here.
            fragment = find;
        } else {
            entries.add(new FragmentEntry(fragment));
            // Uses this container's id as the fragment's parent, so the view needs an id.
            transaction.add(getId(), fragment, tag);
        }
        // Hints are changed only when the primary changes, so calling again with the same fragment
        // sends none.
        if(fragment != primaryFragment){
            if(primaryFragment != null){
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if(fragment != null){
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
        transaction.commitAllowingStateLoss();
        // Running the transaction now attaches the new fragment's view before requestLayout
        // triggers the reordering in onMeasure.
        fragmentManager.executePendingTransactions();
        requestLayout();
    }

    /**
     * Returns the entry position whose fragment root is this view, or -1. A fragment without a
     * view yet never matches a non-null child.
     */
    public final int indexOfFragmentView(View child){
        for(int i = 0 ; i < entries.size(); i++){
            if(child == entries.get(i).fragment.getView()){
                return i;
            }
        }
        return -1;
    }
}

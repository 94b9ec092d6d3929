/*
 * Shows a menu's items through a ColorOptionMenuView, which builds an animator for each update;
 * that animator is either added to a caller's AnimatorSet or started at once. Each time the menu
 * view is fetched, this presenter is attached to it, while item binding and saved state are left
 * empty.
 */
package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.BaseMenuPresenter;
import color.support.v7.internal.view.menu.MenuItemImpl;
import color.support.v7.internal.view.menu.MenuView;

public class ColorOptionMenuPresenter extends BaseMenuPresenter {

    private static final String TAG = "ActionBarTab:ColorOptionMenuPresenter";
    private static final boolean DBG = true;

    public ColorOptionMenuPresenter(Context context) {
        super(context, R.layout.oppo_bottom_action_menu_layout, 0);
    }

    @Override
    public void updateMenuView(boolean cleared) {
        updateMenuView(cleared, (AnimatorSet.Builder) null);
    }

    public void updateMenuView(boolean cleared, AnimatorSet.Builder parent) {
        // Updates before a menu view and menu both exist are ignored.
        if (mMenuView == null || mMenu == null) {
            return;
        }
        ColorOptionMenuView optionMenuView = (ColorOptionMenuView) mMenuView;
        // A null animator means there is nothing to play.
        Animator anim = optionMenuView.getUpdater(ColorBottomMenuDelegate.getMenuItems(mMenu), cleared);

        if (anim == null)
            return;

        // Play together with the caller's animation if given, otherwise start right away.
        if (parent != null) {
            parent.with(anim);
        } else {
            anim.start();
        }
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // The cast needs the layout to inflate a ColorOptionMenuView, otherwise it throws
        // ClassCastException.
        MenuView ret = super.getMenuView(root);
        ((ColorOptionMenuView) ret).setPresenter(this);
        return ret;
    }

    @Override
    public void bindItemView(MenuItemImpl item, MenuView.ItemView itemView) {
    }

    @Override
    public void onRestoreInstanceState(Parcelable data) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // No state is saved, matching the empty restore.
        return null;
    }
}

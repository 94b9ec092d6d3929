package com.wellatro.customwidgets.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PopupAdController;

/**
 * The filter drop-down of the Ximalaya category list (XimaCategoryListFragment): a row of tabs,
 * one per menu of the adapter (titled by getDescription, i.e. the chosen filters), and below it
 * a panel that shows the tapped menu's view (adapter.inflateView). A second tap on the open tab
 * closes it. The fragment calls closeMenu(), closeMenuAndUpdateTitles() (after new filter data
 * or a choice) and releaseMenus() (when the fragment's view goes).
 */
public class DropDownMenu extends LinearLayout {
    public final LinearLayout tabBar;
    public final FrameLayout contentPanel;
    public PopupAdController menuAdapter;
    /** Index of the open menu, -1 while closed. */
    public int openIndex = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentPanel = new FrameLayout(context);
        contentPanel.setVisibility(GONE);
        addView(contentPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the menus and builds one tab for each. */
    public void setMenuAdapter(PopupAdController adapter) {
        menuAdapter = adapter;
        tabBar.removeAllViews();
        contentPanel.removeAllViews();
        openIndex = -1;
        if (adapter == null) {
            return;
        }
        for (int index = 0; index < adapter.getCount(); index++) {
            final int position = index;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
            tab.setTextColor(Color.DKGRAY);
            tab.setText(adapter.getDescription(position));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
        }
    }

    /** Opens the menu at position, or closes it when it is the open one. */
    public final void toggle(int position) {
        if (menuAdapter == null) {
            return;
        }
        if (openIndex == position) {
            closeMenu();
            return;
        }
        contentPanel.removeAllViews();
        View content = menuAdapter.inflateView(position, contentPanel);
        if (content != null && content.getParent() == null) {
            contentPanel.addView(content);
        }
        menuAdapter.refresh();
        contentPanel.setVisibility(VISIBLE);
        openIndex = position;
    }

    /** Closes the open menu. */
    public void closeMenu() {
        if (openIndex >= 0) {
            contentPanel.setVisibility(GONE);
            openIndex = -1;
            if (menuAdapter != null) {
                menuAdapter.close();
            }
        }
    }

    /** Closes the open menu and shows the adapter's current titles on the tabs. */
    public void closeMenuAndUpdateTitles() {
        closeMenu();
        if (menuAdapter == null) {
            return;
        }
        for (int index = 0; index < tabBar.getChildCount() && index < menuAdapter.getCount(); index++) {
            ((TextView) tabBar.getChildAt(index)).setText(menuAdapter.getDescription(index));
        }
    }

    /** Releases the menus' views (the fragment's view is being destroyed). */
    public void releaseMenus() {
        closeMenu();
        contentPanel.removeAllViews();
    }
}

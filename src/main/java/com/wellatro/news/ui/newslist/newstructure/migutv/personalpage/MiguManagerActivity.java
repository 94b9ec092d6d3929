/*
 * Hosts a favorites or history page. The static launchers put the page type and entry position
 * into the intent. onCreate builds the content fragment from those extras and picks the title. A
 * toolbar edit button switches between normal mode and edit mode. In edit mode the select-all and
 * delete buttons forward to the presenter handed in through setPresenter, and the presenter calls
 * back setIsDeletable, setIsSelectAll and setEditModeEnabled to keep the buttons in step. Back
 * leaves edit mode first, and closes the activity only when the edit bar is hidden.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;

import unnamed.LogUtils3;
import unnamed.MiguPageFragment;
import unnamed.MiguPresenter;
import unnamed.NightModePrefs;
import unnamed.Presentable;

public class MiguManagerActivity extends BaseRefreshPageActivity implements View.OnClickListener, Presentable<MiguPresenter> {
    /**
     * Extra key holding a PageType ordinal; onCreate compares it against the enum's ordinals to
     * choose the title.
     */
    public static final String PAGE_TYPE = "page_type";

    public static void launchToMyFavoritePage(Context context) {
        launchToMyFavoritePage(context, 0);
    }

    /**
     * Both launchers write the same two extras, and onCreate later passes the whole bundle to
     * MiguPageFragment.newInstance.
     */
    public static void launchToMyFavoritePage(Context context, int enterPosition) {
        Intent intent = new Intent(context, MiguManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.FAVORITE_PAGE.ordinal());
        bundle.putInt("position", enterPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchToMyHistoryPage(Context context) {
        launchToMyHistoryPage(context, 0);
    }

    public static void launchToMyHistoryPage(Context context, int enterPosition) {
        Intent intent = new Intent(context, MiguManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.HISTORY_PAGE.ordinal());
        bundle.putInt("position", enterPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public TextView titleView;
    public TextView editButton;
    public ConstraintLayout editContainer;
    public TextWithImageView deleteButton;
    public TextWithImageView selectAllButton;
    public Toolbar toolbar;
    public MiguPresenter presenter;
    public Bundle arguments;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     */
    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.comic_delete);
        deleteButton.setOnClickListener(this);
        selectAllButton = findViewById(R.id.comic_select_all);
        selectAllButton.setOnClickListener(this);
        editContainer = findViewById(R.id.edit_container);
        // Starts in normal mode, which also installs the edit button's first click listener.
        setIsInEditMode(false);
    }

    @Override
    public void onBackPressed() {
        // The edit bar's visibility serves as the edit-mode flag, so back cancels editing before
        // it closes the page.
        if (editContainer.getVisibility() == View.VISIBLE) {
            setIsInEditMode(false);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comic_delete:
                if (presenter != null) {
                    presenter.deleteSelected();
                }
                break;

            case R.id.comic_select_all:
                // The button's selected flag is flipped first and then read back, so the presenter
                // gets the new state: a click on an unselected button sends true.
                setIsSelectAll(!selectAllButton.isSelected());
                if (!selectAllButton.isSelected()) {
                    if (presenter != null) {
                        presenter.setIsSelectAll(false);
                    }
                } else {
                    if (presenter != null) {
                        presenter.setIsSelectAll(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_page);
        initView();
        // Without extras no fragment is added and the title is never set.
        arguments = getIntent().getExtras();
        if (arguments == null) {
            return;
        }
        // Any exception while creating or adding the fragment is logged, and the page then stays
        // without content.
        try {
            MiguPageFragment fragment = MiguPageFragment.newInstance(arguments);
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of it possibly not being restored.
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitAllowingStateLoss();
            // An unknown ordinal still adds the fragment but leaves the title unchanged.
            if (arguments.getInt(PAGE_TYPE) == PageType.FAVORITE_PAGE.ordinal()) {
                titleView.setText("我的收藏");
            } else if (arguments.getInt(PAGE_TYPE) == PageType.HISTORY_PAGE.ordinal()) {
                titleView.setText("历史记录");
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public void setEditModeEnabled(boolean enabled) {
        editButton.setEnabled(enabled);
    }

    public void setIsSelectAll(boolean selectAll) {
        if (selectAll) {
            // The icon variant follows the night-mode setting at the moment of the call, and the
            // selected flag is what onClick reads back.
            selectAllButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_has_selection_nt : R.drawable.comic_has_selection);
            selectAllButton.setSelected(true);
        } else {
            selectAllButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_no_selection_nt : R.drawable.comic_no_selection);
            selectAllButton.setSelected(false);
        }
    }

    public void setIsDeletable(boolean deletable) {
        if (deletable) {
            deleteButton.setImageResource(R.drawable.migu_deletable);
            // Clickability is switched along with the icon, so taps on delete are ignored while
            // nothing is deletable.
            deleteButton.setClickable(true);
            deleteButton.getTextView().setEnabled(true);
        } else {
            deleteButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_un_deletable_nt : R.drawable.comic_un_deletable);
            deleteButton.setClickable(false);
            deleteButton.getTextView().setEnabled(false);
        }
    }

    /**
     * Each call replaces the edit button's listener, so one button alternates between entering and
     * cancelling edit mode.
     */
    public void setIsInEditMode(boolean inEditMode) {
        if (inEditMode) {
            editContainer.setVisibility(View.VISIBLE);
            editButton.setText(R.string.comic_manage_cancel_edit);
            if (presenter != null) {
                presenter.setEditMode(true);
            }
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(false);
                }
            });
            // Entering edit mode starts with delete disabled; after that, the presenter's
            // selection enables it.
            setIsDeletable(false);
        } else {
            // Leaving edit mode resets the select-all icon, and the presenter's setEditMode(false)
            // handles its own selection.
            setIsSelectAll(false);
            editContainer.setVisibility(View.GONE);
            editButton.setText(R.string.comic_manage_edit);
            if (presenter != null) {
                presenter.setEditMode(false);
            }
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(true);
                }
            });
        }

    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_migu_layout;
    }

    @Override
    public void setPresenter(MiguPresenter presenter) {
        this.presenter = presenter;
    }

    public enum PageType {
        FAVORITE_PAGE,
        HISTORY_PAGE;
        /**
         * Cached array, since values() returns a fresh copy on every call.
         */
        public static final PageType[] values = PageType.values();

    }

}

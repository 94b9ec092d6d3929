/*
 * Hosts the comic list pager and runs a shared edit bar for whichever list is active. The edit bar
 * has select-all and delete buttons plus a right-hand toolbar button. onCreate wires the views,
 * adds the pager fragment and reports a page view. setCurrentFragment picks the active
 * EditableList from the shown fragment and registers this activity as its listener. The list then
 * calls back through setIsSelectAll, setIsDeletable and setEditModeEnabled, while button clicks
 * call into currentEditor, so each side keeps the other's state in step.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ComicFavoriteFragment;
import unnamed.ComicStatistics;
import unnamed.ComicViewPagerFragment;
import unnamed.EditableList;
import unnamed.NightModePrefs;
import unnamed.ResultPayload;

public class ComicManagerActivity extends HipuBaseAppCompatActivity implements EditableList.EditModeListener, View.OnClickListener {
    public Toolbar toolbar;
    public YdTextView rightButton;
    public TextWithImageView deleteButton;
    public TextWithImageView selectAllButton;
    public ConstraintLayout editContainer;
    /**
     * The list the edit bar acts on. It stays null until setCurrentFragment finds a supported
     * fragment, and every use checks for null or compares against it.
     */
    public EditableList<?> currentEditor;
    public ComicViewPagerFragment listFragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ComicManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comic_manage_page);
        // initViews must run before anything touches the buttons, because setIsInEditMode and the
        // listener callbacks use them without null checks.
        initViews();
        addListFragment();
        ComicStatistics.report(this, "ComicManager");
    }

    public final void addListFragment() {
        listFragment = ComicViewPagerFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even if state was already saved, at the
        // risk of the fragment being lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, listFragment).commitAllowingStateLoss();
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        deleteButton = findViewById(R.id.comic_delete);
        deleteButton.setOnClickListener(this);
        selectAllButton = findViewById(R.id.comic_select_all);
        selectAllButton.setOnClickListener(this);
        rightButton = findViewById(R.id.right_button);
        editContainer = findViewById(R.id.edit_container);
        // Runs last so every view it touches is already found. It puts the page in its non-editing
        // layout and makes the right button enter edit mode.
        setIsInEditMode(false);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the current list reports everything selected, back only leaves edit mode and the
        // activity stays open. With no editor, or otherwise, normal back handling runs.
        if (currentEditor != null && currentEditor.isAllSelected())
            setIsInEditMode(false);
        else
            super.onBackPressed();
    }

    public void setCurrentFragment(Fragment currentFragment) {
        // The reset comes first so the previous editor, still held in currentEditor, gets
        // setSelectAll(false) before it is replaced.
        setIsInEditMode(false);
        if (currentFragment instanceof ComicFavoriteFragment) {
            currentEditor = ((ComicFavoriteFragment) currentFragment).getEditableList();
        } else if (currentFragment instanceof ResultPayload) {
            currentEditor = ((ResultPayload) currentFragment).getEditableList();
        }
        // If the fragment is neither type, currentEditor keeps its previous value and is
        // registered again here.
        if (currentEditor != null) {
            currentEditor.setListener(this);
            rightButton.setEnabled(currentEditor.isEditMode());
        }
    }

    /**
     * Each branch installs a new right-button listener that calls this method with the opposite
     * value, so the button toggles between the two modes.
     */
    public void setIsInEditMode(boolean isInEditMode) {
        if (isInEditMode) {
            editContainer.setVisibility(View.VISIBLE);
            rightButton.setText(R.string.comic_manage_cancel_edit);
            if (currentEditor != null) {
                currentEditor.setSelectAll(true);
            }
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(false);
                }
            });
            // Delete starts disabled on entry and stays so until setIsDeletable(true) is called.
            setIsDeletable(false);
        } else {
            setIsSelectAll(false);
            editContainer.setVisibility(View.GONE);
            rightButton.setText(R.string.comic_manage_edit);
            if (currentEditor != null) {
                currentEditor.setSelectAll(false);
            }
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIsInEditMode(true);
                }
            });
        }
    }

    @Override
    public void setIsSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            // The button's selected flag is the only record of the select-all state, and onClick
            // reads it back. The icon follows night mode as it is at the moment of the call.
            selectAllButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_has_selection_nt : R.drawable.comic_has_selection);
            selectAllButton.setSelected(true);
        } else {
            selectAllButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_no_selection_nt : R.drawable.comic_no_selection);
            selectAllButton.setSelected(false);
        }
    }

    @Override
    public void setIsDeletable(boolean isDeletable) {
        // Clicks and the label's enabled state are switched together with the icon, so a disabled
        // delete button ignores taps.
        if (isDeletable) {
            deleteButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_deletable_nt : R.drawable.comic_deletable);
            deleteButton.setClickable(true);
            deleteButton.getTextView().setEnabled(true);
        } else {
            deleteButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_un_deletable_nt : R.drawable.comic_un_deletable);
            deleteButton.setClickable(false);
            deleteButton.getTextView().setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comic_delete:
                if (currentEditor != null) {
                    // In ComicReadingHistoryPagePresenter, enterEditMode sends the current items
                    // for removal.
                    currentEditor.enterEditMode();
                }
                break;
            case R.id.comic_select_all:
                // The stored flag flips first, so the check below reads the new state. Becoming
                // selected calls deleteSelected and becoming unselected calls exitEditMode. In
                // ComicReadingHistoryPagePresenter these refetch the list and mark every item
                // selected or unselected.
                setIsSelectAll(!selectAllButton.isSelected());
                if (!selectAllButton.isSelected()) {
                    if (currentEditor != null) {
                        currentEditor.exitEditMode();
                    }
                } else {
                    if (currentEditor != null) {
                        currentEditor.deleteSelected();
                    }
                }
                break;
        }
    }

    @Override
    public void setEditModeEnabled(EditableList<?> list, boolean enable) {
        // Callbacks from a list that is no longer current are ignored, and disabling editing also
        // takes the page out of edit mode.
        if (currentEditor == list) {
            rightButton.setEnabled(enable);
            if (!enable) {
                ComicManagerActivity.this.setIsInEditMode(false);
            }
        }
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.comic_manager_page_toolbar;
    }
}

/*
 * Lists all of the user's favorites in a FavoritesListFragment under a custom toolbar whose edit
 * button switches between browsing and management mode. onCreate builds a FavoriteListPresenter
 * over the shared FavoriteRepository with a null tag id and wraps it in a PageStateHelper, whose
 * state checks drive the button text and the toasts. It also keeps the fragment as a FavoriteView
 * so edit-mode changes can update its refreshing flag. When the fragment reports a non-zero count,
 * a one-time tip popup may be scheduled; the resumed flag and dismissPopup stop it showing or
 * staying after the screen pauses. Results from child screens either clear the selection or delete
 * a tag.
 */
package com.wellatro.news.favorite.perspectives.favoritesList;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.FavoriteListPresenter;
import unnamed.FavoriteRepository;
import unnamed.FavoriteRepository2;
import unnamed.FavoriteTagManager;
import unnamed.FavoriteView;
import unnamed.FavoritesListFragment;
import unnamed.FragmentNavigator;
import unnamed.PageStateHelper;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.StaticImageCache;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class FavoritesListActivity extends HipuBaseAppCompatActivity implements FavoritesListFragment.FavoritesCountListener, View.OnClickListener {

    public PageStateHelper adapter;
    public PopupWindow tipPopup;
    public TextView editButton;
    /**
     * Set in onResume and cleared in onPause. The delayed Runnable in showCount reads it so the
     * tip is not shown while the activity is paused.
     */
    public volatile boolean resumed = false;
    public FavoriteListPresenter favoritesModel;
    /**
     * The list fragment itself, held through its FavoriteView interface. Its refreshing flag is
     * set from adapter.isAvailable after each edit-mode change.
     */
    public FavoriteView countListener;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_favorite_list_activity;
    }

    @Override
    public int getPageEnumId() {
        return 10;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from request 1234 clears the presenter's selection whatever the result code.
        // Request 1 with RESULT_OK carries the id and title of a removed tag, which are rebuilt
        // into a Tag and deleted here.
        if (requestCode == 1234) {
            favoritesModel.cancelSelection();
            if (adapter != null && countListener != null)
                countListener.setRefreshing(adapter.isAvailable());
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            String tagId = data.getStringExtra(FavoritesByGroupActivity.REMOVED_TAG_ID);
            String removedTitle = data.getStringExtra(FavoritesByGroupActivity.REMOVED_TAG_TITLE);
            Tag oldTag = new Tag(removedTitle);
            oldTag.mID = tagId;
            favoritesModel.deleteTag(oldTag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBack(View view) {
        // Edit mode is turned off first so onBackPressed takes the finishing branch. As a result
        // the toolbar back button always closes the screen, while the system back key first only
        // leaves edit mode.
        favoritesModel.setEditMode(false);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (favoritesModel.isEditMode()) {
            favoritesModel.setEditMode(false);
        } else {
            super.onBackPressed();
            this.overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack: {
                onBack(view);
                break;
            }
            case R.id.edit_button: {
                onRightButtonClicked(view);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_list);

        editButton = (TextView) findViewById(R.id.edit_button);
        findViewById(R.id.btnBack).setOnClickListener(this);
        editButton.setOnClickListener(this);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FavoritesListFragment favoritesListFragment = (FavoritesListFragment) fragmentManager.findFragmentById(R.id.contentFrame);
        // Adds a new fragment only when none was restored into contentFrame, which keeps a single
        // list fragment across recreation.
        if (favoritesListFragment == null) {
            favoritesListFragment = FavoritesListFragment.newInstance();
            FragmentNavigator.addFragment(fragmentManager, favoritesListFragment, R.id.contentFrame);
        }
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // Passes null as the tag id, where FavoritesByGroupActivity passes a tag or category key.
        favoritesModel = new FavoriteListPresenter(FavoriteRepository.getInstance(new FavoriteRepository2(account.d), new FavoriteTagManager()), favoritesListFragment, null);
        adapter = new PageStateHelper(this, favoritesModel);
        favoritesListFragment.setDataModel(adapter);

        // Assigned last, so any callback that arrives before this point skips the null-guarded
        // setRefreshing calls.
        countListener = favoritesListFragment;
    }

    @Override
    public void onEditStatusChanged(boolean editing) {
        if (countListener != null)
            countListener.setRefreshing(adapter.isAvailable());

        // In the normal state the button text is cleared. Otherwise the text follows edit mode,
        // and entering edit mode marks the tip as seen and closes any tip on screen.
        if (adapter.isNormal())
            editButton.setText("");
        else {
            editButton.setText(editing ? "取消" : "管理");
            if (editing) {
                PopupTipsManager.getInstance().markFavoritesListTipShown();
                dismissPopup();
            }
        }
    }

    /**
     * Clears the field after dismissing, so later calls do nothing. This covers the 5-second timer
     * firing after onPause has already dismissed the tip.
     */
    public final void dismissPopup() {
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        dismissPopup();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public void onRightButtonClicked(View button) {
        super.onRightButtonClicked(button);

        // The checks run in order. A loading state only shows a wait toast, and a normal state
        // shows an empty-list toast. Only in any other state does the button toggle edit mode,
        // taking the new mode as the opposite of adapter.isBlocked and sending a statistics event
        // when entering it.
        if (adapter.isVisible()) {
            ToastUtil.showToastIfNotEmpty("正在加载中，请稍等~", true);
        } else if (adapter.isNormal()) {
            ToastUtil.showToastIfNotEmpty("你还没有任何收藏~", true);
        } else {
            boolean editing = !adapter.isBlocked();
            favoritesModel.setEditMode(editing);
            if (countListener != null)
                countListener.setRefreshing(adapter.isAvailable());
            editButton.setText(editing ? "取消" : "管理");

            if (editing) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setPageEnumId(10);
                builder.setAction("favourite_manage");
                builder.send();
            }
        }
    }

    @Override
    public void showCount(int count) {
        // A count of 0 clears the edit button text.
        if (count == 0) {
            editButton.setText("");
        } else {
            editButton.setText(favoritesModel.isEditMode() ? "取消" : "管理");

            // Offers the tip only outside edit mode, while PopupTipsManager still reports it
            // pending, and once the cached image with id 11 exists to serve as its background.
            if (!favoritesModel.isEditMode()
                    && PopupTipsManager.getInstance().isFavoritesListTipPending()
                    && StaticImageCache.getInstance().hasAllResources(new int[]{11})) {
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View tipPop = inflater.inflate(R.layout.favorites_list_tip, null);
                Drawable iconBk = Drawable.createFromPath(StaticImageCache.getInstance().getLocalPathById(11));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    tipPop.setBackground(iconBk);
                else
                    tipPop.setBackgroundDrawable(iconBk);

                // The popup is 193 by 83 dp. It is shown one second later at the top right, offset
                // down by the toolbar height, and dismissed after five seconds. If the activity is
                // paused when the first Runnable runs, the tip is neither shown nor marked as
                // shown.
                tipPopup = new PopupWindow(tipPop, ScreenUtil.dpToPx(193.0F), ScreenUtil.dpToPx(83.0F));
                Handler handler = new Handler();
                final int toolbarHeight = (int) getResources().getDimension(R.dimen.toolbar_height);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!resumed)
                            return;

                        if (tipPopup != null)
                            tipPopup.showAtLocation(FavoritesListActivity.this.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, toolbarHeight);
                        PopupTipsManager.getInstance().markFavoritesListTipShown();
                    }
                }, 1000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                }, 5000);
            }
        }
    }

    @Override
    public void showTotalCount(int totalCount) {

    }

    public void onTagRemoved(String tagId) {

    }
}

/*
 * Handles the favorites screen's user actions: tab switches, taps, long-press menus, tag editing,
 * deletion and login prompts. State changes go to a FavoriteEditActions and screen updates to a
 * FavoriteView. The view supplies the favorites list and, by a cast to Fragment, the Context or
 * Activity for dialogs, so those paths need a view that is a Fragment. Selection lives on each
 * Favorite's selected flag, while edit mode and the all-selected check come from actions, and
 * several methods return early on them. Deletion always goes through a confirm dialog whose right
 * button performs the delete.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.nightmode.widget.YdCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for favorite management
 */
public class FavoritePresenter {

    /**
     * Holds edit-mode and selection state and carries out start, delete, tag removal and
     * select-all; the static helpers reach it through their presenter argument.
     */
    public final FavoriteEditActions actions;
    /**
     * editTags and deleteSelected return on a null view, and playAll skips it because instanceof
     * is false for null; the other methods use it directly.
     */
    public final FavoriteView view;

    public FavoritePresenter(FavoriteEditActions actions, FavoriteView view){
        this.actions = actions;
        this.view = view;

    }

    /**
     * Each show method sets the view's page index (news 0, video 1, audio 2, picture gallery 3,
     * joke 4) and logs the category name.
     */
    public void showNews() {
        switchTab(0);
        LogReporter.logCategoryEvent("news");
    }
    public void showVideo() {
        switchTab(1);
        LogReporter.logCategoryEvent("video");
    }

    public void showAudio() {
        switchTab(2);
        LogReporter.logCategoryEvent("audio");
    }

    public void showPictureGallery() {
        switchTab(3);
        LogReporter.logCategoryEvent("picture_gallery");
    }

    public void showJoke() {
        switchTab(4);
        LogReporter.logCategoryEvent("joke");
    }

    public void playAll() {
        // Acts only for a FavoritesListFragment, resetting the shown selected count to zero before
        // restarting actions.
        if (view instanceof FavoritesListFragment) {
            view.setSelectedCount(0);
            actions.start();
        }
    }

    public void openSearch() {
        // A call that DateUtils.isFastClick(500L) flags as a fast repeat does nothing, not even
        // logging.
        if (DateUtils.isFastClick(500L)) {
            return;
        }
        // The action taken is selectAll on actions, followed by event 1401 with value 10 and a
        // "searchInFavorite" analytics event.
        actions.selectAll();
        LogReporter.logIntPair(1401, 10);
        AnalyticsReporter.reportEvent(((Fragment)view).getContext(), "searchInFavorite");
    }

    public void editTags() {
        if (view == null) {
            return;
        }
        List<Favorite> favorites = view.getSelectedFavorites();
        List<Tag> selectedTags;
        int selectCount = 0;
        Favorite favorite = null;
        // Counts selected favorites but stops at the second, since only one versus more than one
        // matters; favorite ends as the last selected item seen.
        for (Favorite item: favorites) {
            if (!item.isSelected()) {
                continue;
            }
            favorite = item;
            if (++selectCount == 2) {
                break;
            }
        }

        if (favorite == null) {
            ToastUtil.showToastIfNotEmpty("请先选择收藏", false);
            return;
        }
        // One selected item passes its own tag list for editing, and two or more pass null.
        // Example: with A and C selected the loop breaks at C with selectCount 2, so
        // removeTags(null) is called.
        selectedTags = selectCount == 1 ? favorite.mTagsList: null;
        actions.removeTags(selectedTags);
    }

    public boolean isInEditMode() {
        return actions.isEditMode();
    }
    public boolean isEditable() {
        return actions.isAllSelected();
    }

    public static void showEditDeleteMenu(final Favorite favorite, final FavoritePresenter presenter) {
        // In edit mode the long-press menu is not shown.
        if (presenter.actions.isEditMode()) {
            return;
        }
        final CharSequence[] list = {"编辑标签", "删除收藏"};
        final Context context = ((Fragment)presenter.view).getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alert = builder.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Edit tags: clears the selected flag on every favorite from the view, then
                    // selects only this one so the tag edit targets it alone.
                    case 0: {
                        for (Favorite item: presenter.view.getSelectedFavorites()) {
                            item.setSelected(false);
                        }
                        favorite.setSelected(true);
                        presenter.actions.removeTags(favorite.mTagsList);
                        break;
                    }
                    case 1: {
                        showCancelFavoriteDialog(context, new LocationSwitchSimpleDialog.LocationSwitchCallback() {
                            @Override
                            public void onRightClick(Dialog dialog) {
                                // A one-element list lets the same deleteFavorites path used for
                                // batch deletion handle a single item.
                                List<Favorite> selected = new ArrayList<>();
                                selected.add(favorite);
                                presenter.actions.deleteFavorites(selected);
                            }

                            @Override
                            public void onLeftClick(Dialog dialog) {

                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
            }
        }).create();
        // Styling is applied after create(), which builds the list view, and before show().
        ListView listView = alert.getListView();
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(2);
        listView.setFadingEdgeLength(0);
        listView.setFooterDividersEnabled(false);
        listView.setOverscrollFooter(new ColorDrawable(0));
        alert.show();
    }

    /**
     * 取消收藏Dialog
     */
    public static void showCancelFavoriteDialog(Context context, LocationSwitchSimpleDialog.LocationSwitchCallback callback) {
        // The right button is the confirm action; callers put their delete in onRightClick and
        // leave onLeftClick empty.
        LocationSwitchSimpleDialog.LocationSwitchBuilder builder = new LocationSwitchSimpleDialog.LocationSwitchBuilder();
        builder.setMessages("确认取消收藏？", "取消收藏后的内容将无法恢复");
        builder.setLeftText("取消");
        builder.setRightText("确认");
        builder.setCallback(callback);
        builder.build(context).show();
    }

    public void refreshTags(TagsFlowLayout tagLayout, Favorite favorite) {
        bindTags(tagLayout, favorite);
    }

    /**
     * Event 803 is sent on every call. The login dialog is requested only when account.isLogin()
     * is false.
     */
    public void loginForFavorite(final PageStateHelper helper) {

        HipuAccount account = UserDataStore.getInstance().getAccount();

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(803);
        builder.setPage(10);
        builder.send();

        // Runs when the login flow delivers its result intent: drops the current selection,
        // updates the refreshing indicator from helper when one is given, and restarts loading
        // through actions.
        IntentCallback callback = new IntentCallback() {
            @Override
            public void onIntent(Intent intent) {
                actions.cancelSelection();
                if (helper != null) {
                    view.setRefreshing(helper.isAvailable());
                }
                actions.start();
            }

            @Override
            public void onComplete() {

            }

        };

        FragmentActivity activity = ((Fragment)view).getActivity();
        if (!account.isLogin()) {
            LoginDialogRequest.LoginDialogRequestBuilder requestBuilder =
                    new LoginDialogRequest.LoginDialogRequestBuilder(activity, NormalLoginPosition.LOGIN_CARD_FAVOURITE);
            requestBuilder.setCallback(callback);
            requestBuilder.setCancelable(false);
            LoginDialogRequest request = requestBuilder.build();
            ServiceLocator.get(LoginService.class).login(request);
        }
    }

    public final void switchTab(int index) {
        view.setPageIndex(index);
    }

    public static Drawable getPlaceholderDrawable() {
        return ProfileIconUtils.getSelectedCircularIcon();
    }

    public void onItemClick(Favorite favorite, int position) {
        // In edit mode a tap flips the favorite's selected flag and then calls
        // view.clearSelection; otherwise FavoriteLauncher opens it with its list position.
        if (actions.isEditMode()) {
            boolean selected = favorite.isSelected();
            favorite.setSelected(!selected);
            view.clearSelection();
        } else {
            FavoriteLauncher.open(favorite, ((Fragment)view).getActivity(), position);
        }
    }
    public static void bindLongClick(View view, final Favorite favorite, final FavoritePresenter presenter) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu is offered only when actions.isAllSelected() is true, and a toast
                // appears otherwise; returning true in both cases consumes the long press.
                if (!presenter.actions.isAllSelected()) {
                    ToastUtil.showToastIfNotEmpty("此处不能编辑收藏~", true);
                } else {
                    showEditDeleteMenu(favorite, presenter);
                }
                return true;
            }
        });
    }

    public void deleteSelected(FavoritesListFragment listFragment) {
        if (view == null) {
            return;
        }
        List<Favorite> list = view.getSelectedFavorites();
        // Copies only the selected favorites, so the confirm callback deletes exactly what was
        // selected when the dialog opened.
        final List<Favorite> selected = new ArrayList<>();
        for (Favorite favorite : list) {
            if (favorite.isSelected()) {
                selected.add(favorite);
            }
        }
        // Returning here also guarantees that selected.get(0) below has an element.
        if (selected.isEmpty()) {
            ToastUtil.showToastIfNotEmpty("请先选择收藏", false);
            return;
        }

        showCancelFavoriteDialog(listFragment.getContext(), new LocationSwitchSimpleDialog.LocationSwitchCallback() {
            @Override
            public void onLeftClick(Dialog dialog) {

            }

            @Override
            public void onRightClick(Dialog dialog) {
                actions.deleteFavorites(selected);
                ContentValues contentValues = new ContentValues();
                // Joins the source doc ids with ";". For ids "a", "b", "c" the loop appends
                // element i+1 for i = 0 and 1, giving "a;b;c"; a single item yields its id alone.
                String docIdEndQuotation = selected.get(0).mSourceDocId;
                for (int i = 0; i < selected.size() - 1; i++) {
                    docIdEndQuotation = docIdEndQuotation + ";" + selected.get(i + 1).mSourceDocId;
                }
                contentValues.put("doc_id", docIdEndQuotation);

                // Logged as card action 22 on page 10 with the joined ids.
                LogReporter.logCardAction(22, 10
                        , null, null, contentValues);
            }
        });
    }

    /**
     * 绑定标签点击事件
     */
    public final void bindTags(TagsFlowLayout tagsLayout, Favorite favorite) {
        // Tags are bound only when actions reports all selected; otherwise the layout keeps its
        // current children.
        if (!isEditable()) {
            return;
        }
        // Clearing first lets refreshTags rebind the same layout without duplicating tag views.
        tagsLayout.removeAllViews();
        final Context context = ((Fragment)view).getActivity();
        LayoutInflater inflate = LayoutInflater.from(context);

        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        context.getResources().getColor(R.color.setting_title_text_button);
        int colorPressed = context.getResources().getColor(R.color.list_item_other_text);
        int colorNight = context.getResources().getColor(R.color.list_item_other_text_nt);
        for (int i = 0; i < favorite.mTagsList.size(); i++) {
            TagsFlowLayout.FlowLayoutParams layoutParams =
                    new TagsFlowLayout.FlowLayoutParams(33, 33, false);
            YdCheckedTextView view = (YdCheckedTextView) inflate.inflate(R.layout.layout_tag, null);
            final String tversion = favorite.mTagsList.get(i).mTitle;
            final String tcode = favorite.mTagsList.get(i).mID;

            // A tag whose title is null gets no view.
            if (tversion != null) {
                view.setText(tversion);
                // Title and id are stored on the view, and the click listener reads them back from
                // the clicked view.
                view.setTag(R.id.tag_first, tversion);
                view.setTag(R.id.tag_second, tcode);
                if (isNightMode) {
                    view.setTextColor(colorNight);
                } else {
                    view.setTextColor(colorPressed);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String t1 = (String)v.getTag(R.id.tag_first);
                        String t2 = (String)v.getTag(R.id.tag_second);
                        // The local variable view shadows the field here, so the qualified name is
                        // needed to reach the FavoriteView.
                        FavoritePresenter.this.view.renameTag(t1, t2);
                    }
                });
                tagsLayout.addView(view, layoutParams);
            }
        }
    }
}

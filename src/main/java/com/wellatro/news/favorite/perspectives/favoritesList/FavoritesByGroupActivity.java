/*
 * Lists the favorites of one group, either a user tag or a content category, in a
 * FavoritesListFragment. onCreate works out tagId and the toolbar title from the Intent. It then
 * builds a FavoriteListPresenter over either the shared FavoriteRepository or an in-memory source
 * that serves a list passed by the caller, wraps the presenter in a PageStateHelper, and gives
 * that to the fragment. The fragment reports counts back through showCount, which adds the count
 * to the title. On tag screens the right toolbar button deletes the tag after confirmation and
 * closes the screen.
 */
package com.wellatro.news.favorite.perspectives.favoritesList;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoriteDataSource;
import unnamed.FavoriteListPresenter;
import unnamed.FavoriteRepository;
import unnamed.FavoriteRepository2;
import unnamed.FavoriteTagManager;
import unnamed.FavoritesListFragment;
import unnamed.FragmentNavigator;
import unnamed.PageStateHelper;
import unnamed.UserDataStore;

public class FavoritesByGroupActivity extends HipuBaseAppCompatActivity implements FavoritesListFragment.FavoritesCountListener {

    /**
     * Stays -1 on tag screens because onCreate sets it only when no tag id was passed. Its value
     * later decides which data source the presenter gets.
     */
    public int category = -1;
    /**
     * Holds either the tag id from the Intent or, for a category, one of the fixed keys VIDEO,
     * AUDIO, PICTURE, JOKE or NEWS picked in onCreate.
     */
    public String tagId;
    /**
     * Set only on tag screens. onRightButtonClicked uses its emptiness to tell a tag screen from a
     * category screen.
     */
    public String tagTitle;
    public String title;
    public FavoriteListPresenter favoritesModel;
    public PageStateHelper adapter;
    public static final String TAG_ID = "tag_i";
    public static final String CATEGORY = "category";
    public static final String VIEW_BY_CATEGORY_FROM_SERVER = "v_b_c_f_s";
    public static final String REMOVED_TAG_ID = "removed_Id";
    public static final String REMOVED_TAG_TITLE = "removed_Title";
    public static final int REQUEST_FOR_TAG = 1;
    public static final String TAG_FAVORITES_LIST = "tag_fl";
    public static final String TAG_TITLE = "tag_t";

    @Override
    public int getPageEnumId() {
        return 10;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorites_by_group);
        Intent intent = this.getIntent();
        tagId = intent.getStringExtra(TAG_ID);
        // Defaults to true, so the favorites come from the repository unless the caller explicitly
        // passes false.
        boolean viewByCategoryFromServer = intent.getBooleanExtra(VIEW_BY_CATEGORY_FROM_SERVER, true);
        List<Favorite> favorites = null;
        // The list under "favoritelist" is read only when the caller opted out of server data;
        // otherwise favorites stays null.
        if (!viewByCategoryFromServer)
            favorites = (ArrayList<Favorite>) intent.getSerializableExtra("favoritelist");
        if (TextUtils.isEmpty(tagId)) { //根据category获得收藏
            category = intent.getIntExtra(CATEGORY, -1);
            // Any value other than 1 to 4, including the -1 default when the extra is missing,
            // falls to the default branch and is treated as articles with tagId NEWS.
            switch (category) {
                case 1: { //视频
                    title = "视频";
                    tagId = "VIDEO";
                    break;
                }
                case 2: { //音频
                    title = "音频";
                    tagId = "AUDIO";
                    break;
                }
                case 3: { //组图
                    title = "图集";
                    tagId = "PICTURE";
                    break;
                }
                case 4: {
                    title = "段子";
                    tagId = "JOKE";
                    break;
                }
                default: {
                    title = "文章";
                    tagId = "NEWS";
                    break;
                }
            }

            // Category screens get no right button; only the tag branch below sets the delete
            // text.
            this.setToolbarRightButtonText(null);
        } else {
            this.tagTitle = intent.getStringExtra(TAG_TITLE);
            title = tagTitle;
            this.setToolbarRightButtonText("删除");
        }

        // Titles longer than 8 characters are cut to their first 8 and followed by "...". A
        // 10-character tag name therefore shows as its first 8 characters plus the ellipsis.
        if (title.length() > 8) {
            this.setToolbarTitleText((title.substring(0, 8) + "..."));
        } else {
            this.setToolbarTitleText(title);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Only creates and adds a fragment when the fragment manager has not restored one into
        // contentFrame, which avoids stacking a duplicate after recreation.
        FavoritesListFragment favoritesListFragment = (FavoritesListFragment) fragmentManager.findFragmentById(R.id.contentFrame);
        if (favoritesListFragment == null) {
            favoritesListFragment = FavoritesListFragment.newInstance();
            FragmentNavigator.addFragment(fragmentManager, favoritesListFragment, R.id.contentFrame);
        }

        HipuAccount account = UserDataStore.getInstance().getAccount();
        // Only a category screen can use a caller-supplied list. A tag screen leaves category at
        // -1 and so always reads from the repository, whatever the Intent flag says.
        if (category != -1) {
            if (viewByCategoryFromServer) {
                favoritesModel = new FavoriteListPresenter(FavoriteRepository.getInstance(new FavoriteRepository2(account.d), new FavoriteTagManager()), favoritesListFragment, tagId);
            } else {
                final List<Favorite> capturedFavorites = favorites;
                // Serves the captured list for every query, ignoring offset, limit and keywords
                // and reporting 0 as the first callback argument; a missing list becomes an empty
                // one. Lookups by id go to a new FavoriteTagManager, and the tag, deletion and
                // account methods do nothing here.
                FavoriteDataSource localDataSource = new FavoriteDataSource() {
                    @Override
                    public void queryFavorites(int offset, int limit, String keywords, FavoritesCallback callback) {
                        if (capturedFavorites != null)
                            callback.onResult(0, capturedFavorites);
                        else
                            callback.onResult(0, new ArrayList<Favorite>());
                    }

                    @Override
                    public void getFavoriteById(long id, FavoritesCallback callback) {
                        new FavoriteTagManager().getFavoriteById(id, callback);
                    }

                    @Override
                    public void bindAccount(long groupId) {

                    }

                    @Override
                    public void updateTags(Favorite favorite, List<Tag> remoteTagList, List<Tag> localTagList, TagsCallback callback) {

                    }

                    @Override
                    public void deleteTag(List<Favorite> favorites, Tag tagToRemove, TagsCallback callback) {

                    }

                    @Override
                    public void addTags(List<Favorite> favorites, List<Tag> remotelist, TagsCallback callback) {

                    }

                    @Override
                    public void saveFavoriteTag(List<Favorite> favorites, Tag tag, TagsCallback callback) {

                    }

                    @Override
                    public void deleteFavorites(List<Favorite> groupUps, FavoritesUpdateCallback localDataCallback) {

                    }

                    @Override
                    public void loadTags(TagListener listener) {

                    }

                    @Override
                    public Single<Integer> getCount() {
                        return null;
                    }
                };
                favoritesModel = new FavoriteListPresenter(localDataSource, favoritesListFragment, tagId);
            }
        } else {
            favoritesModel = new FavoriteListPresenter(FavoriteRepository.getInstance(new FavoriteRepository2(account.d), new FavoriteTagManager()), favoritesListFragment, tagId);
        }
        // Built with the application context. It wraps the presenter, so the presenter has to
        // exist before this helper is built and handed to the fragment.
        adapter = new PageStateHelper(this.getApplicationContext(), favoritesModel);
        favoritesListFragment.setDataModel(adapter);
    }

    @Override
    public void onEditStatusChanged(boolean editing) {

    }

    @Override
    public void onRightButtonClicked(View button) {
        super.onRightButtonClicked(button);

        // Category screens leave tagTitle unset, so the button does nothing there. On a tag screen
        // it opens a confirmation dialog whose cancel side does nothing.
        if (TextUtils.isEmpty(tagTitle)) {
            return;
        }

        LocationSwitchSimpleDialog.LocationSwitchBuilder builder = new LocationSwitchSimpleDialog.LocationSwitchBuilder();
        builder.setMessages("确认删除此标签？", "删除标签后收藏内容仍将保留");
        builder.setLeftText("取消");
        builder.setRightText("确认");
        builder.setCallback(new LocationSwitchSimpleDialog.LocationSwitchCallback() {
            @Override
            public void onLeftClick(Dialog dialog) {

            }

            @Override
            public void onRightClick(Dialog dialog) {
                // Passes the current tagId, which on a tag screen is the id received in the
                // Intent.
                onTagRemoved(tagId);
            }
        });
        builder.build(FavoritesByGroupActivity.this).show();
    }

    /**
     * Rebuilds a Tag from the displayed title and the given id and hands it to the presenter for
     * deletion. It then finishes the activity right after that call.
     */
    public void onTagRemoved(String tag) {
        Tag oldTag = new Tag(title);
        oldTag.mID = tag;
        favoritesModel.deleteTag(oldTag);
        finish();
    }

    @Override
    public void showCount(int count) {
        // A count of 0 shows the bare title, cut to 8 characters with no ellipsis when longer. Any
        // other count is added to the title: a title "Travel" with count 5 becomes Travel(共5条),
        // and long titles keep the ellipsis before the count.
        if (count == 0) {
            if (title.length() > 8) {
                setToolbarTitleText((title.substring(0, 8)));
            } else {
                setToolbarTitleText(title);
            }
        } else if (title.length() > 8) {
            setToolbarTitleText((title.substring(0, 8) + "...(共" + String.valueOf(count) + "条)"));
        } else {
            setToolbarTitleText((title + "(" + "共" + String.valueOf(count) + "条)"));
        }
    }

    @Override
    public void showTotalCount(int totalCount) {

    }
}

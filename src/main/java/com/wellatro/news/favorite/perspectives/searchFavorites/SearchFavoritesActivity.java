/*
 * Shows the favorites found by a search, which arrive in the starting intent together with their
 * tags as two parallel string lists. onCreate rebuilds Tag objects from those lists and reuses or
 * adds the result fragment. It then wires FavoritesSource, FavoriteListPresenter and
 * PageStateHelper together, so the fragment is driven by the in-memory result. A tag removal
 * reported back by a started activity is forwarded to the presenter.
 */
package com.wellatro.news.favorite.perspectives.searchFavorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.FavoriteDataSource;
import unnamed.FavoriteListPresenter;
import unnamed.FavoritesListFragment;
import unnamed.PageStateHelper;
import unnamed.UserDataStore;

/**
 * Displays the result of searching favorites.
 */
public class SearchFavoritesActivity extends HipuBaseAppCompatActivity {

    /**
     * Intent extra keys: the serialized favorites list, then the tag titles and the tag IDs at
     * matching indexes.
     */
    public static final String FAVORITE_LIST = "favoritelist";
    public static final String TAG_TITLE_LIST = "t_t_l";
    public static final String TAG_ID_LIST = "t_i_l";

    /**
     * Presenter built in onCreate; onActivityResult relies on it being set.
     */
    public FavoriteListPresenter searchPresenter;
    public PageStateHelper favoritesController;
    public FavoritesListFragment resultFragment;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // The cast is unchecked, so the extra must hold a serialized List of Favorite.
        List<Favorite> searchResultFavorites = (List<Favorite>) getIntent().getSerializableExtra(FAVORITE_LIST);
        List<String> tagTitles = getIntent().getStringArrayListExtra(TAG_TITLE_LIST);
        List<String> tagIds = getIntent().getStringArrayListExtra(TAG_ID_LIST);

        List<Tag> allTags = new ArrayList<>();
        if (tagIds != null && !tagIds.isEmpty()) {
            // Titles and IDs are paired by index, so the title list must be at least as long as
            // the ID list. For example, IDs [x, y] with titles [News, Tech] give the tags News/x
            // and Tech/y.
            for (int i = 0; i < tagIds.size(); i++) {
                Tag tag = new Tag(tagTitles.get(i));
                tag.mID = tagIds.get(i);
                allTags.add(tag);
            }
        }

        setContentView(R.layout.activity_search_favorites);
        setToolbarTitleText("搜索");
        setToolbarRightButtonText("取消");

        resultFragment = (FavoritesListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager already holds the fragment, so a new one is only
        // added when none is found.
        if (resultFragment == null) {
            resultFragment = FavoritesListFragment.newSearchInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), resultFragment, R.id.contentFrame);
        }

        HipuAccount account = UserDataStore.getInstance().getAccount();
        FavoriteDataSource data = new FavoritesSource(this, searchResultFavorites, allTags, account);
        FavoriteListPresenter favoriteListPresenter = new FavoriteListPresenter(
                data, resultFragment, null);
        searchPresenter = favoriteListPresenter;
        // The fragment gets the same list object that was handed to FavoritesSource.
        resultFragment.tags = allTags;
        PageStateHelper pageStateHelper = new PageStateHelper(this, searchPresenter);
        favoritesController = pageStateHelper;
        resultFragment.setDataModel(pageStateHelper);
    }

    @Override
    public int getPageEnumId() {
        return 81;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so that the closing activity slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Finishes without the slide-out transition that back uses.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // a tag removed in the started activity is removed from the search result as well
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The result intent must carry the removed tag's ID and title under these keys.
            String removedTagID = intent.getStringExtra("removed_Id");
            String removedTagTitle = intent.getStringExtra("removed_Title");
            Tag removedTag = new Tag(removedTagTitle);
            removedTag.mID = removedTagID;
            searchPresenter.deleteTag(removedTag);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}

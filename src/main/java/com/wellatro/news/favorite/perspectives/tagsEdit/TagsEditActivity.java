/*
 * Lets the user pick tags for a favorite and returns the change as two lists. onCreate copies the
 * tags passed in as the current selection and hands them to a newly created edit fragment. It also
 * attaches a TagListPresenter and a CommentTagListener to that fragment. On the right button, the
 * fragment's full tag list is compared by ID with the starting selection, and the tags to add and
 * to remove are set as an OK result, while back yields a cancelled result.
 */
package com.wellatro.news.favorite.perspectives.tagsEdit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.CommentTagListener;
import unnamed.FavoriteRepository;
import unnamed.FavoriteRepository2;
import unnamed.FavoriteTagManager;
import unnamed.TagListPresenter;
import unnamed.TagsEditFragment;
import unnamed.UserDataStore;
import unnamed.ResourceUtil;

public class TagsEditActivity extends HipuBaseAppCompatActivity implements TagsEditFragment.OnFragmentInteractionListener {

    /**
     * Result extra keys for the tags to add and the tags to remove.
     */
    public static final String FINAL_ADD_TAGS_LIST = "f_a_t_l";
    public static final String FINAL_RM_TAGS_LIST = "f_r_t_l";

    /**
     * Extra key for the starting selection; REQUEST_FOR_TAG holds the request code value 1.
     */
    public static final String CURRENT_SELECTED_TAG_LIST = "current_tag_list";
    public static final int REQUEST_FOR_TAG = 1;

    /**
     * Copies of the starting selection, the baseline that the final diff is measured against.
     */
    public final ArrayList<Tag> selectedTags = new ArrayList<>();
    public TagsEditFragment tagsFragment;
    public CommentTagListener tagsPresenter;

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Set before super so the caller gets a cancelled result with no extras.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.activity_tags_edit);
        setToolbarTitleText("编辑标签");
        setToolbarRightButtonText("完成");
        setToolbarRightButtonTextColor(ResourceUtil.getColor(R.color.skin_primary_red));

        // get the list of selected tags
        if (getIntent().getExtras() != null) {
            ArrayList<Tag> list = getIntent().getExtras().getParcelableArrayList(CURRENT_SELECTED_TAG_LIST);
            if (list != null) {
                for (Tag tag : list) {
                    // The copy keeps mSelected but forces mIsNew to false, so passed-in tags are
                    // diffed by ID instead of being added as new ones.
                    Tag selectedTag = new Tag(tag.mID, tag.mTitle);
                    selectedTag.mSelected = tag.mSelected;
                    selectedTag.mIsNew = false; // current selected tags are not new ones
                    selectedTags.add(selectedTag);
                }
            }
        }

        tagsFragment = (TagsEditFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (tagsFragment == null) {
            tagsFragment = new TagsEditFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), tagsFragment, R.id.contentFrame);

            // The selection is passed as arguments only when the fragment is newly created; a
            // restored fragment keeps the arguments it already had.
            if (selectedTags != null && !selectedTags.isEmpty()) {
                Bundle selectedArgs = new Bundle();
                selectedArgs.putParcelableArrayList("selected", selectedTags);
                tagsFragment.setArguments(selectedArgs);
            }
        }
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // The presenter is built with the fragment and is not kept by this activity.
        new TagListPresenter(FavoriteRepository.getInstance(new FavoriteRepository2(account.userId),
                FavoriteTagManager.getInstance()), tagsFragment);

        tagsPresenter = new CommentTagListener(getApplicationContext(), tagsFragment);
        tagsFragment.setTagManager(tagsPresenter);
    }

    @Override
    public int getPageEnumId() {
        return 80;
    }

    @Override
    public void onRightButtonClicked(View button) {
        super.onRightButtonClicked(button);

        // Called before allTags is read.
        tagsFragment.reapplyKeyword();

        List<Tag> allTags = tagsFragment.allTags;
        ArrayList<Tag> addedTags = new ArrayList<>();
        ArrayList<Tag> removedTags = new ArrayList<>();
        // Example: the starting selection is {A}. With A unselected, B selected and existing, C
        // selected and new, and D new and unselected, added is [B, C] and removed is [A], while D
        // is dropped.
        for (Tag tag : allTags) {
            // collect the tags to add to and to remove from the favorite
            if (tag.mSelected) {
                if (tag.mIsNew) {
                    // new tag is automatically considered to be put on this favorite
                    addedTags.add(tag);
                } else {
                    boolean contains = false;
                    for (Tag selectedTag : selectedTags) {
                        // Existing tags match the starting selection by ID, ignoring case; new
                        // tags are never compared by ID.
                        if (selectedTag.mID.equalsIgnoreCase(tag.mID)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        addedTags.add(tag);
                    }
                }
            } else {
                if (!tag.mIsNew) {
                    for (Tag selectedTag : selectedTags) {
                        if (selectedTag.mID.equalsIgnoreCase(tag.mID)) {
                            removedTags.add(tag);
                            break;
                        }
                    }
                }
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(FINAL_ADD_TAGS_LIST, addedTags);
        intent.putParcelableArrayListExtra(FINAL_RM_TAGS_LIST, removedTags);
        // Both lists are always set, and each is empty when nothing changed on that side.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onFragmentInteraction(Uri uri) {
        //do nothing
    }
}

/*
 * Fragment screen for picking and creating tags. The text field sets a keyword that TagsAdapter
 * uses to list the matching tags from allTags, while the flow layout shows the current tags
 * through TagsBinder. Typing swaps the flow layout for the filtered list; choosing a match or
 * pressing Done marks a tag selected and rebinds the layout. setTagManager and setPresenter must
 * be called before the view is created, because onViewCreated hands tagManager to the adapter and
 * starts the presenter. The host context must implement OnFragmentInteractionListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.utils.TagsFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagsEditFragment extends Fragment implements FavoriteTagView {
    public String keyword;

    public List<Tag> allTags = new ArrayList<Tag>();
    public List<Tag> selectedTags = new ArrayList<Tag>();

    public CommentTagListener tagManager;
    public TagsAdapter adapter;

    public EditText editText;
    public TagsFlowLayout tagsFlowLayout;
    public TextView countText;
    public View optionalLabelView;
    public View tipView;
    public TagsBinder helper;

    public TagPresenter presenter;

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout, so the views around it do
     * not shift when a tag gets selected.
     */
    public final void updateOptionalLabelVisibility() {
        if (tagManager.hasSelectedTags()) {
            optionalLabelView.setVisibility(View.INVISIBLE);
        } else {
            optionalLabelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the last keyword stored by setKeyword; addTag ignores it when it is null or empty.
     */
    public void reapplyKeyword() {
        addTag(keyword);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other host fails at once with a RuntimeException.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            List<Tag> selected = args.getParcelableArrayList("selected");
            if (selected != null) {
                for (Tag tag : selected) {
                    //为了避免将源数据修改，这里需要新建一个tag
                    Tag newTag = new Tag(tag.mID, tag.mTitle);
                    newTag.mSelected = tag.mSelected;
                    // Copies are marked as not new, since they come from the caller's existing
                    // selection.
                    newTag.mIsNew = false;
                    selectedTags.add(newTag);
                }
            }
        }

        return inflater.inflate(R.layout.fragment_tags_edit, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Lists the tags whose titles contain tagManager's keyword; with an empty keyword it shows no
     * rows. The helper argument is not kept, and tags stays null until updateTags is called.
     */
    public class TagsAdapter extends BaseAdapter {

        public List<Tag> tags;
        public CommentTagListener tagManager;

        public TagsAdapter(CommentTagListener tagManager, TagsBinder helper) {
            this.tagManager = tagManager;
            // Registration happens in the constructor, so tagManager must already be set when the
            // adapter is created.
            this.tagManager.registerAdapter(this);
        }

        public void updateTags(List<Tag> tags) {
            this.tags = tags;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counting also marks each match for highlighting and reports the total to tagManager.
            // Example: tags cat, catalog and dog with keyword cat give a count of 2.
            String keyword = tagManager.getKeyword();
            if (!TextUtils.isEmpty(keyword)) {
                int count = 0;
                if (tags != null && !tags.isEmpty()) {
                    for (Tag tag : tags) {
                        if (tag.mTitle.contains(keyword)) {
                            tag.setNeedColorString(keyword);
                            count++;
                        }
                    }

                    tagManager.onMatchCount(count);

                    refreshOptionalLabel(TagsEditFragment.this);
                }

                return count;
            }

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The click listener is set again on every bind, so a recycled row always acts on its
            // current tag.
            final Tag tag = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_tag, parent, false);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tag.mSelected = true;
                    tagManager.setKeyword(null);
                    TagsEditFragment.refreshOptionalLabel(TagsEditFragment.this);
                    // Clearing the text fires afterTextChanged, which clears the keyword, hides
                    // the list and shows the flow layout again.
                    getEditText(TagsEditFragment.this).getEditableText().clear();
                    TagsBinder.rebindDocTags(getTagsFlowLayout(TagsEditFragment.this), TagsEditFragment.this);
                }
            });

            ((TextView) convertView.findViewById(R.id.item_favorite_tag_title_text_view)).setText(tag.getColorfulTagTitle());

            return convertView;
        }

        @Override
        public Tag getItem(int position) {
            // Walks the tags, counting only matches, and returns the one whose match index equals
            // position. Example: dog, cat, catalog with keyword cat and position 1: dog leaves
            // index at -1, cat makes it 0, catalog makes it 1 and is returned.
            String keyword = tagManager.getKeyword();
            if (!TextUtils.isEmpty(keyword)) {
                int index = -1;
                for (Tag tag : tags) {
                    if (tag.mTitle.contains(keyword)) {
                        index++;
                    }
                    if (index == position) {
                        return tag;
                    }
                }
            }

            // An empty keyword gives null, matching getCount's zero rows.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binder is created before the adapter; TagsAdapter receives it but does not store it.
        helper = new TagsBinder(presenter, this);

        final ListView listView = (ListView) view.findViewById(R.id.filter_tag_list);

        adapter = new TagsAdapter(tagManager, helper);
        listView.setAdapter(adapter);

        // The highlight color goes into a static Tag field, so it applies to every Tag instance,
        // not only this screen's.
        Tag.sTitleToBeColorful = getResources().getColor(R.color.content_text_hl);

        tagsFlowLayout = (TagsFlowLayout) view.findViewById(R.id.edit_tags_tags_flow_layout);
        editText = (EditText) view.findViewById(R.id.edit_tags_edit_text);
        countText = (TextView) view.findViewById(R.id.edit_tags_count_text_view);
        // The counter shows half of TextLengthUtils' display length, rounded down by integer
        // division.
        countText.setText(TagsBinder.formatTagCount(TextLengthUtils.getDisplayLength(editText.getText()) / 2));

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank input on Done shows a toast and returns false, leaving the action
                // unhandled; otherwise the trimmed text becomes a tag and the field is cleared.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String e = v.getText().toString().trim();
                    if (TextUtils.isEmpty(e)) {
                        ToastUtil.showToastIfNotEmpty("您输入的内容为空~", false);
                        return false;
                    }

                    addTag(e);
                    v.getEditableText().clear();
                    return true;
                }

                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Characters are cut from the end until the display length is at most 30, so the
                // counter below never shows more than 15.
                while (TextLengthUtils.getDisplayLength(s) > 30) {
                    // remove characters
                    s.delete(s.length() - 1, s.length());
                }
                getCountText(TagsEditFragment.this).setText(TagsBinder.formatTagCount(TextLengthUtils.getDisplayLength(s) / 2));
                // Empty text clears the keyword and shows the flow layout; otherwise the trimmed
                // text becomes the keyword and the filtered list replaces the layout.
                // Whitespace-only text gives an empty keyword, so the list is shown with no rows.
                if (TextUtils.isEmpty(s)) {
                    setKeyword(null);
                    listView.setVisibility(View.GONE);
                    getTagsFlowLayout(TagsEditFragment.this).setVisibility(View.VISIBLE);
                } else {
                    String str = s.toString().trim();
                    setKeyword(str);
                    listView.setVisibility(View.VISIBLE);
                    getTagsFlowLayout(TagsEditFragment.this).setVisibility(View.GONE);
                }
            }
        });

        optionalLabelView = view.findViewById(R.id.edit_tags_optional_label_view);
        tipView = view.findViewById(R.id.edit_tags_tip_view);

        // setTags uses adapter and tipView, so both are set up before the presenter starts.
        presenter.start();

        TagsBinder.rebindDocTags(tagsFlowLayout, this);
    }

    public void setKeyword(String keyword) {
        // tagManager gets the keyword before the label check so that check reads the new state;
        // the local copy is what reapplyKeyword uses later.
        tagManager.setKeyword(keyword);
        updateOptionalLabelVisibility();

        this.keyword = keyword;
    }

    public void addTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // Matching is case-insensitive: with allTags holding Music, adding music selects Music and
        // creates no new tag.
        boolean notExist = true;
        if (allTags != null && !allTags.isEmpty()) {
            for (Tag t : allTags) {
                if (t.mTitle.equalsIgnoreCase(tag)) {
                    t.mSelected = true;
                    notExist = false;
                    break;
                }
            }
        }

        Tag newTag = null;
        if (notExist) {
            // A new tag goes to the front of allTags and is flagged new; if it is now the only
            // tag, tagManager is told and the empty-list tip is hidden.
            newTag = new Tag(tag);
            newTag.mSelected = true;
            newTag.mIsNew = true;
            allTags.add(0, newTag);
            if (allTags.size() == 1) {
                tagManager.notifyFirstTag();
                tipView.setVisibility(View.GONE);
            }
        }

        // Only tagManager's keyword is cleared here; the keyword field keeps its value.
        tagManager.setKeyword(null);

        updateOptionalLabelVisibility();

        TagsBinder.rebindDocTags(tagsFlowLayout, this);
    }

    /**
     * These static accessors let the adapter and listener code reach this fragment's views and
     * label update.
     */
    public static TextView getCountText(TagsEditFragment fragment) {
        return fragment.countText;
    }

    public static EditText getEditText(TagsEditFragment fragment) {
        return fragment.editText;
    }

    public static TagsFlowLayout getTagsFlowLayout(TagsEditFragment fragment) {
        return fragment.tagsFlowLayout;
    }

    public static void refreshOptionalLabel(TagsEditFragment fragment) {
        fragment.updateOptionalLabelVisibility();
    }

    public void setTagManager(CommentTagListener tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public void setTags(List<Tag> tags) {
        // A non-empty list is kept by reference, so later addTag calls insert into the caller's
        // list; null or empty clears the current list instead.
        if (tags != null && !tags.isEmpty()) {
            allTags = tags;
        } else {
            allTags.clear();
        }

        tagManager.setSelectedTags(allTags);

        adapter.updateTags(allTags);

        // The tip is only shown here; addTag hides it again when the first tag is created.
        if (allTags.isEmpty()) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(TagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        // The fragment counts as alive while it is added to its activity.
        return isAdded();
    }

    @Override
    public void setEditMode(boolean isEditMode) {

    }

    public interface OnFragmentInteractionListener {
    }
}

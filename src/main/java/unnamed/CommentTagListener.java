package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.favorite.content.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the "add tags" dialog (AddTagsDialogFragment): the favourite's tags, the text being
 * typed, and the loading and modified flags. While text is typed the dialog is in edit mode: the
 * presenter switches the dialog's OK button and tag list accordingly (setEditMode,
 * updateEmptyState). Tag chips (TagsBinder) report their toggles here.
 */
public class CommentTagListener {
    public final Context context;
    public final AddTagsDialogFragment view;
    public List<Tag> tags = new ArrayList<>();
    public String inputText;
    public boolean hasTags;
    public boolean loading;
    /** Whether the user added or toggled a tag since the tags were loaded. */
    public boolean modified;
    /** The tag editor this manager serves, or null for the dialog. */
    public final TagsEditFragment editView;
    /** The editor's keyword (null when nothing is typed), the filter list and its match count. */
    public String keyword;
    public TagsEditFragment.TagsAdapter adapter;
    public int matchCount;
    /** The editor's tags; those with mSelected set are the chosen ones. */
    public List<Tag> selectedTags = new ArrayList<>();

    public CommentTagListener(Context context, AddTagsDialogFragment view) {
        this.context = context;
        this.view = view;
        this.editView = null;
    }

    /**
     * The tag manager of the tag editor screen (TagsEditFragment): it keeps the keyword being
     * typed, which the editor's filter list (registerAdapter) shows matches for, and the editor's
     * tags, whose selection decides the "optional" label.
     */
    public CommentTagListener(Context context, TagsEditFragment editView) {
        this.context = context;
        this.view = null;
        this.editView = editView;
    }

    /** The loaded tags; the dialog shows its list only when there are some. */
    public void setTags(List<Tag> list) {
        tags = list == null ? new ArrayList<Tag>() : list;
        hasTags = !tags.isEmpty();
    }

    public boolean hasTags() {
        return hasTags;
    }

    /** The first tag was added by hand. */
    public void markHasTags() {
        hasTags = true;
    }

    /** True while the input field holds text. */
    public boolean isEditing() {
        return !TextUtils.isEmpty(inputText);
    }

    /** The input field's text (null when empty); entering or leaving edit mode updates the dialog. */
    public void setInputText(String text) {
        boolean wasEditing = isEditing();
        inputText = text;
        boolean editing = isEditing();
        if (wasEditing != editing && view != null && view.isShowing()) {
            view.setEditMode(editing);
            view.updateEmptyState();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** A tag chip was checked or unchecked. */
    public void onTagToggled(boolean selected) {
        modified = true;
    }

    public String getKeyword() {
        return keyword;
    }

    /** A new keyword refilters the editor's list of matching tags. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void registerAdapter(TagsEditFragment.TagsAdapter adapter) {
        this.adapter = adapter;
    }

    /** How many tags match the keyword, as the filter list last counted. */
    public void onMatchCount(int count) {
        matchCount = count;
    }

    /** The first tag was added to the (empty) editor. */
    public void notifyFirstTag() {
        hasTags = true;
    }

    public void setSelectedTags(List<Tag> tags) {
        selectedTags = tags == null ? new ArrayList<Tag>() : tags;
        hasTags = !selectedTags.isEmpty();
    }

    /** True when at least one of the editor's tags is chosen. */
    public boolean hasSelectedTags() {
        for (Tag tag : selectedTags) {
            if (tag.mSelected) {
                return true;
            }
        }
        return false;
    }
}

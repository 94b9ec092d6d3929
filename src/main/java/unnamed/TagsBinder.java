/*
 * Fills a TagsFlowLayout with one checkable view per Tag, for the tag-editing fragment and for the
 * add-tags dialog. Each view stores its Tag under R.id.tag_first. A click flips that Tag's
 * mSelected, re-checks the view and recolors it: the selected color when on, otherwise the night
 * or day text color. bindDocTags first copies the fragment's selectedTags into the Tag flags and
 * then clears selectedTags, so the selection lives on the Tag objects afterwards. bindCommentTags
 * uses the flags as given and reports each toggle to a CommentTagListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdCheckedTextView;

import java.util.List;

/**
 * Fills a tag flow layout with checkable tag views.
 */
public class TagsBinder {

    public TagsBinder(TagPresenter presenter, TagsEditFragment fragment) {
    }

    public static void bindDocTags(TagsFlowLayout tagLayout, final TagsEditFragment fragment) {
        // Views are cleared before the null or empty check, so an empty tag list leaves the layout
        // empty instead of stale.
        tagLayout.removeAllViews();
        List<Tag> alltags = fragment.allTags;
        if ((alltags == null) || (alltags.isEmpty())) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());

        // Read once per bind. Clicks reuse this captured value, so a mode change only shows after
        // a rebind.
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        final int selectedTextColor = fragment.getResources().getColor(R.color.white_ffffff);
        final int defaultTextColor = fragment.getResources().getColor(R.color.list_item_other_text);
        final int nightModeColor = fragment.getResources().getColor(R.color.list_item_other_text_nt);

        for (int i = 0; i < fragment.allTags.size(); i++) {

            TagsFlowLayout.FlowLayoutParams params = new TagsFlowLayout.FlowLayoutParams(33, 33, true);
            // Inflated with a null parent, so the sizing comes from the params passed to addView.
            final YdCheckedTextView checkedTextView = (YdCheckedTextView) inflater.inflate(R.layout.layout_tag, null);
            Tag tag = fragment.allTags.get(i);
            checkedTextView.setText(tag.mTitle);
            checkedTextView.setTag(R.id.tag_first, tag);
            // Matches by id, ignoring case. A match sets mSelected, but no match never clears it,
            // so a flag set earlier stays on.
            if (fragment.selectedTags != null) {
                for (Tag selectedTag : fragment.selectedTags) {
                    if (selectedTag.mID.equalsIgnoreCase(tag.mID)) {
                        tag.mSelected = true;
                    }
                }
            }
            checkedTextView.setChecked(tag.mSelected);
            if (!tag.mSelected) {
                if (isNightMode) {
                    checkedTextView.setTextColor(nightModeColor);
                } else {
                    checkedTextView.setTextColor(defaultTextColor);
                }
            } else {
                checkedTextView.setTextColor(selectedTextColor);
            }
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the Tag from the clicked view rather than from the loop variable.
                    Tag tagSelected = (Tag) v.getTag(R.id.tag_first);
                    if (tagSelected != null) {
                        tagSelected.mSelected = !tagSelected.mSelected;
                        checkedTextView.setChecked(tagSelected.mSelected);
                        if (!tagSelected.mSelected) {
                            if (isNightMode) {
                                checkedTextView.setTextColor(nightModeColor);
                            } else {
                                checkedTextView.setTextColor(defaultTextColor);
                            }
                        } else {
                            checkedTextView.setTextColor(selectedTextColor);
                        }
                    }

                }
            });

            tagLayout.addView(checkedTextView, params);
        }
        // After this, selection state lives only in the Tag flags. A second bind keeps those flags
        // but has no list to reapply.
        if (fragment.selectedTags != null) {
            fragment.selectedTags.clear();
        }
    }

    public static void rebindDocTags(TagsFlowLayout tagLayout, final TagsEditFragment fragment) {
        bindDocTags(tagLayout, fragment);
    }

    public static void rebindCommentTags(TagsFlowLayout layout, CommentTagListener listener, AddTagsDialogFragment fragment) {
        bindCommentTags(layout, listener, fragment);
    }

    /**
     * A count of 3 gives "3/15".
     */
    public static String formatTagCount(int tagCount) {
        return String.valueOf(tagCount) + "/15";
    }

    /**
     * Inflater and colors come from the fragment's activity, which is null while the fragment is
     * detached.
     */
    public static void bindCommentTags(TagsFlowLayout layout, final CommentTagListener listener, AddTagsDialogFragment fragment) {
        layout.removeAllViews();
        List<Tag> alltags = fragment.tags;
        if (alltags == null || alltags.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());

        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        final int selectedTextColor = fragment.getActivity().getResources().getColor(R.color.white_ffffff);
        final int defaultTextColor = fragment.getActivity().getResources().getColor(R.color.list_item_other_text);
        final int nightModeColor = fragment.getActivity().getResources().getColor(R.color.list_item_other_text_nt);

        for (int i = 0; i < fragment.tags.size(); i++) {

            TagsFlowLayout.FlowLayoutParams params = new TagsFlowLayout.FlowLayoutParams(33, 33, true);
            final YdCheckedTextView checkedTextView = (YdCheckedTextView) inflater.inflate(R.layout.layout_tag, null);
            Tag tag = fragment.tags.get(i);
            checkedTextView.setText(tag.mTitle);
            checkedTextView.setTag(R.id.tag_first, tag);
            checkedTextView.setChecked(tag.mSelected);

            if (!tag.mSelected) {
                if (isNightMode) {
                    checkedTextView.setTextColor(nightModeColor);
                } else {
                    checkedTextView.setTextColor(defaultTextColor);
                }
            } else {
                checkedTextView.setTextColor(selectedTextColor);
            }
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tag tagSelected = (Tag) v.getTag(R.id.tag_first);
                    if (tagSelected != null) {
                        tagSelected.mSelected = !tagSelected.mSelected;
                        checkedTextView.setChecked(tagSelected.mSelected);
                        // The listener gets the new state before the view is recolored.
                        listener.onTagToggled(tagSelected.mSelected);
                        if (!tagSelected.mSelected) {
                            if (isNightMode) {
                                checkedTextView.setTextColor(nightModeColor);
                            } else {
                                checkedTextView.setTextColor(defaultTextColor);
                            }
                        } else {
                            checkedTextView.setTextColor(selectedTextColor);
                        }
                    }
                }
            });
            layout.addView(checkedTextView, params);
        }
    }
}

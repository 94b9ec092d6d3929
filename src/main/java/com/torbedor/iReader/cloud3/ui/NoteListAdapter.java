/*
 * Adapter for one book's note list. It merges the bookmark's highlights and ideas into one sorted
 * list, draws each entry as either a date label or a note card, and keeps per-item expand state
 * for the quote and remark texts. Card buttons share one NoteItemClickListener that forwards to
 * the action callback, while SpreadToggleListener instances expand or collapse text and write that
 * state back into the items. setBookInfo, removeItem and updateRemark change the data without
 * notifying the list, so callers must call notifyDataSetChanged themselves.
 */
package com.torbedor.iReader.cloud3.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.cloud3.vo.NoteActionCallback;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.NoteLabelItem;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.widget.BookNoteFrameLayout;
import com.torbedor.iReader.widget.TopicReplyLinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CloudBookUtils;

public class NoteListAdapter extends BaseAdapter {
    /**
     * getItemViewType returns only LABEL and TOPIC, which is why getViewTypeCount reports 2; any
     * type returned must stay below that count or view recycling fails.
     */
    public static final int VIEW_TYPE_LABEL = 0;
    public static final int VIEW_TYPE_TOPIC = 1;
    public static final int VIEW_TYPE_DIVIDER = 2;
    public static final int VIEW_TYPE_SPREAD = 3;

    public Context context;
    public CloudBookmark bookInfo;

    /**
     * Pixel sizes converted once from 6, 8 and 17 dp. Small and large set the quote block's top
     * margin depending on whether a chapter name shows; medium sets the remark block's bottom
     * margin.
     */
    public int marginSmall;
    public int marginMedium;
    public int marginLarge;

    public NoteActionCallback actionCallback;

    /**
     * One listener serves the share, edit and delete buttons of every card; it finds the note
     * through the button's tag.
     */
    public View.OnClickListener itemClickListener = new NoteItemClickListener(this);

    /**
     * Holds the sorted entries of the current bookInfo; refreshItems clears and refills this same
     * list object.
     */
    public ArrayList<BaseIdea> items = new ArrayList<>();

    public NoteListAdapter(Context contexts, CloudBookmark bookInfo) {
        this.bookInfo = bookInfo;
        this.context = contexts;

        marginSmall = Util.dipToPixel(context, 6);
        marginMedium = Util.dipToPixel(context, 8);
        marginLarge = Util.dipToPixel(context, 17);

        // Filling the list here gives the adapter content before the first layout.
        refreshItems();
    }

    /**
     * Static accessor through which NoteItemClickListener reaches the callback.
     */
    public static NoteActionCallback getActionCallback(NoteListAdapter adapter) {
        return adapter.actionCallback;
    }

    @Override
    public int getViewTypeCount() {
        int size = 2;
        return size;
    }

    @Override
    public int getCount() {
        int c = items == null ? 0 : items.size();
        return c;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id changes when an earlier entry is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int ret;
        // A null entry counts as a label. getView then binds it with an empty date.
        BaseIdea item = (BaseIdea) getItem(position);
        if (item == null || item instanceof NoteLabelItem) {
            ret = VIEW_TYPE_LABEL;
        } else {
            ret = VIEW_TYPE_TOPIC;
        }
        return ret;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseIdea item = (BaseIdea) getItem(position);

        // A recycled view comes from the same type bucket, so its tag is the matching holder type.
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_LABEL:
                NoteLabelHolder labelHolder;
                // New label rows are inflated without a parent. The holder is stored as the tag so
                // that a recycled row can hand it back.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.cloud_note_book_list_item_label, null);
                    labelHolder = new NoteLabelHolder();
                } else {
                    labelHolder = (NoteLabelHolder) convertView.getTag();
                }
                convertView.setTag(labelHolder);
                bindLabelView(labelHolder, convertView, item);

                break;
            case VIEW_TYPE_TOPIC:
                NoteCardHolder cardHolder;
                // Card rows are built in code rather than inflated.
                if (convertView == null) {
                    convertView = new TopicReplyLinearLayout(context);
                    cardHolder = new NoteCardHolder();
                } else {
                    cardHolder = (NoteCardHolder) convertView.getTag();
                }
                convertView.setTag(cardHolder);
                // bindCardView looks up the child views again on every bind and stores them in the
                // holder.
                bindCardView(cardHolder, convertView, item, position);
                break;
        }

        return convertView;
    }

    /**
     * Replaces the source and rebuilds the items; the list is not notified here.
     */
    public void setBookInfo(CloudBookmark bookInfo) {
        this.bookInfo = bookInfo;
        refreshItems();
    }

    /**
     * Returns -1 for an empty list or a missing note. indexOf uses equals, so a different but
     * equal instance also matches.
     */
    public int indexOfItem(BaseIdea item) {
        int index = -1;
        if (items != null && items.size() != 0) {
            index = items.indexOf(item);
        }
        return index;
    }

    /**
     * A null bookInfo leaves the list empty. Otherwise highlights are appended before ideas and
     * all are sorted with the shared index comparator; sorting is skipped for zero or one entry.
     */
    private void refreshItems() {
        items.clear();
        if (bookInfo != null) {
            if (bookInfo.highLights != null) {
                items.addAll(bookInfo.highLights);
            }
            if (bookInfo.ideas != null) {
                items.addAll(bookInfo.ideas);
            }
            if (items.size() > 1) {
                Collections.sort(items, CloudBookUtils.ideaIndexComparator());
            }
        }
    }

    /**
     * Removes the note, then also removes the entry just before it when that entry and the entry
     * now at the note's old index both have an empty positionS. Example: [label, A, label, B];
     * removing A gives [label, label, B], both checks pass, and index 0 goes, leaving [label, B].
     * If the note was last, only the preceding entry is checked, so [label, A] ends empty. A null
     * bookInfo makes this a no-op.
     */
    public void removeItem(BaseIdea item) {
        if (bookInfo == null) {
            return;
        }

        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);

            // drop the preceding date label when no note is left beneath it
            int labelIndex = index - 1;
            boolean changed = labelIndex >= 0 && StringUtils2.isEmpty(items.get(labelIndex).positionS);
            if (index < getCount()) {
                changed = changed & StringUtils2.isEmpty(items.get(index).positionS);
            }
            if (changed) {
                items.remove(labelIndex);
            }
        }
    }

    /**
     * Copies only the remark text from the edited note onto the entry at position, then parses it
     * into remarkFormat. An empty list returns early; an out-of-range position throws from get.
     */
    public void updateRemark(int position, BaseIdea item) {
        if (items == null || items.size() == 0) {
            return;
        }
        BaseIdea target = items.get(position);
        target.remark = item.remark;
        target.remarkFormat = ZyEditorHelper.fromHtml(target.remark);
    }

    public void setActionCallback(NoteActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    private void bindLabelView(NoteLabelHolder holder, View convertView, BaseIdea book) {
        holder.dateView = (TextView) convertView.findViewById(R.id.cloudnoteDate);
        // The label text is the date formatted from style, or empty for a null entry.
        holder.dateView.setText(book == null ? "" : Util.getyyyy_MM_dd(book.style));
        Drawable drawable = context.getResources().getDrawable(R.drawable.note_tittle);
        // SRC_ATOP paints the theme color only where the background image is drawn, so the shape
        // stays and its color follows the theme.
        drawable.setColorFilter(APP.getResources().getColor(R.color.theme_image_color2), PorterDuff.Mode.SRC_ATOP);
        holder.dateView.setBackgroundDrawable(drawable);
    }

    private void bindCardView(NoteCardHolder holder, View convertView, BaseIdea item, int position) {
        holder.item = item;
        holder.remarkContainer = (BookNoteFrameLayout) convertView
                .findViewById(R.id.id_card_note_remark_container);
        holder.originContainer = (BookNoteFrameLayout) convertView
                .findViewById(R.id.id_card_note_origin_container);
        holder.timeView = (TextView) convertView.findViewById(R.id.id_card_note_time);
        holder.chapterNameView = (TextView) convertView.findViewById(R.id.id_card_chapter_name);
        holder.summaryView = (TextView) convertView.findViewById(R.id.id_card_note_summary);
        holder.contentView = (TextView) convertView.findViewById(R.id.id_card_note_content);
        holder.deleteButton = (ImageView) convertView.findViewById(R.id.id_card_topic_del);
        holder.editButton = (ImageView) convertView.findViewById(R.id.id_card_topic_edit);
        holder.shareButton = (ImageView) convertView.findViewById(R.id.id_card_topic_share);
        holder.summaryIconView = (ImageView) convertView.findViewById(R.id.id_card_note_desc_iv);
        holder.originIconView = (ImageView) convertView.findViewById(R.id.id_card_note_origin_desc_iv);

        holder.timeView.setText(Util.getyyyy_MM_dd(item.style));
        boolean showChapterName = !TextUtils.isEmpty(item.chapterName);
        holder.chapterNameView.setVisibility(showChapterName ? View.VISIBLE : View.GONE);
        if (showChapterName) {
            holder.chapterNameView.setText(item.chapterName);
        }

        // The cast requires the quote block to sit in a RelativeLayout. The block sits closer
        // below a visible chapter name (small margin) and farther down when the name is hidden
        // (large margin).
        ViewGroup.LayoutParams layoutParams = holder.originContainer.getLayoutParams();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
        relativeParams.topMargin = showChapterName ? marginSmall : marginLarge;

        boolean showSummary = !TextUtils.isEmpty(item.summary);
        // 99 lines serves as the expanded state; collapsed shows 2 lines for the quote here and 3
        // for the remark below.
        holder.summaryView.setMaxLines(item.mIsSummarySpread ? 99 : 2);
        holder.summaryView.setVisibility(showSummary ? View.VISIBLE : View.GONE);
        // Removing line breaks and tabs lets the collapsed lines hold running text.
        holder.summaryView.setText(stripLineBreaks(item.summary));

        // New toggle listeners are made on each bind with the current position, so a recycled card
        // writes expand state to the note it now shows.
        SpreadToggleListener summaryClickListener =
                new SpreadToggleListener(holder.originContainer, holder.summaryView,
                        holder.originIconView, 2, position);
        holder.summaryView.setOnClickListener(summaryClickListener);
        holder.originIconView.setOnClickListener(summaryClickListener);
        holder.originContainer.setSpread(item.mIsSummarySpread);
        holder.originContainer.setCollapsedMaxLines(2);
        holder.originContainer.setEmpty(!showSummary);

        // An empty remark hides the remark text and drops its bottom margin to 0.
        boolean isEmptyDesc = TextUtils.isEmpty(item.remarkFormat);
        holder.contentView.setMaxLines(item.mIsRemarkSpread ? 99 : 3);
        holder.contentView.setVisibility(!isEmptyDesc ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) holder.remarkContainer.getLayoutParams();
        containerParams.bottomMargin = isEmptyDesc ? 0 : marginMedium;
        holder.contentView.setText(item.remarkFormat);
        SpreadToggleListener exclamationClickListener =
                new SpreadToggleListener(holder.remarkContainer, holder.contentView,
                        holder.summaryIconView, 3, position);
        holder.contentView.setOnClickListener(exclamationClickListener);
        holder.summaryIconView.setOnClickListener(exclamationClickListener);
        holder.remarkContainer.setSpread(item.mIsRemarkSpread);
        holder.remarkContainer.setEmpty(isEmptyDesc);
        holder.remarkContainer.setCollapsedMaxLines(3);

        holder.shareButton.setOnClickListener(itemClickListener);
        holder.editButton.setOnClickListener(itemClickListener);
        holder.deleteButton.setOnClickListener(itemClickListener);

        // The tag is how NoteItemClickListener learns which note a button belongs to.
        holder.shareButton.setTag(item);
        holder.editButton.setTag(item);
        holder.deleteButton.setTag(item);

        // Edit appears only for private notes. INVISIBLE still takes up space, so the other
        // buttons keep their place.
        holder.editButton.setVisibility(item.isPrivate() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Trims the text, then removes every \n, \r and \t; null or empty input returns an empty
     * string.
     */
    private String stripLineBreaks(String summary) {
        String re = "";
        if (!TextUtils.isEmpty(summary)) {
            re = summary.trim().replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "");
        }
        return re;
    }

    /**
     * Toggles one text block between collapsed and expanded. The current state is read from the
     * icon, where GONE means expanded. A click flips the text's line limit, the icon and the
     * container's spread flag, stores the new state on the item by clicked view id, and logs
     * expansions only.
     */
    public class SpreadToggleListener implements View.OnClickListener {

        public ImageView toggleIcon;
        public TextView toggleText;
        public int collapsedMaxLines;
        public int itemPosition;
        public BookNoteFrameLayout container;

        public SpreadToggleListener(BookNoteFrameLayout container, TextView toggleText,
                                    ImageView toggleIcon,
                                    int collapsedMaxLines,
                                    int itemPosition) {
            this.toggleText = toggleText;
            this.toggleIcon = toggleIcon;
            this.collapsedMaxLines = collapsedMaxLines;
            this.itemPosition = itemPosition;
            this.container = container;
        }


        @Override
        public void onClick(View view) {
            // spread holds the state before this click.
            boolean spread = toggleIcon.getVisibility() == View.GONE;
            container.setSpread(!spread);

            toggleText.setMaxLines(spread ? collapsedMaxLines : 99);
            toggleIcon.setVisibility(spread ? View.VISIBLE : View.GONE);
            String f = null;
            int viewId = view.getId();
            if (viewId == R.id.id_card_note_content
                    || viewId == R.id.id_card_note_desc_iv) {
                // Storing the state on the item lets later binds of this position restore the same
                // expansion.
                items.get(itemPosition).mIsRemarkSpread = !spread;
                if (!spread) {
                    f = "open";
                }
            } else if (viewId == R.id.id_card_note_summary
                    ||  viewId == R.id.id_card_note_origin_desc_iv) {
                items.get(itemPosition).mIsSummarySpread = !spread;
                if (!spread) {
                    f = "bk";
                }
            }

            // Expansions are logged with f set to "open" for the remark and "bk" for the quote;
            // collapses are not logged.
            if (!spread) {
                BookNoteListFragment.logEvent("note_list", bookInfo.name, bookInfo.bookId, f,
                        String.valueOf(items.get(itemPosition).getUnique()));
            }
        }
    }

    public class NoteLabelHolder {
        public TextView dateView;
    }

    /**
     * Tag of every card row. Its item field lets ScrollToNoteRunnable find which visible row shows
     * a given note.
     */
    public class NoteCardHolder {
        public BaseIdea item;
        public BookNoteFrameLayout originContainer;
        public BookNoteFrameLayout remarkContainer;
        public TextView timeView;
        public TextView chapterNameView;
        public TextView summaryView;
        public TextView contentView;
        public ImageView summaryIconView;
        public ImageView originIconView;
        public ImageView shareButton;
        public ImageView editButton;
        public ImageView deleteButton;
    }
}

/*
 * Shows a dialog listing interest names as single-choice rows and reports the chosen name, or a
 * cancel, to a SelectionListener. Builder collects the names, the preselected name and the
 * listener, and refuses to build without names or listener. onCreate then sizes the list container
 * and wraps the names in GroupAdapter, whose first row is drawn with a fixed default label instead
 * of its name. The selection lives in the adapter. It is set lazily from the preselected name
 * while rows bind or when the confirm button asks for it, and it changes when a row is tapped.
 */
package com.wellatro.news.interest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FontSizeManager;
import unnamed.ProfileIconUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class ChooseInterestForChannelDialog extends Dialog {

    public SelectionListener listener;

    public GroupAdapter adapter;
    public ListView groupListView;
    public List<String> interests;
    public LinearLayout groupListContainer;
    /**
     * Name to preselect, matched ignoring case against the interest names; when null or unmatched,
     * nothing starts selected.
     */
    public String selectedInterest;
    /**
     * Both buttons share this handler: the left button reports a cancel, and any other clicked
     * view counts as confirm. Dismissal goes straight to the superclass.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(View view) {
            // Without a listener there is nobody to report to, so either button only closes the
            // dialog.
            if (listener == null) {
                ChooseInterestForChannelDialog.super.dismiss();
                return;
            }
            if (view.getId() == R.id.txv_left_btn) {
                listener.onCancel();
            } else {
                GroupItem   selectedItem = adapter.findSelectedItem();
                
                // Nothing was tapped and the preselected name matched no row, so the toast asks
                // for a choice and the early return keeps the dialog open.
                if (selectedItem == null) {
                    ToastUtil.showToastIfNotEmpty("请选择一个兴趣夹", true);
                    return;
                }
                listener.onSelect(selectedItem.name);
            }
            ChooseInterestForChannelDialog.super.dismiss();
        }
    };

    /**
     * Applies the SimpleDialog style. interests must be set before the dialog is shown because
     * onCreate reads its size, and Builder.build guarantees this.
     */
    public ChooseInterestForChannelDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.choose_interest_for_channel_dlg);
        ((TextView) findViewById(R.id.txv_left_btn)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setOnClickListener(clickListener);
        groupListView = ((ListView) findViewById(R.id.groups));
        groupListContainer = ((LinearLayout) findViewById(R.id.groupList));
        // The count passed is one more than the number of names. With three names, four rows of
        // height are reserved and no half row; with four names, the count of 5 is clamped and half
        // a row is added.
        adjustListHeight(interests.size() + 1);
        adapter = new GroupAdapter(getContext(), interests, selectedInterest);
        groupListView.setAdapter(adapter);
    }

    // At most four rows are shown; when there are more, half of a fifth row hints at scrolling.
    public final void adjustListHeight(int itemCount) {
        // Each row is 50dp plus one pixel. Example at density 2: f1 = 101, and itemCount 6 is
        // clamped to 4 and adds f1 / 2 = 50.5, giving (int)(404 + 50.5) = 454. itemCount 3 gives
        // 303 with nothing extra.
        android.view.ViewGroup.LayoutParams lp = groupListContainer.getLayoutParams();
        float   f =  ScreenUtil.getDensity() * 50F;
        boolean ok = false;
        if (itemCount > 4) {
            itemCount = 4;
            ok = true;
        }
        float f1 = f + 1.0F;
        if (ok) {
            f = f1 / 2.0F;
        } else {
            f = 0.0F;
        }
        lp.height = (int)((float)itemCount * f1 + f);
    }

    /**
     * The ordinal doubles as the adapter's view type: 0 for the default-label row and 1 for
     * ordinary interest rows.
     */
    public enum DisplayType {
        DEFAULT_GROUP,
        INTEREST;
    }

    public class GroupItem {

        public GroupItem(String name1, DisplayType displaytype) {
            type = displaytype;
            name = name1;
        }

        public String       name;
        public DisplayType  type;
    }

    public class GroupAdapter extends BaseAdapter {

        /**
         * Only a real change of selection calls notifyDataSetChanged, which rebinds the visible
         * rows so that only the new item's row shows the selected icon.
         */
        public final void selectItem(GroupItem groupitem) {
            if (groupitem != selectedItem) {
                selectedItem = groupitem;
                notifyDataSetChanged();
            }
            return;
        }

        public int getCount() {
            return items.size();
        }

        public GroupItem getItem(int i) {
            return (GroupItem) items.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * ListView requires getViewTypeCount to exceed every value returned here, and it recycles
         * convertViews only among rows of the same type.
         */
        public int getItemViewType(int i) {
            return getItem(i).type.ordinal();
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            final GroupItem item = (GroupItem) items.get(i);
            LayoutInflater layoutinflater = LayoutInflater.from(context);
            View view1 = view;
            if (view == null) {
                view1 = layoutinflater
                        .inflate(R.layout.choose_group_for_channel_dlg_item, viewgroup, false);
            }
            ImageView imagenotselected = (ImageView) view1.findViewById(R.id.btnNotSelected);
            ImageView imageselected = (ImageView) view1.findViewById(R.id.btnSelected);
            // While nothing is selected, binding a row whose name equals selectedInterest ignoring
            // case makes that item the selection, so the preselected row lights up without a tap.
            // Once the selection is set, later binds compare by identity.
            if (selectedItem == null) {
                if (item.name.equalsIgnoreCase(selectedInterest)) {
                    selectedItem = item;
                    imagenotselected.setVisibility(View.INVISIBLE);
                    imageselected.setVisibility(View.VISIBLE);
                } else {
                    imagenotselected.setVisibility(View.VISIBLE);
                    imageselected.setVisibility(View.INVISIBLE);
                }
            } else if (selectedItem == item) {
                imageselected.setVisibility(View.VISIBLE);
                imagenotselected.setVisibility(View.INVISIBLE);
            } else {
                imagenotselected.setVisibility(View.VISIBLE);
                imageselected.setVisibility(View.INVISIBLE);
            }
            // A fresh listener on every bind captures this row's item, so a recycled view selects
            // the item it currently shows.
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view) {
                    selectItem(item);
                }

            });
            ImageView imageview = (ImageView) view1.findViewById(R.id.group_logo);
            TextView textview = (TextView) view1.findViewById(R.id.group_name);
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) textview
                    .getLayoutParams();
            switch (item.type) {
            case DEFAULT_GROUP:
                imageview.setVisibility(View.GONE);
                Spannable spannable = new SpannableString(ResourceUtil.getString(R.string.interest_select_default));
                // Characters from index 2 up to 7 of the default label get an absolute size of
                // 13dp, adjusted by font level. The label must be at least 7 characters long or
                // setSpan throws. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new AbsoluteSizeSpan(ScreenUtil.dpToPx(adjustForDensity(13F))), 2, 7, 33);
                textview.setText(spannable);
                // The text sits 15dp in because the logo is hidden; interest rows use 36dp to
                // clear the logo.
                layoutparams.leftMargin = ScreenUtil.dpToPx(15F);
                break;

            case INTEREST:
                imageview.setVisibility(View.VISIBLE);
                imageview.setImageDrawable(ProfileIconUtils.getCreateFolderIcon());
                textview.setText(item.name);
                layoutparams.leftMargin = ScreenUtil.dpToPx(36F);
                break;
            }

            return view1;
        }

        public int getViewTypeCount() {
            return ChooseGroupForChannelDialog.DisplayType.values().length;
        }

        /**
         * Called by the confirm button. If no bind has set the selection and selectedInterest is
         * non-empty, it scans items in order and takes the first name matching ignoring case. It
         * returns null when nothing matches.
         */
        public GroupItem findSelectedItem() {
            if (selectedItem == null && !TextUtils.isEmpty(selectedInterest)) {
                Iterator<GroupItem> iterator = items.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    GroupItem groupitem = (GroupItem) iterator.next();
                    if (groupitem == null || !selectedInterest.equalsIgnoreCase(groupitem.name)) {
                        continue;
                    }

                    selectedItem = groupitem;
                    break;
                } while (true);
            }
            return selectedItem;
        }

        /**
         * Shifts a dp size by font level: level 0 subtracts 2, levels 2 and 3 add 2 and 4, and any
         * other level leaves the size as is. For example, 13 at level 3 becomes 17.
         */
        public final float adjustForDensity(float f) {
        	int level = FontSizeManager.getLevel();
            switch (level) {
            case 0:
                f -= 2F;
                break;

            case 2:
                f += 2F;
                break;

            case 3:
                f += 4F;
                break;
            }

            return f;
        }

        public List<GroupItem> items;
        public Context context;
        public GroupItem selectedItem;

        /**
         * Wraps each name, in order, as an INTEREST item, then retypes the first as DEFAULT_GROUP.
         * Null or empty input leaves the list empty and skips the retype, which would otherwise
         * fail on get(0).
         */
        public GroupAdapter(Context context1, List<String> interests, String selected) {
            context = context1;
            items = new ArrayList<GroupItem>();
            if (interests != null && !interests.isEmpty()) {
                Iterator<String> iterator = interests.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    String name = iterator.next();
                    items.add(new GroupItem(name, DisplayType.INTEREST));
                } while (true);
                items.get(0).type = DisplayType.DEFAULT_GROUP;
            }
        }
    }

    public static class Builder {

        public Builder setInterests(List<String> interests) {
            Builder builder = this;
            builder.interests = interests;
            return builder;
        }

        public Builder setSelected(String selected) {
            this.selected = selected;
            return this;
        }

        public Builder setListener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder() {
        }
        
        /**
         * Returns null rather than a dialog when listener or interests is missing, so callers must
         * check the result. selected may stay null.
         */
        public ChooseInterestForChannelDialog build(Context context) {
            if (listener == null || interests == null) {
                return null;
            }
            ChooseInterestForChannelDialog dialog = new ChooseInterestForChannelDialog(context);
            dialog.listener = listener;
            dialog.interests = interests;
            dialog.selectedInterest = selected;
            return dialog;
        }
        
        public String selected;
        public List<String> interests;
        public SelectionListener listener;
    }

    public static interface SelectionListener {

        public abstract void onCancel();

        /**
         * Receives the stored name of the chosen item; for the first item this is its interest
         * name, even though that row displays the default label.
         */
        public abstract void onSelect(String s);
    }

}

/*
 * Dialog that lets the user pick an existing group for a channel or name a new one. The Builder
 * passes the group names, the preselected name and a listener in. onCreate sizes the list and
 * binds a GroupAdapter. The adapter's first row always opens a CreateChannelGroupDialog, whose
 * callback inserts or renames a single pending group at position 1 and selects it. The right
 * button reports the selected item's name and whether it is still pending; the left button reports
 * cancellation, and both then dismiss.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtil;
import unnamed.ToastUtil;

/**
 * 频道选择兴趣夹时出现的对话框
 */
public class ChooseGroupForChannelDialog extends Dialog {

    /**
     * Created in onCreate; the button listener reads it, so it is only usable after the dialog has
     * been created.
     */
    public GroupAdapter groupAdapter;
    public List<String> groups;
    public String selectedGroupName;
    public ListView groupListView;
    public LinearLayout groupListContainer;

    public ChooseGroupForChannelDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_group_for_channel_dlg);
        ((TextView) findViewById(R.id.txv_left_btn)).setOnClickListener(this.buttonClickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setOnClickListener(this.buttonClickListener);
        this.groupListView = (ListView) findViewById(R.id.groups);
        this.groupListContainer = (LinearLayout) findViewById(R.id.groupList);
        // The extra one counts the fixed create row ahead of the groups. This needs groups to be
        // non-null, which build guarantees.
        updateListHeight(groups.size() + 1);
        this.groupAdapter = new GroupAdapter(getContext(), this.groups, this.selectedGroupName);
        this.groupListView.setAdapter(groupAdapter);
    }

    // Shows at most five full rows; beyond that, half of a sixth row hints that the list scrolls.
    public final void updateListHeight(int groupCount) {
        ViewGroup.LayoutParams params = groupListContainer.getLayoutParams();
        // One row is 50 density units plus one pixel, for example 101 px at density 2.
        float itemHeight = ScreenUtil.getDensity() * 50 + 1;
        int integralCount = groupCount;
        int fractionalCount = 0;

        // At density 2, a count of 3 gives 303 px, while a count of 8 is capped at 5 rows plus
        // half a row: 505 + 50.5 = 555 px after truncation.
        if (integralCount > 5) {
            integralCount = 5;
            fractionalCount = 1;
        }
        params.height = (int) (integralCount * itemHeight + (fractionalCount != 0 ? itemHeight/2f : 0));
    }

    /**
     * toBeCreated is true when the chosen name came from the create dialog rather than from the
     * existing groups.
     */
    public interface GroupSelectListener {
        void onGroupSelected(String groupName, boolean toBeCreated);
        void onCancelled();
    }

    /**
     * 传统Builder模式
     */
    public static class Builder {
        public List<String> groups;
        public String selectedGroup;
        public GroupSelectListener listener;

        public Builder setGroups(List<String> groups) {
            this.groups = groups;
            return this;
        }

        public Builder setSelectedGroup(String group) {
            this.selectedGroup = group;
            return this;
        }

        public Builder setListener(GroupSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ChooseGroupForChannelDialog build(Context context) {
            // Returns null without a listener or a group list; a null selected group is allowed
            // and simply preselects nothing.
            if (listener == null || groups == null) {
                return null;
            }
            ChooseGroupForChannelDialog dialog = new ChooseGroupForChannelDialog(context);
            dialog.listener = this.listener;
            dialog.groups = this.groups;
            dialog.selectedGroupName = this.selectedGroup;
            return dialog;
        }
    }

    /**
     * The ordinal doubles as the adapter's view type, so the three values give three recycled row
     * layouts.
     */
    public enum DisplayType {
        CREATE_GROUP_HINT,
        TO_BE_CREATED_GROUP,
        USER_GROUP
    }

    /**
     * 对话框中每个Item构成
     */
    public class GroupItem {
        public GroupItem(String buttonText, DisplayType type) {
            this.type = type;
            this.name = buttonText;
        }

        public DisplayType type;
        public String name;
    }

    /**
     * 创建/选择 兴趣夹 对话框的Adapter
     */
    public class GroupAdapter extends BaseAdapter {

        public List<GroupItem> items;
        public Context context;
        public GroupItem selectedItem;

        /**
         * Row 0 is always the create row, followed by the user groups in the given order. Null or
         * empty input yields only the create row.
         */
        public GroupAdapter(Context context, List<String> items, String initSelectedName) {
            this.context = context;
            this.items = new ArrayList<>();
            this.items.add(new GroupItem("新建兴趣夹", DisplayType.CREATE_GROUP_HINT));

            if (items != null && !items.isEmpty()) {
                for (String item : items) {
                    this.items.add(new GroupItem(item, DisplayType.USER_GROUP));
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public GroupItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Recycled views are only handed back for rows of the same type, so a create-row view
            // is never reused for a group row.
            return getItem(position).type.ordinal();
        }

        @Override
        public int getViewTypeCount() {
            return DisplayType.values().length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rView = convertView;
            GroupItem item = items.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);

            switch (item.type) {
                case TO_BE_CREATED_GROUP:
                case USER_GROUP:
                    if (rView == null) {
                        rView = inflater.inflate(R.layout.choose_group_for_channel_dlg_item, parent, false);
                    }
                    ImageView notSelectedView = (ImageView) rView.findViewById(R.id.btnNotSelected);
                    ImageView selectedView = (ImageView) rView.findViewById(R.id.btnSelected);
                    // The selection is resolved lazily while binding. The first bound group row
                    // whose name matches the preselected name, ignoring case, becomes
                    // selectedItem. A null preselected name never matches.
                    if (selectedItem == null) {
                        if (item.name.equalsIgnoreCase(selectedGroupName)) {
                            selectedItem = item;
                            notSelectedView.setVisibility(View.INVISIBLE);
                            selectedView.setVisibility(View.VISIBLE);
                        } else {
                            notSelectedView.setVisibility(View.VISIBLE);
                            selectedView.setVisibility(View.INVISIBLE);
                        }
                    } else if (selectedItem == item) {
                        selectedView.setVisibility(View.VISIBLE);
                        notSelectedView.setVisibility(View.INVISIBLE);
                    } else {
                        notSelectedView.setVisibility(View.VISIBLE);
                        selectedView.setVisibility(View.INVISIBLE);
                    }
                    // Tapping a group row only changes the selection; nothing is reported until
                    // the confirm button is pressed.
                    rView.setOnClickListener(v -> setSelectedItem(item));
                    break;
                case CREATE_GROUP_HINT:
                    if (rView == null) {
                        rView = inflater.inflate(R.layout.choose_group_for_channel_dlg_hint, parent, false);
                    }
                    // The create row has no selection marker; tapping it only opens the naming
                    // dialog.
                    rView.setOnClickListener(v -> showCreateGroupDialog());
                    break;
                default:
                    break;
            }

            // update title
            TextView titleView = (TextView) rView.findViewById(R.id.group_name);
            // Both row layouts must contain the group_name and bottom_divider_line ids, because
            // this code runs for every row type.
            View dividerLineView = rView.findViewById(R.id.bottom_divider_line);

            // The last row hides its divider so the list doesn't end in a line.
            if (position == items.size() - 1) {
                dividerLineView.setVisibility(View.INVISIBLE);
            } else {
                dividerLineView.setVisibility(View.VISIBLE);
            }

            titleView.setText(item.name);
            return rView;
        }

        public final void setSelectedItem(GroupItem item) {
            // Reselecting the current item returns early, avoiding a full list rebind.
            if (item == selectedItem) return;
            selectedItem = item;
            notifyDataSetChanged();
        }

        public final void showCreateGroupDialog() {
            CreateChannelGroupDialog.create(this.context, this.nameCallback).show();
        }

        /**
         * Receives results from the naming dialog and keeps at most one pending group, always at
         * position 1.
         */
        public CreateChannelGroupDialog.GroupNameCallback nameCallback = new CreateChannelGroupDialog.GroupNameCallback() {
            @Override
            public boolean isNameTaken(String name) {
                // Empty names count as taken. The compare is exact-case and also covers the create
                // row's label, so that label can't be used as a group name.
                if (TextUtils.isEmpty(name)) return true;
                for (GroupItem item : items) {
                    if (TextUtils.equals(name, item.name)) return true;
                }
                return false;
            }

            @Override
            public void onNameConfirmed(String groupName) {
                // The naming dialog's cancel button passes null, which ends up here and changes
                // nothing.
                if (TextUtils.isEmpty(groupName)) return;
                int itemCount;
                GroupItem item;
                itemCount = items.size();
                // With only the create row present, the new pending item is appended and the
                // height count rises from 1 to 2.
                if (items.size() == 1) { // first time
                    itemCount ++;
                    item = new GroupItem(groupName, DisplayType.TO_BE_CREATED_GROUP);
                    items.add(item);
                } else {
                    // A second confirmed name renames the existing pending row instead of adding
                    // another; otherwise the pending row is inserted ahead of the user groups.
                    if (items.get(1).type == DisplayType.TO_BE_CREATED_GROUP) { // not the first time && has been created
                        items.get(1).name = groupName;
                    } else {
                        items.add(1, new GroupItem(groupName, DisplayType.TO_BE_CREATED_GROUP));
                    }
                    item = items.get(1);
                }
                // Resizes using the count computed above, then makes the new or renamed pending
                // group the selection.
                updateListHeight(itemCount);
                selectedItem = item;
                notifyDataSetChanged();
            }
        };

        /**
         * Fallback for when getView has not resolved the selection yet, such as a matching row
         * that was never bound. It scans every row, including the create row, with the same
         * case-insensitive match.
         */
        public GroupItem findSelectedItem() {
            if (this.selectedItem != null) return this.selectedItem;

            if (!TextUtils.isEmpty(selectedGroupName)) {
                for (GroupItem item : items) {
                    if (item != null && selectedGroupName.equalsIgnoreCase(item.name)) {
                        selectedItem = item;
                        break;
                    }
                }
            }
            return selectedItem;
        }
    }

    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener, either button just closes the dialog.
            if (listener == null) {
                dismiss();
            } else {
                if (v.getId() == R.id.txv_left_btn) {
                    listener.onCancelled();
                } else {
                    GroupItem item = groupAdapter.findSelectedItem();
                    // Confirming with nothing selected shows a toast and keeps the dialog open.
                    if (item == null) {
                        ToastUtil.showToastIfNotEmpty("请选择一个兴趣夹", true);
                        return;
                    }
                    listener.onGroupSelected(item.name, DisplayType.TO_BE_CREATED_GROUP == item.type);
                }
                dismiss();
            }
        }
    };

    public GroupSelectListener listener;
}

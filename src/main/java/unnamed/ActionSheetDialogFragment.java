/*
 * Shows a bottom-sheet list of strings with a cancel button and reports the outcome to one
 * ActionSheetListener. newInstance stores the list and the listener. onViewCreated wires the
 * cancel button, the list adapter and a dismiss listener, and onItemClick reports the tapped row
 * before dismissing. The itemClicked flag links the two paths: a dismissal that follows a row tap
 * skips onCancel, while any other dismissal calls it. addItem appends to the same list the adapter
 * reads and then refreshes the adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.customwidgets.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;

import java.util.List;

/**
 * 底部弹出的actionsheet
 */
public class ActionSheetDialogFragment extends BaseBottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * The list given to newInstance, held by reference; the adapter and onItemClick both index
     * straight into it, so row positions are list positions.
     */
    public List<String> items;
    /**
     * Built in onViewCreated, so it is null until the view exists; addItem calls
     * notifyDataSetChanged on it and needs that step to have run.
     */
    public ActionSheetAdapter adapter;
    /**
     * May be null; each place that calls it checks first.
     */
    public ActionSheetListener listener;

    // 选择了item后，关闭时不再回调onCancel
    public boolean itemClicked = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_fragment_action_sheet, container, true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Set before dismiss so that the dismiss listener added in onViewCreated sees it and skips
        // onCancel.
        itemClicked = true;
        if (listener != null) {
            listener.onItemSelected(position, items.get(position));
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bt_cancel = view.findViewById(R.id.widget_actionsheet_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The adapter is created even for an empty list, but it is set on the ListView, and rows
        // become clickable, only when items holds at least one entry at this point.
        adapter = new ActionSheetAdapter();
        ListView lv = view.findViewById(R.id.widget_actionsheet_list);
        if (items != null && items.size() > 0) {
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(this);
        }

        onDismissListenerAdd(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 如果选择了item就不执行cancel
                if (!itemClicked) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });
    }

    /**
     * Ignores a null list and any string already present, so this method never adds a duplicate
     * label; otherwise it appends and refreshes, which needs adapter to be non-null.
     */
    public void addItem(String obj) {
        if (items == null || items.contains(obj)) {
            return;
        }
        items.add(obj);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so the caller's later changes to it show up once the
     * adapter refreshes.
     */
    public static ActionSheetDialogFragment newInstance(List<String> items, ActionSheetListener listener) {
        ActionSheetDialogFragment fragment = new ActionSheetDialogFragment();
        fragment.items = items;
        fragment.listener = listener;
        return fragment;
    }

    public class ActionSheetAdapter extends BaseAdapter {
        public final LayoutInflater inflater;

        /**
         * Calls getActivity(), so it must be built while the fragment is attached, as it is in
         * onViewCreated.
         */
        public ActionSheetAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView text;
            if (view == null) {
                text = (TextView) inflater.inflate(R.layout.widget_item_actionsheet, viewGroup, false);
            } else {
                text = (TextView) view;
            }
            // Picks a background by position so the rows form one group: a single item gets the
            // single shape; with three items, row 0 gets top, row 1 middle and row 2 bottom.
            text.setBackgroundResource(getCount() == 1 ? R.drawable.widget_slt_as_ios7_other_bt_single : position == 0
                    ? R.drawable.widget_slt_as_ios7_other_bt_top : position == getCount() - 1
                    ? R.drawable.widget_slt_as_ios7_other_bt_bottom : R.drawable.widget_slt_as_ios7_other_bt_middle);
            final String label = getItem(position);
            text.setText(label);
            return text;
        }
    }

    public interface ActionSheetListener {
        void onItemSelected(int position, String item);

        void onCancel();
    }
}

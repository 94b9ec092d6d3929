/*
 * Shows a string array as a single-column list in a styled Dialog and reports the tapped item. The
 * constructor builds the dialog, the adapter and the listeners at once, and show displays the
 * dialog. A tap passes the position and string to the listener, when one is set, and then
 * dismisses the dialog. setListener works before or after show, because the click handler reads
 * the field at tap time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleListDialog {

    public OnItemSelectedListener listener;

    public ListView listView;

    public SimpleAdapter adapter;

    public Dialog dialog;

    public static OnItemSelectedListener getListener(SimpleListDialog owner) {
        return owner.listener;
    }

    public static Dialog getDialog(SimpleListDialog owner) {
        return owner.dialog;
    }

    public SimpleListDialog(Context context, String[] strArr) {
        init(context, strArr);
    }

    public final void init(Context context, final String[] strArr) {
        this.dialog = new Dialog(context, R.style.simplelistdialog);
        this.dialog.setContentView(R.layout.dialog_simplelist);
        this.listView = (ListView) this.dialog.findViewById(R.id.listview_dialog);
        this.adapter = new SimpleAdapter(context, buildItems(strArr), R.layout.item_dialog_simplelist, new String[]{"item"}, new int[]{R.id.txt_simplelistdlg_item});
        this.listView.setAdapter(this.adapter);
        this.listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Caps the list height at half the screen height
            public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                // i2 and i4 are the new top and bottom, so a 1400 px tall list on a 2000 px screen
                // is set to 1000 px.
                if (i4 - i2 > ScreenUtil.getScreenHeight() / 2) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = ScreenUtil.getScreenHeight() / 2;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (SimpleListDialog.getListener(SimpleListDialog.this) != null) {
                    // strArr is the array given to the constructor, captured as a final parameter,
                    // so the clicked position indexes it directly.
                    SimpleListDialog.getListener(SimpleListDialog.this).onItemSelected(i, strArr[i]);
                }
                SimpleListDialog.getDialog(SimpleListDialog.this).dismiss();
            }
        });
    }

    public void show() {
        this.dialog.show();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each item is a map with the key item, matching the from array in init, so SimpleAdapter puts
     * each string into txt_simplelistdlg_item.
     */
    public final ArrayList<HashMap<String, String>> buildItems(String[] strArr) {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        for (int i = 0; i < strArr.length; i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("item", strArr[i]);
            arrayList.add(i, hashMap);
        }
        return arrayList;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int i, String str);
    }
}

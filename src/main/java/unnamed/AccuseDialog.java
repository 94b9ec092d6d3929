/*
 * Shows a report dialog with four reason strings from resources, 80% of the screen wide and styled
 * by the night-mode setting. The constructor builds the reasons and passes them to initView.
 * initView inflates the layout, binds the list through buildReasonItems and wires the clicks.
 * Tapping a reason passes its position and text to the listener set with setOnItemSelectedListener
 * and then dismisses; cancel only dismisses. Call show to display it; setTitle works any time
 * after construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AccuseDialog {

	public Dialog dialog;

	public TextView titleView;

	public SimpleListDialog.OnItemSelectedListener listener;

	public String[] reasons;

	/**
	 * @param context 上下文
	 */
	public AccuseDialog(Context context) {
		Resources res = context.getResources();
		// The order here fixes the list positions: index 0 is the porn reason and 3 the politics
		// reason, and the listener receives these same indices.
		reasons = new String[]{
				res.getString(R.string.accuse_dialog_reason_porn),
				res.getString(R.string.accuse_dialog_reason_ad),
				res.getString(R.string.accuse_dialog_reason_assault),
				res.getString(R.string.accuse_dialog_reason_politics),
		};
		initView(context, reasons);
	}

	public final void initView(Context context, final String[] reasons) {
		this.reasons = reasons;
		dialog = new Dialog(context, R.style.simplelistdialog);
		// Night mode is read once, when the dialog is built, so toggling it later does not restyle
		// an existing dialog.
		if(NightModePrefs.getInstance().isNightMode()){
			dialog.setContentView(R.layout.dialog_accuse_nt);
		}else{
			dialog.setContentView(R.layout.dialog_accuse);
		}
		//设置dialog宽度
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The float product is cast down to an int, e.g. a 1080-pixel-wide screen gives 864.
		lp.width = (int) (ScreenUtil.getScreenWidth() * 0.8);
		window.setAttributes(lp);

		titleView =  (TextView) dialog.findViewById(R.id.txt_accuse_dialog_title);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.txt_accuse_dialog_cancel);
		ListView listView = (ListView) dialog.findViewById(R.id.listview_dialog);

		SimpleAdapter adapter = new SimpleAdapter(context, buildReasonItems(reasons),
				R.layout.item_dialog_simplelist, new String[]{"item"},
				new int[]{R.id.txt_simplelistdlg_item});
		listView.setAdapter(adapter);
		// Reapplies the same 80% width after every list layout pass, so the window keeps that
		// width even if the layout change resized it.
		listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v,
					int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = (int) (ScreenUtil.getScreenWidth() * 0.8);
				window.setAttributes(lp);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int i, long l) {
				if (listener != null) {
					// The position i indexes the same reasons array that built the adapter rows,
					// so it matches the tapped row. With a null listener the dialog still closes.
					listener.onItemSelected(i, reasons[i]);
				}
				dialog.dismiss();
			}
		});

		titleView.setText(context.getResources().getString(R.string.accuse_dialog_title));
		cancelButton.setText(context.getResources().getString(R.string.accuse_dialog_cancel));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 显示选择窗
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * 设置对话框标题
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * @param listener OnItemSelectedListener
	 */
	public void setOnItemSelectedListener(SimpleListDialog.OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 根据Reason构建列表数据
	 *
	 * @param reasons 原因列表
	 * @return ArrayList<HashMap < String, String>>
	 */
	public static ArrayList<HashMap<String, String>> buildReasonItems(String[] reasons) {
		ArrayList<HashMap<String, String>> data = new ArrayList<>();
		for (int i = 0; i < reasons.length; i++) {
			HashMap<String, String> item = new HashMap<>();
			item.put("item", reasons[i]);
			// Each row is a one-entry map under the key "item", the key the SimpleAdapter in
			// initView binds to its text view. An empty array gives an empty list.
			data.add(i, item);
		}
		return data;
	}

}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.share.ShareAppPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the share app picker: the built-in favorite entry first, then every app that takes the
 * share intent, then the built-in report entry when the picker shows it. App cells carry their
 * ResolveInfo as the view tag; built-in cells carry none, which is how the picker tells them apart.
 */
public class ShareAppAdapter extends BaseAdapter {
    private final Context context;
    private final ShareAppPicker picker;
    private final PackageManager packageManager;
    private final List<ResolveInfo> apps = new ArrayList<>();

    public ShareAppAdapter(Context context, ShareAppPicker picker, Intent shareIntent) {
        this.context = context;
        this.picker = picker;
        this.packageManager = context.getPackageManager();
        List<ResolveInfo> found = packageManager.queryIntentActivities(shareIntent, 0);
        if (found != null) {
            for (ResolveInfo info : found) {
                // The app itself is offered through the built-in entries only.
                if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                    apps.add(info);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return apps.size() + 1 + (picker.showReport ? 1 : 0);
    }

    /** The ResolveInfo of an app cell, null for a built-in cell. */
    @Override
    public ResolveInfo getItem(int position) {
        int index = position - 1;
        return index >= 0 && index < apps.size() ? apps.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            cell.addView(label);
        }
        ImageView icon = (ImageView) cell.getChildAt(0);
        TextView label = (TextView) cell.getChildAt(1);
        ResolveInfo info = getItem(position);
        if (info != null) {
            icon.setImageDrawable(info.loadIcon(packageManager));
            label.setText(info.loadLabel(packageManager));
        } else if (position == 0) {
            icon.setImageResource(R.drawable.comic_favorite);
            label.setText(R.string.video_favorite_video);
        } else {
            icon.setImageResource(R.drawable.menu_more_report);
            label.setText(R.string.menu_more_report);
        }
        cell.setTag(info);
        return cell;
    }
}

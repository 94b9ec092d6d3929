package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;

/**
 * Five fixed rows: four image-loading modes, then cancel.
 */
public class ImageLoadSelectListView extends ListView {

    public ListAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // This count must match switch cases 0 to 4.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every row is inflated anew.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_check_item, parent, false);
            TextView tv = (TextView) v.findViewById(R.id.text1);
            ImageView check = (ImageView) v.findViewById(R.id.check);
            switch (position) {
                case 0:
                    tv.setText(R.string.load_image_always);
                    break;
                case 1:
                    tv.setText(R.string.load_image_smart);
                    break;
                case 2:
                    tv.setText(R.string.load_no_image);
                    break;
                case 3:
                    tv.setText(R.string.load_image_wifi);
                    break;
                case 4:
                    tv.setText(R.string.cancel);
                    // Cancel never shows a check.
                    check.setVisibility(View.GONE);
                    break;
            }

            // The row index is compared with displayMode, so modes 0 to 3 must keep this row
            // order.
            if (position == ProfileIconUtils.displayMode) {
                check.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
            } else {
                check.setImageResource(R.drawable.check);
            }

            return v;
        }
    };

    public ImageLoadSelectListView(Context context) {
        super(context);
        // The divider colour is chosen once, at construction.
        if (NightModePrefs.getInstance().isNightMode()) {
            setDividerColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            setDividerColor(getResources().getColor(R.color.divider_bg));
        }
        setAdapter(adapter);
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }
}

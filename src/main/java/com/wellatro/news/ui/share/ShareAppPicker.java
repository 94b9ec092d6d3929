/*
 * Shows a grid of apps for sharing and returns the chosen target to the caller. onCreate builds an
 * ACTION_SEND template intent with the requested MIME type and hands it to ShareAppAdapter.
 * onItemClick turns the tapped cell into an activity name and a package in the result intent, then
 * finishes.
 */
package com.wellatro.news.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.ShareAppAdapter;

public class ShareAppPicker extends HipuBaseActivity implements AdapterView.OnItemClickListener {

    private final static String TAG8 = ShareAppPicker.class.getSimpleName();
    GridView gridView = null;
    public boolean showReport = HipuApplication.getInstance().reportEnabled;
    boolean favorited = false;
    BaseAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is assigned before super.onCreate, so the page name is already set while the base
        // activity's onCreate runs.
        mPageName = "uiSharePicker";
        super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().useOrangeUI) {
            setContentView(R.layout.share_picker_cm);
        } else {
            setContentView(R.layout.share_picker);
        }
        gridView = (GridView) findViewById(R.id.gridView);
        String contentType = getIntent().getStringExtra("content_type");
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/*";
        }

        favorited = getIntent().getBooleanExtra("favoritedDoc", false);
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType(contentType);
        intentShare.putExtra(Intent.EXTRA_TEXT, "share");

        adapter = new ShareAppAdapter(this, this, intentShare);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells with no ResolveInfo tag are built-in entries. The last cell is the report entry
        // only when showReport is on; every other untagged cell maps to favorite.
        ResolveInfo item = (ResolveInfo) view.getTag();
        Intent data = new Intent();
        if (item == null) {
            if (showReport && position == adapter.getCount() - 1) {
                data.putExtra("activity", "hipu_report");
                data.putExtra("package", "com.oppo.news");
            } else {
                data.putExtra("activity", "hipu_favorite");
                data.putExtra("package", "com.oppo.news");
            }
        } else {
            data.putExtra("activity", item.activityInfo.name);
            data.putExtra("package", item.activityInfo.packageName);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}

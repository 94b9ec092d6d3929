/*
 * Lists download cards in a vertical RecyclerView. onCreate sets the layout, wires the back
 * button, attaches an AdCardAdapter and fills it once from AdDownloadHelper.getValidCards. Both
 * the toolbar back action and the btnBack click go through onBackPressed, which closes the screen
 * with a slide-out-right exit animation.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AdCardAdapter;
import unnamed.AdDownloadHelper;

public class DownloadManagerActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public RecyclerView downloadList;
    public AdCardAdapter adapter;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_download_manager_activity;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so this exit animation replaces the default one for
        // the closing transition.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBack(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        findViewById(R.id.btnBack).setOnClickListener(this);

        downloadList = (RecyclerView) findViewById(R.id.download_container);
        adapter = new AdCardAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        downloadList.setLayoutManager(layoutManager);
        downloadList.setAdapter(adapter);
        // The adapter is filled only here; onResume does not reload the cards.
        adapter.setCards(AdDownloadHelper.getValidCards(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Shows a program list for one category. launch packs a MiguFullProgramData into the intent, and
 * onCreate reads it back and hands it to a MiguFullProgramFragment in the content container. The
 * toolbar and a header time label are set up first. The header stays hidden until onFetchSuccess
 * gets a non-empty card list, then shows the data's description in the asset typeface.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

import unnamed.MiguFullProgramFragment;

public class MiguFullProgramListActivity extends HipuBaseAppCompatActivity {

    public Typeface typeface;
    public Toolbar toolbar;
    public TextView titleView;
    public YdView bottomLine;

    public MiguFullProgramData programData;
    public View headerContainer;
    public TextView timeView;

    /**
     * Stores programData under MIGUPARAMS_FULLPROGRAMDATA, the key onCreate reads it back with.
     */
    public static void launch(Context context, MiguFullProgramData programData) {
        Intent intent = new Intent(context, MiguFullProgramListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MiguFullProgramData.MIGUPARAMS_FULLPROGRAMDATA, programData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_migu_fullprogram_layout;
    }

    /**
     * Must run after setContentView, since every findViewById here searches that layout; it also
     * loads the typeface that onFetchSuccess applies later.
     */
    public final void initWidget() {
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });

        titleView = findViewById(R.id.title_view);
        bottomLine = findViewById(R.id.bottomLine);
        bottomLine.setVisibility(View.VISIBLE);
        titleView.setText("节目单");

        timeView = findViewById(R.id.migu_programlist_time);
        headerContainer = findViewById(R.id.migu_fullprogram_header_container);
        // Hidden until onFetchSuccess reports at least one card.
        headerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_fullprogramlist);
        initWidget();
        // Null when the activity was started without this extra, for example by a path other than
        // launch.
        programData = (MiguFullProgramData) this.getIntent().getSerializableExtra(MiguFullProgramData.MIGUPARAMS_FULLPROGRAMDATA);
        // A fresh bundle under the same key hands the data to the fragment as its arguments.
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable(MiguFullProgramData.MIGUPARAMS_FULLPROGRAMDATA, programData);
        MiguFullProgramFragment mFragment = MiguFullProgramFragment.newInstance(fragmentBundle);
        // commitAllowingStateLoss does not throw if the activity state was already saved; the
        // transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, mFragment).commitAllowingStateLoss();
    }

    /**
     * Null or empty cards hide the header. Otherwise it shows programData.description in the
     * loaded typeface, so programData and the views from initWidget must be set by then.
     */
    public void onFetchSuccess(List<Card> cards) {
        if (cards == null || cards.size() == 0) {
            headerContainer.setVisibility(View.GONE);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
            timeView.setText(programData.description);
            timeView.setTypeface(typeface);
        }
    }
}

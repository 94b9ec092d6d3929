/*
 * Hosts either an FM station list or the FM category list under a custom toolbar, chosen by the
 * page_source int in the launch extras. launch writes that int together with a classification id
 * and name. onCreate reads them to add FMStationFragment or FmCategoryFragment and to set the
 * title, and getPageEnumId maps the same int to a page id. Page-source values are ItemType
 * ordinals.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;

import unnamed.FMStationFragment;
import unnamed.FmCategoryFragment;

/**
 * Entry for FM station pages; the page source passed in the extras selects the content shown.
 */


public class FMStationActivity extends BaseRefreshPageActivity {
    public static final String PAGE_SOURCE = "page_source";
    public static final String CLASSIFICATION_ID = "classification_id";
    public static final String CLASSIFICATION_NAME = "classification_name";
    public static void launch(Context context, int pageSource) {
        // Passes empty strings as the classification id and name.
        launch(context, pageSource, "", "");
    }

    /**
     * The ordinals are the page_source values: MY_STATIONS 0, CLASSIFICATION_STATIONS 1,
     * FM_CATEGORY 2. Reordering the constants changes what each passed int selects.
     */
    public enum ItemType {
        MY_STATIONS,
        CLASSIFICATION_STATIONS,
        FM_CATEGORY;
        /**
         * Holds the result of values(), computed once when the enum loads.
         */
        public static final ItemType[] values = values();
    }

    public Toolbar toolbar;
    public TextView titleView;
    public Bundle arguments;

    @Override
    public int getPageEnumId() {
        // Returns 0 until onCreate sets arguments. MY_STATIONS (0) gives 300, FM_CATEGORY (2)
        // gives 301, and CLASSIFICATION_STATIONS or any other value falls through to 300; for
        // example, page source 1 returns 300.
        if (arguments == null) {
            return 0;
        }
        else if (arguments.getInt(PAGE_SOURCE) == ItemType.MY_STATIONS.ordinal()) {
            return 300;
        } else if (arguments.getInt(PAGE_SOURCE) == ItemType.FM_CATEGORY.ordinal()) {
            return 301;
        } else {
            return 300;
        }
    }

    public static void launch(Context context, int pageSource, String classificationId, String classificationName) {
        Intent intent = new Intent(context, FMStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_SOURCE, pageSource);
        bundle.putString(CLASSIFICATION_ID, classificationId);
        bundle.putString(CLASSIFICATION_NAME, classificationName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fm_layout;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fm_page);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        // Extras must be present, and launch always supplies them. A missing page_source reads as
        // 0, which means MY_STATIONS.
        arguments = getIntent().getExtras();

        // Both station list types use FMStationFragment, which gets the whole extras bundle. A
        // page source outside the three ordinals adds no fragment and leaves the title unset.
        if (arguments.getInt(PAGE_SOURCE) == ItemType.MY_STATIONS.ordinal() ||
                arguments.getInt(PAGE_SOURCE) == ItemType.CLASSIFICATION_STATIONS.ordinal()) {
            FMStationFragment contentFragment = FMStationFragment.newInstance(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, contentFragment).commitAllowingStateLoss();
            // The MY_STATIONS page gets a fixed literal title, while a classification page shows
            // the name passed to launch.
            String title = arguments.getInt(PAGE_SOURCE) == ItemType.MY_STATIONS.ordinal() ? "我的电台" : arguments.getString(CLASSIFICATION_NAME);
            titleView.setText(title);
        } else if (arguments.getInt(PAGE_SOURCE) == ItemType.FM_CATEGORY.ordinal()) {
            FmCategoryFragment fragment = FmCategoryFragment.newInstance(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitAllowingStateLoss();
            titleView.setText(getString(R.string.classification));
        }
    }
}

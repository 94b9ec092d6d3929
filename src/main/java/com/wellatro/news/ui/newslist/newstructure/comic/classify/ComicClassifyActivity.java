/*
 * Hosts the comic category screen: it builds a custom toolbar with a title and a filter toggle,
 * then adds the category fragment into its container. The filter's open or closed state lives in
 * the static ComicClassifyFilterHolder.expanded flag, so it persists across instances of this
 * activity within the process. Each tap flips that flag, updates the toggle label and posts an
 * EmptyConfig event on the default EventBus for subscribers to react to.
 * setFilterCheckedTextViewVisibility lets other code show or hide the toggle and resyncs its label
 * with the shared flag.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.filter.view.FilterCheckedTextView;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyFilterHolder;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardClickReporter;
import unnamed.ComicClassifyFragment;
import unnamed.ComicStatistics;
import unnamed.EmptyConfig;
import unnamed.OnlinePlayLogBuilder;

public class ComicClassifyActivity extends BaseRefreshPageActivity {
    public Toolbar toolbar;
    public TextView titleView;
    public FilterCheckedTextView filterView;

    public final void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title_view);

        // The toolbar becomes the action bar with its built-in title hidden, so only the custom
        // title view shows text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComicClassifyActivity.this.onBack(v);
            }
        });

        titleView.setText(getString(R.string.comic_classify));

        filterView = (FilterCheckedTextView) findViewById(R.id.filter_controller);
        filterView.setSelected(true);
        filterView.setText(R.string.xima_filter_open);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the label is chosen, so an expanded filter shows the
                // close label.
                ComicClassifyFilterHolder.expanded = !ComicClassifyFilterHolder.expanded;
                if (ComicClassifyFilterHolder.expanded) {
                    filterView.setText(R.string.xima_filter_close);
                } else {
                    filterView.setText(R.string.xima_filter_open);
                }
                // A new event object is posted on every tap; it carries no data, and subscribers
                // read the shared flag.
                EmptyConfig config = new EmptyConfig();
                EventBus.getDefault().post(config);
            }
        });

        // Restores the close label when the flag was left expanded, for example from an earlier
        // visit to this screen.
        if (ComicClassifyFilterHolder.expanded) {
            filterView.setText(R.string.xima_filter_close);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.comic_classify_activity);

        initView();

        // The fragment is added only after initView, so the toolbar and filter toggle exist before
        // it appears.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.comic_classify_activity_container, ComicClassifyFragment.newInstance())
                .commit();

        ComicStatistics.report(this, "ComicClassify");

        // Builds the inherited reporter for page 28, the same page number recorded on every
        // resume.
        reporter = OnlinePlayLogBuilder.forPage(28)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        CardClickReporter.getInstance().recordPage(28);
    }

    public void setFilterCheckedTextViewVisibility(int visibility) {
        // The visibility is changed only when it differs, but the label is always resynced with
        // the shared flag.
        if (this.filterView.getVisibility() != visibility) {
            this.filterView.setVisibility(visibility);
        }
        if (ComicClassifyFilterHolder.expanded) {
            this.filterView.setText(R.string.xima_filter_close);
        } else {
            this.filterView.setText(R.string.xima_filter_open);
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_comic_classify_layout;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }
}

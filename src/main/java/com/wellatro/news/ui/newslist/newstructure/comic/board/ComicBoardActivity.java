/*
 * Hosts the comic ranking board screen. On creation it injects its presenter, attaches itself to
 * it, passes the rank type from the launching intent and starts a load. The presenter later calls
 * back into updateFragment with the converted list. updateFragment swaps in either a pager
 * fragment opened at the chosen tab or an empty-state fragment, whose retry click reloads through
 * onClick.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;

import java.util.ArrayList;

import unnamed.ChildFragmentHostFragment;
import unnamed.CardClickReporter;
import unnamed.ComicStatistics;
import unnamed.ComicViewPagerFragment;
import unnamed.DaggerComicBoardComponent;
import unnamed.EmptyStateFragment;

public class ComicBoardActivity extends BaseRefreshPageActivity implements View.OnClickListener {

    /**
     * Filled by the injection in registerEventBus and used by attachPresenter, initData, onClick
     * and onCreate, so none of them can run before that injection.
     */
    public ComicBoardListPresenter presenter;

    public final void attachPresenter() {
        presenter.attachView(this);
    }

    public final void registerEventBus() {
        DaggerComicBoardComponent
                .create()
                .onComicBoardActivity(this);

    }

    public final void initData() {
        Intent intent = getIntent();
        // Missing extras give a null rank type and a list id of 0.
        String rankType = intent.getStringExtra("comic_rank_type");
        int listId = intent.getIntExtra("comic_rank_list_id", 0);
        presenter.setRankType(rankType, listId);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        presenter.loadBoards();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.comic_board_activity);

        this.setToolbarTitleText(getString(R.string.comic_board));

        // Order matters: injection fills presenter, attaching gives the presenter the activity it
        // calls back, and initData sets the rank type that picks the initial tab, all before the
        // first load.
        registerEventBus();
        attachPresenter();
        initData();

        presenter.loadBoards();

        // Reported once per creation, while the page record in onResume repeats on every return to
        // the screen.
        ComicStatistics.report(this, "ComicBoard");
    }

    @Override
    public void onResume() {
        super.onResume();
        CardClickReporter.getInstance().recordPage(27);
    }

    public void updateFragment(ArrayList<ComicViewPagerData> dataList, int index,
                               boolean error) {
        FragmentManager fm = getSupportFragmentManager();
        ChildFragmentHostFragment fragment;
        // A null list, an empty list and an error all lead to the empty-state fragment.
        if (dataList == null || dataList.isEmpty() || error) {
            EmptyStateFragment emptyStateFragment =
                    EmptyStateFragment.newInstance();
            fragment = emptyStateFragment;

            // The retry listener is this activity, so a retry click runs onClick and calls
            // loadBoards again.
            emptyStateFragment.setRetryListener(this);
            if (error) {
                emptyStateFragment.resetErrorState();
            }
        } else {
            fragment = ComicViewPagerFragment.newInstanceWithList(dataList, index);
        }
        // commitAllowingStateLoss lets the swap go through even if the activity has already saved
        // its state when the async result arrives.
        fm.beginTransaction()
                .replace(R.id.comic_board_activity_container,
                        fragment)
                .commitAllowingStateLoss();

        // The loading view is hidden in both branches, so it stays visible until the presenter
        // delivers either a list or an error.
        View loadingView = findViewById(R.id.comic_board_activity_loading);
        loadingView.setVisibility(View.GONE);
    }
}

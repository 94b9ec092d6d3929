package com.wellatro.refreshcomponent.base;

/**
 * Presenter of a colourful pull-to-refresh header. It keeps the header view (setView) and hands
 * the page's lifecycle on to it. prepare runs when the header shows and at the start of every
 * pull; the base header keeps the colour it has, and the channel presenters override prepare to
 * colour it by the channel's group.
 */
public class BaseRefreshHeaderPresenter implements IColorfulRefreshHeaderPresenter {

    public IColorfulRefreshHeaderPresenter.ColorfulHeaderView headerView;

    public void setView(IColorfulRefreshHeaderPresenter.ColorfulHeaderView view) {
        this.headerView = view;
    }

    @Override
    public void prepare() {
        // the generic header keeps its own colour
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
        if (headerView != null) {
            headerView.onResume();
        }
    }

    @Override
    public void pause() {
        if (headerView != null) {
            headerView.onPause();
        }
    }

    @Override
    public void destroy() {
        if (headerView != null) {
            headerView.onDestroy();
            headerView = null;
        }
    }
}

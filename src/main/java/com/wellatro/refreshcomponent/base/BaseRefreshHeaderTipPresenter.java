package com.wellatro.refreshcomponent.base;

/**
 * Presenter of the tip bar shown after a refresh. It keeps the tip view (setView); prepare, run on
 * resume and at the start of every pull, recolours the tip through updateTipColor, which the
 * channel presenters override to use the channel group's colour (the base tip keeps its own).
 */
public class BaseRefreshHeaderTipPresenter implements IBaseRefreshHeaderTipPresenter {

    public IBaseRefreshHeaderTipPresenter.HeaderTipView tip;

    public void setView(IBaseRefreshHeaderTipPresenter.HeaderTipView tip) {
        this.tip = tip;
    }

    /** Colours the tip; the base tip keeps the colour it has. */
    public void updateTipColor() {
    }

    @Override
    public void prepare() {
        updateTipColor();
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
        if (tip != null) {
            tip.onResume();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        tip = null;
    }
}

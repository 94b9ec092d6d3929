/*
 * Presenter contract for a refresh list's empty state, with its view nested as EmptyView.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public interface IEmptyViewPresenter extends IRefreshEmptyViewPresenter {

  interface EmptyView extends EmptyView2 {

  }
}

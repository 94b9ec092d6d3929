/*
 * Specialises RefreshPresenter for paid items: XiMaPaidBean rows, EmptyCardBase requests and
 * XiMaPaidList pages.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.EmptyCardBase;
import unnamed.XiMaPaidList;
import unnamed.XiMaPaidListPresenter;

public class XimaPaidRefreshPresenter extends RefreshPresenter<XiMaPaidBean, EmptyCardBase, XiMaPaidList> {

    public XimaPaidRefreshPresenter(@NonNull XiMaPaidListPresenter remoteLoader) {
        // Only the second slot, the remote loader, is filled; the other four are null.
        super(null, remoteLoader, null, null, null);
    }
}

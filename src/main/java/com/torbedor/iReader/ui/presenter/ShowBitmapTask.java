/*
 * Shows a loaded avatar bitmap through MineHostFragment.setAvatar, passing flag through. It does
 * nothing if the view has detached or StreamUtils reports the bitmap invalid.
 */
package com.torbedor.iReader.ui.presenter;

import android.graphics.Bitmap;

import com.torbedor.iReader.ui.fragment.MineHostFragment;

import unnamed.StreamUtils;

public class ShowBitmapTask implements Runnable {
    public final MinePresenter.AvatarLoadListener owner;
    public final Bitmap bitmap;
    public final boolean flag;

    public ShowBitmapTask(MinePresenter.AvatarLoadListener owner, Bitmap bitmap, boolean flag) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (!owner.presenter.isViewAttached()) {
            return;
        }
        // getView must return a MineHostFragment for the cast below.
        if (!StreamUtils.isBitmapInvalid(bitmap)) {
            Bitmap bitmapCopy = bitmap;
            ((MineHostFragment) owner.presenter.getView()).setAvatar(bitmapCopy, flag);
        }
    }
}

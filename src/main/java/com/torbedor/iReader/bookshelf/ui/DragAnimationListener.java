/*
 * Relays a drag animation's start and end to the listener registered on the drag view. It passes
 * code 1 or 2 together with the from and to values held in the drag state. Repeat events are
 * ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * 拖拽动画监听器。动画开始/结束时通知 BookDragView 的监听器。
 */
public class DragAnimationListener implements Animation.AnimationListener {

    public final BookDragView.DragAnimationState dragInfo;

    public DragAnimationListener(BookDragView.DragAnimationState info) {
        this.dragInfo = info;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing is sent when the drag view has no animation listener. From and to are read when
        // each event fires, so start and end each report what the state holds at that moment.
        if (BookDragView.getAnimationListener(dragInfo.dragView) != null) {
            BookDragView.getAnimationListener(dragInfo.dragView).onValuesChanged(
                    2,
                    BookDragView.DragAnimationState.getFrom(dragInfo),
                    BookDragView.DragAnimationState.getTo(dragInfo));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (BookDragView.getAnimationListener(dragInfo.dragView) != null) {
            BookDragView.getAnimationListener(dragInfo.dragView).onValuesChanged(
                    1,
                    BookDragView.DragAnimationState.getFrom(dragInfo),
                    BookDragView.DragAnimationState.getTo(dragInfo));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

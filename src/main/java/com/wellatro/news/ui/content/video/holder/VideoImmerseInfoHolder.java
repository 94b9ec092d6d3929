/*
 * Footer holder for the immersive list that shows a load state chosen by an integer type: failure
 * with retry, no more items, or loading more. Retry, from the button or an upward scroll, asks the
 * presenter to refresh when a card sits just above this footer, and to initialize otherwise. While
 * attached, the holder listens on the default EventBus for a CountEvent, so it can hide the
 * "trying" text once the count reaches zero.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.video.ScrollLinearLayout;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountEvent;
import unnamed.DateUtils;
import unnamed.ScreenUtil;

public class VideoImmerseInfoHolder extends BaseHolderIV<Integer> {

    /**
     * Footer heights in pixels, converted from dp once when the class loads; the loading state
     * uses the small one and the terminal states use the large one.
     */
    public static final int SMALL_HEIGHT = ScreenUtil.dpToPx(100.0F);
    public static final int LARGE_HEIGHT = ScreenUtil.dpToPx(360.0F);

    /**
     * Holds the last chosen height; an unknown type in bindLoadState keeps the previous value.
     */
    public int itemHeight = SMALL_HEIGHT;

    public TextView msgText, msgTryText;
    public ImageView failImage;
    public TextView button;
    public ScrollLinearLayout scrollLayout;
    public VideoImmerseContract.Presenter presenter;
    public GestureDetector gestureDetector;

    public VideoImmerseInfoHolder(View itemView) {
        super(itemView);
        msgText = (TextView) itemView.findViewById(R.id.tv_item_msg_text);
        msgTryText = (TextView) itemView.findViewById(R.id.tv_item_msg_try_text);
        failImage = (ImageView) itemView.findViewById(R.id.iv_item_fail_image);
        button = (TextView) itemView.findViewById(R.id.tv_item_btn);
        scrollLayout = (ScrollLinearLayout) itemView.findViewById(R.id.ll_item_view);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The isRegistered checks keep repeated attach or detach calls from registering twice or
        // unregistering an absent subscriber, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view can be changed directly; other IBaseEvent types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent event) {
        if (!(event instanceof CountEvent)) {
            return;
        }
        if (((CountEvent) event).count == 0)
            msgTryText.setVisibility(View.GONE);
    }

    public void setFailViewVisibility(int visibility) {
        failImage.setVisibility(visibility);
        button.setVisibility(visibility);
    }

    @Override
    public void bind(Integer type, Object payload) {

    }

    /**
     * Type 0 shows the failure message, fail image and retry button, and enables retry on scroll.
     * Type 1 shows the no-more message with the fail views gone and listeners removed. Type 2 uses
     * the small height, shows the load-more message and asks the presenter to refresh at once.
     * After any of these, the height is written to the item's layout params.
     */
    public void bindLoadState(Integer type, final int position) {
        // A new detector is built on every bind so onScroll captures this bind's position; the
        // touch listener reads the field, so it always uses the latest one.
        gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up. The scroll is still consumed
                // when DateUtils.isWithinInterval(1000L) is true, and no retry is sent then.
                if (distanceY > 0) {
                    if (DateUtils.isWithinInterval(1000L))
                        return true;
                    tryLoadOrInitialize(presenter, position);
                    msgTryText.setVisibility(View.VISIBLE);
                    msgTryText.setText(R.string.immerse_video_trying);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        int msgId = -1;
        switch (type) {
            case 0:
                itemHeight = LARGE_HEIGHT;
                msgId = R.string.immerse_video_fail;
                setFailViewVisibility(View.VISIBLE);
                button.setText(R.string.immerse_video_try);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgTryText.setVisibility(View.VISIBLE);
                        msgTryText.setText(R.string.immerse_video_trying);
                        tryLoadOrInitialize(presenter, position);
                    }
                });
                // onDown returns false, so the detector does not claim the touch-down. Making the
                // layout clickable lets its own touch handling accept the down, so later move
                // events still reach this listener and onScroll.
                scrollLayout.setClickable(true);
                scrollLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gestureDetector.onTouchEvent(event);
                    }
                });
                break;
            case 1:
                itemHeight = LARGE_HEIGHT;
                msgId = R.string.immerse_video_no_more;
                setFailViewVisibility(View.GONE);
                // The terminal and loading states clear the scroll listener so a stale retry
                // cannot fire from a reused holder.
                itemView.setOnClickListener(null);
                scrollLayout.setOnTouchListener(null);
                break;
            case 2:
                itemHeight = SMALL_HEIGHT;
                msgId = R.string.immerse_video_load_more;
                setFailViewVisibility(View.GONE);
                itemView.setOnClickListener(null);
                scrollLayout.setOnTouchListener(null);
                // Loading more is started as soon as this footer is bound, when a presenter is
                // set.
                if (this.presenter != null)
                    this.presenter.refreshData();
                break;
            default:
                break;
        }
        if (msgId != -1) {
            msgText.setText(msgId);
        }
        // The height is written straight into the existing params, so the item must already have
        // layout params from its parent.
        itemView.getLayoutParams().height = itemHeight;
        itemView.requestLayout();
    }

    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing without a presenter. A card at position - 1 means items already exist above the
     * footer, so the list is refreshed; otherwise the presenter is fully initialized.
     */
    public void tryLoadOrInitialize(VideoImmerseContract.Presenter presenter, int position) {
        if (presenter == null)
            return;
        if (presenter.getCardAt(position - 1) != null) {
            presenter.refreshData();
        } else {
            presenter.initialize();
        }
    }
}

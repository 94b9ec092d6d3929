/*
 * Draws "like" particle animations over its own area when a tap is reported. likeAt uses
 * ThreadUtil to obtain up to two animations from an ItemPool off the main thread. It seeds them
 * with the tap point, the bitmap source and a source type, then marks them active and starts the
 * AnimationHandler loop. The handler invalidates the view every 16 ms while any animation is
 * active. Each draw asks every active animation for its painters and draws their bitmaps. recycle,
 * the LikeParticleListener callback, resets an animation and returns it to the pool, and detaching
 * from the window releases the active ones.
 */
package com.wellatro.news.ui.superlike;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapPainter;
import unnamed.BitmapSource;
import unnamed.ItemPool;
import unnamed.LikeParticleListener;
import unnamed.LogUtils3;
import unnamed.ReadTaskController;
import unnamed.StateListBuilder;
import unnamed.ThreadUtil;

public class SuperLikeLayout extends View implements LikeParticleListener {

    /**
     * Created in initAttributes. getProvider builds a new one lazily if this field has become
     * null.
     */
    public BitmapSource bitmapProvider;
    public ItemPool animationManager;

    /**
     * Both come from styled attributes and default to true. likeAt does nothing when both are
     * false. Otherwise each flag alone decides whether pool type 1 or pool type 2 is obtained.
     */
    public boolean mainEnabled;
    public boolean secondaryEnabled;

    public AnimationHandler handler;

    public SuperLikeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SuperLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!animationManager.hasActive()) {
            return;
        }

        try {
            List<ReadTaskController> active = animationManager.getActive();
            for (int i = active.size() - 1; i >= 0; i--) {
                ReadTaskController ministra = active.get(i);
                // The 16L passed here matches the handler's DELAY of 16 ms between redraws.
                for (BitmapPainter animationDrawable : ministra.findTasks(16L)) {
                    Paint paint = new Paint();
                    paint.setAlpha(animationDrawable.getColor());
                    canvas.drawBitmap(animationDrawable.getBitmap(), animationDrawable.getAlpha(), animationDrawable.getRadius(), paint);
                }
            }
        } catch (Exception ignored) {
            LogUtils3.logException(ignored);
        }
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        handler = new AnimationHandler(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperLikeLayout, defStyleAttr, 0);
        // Attribute index 0 defaults to 5 and index 1 defaults to 7. ItemPool receives them in the
        // order index 1, then index 0.
        int resCount = typedArray.getInteger(0, 5);
        int adverbCount = typedArray.getInteger(1, 7);
        mainEnabled = typedArray.getBoolean(2, true);
        secondaryEnabled = typedArray.getBoolean(3, true);
        typedArray.recycle();

        animationManager = new ItemPool(adverbCount, resCount);
        bitmapProvider = new StateListBuilder(context).build();
    }

    public BitmapSource getProvider() {
        if (bitmapProvider == null) {
            bitmapProvider = new StateListBuilder(getContext()).build();
        }
        return bitmapProvider;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns early when nothing is active. Otherwise it sends every active animation back to
        // the pool and drops the queued redraw message, so the handler stops invalidating a
        // detached view.
        if (!hasActiveAnimation()) {
            return;
        }
        animationManager.releaseAll();
        handler.removeMessages(AnimationHandler.WHAT);
    }

    public void likeFromView(View view, int sourceType) {
        if (view == null) {
            return;
        }
        // Uses the view's position on screen and targets its centre. For example, a view at (100,
        // 400) with size 60×40 gives likeAt(130, 420).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        likeAt(x + width / 2, y + height / 2, sourceType);
    }

    public void likeAt(final int x, final int y, final int sourceType) {
        if (!mainEnabled && !secondaryEnabled) {
            return;
        }
        // Animations are prepared off the main thread, then registered and scheduled on it
        ThreadUtil.runAsync(new ThreadUtil.Provider<List<ReadTaskController>>() {
            @Override
            public List<ReadTaskController> provide() {
                ReadTaskController mainAnimation = null;
                ReadTaskController secondaryAnimation = null;
                if (mainEnabled) {
                    mainAnimation = animationManager.obtain(1);
                    // The main animation is reseeded only when it is not already running. The
                    // secondary one is reseeded every time it is obtained.
                    if (mainAnimation != null && !mainAnimation.isRunning()) {
                        mainAnimation.removeTask(SuperLikeLayout.this);
                        mainAnimation.addTask(x, y, getProvider(), sourceType);
                    }
                }
                if (secondaryEnabled) {
                    secondaryAnimation = animationManager.obtain(2);
                    if (secondaryAnimation != null) {
                        secondaryAnimation.removeTask(SuperLikeLayout.this);
                        secondaryAnimation.addTask(x, y, getProvider(), sourceType);
                    }
                }
                // Both slots are always added and may be null. The consumer skips the null ones.
                List<ReadTaskController> animationList = new ArrayList<>(2);
                animationList.add(mainAnimation);
                animationList.add(secondaryAnimation);
                return animationList;
            }
        }, new ThreadUtil.Consumer2<List<ReadTaskController>>() {
            @Override
            public void consume(@Nullable List<ReadTaskController> animationList) {
                if (animationList != null && !animationList.isEmpty()) {
                    for (ReadTaskController animationDrawable : animationList) {
                        if (animationDrawable != null) {
                            animationManager.addActive(animationDrawable);
                        }
                    }
                }
                // Any queued frame is dropped before a new one is queued. This keeps a single
                // redraw loop running even when taps come quickly.
                handler.removeMessages(AnimationHandler.WHAT);
                handler.sendEmptyMessageDelayed(AnimationHandler.WHAT, AnimationHandler.DELAY);
            }
        });
    }

    public boolean hasActiveAnimation() {
        return animationManager.hasActive();
    }

    @Override
    public void recycle(ReadTaskController drawable) {
        releaseParticle(drawable);
    }

    public void setListener(ItemPool.EmptyListener listener) {
        animationManager.setListener(listener);
    }

    public int tapCount;
    public long lastTapTime;

    /**
     * Resets the animation before returning it to the pool, so that a later obtain starts from a
     * reset state.
     */
    public final void releaseParticle(ReadTaskController drawable) {
        drawable.reset();
        animationManager.recycle(drawable);
    }

    public final class AnimationHandler extends Handler {

        /**
         * WHAT tags the redraw message, and DELAY (16 ms) is the interval between frames of the
         * loop.
         */
        private static final int WHAT = 1001;
        private static final long DELAY = 16;
        /**
         * A weak reference lets the view be garbage-collected while messages are still queued on
         * this handler.
         */
        public final WeakReference<SuperLikeLayout> layoutRef;

        public AnimationHandler(SuperLikeLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SuperLikeLayout ref = layoutRef.get();
            // Other message codes and a view that has already been collected are ignored. Either
            // case ends the loop, because nothing is rescheduled.
            if (msg.what != WHAT || ref == null) {
                return;
            }
            layoutRef.get().invalidate();
            if (layoutRef.get().hasActiveAnimation()) {
                sendEmptyMessageDelayed(WHAT, DELAY);
            } else {
                tapCount = 0;
                lastTapTime = 0;
            }
        }
    }
}

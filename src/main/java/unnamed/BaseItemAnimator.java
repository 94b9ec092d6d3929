package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose add and remove animations come from the subclass (animateAddImpl,
 * animateRemoveImpl, with prepareAddAnimation setting an added view's start state): additions and
 * removals wait until runPendingAnimations, then removals run first, moves and changes slide or
 * fade the views, and additions follow. The subclass's animations report their end through
 * AddListener and RemoveListener, which put the view back and tell the RecyclerView.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /** Interpolator of the subclass's add and remove animations. */
    public Interpolator interpolator = new DecelerateInterpolator();

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();

    private final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static class ChangeInfo {
        RecyclerView.ViewHolder oldHolder;
        RecyclerView.ViewHolder newHolder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /** Starts the animation of an added view (from the state prepareAddAnimation gave it). */
    public abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    /** Starts the animation of a removed view. */
    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    /** Gives an added view its start state before it is laid out; nothing by default. */
    public void prepareAddAnimation(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        prepareAddAnimation(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            removeAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        for (MoveInfo move : pendingMoves) {
            runMove(move);
        }
        pendingMoves.clear();
        for (ChangeInfo change : pendingChanges) {
            runChange(change);
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            addAnimations.add(holder);
            animateAddImpl(holder);
        }
        pendingAdditions.clear();
    }

    private void runMove(final MoveInfo move) {
        final RecyclerView.ViewHolder holder = move.holder;
        moveAnimations.add(holder);
        ViewCompat.animate(holder.itemView).translationX(0).translationY(0).setDuration(getMoveDuration())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        ViewCompat.animate(view).setListener(null);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        moveAnimations.remove(holder);
                        dispatchMoveFinished(holder);
                        dispatchFinishedWhenDone();
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                    }
                }).start();
    }

    private void runChange(final ChangeInfo change) {
        final RecyclerView.ViewHolder oldHolder = change.oldHolder;
        final RecyclerView.ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            changeAnimations.add(oldHolder);
            ViewCompat.animate(oldHolder.itemView).setDuration(getChangeDuration())
                    .translationX(change.toX - change.fromX).translationY(change.toY - change.fromY).alpha(0)
                    .setListener(new ChangeListener(oldHolder, true)).start();
        }
        if (newHolder != null) {
            changeAnimations.add(newHolder);
            ViewCompat.animate(newHolder.itemView).translationX(0).translationY(0).setDuration(getChangeDuration())
                    .alpha(1).setListener(new ChangeListener(newHolder, false)).start();
        }
    }

    /** Ends the animation of one change side and puts its view back. */
    private class ChangeListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;
        private final boolean oldItem;

        ChangeListener(RecyclerView.ViewHolder holder, boolean oldItem) {
            this.holder = holder;
            this.oldItem = oldItem;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchChangeStarting(holder, oldItem);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            changeAnimations.remove(holder);
            dispatchChangeFinished(holder, oldItem);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /** Hears the end of a subclass's add animation: resets the view and reports it. */
    public class AddListener implements ViewPropertyAnimatorListener {
        public final RecyclerView.ViewHolder holder;

        public AddListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationEnd(View view) {
            resetView(view);
            addAnimations.remove(holder);
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            resetView(view);
        }
    }

    /** Hears the end of a subclass's remove animation: resets the view and reports it. */
    public class RemoveListener implements ViewPropertyAnimatorListener {
        public final RecyclerView.ViewHolder holder;

        public RemoveListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationEnd(View view) {
            resetView(view);
            removeAnimations.remove(holder);
            dispatchRemoveFinished(holder);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            resetView(view);
        }
    }

    /** Puts a view back to its resting state (no scale, offset or fading left over). */
    public static void resetView(View view) {
        ViewCompat.animate(view).setListener(null);
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                boolean oldItem = change.oldHolder == holder;
                resetView(view);
                dispatchChangeFinished(holder, oldItem);
                if (oldItem) {
                    change.oldHolder = null;
                } else {
                    change.newHolder = null;
                }
                if (change.oldHolder == null && change.newHolder == null) {
                    pendingChanges.remove(i);
                }
            }
        }
        if (pendingRemovals.remove(holder)) {
            resetView(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            resetView(view);
            dispatchAddFinished(holder);
        }
        if (removeAnimations.remove(holder) || addAnimations.remove(holder)
                || moveAnimations.remove(holder) || changeAnimations.remove(holder)) {
            resetView(view);
            dispatchAnimationFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !addAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !moveAnimations.isEmpty() || !changeAnimations.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        List<RecyclerView.ViewHolder> all = new ArrayList<>();
        all.addAll(pendingRemovals);
        all.addAll(pendingAdditions);
        for (MoveInfo move : pendingMoves) {
            all.add(move.holder);
        }
        for (ChangeInfo change : pendingChanges) {
            if (change.oldHolder != null) {
                all.add(change.oldHolder);
            }
            if (change.newHolder != null) {
                all.add(change.newHolder);
            }
        }
        all.addAll(addAnimations);
        all.addAll(removeAnimations);
        all.addAll(moveAnimations);
        all.addAll(changeAnimations);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        pendingRemovals.clear();
        pendingAdditions.clear();
        pendingMoves.clear();
        pendingChanges.clear();
        addAnimations.clear();
        removeAnimations.clear();
        moveAnimations.clear();
        changeAnimations.clear();
        dispatchAnimationsFinished();
    }
}

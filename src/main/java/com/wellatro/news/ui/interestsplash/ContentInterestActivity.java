/*
 * Content-interest splash with six image tiles that the user taps to pick interests, backed by a
 * ContentInterestPresenter. After layout, the tiles play a staggered enter animation, and then
 * each tile's float animator is switched by state as it is selected. A handler auto-enters after
 * autoEnterDelay if the presenter is in selection mode, and any tile tap cancels it. Picking a
 * third tile or pressing OK also exits; onDestroy submits once more and releases the presenter.
 * Each submit passes getWaitTime, so successive submits report successive intervals.
 */
package com.wellatro.news.ui.interestsplash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.InterestBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContentInterestPresenter;
import unnamed.InterestAnimations;
import unnamed.ResourceUtil;

public class ContentInterestActivity extends BaseInterestActivity implements View.OnClickListener {
    /**
     * Milliseconds (10 s) before the auto-enter runnable posted in onCreate fires.
     */
    public long autoEnterDelay = 10000;
    /**
     * Indexed like interestViews: entry i gives tile i's float type and reverse flag.
     */
    public static final int[] animationTypes = {3, 3, 1, 2, 0, 1};
    public static final boolean[] animationReverse = {false, false, true, false, true, false};

    public TextView okButton;
    /**
     * Slots 0 and 3 hold leftOneImage and rightOneImage; slots 1–2 and 4–5 hold the other left and
     * right tiles.
     */
    public ImageView[] interestViews = new ImageView[6];
    public Handler handler;
    /**
     * Rises on select and falls on deselect, but only for tiles that have a float animator;
     * reaching 3 exits the page.
     */
    public int selectedCount;

    public ImageView leftOneImage, rightOneImage;

    /**
     * One float animator per tile, keyed by view; filled in startAnimations and driven through
     * setAnimationState and onItemSelected.
     */
    public Map<View, Animator> animators = new HashMap<>();

    public ContentInterestPresenter presenter;

    /**
     * Starts the activity, then, for a caller Activity that is not finishing, replaces the
     * transition with no enter animation and a fade-out for the caller.
     */
    public static void launch(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ContentInterestActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.overridePendingTransition(0, R.anim.fade_out);
            }
        }
    }

    public final void startAnimations() {
        AnimatorSet animatorSet = new AnimatorSet();
        for (int i = 0; i < interestViews.length; ++i) {
            if (interestViews[i] != null) {
                // Float animators are only created and stored here; setAnimationState(0) drives
                // them once the enter set ends.
                animators.put(interestViews[i], InterestAnimations.createFloatAnimator(interestViews[i], animationTypes[i],
                        animationReverse[i]));
            }
        }
        // All six tiles get an enter animator in one set (leftOneImage and rightOneImage are slots
        // 0 and 3); the third argument rises by 50 for each tile in this order.
        animatorSet.playTogether(InterestAnimations.createEnterAnimator(rightOneImage, 400, 0),
                InterestAnimations.createEnterAnimator(interestViews[1], 200, 50),
                InterestAnimations.createEnterAnimator(interestViews[5], 200, 100),
                InterestAnimations.createEnterAnimator(leftOneImage, 200, 150),
                InterestAnimations.createEnterAnimator(interestViews[4], 200, 200),
                InterestAnimations.createEnterAnimator(interestViews[2], 200, 250));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setAnimationState(0);
            }
        });
        animatorSet.start();
    }

    public final void initWidgets() {
        okButton = (TextView) findViewById(R.id.btnOK);
        okButton.setOnClickListener(this);
        okButton.setVisibility(View.INVISIBLE);

        leftOneImage = (ImageView) findViewById(R.id.left_one);
        rightOneImage = (ImageView) findViewById(R.id.right_one);
        interestViews[0] = leftOneImage;
        interestViews[1] = (ImageView) findViewById(R.id.left_two);
        interestViews[2] = (ImageView) findViewById(R.id.left_three);
        interestViews[3] = rightOneImage;
        interestViews[4] = (ImageView) findViewById(R.id.right_two);
        interestViews[5] = (ImageView) findViewById(R.id.right_three);

        startAnimations();

        for (int i = 0; i < interestViews.length; ++i) {
            final int index = i;
            interestViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until the presenter exists, or when it has no item at this
                    // index.
                    if (presenter == null || presenter.getItem(index) == null) {
                        return;
                    }
                    // Toggles the item's selection; onItemSelected then reads the new state from
                    // the bean to swap the image and adjust selectedCount.
                    boolean curSelectState = !presenter.getItem(index).isSelected();
                    presenter.setSelected2(index, curSelectState);
                    onItemSelected(v, presenter.getItem(index));
                    // Any valid tap reveals the OK button and cancels the pending auto-enter for
                    // good, because handler is then set to null.
                    okButton.setVisibility(View.VISIBLE);

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                }
            });
        }
    }

    public final void setAnimationState(int state) {
        for (int i = 0; i < interestViews.length; ++i) {
            // Sends one state to every tile's float animator: the enter set's end passes 0 and
            // onDestroy passes 3.
            InterestAnimations.applyState(state, animators.get(interestViews[i]));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOK) {
            exitPage("button");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_interest);
        initWidgets();

        // The runnable checks presenter when it fires, 10 s later by default, by which time
        // onCreate has assigned it below.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Auto-enter happens only in selection mode; either way the handler is cleared, so
                // later taps and onDestroy skip it.
                if (presenter != null && presenter.isSelectionMode()) {
                    presenter.goHome(ContentInterestActivity.this);
                    presenter.submit(true, "autoEnter", getWaitTime());
                }
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            }
        }, autoEnterDelay);

        presenter = new ContentInterestPresenter(this);
        // The cast selects the List overload of refreshInterests.
        presenter.refreshInterests((List<InterestBean>)null);
        presenter.setSource(ResourceUtil.getString(R.string.content_interest_title));
        presenter.reportOnline("contentInterest");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the auto-enter if it has not run yet, so it cannot fire on a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        setAnimationState(3);
        if (presenter != null) {
            // Submits with type "black" on every destroy, including after an earlier submit from
            // exitPage or the auto-enter.
            presenter.submit(true, "black", getWaitTime());
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(List<InterestBean> listData) {
        // Entries are mapped to tiles by index, so the list may hold at most six items.
        if (listData != null) {
            int count = listData.size();
            for (int i = 0; i < count; i++) {
                interestViews[i].setImageResource(listData.get(i).getResId());
            }
        }
    }

    @Override
    public String pageName() {
        return "ContentInterest";
    }

    /**
     * goHome runs before submit; exitPage passes false, where the auto-enter and onDestroy pass
     * true.
     */
    public final void exitPage(String exitType) {
        if (presenter != null) {
            presenter.goHome(this);
            presenter.submit(false, exitType, getWaitTime());
        }
    }

    public final void onItemSelected(View v, InterestBean itemData) {
        if ((v instanceof ImageView) && itemData != null) {
            ImageView itemImage = (ImageView) v;
            updateItemImage(itemImage, itemData);
            InterestAnimations.playClickEffect(v);

            // Only tiles with a float animator update their animation and selectedCount.
            if (animators.get(itemImage) != null) {
                Animator animator = animators.get(itemImage);
                if (itemData.isSelected()) {
                    InterestAnimations.applyState(2, animator);
                    ++selectedCount;
                } else if (!itemData.isSelected()) {
                    InterestAnimations.applyState(1, animator);
                    --selectedCount;
                }
            }
            // Gives OK the unselected background when the presenter is not in selection mode, and
            // no background otherwise.
            okButton.setBackground(!presenter.isSelectionMode() ? ResourceUtil.getDrawable(R.drawable.gender_unselected_button_bg) : null);
            // Exits at exactly three: select A, select B, deselect B, select C, select D counts 1,
            // 2, 1, 2, 3, and exits with type "sectedThree".
            if (selectedCount == 3) {
                exitPage("sectedThree");
            }
        }
    }

    public final void updateItemImage(ImageView iv, InterestBean bean) {
        // If either resource id is 0, the tile keeps its current image.
        if (bean == null || iv == null || bean.getResId() == 0 || bean.getResHighId() == 0) {
            return;
        }
        if (bean.isSelected()) {
            iv.setImageResource(bean.getResHighId());
        } else {
            iv.setImageResource(bean.getResId());
        }
    }
}

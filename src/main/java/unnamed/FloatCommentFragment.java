/*
 * Shows a comment panel as a bottom sheet and swaps a comment list page and a comment detail page
 * inside R.id.comment_container, using the host activity's fragment manager. A caller binds a card
 * and a CommentController through show3 and the setters, then calls showFragments. If the list
 * page is not there yet, showFragments builds it from the bound card. When the controller asks for
 * a detail page, the list is hidden and a fresh detail fragment is added. Back, close and hiding
 * the sheet return to the list or hide everything. A layout listener keeps the sheet's drag linked
 * to the visible page's scroller, and visible time is reported in seconds through
 * DurationListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.NestedScrollingChild;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

import java.lang.ref.WeakReference;

/**
 * 悬浮评论
 */
public class FloatCommentFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * The bottom-sheet container (R.id.root) that also carries the background; it stays null until
     * onViewCreated, so background changes made earlier are only stored.
     */
    public ViewGroup rootView;

    /**
     * When true, the sheet keeps its layout height instead of 3/4 of the screen, and the
     * write-comment text colour follows NightModePrefs.
     */
    public boolean nightMode;
    /**
     * Zero means no background was chosen; onViewCreated then resolves the theme attribute
     * vine_comment_bg.
     */
    public int backgroundRes;
    /**
     * Passed to the comment list as "is_from_push".
     */
    public boolean fromPush;
    /**
     * The card whose comments are shown; show3 compares it by reference, and the list page
     * replaces it through its update listener.
     */
    public Card card;

    public TextView titleView;
    public View backButton;
    /**
     * Created in onViewCreated; handleBackPress, onClick and showFragments dereference it, so they
     * must run after the view exists.
     */
    public BottomSheetBehavior<ViewGroup> sheetBehavior;
    public InputToggleListener inputListener;
    public CloseListener closeListener;
    public DurationListener durationListener;
    public CommentController commentController;

    /**
     * Handed to each new detail fragment as its detail listener; setCommentSettings also updates a
     * detail fragment that already exists.
     */
    public CardListener commentSettings;
    /**
     * Handed to each new detail fragment as its input helper, both at creation and through
     * setCommentConfig.
     */
    public CommentLikePresenter commentConfig;

    public CommentFragment commentListFragment;
    public CommentDetailFragment2 commentDetailFragment;

    /**
     * The same instance is added in onViewCreated and removed in onDestroyView, so removal matches
     * the registration.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new NestedScrollWatcher();
    /**
     * Start of the visible period in milliseconds from System.nanoTime; 0 means no period is being
     * timed.
     */
    public long pageStartTime;

    /**
     * Notified when the sheet reaches the hidden state and when the close button is tapped.
     */
    public interface CloseListener {
        public void onClose();
    }

    /**
     * Receives true from the emoji button and false from the write-comment area.
     */
    public interface InputToggleListener {
        public void onInputToggle(boolean opened);
    }

    /**
     * Receives the whole seconds the panel was shown, together with the card bound at that moment.
     */
    public interface DurationListener {
        public void onDuration(long duration, Card card);
    }

    /**
     * Reacts only to the hidden state: it hides the panel and its pages first, then tells the
     * close listener.
     */
    public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                hideFragments();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }

    /**
     * Keeps the bottom sheet's nested scrolling child pointing at the scrolling view
     * of the comment page that is currently visible.
     */
    public class NestedScrollWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            updateScrollTarget();
        }

        /**
         * The list page wins when it is visible; otherwise the detail page is used; if neither is
         * visible, the previous target is kept. The target is written by reflection into the
         * behaviour's weak-reference field, so the sheet's drag coordinates with that view's
         * scrolling. If the reflective write throws, the exception is logged and the old target
         * stays.
         */
        public final void updateScrollTarget() {
            View target = null;
            if (commentListFragment != null && commentListFragment.isVisible()) {
                target = findNestedScrollChild(commentListFragment.getView());
            } else if (isDetailVisible()) {
                target = findNestedScrollChild(commentDetailFragment.getView());
            }

            if (target != null) {
                try {
                    ReflectUtil2.setField(sheetBehavior, "mNestedScrollingChildRef", new WeakReference<View>(target));
                } catch (Exception e) {
                    LogUtils3.logException(e);
                }
            }
        }

        /**
         * Depth-first, children in index order, including v itself; returns the first
         * NestedScrollingChild found, or null, also for a null view. For example, a layout holding
         * a header TextView and then a RecyclerView yields the RecyclerView.
         */
        public final View findNestedScrollChild(View v) {
            if (v instanceof NestedScrollingChild) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v;
                for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                    View result = findNestedScrollChild(parent.getChildAt(i));
                    if (result != null) {
                        return result;
                    }
                }
            }
            return null;
        }
    }
    /**
     * Unregisters the layout listener when the view is still reachable, so it stops touching the
     * sheet after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        // Registered first, so the first layout pass already points the sheet at a scrolling
        // child.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        rootView = (ViewGroup) contentView.findViewById(R.id.root);

        /* Set the sheet height to 3/4 of the screen. */
        if (!nightMode) {
            final ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // For a screen height of 2000 px this gives 1500 px; the cast truncates any fraction.
            params.height = (int) (ScreenUtil.getScreenHeight() * 0.75);
            rootView.requestLayout();
        }

        // If there is no activity, typedValue.resourceId stays 0 and setBackgroundRes ignores it.
        if (backgroundRes == 0) {
            TypedValue typedValue = new TypedValue();
            Activity activity = getActivity();
            if (activity != null) {
                activity.getTheme().resolveAttribute(R.attr.vine_comment_bg, typedValue, true);
            }
            setBackgroundRes(typedValue.resourceId);
        }

        sheetBehavior = BottomSheetBehavior.from(rootView);
        // Hideable plus skip-collapsed makes a drag down from expanded go straight to hidden, with
        // no collapsed stop.
        sheetBehavior.setHideable(true);
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setBottomSheetCallback(new SheetCallback());

        // Posted so the expand request runs after the sheet has been laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                getSheetBehavior(FloatCommentFragment.this).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        contentView.findViewById(R.id.touch_outside).setOnClickListener(this);

        titleView = (TextView) contentView.findViewById(R.id.comment_title);

        backButton = contentView.findViewById(R.id.comment_back);
        backButton.setOnClickListener(this);

        final View closeButton = contentView.findViewById(R.id.comment_close);
        closeButton.setOnClickListener(this);

        final ImageView emojiButton = (ImageView) contentView.findViewById(R.id.comment_emoji);
        final TextView tapComment = (TextView) contentView.findViewById(R.id.write_comment);
        if (nightMode) {
            // Only in this mode does the text colour switch between the night and day summary
            // colours.
            final int colorId = NightModePrefs.getInstance().isNightMode()
                    ? R.color.summary_text_nt : R.color.summary_text;
            tapComment.setTextColor(ResourceUtil.getColor(colorId));
        }
        // The emoji icon and the write-comment view's drawables both take the write-comment text
        // colour, so that colour must be set first.
        emojiButton.setImageDrawable(ColorParser2.tintDrawable(emojiButton.getDrawable(), tapComment.getTextColors()));
        ColorParser2.tintDrawables(tapComment, tapComment.getCurrentTextColor());

        // Both input entry points go through the throttled listener, so rapid repeated taps do not
        // keep toggling the input.
        ClickThrottle2.setThrottledClickListener(emojiButton, this);
        ClickThrottle2.setThrottledClickListener(contentView.findViewById(R.id.writeCommentPart), this);

        addCommentList();
        setTitleMode(false);
    }

    /**
     * Does nothing without a card. Otherwise it builds a new list fragment with the card, its
     * channel id, the push flag and the source argument, then adds it with
     * commitAllowingStateLoss. That commit also runs after state was saved, but the change may be
     * lost on restore. getActivity must be non-null here.
     */
    public final void addCommentList() {
        // if card is null , don't create CommentFragment
        if (null == card) {
            return;
        }

        // Defaults to 1 when the fragment has no arguments or no "source" entry.
        int source = 1;
        Bundle bundle1 = getArguments();
        if (null != bundle1) {
            source = bundle1.getInt("source", 1);
        }

        commentListFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putString("channelid", card.channelFromId);
        bundle.putBoolean("is_from_push", fromPush);
        bundle.putInt("source", source);
        commentListFragment.setArguments(bundle);
        commentListFragment.setPresenter(commentController);
        // Keeps this fragment's card in step with the list page, and refreshes the count title
        // only while the detail title is not showing.
        commentListFragment.setCardUpdateListener(new CardUpdateListener() {
            @Override
            public void onCardUpdate(Card card) {
                setCard(FloatCommentFragment.this, card);
                if (!callIsDetailVisible(FloatCommentFragment.this)) {
                    callUpdateTitle(FloatCommentFragment.this);
                }
            }
        });
        // Reapplies a background that was stored before rootView existed; a 0 value changes
        // nothing.
        setBackgroundRes(backgroundRes);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.comment_container, commentListFragment)
                .commitAllowingStateLoss();
    }

    public final boolean isDetailAdded() {
        return commentDetailFragment != null && commentDetailFragment.isAdded();
    }

    public final boolean isDetailVisible() {
        return commentDetailFragment != null && commentDetailFragment.isVisible();
    }

    /**
     * Returns true when it consumed the back press: a visible detail page goes back to the list,
     * otherwise a visible panel is hidden; false lets the caller handle it.
     */
    public boolean handleBackPress() {

        if (isDetailVisible()) {
            showCommentList();
            return true;
        } else if (isVisible()) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }

        return false;
    }

    /**
     * Detail mode shows the back button and a fixed title. List mode keeps the back button's space
     * (INVISIBLE, not GONE) and shows the comment count.
     */
    public final void setTitleMode(boolean isDetail) {
        if (isDetail) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(R.string.comment_detail);
        } else {
            backButton.setVisibility(View.INVISIBLE);
            updateTitle();
        }
    }

    public final void updateTitle() {
        // For example, commentCount 12 on a non-hotlist card shows "12条评论"; a count of 0, a null
        // card or a "hotlist" card shows the plain comment string.
        if (card != null && card.commentCount > 0 && !TextUtil.isEqual(card.cType, "hotlist")) {
            titleView.setText(card.commentCount + "条评论");
        } else {
            titleView.setText(getResources().getString(R.string.comment));
        }
    }

    /**
     * The detail page is removed rather than hidden, so each later detail starts as a new
     * fragment; the slide animations mirror those of addCommentDetail.
     */
    public final void showCommentList() {

        setTitleMode(false);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(commentDetailFragment)
                .show(commentListFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Binds the card and controller; the pages themselves are rebuilt later by showFragments. An
     * existing list page is removed, so it is not reused for another card.
     */
    public void show3(AppCompatActivity activity, Card card, boolean fromPush,
                       final CommentController controller) {

        if (this.card == card) {
            // Already bound to this card.
            return;
        }

        this.card = card;
        this.fromPush = fromPush;
        this.commentController = controller;

        // The callback captures this card argument, so before each send the controller is
        // re-pointed at it, even if the card field was replaced later.
        controller.setPreSendCallback(new CommentController.PreSendCallback() {
            @Override
            public void beforeSend() {
                controller.setCard(card);
                controller.setDocId(card.id);
            }
        });

        // Opens the comment detail page when the controller asks for it.
        controller.setDetailInterceptor(new CommentController.DetailInterceptor() {
            @Override
            public void intercept(Comment comment, Comment replyComment, Card card1, int source) {
                callAddCommentDetail(FloatCommentFragment.this, comment, replyComment, card1, source);
            }
        });

        controller.setDocId(card.id);
        controller.setCard(card);

        if (commentListFragment != null) {
            removeCommentList();
            commentListFragment = null;
        }
    }

    /**
     * Each step commits its own transaction; an existing list page is reused, otherwise one is
     * built from the bound card.
     */
    public void showFragments(FragmentActivity activity) {

        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        activity.getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();

        if (commentListFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().show(commentListFragment).commitAllowingStateLoss();
        } else {
            addCommentList();
        }

        setTitleMode(false);
    }

    /**
     * Hides this fragment and the list page but removes the detail page, so reopening the panel
     * starts on the list.
     */
    public void hideFragments() {
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();

        if (isDetailAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(commentDetailFragment).commitAllowingStateLoss();
        }

        if (commentListFragment != null && commentListFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(commentListFragment).commitAllowingStateLoss();
        }
    }

    public void onVisibilityHook(boolean isShow) {
    }

    /**
     * Returns the whole seconds since pageStartTime and restarts the period at the current time,
     * or 0 when nothing is being timed. For example, a start of 10000 ms and a current time of
     * 72500 ms give 62 (the 500 ms are dropped), and the start becomes 72500.
     */
    public final long takeElapsedSeconds() {
        if (this.pageStartTime == 0L) {
            return 0L;
        }
        long currentTime = System.nanoTime() / 1000000L;
        long elapsed = (currentTime - this.pageStartTime) / 1000L;
        this.pageStartTime = currentTime;
        return elapsed;
    }

    /**
     * Maps hide and show to pause and resume, so visible-time tracking follows fragment visibility
     * while it stays attached.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Report how long the page was shown.
        if (durationListener != null && this.pageStartTime != 0L) {
            LogUtils3.debug("FloatCommentFragment", "onPageDuration");
            long duration = takeElapsedSeconds();
            durationListener.onDuration(duration, card);
            this.pageStartTime = 0L;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts when the fragment is visible.
        LogUtils3.debug("FloatCommentFragment", "onVisibleToUser=---isHiden=" + isHidden());
        // A fragment resumed while hidden does not start timing, so hidden time is not counted.
        if (!isHidden()) {
            this.pageStartTime = System.nanoTime() / 1000000L;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_float_comment, container, false);
    }

    @Override
    public void onClick(View view) {
        // The emoji button asks for input with true and the write area with false; tapping outside
        // and close both hide the sheet, and close also notifies the close listener directly.
        switch (view.getId()) {
            case R.id.comment_emoji:
                if (inputListener != null) {
                    inputListener.onInputToggle(true);
                }
                break;
            case R.id.writeCommentPart:
                if (inputListener != null) {
                    inputListener.onInputToggle(false);
                }
                break;
            case R.id.touch_outside:
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.comment_back:
                showCommentList();
                break;
            case R.id.comment_close:
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only forwards when a controller is already set; otherwise the listener is dropped.
     */
    public void setOnEventListener(CommentController.CommentAddedListener clearStatusListener) {
        if (commentController != null) {
            commentController.setCommentAddedListener(clearStatusListener);
        }
    }

    /**
     * Also re-points an existing list page at the new controller.
     */
    public void setCommentController(CommentController commentController) {
        this.commentController = commentController;

        if (commentListFragment != null) {
            commentListFragment.setPresenter(commentController);
        }
    }

    public void setInputListener(InputToggleListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setDurationListener(DurationListener durationListener) {
        this.durationListener = durationListener;
    }

    /**
     * Sends the input-box state to the detail page while it is visible, otherwise to the
     * controller's default input.
     */
    public void forwardState(boolean isOpen) {
        if (isDetailVisible()) {
            commentDetailFragment.openInputBox(isOpen);
        } else {
            if (commentController != null) {
                commentController.openCommentInputDefault(isOpen);
            }
        }
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Zero is ignored and the stored value kept. A non-zero value is applied at once when the view
     * exists; otherwise it waits for the next addCommentList or addCommentDetail call.
     */
    public void setBackgroundRes(int backgroundRes) {
        if (backgroundRes == 0) {
            return;
        }
        this.backgroundRes = backgroundRes;
        if (rootView != null) {
            rootView.setBackgroundResource(this.backgroundRes);
        }
    }

    /**
     * Shows the detail page of a comment in R.id.comment_container and hides the comment list.
     */
    public final void addCommentDetail(final Comment comment, final Comment replyNews, final Card card1, final int source) {

        // Only one detail page is kept: an earlier one still attached is removed before the new
        // one is created.
        if (commentDetailFragment != null && commentDetailFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(commentDetailFragment).commitAllowingStateLoss();
        }

        commentDetailFragment = new CommentDetailFragment2();
        commentDetailFragment.setInputHelper(commentConfig);
        commentDetailFragment.setDetailListener(commentSettings);

        setBackgroundRes(backgroundRes);

        final Bundle bundle = new Bundle();
        // A reply target also makes the detail page open its input box on launch.
        if (replyNews != null) {
            bundle.putSerializable("coment_reply_to_comment", replyNews);
            bundle.putBoolean("comment_detail_launch_input_box", true);
        }

        bundle.putInt("coment_source_type", source);
        bundle.putSerializable("newsData", card1);
        bundle.putSerializable("comment", comment);
        commentDetailFragment.setArguments(bundle);
        commentDetailFragment.setExitListener(new CommentDetailFragment2.ExitListener() {
            @Override
            public void onExit() {
                callShowCommentList(FloatCommentFragment.this);
            }
        });

        // The list page is hidden in the same transaction, so the two pages swap in a single step.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .add(R.id.comment_container, commentDetailFragment)
                .hide(commentListFragment)
                .commitAllowingStateLoss();

        setTitleMode(true);
    }

    /**
     * Removes the list page from the fragment manager when it is attached, and always clears the
     * reference, so a later showFragments builds a new one.
     */
    public final void removeCommentList() {
        if (commentListFragment != null) {
            if (commentListFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(commentListFragment).commitAllowingStateLoss();
            }
            commentListFragment = null;
        }
    }


    /**
     * Stored for future detail pages and applied to the current one if it exists.
     */
    public void setCommentSettings(CardListener commentSettings) {
        this.commentSettings = commentSettings;
        if (null != commentDetailFragment) {
            commentDetailFragment.setDetailListener(commentSettings);
        }
    }

    /**
     * Stored for future detail pages and applied to the current one if it exists.
     */
    public void setCommentConfig(CommentLikePresenter commentConfig) {
        this.commentConfig = commentConfig;
        if (null != commentDetailFragment) {
            commentDetailFragment.setInputHelper(commentConfig);
        }
    }

    /**
     * This and the following static helpers let the anonymous callbacks above reach this
     * fragment's fields and methods.
     */
    public static CommentDetailFragment2 getCommentDetailFragment(FloatCommentFragment fragment) {
        return fragment.commentDetailFragment;
    }

    public static BottomSheetBehavior getSheetBehavior(FloatCommentFragment fragment) {
        return fragment.sheetBehavior;
    }

    public static boolean callIsDetailVisible(FloatCommentFragment fragment) {
        return fragment.isDetailVisible();
    }

    public static void callUpdateTitle(FloatCommentFragment fragment) {
        fragment.updateTitle();
    }

    /**
     * Returns the card it was given, after storing it.
     */
    public static Card setCard(FloatCommentFragment fragment, Card card) {
        fragment.card = card;
        return card;
    }

    public static CloseListener getCloseListener(FloatCommentFragment fragment) {
        return fragment.closeListener;
    }

    public static void callShowCommentList(FloatCommentFragment fragment) {
        fragment.showCommentList();
    }

    public static CommentFragment getCommentListFragment(FloatCommentFragment fragment) {
        return fragment.commentListFragment;
    }

    public static void callAddCommentDetail(FloatCommentFragment fragment, Comment comment,
                                            Comment replyNews, Card card, int source) {
        fragment.addCommentDetail(comment, replyNews, card, source);
    }
}

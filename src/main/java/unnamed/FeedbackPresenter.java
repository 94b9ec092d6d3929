/*
 * Shows a dislike-feedback popup anchored to a card view and turns the user's chosen reason into a
 * result of type T. A subclass supplies the card-to-data conversion, the reason list, the result
 * builder and a hook called once the popup is on screen. showPopupWindow ties these together by
 * building a FeedbackPopup, dimming the activity and showing the window, and every dismissal
 * removes the dim layer. The popup has a main reason list and slides to a second list for reasons
 * with sub-menus; picking a final reason dismisses the window, builds the result and hands it to
 * the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.Slide;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.common.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.util.PopupTipsManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for card feedback.
 */
public abstract class FeedbackPresenter<T extends LabelHolder> {
    /**
     * Dim overlay attached to the activity's decor view, or null when none; addDimView removes the
     * previous overlay before attaching a new one.
     */
    public View dimView;

    static {
        new ArrayList<>();
    }

    /**
     * One row of the main reason list; when hasSubMenu is set a click opens subReasons in the
     * second list, otherwise reasonId goes straight to buildResult. The four-argument constructor
     * leaves reasonId null.
     */
    public static class ReasonItem {
        @DrawableRes
        public final int iconRes;

        public final String title;

        public final List<String> subReasons;

        public final boolean hasSubMenu;

        public final String reasonId;

        public ReasonItem(int icon, String title, List<String> subMenu, boolean hasSubMenu) {
            this.iconRes = icon;
            this.title = title;
            this.subReasons = subMenu;
            this.hasSubMenu = hasSubMenu;
            this.reasonId = null;
        }

        public ReasonItem(int icon, String title, List<String> subMenu, boolean hasSubMenu, String reasonId) {
            this.iconRes = icon;
            this.title = title;
            this.subReasons = subMenu;
            this.hasSubMenu = hasSubMenu;
            this.reasonId = reasonId;
        }
    }

    /**
     * Snapshot of the card fields the popup needs; for a null card every field stays null, and
     * source is filled only for ContentCard instances.
     */
    public static class CardFeedbackData {
        public String cardId;
        public String source;
        public String impressionId;
        public List<String> dislikeReasons;

        public CardFeedbackData(Card card) {
            if (card == null) {
                return;
            }
            this.cardId = card.id;
            this.impressionId = card.impId;
            if (card instanceof ContentCard) {
                this.source = ((ContentCard) card).source;
            }
            // The card's list is assigned by reference, so later changes to it are seen by
            // canShowFeedback.
            this.dislikeReasons = card.dislikeReasons;
        }
    }

    /**
     * Subclasses override this to block the popup through canShowFeedback; the base class never
     * blocks it.
     */
    public boolean isSuppressed() {
        return false;
    }

    /**
     * True when not suppressed and the card carries no dislike reasons.
     */
    public boolean canShowFeedback(CardFeedbackData data) {
        // Throws on null data; with no override, a card whose reasons list is null or empty gives
        // true.
        return !isSuppressed() && (data.dislikeReasons == null || data.dislikeReasons.isEmpty());
    }

    /**
     * Builds displayable data based on the card data.
     */
    public abstract CardFeedbackData toFeedbackData(Card card);

    /**
     * Builds reason items based on the feedback data.
     *
     * @param data the feedback data.
     */
    public abstract List<ReasonItem> buildReasonItems(CardFeedbackData data);


    /**
     * When user selected dislike reason, builds the result for it.
     *
     * @param context  the context.
     * @param data     the feedback data.
     * @param reasonId the selected dislike reason, could be {@code null}.
     * @return the built result.
     */
    public abstract T buildResult(Context context, CardFeedbackData data, String reasonId);

    /**
     * Called right after the popup has been shown.
     *
     * @param context      the context.
     * @param feedbackData the feedback data.
     */
    public abstract void onDismissed(Context context, CardFeedbackData feedbackData);

    /**
     * Non-Activity contexts get no overlay. Because it is added to the decor view, the overlay
     * covers the activity content while the popup, which lives in its own window, stays above it.
     */
    public final void addDimView(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }

        removeDimView(context);

        Activity activity = (Activity) context;
        Window window = activity.getWindow();

        dimView = new View(context);
        dimView.setBackgroundColor(0x5B000000);

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        decorView.addView(dimView);
    }

    public final void removeDimView(Context context) {
        if (!(context instanceof Activity) || dimView == null) {
            return;
        }

        Activity activity = (Activity) context;
        Window window = activity.getWindow();

        // Clearing the field after removal makes a second call a no-op.
        ViewManager wm = (ViewManager) window.getDecorView();
        wm.removeView(dimView);
        dimView = null;
    }

    /**
     * A null anchor shows nothing and never calls back. The wrapper shows the toast before
     * forwarding, so the toast appears even when callback is null.
     */
    public void showDislikeFeedback(Context context, Card card, View anchor, ResultCallback<T> callback) {
        if (anchor == null) {
            return;
        }
        ResultCallback<T> wrapper = new ResultCallback<T>() {
            @Override
            public void onResult(@NonNull T result) {
                ToastUtil.showToastById(R.string.feedback_dislike_tip, true);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };
        CardFeedbackData feedbackData = toFeedbackData(card);
        showPopupWindow(context, anchor, feedbackData, wrapper);
    }

    /**
     * Each subscription shows a new popup. A value is emitted only when a reason is picked, so
     * closing the popup without a choice leaves the Observable neither completed nor failed. The
     * callback completes the emitter whether or not it was disposed.
     */
    public Observable<T> createFeedbackObservable(final Context context, final Card card, final View anchorView) {
        if (anchorView == null) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                ResultCallback<T> callback = new ResultCallback<T>() {
                    @Override
                    public void onResult(@NonNull T result) {
                        ToastUtil.showToastById(R.string.feedback_dislike_tip, true);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        } else {
                            emitter.onComplete();
                        }
                    }
                };
                CardFeedbackData feedbackData = toFeedbackData(card);
                // Goes through the static raw-typed helper, which simply calls showPopupWindow on
                // this presenter.
                FeedbackPresenter.showPopupFor(FeedbackPresenter.this, context, anchorView, feedbackData, callback);
            }
        });
    }

    public static void showPopupFor(FeedbackPresenter presenter, Context context, View anchor,
                                    CardFeedbackData feedbackData,
                                    ResultCallback callback) {
        presenter.showPopupWindow(context, anchor, feedbackData, callback);
    }

    public static void removeDimViewFor(FeedbackPresenter presenter, Context context) {
        presenter.removeDimView(context);
    }

    /**
     * Shows popup for the anchor.
     *
     * @param context      the context.
     * @param anchor       the anchor view.
     * @param feedbackData the feedback data.
     * @param callback     receives the user selected feedback reason.
     */
    public final void showPopupWindow(final Context context, View anchor, final CardFeedbackData feedbackData,
                                      final ResultCallback<T> callback) {
        // The window starts with no content, full width and wrapped height. The transparent
        // background drawable lets outside taps and back dismiss it on platform versions that need
        // a background for that.
        PopupWindow popupWindow = new PopupWindow(null, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every way of closing the popup (picking a reason, an outside tap, a root tap, back)
        // removes the dim overlay here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeDimViewFor(FeedbackPresenter.this, context);
            }
        });
        FeedbackPopup feedbackPopup = new FeedbackPopup(context, popupWindow, feedbackData, callback);
        // inflateContent must run before getAnimationStyle and before popupYOffset is read,
        // because its updateAnchor call sets isAnchorBottom, arrowOffset and popupYOffset.
        View popupView = feedbackPopup.inflateContent(anchor);
        popupWindow.setContentView(popupView);
        popupWindow.setAnimationStyle(feedbackPopup.getAnimationStyle());

        addDimView(context);
        // For an anchor in the lower half popupYOffset stays 0, so the window starts at the top
        // and its content height ends at the anchor.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, feedbackPopup.popupYOffset);
        PopupTipsManager.getInstance().markFeedbackHintShown(false);
        onDismissed(context, feedbackData);
    }

    /**
     * Builds and drives the content of one popup showing. inflateContent wires the views and
     * places the arrow; item clicks either toggle to the sub list or end in selectReason; onClick
     * handles taps on the root and on the back button.
     */
    public class FeedbackPopup implements AdapterView.OnItemClickListener, View.OnClickListener {
        public final Context context;
        public final PopupWindow popupWindow;
        public final ResultCallback<T> resultCallback;
        public final CardFeedbackData feedbackData;

        public LinearLayout rootLayout;
        public ViewGroup container;
        public ListView mainList;
        public View subLayout;
        public TextView subTitle;
        public ListView subList;
        public Transition showTransition;
        public Transition hideTransition;

        public boolean isAnchorBottom;
        /**
         * Y passed to showAtLocation: the anchor's bottom edge when the popup opens below the
         * anchor, otherwise 0.
         */
        public int popupYOffset;

        /**
         * Right padding in pixels for the visible arrow image: screen width minus the anchor's x,
         * its left padding and 30. getAnimationStyle compares it with 70dp.
         */
        public int arrowOffset;

        /**
         * Main-list position whose sub reasons are loaded in the sub list; -1 means none yet, so
         * the first sub-menu click always loads one.
         */
        public int selectedIndex = -1;

        public FeedbackPopup(Context context, PopupWindow window, CardFeedbackData feedbackData, ResultCallback<T> callback) {
            this.context = context;
            this.popupWindow = window;
            this.feedbackData = feedbackData;
            this.resultCallback = callback;
        }

        /**
         * The vertical choice follows isAnchorBottom and the horizontal choice follows the arrow:
         * an arrowOffset larger than 70dp in pixels, meaning the anchor sits far from the right
         * edge, picks the left variant. Otherwise the right variant is used.
         */
        public int getAnimationStyle() {
            final int half = ScreenUtil.dp2px(70.0F);
            final int animStyle;
            if (isAnchorBottom) {
                animStyle = arrowOffset > half ? R.style.fb_popup_zoom_in_out_down_left : R.style.fb_popup_zoom_in_out_down_right;
            } else {
                animStyle = arrowOffset > half ? R.style.fb_popup_zoom_in_out_up_left : R.style.fb_popup_zoom_in_out_up_right;
            }
            return animStyle;
        }

        public View inflateContent(View anchor) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.badfeedback_layout, null, false);
            rootLayout = (LinearLayout) view.findViewById(R.id.layout);
            container = (ViewGroup) rootLayout.findViewById(R.id.container);
            ImageView imgAnchorTop = (ImageView) rootLayout.findViewById(R.id.anchor_top);
            ImageView imgAnchorBottom = (ImageView) rootLayout.findViewById(R.id.anchor_bottom);
            mainList = (ListView) container.findViewById(R.id.main_list);
            subLayout = container.findViewById(R.id.sub_layout);
            ImageView imgBack = (ImageView) subLayout.findViewById(R.id.back);
            subTitle = (TextView) subLayout.findViewById(R.id.sub_title);
            subList = (ListView) subLayout.findViewById(R.id.sub_list);
            // The sub list and the main list share this listener, and onItemClick tells them apart
            // by parent. The container's own click listener makes it consume taps, so taps inside
            // the card never reach the root handler that dismisses.
            subList.setOnItemClickListener(this);
            view.setOnClickListener(this);
            imgBack.setOnClickListener(this);
            container.setOnClickListener(this);

            // Night mode retints the container background and the back arrow; in day mode the
            // drawables from the layout are kept.
            if (NightModePrefs.getInstance().isNightMode()) {
                container.setBackground(tintedDrawable(R.drawable.badfeedback_bg, 0xFF222222));
                int txtColor = ResourceUtil.getColor(R.color.title_text_nt);
                imgBack.setImageDrawable(tintedDrawable(R.drawable.badfeedback_back, txtColor));
            }

            updateAnchor(anchor, imgAnchorTop, imgAnchorBottom);

            // The subclass builds the reasons once per inflate; the adapter keeps this exact list.
            List<ReasonItem> items = buildReasonItems(feedbackData);
            ReasonAdapter adapter = new ReasonAdapter(inflater, items);
            mainList.setAdapter(adapter);
            mainList.setOnItemClickListener(this);
            return view;
        }

        public final void updateAnchor(View anchor, ImageView imgAnchorTop, ImageView imgAnchorBottom) {
            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);

            // Doubling the anchor's top y tests for the lower half: screen height 2000 and y 1200
            // give 2400 >= 2000, so true.
            isAnchorBottom = anchorLocation[1] << 1 >= ScreenUtil.getScreenHeight();
            // Example: screen width 1080, anchor x 900 and left padding 10 give 1080 - 900 - 10 -
            // 30 = 140.
            arrowOffset = ScreenUtil.getScreenWidth() - anchorLocation[0] - anchor.getPaddingLeft() - 30;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            if (isAnchorBottom) {
                imgAnchorTop.setVisibility(View.GONE);

                if (NightModePrefs.getInstance().isNightMode()) {
                    imgAnchorBottom.setImageDrawable(tintedDrawable(R.drawable.badfeedback_anchor_bottom, 0xFF23262A));
                }

                imgAnchorBottom.setPadding(0, 0, arrowOffset, 0);

                // Popup above the anchor: the content height runs from the top down to the anchor,
                // minus the status bar height, e.g. 1200 - 60 = 1140.
                lp.height = anchorLocation[1] - SystemBarUtil2.getStatusBarHeight();
            } else {
                imgAnchorBottom.setVisibility(View.GONE);

                if (NightModePrefs.getInstance().isNightMode()) {
                    imgAnchorTop.setImageDrawable(tintedDrawable(R.drawable.badfeedback_anchor_top, 0xFF23262A));
                }
                imgAnchorTop.setPadding(0, 0, arrowOffset, 0);

                // Popup below the anchor: it starts at the anchor's bottom edge, and the height is
                // taken from the anchor's top, e.g. screen 2000 and y 300 give 1700.
                popupYOffset = anchorLocation[1] + anchor.getHeight();
                lp.height = ScreenUtil.getScreenHeight() - anchorLocation[1];
                // Gravity is set only in this branch; above the anchor the layout keeps the
                // gravity from XML.
                rootLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
            rootLayout.setLayoutParams(lp);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object tmp = parent.getAdapter().getItem(position);
            if (parent == mainList) {
                ReasonItem item = (ReasonItem) tmp;
                if (item.hasSubMenu) {
                    // if click different item
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        showSubList(item.subReasons);
                        subTitle.setText(item.title);
                    }
                    toggleSubList();
                } else {
                    // dismiss window when submenu not exists.
                    selectReason(item.reasonId);
                }
            } else {
                // Sub-list items are the Strings held by the ArrayAdapter, so the chosen
                // sub-reason text itself becomes the reasonId.
                selectReason((String) tmp);
            }
        }

        /**
         * Dismissing first runs the dismiss listener, which removes the dim overlay, before the
         * result is built. With a null callback buildResult is skipped. reasonId is null for items
         * built without one.
         */
        public final void selectReason(String reasonId) {
            popupWindow.dismiss();
            if (resultCallback != null) {
                T data = buildResult(context, feedbackData, reasonId);
                resultCallback.onResult(data);
            }
        }

        /**
         * The first call creates the adapter over a copy of submenu, since later clear and addAll
         * change its backing list; later calls reuse that adapter. A null submenu throws, so
         * sub-menu rows need non-null subReasons.
         */
        public final void showSubList(List<String> submenu) {
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) subList.getAdapter();
            if (adapter == null) {
                adapter = new ArrayAdapter<String>(context, R.layout.badfeedback_sub_item, R.id.summary, new ArrayList<>(submenu)) {
                    @Override
                    @NonNull
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        view.findViewById(R.id.divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                        return view;
                    }
                };
                // With auto-notify off, clear and addAll do not each refresh the list; the single
                // notifyDataSetChanged below does.
                adapter.setNotifyOnChange(false);
                subList.setAdapter(adapter);
            } else {
                adapter.clear();
                adapter.addAll(submenu);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Each transition is built once, on first use, and cached. beginDelayedTransition must
         * come before the visibility changes so that those changes animate. Going to the sub list,
         * the main list slides out left while the sub layout slides in from the right, and going
         * back reverses this; ChangeBounds animates the container's size.
         */
        public final void toggleSubList() {
            if (mainList.getVisibility() == View.VISIBLE) {
                // currently is mainList mode.
                if (hideTransition == null) {
                    // build hide transition
                    Slide slideLeftOut = new Slide(Gravity.LEFT);
                    slideLeftOut.setMode(Slide.MODE_OUT);
                    Slide slideRightIn = new Slide(Gravity.RIGHT);
                    slideRightIn.setMode(Slide.MODE_IN);
                    hideTransition = new TransitionSet()
                            .setOrdering(TransitionSet.ORDERING_TOGETHER)
                            .addTransition(slideRightIn)
                            .addTransition(new Fade())
                            .addTransition(slideLeftOut)
                            .addTransition(new ChangeBounds());
                }

                TransitionManager.beginDelayedTransition(container, hideTransition);

                mainList.setVisibility(View.GONE);
                subLayout.setVisibility(View.VISIBLE);
            } else {
                if (showTransition == null) {
                    Slide slideLeftIn = new Slide(Gravity.LEFT);
                    slideLeftIn.setMode(Slide.MODE_IN);
                    Slide slideRightOut = new Slide(Gravity.RIGHT);
                    slideRightOut.setMode(Slide.MODE_OUT);
                    showTransition = new TransitionSet()
                            .setOrdering(TransitionSet.ORDERING_TOGETHER)
                            .addTransition(slideLeftIn)
                            .addTransition(new Fade())
                            .addTransition(slideRightOut)
                            .addTransition(new ChangeBounds());
                }
                TransitionManager.beginDelayedTransition(container, showTransition);

                mainList.setVisibility(View.VISIBLE);
                subLayout.setVisibility(View.GONE);
            }
        }


        public final Drawable tintedDrawable(@DrawableRes int resId, @ColorInt int color) {
            // mutate keeps the tint off other users of the same cached drawable.
            Drawable drawable = DrawableCompat.wrap(ResourceUtil.getDrawable(resId).mutate());
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
            return drawable;
        }

        @Override
        public void onClick(View v) {
            // A tap on the root dismisses without a result, so observers and callbacks get
            // nothing. Back returns to the main list. Container taps match neither id and do
            // nothing.
            int id = v.getId();
            if (id == R.id.root) {
                popupWindow.dismiss();
            } else if (id == R.id.back) {
                toggleSubList();
            }
        }

        /**
         * Main-list adapter that reuses row views through a holder stored in each view's tag.
         */
        public class ReasonAdapter extends BaseAdapter {
            public final LayoutInflater inflater;
            public final List<ReasonItem> items;

            public ReasonAdapter(LayoutInflater inflater, List<ReasonItem> items) {
                this.inflater = inflater;
                this.items = items;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public ReasonItem getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ReasonViewHolder holder;
                if (convertView == null) {
                    holder = new ReasonViewHolder();
                    convertView = inflater.inflate(R.layout.badfeedback_item, parent, false);
                    convertView.setTag(holder);
                    holder.divider = convertView.findViewById(R.id.divider);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.summary = (TextView) convertView.findViewById(R.id.summary);
                    holder.arrow = convertView.findViewById(R.id.arrow);
                } else {
                    holder = (ReasonViewHolder) convertView.getTag();
                }

                ReasonItem reasonItem = getItem(position);
                // The first row hides its divider, so dividers appear only between rows.
                holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                holder.icon.setImageResource(reasonItem.iconRes);
                holder.title.setText(reasonItem.title);
                holder.arrow.setVisibility(reasonItem.hasSubMenu ? View.VISIBLE : View.GONE);

                // Sub reasons are joined into a one-line summary, e.g. A, B, C become "A、B、C".
                // This summary is shown whenever the list is non-empty, even for rows without a
                // sub-menu.
                List<String> subReasons = reasonItem.subReasons;
                if (subReasons != null && !subReasons.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    int count = reasonItem.subReasons.size();
                    for (int i = 0; i < count; i++) {
                        sb.append(reasonItem.subReasons.get(i));
                        if (i < count - 1) {
                            sb.append('、');
                        }
                    }
                    holder.summary.setText(sb);
                    holder.summary.setVisibility(View.VISIBLE);
                } else {
                    holder.summary.setVisibility(View.GONE);
                }

                return convertView;
            }

            public class ReasonViewHolder {
                public View divider;
                public ImageView icon;
                public TextView title;
                public TextView summary;
                public View arrow;
            }

        }

    }
}

/*
 * Bottom sheet shown over an article. It lets the user pick one of four font sizes, toggle night
 * mode, open the dislike or feedback screens, trigger a refresh or close the sheet. onCreateView
 * reads the card and push details from fragment arguments. onViewCreated then binds the views,
 * reads the document and channel ids from the host activity's intent, and registers a night-mode
 * receiver that onDestroyView unregisters. Font taps set selectedFontSize and lead into
 * saveFontSize, which compares it with currentFontSize, stores the change and broadcasts it.
 * updateFontButtons redraws the four buttons for a given level.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

public class FontSettingDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public Activity hostActivity;
    public View rootView;
    /**
     * The level last tapped, from 0 to 3. saveFontSize reads this field, not its parameter, for
     * its no-change check.
     */
    public int selectedFontSize;
    /**
     * The level the dialog treats as applied. It starts from FontSizeManager and follows each
     * saved change.
     */
    public int currentFontSize;
    public ImageView nightModeToggle;
    public TextView fontSize0View;
    public TextView fontSize1View;
    public TextView fontSize2View;
    public TextView fontSize3View;
    public View noInterestView;
    public View detailReportView;
    public View refreshView;
    public TextView closeView;
    /**
     * Kept so that onDestroyView can unregister the same receiver that onViewCreated registered.
     */
    public BroadcastReceiver feedbackReceiver;

    public String docId;
    public String pushId;
    public String channelId;
    public Card card; // passed to DislikeActivity and DocFeedbackActivity
    public int sourceType;
    public boolean fromPush;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostActivity = getActivity();
        // Arguments are read before the view exists, so card is available when onViewCreated sets
        // the option visibility.
        readArguments();
        return inflater.inflate(R.layout.news_font_setting_dlg, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters using the saved reference, then clears it so the receiver is not held past
        // the view.
        NightModeBroadcasts.unregisterNightModeReceiver(hostActivity, feedbackReceiver);
        feedbackReceiver = null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the buttons are drawn, since both the first updateFontButtons call and
        // saveFontSize compare against it.
        currentFontSize = FontSizeManager.getFontSize();

        rootView = view;
        nightModeToggle = (ImageView) rootView.findViewById(R.id.nightModeToggle);
        fontSize0View = (TextView) rootView.findViewById(R.id.txtFont0);
        fontSize1View = (TextView) rootView.findViewById(R.id.txtFont1);
        fontSize2View = (TextView) rootView.findViewById(R.id.txtFont2);
        fontSize3View = (TextView) rootView.findViewById(R.id.txtFont3);
        noInterestView = rootView.findViewById(R.id.noInterest);
        detailReportView = rootView.findViewById(R.id.detailReport);
        refreshView = rootView.findViewById(R.id.refresh);
        closeView = (TextView) rootView.findViewById(R.id.finish);

        // On narrow screens, where ScreenUtil reports a width below 481, the font label text is
        // replaced with the font_name string.
        if (ScreenUtil.getScreenWidth() < 481) {
            TextView fontLabel = (TextView) rootView.findViewById(R.id.fontLabel);
            fontLabel.setText(ResourceUtil.getString(R.string.font_name));
        }

        Intent intent = hostActivity.getIntent();
        // A close extra on the host intent finishes the host and stops here, before the receiver
        // and the click listeners are set.
        if (intent.getBooleanExtra("close", false)) {
            hostActivity.finish();
            return;
        }
        // docid, channelid and source_type come from the host activity's intent, unlike card and
        // pushId, which come from fragment arguments.
        docId = intent.getStringExtra("docid");
        channelId = intent.getStringExtra("channelid");

        sourceType = intent.getIntExtra("source_type", 0);
        LogReporter.logAsyncEvent(29, null);

        // On a night-mode broadcast the theme is applied to the sheet again and the font buttons
        // are redrawn, because their drawables and colours depend on the mode.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NightModeHelper.applyThemeWithCache(rootView, hostActivity.getTheme(), false);
                updateFontButtons(currentFontSize);
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(hostActivity, receiver);
        feedbackReceiver = receiver;

        // Without a card, both options keep their layout visibility. With a card,
        // newsFeedBackFobidden hides both of them.
        if (card != null) {
            noInterestView.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
            detailReportView.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }

        nightModeToggle.setOnClickListener(this);
        fontSize0View.setOnClickListener(this);
        fontSize1View.setOnClickListener(this);
        fontSize2View.setOnClickListener(this);
        fontSize3View.setOnClickListener(this);
        noInterestView.setOnClickListener(this);
        detailReportView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The refresh view may be absent from the layout, so its listener is set only when the
        // view is found.
        if (refreshView != null) {
            refreshView.setOnClickListener(this);
        }
        // Highlights the current level on first display.
        updateFontButtons(currentFontSize);

        // Init toggle states.
        updateNightModeIcon(NightModePrefs.getInstance().isNightMode());
    }

    /**
     * Missing arguments leave card, pushId and fromPush at their defaults.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        card = (Card) args.getSerializable("KEY_CARD");
        pushId = args.getString("KEY_PUSH_ID");
        fromPush = args.getBoolean("KEY_FROM_PUSH");
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view by its id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.txtFont0:
                chooseFontLevel0();
                break;
            case R.id.txtFont1:
                chooseFontLevel1();
                break;
            case R.id.txtFont2:
                chooseFontLevel2();
                break;
            case R.id.txtFont3:
                chooseFontLevel3();
                break;
            case R.id.noInterest:
                openDislike(v);
                break;
            case R.id.detailReport:
                openFeedback(v);
                break;
            case R.id.finish:
                dismiss();
                break;
            case R.id.nightModeToggle:
                toggleNightMode();
                break;
            case R.id.refresh:
                onRefreshClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Each chooseFontLevel method sets selectedFontSize before calling saveFontSize, which relies
     * on that field.
     */
    public final void chooseFontLevel0() {
        selectedFontSize = 0;
        saveFontSize(selectedFontSize);
    }

    public final void chooseFontLevel1() {
        selectedFontSize = 1;
        saveFontSize(selectedFontSize);
    }

    public final void chooseFontLevel2() {
        selectedFontSize = 2;
        saveFontSize(selectedFontSize);
    }

    public final void chooseFontLevel3() {
        selectedFontSize = 3;
        saveFontSize(selectedFontSize);
    }

    public final void toggleNightMode() {
        boolean turnOn = NightModeHelper.toggleNightMode();
        // The icon is refreshed only when NightModeHelper.toggleNightMode returns true.
        if (turnOn) {
            updateNightModeIcon(NightModePrefs.getInstance().isNightMode());
        }
    }

    /**
     * Starts DislikeActivity from the host with request code 202, so the result goes to the host
     * activity and not to this fragment.
     */
    public final void openDislike(View v) {
        Intent dislikeIntent = new Intent(hostActivity, DislikeActivity.class);
        dislikeIntent.putExtra("docid", docId);
        dislikeIntent.putExtra("channelid", channelId);
        dislikeIntent.putExtra("source_type", sourceType);
        dislikeIntent.putExtra("pushId", pushId);
        dislikeIntent.putExtra("feedback_at_bottom", true);
        Bundle b = new Bundle();
        b.putSerializable("card", card);
        dislikeIntent.putExtras(b);
        hostActivity.startActivityForResult(dislikeIntent, 202);

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3054);
        builder.setPage(29);
        builder.setDocId(docId);
        // When the sheet was opened from a push, click_source=from_push is added to the 3054
        // event.
        if (fromPush) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
            builder.setExtras(contentValues);
        }
        builder.send();
        AnalyticsReporter.reportEvent(v.getContext(), "clickDislikeInDoc");
    }

    /**
     * Works like openDislike but sends neither pushId nor source_type, and it logs event 3065.
     */
    public final void openFeedback(View v) {
        Intent feedbackIntent = new Intent(hostActivity, DocFeedbackActivity.class);
        feedbackIntent.putExtra("docid", docId);
        feedbackIntent.putExtra("channelid", channelId);
        feedbackIntent.putExtra("feedback_at_bottom", true);
        Bundle b = new Bundle();
        b.putSerializable("card", card);
        feedbackIntent.putExtras(b);
        hostActivity.startActivityForResult(feedbackIntent, 202);

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3065);
        builder.setPage(29);
        builder.setDocId(docId);
        builder.send();
        AnalyticsReporter.reportEvent(v.getContext(), "clickDislikeInDoc");
    }

    /**
     * Dismisses the sheet first, then forwards the click only when the host is a
     * HipuBasedCommentActivity; any other host just sees the sheet close.
     */
    public void onRefreshClick(View v) {
        new StatisticsEvent.EventBuilder(3232).send();
        dismiss();
        if (hostActivity instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) hostActivity).onRefresh(v);
        }
    }

    /**
     * Looks the toggle up again from rootView and shows sync_on or sync_off for the given state.
     */
    public final void updateNightModeIcon(boolean nightModeEnabled) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.nightModeToggle);
        if (nightModeEnabled) {
            imageView.setImageResource(R.drawable.sync_on);
        } else {
            imageView.setImageResource(R.drawable.sync_off);
        }
    }

    /**
     * Example: with currentFontSize 1, a tap on txtFont3 sets selectedFontSize to 3. Since 3
     * differs from 1, the buttons are redrawn, FontSizeManager and the font_size preference get 3,
     * currentFontSize becomes 3 and the change is broadcast. A second tap on txtFont3 returns at
     * the first check.
     */
    public final void saveFontSize(int size) {
        if (selectedFontSize == currentFontSize) {
            return;
        }
        updateFontButtons(selectedFontSize);

        FontSizeManager.setFontSize(size);
        PreferenceStore.putInt("font_size", size);
        currentFontSize = selectedFontSize;

        // The local broadcast tells listeners the font size changed, and it is sent only after the
        // new size is stored.
        Intent intent = new Intent();
        intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
        LocalBroadcastManager.getInstance(ContextHolder4.getCurrentContext()).sendBroadcast(intent);
    }

    /**
     * Exactly one button is selected for levels 0 to 3; any other value draws all four as
     * unselected.
     */
    public final void updateFontButtons(int size) {
        updateFontButton(fontSize0View, size == 0);
        updateFontButton(fontSize1View, size == 1);
        updateFontButton(fontSize2View, size == 2);
        updateFontButton(fontSize3View, size == 3);
    }

    /**
     * Chooses a drawable by position: left for txtFont0, right for txtFont3 and middle for the
     * others. A selected button uses the same highlighted drawable in both modes, and only its
     * text colour follows night mode. An unselected button gets separate night and day drawables.
     */
    public final void updateFontButton(TextView button, boolean selected) {
        Resources r = rootView.getResources();
        int id = button.getId();
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (selected) {
            if (id == R.id.txtFont0) {
                button.setBackgroundResource(R.drawable.article_more_font_left_h);
            } else if (id == R.id.txtFont3) {
                button.setBackgroundResource(R.drawable.article_more_font_right_h);
            } else {
                button.setBackgroundResource(R.drawable.article_more_font_middle_h);
            }
            if (isNightMode) {
                button.setTextColor(r.getColor(R.color.title_black_nt));
            } else {
                button.setTextColor(r.getColor(R.color.panel_bg));
            }
        } else {
            if (isNightMode) {
                if (id == R.id.txtFont0) {
                    button.setBackgroundResource(R.drawable.article_more_font_left_nt);
                } else if (id == R.id.txtFont3) {
                    button.setBackgroundResource(R.drawable.article_more_font_right_nt);
                } else {
                    button.setBackgroundResource(R.drawable.article_more_font_middle_nt);
                }
                button.setTextColor(r.getColor(R.color.title_black_nt));
            } else {
                if (id == R.id.txtFont0) {
                    button.setBackgroundResource(R.drawable.article_more_font_left);
                } else if (id == R.id.txtFont3) {
                    button.setBackgroundResource(R.drawable.article_more_font_right);
                } else {
                    button.setBackgroundResource(R.drawable.article_more_font_middle);
                }
                button.setTextColor(r.getColor(R.color.title_black));
            }
        }
    }
}

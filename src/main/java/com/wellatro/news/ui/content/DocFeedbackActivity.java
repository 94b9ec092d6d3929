/*
 * Runs a screen where the user picks up to four feedback reasons for a news card, may type extra
 * text, then sends the feedback in the background and finishes with a result. At creation the
 * reason list is filled from string resources, replaced by a JSON list from settings when that
 * list is non-empty, and handed to the grid adapter. contentClick keeps two special options
 * mutually exclusive, enforces the limit and shows or hides the text box. onSend runs the
 * delete-card use case when either special option is chosen and the card-action use case when any
 * reason exists, otherwise it takes the dislike path; both routes end in finishWithDelete, which
 * sets RESULT_OK before deleteDoc toasts and reports.
 */
package com.wellatro.news.ui.content;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppDataManager;
import unnamed.AppSettings;
import unnamed.CardActionUseCase;
import unnamed.DeleteCardUseCase;
import unnamed.DislikeNewsAction;
import unnamed.FeedbackOptionAdapter;
import unnamed.KeyboardHeightHelper;
import unnamed.LogReporter;
import unnamed.NetUtil;
import unnamed.LogUtils3;
import unnamed.NightModePrefs;
import unnamed.PushNewsConfig;
import unnamed.ResultObserver;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.AnalyticsReporter;

public class DocFeedbackActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, FeedbackOptionAdapter.OnContentClickListener
{
    /**
     * Upper bound on checked reasons; contentClick counts the adapter's flags after each tap and
     * undoes the tap once the count passes this value.
     */
    public static final int MAX_SELECT_SIZE = 4;
    public Card card;
    public String channelId;
    public String docId;
    public EditText feedbackInput;
    public TextView awardInfoView;
    public TextView infringingNoticeView;
    public ScrollView feedbackScrollView;
    public GridView reasonGrid;
    public FeedbackOptionAdapter reasonAdapter;
    /**
     * Shared by addDefaultReasons, loadReasonList and the adapter, so both fill steps must finish
     * before onCreate builds the adapter from it.
     */
    public List<String> mReasonList = new ArrayList<>();
    /**
     * Built in the constructor to do its work on the io scheduler and deliver results on the
     * Android main thread, as is docFeedbackExecutor below.
     */
    public final DeleteCardUseCase cardFeedbackExecutor;
    public final CardActionUseCase docFeedbackExecutor;
    /**
     * Defaults to true and is overwritten from the launching intent; it picks deleting or keeping
     * params in onSend and also becomes the refresh flag of the card-action request.
     */
    public boolean needDeleteCardFromRepo = true;
    public int sourceType;
    public String fromActivity;
    public String logMeta;
    public String impId;

    /**
     * Twelve default reasons; the text of the last one is the free-text entry that loadReasonList
     * always moves to the end of the list.
     */
    public final int[] reasonStringIds = {
            R.string.feedback_option1, R.string.feedback_option2, R.string.feedback_option3, R.string.feedback_option4,
            R.string.feedback_option5, R.string.feedback_option6, R.string.feedback_option7, R.string.feedback_option8,
            R.string.feedback_option9, R.string.feedback_option10, R.string.feedback_option11, R.string.feedback_option12
    };

    public DocFeedbackActivity()
    {
        cardFeedbackExecutor = new DeleteCardUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
        docFeedbackExecutor = new CardActionUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the defaults only when the settings list has at least one entry, otherwise the
     * resource defaults stay. Entries equal to the feedback_option12 text are held back and a
     * single copy is appended last, or the resource text if none matched. Example: settings ["A",
     * that text, "B"] give [A, B, that text]; if the text appears twice, still only one copy is
     * added.
     */
    public final void loadReasonList()
    {
        List<String> list = parseReasonConfig();
        if (list != null && list.size() > 0)
        {
            mReasonList.clear();
            String otherReason = "";
            for (String reason: list)
                if (!TextUtils.isEmpty(reason))
                    if (TextUtils.equals(reason, getString(R.string.feedback_option12)))
                    {
                        otherReason = reason;
                    } else
                    {
                        mReasonList.add(reason);
                    }
            try
            {
                // Appending at size() puts the free-text entry after every other reason whether it
                // came from settings or from resources.
                if (!TextUtils.isEmpty(otherReason))
                    mReasonList.add(mReasonList.size(), otherReason);
                else
                    mReasonList.add(mReasonList.size(), getString(R.string.feedback_option12));
            } catch (Exception e)
            {
                LogUtils3.log(e);
            }
        }
    }

    @Override
    public int getPageEnumId()
    {
        return 30;
    }

    /**
     * The adapter position is used as a grid child index, and the check reads that child's checked
     * state; -1 means the adapter has no such item, so nothing counts as selected.
     */
    public final boolean isOtherReasonSelected()
    {
        int selectedPos = reasonAdapter.indexOfOption11();
        if (selectedPos == -1)
            return false;
        View view = reasonGrid.getChildAt(selectedPos);
        return reasonAdapter.isChecked(view);
    }

    /**
     * Returns the non-empty strings of the JSON array in settings; if the text is not a JSON array
     * the constructor throws before the loop, so the result is an empty list and the defaults
     * survive.
     */
    public final List<String> parseReasonConfig()
    {
        List<String> list = new ArrayList<>();
        String jsonSettingsString = AppSettings.getInstance().getFeedbackReasonsJson();
        try
        {
            JSONArray jsonArray = new JSONArray(jsonSettingsString);
            int size = jsonArray.length();
            for (int index = 0; index < size; index++)
            {
                String item = jsonArray.optString(index);
                if (!TextUtils.isEmpty(item))
                    list.add(item);
            }
        } catch (JSONException e)
        {
            LogUtils3.log(e);
        }
        return list;
    }

    public final void inflateAwardInfo()
    {
        String dungResId;
        if (NightModePrefs.getInstance().isNightMode())
            dungResId = "";
        else
            dungResId = "";

        // A ViewStub can be inflated only once because it leaves the hierarchy afterwards, so this
        // method suits the single call made from onCreate.
        ViewStub stub = findViewById(R.id.feedback_doc_award_info_stub);
        awardInfoView = (TextView) stub.inflate();
        // The Html.fromHtml overload taking a mode flag exists from API 24, and older devices take
        // the one-argument form.
        boolean isHtmlSDKLEVEL = Build.VERSION.SDK_INT >= 24;
        awardInfoView.setText(isHtmlSDKLEVEL ? Html.fromHtml(dungResId, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(dungResId));
    }

    @Override public void onBack(View view)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // Reports result code 0 (RESULT_CANCELED) and logs finished=0, unlike finishWithDelete,
        // which sends -1 (RESULT_OK).
        setResult(0);

        ContentValues values = new ContentValues();
        values.put("finished", "0");

        LogReporter.logValuesEvent(3065, values);
        AnalyticsReporter.reportEventWithPair(DocFeedbackActivity.this, "docFeedback", "finished", "0");

        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.btnSend)
        {
            onSend(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_doc_layout_new);
        setToolbarTitleText(getString(R.string.feedback_article_title));

        // Defaults are added before loadReasonList so that an empty or invalid settings list still
        // leaves reasons to show.
        addDefaultReasons(this);
        loadReasonList();

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle even when no card is passed.
        card = (Card) intent.getExtras().getSerializable("card");
        fromActivity = intent.getStringExtra("From");
        docId = intent.getStringExtra("docid");
        channelId = intent.getStringExtra("channelid");
        sourceType = intent.getIntExtra("source_type", 0);
        intent.getIntExtra("displayType", 0);
        needDeleteCardFromRepo = intent.getBooleanExtra("need_delete_card_from_repo", true);

        if (card != null)
        {
            logMeta = card.log_meta;
            impId = card.impId;
        }

        if (!TextUtils.isEmpty(docId));

        infringingNoticeView = findViewById(R.id.txt_infringing);

        feedbackScrollView = findViewById(R.id.scrollview);
        feedbackInput = findViewById(R.id.feedback);
        reasonGrid = findViewById(R.id.reason_grid);

        // Leaves the screen at once when there is nothing to choose, before an adapter is created.
        if (mReasonList == null || mReasonList.isEmpty())
        {
            finish();
            return;
        }

        reasonAdapter = new FeedbackOptionAdapter(this, mReasonList, reasonGrid);
        reasonGrid.setAdapter(reasonAdapter);
        reasonAdapter.setListener(this);

        KeyboardHeightHelper.attach(this);

        if (AppDataManager.getInstance().shouldShowAwardInfo())
            inflateAwardInfo();

    }

    /**
     * Nothing is sent without a network. A missing card is replaced by a bare one holding only
     * docId. When either special option is chosen, the typed text is appended to the collected
     * reasons even if it is empty, so the later non-empty check passes and the dislike path is
     * skipped. Only a send with no reasons at all finishes through the dislike branch.
     */
    public void onSend(View view)
    {
        if (!NetUtil.isNetworkAvailable())
        {
            ToastUtil.showNetworkUnavailable();
            return;
        }

        List<String> reasonList = new ArrayList<>();
        reasonAdapter.collectSelected(reasonList);

        if (card == null)
        {
            card = new Card();
            card.id = docId;
        }

        if (reasonAdapter.isOption11Chosen() || reasonAdapter.isOption12Chosen())
        {
            String otherReason = "";
            if (reasonAdapter.isOption12Chosen())
                otherReason += feedbackInput.getText();
            else if (reasonAdapter.isOption11Chosen())
                otherReason += feedbackInput.getText();
            reasonList.add(otherReason);

            String extraInfo = null;
            // The signed-in user's id goes along as extra info; without an account it stays null.
            HipuAccount account = UserDataStore.getInstance().getAccount();
            if (account != null)
                extraInfo = String.valueOf(account.userId);

            if (needDeleteCardFromRepo)
            {
                this.cardFeedbackExecutor.execute(DeleteCardUseCase.Params.createDeleting(card, channelId, otherReason, extraInfo), new ResultObserver());
            } else
            {
                this.cardFeedbackExecutor.execute(DeleteCardUseCase.Params.createKeeping(card, channelId, otherReason, extraInfo), new ResultObserver());
            }

        }

        if (!reasonList.isEmpty())
        {
            JSONArray feedbackArr = new JSONArray();
            for (String reason : reasonList)
                feedbackArr.put(reason);

            // Flags the request only when the caller passed NewsActivity's simple class name as
            // the From extra.
            boolean flagged = false;
            if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals(NewsActivity.class.getSimpleName()))
                flagged = true;

            CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
            builder.setCard(card);
            builder.setChannelId(channelId);
            builder.setSourceType(sourceType);
            // All reasons travel as one JSON array string, for example ["X","typed text"].
            builder.setSourceFrom(feedbackArr.toString());
            builder.setRefresh(needDeleteCardFromRepo);
            builder.setFlagged(flagged);
            this.docFeedbackExecutor.execute(builder.build(), new ResultObserver());
            finishWithDelete(false);

        } else
        {
            finishWithDelete(true);
        }

    }

    public final void addDefaultReasons(Context context)
    {
        for (int id : reasonStringIds)
        {
            String reason = context.getString(id);
            if (!TextUtils.isEmpty(reason))
                mReasonList.add(reason);
        }
    }

    /**
     * updateReasonSelection runs first so clearing the opposite special option happens before
     * counting. Example: four flags already at 1 and a fifth tap make the count five, which is
     * over MAX_SELECT_SIZE, so the tap is toggled back and no input handling follows.
     */
    @Override
    public void contentClick(View view, int number)
    {
        updateReasonSelection(view);

        int selectedSize = 0;
        for (int i = 0; i < reasonAdapter.getSelectedFlags().length; ++i)
            if (reasonAdapter.getSelectedFlags()[i] == 1)
                ++selectedSize;

        if (selectedSize > MAX_SELECT_SIZE)
        {
            ToastUtil.showToast("精准定位问题，可缩短受理时间哦", false);
            // undo the selection that exceeded the limit
            reasonAdapter.toggleItem(view, number);
            return;
        }

        if (reasonAdapter.isOption12Item(view))
        {
            if (reasonAdapter.isChecked(view))
            {
                feedbackInput.setVisibility(View.VISIBLE);
                feedbackInput.setHint("");
                feedbackInput.requestFocus();
                // The keyboard toggle waits 100 ms after focusing, and the scroll waits another
                // 150 ms so the layout has resized for the keyboard before scrolling to the input.
                feedbackInput.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        toggleSoftInput2();

                        feedbackScrollView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // With the award info showing, the scroll position is kept where
                                // it is instead of jumping to the bottom.
                                if (awardInfoView != null && awardInfoView.getVisibility() == View.VISIBLE)
                                {
                                    feedbackScrollView.scrollTo(0, feedbackScrollView.getScrollY());
                                } else
                                {
                                    feedbackScrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            }
                        }, 150);
                    }
                }, 100);
            } else
            {
                // Unchecking returns to the top, hides the text box and closes the keyboard only
                // when the input method reports it is active.
                feedbackScrollView.scrollTo(0, 0);

                feedbackInput.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(feedbackInput.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and "input_method" is the value of
     * Context.INPUT_METHOD_SERVICE.
     */
    public final void toggleSoftInput2()
    {
        ((InputMethodManager) getBaseContext().getSystemService("input_method")).toggleSoftInput(0, 2);
    }

    /**
     * Checking option 11 clears option 12 and checking option 12 clears option 11, so they are
     * never both on. The infringing notice then tracks whether option 11 is checked.
     */
    public final void updateReasonSelection(View view) {
        if (reasonAdapter.isOption11Text(view) && reasonAdapter.isChecked(view))
        {
            selectOtherReason();

        } else if (reasonAdapter.isOption12Text(view) && reasonAdapter.isChecked(view))
        {
            clearSelectedReason();
        }

        if (isOtherReasonSelected()) {
            infringingNoticeView.setVisibility(View.VISIBLE);
        } else {
            infringingNoticeView.setVisibility(View.GONE);
        }
    }

    public final void clearSelectedReason() {
        int selectedPos = reasonAdapter.indexOfOption11();
        if (selectedPos == -1) {
            return;
        }
        View view = reasonGrid.getChildAt(selectedPos);
        reasonAdapter.clearOption11(view);
    }

    public final void selectOtherReason() {
        int lastOtherReasonPos = reasonAdapter.indexOfOption12();
        if (lastOtherReasonPos == -1) {
            return;
        }
        View view = reasonGrid.getChildAt(lastOtherReasonPos);
        reasonAdapter.clearOption12(view);
    }

    /**
     * Always shows the feedback toast and reports the deletion. The dislike action is built and
     * dispatched only when isDislike is true, passing the stored ids, logMeta and impId. The log
     * call depends on whether the caller set feedback_at_bottom.
     */
    public void deleteDoc(int showToast, boolean isDislike)
    {
        ToastUtil.showToast(getString(R.string.feedback_toast), true);

        if (isDislike)
        {
            DislikeNewsAction dislikeNewsAction = new DislikeNewsAction(null);
            dislikeNewsAction.addDislikeParams(this.docId, this.channelId, this.sourceType, showToast, true, this.logMeta, this.impId);
            addTaskToList(dislikeNewsAction);
            dislikeNewsAction.dispatch();
        }

        if (getIntent().getBooleanExtra("feedback_at_bottom", false))
        {
            LogReporter.logValuesWithCounts(30, 116, (ContentValues) null);
        } else
        {
            LogReporter.logIntPair(28, 30);
        }

        AnalyticsReporter.reportDeleteNews(DocFeedbackActivity.this, "newsContentView");
    }

    /**
     * finish() only schedules the activity's end, so deleteDoc still runs afterwards and its toast
     * and reports go out after the result has been set.
     */
    public final void finishWithDelete(boolean toDelete)
    {
        Intent intent = new Intent();
        setResult(-1, intent);
        finish();
        deleteDoc(1, toDelete);
    }

}

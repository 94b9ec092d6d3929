/*
 * Lets the user write a comment on the document given by the "docid" extra, or a reply when a
 * replyId extra is given, and returns the posted comment to the caller as an OK result. Unsent
 * text is kept as a single draft in the "comment" preferences, tagged with its docid, so reopening
 * the same document restores it and any other document starts empty. Sending goes from onSend,
 * through the login page for guests, to submitComment. submitComment dispatches an
 * AddCommentRequest whose completion comes back through CommentLoadListener to handleSendResult. A
 * remaining-characters hint is recomputed on each text change and whenever the Weibo share state
 * is refreshed, since share text counts against the same limit.
 */
package com.wellatro.news.ui.content;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.guide.CommentLoginActivity;
import com.wellatro.news.widget.EditTextWithBackListener;

import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.ChannelLoadListener;
import unnamed.CardData;
import unnamed.CommentLoadListener;
import unnamed.AddCommentRequest;
import unnamed.CountTextWatcher;
import unnamed.ErrorToast;
import unnamed.EventTracker;
import unnamed.SendClickListener;
import unnamed.LogReporter;
import unnamed.WeiboLoginHelper;
import unnamed.ShareResultListener;
import unnamed.TextLengthUtils;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.data.HipuAccount;

/**
 * 撰写评论Activity
 */
public class AddCommentActivity extends HipuBaseActivity {

    private static final String TAG = AddCommentActivity.class.getSimpleName();
    EditTextWithBackListener editText = null;
    public View sendButton = null;
    TextView countView = null;
    public ProgressBar progressBar = null;
    String docId = null;
    /**
     * Characters still allowed after updateCountHint's halving formula; starts at 360, and a
     * negative value blocks submitComment.
     */
    int remainingCount = 360;
    String webRequestId = null;
    String commentText = null;
    int sendMode = 2;
    /**
     * Set only after the server accepts the comment; onDestroy then clears the draft instead of
     * saving it.
     */
    boolean sent = false;
    String from = null;
    Handler handler = new Handler();
    ChannelLoadListener sendListener = new CommentLoadListener(this);
    /**
     * Display length of the share text built from the news data; it is counted against the limit
     * only while a share flag is on.
     */
    int hintLength;
    private String replyId;
    private String actionSrc;
    private WeiboLoginHelper shareHelper;
    private CardData newsData;//原文数据
    private String commentHint;
    private ImageView shareWeiboIcon;
    private ImageView commentIcon;
    private boolean shareSina = false;
    private boolean shareOther = false;
    private boolean isGuest;

    // Accessors used by the listener classes
    public static void callHandleSendResult(AddCommentActivity activity, AddCommentRequest sender) {
        activity.handleSendResult(sender);
    }

    public static void callUpdateCountHint(AddCommentActivity activity, CharSequence s) {
        activity.updateCountHint(s);
    }

    public static void callSetShouldShareSinaWeibo(AddCommentActivity activity, boolean value) {
        activity.setShouldShareSinaWeibo(value);
    }

    public static boolean callShouldShareSinaWeibo(AddCommentActivity activity) {
        return activity.shouldShareSinaWeibo();
    }

    public static boolean callHasShareAccount(AddCommentActivity activity) {
        return activity.hasShareAccount();
    }

    public static void callUnregisterTopReceiver(AddCommentActivity activity) {
        activity.unregisterTopReceiver();
    }

    public static void callRegisterTopReceiver(AddCommentActivity activity) {
        activity.registerTopReceiver();
    }

    public static WeiboLoginHelper getShareHelperOf(AddCommentActivity activity) {
        return activity.shareHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPageName = "uiAddComment";
        mPageType = 32;
        super.onCreate(savedInstanceState);

        mShowMask = false;

        if (mNightMode) {
            setContentView(R.layout.add_comment_page_night);
        } else {
            setContentView(R.layout.add_comment_page);
        }

        Intent intent = getIntent();
        docId = intent.getStringExtra("docid");
        String hint = intent.getStringExtra("hint");
        replyId = intent.getStringExtra("replyId");
        actionSrc = intent.getStringExtra("actionSrc");
        isGuest = intent.getBooleanExtra("isGuest", false);
        from = intent.getStringExtra("from");

        editText = (EditTextWithBackListener) findViewById(R.id.comment);
        editText.setHint(hint);

        // Back in the edit box (also with the keyboard up) closes the page.
        editText.setBackPressedListener(v -> onBackPressed());

        // The news data is handed over through the application object and cleared right away, so
        // only this page consumes it and a later page cannot pick up stale data.
        newsData = HipuApplication.getInstance().commentNewsData;

        HipuApplication.getInstance().commentNewsData = null;

        if (newsData != null) {
            // commentText is still null at this point, so the "  //" prefix is left out; the hint
            // becomes 【title】, a newline, the document URL and the share_site string.
            commentHint = buildShareText();
            hintLength = TextLengthUtils.getDisplayLength(commentHint);
        }

        // After recreation, the saved text is restored only if it belongs to the same docid. On a
        // fresh start the stored draft is used instead, and loadDraftComment also limits it to the
        // matching docid.
        if (savedInstanceState != null) {
            String savedDocId = savedInstanceState.getString("docid");
            String comment = savedInstanceState.getString("comment");
            if (docId != null && docId.equals(savedDocId)) {
                editText.setText(comment);
            }
        } else {
            String comment = loadDraftComment();
            if (comment != null) {
                editText.setText(comment);
            }
        }
        sendButton = findViewById(R.id.send);
        countView = (TextView) findViewById(R.id.count);
        // Stays hidden until updateCountHint decides the count is worth showing.
        countView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        editText.addTextChangedListener(new CountTextWatcher(this));
        findViewById(R.id.share_layout).setOnClickListener(new SendClickListener(this));

        shareWeiboIcon = (ImageView) findViewById(R.id.icon_sina);
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        ActionReporter.reportPageView(getPageType(), (ContentValues) null);
    }

    private void updateCountHint(CharSequence s) {
        int hintCount = (shareSina || shareOther) ? hintLength : 0;
        // Example without sharing: 200 display characters give (360 - 200 - 1) / 2 = 79, so the
        // hint stays hidden. 260 characters give 49 and show the remaining count. 400 characters
        // give -41 / 2 = -20 (integer division truncates toward zero), so 20 too many.
        remainingCount = (360 - TextLengthUtils.getDisplayLength(s.toString()) - 1 - hintCount) / 2;
        if (remainingCount < 0) {
            String str = getString(R.string.chars_too_many, -remainingCount);
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // Colours red the characters from index 3, for as many characters as the excess has
            // digits: for an excess of 20 that is index 3 to 5. This expects the formatted string
            // to carry the number at index 3.
            style.setSpan(new ForegroundColorSpan(Color.RED), 3,
                    3 + String.valueOf(-remainingCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countView.setText(style);
            countView.setVisibility(View.VISIBLE);
        } else if (remainingCount < 60) {
            countView.setText(getString(R.string.chars_remaining, remainingCount));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the share state. The other share option is switched off, and the Weibo icon stays
     * visible only while the stored preference is on and the session has a bound account;
     * otherwise Sina sharing is turned off too. The count is then redone because the share text
     * length depends on these flags.
     */
    private void registerTopReceiver() {
        commentIcon.setVisibility(View.GONE);
        shareOther = false;
        if (shouldShareSinaWeibo() && hasShareAccount()) {
            shareWeiboIcon.setVisibility(View.VISIBLE);
        } else {
            shareWeiboIcon.setVisibility(View.GONE);
            shareSina = false;
        }
        updateCountHint(editText.getText());
    }

    /**
     * A new Weibo login helper is made on each call; the login mode is 1 (bind to this account) when accountType is not 0 (guest), else
     * 0.
     */
    private void unregisterTopReceiver() {
        shareHelper = new WeiboLoginHelper(this);
        shareHelper.setListener(new ShareResultListener(this));

        if (AppManager.getInstance().getUserSession().accountType != 0) {
            shareHelper.startLogin(1);
        } else {
            shareHelper.startLogin(0);
        }
    }

    private boolean hasShareAccount() {
        HipuAccount userSession = AppManager.getInstance().getUserSession();
        // A missing session counts as no bound account.
        return userSession == null ? false : userSession.isBound(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login result: shows a toast for success or cancel, then rebuilds the share state, since
        // the bound account may have changed.
        if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                ErrorToast.showText(getString(R.string.loginSuccess), true);
            } else if (resultCode == RESULT_CANCELED) {
                ErrorToast.showText(getString(R.string.loginCanceled), false);
            }
            registerTopReceiver();
        } else if (requestCode == 32973) {
            // Forwarded to the Weibo helper only if unregisterTopReceiver has created one.
            if (null != shareHelper) {
                shareHelper.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 113) {
            // The comment login page returns here. An OK or a cancelled result goes on to submit
            // the comment; other result codes do nothing.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                if (isGuest) {
                    submitComment();
                } else {
                    submitComment();// 重新点击发送评论
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The share state is rebuilt on every return to the foreground.
        registerTopReceiver();
    }

    public void onCancel(View view) {
        onBackPressed();
    }

    /**
     * Returns the stored draft only when its docid equals this page's docId, otherwise null.
     */
    private String loadDraftComment() {
        SharedPreferences perf = getSharedPreferences("comment", 0);
        String appDocId = perf.getString("docid", null);
        if (appDocId != null && appDocId.equals(docId)) {
            return perf.getString("comment", null);
        }
        return null;
    }

    private void saveDraftComment(String comment) {
        SharedPreferences prefs = getSharedPreferences("comment", 0);
        // commit writes synchronously. Saving null as the comment under the current docid leaves
        // no draft for this document.
        prefs.edit().putString("docid", docId).putString("comment", comment).commit();
    }

    private boolean shouldShareSinaWeibo() {
        SharedPreferences perf = getSharedPreferences("comment", 0);
        // Defaults to true, so sharing stays wanted until the user turns it off.
        return perf.getBoolean("should_share_sina_weibo", true);
    }

    private void setShouldShareSinaWeibo(boolean value) {
        SharedPreferences prefs = getSharedPreferences("comment", 0);
        prefs.edit().putBoolean("should_share_sina_weibo", value).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("docid", docId);
        outState.putString("comment", editText.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Unsent text, even empty text, is stored for this docid; a sent comment clears the draft.
        if (!sent) {
            String comment = editText.getText().toString();
            saveDraftComment(comment);
        } else {
            saveDraftComment(null);
        }
        if (shareHelper != null) {
            // The listener is detached so a late Weibo callback does not reach this finished
            // activity.
            shareHelper.setListener(null);
            shareHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed finishes the activity, so callers
        // receive RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.dynamic_exit_anim_to_bottom);

    }

    private void submitComment() {
        commentText = editText.getText().toString();
        if (TextUtils.isEmpty(commentText)) {
            ErrorToast.show(R.string.empty_comment, false);
            return;
        }
        // Text that is empty or only whitespace after trimming is rejected with the same toast.
        // The next check repeats this after turning carriage returns into spaces.
        commentText = commentText.trim();
        if (commentText.trim().length() < 1) {
            ErrorToast.show(R.string.empty_comment, false);
            return;
        }
        //过滤\r\n 而输入的内容只有回车符
        if(commentText.replace("\r"," ").trim().length() < 1){
            ErrorToast.show(R.string.empty_comment, false);
            return;
        }

        // Uses the last value from updateCountHint; a negative count means the text plus any share
        // text is over the limit.
        if (remainingCount < 0) {
            ErrorToast.show(R.string.comment_too_long, false);
            return;
        }
        // The progress bar is shown and the send button disabled while the request runs.
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);
        ContentValues cv = new ContentValues();
        cv.put("startCommentfrom", from);
        // Logs the send action, with the "from" extra as startCommentfrom.
        LogReporter.logCardAction(27, mPageType, newsData, null, cv);
        AddCommentRequest sender = new AddCommentRequest(sendListener);
        addListener(sender);
        String logmeta = "";
        String impId = null;
        // Without news data, the request carries an empty logmeta and no impression id.
        if (newsData != null) {
            logmeta = newsData.logMeta;
        }
        if (newsData != null) {
            impId = newsData.impId;
        }
        // A replyId makes the request a reply to that comment; otherwise it is a top-level comment
        // on docId.
        if (replyId != null) {
            sender.fillReplyParams(docId, commentText, replyId, logmeta, impId, false, 0, 0);
        } else {
            sender.fillCommentParams(docId, commentText, logmeta, impId, false, 0, 0, 0);
        }
        sender.dispatch();
    }

    public void onSend(View view) {
        // A guest (accountType 0) gets the login page opens first; its result comes back as request 113 and
        // submits the comment.
        if (AppManager.getInstance().getUserSession().accountType == 0) {
            startActivityForResult(new Intent(this, CommentLoginActivity.class), 113);
            overridePendingTransition(R.anim.dynamic_enter_anim_from_bottom, 0);
        } else {
            submitComment();
        }
    }

    private void handleSendResult(AddCommentRequest sender) {
        // Only a successful request with API code 0 counts as sent. Codes 161 and 164 show their
        // own messages and return. Any other outcome, including a failed request, falls through to
        // the network error toast; for example, code 164 shows comment_doc_not_exist and returns
        // before that toast.
        if (sender.getResult().isSuccessful()) {
            int commentId = sender.getApiResult().getCode();
            if (commentId == 0) {
                sent = true;
                ErrorToast.show(R.string.comment_has_been_sent, true);
                Intent intent = new Intent();
                // The caller receives the posted comment, the web request id and the reply id,
                // then the page finishes with the exit animation.
                intent.putExtra("comment", sender.getComment());
                intent.putExtra("web_requestId", webRequestId);
                intent.putExtra("replyId", replyId);
                setResult(RESULT_OK, intent);
                overridePendingTransition(0, R.anim.dynamic_exit_anim_to_bottom);
                ContentValues cv = new ContentValues();
                cv.put("docid", docId);
                EventTracker.trackEventWithSource(this, "sentCommSuccess", actionSrc);
                finish();
                return;
            } else if (commentId == 161) {
                ErrorToast.show(R.string.comment_contain_ad, false);
                return;
            } else if (commentId == 164) {
                ErrorToast.show(R.string.comment_doc_not_exist, false);
                return;
            }
        }
        ErrorToast.show(R.string.comment_net_error, false);
    }

    /**
     * Builds "【title】", a newline, the document URL from ShareUtil and the share_site string,
     * prefixed by "  //" only when commentText is non-empty. newsData must be non-null.
     */
    private String buildShareText() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(commentText)) {
            sb.append("  //");
        }
        String title = newsData.title;
        sb.append("【").append(title).append("】");

        sb.append("\n" + ShareUtil.buildDocUrl(newsData.docId)).append(getString(R.string.share_site));
        return sb.toString();
    }
}

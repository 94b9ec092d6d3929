/*
 * Shows one comment with its replies, whether opened from news, from the message center or from a
 * reply push, and links back to the source content. The launchActivity overloads and
 * generateLaunchIntentForReplyPush differ only in which extras they set. The whole extras bundle
 * is handed to CommentDetailFragment, so the fragment reads these keys too. onCreate must call
 * parseIntent first, because sourceType chooses the page id, the title, the right button and the
 * back behaviour. The fragment reports back to this activity as exit, comment-update and
 * card-update listener, which keeps mCard and the input hint current.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AppContext;
import unnamed.CardUpdateListener;
import unnamed.ComicNavigator;
import unnamed.CommentDetailFragment;
import unnamed.CommentDetailFragment2;
import unnamed.CommentUpdateListener;
import unnamed.DateUtils;
import unnamed.LogReporter;
import unnamed.OfflineEventParamsProvider;
import unnamed.OnlinePlayLogBuilder;
import unnamed.StatisticsEvent;
import unnamed.StatsUtil;

public class CommentDetailActivity extends HipuBasedCommentActivity
        implements CommentDetailFragment2.ExitListener, CommentUpdateListener, CardUpdateListener, OfflineEventParamsProvider {
    public TextView bottomCommentView;
    public CommentDetailFragment commentFragment;
    public int sourceType;

    /**
     * The Comment-based overloads put the card under "newsData" rather than "docid". When no docid
     * extra exists, onCreate later takes mDocId from that card's id.
     */
    public static void launchActivity(Activity activity, Comment comment, Card card, int sourceType) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("newsData", card);
            intent.putExtra("comment", comment);
            intent.putExtra("coment_source_type", sourceType);
            activity.startActivity(intent);
        }
    }

    /**
     * Same extras as the overload above, plus comment_detail_launch_input_box set to true and the
     * target comment under coment_reply_to_comment.
     */
    public static void launchActivity(Activity activity, Comment comment, Comment targetComment, Card card, int sourceType) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("newsData", card);
            intent.putExtra("comment", comment);
            intent.putExtra("coment_source_type", sourceType);
            intent.putExtra("comment_detail_launch_input_box", true);
            intent.putExtra("coment_reply_to_comment", targetComment);
            activity.startActivity(intent);
        }
    }

    public static void launchActivity(Activity activity, String commentId, Card card, int sourceType) {
        launchActivity(activity, commentId, card, "", sourceType);
    }

    /**
     * An empty or null highlightId leaves the extra out entirely, so the short overloads, which
     * pass "", launch exactly as if no highlight were requested.
     */
    public static void launchActivity(Activity activity, String commentId, Card card, String highlightId, int sourceType) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("newsData", card);
            intent.putExtra("commentId", commentId);
            if (!TextUtils.isEmpty(highlightId)) {
                intent.putExtra("highlightId", highlightId);
            }
            intent.putExtra("coment_source_type", sourceType);
            activity.startActivity(intent);
        }
    }

    public static void launchActivity(Activity activity, String commentId, String docID, int sourceType) {
        launchActivity(activity, commentId, docID, "", sourceType);
    }

    public static void launchActivity(Activity activity, String commentId, String docID,
                                      String highlightId, int sourceType) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("docid", docID);
            intent.putExtra("commentId", commentId);
            if (!TextUtils.isEmpty(highlightId)) {
                intent.putExtra("highlightId", highlightId);
            }
            intent.putExtra("coment_source_type", sourceType);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds the intent a reply push opens but does not start it. Source type 5 makes parseIntent
     * log the push click and makes back navigation return to NavibarHomeActivity. parseIntent
     * reads a push_meta extra for type 5, and this method does not add one.
     */
    public static Intent generateLaunchIntentForReplyPush(Context context, final String docId,
                                                          final String commentId, final String rid) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("replyId", rid);
        intent.putExtra("backToNavibar", true);
        intent.putExtra("coment_source_type", 5);
        return intent;
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is disabled for source types 11 and 30
        return mSourceType != 11 && mSourceType != 30;
    }

    @Override
    public int getPageEnumId() {
        return pageEnumId;
    }

    public int pageEnumId = 0;

    /**
     * Reads the extras into fields and derives pageEnumId. Source types 2 and 5 map to 102; every
     * other type maps to 33, including the default 0 used when the extra is missing.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        mDocId = intent.getStringExtra("docid");
        String commentId = intent.getStringExtra("commentId");
        mCard = (Card) intent.getSerializableExtra("newsData");
        sourceType = intent.getIntExtra("coment_source_type", 0);
        pageEnumId = sourceType == 2 || sourceType == 5 ? 102 : 33;

        String replyId = intent.getStringExtra("replyId");
        // Only the reply-push path logs here. It writes a comment-reply log entry, then event 908,
        // whose values merge the comment and reply ids with the push fields and the current date.
        if (sourceType == 5) {
            PushMeta pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            LogReporter.logCommentReply(mDocId, commentId, replyId, pushMeta, DateUtils.getCurrentDate());

            ContentValues contentValues = new ContentValues();
            contentValues.put("commentid", commentId);
            contentValues.put("replyid", replyId);

            ContentValues pushValues = new ContentValues();
            pushValues.put("PT", pushMeta.PT);
            pushValues.put("PID", pushMeta.pid);
            pushValues.put("log", pushMeta.log_meta);
            pushValues.put("rstype", pushMeta.rstype);
            pushValues.put("date", DateUtils.getCurrentDate());

            // putAll copies the push keys into contentValues, so the reported event carries
            // commentid, replyid, PT, PID, log, rstype and date together.
            contentValues.putAll(pushValues);

            StatsUtil.onEvent(AppContext.getApplication(), "clickPushCommentReply");
            LogReporter.logCardExtraEvent(908, 33, mCard, contentValues);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        parseIntent();

        // Source types 2 and 5 get the update-detail title and every other type gets the
        // comment-detail title. This reads sourceType, so parseIntent must already have run.
        setToolbarTitleText(getString(sourceType == 2 || sourceType == 5
                ? R.string.profile_update_detail : R.string.comment_detail));
        setToolbarRightButtonText(getString(R.string.comment_detail_src));
        // A launch by Comment, or by commentId plus Card, has no docid extra, so the doc id falls
        // back to the card's id.
        if (TextUtils.isEmpty(mDocId) && mCard != null) {
            mDocId = mCard.id;
        }

        bottomCommentView = (TextView) findViewById(R.id.bottom_commment);
        bottomCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reaches the fragment created below through the static
                // getCommentFragment accessor and opens its input box with false. The text shown
                // in this view is later set by onCommentUpdate.
                getCommentFragment(CommentDetailActivity.this).openInputBox(false);
            }
        });
        commentFragment = new CommentDetailFragment();
        // The fragment receives the complete launch extras rather than a filtered bundle, so keys
        // such as commentId, highlightId and replyId reach it unchanged.
        commentFragment.setArguments(getIntent().getExtras());
        commentFragment.setInputHelper(commentDetailHelper);
        commentFragment.setExitListener((CommentDetailFragment2.ExitListener) this);
        commentFragment.setCommentUpdateListener((CommentUpdateListener) this);
        commentFragment.setCardUpdateListener((CardUpdateListener) this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, commentFragment)
                .commitAllowingStateLoss();

        // The right button, which leads to the source content, appears only for source type 0. The
        // stats call below records that same condition as fromMsgCenter.
        if (sourceType == 0) {
            showRightButton();
        } else {
            hideRightButton();
        }

        StatsUtil.onEventWithParam(AppContext.getApplication(), sourceType == 2 ? "PageProfileDetailActivity" : "PageCommentDetailActivity", "fromMsgCenter",
                String.valueOf(sourceType == 0));
        reportEnterPage();

        // The play-log reporter uses an empty string for each card field when no card was passed,
        // and its item id is the resolved mDocId.
        OnlinePlayLogBuilder.OnlinePlayLogParams builder = OnlinePlayLogBuilder.create(45);
        builder.setContentType(mCard != null ? mCard.cType : "");
        builder.setImpressionId(mCard != null ? mCard.impId : "");
        builder.setChannelFromId(mCard != null ? mCard.channelFromId : "");

        this.reporter = builder.build();
        this.reporter.setItemId(mDocId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. Then either the push route or the normal exit animation
        // and back-event logging follows.
        super.onBackPressed();
        // A reply-push launch (type 5) ends at NavibarHomeActivity. Other launches play the
        // slide-out animation and log event 3029 and the backCmtDetail stat with the fromMsgCenter
        // flag.
        if (sourceType == 5) {
            goToNavibarHome();
        } else {
            overridePendingTransition(0, R.anim.slide_out_right);

            ContentValues values = new ContentValues();
            values.put("frmMsgCenter", String.valueOf(sourceType == 0));
            LogReporter.logValuesEvent(3029, values);

            StatsUtil.onEventWithParam(AppContext.getApplication(), "backCmtDetail", "frmMsgCenter", String.valueOf(sourceType == 0));

        }
    }

    public final void goToNavibarHome() {
        Intent intent = new Intent(this, NavibarHomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears every activity above an existing NavibarHomeActivity in
        // the task, so the user lands on home rather than on a second copy stacked above this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        finish();
    }

    @Override
    public void onCardUpdate(Card card) {
        mCard = card;
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onCommentUpdate(Comment currentComment) {

        // The bottom bar's text becomes the comment_re string filled with the nickname of the
        // comment the fragment now points at. The null check leaves the view alone if it is not
        // yet assigned.
        String hint = getString(R.string.comment_re, currentComment.nickname);
        if (bottomCommentView != null) {
            bottomCommentView.setText(hint);
        }

    }

    @Override
    public void onRightButtonClicked(View view) {
        // Source targets are tried in a fixed order. An answer id opens its web page, then the
        // album detail page is tried, then the comic, and anything else falls to the news article.
        if (commentFragment.hasAnswerId()) {
            TopicWebActivity.launch(this, "https://qa.newsapp.example/quora/reply/" + commentFragment.getAnswerId());
        } else if (commentFragment.isAlbumFlag()) {
            MediaReportElement reportElement = MediaReportElement.newInstance().actionSrc(4);
            XimaRouterActivity.launchToAlbumDetailPage(this, mDocId, "album", null, reportElement);
        } else if (commentFragment.isComicFlag()) {
            onSourceComic();
        } else {
            onSourceNews();
        }
    }

    public void onSourceNews() {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.putExtra("docid", mDocId);
        // Only picture-gallery cards add pageType and displayType 56; other cards send the doc id
        // alone.
        if (mCard != null && Card.PageType.PictureGallery == mCard.getPageType()) {
            intent.putExtra("pageType", Card.PageType.PictureGallery);
            intent.putExtra("displayType", 56);
        }

        startActivity(intent);
        StatsUtil.onEvent(AppContext.getApplication(), "viewSrcNews");
    }

    public void onSourceComic() {
        ComicNavigator.openAlbumByDocId(this, ((Card) mCard).docid, "", false, 0, false);
    }

    @Override
    public String getActionSrc() {
        return "uiCommentDetail";
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder data) {
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    /**
     * Static accessor for the fragment built in onCreate; it returns null until onCreate has
     * assigned commentFragment.
     */
    public static CommentDetailFragment getCommentFragment(CommentDetailActivity context) {
        return context.commentFragment;
    }
}

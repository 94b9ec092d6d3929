/*
 * Opens a comment page for one article and passes its identity on to a comment fragment. Either
 * launchActivity overload starts this activity for a result with request code 1010, carrying a doc
 * id or a serialized Card plus a channel id and a push flag. onCreate calls loadExtras, which
 * makes mDocId and mCard agree, and then builds the fragment arguments from them, so loadExtras
 * has to run before createFragmentArgs. Backing out sets RESULT_OK, which the launching activity
 * receives for that request code.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.CardUpdateListener;
import unnamed.CommentFragment;
import unnamed.OfflineEventParamsProvider;
import unnamed.StatisticsEvent;
import unnamed.StatsUtil;

public class CommentActivity extends HipuBasedCommentActivity implements OfflineEventParamsProvider {

    public boolean isFromPush;
    public String channelId;

    public static void launchActivity(Activity activity, String docId,
                                      String channelId, boolean isPush) {
        // Starting from a null or finishing activity is silently skipped, so no result ever comes
        // back to it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("is_from_push", isPush);
        activity.startActivityForResult(intent, 1010);
    }

    public static void launchActivity(Activity activity, Card card,
                                      String channelId, boolean isPush) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("channelid", channelId);
        intent.putExtra("is_from_push", isPush);
        activity.startActivityForResult(intent, 1010);
    }

    @Override
    public int getPageEnumId() {
        return 59;
    }

    /**
     * Whichever identity the intent carried fills in the other. A Card with no doc id gives mDocId
     * from card.id, and a doc id with no Card yields a new Card whose only set field is that id.
     * When both are given, both are kept unchanged; when neither is given, both stay empty.
     */
    public final void loadExtras(Intent intent) {
        mDocId = intent.getStringExtra("docid");
        mCard = (Card) intent.getSerializableExtra("card");
        channelId = intent.getStringExtra("channelid");
        isFromPush = intent.getBooleanExtra("is_from_push", false);

        if (mCard != null && TextUtils.isEmpty(mDocId)) {
            mDocId = mCard.id;
        } else if (mCard == null && !TextUtils.isEmpty(mDocId)) {
            mCard = new Card();
            mCard.id = mDocId;
        }
    }

    public final Bundle createFragmentArgs() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", mCard);
        bundle.putString("channelid", channelId);
        bundle.putBoolean("is_from_push", isFromPush);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setToolbarTitleText(getString(R.string.comment));

        loadExtras(getIntent());

        TextView bottomCommentView = (TextView) findViewById(R.id.bottom_commment);
        bottomCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input box opens a new top-level comment rather than a reply, and the
                // tap is counted under the label "inputbox".
                boolean isreply = false;
                String from = "inputbox";
                StatsUtil.onEventWithLabel(CommentActivity.this, "replyComment", from);
                ContentValues contentValues = new ContentValues();
                contentValues.put("from", from);
                onWriteComment(isreply);
            }
        });

        CommentFragment fragment = new CommentFragment();
        Bundle bundle = createFragmentArgs();
        fragment.setArguments(bundle);
        fragment.setPresenter(commentDetailHelper);
        // The card passed in is ignored; mCard is re-read from commentDetailHelper, the same
        // object that was handed to the fragment as its presenter.
        fragment.setCardUpdateListener(new CardUpdateListener() {
            @Override
            public void onCardUpdate(Card card) {
                mCard = commentDetailHelper.getCard();
            }
        });

        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public String getActionSrc() {
        return "galleryComment";
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder data) {

    }
}

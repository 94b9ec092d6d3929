/*
 * Lets the user pick reasons for disliking an article and then sends the dislike through
 * CardActionUseCase. onCreate reads the card, doc id, channel and flags from the intent. It then
 * either shows the card's stored reasons or fetches them with DislikeReasons, whose callback saves
 * them on the card before populateReasons fills the adapter. Each row tap flips an entry in
 * checkedStates, keyed by position. onSend turns the checked positions into a JSON array of reason
 * texts plus a comma-joined list of mapped ids, and finishWithResult returns RESULT_OK and
 * submits. initView must run before populateReasons, because it creates reasonAdapter.
 */
package com.wellatro.news.ui.content;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import unnamed.AccuseResultEvent;
import unnamed.AnalyticsReporter;
import unnamed.CardActionUseCase;
import unnamed.CardHolder;
import unnamed.DislikeReasons;
import unnamed.LogReporter;
import unnamed.ProfileIconUtils;
import unnamed.ResultObserver;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class DislikeActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public String channelId;
    public int sourceType;
    public Card card;
    public String docId;

    /**
     * Keyed by index into reasons, with a missing key counting as unchecked; onSend reads it back
     * against the same list by index.
     */
    public final Map<Integer, Boolean> checkedStates = new HashMap<>();

    public List<String> reasons = new ArrayList();
    public DislikeActivity.ReasonAdapter reasonAdapter;
    public ProgressBar progressBar;
    /**
     * Filled by onSend just before submitting and passed as the builder's source-from value; it
     * stays null if nothing was ever checked.
     */
    public String selectedReasonsJson;
    /**
     * Comma-joined ids for the selected reasons that appear in reasonWeMediaMap; passed to the
     * builder as the referrer.
     */
    public String weMediaIds;

    /**
     * Maps a reason's display text to an id, so keys must match the shown text exactly;
     * populateReasons builds the forbid-source key with the same string it adds to reasons.
     */
    public Map<String, String> reasonWeMediaMap = new HashMap<>();
    /**
     * True unless the intent sets need_delete_card_from_repo; forwarded as the builder's refresh
     * flag.
     */
    public boolean needDeleteCardFromRepo = true;
    /**
     * Runs when the reason request ends, and a null task leaves the progress bar showing. Reasons
     * are stored on the card only when both the transport result and the API result succeed, but
     * populateReasons runs either way, so the fixed entries still appear after a failure.
     */
    public final TaskCallback<DislikeReasons> reasonLoadCallback = new TaskCallback<DislikeReasons>() {
        @Override
        public void onTaskFinished(DislikeReasons task) {
            if (task != null) {
                progressBar.setVisibility(View.GONE);
                if (task.getResult().isSuccessful() && task.getApiResult().isSuccess()) {
                    card.dislikeReasons = task.getReasons(docId);
                    card.dislikeReasonMap = task.getReasonValues(docId);
                }
                populateReasons();
            }
        }
    };
    public String pushId;
    public final CardActionUseCase dataLoader
            = new CardActionUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());

    @Override
    public int getPageEnumId() {
        return 31;
    }

    /**
     * Builds the rows in order: a copy of the card's server reasons, then, for a ContentCard with
     * a source, a forbid-source row mapped to its WeMediaFromId, then a final no-reason row.
     * Example: two server reasons and source S give four rows. Working on copies means the appends
     * never touch card.dislikeReasons.
     */
    public final void populateReasons() {
        String sourceName = null;
        if (card != null) {
            if (card.dislikeReasons != null)
                reasons = new ArrayList<>(card.dislikeReasons);
            if (card.dislikeReasonMap != null)
                reasonWeMediaMap = new HashMap<>(card.dislikeReasonMap);
            if (card instanceof ContentCard) {
                ContentCard contentCard = (ContentCard) this.card;
                sourceName = contentCard.source;
            }

        }

        if (sourceName != null) {
            reasons.add(getString(R.string.forbid_src) + sourceName);
            if (card instanceof ContentCard)
                reasonWeMediaMap.put(getString(R.string.forbid_src) + sourceName, ((ContentCard) card).WeMediaFromId);
        }
        reasons.add(getString(R.string.dislike_no_reason));
        reasonAdapter.setReasons(reasons);
    }

    /**
     * Shows a toast and logs one event or another depending on feedback_at_bottom. It then sends
     * the dislike with the chosen reasons and ids, and posts an AccuseResultEvent with the card
     * id. A null card is replaced by a bare Card holding docId, so both the request and the event
     * still carry an id. The empty ResultObserver means the request outcome is not acted on here.
     */
    public final void submitFeedback() {
        ToastUtil.showToastIfNotEmpty(getString(R.string.dislike_toast), true);
        if (getIntent().getBooleanExtra("feedback_at_bottom", false)) {
            LogReporter.logValuesWithCounts(31, 116, (ContentValues) null);
        } else {
            LogReporter.logIntPair(28, 31);
        }
        AnalyticsReporter.reportDeleteNews(this, "newsContentView");
        if (card == null) {
            card = new Card();
            card.id = docId;
        }
        CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
        builder.setCard(card);
        builder.setChannelId(channelId);
        builder.setSourceType(sourceType);
        builder.setFlagged(true);
        builder.setSourceFrom(selectedReasonsJson);
        builder.setReferrer(weMediaIds);
        builder.setRefresh(needDeleteCardFromRepo);
        dataLoader.execute(builder.build(), new ResultObserver<CardHolder>() {
        });
        EventBus.getDefault().post(new AccuseResultEvent(card.id));
    }

    /**
     * The result is set before finish() so the caller receives it; submitFeedback still runs in
     * this call, because finish() only schedules teardown.
     */
    public final void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
        submitFeedback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the code onReport uses, so a successful report closes this screen too, without
        // sending a dislike.
        if (requestCode == 202 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out returns RESULT_CANCELED and logs finished=0 to both reporters; nothing is
        // submitted.
        setResult(RESULT_CANCELED);
        ContentValues contentValue = new ContentValues();
        contentValue.put("finished", "0");
        LogReporter.logValuesEvent(3065, contentValue);
        AnalyticsReporter.reportEventWithPair(this
                , "docFeedback"
                , "finished"
                , "0");
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public final void initView() {
        progressBar = findViewById(R.id.progressBar);

        TextView sendBtn = findViewById(R.id.btnSend);
        sendBtn.setOnClickListener(this);

        TextView reportView = findViewById(R.id.dislike_report);
        // Underlines the report link; setFlags replaces the paint's other flags rather than adding
        // to them.
        reportView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reportView.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        reasonAdapter = new DislikeActivity.ReasonAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position that onBindViewHolder put on reasonText, which the
                // adapter passes to this listener. The first tap on a position stores true, and
                // each later tap inverts the stored value.
                int position = (int) v.getTag();
                if (checkedStates.containsKey(position))
                    checkedStates.put(position, !checkedStates.get(position));
                else
                    checkedStates.put(position, true);
            }
        });
        recyclerView.setAdapter(reasonAdapter);
    }

    public final void initData() {
        Intent received = getIntent();
        // getExtras() is used directly, so the intent must carry extras, and onCreate reads
        // card.dislikeReasons right after this, so a card extra is required.
        card = (Card) received.getExtras().getSerializable("card");
        docId = received.getStringExtra("docid");
        channelId = received.getStringExtra("channelid");
        sourceType = received.getIntExtra("source_type", 0);
        needDeleteCardFromRepo = received.getBooleanExtra("need_delete_card_from_repo", true);
        pushId = received.getStringExtra("pushId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dislike_doc_layout);
        setToolbarTitleText(getString(R.string.dislike_article_title));
        initData();
        initView();
        // Fetches only when the card has no reasons yet; the progress bar stays visible until the
        // callback hides it.
        if (card.dislikeReasons == null) {
            progressBar.setVisibility(View.VISIBLE);
            DislikeReasons reasonsTask = new DislikeReasons(reasonLoadCallback);
            reasonsTask.addDislike(docId, pushId);
            reasonsTask.dispatch();
        } else {
            populateReasons();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                onSend(v);
                break;
            case R.id.dislike_report:
                onReport();
                break;
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Opens DocFeedbackActivity with the card and feedback_at_bottom set, under request code 202,
     * which onActivityResult checks.
     */
    public void onReport() {
        Intent intent = new Intent(this, DocFeedbackActivity.class);
        intent.putExtra("docid", card.id);
        intent.putExtra("channelid", channelId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        startActivityForResult(intent, 202);
    }

    /**
     * Collects checked reasons in list order. Example: with reasons [A, B, C], positions 0 and 2
     * checked, and the map holding A→x and C→y, this gives selectedReasonsJson ["A","C"] and
     * weMediaIds "x,y". With nothing checked, both fields keep their earlier values and the
     * dislike is still sent.
     */
    public void onSend(View view) {
        List<String> selectedReasons = new ArrayList<String>();
        int selectCount = 0;
        for (int i = 0; i < reasons.size(); i++) {
            if (checkedStates.containsKey(i) && checkedStates.get(i) == true) {
                selectedReasons.add(reasons.get(i));
                ++selectCount;
            }
        }

        if (selectCount != 0) {
            StringBuilder sb = new StringBuilder();
            JSONArray jsArray = new JSONArray();
            for (int j = 0; j < selectedReasons.size(); j++) {
                String reason = selectedReasons.get(j);
                jsArray.put(reason);

                if (reasonWeMediaMap != null && reasonWeMediaMap.containsKey(reason)) {
                    sb.append(reasonWeMediaMap.get(reason));
                    if (j != selectedReasons.size() - 1)
                        sb.append(',');
                }

            }
            weMediaIds = sb.toString();
            selectedReasonsJson = jsArray.toString();
            finishWithResult();
        } else {
            finishWithResult();
        }
    }

    /**
     * Shows one row per reason. Its own click handler flips the row's checked icon, then forwards
     * reasonText, whose tag holds the position, to the activity's listener, which keeps the
     * selection used by onSend.
     */
    public static class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>
            implements View.OnClickListener {

        public final List<String> reasons = new ArrayList<>();
        public final View.OnClickListener itemClickListener;

        public ReasonAdapter(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's collection don't
         * appear; null or empty clears all rows.
         */
        public void setReasons(Collection<String> reasons) {
            this.reasons.clear();
            if (reasons != null && !reasons.isEmpty()) {
                this.reasons.addAll(reasons);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        @Override
        public void onClick(View v) {
            // The holder reaches this handler through the itemView tag set in onBindViewHolder.
            DislikeActivity.ReasonAdapter.ReasonViewHolder holder = (DislikeActivity.ReasonAdapter.ReasonViewHolder) v.getTag();
            holder.checked = !holder.checked;
            if (holder.checked) {
                holder.icon.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
            } else {
                holder.icon.setImageResource(R.drawable.check);
            }
            if (itemClickListener != null)
                itemClickListener.onClick(holder.reasonText);
        }

        @NonNull
        @Override
        public DislikeActivity.ReasonAdapter.ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new DislikeActivity.ReasonAdapter.ReasonViewHolder(LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.dislike_doc_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DislikeActivity.ReasonAdapter.ReasonViewHolder holder, int index) {
            holder.reasonText.setText(reasons.get(index));
            // Each bind draws the unchecked icon.
            holder.icon.setImageResource(R.drawable.check);
            // reasonText carries the position for the activity's listener, and itemView carries
            // the holder for this adapter's onClick.
            holder.reasonText.setTag(index);
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(this);
        }

        public static class ReasonViewHolder extends RecyclerView.ViewHolder {
            public boolean checked;
            public final ImageView icon;
            public final TextView reasonText;

            public ReasonViewHolder(@NonNull View view) {
                super(view);
                icon = view.findViewById(R.id.icon);
                reasonText = view.findViewById(R.id.reason);
            }
        }
    }
}

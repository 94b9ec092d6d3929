/*
 * Lists recorded short-video errors for testing. onCreate copies the entries held by the
 * MiguErrorRecorder singleton into errorInfos and hands that list to MiguErrorAdapter on a
 * vertical RecyclerView. The adapter builds a MiguErrorViewHolder per row, and bind writes the
 * title, doc id and message into its three TextViews. Long-pressing a row copies those values to
 * the clipboard as one plain-text block, and tapping it opens NewsActivity with the row's doc id.
 * The list is filled once in onCreate, and nothing in this class reloads it afterwards.
 */
package com.wellatro.news.test;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.DummyViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MiguErrorRecorder;
import unnamed.ToastUtil;

public class TestMiguShortVideoErrorActivity extends HipuBaseAppCompatActivity {

    public MiguErrorAdapter adapter;
    public RecyclerView recyclerView;
    public List<MiguShortVideoErrorInfo> errorInfos;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_migu_short_video_error);

        errorInfos = new ArrayList<>();
        recyclerView = findViewById(R.id.miguErrorTestRecyclerView);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Copies the recorder's current entries into this activity's own list, so the adapter
        // works on a snapshot taken at creation.
        errorInfos.addAll(MiguErrorRecorder.getInstance().getErrors());
        // The activity is the Context the adapter later uses to inflate each row.
        adapter = new MiguErrorAdapter(errorInfos, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * One recorded error: a doc id plus a title and message. Being Serializable lets instances be
     * put into an Intent or Bundle as extras.
     */
    public static class MiguShortVideoErrorInfo implements Serializable {
        public static final long serialVersionUID = 1398922100002888664L;

        public String docId;
        public String miguTitle;
        public String miguMsg;

        public String getDocId() {
            return docId;
        }

        public String getMiguMsg() {
            return miguMsg;
        }

        public String getMiguTitle() {
            return miguTitle;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setMiguMsg(String miguMsg) {
            this.miguMsg = miguMsg;
        }

        public void setMiguTitle(String miguTitle) {
            this.miguTitle = miguTitle;
        }

        public static long getSerialVersionUID() {
            return serialVersionUID;
        }
    }

    /**
     * This is a raw RecyclerView.Adapter, so onBindViewHolder receives the base ViewHolder type
     * and must check it before binding.
     */
    public static class MiguErrorAdapter extends RecyclerView.Adapter {

        public List<MiguShortVideoErrorInfo> items;
        public Context context;

        public MiguErrorAdapter(List<MiguShortVideoErrorInfo> data,
                         Context context) {
            this.items = data;
            this.context = context;
        }

        @Override public int getItemCount() {
            return items.size();
        }

        /**
         * A non-null item maps to view type 0, the type for which onCreateViewHolder builds a
         * MiguErrorViewHolder. A null item falls through to the base adapter's type.
         */
        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item != null) {
                return 0;
            } else {
                return super.getItemViewType(position);
            }
        }

        /**
         * Only MiguErrorViewHolder rows are bound. A DummyViewHolder from the default branch is
         * left as created.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MiguErrorViewHolder) {
                ((MiguErrorViewHolder)holder).bind(items.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 inflates the error card without attaching it to parent, because RecyclerView
            // attaches row views itself. Any other type gets a DummyViewHolder.
            switch (viewType){
                case 0:
                    return new MiguErrorViewHolder(
                            LayoutInflater.from(context).inflate(R.layout.card_test_miuguerror, parent, false));
                default:
                    return new DummyViewHolder(parent);

            }
        }
    }

    public static class MiguErrorViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView docIdView;
        public TextView msgView;

        /**
         * Looks the three text views up once per holder, so each rebind after recycling reuses
         * them.
         */
        public MiguErrorViewHolder(final View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.miguErrorTitle);
            docIdView = itemView.findViewById(R.id.miguErrorDocId);
            msgView = itemView.findViewById(R.id.miguErrorMsg);
        }

        /**
         * An empty title, doc id or message clears that view's text.
         */
        public void bind(final MiguShortVideoErrorInfo info) {
            if (!TextUtils.isEmpty(info.getMiguTitle())) {
                titleView.setText(info.getMiguTitle());
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(info.getDocId())) {
                docIdView.setText(info.getDocId());
            } else {
                docIdView.setText("");
            }

            if (!TextUtils.isEmpty(info.getMiguMsg())) {
                msgView.setText(info.getMiguMsg());
            } else {
                msgView.setText("");
            }

            // Both listeners are set again on every bind, replacing the old ones, so a recycled
            // row always acts on the info it currently shows.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboardManager
                            = (ClipboardManager)v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip puts title, doc id and message on separate labelled lines. Unlike
                    // bind, a null field here becomes the text "null" through string
                    // concatenation.
                    ClipData clipData =
                            ClipData.newPlainText("Label", "咪咕标题:" + info.getMiguTitle() + "\n" + "docid:"
                                    + info.getDocId() + "\n" + "信息：" + info.getMiguMsg());
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showToastIfNotEmpty("信息已复制到粘贴板", false);
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The Intent is started from the row view's context, which is the activity the
                    // adapter inflated the row with.
                    Intent intent =
                            new Intent(v.getContext(), NewsActivity.class);
                    intent.putExtra("docid", info.getDocId());
                    intent.putExtra("testOpenDocWithInternalServer", false);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}

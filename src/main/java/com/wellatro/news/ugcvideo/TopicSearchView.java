/*
 * Shows a paged, scrollable list of topics from TopicService.queryTopics(keyword, offset), with a
 * TextView overlay for empty and error states. search() resets paging and loads the first page.
 * Binding the last topic calls loadMoreIfNeeded, which asks for the next page while hasMore is set
 * and no load is running. A response is applied only if the keyword and offset it was requested
 * with still match the current state, so replies from an older search or a reset are dropped.
 * Every applied response or error calls the callback's onLoaded, and all subscriptions are
 * disposed when the view is detached.
 */
package com.wellatro.news.ugcvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oppo.news.R;
import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageRequestOptions;
import unnamed.ScreenUtil;
import unnamed.TopicService;
import unnamed.RxTransformers;
import unnamed.ApiClient;

/**
 * 查询话题的View
 */
public class TopicSearchView extends FrameLayout {

    public RecyclerView recyclerView;
    /**
     * Set when a request starts and cleared when its response or error is applied. It stops
     * loadMoreIfNeeded from sending the same page twice.
     */
    public boolean loading;
    public final List<QueryTopicsModel.Topic> topics = new ArrayList<>();
    /**
     * The offset of the next page to request. It grows by 20 after each applied response.
     */
    public int pageOffset;
    public String keyword;
    /**
     * While true, the adapter shows no footer row and scrolling can fetch more pages.
     */
    public boolean hasMore = true;
    public TopicSelectCallback callback;
    /**
     * Every request's subscription is kept here and disposed together in onDetachedFromWindow.
     */
    public final List<Disposable> disposables = new ArrayList<>();
    public TextView emptyView;

    public TopicSearchView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopicSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < disposables.size(); ++i) {
            if (!disposables.get(i).isDisposed()) {
                disposables.get(i).dispose();
            }
        }
    }

    public void setCallback(TopicSelectCallback callback) {
        if (this.callback != callback) {
            this.callback = callback;
        }
    }

    public void reset() {
        // A null keyword differs from every string, including "", so the next search() always
        // reloads.
        keyword = null;
        pageOffset = 0;
        hasMore = true;
        topics.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        hideEmptyView();
    }

    public void search(String keyword) {
        // Searching for the keyword already shown does nothing, so the current pages and any
        // request in flight are kept.
        if (TextUtils.equals(this.keyword, keyword)) {
            return;
        }
        this.keyword = keyword;
        this.pageOffset = 0;
        this.hasMore = true;
        this.topics.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        loadTopics(this.keyword, this.pageOffset);
    }

    public final void initViews() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TopicAdapter());
        recyclerView.setLayoutParams(new LayoutParams(-1, -1));
        addView(recyclerView);
        emptyView = new TextView(getContext());
        emptyView.setLayoutParams(new LayoutParams(-1, -1));
        emptyView.setPadding(0, ScreenUtil.dpToPx(58F), 0, 0);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
        emptyView.setCompoundDrawablePadding(ScreenUtil.dpToPx(16F));
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public final void loadTopics(final String keyword, final int offset) {
        // hideEmptyView removes a previous error or empty overlay while the new page loads.
        loading = true;
        hideEmptyView();
        Disposable disposable = ApiClient
                .create(TopicService.class)
                .queryTopics(keyword, offset)
                .compose(RxTransformers.bindToContext(getContext()))
                .subscribe(new Consumer<QueryTopicsModel>() {
                    @Override
                    public void accept(QueryTopicsModel model) throws Exception {
                        // This stale check drops old replies. For example, if "ab" is requested at
                        // offset 0 and the user then searches "abc", the "ab" reply arrives with a
                        // keyword that no longer matches and is ignored. A second reply for an
                        // offset that has already advanced is dropped too.
                        if (!TextUtils.equals(keyword, TopicSearchView.this.keyword) || offset != pageOffset) {
                            return;
                        }
                        // Paging advances 0, then 20, then 40, whatever number of topics the page
                        // actually held.
                        pageOffset += 20;
                        hasMore = model.hasMore();
                        if (model.getTopics() != null && !model.getTopics().isEmpty()) {
                            topics.addAll(model.getTopics());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        // The empty overlay appears only when no topics were loaded at all and the
                        // server reports no more pages.
                        if (!hasMore && topics.isEmpty()) {
                            showEmptyView();
                        }
                        if (callback != null)
                            callback.onLoaded();
                        loading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!TextUtils.equals(keyword, TopicSearchView.this.keyword) || offset != pageOffset) {
                            return;
                        }
                        // The retry overlay covers the whole view, including any pages already
                        // loaded.
                        showErrorView();
                        if (callback != null)
                            callback.onLoaded();
                        loading = false;
                    }
                });
        disposables.add(disposable);
    }

    public final void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    public final void showEmptyView() {
        // The message depends on the keyword: an empty keyword (the default list) gets the
        // no-related-topics text, and a real search gets the search-empty tip.
        emptyView.setText(TextUtils.isEmpty(keyword) ? getContext().getString(R.string.no_related_topics) : getContext().getString(R.string.search_topic_result_empty_tip));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_ch, 0, 0);
        // The empty state is final, so clicks on the overlay are cleared. The error state below is
        // the one that is clickable.
        emptyView.setOnClickListener(null);
        emptyView.setVisibility(VISIBLE);
    }

    public final void showErrorView() {
        emptyView.setText(getContext().getString(R.string.click_retry_tip));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.server_error, 0, 0);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry asks again with the current keyword and offset. Neither changed after
                // the failure, so the stale check accepts the answer.
                loadTopics(keyword, pageOffset);
            }
        });
        emptyView.setVisibility(VISIBLE);
    }

    public final void loadMoreIfNeeded() {
        if (hasMore && !loading) {
            loadTopics(keyword, pageOffset);
        }
    }

    public interface TopicSelectCallback {
        void onTopicSelected(TopicInfo topicInfo);

        void onLoaded();
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView descView;
        public TextView titleView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_topic_image_view);
            titleView = itemView.findViewById(R.id.item_topic_title_text_view);
            descView = itemView.findViewById(R.id.item_topic_desc_text_view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 (the footer) is returned only for position topics.size(). That row
            // exists only once hasMore is false.
            if (viewType == 0) {
                return new TopicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_topic, parent, false));
            } else {
                return new FooterViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_no_more, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof TopicViewHolder) {
                final QueryTopicsModel.Topic topic = topics.get(position);
                final TopicViewHolder viewHolder = (TopicViewHolder) holder;
                Glide.with(getContext()).load(topic.getCardBackground()).apply(new ImageRequestOptions().placeholder(R.drawable.topic_placeholder)).into(viewHolder.cover);
                if (TextUtils.isEmpty(topic.getTopicSummary())) {
                    viewHolder.descView.setVisibility(GONE);
                } else {
                    viewHolder.descView.setText(topic.getTopicSummary());
                    viewHolder.descView.setVisibility(VISIBLE);
                }
                // The title starts with "#", so a match index found in the name is shifted by one
                // in the title. For example, name "Travel" and keyword "AV" give index 2, and the
                // span covers 3 to 5 of "#Travel", which is "av". Lowercasing both sides makes the
                // match case-insensitive.
                CharSequence title = "#" + topic.getName();
                if (!TextUtils.isEmpty(keyword)) {
                    final int startIndex = topic.getName().toLowerCase().indexOf(keyword.toLowerCase());
                    if (startIndex != -1) {
                        SpannableString spannableString = new SpannableString(title);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_ef5551)),
                                startIndex + 1, startIndex + 1 + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.titleView.setText(spannableString);
                    } else {
                        viewHolder.titleView.setText(title);
                    }
                } else {
                    viewHolder.titleView.setText(title);
                }
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at click time, because rows may have moved
                        // since binding. It is -1 when the row is no longer in the adapter.
                        if (viewHolder.getAdapterPosition() != -1 && callback != null) {
                            final QueryTopicsModel.Topic topic = topics.get(viewHolder.getAdapterPosition());
                            callback.onTopicSelected(new TopicInfo(topic.getFromId(), topic.getName()));
                        }
                    }
                });
                // Binding the last topic row starts the next page, which is how scrolling loads
                // more.
                if (position == topics.size() - 1) {
                    loadMoreIfNeeded();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Once paging ends, one extra footer row is added. For example, 5 topics with hasMore
            // false give 6 rows, with the footer at position 5. With no topics there is only the
            // footer, behind the empty overlay.
            return hasMore ? topics.size() : topics.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == topics.size()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}

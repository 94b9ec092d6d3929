/*
 * Shows a titled vertical list of related topics. In the constructor it wires a linear layout
 * manager and a topic adapter to the recycler, then fills them with a fixed title and three fixed
 * entries.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.widget.YdMaxRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class TopicRecommendViewHolder extends RecyclerView.ViewHolder {
    public YdMaxRecyclerView recommendList;
    public TopicAdapter topicAdapter;
    public YdTextView titleView;

    @SuppressLint("LinearLayoutManagerDetector")
    public TopicRecommendViewHolder(View itemView, Context context) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_topicTitle);
        recommendList = itemView.findViewById(R.id.rv_recommend);
        // A LinearLayoutManager built from only a context lays items out vertically.
        recommendList.setLayoutManager(new LinearLayoutManager(context));
        topicAdapter = new TopicAdapter(context);
        recommendList.setAdapter(topicAdapter);
        // Loading runs in the constructor, so each new holder already has its title and items set
        // before any binding.
        loadRelatedTopics();
    }

    public final void loadRelatedTopics() {
        titleView.setText("#印度疫情#相关文章");

        List<String> list = new ArrayList<>();
        list.add("印度疫情为什么变得这么严重？");
        list.add("印度疫情会波及周边国家吗？");
        list.add("印度疫情最严重的几个城市？");

        topicAdapter.setItems(list);
    }

}

package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.RecommendChannelListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Task listener of the recommended-channel list: when its channel/recommend-channel request ends,
 * it reads the channels of the reply (an unsuccessful request gives none) and hands them to the
 * list, which shows them or its empty state.
 */
public class RecommendLoadListener implements ChannelLoadListener {
    private final RecommendChannelListView view;

    public RecommendLoadListener(RecommendChannelListView view) {
        this.view = view;
    }

    @Override
    public void onTaskFinished(BaseTask task) {
        RecommendChannelListView.setLoading(view, false);
        List<ChannelInfo> channels = new ArrayList<>();
        if (task instanceof RecommendChannelRequest && task.getResult().isSuccessful()) {
            String json = ((RecommendChannelRequest) task).getChannelsJson();
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        ChannelInfo info = ChannelInfo.parse(array.optJSONObject(i));
                        if (info != null) {
                            channels.add(info);
                        }
                    }
                } catch (JSONException e) {
                    channels.clear();
                }
            }
        }
        view.setNewsData(channels);
    }
}

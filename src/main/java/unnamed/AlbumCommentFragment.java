/*
 * Shows the comment section of an album detail page inside a nested scroll view. onCreateView
 * inflates the layout and then reads the album id from the arguments, sets up the list, and starts
 * a comment request, in that order, because the request needs the id and its callback touches the
 * views. The callback shows either the empty hint or the list. onResume recolors the background
 * for night mode.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.tasks.BaseTask;

import java.util.List;

public class AlbumCommentFragment extends Fragment {
    public View rootView;

    public NestedScrollView scrollView;
    public View contentView;    //评论
    public View emptyView;      //空评论提示
    public RecyclerView commentList;
    public CommentAdapter adapter;
    /**
     * Stays null when there are no arguments or the key is missing. It is set in readArguments
     * before any request is sent.
     */
    public String          globalId;
    /**
     * Holds the last successfully loaded list, which showComments hands to the adapter.
     */
    public List<Comment>   comments;            //评论列表

    public final void readArguments() {
        //arguments-->globalID
        Bundle dataBundle = getArguments();
        if (dataBundle != null) {
            if (dataBundle.containsKey("key_bundle_globalid")) {
                // The default applies only when the key exists but maps to null, since a missing
                // key is already filtered out above.
                globalId = dataBundle.getString("key_bundle_globalid", "");
            }
        }
    }

    public final void initViews() {
        scrollView = (NestedScrollView) rootView.findViewById(R.id.rootView);
        contentView = rootView.findViewById(R.id.ll_album_detail_comment_content);
        emptyView = rootView.findViewById(R.id.txt_album_detail_comment_empty);
        commentList = (RecyclerView) rootView.findViewById(R.id.recycler_album_detail_comment);
        adapter = new CommentAdapter(getActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(lm);
        commentList.setAdapter(adapter);
        // The empty hint starts hidden, so a failed request leaves the hint off and the content at
        // its layout visibility.
        emptyView.setVisibility(View.GONE);
        // Both children take part in nested scrolling, so their drags can pass to the enclosing
        // NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(emptyView, true);
        ViewCompat.setNestedScrollingEnabled(commentList, true);
    }

    /**
     * 加载评论列表
     */
    public final void loadComments() {
        CommentListLoader commentListLoader = new CommentListLoader(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                CommentListLoader reqTask = (CommentListLoader) task;
                // A failed task or an unsuccessful API response changes nothing; only a successful
                // one switches views.
                if (reqTask.getResult().isSucceeded()) {
                    ApiResponse2 resp = reqTask.getApiResult();
                    if (resp.isSuccess()) {
                        comments = reqTask.getComments();
                        // A null list and an empty list both count as no comments.
                        if (comments == null || comments.isEmpty()) {
                            //显示空评论
                            emptyView.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.GONE);
                        } else {
                            showComments();
                        }
                    }
                }
            }
        });
        // globalId is read at dispatch time, so readArguments must have run first.
        commentListLoader.fillRequestParams(globalId, "", 5);
        commentListLoader.dispatch();
    }

    /**
     * 显示评论列表
     */
    public final void showComments() {
        //显示评论
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        adapter.setComments(comments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_album_detail_comment, container, false);
        readArguments();
        initViews();
        loadComments();
        return rootView;
    }

    @Override
    public void onResume() {
        // The mode is checked on every resume, so a night-mode change made elsewhere shows when
        // the user returns. scrollView must already be set by initViews.
        if (NightModePrefs.getInstance().isNightMode()) {
            scrollView.setBackgroundColor(getResources().getColor(R.color.list_bgd_nt));
        } else {
            scrollView.setBackgroundColor(getResources().getColor(R.color.list_bgd));
        }
        super.onResume();
    }
}

/*
 * Keeps a process-wide cache of template comments and hands out random ones. getRandomComment
 * reads through loadComments. While the cache is null or empty, loadComments starts an
 * asynchronous fetch of the "template" expressions and returns a one-entry default list in the
 * meantime, so early calls get the default text until a reply fills the cache. loadTemplates
 * parses the JSON reply, replaces the cache contents and notifies an optional listener.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.TemplateComment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateCommentManager {
    private static volatile TemplateCommentManager instance;
    private List<TemplateComment> comments;
    private List<TemplateComment> defaultComments;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily, on first
     * use.
     */
    public static TemplateCommentManager getInstance() {
        if (instance == null) {
            synchronized (TemplateCommentManager.class) {
                if (instance == null) {
                    instance = new TemplateCommentManager();
                }
            }
        }
        return instance;
    }

    public interface OnTemplateLoadedListener {
        void onTemplateLoaded(List<TemplateComment> comments);
    }

    private List<TemplateComment> loadComments(OnTemplateLoadedListener listener) {
        if (comments == null || comments.size() == 0) {
            loadTemplates(listener);
            return getDefaultComments();
        }
        return comments;
    }

    public void loadTemplates(final OnTemplateLoadedListener l) {
        ApiClient.getApi(CommentApi.class).getExpressionsByType("template")
                .compose(RxSchedulers.bindLifecycle(null))
                .map(this::parseComments)
                .subscribe(new Observer<List<TemplateComment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<TemplateComment> templateComments) {
                        // The cache list is created once, then cleared and refilled on each reply,
                        // so later reads see the newest templates.
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        comments.clear();
                        comments.addAll(templateComments);

                        if (l != null) {
                            l.onTemplateLoaded(templateComments);
                        }
                    }

                    // Errors are dropped, so the cache keeps its previous contents and no listener
                    // is called; a null from parseComments also ends here, since RxJava's map
                    // rejects null results.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private List<TemplateComment> getDefaultComments() {
        if (defaultComments == null) {
            defaultComments = new ArrayList<>();
            defaultComments.add(new TemplateComment(1, "每一位努力生活的人都值得尊敬。"));
        }
        return defaultComments;
    }

    public String getRandomComment(String exclude) {
        List<TemplateComment> comments = loadComments(null);
        if (TextUtils.isEmpty(exclude)) {
            return randomFrom(comments);
        }

        // With one comment there is nothing else to choose, so it is returned even when it equals
        // exclude.
        if (comments.size() == 1) {
            return comments.get(0).getContent();
        }

        return randomExcluding(comments, exclude);
    }

    /**
     * Returns null when the object or its expressions array is absent; otherwise it makes one
     * TemplateComment per array element.
     */
    private List<TemplateComment> parseComments(JSONObject object) {
        if (object == null) {
            return null;
        }

        if (object.optJSONArray("expressions") == null) {
            return null;
        }

        List<TemplateComment> list = new ArrayList<>();
        JSONArray array = object.optJSONArray("expressions");
        for (int i = 0; i < array.length(); i++) {
            list.add(new TemplateComment(array.optJSONObject(i)));
        }
        return list;
    }

    private String randomFrom(List<TemplateComment> comments) {
        // Math.random lies in [0, 1), so the truncated product runs from 0 to size-1; a draw of
        // 0.7 with three comments gives index 2.
        int index = (int) (Math.random() * comments.size());
        return commentAt(comments, index);
    }

    private String randomExcluding(List<TemplateComment> comments, String exclude) {
        int index = (int) (Math.random() * comments.size());
        String comment = commentAt(comments, index);
        if (comment.equals(exclude)) {
            // A pick equal to exclude moves to the previous index, or to index 1 when the pick was
            // 0, and that neighbour's text is returned.
            index = index > 0 ? --index : ++index;
            return commentAt(comments, index);
        }

        return comment;
    }

    private String commentAt(List<TemplateComment> comments, int index) {
        TemplateComment comment = comments.get(index);
        return comment.getContent();
    }
}

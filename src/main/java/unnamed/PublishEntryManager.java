/*
 * Lazily created shared instance that builds and caches the publishing entries offered to the
 * user, each an ArticleLink pairing a localized label with an action key. setEntries lets a caller
 * replace the list and its tag.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;
import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

public class PublishEntryManager {
    public static volatile PublishEntryManager instance;
    public List<ArticleLink> entries = new ArrayList<>();
    public String tag;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static PublishEntryManager getInstance() {
        if (instance == null) {
            synchronized (PublishEntryManager.class) {
                if (instance == null)
                    instance = new PublishEntryManager();
            }
        }
        return instance;
    }


    public List<ArticleLink> loadEntries(boolean fromCache) {
        // The cache is reused only when it is requested and not empty. Otherwise the tag is
        // cleared and the same list object is emptied and refilled, so earlier callers holding it
        // see the change.
        if (fromCache && entries.size() != 0) {
            return entries;
        }
        tag = null;
        HipuAccount loginInfo = ComponentRegistry.get(LoginService.class).getAccount();
        boolean isLogin = loginInfo.isLoggedIn();

        entries.clear();

        // Logged in gives six entries: article, video, short video, gallery, short content and
        // draft box. Logged out gives only video, short video and short content.
        if (isLogin) {
            entries.add(new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_article), "publish_article"));
        }
        entries.add(new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_video), "publish_video"));
        entries.add(new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_short_video), "publish_short_video"));
        if (isLogin) {
            entries.add(new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_atlas), "publish_atlas"));
        }
        entries.add(new ArticleLink(ContextHolder4.getContext().getString(R.string.publish_short_content), "publish_short_content"));
        if (isLogin) {
            entries.add(new ArticleLink(ContextHolder4.getContext().getString(R.string.draft_box), "draft_box"));
        }
        return entries;
    }


    public void setEntries(List<ArticleLink> entries, boolean isComment, String tag) {
        this.entries = entries;
        this.tag = tag;
    }


    public String getTag() {
        return this.tag;
    }
}

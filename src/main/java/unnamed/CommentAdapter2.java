/*
 * Supplies the rows of a comment list that can also show comic album info, empty, loading and
 * write-comment rows. Each entry in dataList is normally a CommentViewItem whose type picks the
 * view holder to build and how to bind it. New lists pass through a diff callback, and a footer
 * view in the attached list is then shown or hidden. Row actions are passed on to
 * commentPresenter, which other code must assign. recyclerView must be set through setRecyclerView
 * before updateListAndFooter runs.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import java.util.List;

public class CommentAdapter2 extends HeaderFooterAdapter<Object> implements ComicAlbumSource<Object>, CommentActions {

    public RefreshRecyclerView recyclerView;
    public ComicCommentPresenter commentPresenter;
    /**
     * Built from the context in the constructor, given a presenter through setExtra and passed on
     * to every album info holder.
     */
    public ComicDetailPresenter holderFactory;

    public CommentAdapter2(Context context) {
        LayoutInflater.from(context);
        holderFactory = ComicDetailPresenter.create(context);

    }

    public void setExtra(ComicChapterPresenter presenter) {
        holderFactory.setView(presenter);
    }

    /**
     * The footer is hidden when the new list holds any of the four CommentListBuilder marker
     * items, and shown otherwise; a list with only comment rows therefore shows it.
     */
    public void updateListAndFooter(List<Object> newData) {
        updateData(newData, new CommentDiffCallback(dataList, newData));
        // If the attached list has no footer view yet, the data is still updated and only the
        // visibility step is skipped.
        if (recyclerView.findViewById(R.id.footer) == null) {
            return;
        }
        if (!newData.contains(CommentListBuilder.govFooter) && !newData.contains(CommentListBuilder.errorItem) && !newData.contains(CommentListBuilder.viewAllButton) && !newData.contains(CommentListBuilder.noCommentsGovItem)) {
            recyclerView.findViewById(R.id.footer).setVisibility(View.VISIBLE);
        } else {
            recyclerView.findViewById(R.id.footer).setVisibility(View.GONE);
        }


    }

    @Override
    public void resetList(List<Object> newData, boolean stayPosition) {
    }

    @Override
    public void loadComments(boolean close) {
        // Delegates to the presenter's page load; the close flag is ignored here and in
        // loadMoreComments.
        commentPresenter.loadCommentPage();
    }


    @Override
    public void reload(boolean close) {

    }

    @Override
    public void loadMoreComments(boolean close) {
        commentPresenter.refreshComments();

    }

    @Override
    public int getUserItemCount() {

        return dataList.size();
    }

    /**
     * Example: a Comment row returns its id's hash code, a CommentViewItem holding anything else
     * returns its type, and any other object returns 1, so rows of one non-comment type share an
     * id.
     */
    @Override
    public long getUserItemId(int position) {
        Object data = dataList.get(position);
        if (data instanceof CommentViewItem) {
            CommentViewItem item = (CommentViewItem) data;
            if (item.data instanceof Comment) {
                return ((Comment) item.data).id.hashCode();
            }
            return item.type;
        }
        return 1;

    }

    @Override
    public int getUserItemViewType(int position) {
        // Objects that are not CommentViewItem report type 1, which onCreateUserViewHolder handles
        // in its default branch.
        Object data = dataList.get(position);
        if (data instanceof CommentViewItem) {
            return ((CommentViewItem) data).type;
        }
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bound entry must be a CommentViewItem, since the cast has no type check; types 56,
        // 21, 999 and 20 are created but get no bind call here.
        CommentViewItem item = (CommentViewItem) dataList.get(position);
        switch (item.type) {
            case 16:
                Comment data = (Comment) item.data;
                CommentViewHolder viewHolder = (CommentViewHolder) holder;
                viewHolder.bind(data, commentPresenter.getAlbum());
                break;
            case 24:
            // Types 24, 42 and 53 all use EmptyViewHolder, and only 24 passes true to bind.
            case 42:
            case 53:
                ((EmptyViewHolder) holder).bind(this, item.type == 24);
                break;
            case 18:
                CompositeKey2 compositeKey = (CompositeKey2) item.data;
                GoneCommentViewHolder goneViewHolder = (GoneCommentViewHolder) holder;
                goneViewHolder.bind(compositeKey);
                break;
            case 55:
                ComicAlbum album = (ComicAlbum) item.data;
                ComicAlbumInfoViewHolder albumInfoViewHolder = (ComicAlbumInfoViewHolder) holder;
                albumInfoViewHolder.bind(album, null);
                break;
            case 41:
                ((LoadingCommentViewHolder) holder).bind(this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 16:
                // Types 16, 56, 999 and 20 read commentPresenter, so it must be assigned before
                // those rows are created.
                holder = new CommentViewHolder(parent, commentPresenter.getAlbum(), commentPresenter.getActionPanel());
                break;
            case 53:
                holder = new EmptyViewHolder(parent);
                ((EmptyViewHolder) holder).setMessage(ResourceUtil.getString(R.string.is_gov_empty_comment));
                ((EmptyViewHolder) holder).setImageRes(R.drawable.is_gov_close_comment);
                ((EmptyViewHolder) holder).setRefreshVisible(false);
                break;
            case 24:
                holder = new EmptyViewHolder(parent);
                ((EmptyViewHolder) holder).setMessage(ResourceUtil.getString(R.string.comment_not_available));
                break;
            case 42:
                holder = new EmptyViewHolder(parent);
                ((EmptyViewHolder) holder).setMessage(ResourceUtil.getString(R.string.comment_not_allowed));
                ((EmptyViewHolder) holder).setImageRes(R.drawable.article_comment_upgrade);
                break;
            case 55:
                holder = new ComicAlbumInfoViewHolder(parent, holderFactory);
                break;
            case 56:
                holder = new CommentWriteViewHolder(parent, commentPresenter.getActionPanel());
                break;
            case 18:

                holder = new GoneCommentViewHolder(parent);
                break;
            case 41:
                holder = new LoadingCommentViewHolder(parent);
                break;
            case 21:
                holder = new LoadingViewHolder(parent);
                break;
            case 999:
                holder = new FootHolderViewHolder(parent, R.layout.foot_holder_item, commentPresenter.getActionPanel());
                break;
            case 20:
                holder = new EmptyCommentViewHolder(parent, commentPresenter.getActionPanel());

                break;
            default:

                // Unknown view types, including the 1 given for non-CommentViewItem entries, get a
                // plain base holder rather than an exception.
                holder = new BaseViewHolder2(parent.getContext());
        }
        return holder;
    }

    public void setRecyclerView(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class CommentDiffCallback extends ListDiffCallback2<Object> {

        public CommentDiffCallback(List<Object> oldList, List<Object> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean isItemSame(Object oldItem, Object newItem) {
            // Two items count as the same row when equals holds.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean isContentSame(Object oldItem, Object newItem) {
            // Content counts as unchanged only for the very same object, so an equal item that was
            // rebuilt is reported as changed and rebound.
            return oldItem == newItem;
        }
    }
}

/*
 * View contract for a TagPresenter, which pushes in the tag list and the edit-mode state.
 */
package unnamed;

import com.wellatro.news.favorite.content.Tag;

import java.util.List;

/**
 * 收藏标签模块。
 */
public interface FavoriteTagView extends PresenterView<TagPresenter> {
    void setTags(List<Tag> data);

    void setEditMode(boolean isEditMode);
}

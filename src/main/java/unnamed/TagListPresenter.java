/*
 * Presenter that registers itself with the tag view when constructed. When started, it loads tags
 * from the repository and passes them to the view.
 */
package unnamed;

import com.wellatro.news.favorite.content.Tag;

import java.util.List;

public class TagListPresenter implements TagPresenter {
    public final FavoriteRepository repository;
    public final FavoriteTagView view;

    public TagListPresenter(FavoriteRepository repository, FavoriteTagView view) {
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        loadTags();
    }

    public void loadTags() {
        repository.loadTags(new FavoriteDataSource.TagListener() {
            @Override
            public void onTagsLoaded(List<Tag> tags) {
                view.setTags(tags);
            }

            @Override
            public void onDataNotAvailable() {
                // The view gets null rather than an empty list when the repository has no data.
                view.setTags(null);
            }
        });
    }
}

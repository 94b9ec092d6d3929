package unnamed;

import com.wellatro.news.favorite.content.Tag;

import java.util.List;

/**
 * The tags of a just-saved favorite, posted sticky for the "add tags" dialog: the id the
 * favorite was saved under, the tags the server knows, and the tags already chosen for it.
 */
public class TagsEvent {

    public final String userId;
    public final List<Tag> tags;
    public final List<Tag> selectedTags;

    public TagsEvent(String userId, List<Tag> tags, List<Tag> selectedTags) {
        this.userId = userId;
        this.tags = tags;
        this.selectedTags = selectedTags;
    }
}

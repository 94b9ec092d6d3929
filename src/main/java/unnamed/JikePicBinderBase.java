package unnamed;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

/**
 * How the pictures of a Jike (short post) card are laid out in its picture container: one big
 * picture, a grid, ... (JikeCardLayoutFactory picks one per card).
 */
public interface JikePicBinderBase {

    void bind(JikePicContainer container, JikeCard card);
}

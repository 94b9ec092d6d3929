package unnamed;

import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * The action helper of the joke card view holders. TemplateSender does the work (open, share,
 * like, follow, logging); this class is the name the joke view holders take it under, with the
 * click names that the picture joke cards use.
 */
public class JokeCardPresenter extends TemplateSender {

    public JokeCardPresenter(String sourcePrefix) {
        super(sourcePrefix);
    }

    public static JokeCardPresenter create(String sourcePrefix) {
        return new JokeCardPresenter(sourcePrefix);
    }

    public void openDoc(JokeCard jokeCard) {
        openJoke(jokeCard);
    }

    /** Records the click for the list's click feedback. */
    public void reportClick(JokeCard jokeCard) {
        recordFeedback(jokeCard);
    }

    public void openTag(JokeCard jokeCard, String tagName) {
        onTagClick(jokeCard, tagName);
    }
}

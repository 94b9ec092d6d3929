package unnamed;

import java.io.Serializable;

/**
 * A search handed to a channel list screen in its intent (under {@link #EXTRA_KEY}): the words
 * searched for and, when they are a keyword rather than free text, the keyword type.
 */
public class SearchInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String EXTRA_KEY = "search_info";

    /** The keyword type of a search for a known keyword (a channel's name). */
    public static final String TYPE_KEYWORD = "keyword";

    public String keyword;
    public String keywordType;

    public SearchInfo(String keyword) {
        this.keyword = keyword;
    }
}

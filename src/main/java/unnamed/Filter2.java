package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A key path into an animation's content tree (as Lottie's KeyPath): a list of content names in
 * which "*" matches any one level and "**" any number of levels. While the tree is walked the path
 * is matched level by level; a resolved copy also holds the element it reached.
 */
public class Filter2 {

    private static final String CONTAINER = "__container";
    private static final String GLOBSTAR = "**";
    private static final String WILDCARD = "*";

    private final List<String> keys;
    private Listener2 resolvedElement;

    public Filter2(String... keys) {
        this.keys = new ArrayList<>(Arrays.asList(keys));
    }

    private Filter2(Filter2 other) {
        this.keys = new ArrayList<>(other.keys);
        this.resolvedElement = other.resolvedElement;
    }

    /** A copy with one more level. */
    public Filter2 addKey(String key) {
        Filter2 copy = new Filter2(this);
        copy.keys.add(key);
        return copy;
    }

    /** A copy that holds the element it resolved to. */
    public Filter2 resolve(Listener2 element) {
        Filter2 copy = new Filter2(this);
        copy.resolvedElement = element;
        return copy;
    }

    public Filter2 withElement(Listener2 element) {
        return resolve(element);
    }

    public Listener2 getResolvedElement() {
        return resolvedElement;
    }

    /** Whether the content named key at this depth lies on the path. */
    public boolean matches(String key, int depth) {
        if (CONTAINER.equals(key)) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        String atDepth = keys.get(depth);
        return atDepth.equals(key) || atDepth.equals(GLOBSTAR) || atDepth.equals(WILDCARD);
    }

    /** How many levels of the path the content named key uses up at this depth (0, 1 or 2). */
    public int getDepthIncrement(String key, int depth) {
        if (CONTAINER.equals(key)) {
            return 0;
        }
        if (!keys.get(depth).equals(GLOBSTAR)) {
            return 1;
        }
        if (depth == keys.size() - 1) {
            return 0;
        }
        return keys.get(depth + 1).equals(key) ? 2 : 0;
    }

    /** Whether the path ends at the content named key at this depth. */
    public boolean fullyResolvesTo(String key, int depth) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        String atDepth = keys.get(depth);
        if (!atDepth.equals(GLOBSTAR)) {
            boolean matches = atDepth.equals(key) || atDepth.equals(WILDCARD);
            return (isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar())) && matches;
        }
        boolean nextKeyMatches = !isLastDepth && keys.get(depth + 1).equals(key);
        if (nextKeyMatches) {
            return depth == keys.size() - 2 || (depth == keys.size() - 3 && endsWithGlobstar());
        }
        if (isLastDepth) {
            return true;
        }
        if (depth + 1 < keys.size() - 1) {
            return false;
        }
        return keys.get(depth + 1).equals(key);
    }

    /** Whether the children of the content named key at this depth may still match. */
    public boolean hasContinuation(String key, int depth) {
        if (CONTAINER.equals(key)) {
            return true;
        }
        return depth < keys.size() - 1 || keys.get(depth).equals(GLOBSTAR);
    }

    private boolean endsWithGlobstar() {
        return keys.get(keys.size() - 1).equals(GLOBSTAR);
    }
}

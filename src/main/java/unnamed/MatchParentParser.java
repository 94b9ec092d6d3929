/*
 * Maps the size strings "matchParent" and "100%", in any letter case, to -1.
 */
package unnamed;

/**
 * Converts "matchParent" or "100%" to -1, the match-parent size.
 */
public class MatchParentParser implements StringConverter<Integer> {
    @Override
    public boolean canApply(String value) {
        return "matchParent".equalsIgnoreCase(value) || "100%".equalsIgnoreCase(value);
    }

    @Override
    public Integer apply(String key) {
        // The argument is ignored, so callers must check canApply first.
        return -1;
    }
}

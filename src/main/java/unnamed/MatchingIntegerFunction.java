/*
 * Picks one of three StringConverter<Integer> strategies in canApply and keeps it in matcher for
 * the next apply call, so canApply must run first on the same string. The prefix matcher is tried
 * first, then the default matcher, then the regex matcher, and the first one that accepts wins.
 */
package unnamed;

public class MatchingIntegerFunction implements StringConverter<Integer> {

    public MatchParentParser prefixMatcher = new MatchParentParser();
    public CompositeIntegerFunction regexMatcher = new CompositeIntegerFunction();
    public WrapContentSizeResolver defaultMatcher = new WrapContentSizeResolver();
    public StringConverter<Integer> matcher;

    @Override
    public boolean canApply(String string) {
        matcher = null;
        // This is a reference comparison, so only the SourceSpec.EMPTY instance itself matches.
        // matcher stays null, and apply then uses defaultMatcher.
        if (string == SourceSpec.EMPTY) {
            return true;
        }

        if (prefixMatcher.canApply(string)) {
            matcher = prefixMatcher;
            return true;
        } else if (defaultMatcher.canApply(string)) {
            this.matcher = defaultMatcher;
            return true;
        } else if (regexMatcher.canApply(string)){
            this.matcher = regexMatcher;
            return true;
        }

        return false;
    }

    @Override
    public Integer apply(String string) {
        return matcher != null ? matcher.apply(string) : defaultMatcher.apply(string);
    }
}

/*
 * Converts text of the form (a-b) into a two-int range. canApply strips the parentheses, splits on
 * '-', parses both ends and stores them in the shared range array. apply ignores its argument and
 * returns that same array as set by the most recent canApply.
 */
package unnamed;

public class RangeParser implements StringConverter<int[]> {
    public int[] range;
    public DimensionValueParser numberParser;

    public RangeParser() {
        this.range = new int[2];
        this.numberParser = new DimensionValueParser();
    }

    @Override
    public boolean canApply(String value) {
        String bounds = value.replace("(", "").replace(")", "");
        // A leading minus adds an extra part; e.g. "-3-7" splits into three parts and is rejected.
        String[] ranges = bounds.split("-");
        if (ranges.length != 2) {
            return false;
        } else {
            try {
                if (this.numberParser.isValid(ranges[0])) {
                    this.range[0] = this.numberParser.apply(ranges[0]);
                    if (this.numberParser.isValid(ranges[1])) {
                        this.range[1] = this.numberParser.apply(ranges[1]);
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }

            return false;
        }
    }

    @Override
    public int[] apply(String value) {
        return this.range;
    }
}

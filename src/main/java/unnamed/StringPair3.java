/*
 * Plain holder for two mutable strings set at construction.
 */
package unnamed;

public class StringPair3 {
    public String first;
    public String second;
    public StringPair3(String first, String second,boolean isEpisode) {
        this.first = first;
        this.second = second;
    }
}

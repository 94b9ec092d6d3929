/*
 * Plain mutable holder for a record's type, label, title, URL, timestamp, count and linked
 * transform objects.
 */
package unnamed;

public final class DataRecord2
{
    public ChainedHandler meta;
    public int type;
    public String label;
    public TransformChain source;
    public BaseTransform payload;
    public String title;
    public String url;
    public long timestamp;
    public int count;

    public DataRecord2() {
    }
}

/*
 * Plain data holder with public fields and no behavior. Unset fields stay null or zero.
 */
package unnamed;

public final class ContentRecord {
  public String summary;
  public CipherChainStep author;
  public long timestamp;
  public String name;
  public ChainedHandler2 image;
  public String url;
  public int count;
  public int type;
  public StreamFilter extra;
}

/*
 * Item base that passes null to BaseItem; subclasses supply a delay in milliseconds.
 */
package unnamed;

public abstract class DelayedTask extends BaseItem {
  public DelayedTask() {
    super(null);
  }

  public abstract long getDelayMillis();
}

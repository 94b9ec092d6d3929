/*
 * Mutable holder for a count, a maximum value, an enabled flag and a capacity; only capacity is
 * set by the constructor.
 */
package unnamed;

public final class Counter {
   public Counter(int capacity) {
      this.capacity = capacity;
   }

   public final int getCount() {
      return this.count;
   }

   public final int getMaxValue() {
      return this.maxValue;
   }

   public final int getCapacity() {
      return this.capacity;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setMaxValue(int maxValue) {
      this.maxValue = maxValue;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public int maxValue;
   public int count;
   public boolean enabled;
   /**
    * The default of 1 is always replaced, because the constructor assigns capacity after field
    * initializers run.
    */
   public int capacity = 1;
}

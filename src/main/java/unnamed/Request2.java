/*
 * Lifecycle contract for a request: start, clear, state queries, equivalence check and recycling.
 */
package unnamed;

public interface Request2 {
  void begin();

  void clear();

  boolean isResourceSet();

  boolean isRunning();

  boolean isFailed();

  boolean isComplete();

  boolean isCancelled();

  boolean isEquivalentTo(Request2 request) ;

  void recycle();
}

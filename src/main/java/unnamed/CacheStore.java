/*
 * Contract for a store of typed values looked up by a size and a class, with put methods and hooks
 * to clear or trim memory by level.
 */
package unnamed;

public abstract interface CacheStore
{
  public abstract <T> T get(int size, Class<T> type);
  
  @Deprecated
  public abstract <T> void put(T value, Class<T> type);
  
  public abstract <T> T load(int size, Class<T> type);
  
  public abstract void clearMemory();
  
  public abstract <T> void put(T value);
  
  public abstract void trimMemory(int level);
}

/*
 * Pairs an int index with a value; equals compares both, and clone copies the pair, giving a
 * UserFriend value its own clone instead of sharing it.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

public class IndexedValue<T> implements Cloneable {
  public int index = -1;
  public T value;
  
  public IndexedValue(int index, T value) {
    this.index = index;
    this.value = value;
  }
  
  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (other != null) {
      // An exact class match is required, so an instance of a subclass never equals an
      // IndexedValue.
      if (IndexedValue.class != other.getClass()) {
        return false;
      }
      IndexedValue<?> indexedValue = (IndexedValue<?>) other;
      if (this.index != indexedValue.index) {
        return false;
      }
      T ownValue = this.value;
      Object otherValue = indexedValue.value;
      // Two null values count as equal; a null value against a non-null one, or a null argument,
      // gives false.
      if (ownValue != null) {
        result = ownValue.equals(otherValue);
      } else if (otherValue == null) {
        result = true;
      } 
    } 
    return result;
  }
  
  @Override
  public IndexedValue clone() {
    IndexedValue<T> indexedValue = null;
    try {
      IndexedValue<T> copy = (IndexedValue<T>) super.clone();
      indexedValue = copy;
      // After super.clone the copy still holds this.value, so testing copy.value and casting
      // this.value refer to the same object.
      if (copy.value instanceof UserFriend) {
        copy.value = (T) ((UserFriend) this.value).clone();
        return copy;
      } 
    } catch (CloneNotSupportedException e) {
      // If cloning fails, indexedValue is still null and null is returned.
      e.printStackTrace();
    } 
    return indexedValue;
  }
}

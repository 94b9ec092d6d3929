/*
 * Keeps key/value pairs in two lists. pairs holds every added pair; pendingPairs holds only those
 * added since the last drainPending. addPair appends to both lists and removePair removes from
 * both, so a removal also cancels a pending pair not yet drained. Because both are plain lists,
 * duplicate pairs are kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class KeyValueRegistry {
   public List<KeyValue> pairs;
   public List<KeyValue> pendingPairs = new ArrayList();

   public KeyValueRegistry() {
      this.pairs = new ArrayList();
   }

   public void addPair(KeyValuePair pair) {
      KeyValue keyValue = new KeyValue(pair.getKey(), pair.getValue());
      this.pairs.add(keyValue);
      this.pendingPairs.add(keyValue);
   }

   /**
    * Matching uses KeyValue.equals, and List.remove drops only the first equal entry from each
    * list. If a pair was added twice, one copy remains.
    */
   public void removePair(KeyValueRemoval indicator) {
      KeyValue keyValue = new KeyValue(indicator.getKey(), indicator.getValue());
      this.pairs.remove(keyValue);
      this.pendingPairs.remove(keyValue);
   }

   /**
    * Reverse lookup that returns the key of the first pair whose value equals the argument. It
    * returns null when the argument is null or nothing matches. Example: with pairs (a,1) and
    * (b,1), findValue("1") returns "a".
    */
   public String findValue(String value) {
      if(value == null) {
         return null;
      } else {
         Iterator iterator = this.pairs.iterator();
         KeyValue temp;
         do {
            if(!iterator.hasNext()) {
               return null;
            }

            temp = (KeyValue)iterator.next();
         } while(!value.equals(temp.value));

         return temp.key;
      }
   }

   /**
    * Hands the caller a fresh copy of the pending pairs and empties the pending list, so each pair
    * is returned by one drain only. When nothing is pending, the shared immutable
    * Collections.emptyList() is returned instead of a new list.
    */
   public List<KeyValue> drainPending() {
      if(!this.pendingPairs.isEmpty()) {
         List retList = new ArrayList();
         retList.addAll(this.pendingPairs);
         this.pendingPairs.clear();
         return retList;
      } else {
         return Collections.emptyList();
      }
   }

   public static class KeyValue {
      public String key;
      public String value;

      public KeyValue(String key, String value) {
         this.key = key;
         this.value = value;
      }

      public String getKey() {
         return this.key;
      }

      public String getValue() {
         return this.value;
      }

      /**
       * Compares both key and value with null-safe equality, where two nulls match. Example:
       * (null,"x") equals (null,"x"), but not ("k","x").
       */
      @Override
      public boolean equals(Object obj) {
         boolean result;
         if(this == obj) {
            result = true;
         } else if(obj != null && KeyValue.class == obj.getClass()) {
            KeyValue temp = (KeyValue)obj;
            if(this.key == null && temp.key != null) {
               result = false;
            } else {
               if(this.value == null && temp.value != null) {
                  return false;
               }

               if(this.key != null && !this.key.equals(temp.key)) {
                  result = false;
               } else {
                  if(this.value != null && !this.value.equals(temp.value)) {
                     return false;
                  }

                  result = true;
               }
            }
         } else {
            result = false;
         }

         return result;
      }

      /**
       * Requires key and value to be non-null; a null in either throws NullPointerException here.
       */
      @Override
      public int hashCode() {
         return this.key.hashCode() * 31 + this.value.hashCode();
      }
   }
}

/*
 * Orders playback listeners by ascending weight. It also keeps a static counter whose nextSequence
 * increments before returning, so the first call yields 2.
 */
package com.torbedor.iReader.voice.media;

import java.util.Comparator;

public class WeightComparator<I> implements Comparator {
   public static int sequence = 1;

   public static int nextSequence() {
      ++sequence;
      return sequence;
   }

   public int compare(PlaybackListener first, PlaybackListener second) {
      return first.getWeight() - second.getWeight();
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compare((PlaybackListener)first, (PlaybackListener)second);
   }
}

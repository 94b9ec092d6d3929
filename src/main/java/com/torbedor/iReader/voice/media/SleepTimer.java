/*
 * Holds one shared sleep countdown: the remaining time, a running flag, a listener list and an
 * optional stop chapter. startTimer begins a fresh countdown, while start resumes from the stored
 * remaining time. pause keeps that time and reset clears it. The countdown objects update state
 * through the static accessors and notify listeners on each tick and at the end.
 */
package com.torbedor.iReader.voice.media;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class SleepTimer {
   public static SleepTimer INSTANCE = new SleepTimer();
   public boolean enabled;
   public List<SleepTimer.ClockTimerListener> listeners = new ArrayList<>();
   public boolean running;
   /**
    * 0 means no stop chapter, so isStopChapter(0) is always false.
    */
   public long stopChapterId;
   public CountDownTimer timer;
   public long timerRemainingTime;

   public static SleepTimer getInstance() {
      return INSTANCE;
   }

   /**
    * Static helpers let the countdown classes read the listeners and write state; the two setters
    * return the value written.
    */
   public static List getListeners(SleepTimer sleepTimer) {
      return sleepTimer.listeners;
   }

   public static long updateRemainingTime(SleepTimer sleepTimer, long remainingTime) {
      sleepTimer.timerRemainingTime = remainingTime;
      return remainingTime;
   }

   public static boolean updateRunning(SleepTimer sleepTimer, boolean running) {
      sleepTimer.running = running;
      return running;
   }

   /**
    * Null is ignored; the same listener can be added twice and is then notified twice.
    */
   public void addListener(SleepTimer.ClockTimerListener listener) {
      if(listener != null) {
         this.listeners.add(listener);
      }

   }

   public long getRemainingTime() {
      return this.timerRemainingTime;
   }

   public boolean hasRemainingTime() {
      boolean hasTime;
      if(this.timerRemainingTime > 0L) {
         hasTime = true;
      } else {
         hasTime = false;
      }

      return hasTime;
   }

   public boolean isStopChapter(long chapterId) {
      boolean isStop;
      if(this.stopChapterId != 0L && this.stopChapterId == chapterId) {
         isStop = true;
      } else {
         isStop = false;
      }

      return isStop;
   }

   /**
    * Cancels the countdown but keeps timerRemainingTime, so a later start resumes where it
    * stopped.
    */
   public void pause() {
      this.running = false;
      if(this.timer != null) {
         this.timer.cancel();
      }

   }

   public void removeListener(SleepTimer.ClockTimerListener listener) {
      if(listener != null) {
         this.listeners.remove(listener);
      }

   }

   public void reset() {
      this.running = false;
      this.timerRemainingTime = 0L;
      if(this.timer != null) {
         this.timer.cancel();
      }

   }

   public void setRemainingTime(long remainingTime) {
      this.timerRemainingTime = remainingTime;
   }

   public void setStopChapterId(long chapterId) {
      this.stopChapterId = chapterId;
   }

   /**
    * Any previous countdown is cancelled first, so two never tick together; with no remaining
    * time, running is set but nothing counts down.
    */
   public void start() {
      if(this.timer != null) {
         this.timer.cancel();
      }

      this.running = true;
      if(this.timerRemainingTime > 0L) {
         this.timer = new SimpleCountDownTimer(this, this.timerRemainingTime, 1000L);
         this.timer.start();
      }

   }

   /**
    * For example, startTimer(60000) reports the time left about once a second, then finishes after
    * a minute.
    */
   public void startTimer(long remainingTime) {
      if(this.timer != null) {
         this.timer.cancel();
      }

      this.running = true;
      this.timerRemainingTime = remainingTime;
      if(this.timerRemainingTime > 0L) {
         this.timer = new SleepCountDownTimer(this, this.timerRemainingTime, 1000L);
         this.timer.start();
      }

   }

   public interface ClockTimerListener {
      void clockTimer(long remainingTime);

      void clockTimerFinish();
   }
}

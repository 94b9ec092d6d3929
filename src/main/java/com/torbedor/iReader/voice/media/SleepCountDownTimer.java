/*
 * Countdown built by SleepTimer.startTimer. Like the one used by start, it copies each tick's
 * remaining time into the sleep timer and notifies listeners in list order.
 */
package com.torbedor.iReader.voice.media;

import android.os.CountDownTimer;

public class SleepCountDownTimer extends CountDownTimer {
   public final SleepTimer timer;

   public SleepCountDownTimer(SleepTimer sleepTimer, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.timer = sleepTimer;
   }

   @Override
   public void onFinish() {
      // State is settled before listeners run, so inside clockTimerFinish getRemainingTime returns
      // 0 and hasRemainingTime returns false.
      SleepTimer.updateRunning(this.timer, false);
      SleepTimer.updateRemainingTime(this.timer, 0L);

      for(int i = 0; i < SleepTimer.getListeners(this.timer).size(); ++i) {
         ((SleepTimer.ClockTimerListener)SleepTimer.getListeners(this.timer).get(i)).clockTimerFinish();
      }

   }

   @Override
   public void onTick(long millisUntilFinished) {
      SleepTimer.updateRemainingTime(this.timer, millisUntilFinished);
      SleepTimer.updateRemainingTime(this.timer, millisUntilFinished);

      for(int i = 0; i < SleepTimer.getListeners(this.timer).size(); ++i) {
         ((SleepTimer.ClockTimerListener)SleepTimer.getListeners(this.timer).get(i)).clockTimer(millisUntilFinished);
      }

   }
}

/*
 * Countdown built by SleepTimer.start. It copies each one-second tick into the timer's remaining
 * time and notifies its listeners in list order.
 */
package com.torbedor.iReader.voice.media;

import android.os.CountDownTimer;

public class SimpleCountDownTimer extends CountDownTimer {
   public final SleepTimer timer;

   public SimpleCountDownTimer(SleepTimer sleepTimer, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.timer = sleepTimer;
   }

   @Override
   public void onFinish() {
      // Running is cleared and the time zeroed before listeners are told, so a listener that
      // queries the timer sees it finished.
      SleepTimer.updateRunning(this.timer, false);
      SleepTimer.updateRemainingTime(this.timer, 0L);

      // The list size is read again on each pass.
      for(int i = 0; i < SleepTimer.getListeners(this.timer).size(); ++i) {
         ((SleepTimer.ClockTimerListener)SleepTimer.getListeners(this.timer).get(i)).clockTimerFinish();
      }

   }

   @Override
   public void onTick(long millisUntilFinished) {
      SleepTimer.updateRemainingTime(this.timer, millisUntilFinished);

      for(int i = 0; i < SleepTimer.getListeners(this.timer).size(); ++i) {
         ((SleepTimer.ClockTimerListener)SleepTimer.getListeners(this.timer).get(i)).clockTimer(millisUntilFinished);
      }

   }
}

/*
 * Pauses, stops or resumes the focus manager's player as Android audio focus changes, and
 * remembers whether a pause came from losing focus.
 */
package com.torbedor.iReader.voice.media;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final AudioFocusManager manager;
   /**
    * Set only when a focus loss paused playback, so a later gain resumes only what focus took away
    * and never a pause the user made.
    */
   public boolean pausedByFocus;

   public AudioFocusListener(AudioFocusManager manager) {
      this.manager = manager;
   }

   @Override
   public void onAudioFocusChange(int focusChange) {
      // -1 and -2 are the AudioManager loss codes and 1 is the gain code; other codes, such as -3,
      // fall through and change nothing.
      if(focusChange != -2 && focusChange != -1) {
         if(focusChange != 0) {
            if(focusChange == 1 && !AudioFocusManager.getPlayer(this.manager).isPlaying() && this.pausedByFocus) {
               AudioFocusManager.getPlayer(this.manager).start();
               this.pausedByFocus = false;
            }
         } else if(AudioFocusManager.getPlayer(this.manager).isPlaying()) {
            AudioFocusManager.getPlayer(this.manager).stop();
         }
      } else if(AudioFocusManager.getPlayer(this.manager).isPlaying()) {
         AudioFocusManager.getPlayer(this.manager).pause();
         this.pausedByFocus = true;
      }

   }
}

/*
 * Persists the playing chapter to a per-book play record file, acting as one more playback
 * listener. Saves caused by position and state changes are posted to its own background handler
 * thread, with position saves limited to one per 30 seconds. Finishing a chapter load saves
 * directly, and starting one deletes a stored record for a different chapter. Only media
 * exceptions reach the user, as a toast.
 */
package com.torbedor.iReader.voice.media;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.ChapterSerializer;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.exception.MediaException;

import unnamed.ClubFeeHelper;
import com.torbedor.iReader.core.download.logic.DownloadManager;

public class PlaybackProgressSaver implements PlaybackListener {
   public long lastSaveTime;
   public Handler saveHandler;
   /**
    * Started in the constructor, and its looper backs saveHandler, so queued saves run one at a
    * time in posting order.
    */
   public HandlerThread saveThread = new HandlerThread("进度保存线程");

   public PlaybackProgressSaver() {
      this.saveThread.start();
      this.saveHandler = new Handler(this.saveThread.getLooper());
   }

   /**
    * Writes nothing for a null chapter or an empty serialization. The path depends on chapter type
    * and book id, so each book keeps one record that every save overwrites.
    */
   public static void saveChapter(ChapterBean chapter) {
      if(chapter != null) {
         int position = chapter.mPosition;
         int duration = chapter.mDuration;
         String content = ChapterSerializer.serialize(chapter);
         if(!TextUtils.isEmpty(content)) {
            String path = DownloadManager.getInstance().getPaths(chapter.mType).getPlayTaskInfoPath(chapter.mBookId);
            FILE.writeFile(content.getBytes(), path);
         }
      }

   }

   @Override
   public void cancel(int bookId, int chapterId) {
   }

   @Override
   public int getWeight() {
      // Weight 0 is the value WeightComparator would compare for this listener.
      return 0;
   }

   @Override
   public void loadFeeTasker(ChapterBean chapter) {
   }

   @Override
   public void loadFeeTaskerFinish(ChapterBean chapter) {
   }

   @Override
   public void loadPlayTasker(int bookId, int chapterId) {
      ChapterBean chapter = VoicePlayer.getInstance().loadBookChapter(bookId);
      // A record for a different chapter of this book is deleted before the new chapter loads.
      if(chapter != null && chapter.mChapterId != chapterId) {
         FILE.delete(DownloadManager.getInstance().getPaths(chapter.mType).getPlayTaskInfoPath(bookId));
      }

   }

   @Override
   public void loadPlayTaskerFinish(ChapterBean chapter, String path) {
      ClubFeeHelper.getInstance().setPlayKey(chapter.mBookId, chapter.mChapterId);
      saveChapter(chapter);
   }

   @Override
   public void onBufferingProgressChanged(ChapterBean chapter, int progress) {
   }

   @Override
   public void onCompletion(ChapterBean chapter) {
   }

   @Override
   public void onMediaError(int bookId, int chapterId, Exception error) {
      boolean isMediaError;
      if(error instanceof MediaException) {
         isMediaError = true;
      } else {
         isMediaError = false;
      }

      String message;
      if(isMediaError) {
         message = error.getMessage();
      } else if(error instanceof NetworkErrorException) {
         message = APP.getString(R.string.reminder_update_fail);
      } else {
         message = error.getMessage();
      }

      if(isMediaError) {
         APP.showToast(message);
      }

   }

   @Override
   public void onMediaParepared(ChapterBean chapter, int duration) {
   }

   @Override
   public void onPlayPositionChanged(ChapterBean chapter, int percent) {
      // lastSaveTime starts at 0, so the first call always saves; after a save at 100000 ms, a
      // call at 120000 is skipped and one at 130001 saves.
      if(System.currentTimeMillis() - this.lastSaveTime > 30000L) {
         this.saveHandler.post(new PositionSaveTask(this, chapter));
         this.lastSaveTime = System.currentTimeMillis();
      }

   }

   @Override
   public void onPlayerStateChanged(ChapterBean chapter, String message, int state) {
      if(chapter != null) {
         // Only states 0 and 4 trigger a save, queued on the same thread as position saves.
         if(state == 0 || state == 4) {
            this.saveHandler.post(new StateChangeSaveTask(this, chapter));
         }

      }
   }

   @Override
   public void setWeight(int weight) {
   }
}

/*
 * Draws a pulsing loading indicator: two translucent expanding circles in the group's background
 * color around a square image, centered on the screen and lifted by span pixels. A repeating
 * one-second linear animation attached to the host view feeds its time into setProgress, which
 * redraws the host; draw then paints from the shared paint and progress. setGroup may be called
 * again to swap color and image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.oppo.news.R;
import com.wellatro.news.data.Group;

import java.io.File;

public class CircleLoadingDrawable extends Drawable implements Animatable {
   public final Paint paint = new Paint();
   public final Matrix matrix;
   public static final Interpolator linearInterpolator = new LinearInterpolator();
   public Animation pulseAnimation;
   public float progress;
   public Bitmap bitmap;
   public final View host;
   public int backgroundColor;
   public final float centerX;
   public final float centerY;
   public Group group;

   /**
    * host is stored before setGroup because setGroup invalidates it. The center halves the display
    * size as integers and lifts it by span: a 1080x2340 display with span 200 gives (540, 970).
    * The animation is built but not started.
    */
   public CircleLoadingDrawable(Context context, View host, Group group, int span) {
      this.paint.setAntiAlias(true);
      this.paint.setStrokeWidth(1.0F);
      this.matrix = new Matrix();
      this.host = host;
      this.setGroup(group);
      this.paint.setStyle(Paint.Style.FILL);
      WindowManager wm = (WindowManager)context.getSystemService("window");
      DisplayMetrics dm = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(dm);
      int screenWidth = dm.widthPixels;
      int screenHeight = dm.heightPixels;
      this.centerX = (float)(screenWidth / 2);
      this.centerY = (float)(screenHeight / 2 - span);
      this.createAnimation();
   }

   public void setGroup(Group group) {
      Bitmap tempBmp;
      // Without a group only the color and default image change; the paint color and stored group
      // keep their old values.
      if (group == null) {
         this.backgroundColor = ResourceUtil.getColor(R.color.top_search_bg);
         tempBmp = BitmapFactory.decodeResource(ResourceUtil.getResources(), ShareManager.getInstance().getConfig().getDefaultImageRes());
      } else {
         this.group = group;

         try {
            // An empty color or the literal text "null" falls back to the default color, and a
            // string Color.parseColor rejects is caught and falls back too.
            this.backgroundColor = !TextUtils.isEmpty(this.group.bgColor) && !"null".equalsIgnoreCase(this.group.bgColor) ? Color.parseColor(this.group.bgColor) : ResourceUtil.getColor(R.color.top_search_bg);
         } catch (Exception e) {
            this.backgroundColor = ResourceUtil.getColor(R.color.top_search_bg);
            e.printStackTrace();
         }

         this.setPaintColor(this.backgroundColor);
         FileCacheUtil.buildImageUrl(this.group.image, 0, null);
         // A cached image is decoded from its cache file; if decoding throws, the default image
         // and default color are used instead.
         if (FileCacheUtils.isCached(this.group.image, 0, null)) {
            File cacheFile = FileCacheUtils.getCacheFile(this.group.image, 0, null);

            try {
               tempBmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            } catch (Exception e) {
               e.printStackTrace();
               tempBmp = ((BitmapDrawable)ResourceUtil.getDrawable(ShareManager.getInstance().getConfig().getDefaultImageRes())).getBitmap();
               this.setPaintColor(ResourceUtil.getColor(R.color.top_search_bg));
            }
         } else {
            // Not cached: a background download starts only if the target file is missing, and the
            // default image and color are shown meanwhile.
            if (!TextUtils.isEmpty(group.image)) {
               String path = FileCacheUtil.buildImagePath(group.image, 3, null);
               if (!(new File(path)).exists()) {
                  (new FileDownloadTask()).downloadAsync(group.image, path, false);
               }
            }

            tempBmp = ((BitmapDrawable)ResourceUtil.getDrawable(ShareManager.getInstance().getConfig().getDefaultImageRes())).getBitmap();
            this.setPaintColor(ResourceUtil.getColor(R.color.top_search_bg));
         }
      }

      // Each branch ends here: the chosen bitmap passes through BitmapProcessor.process and both
      // the drawable and the host are redrawn.
      this.bitmap = BitmapProcessor.process(tempBmp);
      this.invalidateSelf();
      this.host.invalidate();
   }

   public final void drawPulse(Canvas canvas) {
      this.matrix.reset();
      // The pulse runs 0.7 of a cycle ahead of the ring and wraps: progress 0.5 gives phase 0.2,
      // alpha 102 and radius 90, while progress 0.1 gives phase 0.8, where alpha clamps to 0.
      float c = this.progress > 0.3 ? this.progress - 0.3F : this.progress + 0.7F;
      float a = 0.6F - c;
      if (!(a > 0.0F)) {
         a = 0.0F;
      }

      this.paint.setAlpha(Math.round(a * 255.0F));
      float r = 70.0F + c * 100.0F;
      canvas.drawCircle(this.centerX, this.centerY, r, this.paint);
   }

   public final void drawImage(Canvas canvas) {
      this.matrix.reset();
      if (this.bitmap != null) {
         // The bitmap is scaled into a fixed 150x150 square on the circles' center; a null bitmap
         // draws nothing.
         canvas.drawBitmap(this.bitmap, null, new RectF(this.centerX - 75.0F, this.centerY - 75.0F, this.centerX + 75.0F, this.centerY + 75.0F), null);
      }

   }

   @Override
   public void draw(@NonNull Canvas canvas) {
      // Draw order sets layering: the ring, the pulse over it, then the image on top.
      this.drawRing(canvas);
      this.drawPulse(canvas);
      this.drawImage(canvas);
   }

   @Override
   public int getOpacity() {
      return 0;
   }

   /**
    * Caller alpha and color filters are ignored; alpha comes only from progress in drawRing and
    * drawPulse.
    */
   @Override
   public void setAlpha(int i) {
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public void start() {
      // Resetting makes each start begin at progress 0; as a view animation it advances only while
      // the host is drawn.
      this.pulseAnimation.reset();
      this.host.startAnimation(this.pulseAnimation);
   }

   @Override
   public void stop() {
      this.host.clearAnimation();
   }

   @Override
   public boolean isRunning() {
      return false;
   }

   public final void setPaintColor(int color) {
      try {
         this.paint.setColor(color);
      } catch (Exception e) {
         this.paint.setColor(ResourceUtil.getColor(R.color.top_search_bg));
      }

   }

   public final void drawRing(Canvas canvas) {
      this.matrix.reset();
      // The ring grows from radius 70 to 170 over one cycle and fades out by progress 0.6:
      // progress 0.2 gives alpha 102 and radius 90.
      float a = 0.6F - this.progress > 0.0F ? 0.6F - this.progress : 0.0F;
      this.paint.setAlpha(Math.round(a * 255.0F));
      float r = 70.0F + this.progress * 100.0F;
      canvas.drawCircle(this.centerX, this.centerY, r, this.paint);
   }

   public void setProgress(float progress) {
      this.progress = progress;
      this.host.invalidate();
      this.invalidateSelf();
   }

   public final void createAnimation() {
      this.pulseAnimation = new Animation() {
         @Override
         public void applyTransformation(float interpolatedTime, Transformation t) {
            CircleLoadingDrawable.this.setProgress(interpolatedTime);
         }
      };
      // Repeats forever (-1) in restart mode (1), so progress climbs from 0 to 1 each second and
      // jumps back to 0.
      this.pulseAnimation.setRepeatCount(-1);
      this.pulseAnimation.setRepeatMode(1);
      this.pulseAnimation.setDuration(1000L);
      this.pulseAnimation.setInterpolator(linearInterpolator);
   }
}

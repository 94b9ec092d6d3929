/*
 * Runs a shared-image animation between two screens. The source side captures a bitmap and its
 * on-screen rectangle. It stores them under a tag built from the current millis plus "image" and
 * puts that tag in the intent extra "trans tag". The receiving side calls startTransition*, which
 * waits for the target view's first pre-draw, adds a snapshot ImageView to a container, animates
 * it from the source rectangle onto the view, then removes it. All of this lives in a singleton
 * that holds both maps, a reused location buffer and the fullWidth and transitioning flags. So
 * prepare* must run before the intent is sent, and removeTransition/removeViewNow release what it
 * stores.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片转场
 */
public class ImageTransitionManager {
    /**
     * Created lazily by getInstance.
     */
    public static ImageTransitionManager instance;
    /**
     * Per-transition data: fromRect is the source image in screen coordinates, toRect is where the
     * snapshot is laid out in its container, and the start/end fields are the snapshot transforms
     * filled by computeTransform.
     */
    public class TransitionInfo{
        public Rect fromRect = new Rect();
        public Rect toRect = new Rect();

        public ImageView.ScaleType scaleType;

        public int startTranslationX;
        public int startTranslationY;
        public float startScaleX;
        public float startScaleY;

        public int endTranslationX;
        public int endTranslationY;
        public float endScaleX;
        public float endScaleY;

        public Bitmap bitmap;
        public String imageUrl;
        public String tag;
    }

    /**
     * Entries are added by every successful prepare* and removed only by removeTransition;
     * startTransitionFull reads them without removing, so the stored bitmaps stay referenced until
     * then.
     */
    public final Map<String, TransitionInfo> transitions = new HashMap<>();
    /**
     * Snapshot views by tag, added in createSnapshotView and dropped by removeViewDelayed or
     * removeViewNow.
     */
    public final Map<String, ImageView> snapshotViews = new HashMap<>();

    /**
     * Scratch buffer shared by every getLocationOnScreen call here, so each reading must be used
     * before the next call overwrites it.
     */
    public final int[] location = new int[2];
    /**
     * Set when a transition starts and cleared in the animation's end action; while it is true,
     * startTransitionFull returns null.
     */
    public boolean transitioning;
    public String currentTag;
    /**
     * Deceleration factor 0.5, so the slowdown is gentler than with the default factor of 1.
     */
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator(0.5f);
    /**
     * Set to false by prepareTransition, to true by prepareBitmapTransition, and to either value
     * by decodeScaledBitmap; the other prepareUrlTransition branch leaves it as it was. It is read
     * only for YdNetworkSampledScaleView targets, to size the image by width and bitmap aspect.
     */
    public boolean fullWidth;

    /**
     * Double-checked locking, so only the first callers that find instance null enter the lock.
     */
    public static ImageTransitionManager getInstance(){
        if(instance == null){
            synchronized (ImageTransitionManager.class){
                if(instance == null){
                    instance = new ImageTransitionManager();
                }
            }
        }

        return instance;
    }

    /**
     * Succeeds only on API 16+ and when the view's drawable is a BitmapDrawable; currentTag is
     * replaced even when this returns false.
     */
    public boolean prepareTransition(Intent intent, ImageView image){
        if(Build.VERSION.SDK_INT < 16){
            return false;
        }

        // Two prepares in the same millisecond produce the same tag, and the second one replaces
        // the first in transitions.
        currentTag = System.currentTimeMillis() + "image";
        TransitionInfo transition = new TransitionInfo();
        transition.tag  = currentTag;

        transition.bitmap = getDrawableBitmap(image);
        if(transition.bitmap == null){
            return false;
        }
        transition.scaleType = image.getScaleType();
        image.getLocationOnScreen(location);

        // Example: location (40,300) with a 200x150 view gives fromRect (40,300,240,450).
        transition.fromRect.left = location[0];
        transition.fromRect.top = location[1];
        transition.fromRect.right = transition.fromRect.left + image.getWidth();
        transition.fromRect.bottom = transition.fromRect.top + image.getHeight();
        fullWidth = false;
        transitions.put(currentTag, transition);
        intent.putExtra("trans tag", currentTag);

        return true;
    }

    /**
     * The caller supplies the bitmap and the source rectangle directly. The url is kept so a
     * YdNetworkSampledScaleView target can load it. fullWidth is forced to true.
     */
    public boolean prepareBitmapTransition(Intent intent, Bitmap bitmap,String url,ImageView.ScaleType scaleType, int left,int top,int width,int height){
        if(Build.VERSION.SDK_INT < 16){
            return false;
        }

        currentTag = System.currentTimeMillis() + "image";
        TransitionInfo transition = new TransitionInfo();
        transition.tag  = currentTag;

        transition.bitmap = bitmap;
        transition.imageUrl = url;
        if(transition.bitmap == null){
            return false;
        }
        transition.scaleType = scaleType;
        transition.fromRect.left = left;
        transition.fromRect.top = top;
        transition.fromRect.right = transition.fromRect.left + width;
        transition.fromRect.bottom = transition.fromRect.top + height;
        fullWidth = true;
        transitions.put(currentTag, transition);
        intent.putExtra("trans tag", currentTag);

        return true;
    }

    /**
     * Prefers a cached file for the url, decoded, cropped and shown with CENTER_CROP. Otherwise it
     * uses the view's current bitmap with CENTER, enlarged when small. The url itself must be
     * non-null.
     */
    public boolean prepareUrlTransition(Intent intent, ImageView image, String url){
        if(Build.VERSION.SDK_INT < 16){
            return false;
        }

        currentTag = System.currentTimeMillis() + "image";
        TransitionInfo transition = new TransitionInfo();
        transition.tag  = currentTag;

        //优先使用图片缓存
        String imagePath = resolveImagePath(url);
        if(!TextUtils.isEmpty(imagePath)){
            Bitmap bitmap = decodeScaledBitmap(imagePath);
            if (bitmap == null) {
                return false;
            }
            transition.bitmap = bitmap;
            transition.scaleType = ImageView.ScaleType.CENTER_CROP;
        }else{
            Bitmap bitmap = getDrawableBitmap(image);
            if(bitmap == null){
                return false;
            }

            //如果图比较小,放大图比例
            Matrix matrix = new Matrix();
            // Example on a 1080x1920 screen: a 300x500 bitmap is under 360 and 640, so it is
            // copied at 600x1000; 400x500 fails the width test and stays the same size.
            if(bitmap.getWidth() < (ScreenUtil.getScreenWidth() / 3) && bitmap.getHeight() < ScreenUtil.getScreenHeight() / 3){
                matrix.postScale(2,2);
            }

            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if(newBitmap == null){
                return false;
            }
            transition.bitmap = newBitmap;
            transition.scaleType = ImageView.ScaleType.CENTER;

        }

        transition.imageUrl = url;

        image.getLocationOnScreen(location);

        transition.fromRect.left = location[0];
        transition.fromRect.top = location[1];
        transition.fromRect.right = transition.fromRect.left + image.getWidth();
        transition.fromRect.bottom = transition.fromRect.top + image.getHeight();
        transitions.put(currentTag, transition);
        intent.putExtra("trans tag", currentTag);

        return true;
    }

    /**
     * Returns an absolute cache path or null. A value that neither contains the image prefix nor
     * starts with "http" is treated as a bare id: the prefix is added for the first lookup, and
     * the bare id is tried in a second lookup.
     */
    public final String resolveImagePath(String url) {
        String originWch = "";
        if(!url.contains("http://i3.images.example/image/") && !url.startsWith("http")){
            originWch = url;
            url = "http://i3.images.example/image/"+url;
        }

        File file = FileCacheUtils.getCacheFile(url, 0, null);
        String cacheFile = "";
        if(file != null && file.exists()){
            cacheFile = file.getAbsolutePath();
            return cacheFile;
        }else if(!TextUtils.isEmpty(originWch)){
            file = FileCacheUtils.getCacheFile(originWch, 6, null);
            if(file.exists()){
                cacheFile = file.getAbsolutePath();
                return cacheFile;
            }
        }

        return null;

    }

    /**
     * Decodes in two passes. The first reads only the bounds and picks a sample size against a
     * target of screen width minus 6dp by screen height minus the status bar. The second decodes,
     * then images narrower than the target ratio are cropped from the top-left. oldWidth/oldHeight
     * hold full-size bounds, while options.outWidth/outHeight after the second pass hold the
     * sampled size.
     */
    public final Bitmap decodeScaledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(6.0F), ScreenUtil.getScreenHeight() - SystemBarUtil2.getStatusBarHeight());
        int oldWidth = options.outWidth;
        int oldHeight = options.outHeight;
        float targetRatio = (float) (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(6.0F)) / (ScreenUtil.getScreenHeight() - SystemBarUtil2.getStatusBarHeight());
        options.inJustDecodeBounds = false;
        Bitmap originBitmap = BitmapFactory.decodeFile(path, options);
        // Example: with the screen 1080x1920, 6dp as 18px and a 72px status bar, targetRatio is
        // 1062/1848 ≈ 0.5747. A 1000x3000 file gets sample 1 and ratio 0.333, takes the else
        // branch, and is cropped to 1000x1740 with fullWidth false.
        if(originBitmap != null && (float)(oldWidth)/oldHeight < targetRatio){
            int newWidth;
            int newHeight;
            if(oldWidth > ScreenUtil.getScreenWidth() && oldHeight < ScreenUtil.getScreenHeight()){
                newHeight = options.outHeight;
                newWidth = Math.min(options.outWidth, (int) (newHeight * targetRatio));
                fullWidth = true;
            }else{
                newWidth = options.outWidth;
                fullWidth = false;
                newHeight = (int) (newWidth / targetRatio);
            }

            //裁剪到目标比例
            return Bitmap.createBitmap(originBitmap, 0, 0, newWidth, newHeight, null, false);
        }
        // Reached for images at least as wide as the target ratio, or when decoding returned null,
        // in which case null is returned and prepareUrlTransition fails.
        fullWidth = true;
        return originBitmap;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request.
     * Example: 4000x6000 against 1062x1848 has halves 2000x3000; sample 1 passes, sample 2 gives
     * 1000 < 1062, so the result is 2.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfWidth / inSampleSize) >= reqWidth && (halfHeight / inSampleSize) >= reqHeight) {
                inSampleSize <<= 1;
            }
        }
        return inSampleSize;
    }

    /**
     * Uses the root view as container and removes the snapshot after the animation.
     */
    public String startTransition(View view, Intent intent, Runnable onTransitionStart, Runnable onTransitionEnd) {
        return startTransitionInGroup(view, null, intent, onTransitionStart, onTransitionEnd);
    }

    /**
     * 开始转场动画
     * @param view 目标View
     * @param container snapshot View的父布局, 如果为空则使用view.getRootView()
     * @param intent    收到的intent
     * @param onTransitionStart     转场开始回调
     * @param onTransitionEnd   转场结束回调
     * @return 转场Tag
     */
    public String startTransitionInGroup(View view, ViewGroup container, Intent intent, Runnable onTransitionStart, Runnable onTransitionEnd){
        return startTransitionFull(view,container,intent,onTransitionStart,onTransitionEnd,false);
    }

    /**
     * Requires API 23, although the prepare methods accept API 16, so on API 16–22 prepared
     * entries are never started. The tag is returned at once, before any animation runs.
     */
    public String startTransitionFull(View view, ViewGroup container, Intent intent, Runnable onTransitionStart, Runnable onTransitionEnd,boolean keepSnapshot) {
        if(Build.VERSION.SDK_INT < 23){
            return null;
        }

        if(view == null || intent == null || TextUtils.isEmpty(intent.getStringExtra("trans tag")) || transitioning){
            return null;
        }

        final TransitionInfo transition = getTransition(intent.getStringExtra("trans tag"));
        if(transition == null){
            return null;
        }


        // Set before the listener is registered, so a second call made before the first pre-draw
        // is already rejected.
        transitioning = true;
        currentTag = transition.tag;
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // The target shows the same bitmap as the snapshot, or for the scale view the stored
            // url, which is null after prepareTransition.
            iv.setImageBitmap(transition.bitmap);
        } else if (view instanceof YdNetworkSampledScaleView) {
            ((YdNetworkSampledScaleView) view).setImageUrl(transition.imageUrl);
        }

        // 必须等存在于布局中... 否则拿不到各种大小
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Pre-draw fires every frame, so the listener removes itself to run the setup
                // once.
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup vg = container == null ? (ViewGroup) view.getRootView() : container;

                // This order is required: createSnapshotView fills toRect, computeTransform reads
                // toRect, and animateTransition reads the computed transforms.
                ImageView snapshot = createSnapshotView(transition, view, vg);
                computeTransform(transition, view);
                animateTransition(transition, view, snapshot, onTransitionStart, onTransitionEnd,keepSnapshot);

                return true;
            }
        });

        return currentTag;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final ImageView createSnapshotView(TransitionInfo transition, View view, ViewGroup container) {
        final ImageView snapshot = new ImageView(container.getContext());
        snapshot.setScaleType(transition.scaleType);

        container.getLocationOnScreen(location);
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();
        transition.toRect.left = location[0];
        transition.toRect.top = location[1];
        if(view instanceof YdNetworkSampledScaleView){
            if(fullWidth){
                int targetWidth = viewWidth;
                viewHeight = (int) ((float) viewWidth * transition.bitmap.getHeight() / transition.bitmap.getWidth());
                transition.toRect.right = transition.toRect.left + targetWidth;
                transition.toRect.bottom = transition.toRect.top + viewHeight;
            }else {
                transition.toRect.right = transition.toRect.left + viewWidth;
                transition.toRect.bottom = transition.toRect.top + viewHeight;
            }
        }else {
            transition.toRect.right = transition.toRect.left + viewWidth;
            transition.toRect.bottom = transition.toRect.top + viewHeight;
        }


        // The snapshot sits at the container's top-left with toRect's size, and translation and
        // scale then move it.
        container.addView(snapshot, transition.toRect.width(), transition.toRect.height());
        //吞掉touch事件
        snapshot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        snapshot.setImageBitmap(transition.bitmap);
        // Stored under the tag so the remove methods can find it later.
        snapshotViews.put(transition.tag, snapshot);
        return snapshot;
    }

    /**
     * Pivot (0,0) makes scaling grow from the top-left, matching the rectangle-based offsets. The
     * start action runs the callback and then hides the real view. The end action clears
     * transitioning, shows the view, runs the callback and schedules snapshot removal unless
     * keepSnapshot is set. A null transition only runs onTransitionEnd.
     */
    public final void animateTransition(final TransitionInfo transition, final View view, View snapshot, final Runnable onTransitionStart, final Runnable onTransitionEnd,boolean keepSnapshot) {
        if (transition == null) {
            if (onTransitionEnd != null) {
                onTransitionEnd.run();
            }
            return;
        }

        snapshot.setPivotX(0.0f);
        snapshot.setPivotY(0.0f);
        snapshot.setScaleX(transition.startScaleX);
        snapshot.setScaleY(transition.startScaleY);
        snapshot.setTranslationX(transition.startTranslationX);
        snapshot.setTranslationY(transition.startTranslationY);
        snapshot.animate().setDuration(getDuration(transition))
                .scaleX(transition.endScaleX)
                .scaleY(transition.endScaleY)
                .translationX(transition.endTranslationX)
                .translationY(transition.endTranslationY)
                .setInterpolator(interpolator)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        // 最开始的动作
                        if(onTransitionStart != null){
                            onTransitionStart.run();
                        }
                        view.setVisibility(View.INVISIBLE);
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // 最终的动作
                        transitioning = false;
                        view.setVisibility(View.VISIBLE);
                        if(onTransitionEnd != null){
                            onTransitionEnd.run();
                        }
                        if(!keepSnapshot){
                            removeViewDelayed(transition.tag);
                        }
                    }
                });
    }

    /**
     * Drops only the stored info; any snapshot view stays until removeViewNow or removeViewDelayed
     * is called.
     */
    public void removeTransition(String tag){
        if(!TextUtils.isEmpty(tag) && transitions.containsKey(tag)){
            transitions.remove(tag);
            if(tag.equals(currentTag)) {
                currentTag = null;
            }
        }
    }

    /**
     * All offsets are relative to toRect. Example: fromRect (40,300,240,450) and toRect
     * (0,0,1080,720) give a start translation of (40,300) and scales 200/1080 ≈ 0.185 and 150/720
     * ≈ 0.208. An ImageView at (0,600) measuring 1080x720 then ends at translation (0,600) with
     * scale 1.
     */
    public final void computeTransform(TransitionInfo transition, View view) {
        if (transition == null) {
            return;
        }

        transition.startTranslationX = transition.fromRect.left - transition.toRect.left;
        transition.startTranslationY = transition.fromRect.top - transition.toRect.top;

        transition.startScaleX = (float) transition.fromRect.width() / transition.toRect.width();
        transition.startScaleY = (float) transition.fromRect.height() / transition.toRect.height();

        view.getLocationOnScreen(location);
        transition.endTranslationX = location[0] - transition.toRect.left;

        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();

        // For views that are neither type, only endTranslationX is set and the other end fields
        // keep their default of 0.
        if(view instanceof ImageView){
            transition.endTranslationY = location[1] - transition.toRect.top;
            transition.endScaleX = (float) viewWidth / transition.toRect.width();
            transition.endScaleY = (float) viewHeight / transition.toRect.height();
        }else if(view instanceof YdNetworkSampledScaleView){
            // Example: a view measuring 1080x1920 with a 600x400 bitmap gives a height of 720,
            // centred by (1920-720)/2 = 600 below the view's top.
            if(fullWidth){
                int targetWidth = viewWidth;
                viewHeight = (int) (transition.bitmap.getHeight() * (float) viewWidth / transition.bitmap.getWidth());
                //居中
                transition.endTranslationY = location[ 1]+(view.getMeasuredHeight()-viewHeight)/2 - transition.toRect.top;

                transition.endScaleX = (float) targetWidth / transition.toRect.width();
                transition.endScaleY = (float) ( viewHeight) / transition.toRect.height();
            }else {
                transition.endTranslationY = location[1] - transition.toRect.top;
                transition.endScaleX = (float) viewWidth / transition.toRect.width();
                transition.endScaleY = (float) viewHeight / transition.toRect.height();
            }
        }

    }

    /**
     * Removes the snapshot 100 ms later through its parent. Nothing happens if the tag is unknown
     * or the view is detached, and in the detached case the map entry stays.
     */
    public final void removeViewDelayed(final String tag) {
        final ImageView view = snapshotViews.get(tag);
        if (view == null) {
            return;
        }

        if (view.getParent() == null) {
            return;
        }

        ((View) view.getParent()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewManager)view.getParent()).removeView(view);
                snapshotViews.remove(tag);
            }
        }, 100L);
    }

    /**
     * Same lookup as removeViewDelayed but removes at once, for example for snapshots kept with
     * keepSnapshot.
     */
    public void removeViewNow(final String tag){
        final ImageView view = snapshotViews.get(tag);
        if (view == null) {
            return;
        }

        if (view.getParent() == null) {
            return;
        }

        ((ViewManager)view.getParent()).removeView(view);
        snapshotViews.remove(tag);
    }

    /**
     * Every transition lasts 150 ms whatever its contents.
     */
    public final long getDuration(TransitionInfo transition) {
        return 150;
    }

    /**
     * Returns null for an empty or unknown tag; the entry is not removed.
     */
    public final TransitionInfo getTransition(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (transitions.containsKey(tag)) {
                if(transitions.get(tag) != null){
                    return transitions.get(tag);
                }
            }
        }
        return null;
    }

    /**
     * Only a BitmapDrawable yields a bitmap; any other drawable or a missing one gives null, which
     * makes the prepare methods return false.
     */
    public final Bitmap getDrawableBitmap(ImageView view){
        if(view != null
                && view.getDrawable() != null
                && view.getDrawable() instanceof BitmapDrawable){
            return ((BitmapDrawable) view.getDrawable()).getBitmap();
        }

        return null;
    }
}

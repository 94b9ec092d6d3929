/*
 * Draws falling flower images over the screen for a fixed stretch of frames. init measures the
 * screen, derives the fall speed and the acceleration, and loads the images listed in the config;
 * if none load, enabled is false and nothing is drawn. Attaching the view starts frameTask, which
 * runs every 20 ms: spawnBlossoms adds a batch at most every 300 ms, updateBlossoms moves every
 * blossom, and invalidate leads to onDraw. After 5000 ms of counted frame time the loop stops and
 * onBlossomsEnd fires. A touch-down reports onBlossomClick when the config is clickable.
 */
package com.wellatro.ad.ui.blossoms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.ad.data.BlosoomConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdCardBase;
import unnamed.FileCacheUtil;
import unnamed.ScreenUtil;
import unnamed.LogUtil2;

public class FlowerView extends View {
    /**
     * This is the default batch size; spawnBlossoms uses 2 or 3 for some batches.
     */
    public int spawnCount = 4;//每次生成花朵的数量
    /**
     * Indices are drawn from 0 up to this count, and onDraw takes them modulo the number of loaded
     * images, so fewer images still give valid indices.
     */
    public int drawableCount = 4;//花朵的drawable数量（目前最多就4个）
    public int screenWidth;
    public int screenHeight;
    public static int rotationSpeed = 3;//旋转速度 3度每帧
    /**
     * init overwrites this with screenHeight / spawnCount; it becomes each blossom's fallDistance
     * for the gravity fall.
     */
    public  int baseAccelerate = 300;//加速度
    public static float swayStep = 0.003f;//呼吸每次修改的尺寸
    public int blossomSize;
    public boolean enabled = true;
    public List<Drawable> drawables;
    public List<Blossom> blossoms = new ArrayList<>();
    /**
     * Decremented once per batch, and spawning stops once it drops below zero, so there are 11
     * batches (values 10 down to 0).
     */
    public int remainingSpawns = 10;
    /**
     * elapsedTime grows by this step on each frame rather than by wall time, so the 5000 ms limit
     * means 250 frames.
     */
    public static long frameInterval = 20; // 帧间隔时间，单位：毫秒
    public int enableRotate;
    public int enableScale;

    public Handler handler = new Handler();
    public FlowerListener listener;
    /**
     * init overwrites this; it is the fall speed in pixels per second for the linear fall.
     */
    public int fallSpeed = 400;

    /**
     * Chooses between the quadratic fall and the linear fall in updateBlossoms.
     */
    public boolean useGravity;
    public BlosoomConfig blossomConfig;

    public interface FlowerListener {
        void onBlossomClick();
        void onBlossomsEnd();
    }
    public FlowerView(Context context, BlosoomConfig blossomConfig, FlowerListener listener) {
        super(context);
        init(blossomConfig, listener);
    }
    public long elapsedTime;
    // 定义飞花效果的帧更新任务
    public Runnable frameTask = new Runnable() {
        @Override
        public void run() {
           spawnBlossoms();
            updateBlossoms();
            invalidate();
            // While enabled is false, onBlossomsEnd is called on every frame, and again when the
            // 5000 ms limit is reached.
            if (!enabled && listener != null) {
                listener.onBlossomsEnd();
            }
            // 更新已经过去的时间
            elapsedTime += frameInterval;
            // 检查是否已经过了5秒
            if (elapsedTime < 5000) {
                handler.postDelayed(frameTask, frameInterval);
            } else {
                // 已经过了5秒，停止动画
                if (listener != null) {
                    listener.onBlossomsEnd();
                }
                // Because this branch does not post again, the frame loop ends here.
                removeCallbacks(frameTask);
            }
        }
    };


    /**
     * Parses the config as a JSON array of image names and maps each non-empty name to a cached
     * file under the image directory's blossom folder, keeping only files that exist and decode.
     * An empty array, zero decoded images or bad JSON sets enabled to false.
     */
    private void setBlossomConfig(BlosoomConfig blossomConfig) {
        this.blossomConfig = blossomConfig;
        if (this.blossomConfig == null) {
            return;
        }
        enabled = true;
        String routeList = blossomConfig.getBlossomImgs();
        try {
            JSONArray jsonArray = new JSONArray(routeList);
            int count = jsonArray.length();
            if (count <= 0) {
                enabled = false;
                return ;
            }
            drawables = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String imgName = jsonArray.getString(i);
                if (TextUtils.isEmpty(imgName)) {
                    continue;
                }
                String dir = FileCacheUtil.getImageDir() + "/blossom";
                String imgKey = FileCacheUtil.buildImageUrl(imgName, 0, null);
                if (!TextUtils.isEmpty(imgKey)) {
                    String filePath = dir + "/" + imgKey;
                    File file = new File(filePath);
                    if (file.exists()) {
                        Drawable drawable = Drawable.createFromPath(filePath);
                        if (drawable != null) {
                            drawables.add(drawable);
                        }
                    }
                }
            }
            if (drawables.size() <= 0) {
                enabled = false;
                return ;
            }
            enableRotate = blossomConfig.getEnableRotate();
            enableScale = blossomConfig.getEnableScale();
            // The base size is 120 px when scaling is off and 90 px when it is on.
            if (enableScale == 0) {
                blossomSize = 120;
            } else {
                blossomSize = 90;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            enabled = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here. With a listener and a clickable config, the touch is
        // consumed and reported as a click. Otherwise a touch in the left sixth of the screen is
        // consumed silently (below 180 px when the width is 1080). Every other event goes to the
        // default dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null && AdCardBase.of(blossomConfig).isClickable(getContext())) {
                listener.onBlossomClick();
                return true;
            } else {
                if (event.getX() < screenWidth / 6) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil2.warn("test", String.format("screen_width:%d screen_height:%d base_accelerate:%d", screenWidth, screenHeight, baseAccelerate));
        // The loop starts when the view is attached and is removed on detach, so a detached view
        // posts no more frames.
        handler.postDelayed(frameTask, frameInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(frameTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enabled) {
            return;
        }
        int color = Color.green(0xFFFF0000);
        canvas.drawColor(color);
        for (Blossom blossom : blossoms) {
            // Blossoms below the view or more than 20 px off either side are skipped but stay in
            // the list.
            if (blossom.y > this.getHeight()) {
                continue;
            }
            if (blossom.x < -20 || blossom.x > screenWidth + 20) {
                continue;
            }
            canvas.save();
            // With rotation on, the canvas is moved to the blossom's centre and rotated, and the
            // drawable is bounded around the origin so it spins in place at scaled size. For size
            // 90 and scale 0.8 this gives a 72 px box centred at x+36, y+36. Without rotation the
            // image is drawn at full size, and scale is ignored.
            if (enableRotate != 0) {
                int width = (int)(blossomSize * blossom.scale);
                int height = (int)(blossomSize * blossom.scale);
                canvas.translate(blossom.x + width / 2, blossom.y + height / 2);
                canvas.rotate(blossom.rotation);
                drawables.get(blossom.drawableIndex % drawables.size()).setBounds(-width/2, -height/2, width/2, height/2);
                drawables.get(blossom.drawableIndex % drawables.size()).draw(canvas);
            } else {
                drawables.get(blossom.drawableIndex % drawables.size()).setBounds(blossom.x, blossom.y, blossom.x + blossomSize, blossom.y + blossomSize);
                drawables.get(blossom.drawableIndex % drawables.size()).draw(canvas);
            }
            canvas.restore();
        }
    }

    public final void updateBlossoms() {
        long currentTime = System.currentTimeMillis();
        // A new generator is seeded with the current time on every call.
        Random random = new Random(currentTime);
        for (Blossom blossom : blossoms) {
            long duration = currentTime - blossom.spawnTime;
            // x drifts 0 to 4 px per frame in driftDirection; a direction of 0 means no drift.
            blossom.x += blossom.driftDirection * random.nextInt(5);
            if (useGravity) {
                // The gravity fall starts from 0 rather than startY: for fallDistance 500 and 1000
                // ms, y = 500·1000²/100000 = 5000. The linear fall is startY + fallSpeed·t/1000,
                // so with fallSpeed 600 a blossom is 600 px lower after one second.
                blossom.y = (int)(blossom.fallDistance * duration * duration / 100000);
            } else {
                blossom.y = blossom.startY + (int)(this.fallSpeed * duration / 1000);
            }
            if (enableRotate != 0) {
                blossom.rotation += blossom.rotationStep * blossom.swayDirection;
            }
            if (blossom.swaying) {
                // A swaying blossom grows by 0.003 per frame, from 0.8 to about 1.55 over 250
                // frames.
                blossom.scale += swayStep;
            }
        }
    }

    public final void init(BlosoomConfig blossomConfig, FlowerListener listener) {
        this.screenWidth = ScreenUtil.getScreenWidth();
        // The height is the screen height minus 25 dp, in pixels.
        this.screenHeight = (int)(ScreenUtil.getScreenHeight() - ScreenUtil.getDensity() * 25);//屏幕高度 - 25dp
        this.baseAccelerate = (int)screenHeight / spawnCount;
        // For a 2000 px screen at density 3: screenHeight = 1925, baseAccelerate = 1925 / 4 = 481,
        // fallSpeed = (1925 − 75) / 3 = 616 px/s.
        this.fallSpeed = (int)(screenHeight - ScreenUtil.getDensity() * 25) / 3;
        this.listener = listener;
        setBlossomConfig(blossomConfig);
    }

    public long lastSpawnTime;

    public final void spawnBlossoms() {
        long currentTime = System.currentTimeMillis();
        // This throttles batches to one per 300 ms; lastSpawnTime starts at 0, so the first frame
        // spawns.
        if (currentTime - lastSpawnTime > 300) {
            lastSpawnTime = currentTime;
        } else {
            return;
        }
        if (remainingSpawns < 0) {
           return;
        }
        remainingSpawns--;
        Random random = new Random(currentTime);
        int count = this.spawnCount;
        // The check uses the value after the decrement: 6 and 1 give a batch of 2 and 8 gives 3,
        // so the 11 batches add 39 blossoms in all.
        if (remainingSpawns % 5 == 1) {
            count = 2;
        } else if (remainingSpawns % 7 == 1) {
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            Blossom blossom = new Blossom();
            blossom.spawnTime = currentTime;
            LogUtil2.warn("test", "screen width:" + this.screenWidth + "  screen height:" + this.screenHeight);
            // The batch is spread evenly across the usable width, with ±30 px of jitter and half a
            // size added. For width 1080, size 90, count 4 and i = 1: 990/4 = 247, so x falls
            // between 263 and 322.
            blossom.x = (screenWidth - blossomSize) * i / count + 30 - random.nextInt(60) + blossomSize/2;
            // The start is 25 dp down, with jitter from −9 to +10 px.
            blossom.y = blossom.startY = 10 - random.nextInt(20) + (int) (ScreenUtil.getDensity() * 25);//25dp
            blossom.fallDistance = ((int) baseAccelerate) * (1 + (2 - random.nextInt(4)) / 10);
            // Values 0–7 (8 in 20) drift left, 13–19 (7 in 20) drift right, and 8–12 fall
            // straight.
            int sway = random.nextInt(20);
            blossom.driftDirection = 0;
            if (sway < 8) {
                blossom.driftDirection = -1;
            } else  if (sway > 12){
                blossom.driftDirection = 1;
            }
            if (enableRotate != 0) {
                blossom.rotationStep = rotationSpeed;
                blossom.swayDirection = 1;
                // Each spin direction has an even chance.
                sway = random.nextInt(10);
                if (sway >= 5) {
                    blossom.swayDirection = -1;
                }
            }
            blossom.drawableIndex = random.nextInt(drawableCount);
            if (blossom.drawableIndex >= drawableCount) {
                blossom.drawableIndex = 0;
            }
            if (enableScale != 0) {
                // When scaling is on, one blossom in five (value 3) grows as it falls.
                sway = random.nextInt(5);
                if (sway == 3) {
                    blossom.swaying = true;
                }
            }
            blossoms.add(blossom);
        }
    }
    /**
     * Holds the state of one flower. y is recomputed each frame from spawnTime, startY and
     * fallDistance, while x, rotation and scale build up frame by frame.
     */
    public static class Blossom {
        public int x;
        public int y;
        public float scale = 0.8f;
        public float rotation;
        public float rotationStep;
        public int swayDirection = 1;
        public int driftDirection = 1;
        public boolean swaying;
        public int startY;
        public int fallDistance;
        public int drawableIndex;
        public long spawnTime;
    }
}

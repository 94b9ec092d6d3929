/*
 * Timed animation that shows a number near a point as a row of digit bitmaps plus a bubble bitmap.
 * addTask resets the animation, records the point and number, and stores the built
 * PositionedBitmap entries in updateListeners. buildPositionedBitmaps chooses the side and height
 * from where the point sits on screen, and getSizeIndex chooses which bubble bitmap to use from
 * the number.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class NumberBadgeOverlay extends BaseTimedAnimation {

    public int number;

    public NumberBadgeOverlay(long duration) {
        super(duration);
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public void addTask(int x, int y, BitmapSource bitmapSource, int number) {
        // number must be set before buildPositionedBitmaps runs, because that method reads
        // this.number rather than taking it as a parameter.
        reset();
        setPosition(x, y);
        this.number = number;
        updateListeners = buildPositionedBitmaps(x, y, bitmapSource);
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Maps by tens: 10–19 gives 1, 30–39 gives 2, 60–69 gives 3, 100–109 gives 4, 150–159 gives 5,
     * 300–309 gives 6, and anything else gives 0. For example, 35 / 10 = 3 gives 2, while 25 gives
     * 0.
     */
    public final int getSizeIndex(int number) {
        int sizeIndex = 0;
        switch (number / 10) {
            case 1:
                sizeIndex = 1;
                break;
            case 3:
                sizeIndex = 2;
                break;
            case 6:
                sizeIndex = 3;
                break;
            case 10:
                sizeIndex = 4;
                break;
            case 15:
                sizeIndex = 5;
                break;
            case 30:
                sizeIndex = 6;
                break;
        }
        return sizeIndex;
    }

    public List<BitmapPainter> buildPositionedBitmaps(int ax, int ay, BitmapSource bitmapSource) {
        int screenWidth = ScreenUtil.getWidth();
        int screenHeight = ScreenUtil.getHeight();
        float px = (float) ax / screenWidth;
        float py = (float) ay / screenHeight;
        // A point below 40% of the screen height puts the badge 100dp above it; otherwise ybias is
        // negative and the badge goes 100dp below.
        int sign = py > 0.4 ? 1 : -1;
        int ybias = ScreenUtil.dpToPx(100.0F) * sign;
        int xbias = ScreenUtil.dpToPx(10.0F);
        int number = this.number;
        int bubbleSizeIndex = getSizeIndex(number);
        List<Integer> digits = new ArrayList<>();
        // Digits are collected least significant first, so 123 gives [3, 2, 1]. Zero or a negative
        // number gives no digits, leaving only the bubble.
        while (number > 0) {
            digits.add(number % 10);
            number /= 10;
        }

        List<BitmapPainter> images = new ArrayList<>();
        // On the left half, the row starts 10dp right of the point and grows rightward with the
        // most significant digit first and the bubble last. On the right half, the bubble ends
        // 10dp left of the point and digits are placed leftward starting from the least
        // significant. Either way, 123 reads 1, 2, 3 from left to right.
        if (px < 0.5) {
            for (int i = 0, len = digits.size(); i < len; i++) {
                Bitmap digitBitmap = bitmapSource.getThumbnail(digits.get(len - i - 1));
                images.add(new PositionedBitmap(digitBitmap, xbias + ax, ay - ybias - digitBitmap.getHeight() / 2));
                xbias += digitBitmap.getWidth();
            }

            Bitmap bubbleBitmap = bitmapSource.getBitmapAt(bubbleSizeIndex);
            images.add(new PositionedBitmap(bubbleBitmap, xbias + ax, ay - ybias - bubbleBitmap.getHeight() / 2));
        } else {
            int totalX = 0;
            Bitmap bubbleBitmap = bitmapSource.getBitmapAt(bubbleSizeIndex);
            totalX += xbias + bubbleBitmap.getWidth();
            images.add(new PositionedBitmap(bubbleBitmap, ax - totalX, ay - ybias - bubbleBitmap.getHeight() / 2));
            for (Integer digit : digits) {
                Bitmap digitBitmap = bitmapSource.getThumbnail(digit);
                totalX += digitBitmap.getWidth();
                images.add(new PositionedBitmap(digitBitmap, ax - totalX, ay - ybias - digitBitmap.getHeight() / 2));
            }
        }

        return images;
    }

    /**
     * Carries a bitmap with its x and y placement; the x and y values are read back through
     * getAlpha and getRadius.
     */
    public static class PositionedBitmap implements BitmapPainter {

        public final Bitmap bitmap;
        public final float x;
        public final float y;

        public PositionedBitmap(Bitmap bitmap, float x, float y){
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        @Override
        public void drawAt(int originalRadius, int originalX, double distance) {

        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public int getColor() {
            return 255;
        }

        @Override
        public float getAlpha() {
            return x;
        }

        @Override
        public float getRadius() {
            return y;
        }
    }
}

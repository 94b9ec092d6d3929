package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The main "super like" animation (ItemPool type 1): a burst of bufferSize emoji bitmaps that fly
 * out upwards from the touch point, fall back under gravity and fade out over the duration.
 * SuperLikeLayout draws each particle with the painter fields as NumberBadgeOverlay's
 * PositionedBitmap uses them: getColor() is the paint alpha, getAlpha()/getRadius() the left/top.
 */
public class BufferedTask extends BaseTimedAnimation {

    /** Downward pull in dp per ms squared. */
    public static final float GRAVITY_DP = 0.0025f;

    public final int bufferSize;
    public final Random random = new Random();

    public BufferedTask(int bufferSize, long duration) {
        super(duration);
        this.bufferSize = bufferSize;
    }

    /** Starts a new burst at (x, y) with bitmaps drawn at random from the source. */
    @Override
    public void addTask(int x, int y, BitmapSource bitmapSource, int sourceType) {
        reset();
        setPosition(x, y);
        float density = ScreenUtil.dpToPxF(1f);
        List<BitmapPainter> particles = new ArrayList<>(bufferSize);
        for (int i = 0; i < bufferSize; i++) {
            // Angles between 200 and 340 degrees point upwards (screen y grows downwards).
            double angle = Math.toRadians(200 + random.nextInt(141));
            float speed = (0.4f + random.nextFloat() * 0.6f) * density;
            particles.add(new Particle(bitmapSource.getBitmap(), (float) (Math.cos(angle) * speed),
                    (float) (Math.sin(angle) * speed), GRAVITY_DP * density, duration));
        }
        updateListeners = particles;
        running = true;
    }

    @Override
    public int getType() {
        return 1;
    }

    /** One emoji of the burst: position and alpha follow the elapsed time. */
    public static class Particle implements BitmapPainter {

        public final Bitmap bitmap;
        public final float speedX;
        public final float speedY;
        public final float gravity;
        public final long duration;
        public float left;
        public float top;
        public int alpha = 255;

        public Particle(Bitmap bitmap, float speedX, float speedY, float gravity, long duration) {
            this.bitmap = bitmap;
            this.speedX = speedX;
            this.speedY = speedY;
            this.gravity = gravity;
            this.duration = duration;
        }

        /** Moves the particle to where it is elapsed ms after leaving (originX, originY). */
        @Override
        public void drawAt(int originX, int originY, double elapsed) {
            float t = (float) elapsed;
            int halfWidth = bitmap == null ? 0 : bitmap.getWidth() / 2;
            int halfHeight = bitmap == null ? 0 : bitmap.getHeight() / 2;
            left = originX + speedX * t - halfWidth;
            top = originY + speedY * t + gravity * t * t / 2 - halfHeight;
            alpha = (int) (255 * Math.max(0d, 1d - elapsed / duration));
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public int getColor() {
            return alpha;
        }

        @Override
        public float getAlpha() {
            return left;
        }

        @Override
        public float getRadius() {
            return top;
        }
    }
}

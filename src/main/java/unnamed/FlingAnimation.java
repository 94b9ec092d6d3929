/*
 * Steps a fling: each onLongPress call moves by velocity × elapsed seconds, reports that move,
 * then decays both velocities by friction. For example, vx 1000 and 16 ms give a 16-unit move and
 * leave vx at 850.
 */
package unnamed;

import com.wellatro.news.ui.pinch2zoom.GestureImageView;

public class FlingAnimation implements ImageGestureListener {
    public float friction = 0.85F;
    public float velocityX;
    public float velocityY;
    public ProgressCallback listener;

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongPress(GestureImageView view, long elapsedMillis) {
        float seconds = elapsedMillis / 1000.0F;
        float distanceX = this.velocityX * seconds;
        float distanceY = seconds * this.velocityY;
        this.velocityX *= this.friction;
        this.velocityY *= this.friction;
        // Motion goes on only while both axes exceed 10, so a fling with zero vertical speed ends
        // after one step. The listener gets the final move before onComplete.
        boolean moving = Math.abs(this.velocityX) > 10.0F && Math.abs(this.velocityY) > 10.0F;
        if (this.listener != null) {
            this.listener.onProgressChanged(distanceX, distanceY);
            if (!moving) {
                this.listener.onComplete();
            }
        }

        return moving;
    }
}

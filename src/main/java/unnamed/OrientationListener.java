/*
 * Receives rotation offsets on three axes, then a final completion call.
 */
package unnamed;

public interface OrientationListener {

    /**
     * 三方向的偏移旋转
     */
    public void onOrientationChanged(float x, float y, float z);

    /**
     * 回调完毕
     */
    public void onComplete();
}

/*
 * A CountDownLatch whose releaseAll counts down until the count reaches zero, freeing every
 * waiting thread; a count of 3 takes three calls.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class ReleasableLatch extends CountDownLatch {

    public ReleasableLatch(int count) {
        super(count);
    }

    public void releaseAll() {
        while(true) {
            if (getCount() > 0L) {
                countDown();
                continue;
            }
            break;
        }
    }

}

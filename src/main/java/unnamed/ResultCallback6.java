package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * ARouter's interceptor callback: receives the Postcard on success, or the Throwable on failure.
 */
public interface ResultCallback6 {
    void onResult(Postcard request);

    void onError(Throwable throwable);
}

package unnamed;

import android.graphics.RectF;

public interface RectCallback {
    void onRectChanged(RectF rectF);
}

/*
 * Image loader contract: init and release, clearing per context, and ReportInfoBuilder accessors
 * by context or by view.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader3 {

    void init(Context c);

    void release();

    ReportInfoBuilder getLoader(Context context);

    void clear(Context context);

    ReportInfoBuilder createLoader(ImageView view);

}

/*
 * Collects extras for PaikeSlideViewActivity and launches it for a result. setDataList and
 * setShowDelete write into one Bundle, and start attaches that Bundle under "extra_info" before
 * launching, so the setters must run before start. start only launches from an Activity context
 * and otherwise returns silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.wellatro.news.ui.content.preview.PaikeSlideViewActivity;
import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;

import java.util.ArrayList;

public class PaikePreviewBuilder {
    public final Context context;
    public final Intent intent;
    public final Bundle extras;

    public PaikePreviewBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(this.context, PaikeSlideViewActivity.class);
        this.extras = new Bundle();
    }

    public PaikePreviewBuilder setDataList(@NonNull ArrayList<PaikePreViewData> list, int startIndex) {
        int size = list.size();
        int i = startIndex;
        // Clamps startIndex into the list: with 3 items, 5 becomes 2 and -1 becomes 0; with an
        // empty list, 0 becomes -1 and then 0.
        if (startIndex >= size) {
            i = size - 1;
        }
        if (i < 0) {
            i = 0;
        }
        this.extras.putInt("startIndex", i);
        this.extras.putParcelableArrayList("data_list", list);
        return this;
    }

    public PaikePreviewBuilder setShowDelete(boolean showDelete) {
        this.extras.putBoolean("show_delete", showDelete);
        return this;
    }

    public void start() {
        if (!(this.context instanceof Activity)) {
            return;
        }
        // Exceptions from attaching the extras or launching are logged, not thrown; 33059 is the
        // request code the result returns with.
        try {
            this.intent.putExtra("extra_info", this.extras);
            ((Activity) this.context).startActivityForResult(this.intent, 33059);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }
}

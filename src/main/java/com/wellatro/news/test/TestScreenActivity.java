/*
 * Debug screen that reads the default display's metrics and shows them as plain text in a TextView
 * built in code, with no layout resource. It lists pixel size, dots per inch on each axis, scaled
 * density and density dpi, then a word for a few density buckets.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.oppo.news.R;

public class TestScreenActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);

        StringBuilder sb = new StringBuilder();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenDensity = dm.densityDpi;
        int screenHeight = dm.heightPixels;
        float scaledDensity = dm.scaledDensity;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        sb.append("width:" + dm.widthPixels + " ")
                .append("\theight:" + dm.heightPixels + " pixels\n")
                .append("width:" + dm.xdpi + " ")
                .append("\theight" + dm.ydpi + " pixels per inch\n")
                .append("scaled density:" + dm.scaledDensity + "\n")
                .append("Density dpi:" + dm.densityDpi + " dots per inch\n");
        String density = null;
        // Only the listed dpi values get a word. Any other value, such as DENSITY_XXHIGH, leaves
        // density null, which the concatenation below prints as "null".
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                density = "low";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = "high";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "middle";
                break;
            case 213:
                density = "tv";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                density = "extra high";
                break;
        }
        sb.append("density: " + density + "\n");
        // The view is created in code and set as the whole content, so the window background set
        // above shows behind it.
        TextView tv = new TextView(this);
        tv.setText(sb.toString());
        setContentView(tv);
    }
}

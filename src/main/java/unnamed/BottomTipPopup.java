/*
 * Shows a one-line tip popup just above a bottom tab, with an arrow under the tab's app view, and
 * removes it after three seconds. show() builds and places the window and keeps it in popupWindow.
 * The delayed task posted to handler calls dismissTip(), which always clears popupWindow, so a new
 * tip can appear only after that. Tapping the tip opens the heat tab through NavibarHomeActivity,
 * and showing and tapping each send a statistics event.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

public class BottomTipPopup {

    public PopupWindow popupWindow = null;
    public Handler handler = new Handler();
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @SuppressLint("PopupWindowDetector")
    public boolean show(final Activity activity, String heatTabTitle, BaseBottomTabView heatTabView) {

        // At most one tip is shown at a time: a non-null popupWindow means the previous tip has
        // not been dismissed yet.
        if (popupWindow != null || !enabled) {
            return false;
        }
        if (PopupTipsManager.getInstance().shouldShowHomeTip()) {
            return false;
        }
        if (heatTabView == null || null == activity || activity.isFinishing()) {
            return false;
        }


        View view = LayoutInflater.from(ContextHolder4.getContext()).inflate(R.layout.popupwindow_bottom_message_tip, null);
        LinearLayout layout = (YdLinearLayout)view.findViewById(R.id.tip_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavibarHomeActivity.launchNewHeatTab(activity);
                new StatisticsEvent.EventBuilder(2502).setSource(0).setPage(6595).send();
            }
        });

        TextView textView = (TextView)view.findViewById(R.id.app_name);
        // Only the text after the last # is shown, so "a#b" shows "b". With no # in the title,
        // lastIndexOf gives -1 and the whole title is used.
        textView.setText(heatTabTitle.substring(heatTabTitle.lastIndexOf("#") + 1, heatTabTitle.length()));

        int y = 0;
        int[] bottomLocation = new int[2];
        heatTabView.getLocationOnScreen(bottomLocation);
        int bottomTabHeight = bottomLocation[1];
        // getLocationOnScreen fills the tab's top-left [x, y], and the 45dp-tall window is placed
        // 44dp above that y.
        y = bottomTabHeight - ScreenUtil.dp2px(44F);


        heatTabView.getAppView().getLocationInWindow(bottomLocation);
        int x = bottomLocation[0];

        YdImageView imageView = (YdImageView) view.findViewById(R.id.arrow_center);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.leftMargin = (x + heatTabView.getAppView().getWidth() / 2) - ScreenUtil.dp2px(8F) - ScreenUtil.dp2px(15F);
        imageView.setLayoutParams(params);


        TextPaint paint = textView.getPaint();
        float desWidth = Layout.getDesiredWidth(textView.getText().toString(), 0, textView.getText().length(), paint);
        int widthTotal = (int) desWidth  + ScreenUtil.dp2px(44F);
        params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // The tip box is centred on the app view's middle, shifted right by 15dp, then clamped to
        // 0. For example, take x = 300, a 100px-wide view, 120px of text and a density where 44dp
        // is 132px and 15dp is 45px. Then widthTotal is 252 and leftMargin = 300 + 50 - 126 + 45 =
        // 269.
        params.leftMargin = x + (heatTabView.getAppView().getWidth() / 2) - widthTotal/2 + ScreenUtil.dp2px(15F);

        if(params.leftMargin < 0) {
            params.leftMargin = 0;
        }
        layout.setLayoutParams(params);


        // For the brand checked here, the status bar height is added to y. getStatusBarHeight()
        // returns 0 when the system dimension is missing, which leaves y unchanged.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            int statusBarHeight = getStatusBarHeight();
            if(statusBarHeight > 0) {
                y += statusBarHeight;
            }
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(45F));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, y);

        new StatisticsEvent.EventBuilder(2501).setSource(0).setPage(6595).send();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip(activity);
            }
        }, 3 * 1000);

        return true;
    }

    public final int getStatusBarHeight() {
        int result = 0;
        int resourceId = ResourceUtil.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ResourceUtil.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @SuppressLint("PrintStackTraceUsage")
    public void dismissTip(final Activity activity) {

        try{
            if(popupWindow != null) {
                if (null != activity && !activity.isFinishing()) {
                    popupWindow.dismiss();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the reference in finally lets show() run again even when dismiss threw or
            // was skipped for a finishing activity.
            popupWindow = null;
        }
    }
}

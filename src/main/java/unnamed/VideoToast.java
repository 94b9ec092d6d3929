/*
 * Shows a short toast at the bottom of the screen, raised 100 pixels, whose custom layout displays
 * the given styled text.
 */
package unnamed;

import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.video.R;

public class VideoToast {
    public static void showToast(SpannableString description) {
        LayoutInflater inflater = LayoutInflater.from(ContextHolder4.getCurrentContext());
        // Inflated with no parent, so layout parameters on the layout's root are not applied.
        View view = inflater.inflate(R.layout.video_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.notice);
        textView.setText(description);

        Toast toast = new Toast(ContextHolder4.getCurrentContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        ToastUtil2.show(toast);
    }
}

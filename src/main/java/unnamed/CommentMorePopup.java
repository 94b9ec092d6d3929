/*
 * Shows a small popup beside a comment with copy and report actions. One instance serves many
 * comments: showAt stores the comment in a shared field that onClick reads, so showAt has to run
 * before a button can be clicked. Each action sends a statistics event carrying the activity's
 * page id, and every click closes the popup.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class CommentMorePopup implements View.OnClickListener {
    public final View popupView;
    public final View copyButton;
    public final View accuseButton;

    public PopupWindow popupWindow;
    public final AppCompatActivity activity;

    public final String source;
    /**
     * Set by showAt and read by onClick; null before the first showAt.
     */
    public Comment comment;

    public CommentMorePopup(final AppCompatActivity activity, final String source, final Card card) {
        this.activity = activity;
        this.source = source;

        popupView = LayoutInflater.from(this.activity).inflate(R.layout.comment_more_popup_menu, null);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        // With outside touches enabled and a background drawable set, a tap outside the window
        // closes the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(R.color.transparent)));
        copyButton = popupView.findViewById(R.id.copyBtn);
        copyButton.setOnClickListener(this);
        accuseButton = popupView.findViewById(R.id.accuse_Btn);
        accuseButton.setOnClickListener(this);
    }

    public final String getActionSrc() {
        if(activity instanceof HipuBasedCommentActivity) {
            return ((HipuBasedCommentActivity) activity).getActionSrc();
        }
        return "";
    }

    /**
     * Returns 0 when the activity is not a PageEnumProvider, and both statistics events then carry
     * page 0.
     */
    public final int getPageEnumId() {
        if (activity instanceof PageEnumProvider) {
            return ((PageEnumProvider) activity).getPageEnumId();
        }
        return 0;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.copyBtn) {
            KeyboardUtils.copyToClipboard(comment.comment);
            ToastUtil.showToastById(R.string.comment_copy_clipboard, true);
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "copyComment",
                    getActionSrc());
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(905);
            eventBuilder.page(getPageEnumId());
            eventBuilder.source("comment_more");
            eventBuilder.addParam("comment_id", comment.id);
            eventBuilder.send();
        } else if (R.id.accuse_Btn == viewId) {
            // Only an entry with both reply_id and reply_to set is reported as a reply, using its
            // reply_id; otherwise its own id is reported as a comment.
            boolean isComment = TextUtils.isEmpty(comment.reply_id) || TextUtils.isEmpty(comment.reply_to);

            String replyId = isComment ? comment.id : comment.reply_id;
            CommentReporter.report(activity, !isComment, replyId, source);

            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
            eventBuilder.page(getPageEnumId());
            eventBuilder.source("comment_more_report");
            eventBuilder.addParam("comment_id", comment.id);
            eventBuilder.send();
        }
        dismiss();
    }

    public void showAt(View anchor, int anchorHeight, Comment comment) {
        // Nothing is shown for a finishing activity, and the comment stored by the previous call
        // stays in place.
        if (activity.isFinishing()) return;
        this.comment = comment;
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = popupView.getMeasuredWidth();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ScreenUtil.dp2px(36.0F));
        // Places the popup to the left of the anchor: a 120px-wide menu at density 2 gives xoff =
        // -120 - 20 = -140.
        int xoff = -measuredWidth - ScreenUtil.dp2px(10.0F);

        // Lifts the 36dp popup so its center lines up with the anchor's center, e.g. anchorHeight
        // 100 and a 72px popup give yoff = -172 / 2 = -86.
        int yoff = -(anchorHeight + ScreenUtil.dp2px(36.0F)) / 2;
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

}

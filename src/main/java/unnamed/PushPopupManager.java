package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.popup.NaviBottomNewsPopupView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps the pushes that were shown as notifications (HipuService.enqueuePush) and shows the latest
 * one as a bottom popup inside the app when an activity comes to the front (attachActivity, from
 * ActivityLifecycleTracker.onActivityResumed). A click sends the push to HipuService as a clicked
 * notification (SERVICE_CLICKED_NOTIFICATION), which removes it here (removePush) and opens it; the
 * close button just drops it.
 */
public class PushPopupManager {

    /** Only the few latest pushes are kept; older ones are dropped. */
    public static final int MAX_QUEUED = 5;

    private static volatile PushPopupManager instance;

    public final LinkedList<PushData> queue = new LinkedList<>();
    public WeakReference<NaviBottomNewsPopupView> popupRef;

    public static PushPopupManager getInstance() {
        if (instance == null) {
            synchronized (PushPopupManager.class) {
                if (instance == null) {
                    instance = new PushPopupManager();
                }
            }
        }
        return instance;
    }

    public synchronized void enqueuePush(PushData pushData) {
        if (pushData == null) {
            return;
        }
        removePush(pushData);
        queue.addLast(pushData);
        while (queue.size() > MAX_QUEUED) {
            queue.removeFirst();
        }
    }

    /** Removes every queued push with the same doc id (rid) and hides its popup. */
    public synchronized void removePush(PushData pushData) {
        if (pushData == null) {
            return;
        }
        Iterator<PushData> it = queue.iterator();
        while (it.hasNext()) {
            PushData queued = it.next();
            if (queued == pushData || TextUtils.equals(queued.rid, pushData.rid)) {
                it.remove();
            }
        }
        hidePopup();
    }

    /** Shows the latest queued push over the resumed activity's content. */
    public synchronized void attachActivity(final Activity activity) {
        if (activity == null || activity.isFinishing() || queue.isEmpty()) {
            return;
        }
        hidePopup();
        final PushData pushData = queue.getLast();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final NaviBottomNewsPopupView popupView = new NaviBottomNewsPopupView(activity);
        popupView.setPurpose(0);
        popupView.setContent(pushData.desc, pushData.img_url, new NaviBottomNewsPopupView.PopupActionListener() {
            @Override
            public void onClose() {
                synchronized (PushPopupManager.this) {
                    queue.remove(pushData);
                }
                hidePopup();
            }

            @Override
            public void onClick() {
                Intent intent = new Intent(activity, HipuService.class);
                intent.putExtra("service_type", HipuService.SERVICE_CLICKED_NOTIFICATION);
                intent.putExtra("push_data", pushData);
                activity.startService(intent);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(popupView, params);
        popupRef = new WeakReference<>(popupView);
    }

    public void hidePopup() {
        NaviBottomNewsPopupView popupView = popupRef == null ? null : popupRef.get();
        popupRef = null;
        if (popupView != null && popupView.getParent() instanceof ViewGroup) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
    }
}

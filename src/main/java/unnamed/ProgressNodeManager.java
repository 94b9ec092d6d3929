package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;

/**
 * Shows the reading-reward progress node that a web page asks for
 * (EnhancedJsInterface.showProgressNode): the reward float view of the given reward type on the
 * page's activity, kept for the stay time the page sets (seconds; 0 keeps it until the activity
 * goes). The last status and request state are kept for the page's later calls. The tree holds no
 * node layout of its own, so the reward float view is used.
 */
public class ProgressNodeManager {
    private static volatile ProgressNodeManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float stayTime;
    public int status;
    public int requestState;
    public boolean showRequestError;
    private LoveRewardFloatView nodeView;

    public static ProgressNodeManager getInstance() {
        if (instance == null) {
            synchronized (ProgressNodeManager.class) {
                if (instance == null) {
                    instance = new ProgressNodeManager();
                }
            }
        }
        return instance;
    }

    public void setStayTime(float seconds) {
        this.stayTime = seconds;
    }

    public void show(Activity activity, int status, int requestState, int rewardType, boolean showRequestError) {
        this.status = status;
        this.requestState = requestState;
        this.showRequestError = showRequestError;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hide();
        final LoveRewardFloatView view = LoveRewardFloatView.create(activity, rewardType, false);
        view.addToContent();
        nodeView = view;
        if (stayTime > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (nodeView == view) {
                        hide();
                    }
                }
            }, (long) (stayTime * 1000));
        }
    }

    private void hide() {
        if (nodeView != null) {
            if (nodeView.getParent() != null) {
                nodeView.removeFromContent();
            }
            nodeView = null;
        }
    }
}

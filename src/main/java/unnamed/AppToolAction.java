package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.protocal.ServiceManager;

import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * The hybrid "appTool" service (ServiceManager): tools about other apps on the device. The tree
 * names none of its actions; the plainest are the ones the old JavaScript bridge offers
 * (EnhancedJsInterface.isAppInstalled): "isAppInstalled" answers {"installed": 1|0} for
 * data.packageName, and "openApp" starts that app. Any other action is reported as not found.
 */
public class AppToolAction implements TopicApi {
    public static volatile AppToolAction instance;

    public static AppToolAction getInstance() {
        if (instance == null) {
            synchronized (AppToolAction.class) {
                if (instance == null) {
                    instance = new AppToolAction();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle jsonBundle) {
        String packageName = jsonBundle.data == null ? "" : jsonBundle.data.optString("packageName");
        ApiResponse3.Builder builder = new ApiResponse3.Builder();
        if (TextUtils.equals(jsonBundle.key, "isAppInstalled")) {
            JSONObject result = new JSONObject();
            try {
                result.put("installed", InstalledAppScanner.isInstalled(packageName) ? 1 : 0);
            } catch (Exception e) {
                return Observable.error(e);
            }
            builder.setSuccessResult(result);
            return Observable.just(builder.build());
        } else if (TextUtils.equals(jsonBundle.key, "openApp")) {
            Context context = ContextHolder4.getContext();
            Intent intent = TextUtils.isEmpty(packageName) ? null
                    : context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                builder.setError(-1, "app not installed: " + packageName);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                builder.setSuccessResult(null);
            }
            return Observable.just(builder.build());
        }
        return Observable.error(new ServiceManager.ActionNotFoundException());
    }
}

/*
 * Handles native actions requested by key. fetchTopics reads the bundle's key and returns the
 * Observable of one of three handlers, or an immediate action-not-found response. Each handler
 * wraps its work in Observable.create, so finishing an activity, copying text or dialing happens
 * only when a caller subscribes, and again on each subscription. Every path emits one ApiResponse3
 * built with ApiResponse3.Builder. One shared instance is created lazily through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.util.SchemeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Handles the native actions "clipboard", "goBack" and "makeACall".
 */
public class NativeActionHandler implements TopicApi {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile NativeActionHandler instance;

    public static NativeActionHandler getInstance() {
        if (instance == null) {
            synchronized (NativeActionHandler.class) {
                if (instance == null) {
                    instance = new NativeActionHandler();
                }
            }
        }
        return instance;
    }

    public final Observable<ApiResponse3> handleGoBack(final JsonBundle jsonBundle) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse3> emitter) throws Exception {
                // The top activity comes from AppEventRegistry. When none is known, nothing is
                // finished and the response carries code -1 with the message.
                final Activity activity = AppEventRegistry.getInstance().getTopActivity();
                if (activity != null) {
                    activity.finish();
                    ApiResponse3.Builder builder = new ApiResponse3.Builder();
                    builder.setSuccessResult(null);
                    emitter.onNext(builder.build());
                } else {
                    ApiResponse3.Builder builder = new ApiResponse3.Builder();
                    builder.setError(-1, "failed, stack top ac is null");
                    emitter.onNext(builder.build());
                }
            }
        });
    }

    public final Observable<ApiResponse3> handleClipboard(final JsonBundle jsonBundle) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse3> emitter) throws Exception {
                // optString gives an empty string when "content" is missing, so an absent field
                // copies "" instead of failing.
                final String content = jsonBundle.data.optString("content");
                KeyboardUtils.copyToClipboard(content);
                ApiResponse3.Builder builder = new ApiResponse3.Builder();
                builder.setSuccessResult(null);
                emitter.onNext(builder.build());
            }
        });
    }

    public final Observable<ApiResponse3> handleMakeCall(final JsonBundle jsonBundle) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse3> emitter) throws Exception {
                // A missing "phoneNum" gives "", so the dialer is started with just "tel:".
                final String number = jsonBundle.data.optString("phoneNum");
                SchemeUtil.dialPhone(ContextHolder4.getContext(),"tel:" + number);
                ApiResponse3.Builder builder = new ApiResponse3.Builder();
                builder.setSuccessResult(null);
                emitter.onNext(builder.build());
            }
        });
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle jsonBundle) {
        // TextUtils.equals is null-safe, so a null or unrecognized key falls through to
        // actionNotFoundResult wrapped by Observable.just.
        final String actionKey = jsonBundle.key;
        if (TextUtils.equals(actionKey, "clipboard")) {
            return handleClipboard(jsonBundle);
        }
        else if (TextUtils.equals(actionKey, "goBack")) {
            return handleGoBack(jsonBundle);
        }
        else if (TextUtils.equals(actionKey, "makeACall")) {
            return handleMakeCall(jsonBundle);
        }
        return Observable.just(new ApiResponse3(ApiErrorResults.actionNotFoundResult));
    }
}

/*
 * Answers TopicApi actions through a lazily created singleton. Only the "dislike" key is handled:
 * the card is parsed from the action data, DislikeActivity is opened from the current top
 * activity, and the activity's result is turned into an ApiResponse3 on the returned Observable.
 * Any other key gets an immediate actionNotFoundResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.content.DislikeActivity;

import io.reactivex.Observable;

import org.json.JSONObject;

public class DislikeActionHandler implements TopicApi {
    public static volatile DislikeActionHandler instance;

    /**
     * Double-checked locking on the class; the volatile field makes the constructed instance
     * visible to other threads.
     */
    public static DislikeActionHandler getInstance() {
        if (instance == null) {
            synchronized (DislikeActionHandler.class) {
                if (instance == null) {
                    instance = new DislikeActionHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle action) {
        if (TextUtils.equals(action.key, "dislike")) {
            return createDislikeObservable(action);
        }
        return Observable.just(new ApiResponse3(ApiErrorResults.actionNotFoundResult));
    }

    private Observable<ApiResponse3> createDislikeObservable(JsonBundle action) {
        // Work runs on each subscription. The emitter only gets onNext and is never completed, and
        // nothing is emitted when the top activity is missing or is not a FragmentActivity.
        return Observable.create(emitter -> {
            // A missing or malformed "card" value makes the JSONObject constructor throw, which
            // Observable.create routes to onError.
            String json = action.data.optString("card");
            Card card = CardParser3.parseCard(new JSONObject(json));
            Activity activity = AppEventRegistry.getInstance().getTopActivity();
            if (activity != null && activity instanceof FragmentActivity) {
                // Push metadata and source type are copied from the intent that started the top
                // activity; source_type defaults to 0.
                PushMeta pushMeta = (PushMeta) activity.getIntent().getSerializableExtra("push_meta");
                int sourceType = activity.getIntent().getIntExtra("source_type", 0);
                Intent intent = new Intent(activity, DislikeActivity.class);
                intent.putExtra("docid", card.id);
                intent.putExtra("channelid", card.channelId);
                intent.putExtra("source_type", sourceType);
                // pushId is null when the top activity was not opened with push metadata.
                intent.putExtra("pushId", pushMeta != null ? pushMeta.pid : null);
                intent.putExtra("feedback_at_bottom", false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("card", card);
                intent.putExtras(bundle);

                ActivityResultLauncher.of((FragmentActivity) activity).launch(intent, (resultCode, data) -> {
                    // RESULT_OK emits a success with a null result; RESULT_CANCELED and any other
                    // code both emit error -222, with "dislike canceled" or "other error" as the
                    // message.
                    if (resultCode == Activity.RESULT_OK) {
                        ApiResponse3.Builder builder = new ApiResponse3.Builder();
                        builder.setResult(null);
                        emitter.onNext(builder.build());
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        ApiResponse3.Builder builder = new ApiResponse3.Builder();
                        builder.setError(-222, "dislike canceled");
                        emitter.onNext(builder.build());
                    } else {
                        ApiResponse3.Builder builder = new ApiResponse3.Builder();
                        builder.setError(-222, "other error");
                        emitter.onNext(builder.build());
                    }
                });
            }
        });
    }
}

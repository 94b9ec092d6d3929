/*
 * Turns the result of a thumb-down card action into ApiResponse3 emissions. A card left in the
 * down state emits its down value under "down". Any other outcome, including an error, emits an
 * error response with code -222. Errors travel through onNext, so this observer never fails or
 * completes the emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbDownObserver extends ResultObserver<CardHolder> {
    public final ObservableEmitter emitter;

    public ThumbDownObserver(ThumbActionHandler handler, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onNext(CardHolder cardHolder) {
        if (cardHolder.card.isDown) {
            JSONObject result = new JSONObject();
            try {
                result.put("down", cardHolder.card.down);
                ApiResponse3.Builder builder = new ApiResponse3.Builder();
                builder.setResult(result);
                emitter.onNext(builder.build());
            } catch (JSONException e) {
                // A JSON failure is only logged, and nothing is emitted for this card.
                Logger4.logException(e);
            }
        } else {
            ApiResponse3.Builder builder = new ApiResponse3.Builder();
            builder.setError(-222, "thumb down is called but the result is not down state");
            emitter.onNext(builder.build());
        }
    }

    @Override
    public void onError(Throwable th) {
        ApiResponse3.Builder builder = new ApiResponse3.Builder();
        builder.setError(-222, "Api error");
        emitter.onNext(builder.build());
    }
}

/*
 * Observer that turns the result of a thumb-up call into an ApiResponse3 pushed onto an emitter. A
 * card in up state yields a result object carrying its up value. A card not in up state, or any
 * upstream error, yields an error response with code -222. Errors go out as ordinary onNext
 * values, so this observer never ends the emitter's stream.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbUpObserver extends ResultObserver<CardHolder> {
    public final ObservableEmitter emitter;

    public ThumbUpObserver(ThumbActionHandler thumbActionHandler, ObservableEmitter emitter) {
        this.emitter = emitter;

    }

    @Override
    public void onNext(CardHolder cardHolder) {
        if (cardHolder.card.isUp){
            JSONObject data = new JSONObject();
            try {
                data.put("up",cardHolder.card.up);
                ApiResponse3.Builder builder = new ApiResponse3.Builder();
                builder.setResult(data);
                emitter.onNext(builder.build());
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }else {
            ApiResponse3.Builder builder = new ApiResponse3.Builder();
            builder.setError(-222, "thumb up is called but the result is not up state" );
            emitter.onNext(builder.build());
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiResponse3.Builder builder = new ApiResponse3.Builder();
        builder.setError(-222, "Api error" );
        emitter.onNext(builder.build());
    }
}

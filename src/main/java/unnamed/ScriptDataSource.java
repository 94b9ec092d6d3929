/*
 * Runs a script through the JS bridge to compute values for a fixed list of variable names, then
 * serves those values by index or by name. resolveValue returns only empty strings until a compile
 * succeeds. A successful run replaces state and resultArray; a failed run leaves both unchanged.
 */
package unnamed;

import android.support.v4.os.TraceCompat;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScriptDataSource implements ScriptVariableSource {
  public List<String> names = new ArrayList<>();
  public String script;
  public JSONArray resultArray;
  public StringHolder state;

  public ScriptDataSource(List<String> variableNames) {
    if (variableNames != null && !variableNames.isEmpty()) {
      names.addAll(variableNames);
    }
    // Until a compile succeeds, getState returns the shared StringHolder.INSTANCE. A success swaps
    // in a new holder rather than writing into the shared one.
    state = StringHolder.INSTANCE;
  }

  public StringHolder getState() {
    return state;
  }

  public void setScript(String scriptText) {
    this.script = scriptText;
  }

  public Observable<Boolean> compileScript(Object param) {
    // With no names and no script, this emits true at once without running anything. Otherwise
    // param must be a JSONObject, or the cast below throws.
    if (names.isEmpty() && TextUtils.isEmpty(script)) {
      return Observable.just(true);
    }

    TraceCompat.beginSection("SCRIPT_COMPILE");

    ScriptRequest request = new ScriptRequest(script, (JSONObject) param, names);
    return JsBridgeManager.getInstance()
        .executeJs(request.buildScript())
        .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
          @Override
          public ObservableSource<String> apply(Throwable throwable) throws Exception {
            return Observable.just("");
          }
        })
        .flatMap(new Function<String, ObservableSource<Boolean>>() {
          @Override public ObservableSource<Boolean> apply(String str) throws Exception {
            ScriptResult result = new ScriptResult.ScriptResultBuilder()
                .build(str);
            if (result.success) {
              state = new StringHolder();
              state.value = result.value;
              resultArray = result.results;
            }

            TraceCompat.endSection();

            return Observable.just(result.success);
          }
        }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Object resolveValue(SourceSpec spec) {
    // Values are served only when the script returned exactly one result per name, so result
    // positions line up with names.
    if (resultArray == null || names.size() != resultArray.length()) {
      return "";
    }

    int sourceIndex = spec.getIndex();
    // An out-of-range index falls back to matching by name, and the loop keeps the last match:
    // names [a, b, a] with text a give index 2. With no match the index stays out of range, so the
    // get below throws, the exception is logged and an empty string is returned.
    if (sourceIndex < 0 || sourceIndex >= resultArray.length()) {
      String sourceName = spec.getScriptText();
      for (int i = 0; i < names.size(); i++) {
        String name = names.get(i);
        if (TextUtils.equals(name, sourceName)) {
          sourceIndex = i;
        }
      }
    }

    try {
      return resultArray.get(sourceIndex);
    } catch (JSONException ex) {
      LogUtils3.logException(ex);
    } catch (Exception e) {
      LogUtils3.logException(e);
    }
    return "";
  }
}

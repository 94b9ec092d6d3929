package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * The JavaScript that binds one chameleon template to its data (ScriptDataSource.compileScript):
 * run in the engine's WebView (JsBridgeManager.executeJs), it sets "data" to the card JSON and
 * "instanceId" to a new id of this binding, runs the template's own &lt;script&gt;, then evaluates
 * every script expression of the template ("${...}", in the order of the names) with the data's
 * fields in scope, and returns {success, instanceId, results}, which ScriptResult reads. The
 * instance id is the key under which the binding's data and views are found again
 * (ObjectCache, DynamicViewFinder); it holds no '_' because ObjectCache splits keys there.
 */
public class ScriptRequest {
    public static final AtomicInteger nextId = new AtomicInteger();

    public final String script;
    public final JSONObject data;
    public final List<String> names = new ArrayList<>();
    public final String instanceId;

    public ScriptRequest(String script, JSONObject data, List<String> names) {
        this.script = script;
        this.data = data;
        if (names != null) {
            this.names.addAll(names);
        }
        this.instanceId = "tpl" + nextId.incrementAndGet();
    }

    public String buildScript() {
        StringBuilder js = new StringBuilder("(function(){try{");
        js.append("var data=").append(data == null ? "{}" : data.toString()).append(';');
        js.append("var instanceId=").append(JSONObject.quote(instanceId)).append(';');
        if (!TextUtils.isEmpty(script)) {
            js.append(script).append("\n;");
        }
        js.append("var results=[];");
        for (String name : names) {
            String expression = ScriptRefs.isScriptRef(name) ? ScriptRefs.getExpression(name) : name;
            js.append("results.push((function(){with(data){return (").append(expression).append(");}})());");
        }
        js.append("return {success:true,instanceId:instanceId,results:results};");
        js.append("}catch(e){return {success:false,error:String(e)};}})()");
        return js.toString();
    }
}

package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.chameleon.R;

import org.json.JSONObject;

/**
 * Wires the actions of a bound chameleon template (DynamicViewBuilder): a view whose template
 * element has an "action" gets a click listener that sends a ChameleonActionEvent for the
 * binding's instance id to the template runtime. The event params come from the host (load,
 * through DynamicViewBuilder.setData: the card's action delegate) and go with every click; views
 * that talk to the runtime themselves (EventParamsSetter web views) get them directly.
 */
public class ViewActionHandler {
    public JSONObject eventParams;

    public void load(JSONObject params) {
        this.eventParams = params;
    }

    public JSONObject getEventParams() {
        return eventParams;
    }

    public void apply(View view, StringHolder state) {
        Object tag = view.getTag(R.id.dynamicui_xml_element);
        if (!(tag instanceof DataOwner) || state == null) {
            return;
        }
        DataOwner node = (DataOwner) tag;
        if (node.action == null || TextUtils.isEmpty(node.action.getSource())) {
            return;
        }
        final String instanceId = state.value;
        final String ref = node.getRef() == null ? null : node.getRef().getKey();
        final String action = node.action.getSource();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsBridgeManager.getInstance().dispatchEvent(
                        new ChameleonActionEvent(instanceId, ref, action, eventParams).build());
            }
        });
    }
}

package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * The face of the chameleon template engine for one card (ChameleonWrapperViewHolder, a gallery
 * cell, the test screen): createView parses the template of the id (TemplateResourceManager,
 * XmlLayoutParser; parsed templates are kept in DataBundleCache) and builds its views
 * (DynamicViewBuilder); render binds a built view to card JSON (the template's scripts run in
 * the engine's WebView, then values and actions are applied) and release ends that binding, so
 * the runtime and ObjectCache let go of it. The action delegate supplies the event params that
 * go with the template's actions. Bindings arrive on the main thread.
 */
public class ChameleonInit {

    /** The card-side source of the params that a template's actions carry. */
    public interface ActionDelegate {
        JSONObject getEventParams();
    }

    public final Context context;
    public final DynamicViewBuilder builder;
    /** The parsed template of each view this renderer built. */
    public final Map<View, DataBundle> bundles = new WeakHashMap<>();
    public ConfigHolder2 config = ConfigHolder2.EMPTY;
    public Disposable binding;

    public ChameleonInit(Context context) {
        this.context = context;
        this.builder = new DynamicViewBuilder(context, new HashMap<String, TemplateParser>());
        // the bound data is kept under the binding's instance id for the runtime's service calls
        builder.addListener(ObjectCache.getInstance());
    }

    /** The views of the template, or null when the template is missing or can't be built. */
    public View createView(String templateId) {
        DataBundle bundle = loadTemplate(templateId);
        ViewResult result = builder.buildView(bundle);
        if (result == ViewResult.EMPTY || result.view == null) {
            return null;
        }
        bundles.put(result.view, bundle);
        return result.view;
    }

    public final DataBundle loadTemplate(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return DataBundle.EMPTY;
        }
        DataBundleCache cache = DataBundleCache.getInstance();
        synchronized (cache) {
            DataBundle cached = cache.get(templateId);
            if (cached != null) {
                return cached;
            }
        }
        DataBundle bundle = new XmlLayoutParser().parse(TemplateResourceManager.getInstance().getTemplate(templateId));
        if (bundle != DataBundle.EMPTY) {
            synchronized (cache) {
                cache.put(templateId, bundle);
            }
        }
        return bundle;
    }

    public void setActionDelegate(ActionDelegate delegate) {
        builder.setData(delegate == null ? null : delegate.getEventParams());
    }

    /** Binds the view (built by createView) to the JSON; the card delegate is tagged on its views. */
    public void render(final View view, JSONObject json, final AdvertisementCardDelegate cardDelegate) {
        release();
        DataBundle bundle = view == null ? null : bundles.get(view);
        if (bundle == null) {
            return;
        }
        final ViewResult target = new ViewResult(view);
        binding = builder.bindData(bundle, json).subscribe(new Consumer<ConfigHolder2>() {
            @Override
            public void accept(ConfigHolder2 bound) throws Exception {
                config = bound;
                builder.applyAction(bound, target, cardDelegate);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils3.logException(throwable);
            }
        });
    }

    public void bindData(View view, JSONObject json) {
        render(view, json, null);
    }

    /** Ends the current binding: a pending one is dropped, a finished one is released. */
    public void release() {
        if (binding != null) {
            binding.dispose();
            binding = null;
        }
        builder.handleAction(config);
        config = ConfigHolder2.EMPTY;
    }
}

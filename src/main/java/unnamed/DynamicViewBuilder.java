/*
 * Builds Android view trees from a tree of DataOwner nodes and later rebinds script-driven
 * configuration onto them. bindData turns a DataBundle into a ConfigHolder2 by zipping three
 * asynchronous checks: object storage, script compilation and style validation. buildView
 * constructs the views with no configuration. applyAction then walks the built views and reads
 * each one's DataOwner tag to find its parser again and push the config's compilers into it.
 * rebindView only acts on views tagged during construction, so buildView must run before
 * applyAction on the same views.
 */
package unnamed;

import android.content.Context;
import android.support.v4.os.TraceCompat;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.chameleon.R;
import com.wellatro.chameleon.parser.view.BaseViewParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DynamicViewBuilder {
    /**
     * Plugin parser factories taken from the shared Chameleon instance. findParser searches them
     * in list order, so when two factories know a name, the earlier one wins.
     */
    public List<ParserFactory> parsers;
    public Context context;
    /**
     * Handed to each IntStyleAttr created in bindData, so style validation resolves templates
     * through this map.
     */
    public Map<String,TemplateParser> parserMap;
    public ViewLayoutParamsParserFactory layoutParserFactory;
    public ViewActionHandler actionHandler;
    /**
     * Listeners are notified from two places: bindData gives them the data and state on a
     * successful bind, and handleAction asks them to remove the dispatched value. Because this is
     * a set, a listener added twice is notified once.
     */
    public Set<ActionListener3> listeners;

    public DynamicViewBuilder(Context context, Map<String, TemplateParser> parserMap){
        this.context = context;
        this.layoutParserFactory = Chameleon.sharedInstance().getResourceLoader();
        this.parsers = Chameleon.sharedInstance().getPlugins();
        this.actionHandler = new ViewActionHandler();
        this.parserMap = parserMap;
        this.listeners = new HashSet<>();
    }

    public void addListener(ActionListener3 actionListener){
        listeners.add(actionListener);
    }
    
    /**
     * An EMPTY bundle short-circuits to an EMPTY config before any trace section opens. Otherwise
     * the observable emits exactly one ConfigHolder2, which is EMPTY when any step fails or
     * reports false.
     */
    public Observable<ConfigHolder2> bindData(DataBundle dataBundle,Object data){
    	if(dataBundle == DataBundle.EMPTY){
    		return Observable.just(ConfigHolder2.EMPTY);
    	}
    	TraceCompat.beginSection("BIND_DATA");
        final ScriptDataSource scriptSource  = new ScriptDataSource(dataBundle.names);
        scriptSource.setScript(dataBundle.key);
        final IntStyleAttr styleAttr = new IntStyleAttr(dataBundle.pairs);
        styleAttr.setParserMap(parserMap);
        final ObjectStore objectStore = new ObjectStore();
        // The bind counts as successful only if all three checks pass. For example, store true,
        // compile true and validate false combine to false, which extra turns into
        // ConfigHolder2.EMPTY.
        Function3<Boolean,Boolean,Boolean,Boolean> combine = new Function3<Boolean, Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3) throws Exception {
                return aBoolean && aBoolean2 && aBoolean3;
            }
        };
        // An error from any of the three sources becomes a single false, so subscribers get EMPTY
        // rather than an onError.
        Function<Throwable,ObservableSource<Boolean>> resumeJs = new Function<Throwable, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Throwable throwable) throws Exception {
                return Observable.just(false);
            }
        };

        // On success, each listener receives the data and the script state's value before the
        // holder is built. The holder bundles that state, the object store, the script source and
        // the style attributes for later rebinding.
        Function<Boolean,ObservableSource<ConfigHolder2>> extra = new Function<Boolean, ObservableSource<ConfigHolder2>>() {
            @Override
            public ObservableSource<ConfigHolder2> apply(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    for(ActionListener3 l : getListeners(DynamicViewBuilder.this)){
                        l.put(data,scriptSource.getState().value);
                    }
                    TraceCompat.endSection();
                    return Observable.just(new ConfigHolder2(scriptSource.getState(),objectStore,scriptSource,styleAttr));
                }else{
                    return Observable.just(ConfigHolder2.EMPTY);
                }
            }
        };

        // zip pairs the first item from each source, so all three must emit at least once before
        // the combined result appears.
        Observable<Boolean> preBind = Observable.zip(objectStore.store(data),scriptSource.compileScript(data),styleAttr.validate(data),combine);
        return preBind.onErrorResumeNext(resumeJs).flatMap(extra);
    }

    /**
     * Passes a null config, so parsers get no compilers and no actions are applied here. If no
     * parser matches the root, the result is EMPTY.
     */
    public ViewResult buildView(DataBundle dataBundle){
    	if(dataBundle == DataBundle.EMPTY){
    		return ViewResult.EMPTY;
    	}
        View v = createViewTree(dataBundle.owner,(ConfigHolder2)null);
        if(v!=null) {
            return new ViewResult(v);
        }
        return ViewResult.EMPTY;
    }

    /**
     * Static access to the listener set, used by the anonymous function in bindData.
     */
    public static Set<ActionListener3> getListeners(DynamicViewBuilder t){
        return t.listeners;
    }

    /**
     * Recursive construction. A node with no matching parser, or whose parser returns no view,
     * yields null, and its parent simply omits it. Children are built with the same config as
     * their parent.
     */
    public final View createViewTree(DataOwner owner,ConfigHolder2 config) {
        List<DataOwner> children = owner.getChildren();
        TraceCompat.beginSection("GET_VIEW");
        ViewFactoryBinder p = findParser(owner.getName());
        View v = null;
        if (p != null) {
            // With a non-null config, the found parser is cast to BaseViewParser, so a parser of
            // any other type would throw ClassCastException here.
            if(config != null) {

                ((BaseViewParser) p).setScriptCompiler(config.callback);
                ((BaseViewParser) p).setPathCompiler(config.extra);
                ((BaseViewParser) p).setOriginalDataCompiler(config.handler);
            }
            p.setViewLayoutParamsParserFactory(layoutParserFactory);
            v = p.construct(this.context, owner);
            if(v == null){
                return null;
            }
            // This tag is what rebindView later reads to find the node and its parser. Views
            // without it are skipped on rebinding.
            v.setTag(R.id.dynamicui_xml_element, owner);

            TraceCompat.beginSection("VIEW_DATA");
            p.bindData(owner, v);
            TraceCompat.endSection();

            TraceCompat.beginSection("VIEW_ACTION");
            // StringHolder.INSTANCE stands for "no action type"; actions are applied only for any
            // other type.
            if (config != null && !StringHolder.INSTANCE.equals(config.type)) {
                actionHandler.apply(v, config.type);
            }
            TraceCompat.endSection();

            // Only ViewGroups receive children, added in node order and skipping null results. The
            // children of a non-group view are never built.
            if (v instanceof ViewGroup) {
                if (!children.isEmpty()) {
                    for (int i = 0; i < children.size(); i++) {
                        View c = createViewTree(children.get(i),config);
                        if(c != null) {
                            ((ViewGroup) v).addView(c);
                        }
                    }
                }
            }

        }
        TraceCompat.endSection();
        return v;
    }

    /**
     * Does nothing when either argument is EMPTY. Otherwise it rebinds the tree and records
     * extraData on every visited view.
     */
    public void applyAction(ConfigHolder2 config,ViewResult viewResult,Object extraData){
    	if(config == ConfigHolder2.EMPTY || viewResult == ViewResult.EMPTY){
    		return ;
    	}
    	rebindView(viewResult.view,config,extraData);
    }

    /**
     * The same as the other overload, but it passes null extra data, so any extra-data tag already
     * on the views is left unchanged.
     */
    public void applyAction(ConfigHolder2 config,ViewResult viewResult){
    	if(config == ConfigHolder2.EMPTY || viewResult == ViewResult.EMPTY){
    		return ;
    	}
    	rebindView(viewResult.view,config,null);
    }

    /**
     * Walks the real view hierarchy rather than the DataOwner children. Recursion stops at any
     * view lacking a DataOwner tag or a matching parser, so its subviews are not visited. For each
     * view the steps run in order: attributes, layout-params factory, layout params, data, then
     * events.
     */
    public final void rebindView(View v,ConfigHolder2 config,Object extraData){
        if (v == null) {
            return;
        }
        if (extraData != null) {
            v.setTag(R.id.dynamicui_view_extra_data, extraData);
        }
        if (!(v.getTag(R.id.dynamicui_xml_element) instanceof DataOwner)) {
            return;
        }
        DataOwner o = (DataOwner) v.getTag(R.id.dynamicui_xml_element);
        if (o.getRef() != null) {
            // The ref key is combined with the config type's value through ObjectCache, so the
            // same node gets different keys under different types.
            String refKey = o.getRef().getKey();
            // The tag holds the ObjectCache key made of the config type's value and the node's
            // ref key.
            v.setTag(R.id.dynamicui_view_ref, ObjectCache.getInstance().composeKey(config.type.value,refKey));
        }

        ViewFactoryBinder p = findParser(o.getName());
        if (p != null) {
            ((BaseViewParser) p).setScriptCompiler(config.callback);
            ((BaseViewParser) p).setPathCompiler(config.extra);
            ((BaseViewParser) p).setOriginalDataCompiler(config.handler);
            p.rebindAttribute(o, v);
            p.setViewLayoutParamsParserFactory(layoutParserFactory);
            p.rebindLayoutParams(o,v);
            TraceCompat.beginSection("VIEW_DATA");
            p.bindData(o, v);
            TraceCompat.endSection();
            TraceCompat.beginSection("VIEW_ACTION");
            // Views that accept event parameters get the handler's loaded params directly; all
            // other views have the config's action type applied instead.
            if(v instanceof EventParamsSetter){
                ((EventParamsSetter) v).setEventParmas(actionHandler.getEventParams());
            }else if (config != null && !StringHolder.INSTANCE.equals(config.type)) {
                actionHandler.apply(v, config.type);
            }
            TraceCompat.endSection();
            if (v instanceof ViewGroup) {
                for(int i = 0 ; i < ((ViewGroup)v).getChildCount() ; i ++ ){
                    rebindView(((ViewGroup)v).getChildAt(i),config,extraData);
                }
            }
        }
    }

    /**
     * Returns the first factory result that is a ViewFactoryBinder. A null or empty parser list,
     * or no match, gives null, and callers then skip the node.
     */
    public final ViewFactoryBinder findParser(String name) {
        if (parsers != null && !parsers.isEmpty()) {
            for (ParserFactory p : parsers) {
                Object parser = p.getParser(name);
                if (parser instanceof ViewFactoryBinder) {
                    return (ViewFactoryBinder) parser;
                }
            }
        }
        return null;
    }

    /**
     * An EMPTY config or the "no action" type is ignored. Otherwise the config's value is
     * dispatched as a ChameleonActionEvent over the JS bridge, then each listener removes that
     * value.
     */
    public void handleAction(ConfigHolder2 cfg){
        if (cfg == ConfigHolder2.EMPTY || StringHolder.INSTANCE.equals(cfg.type)) {
            return;
        }
        String v = cfg.getValue();
        cfg = ConfigHolder2.EMPTY;
        JsBridgeManager.getInstance().dispatchEvent(new ChameleonActionEvent(v).build());
        for(ActionListener3 l : listeners){
            l.remove(v);
        }
    }

    /**
     * Loads the event parameters that rebindView later hands to EventParamsSetter views.
     */
    public void setData(JSONObject jsonObject){
        actionHandler.load(jsonObject);
    }
}

/*
 * Applies a registry of key-to-SourceSpec entries to a MarginLayoutParams by reflection. For each
 * key it looks up a MethodBinding in the map that MethodMapCache keeps for the concrete subclass,
 * resolves the spec to a String through the three compiler fields, and invokes the bound method
 * with the params, that string and a handler from PluginRegistry2 for the binding's handler class.
 * Subclasses call processLayoutParams on new params or bindScriptLayoutParams on existing ones.
 * The compiler fields must be set before either pass, because getValue hands them to every resolve
 * call.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import unnamed.CompositeIntegerFunction;
import unnamed.LayoutParamsRegistry;
import unnamed.MethodBinding;
import unnamed.MethodMapCache;
import unnamed.ObjectStore;
import unnamed.IntStyleAttr;
import unnamed.ScriptDataSource;
import unnamed.PluginRegistry2;
import unnamed.SourceSpec;
import unnamed.ViewLayoutParamsBinder;

public abstract class BaseLayoutParamsParser<LayoutParams extends ViewGroup.MarginLayoutParams>
        implements ViewLayoutParamsBinder<LayoutParams> {

    /**
     * Shared by every entry this parser resolves; replacing one between passes changes how all
     * later specs resolve.
     */
    public ObjectStore originalDataCompiler;
    public ScriptDataSource scriptCompiler;
    public IntStyleAttr pathCompiler;


    /**
     * Skipped entries, null specs included, leave whatever value the existing params already hold
     * for that key.
     */
    public void bindScriptLayoutParams(LayoutParams layoutParams,
                                       LayoutParamsRegistry layoutParamsRegistry) {
        // only resolvable entries are re-applied through the setter registered for their key
        Map<String, SourceSpec> layoutParamsMap = layoutParamsRegistry.getLayoutParams();
        // The map is looked up under this.getClass(), so a subclass's bindings are found under the
        // subclass rather than this base class; a key with no binding is ignored.
        Map<String, MethodBinding> methodMap = MethodMapCache.getInstance().getGetterMap(this.getClass());
        for (Map.Entry<String,SourceSpec> layoutParam : layoutParamsMap.entrySet()) {
            if(layoutParam.getValue()==null||!layoutParam.getValue().isResolvable()){
                continue;
            }
            MethodBinding method = methodMap.get(layoutParam.getKey());
            if(method==null){
                continue;
            }
            // The arguments match the three-parameter setters below; an access or target failure
            // is printed and the loop moves on, so one bad entry does not stop the rest, while
            // argument type mismatches thrown by invoke are not caught.
            try {
                method.method.invoke(this,layoutParams,getValue(layoutParam.getValue()),PluginRegistry2.getInstance().getOrCreate(method.handlerClass) );
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    public String getValue(SourceSpec sourceSpec) {
        return sourceSpec.resolve(originalDataCompiler,pathCompiler,scriptCompiler);
    }

    public void processLayoutParams(LayoutParams layoutParams,
                                    LayoutParamsRegistry layoutParamsRegistry) {
        // every entry is applied through the setter registered for its key
        Map<String, SourceSpec> layoutParamsMap = layoutParamsRegistry.getLayoutParams();
        Map<String, MethodBinding> methodMap = MethodMapCache.getInstance().getGetterMap(this.getClass());
        for (Map.Entry<String,SourceSpec> layoutParam : layoutParamsMap.entrySet()) {
            MethodBinding method = methodMap.get(layoutParam.getKey());
            if(method==null){
                continue;
            }
            try {
                method.method.invoke(this,layoutParams,getValue(layoutParam.getValue()),PluginRegistry2.getInstance().getOrCreate(method.handlerClass) );
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    public void setOriginalDataCompiler(ObjectStore originalDataCompiler) {
        this.originalDataCompiler = originalDataCompiler;
    }

    public void setPathCompiler(IntStyleAttr pathCompiler) {
        this.pathCompiler = pathCompiler;
    }

    public void setScriptCompiler(ScriptDataSource scriptCompiler) {
        this.scriptCompiler = scriptCompiler;
    }

    /**
     * Each margin setter writes only when the decorator accepts the value; otherwise the margin
     * stays as it was, e.g. 0 on freshly built params, or the earlier value on a rebind.
     */
    public void setRightMargin(LayoutParams layoutParams,
                               String value,
                               CompositeIntegerFunction decorator){
        if (decorator.canApply(value)) {
            layoutParams.rightMargin = decorator.apply(value);
        }
    }

    public void setBottomMargin(LayoutParams layoutParams,
                                String value,
                                CompositeIntegerFunction decorator) {
        if (decorator.canApply(value)) {
            layoutParams.bottomMargin = decorator.apply(value);
        }
    }


    public void setLeftMargin(LayoutParams layoutParams,
                              String value,
                              CompositeIntegerFunction decorator) {
        if (decorator.canApply(value)) {
            layoutParams.leftMargin = decorator.apply(value);
        }
    }

    public void setTopMargin(LayoutParams layoutParams,
                             String value,
                             CompositeIntegerFunction decorator) {
        if (decorator.canApply(value)) {
            layoutParams.topMargin = decorator.apply(value);
        }
    }
}
